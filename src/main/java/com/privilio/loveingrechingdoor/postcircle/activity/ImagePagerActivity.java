package com.privilio.loveingrechingdoor.postcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片的大图浏览：左右滑动看每张图，从点击的那张开始，点图片返回
 */
public class ImagePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGESIZE = "imagesize";
    private List<String> imgUrls;
    private ImageSize imageSize;
    private TextView tv_indicator;

    /**
     * 打开大图浏览
     *
     * @param position  先显示的图片
     * @param imageSize 点击的小图的大小，图片未加载出来时的占位大小
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ac_image_pager);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
    }

    @Override
    protected void initData() {
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter());
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(position);
        onPageSelected(position);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        tv_indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setMinimumWidth(imageSize.width);
            imageView.setMinimumHeight(imageSize.height);
            imageView.setOnClickListener(ImagePagerActivity.this);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.getInstance().displayImage(imgUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 小图的宽高
     */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
