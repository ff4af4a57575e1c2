package com.privilio.loveingrechingdoor.mine.realnameauthenticate.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.pelsanor.asm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.domain.ImageTag;

import java.util.List;

/**
 * 上传图片的九宫格：已选的图片（长按后右上角显示删除），最后一格是“添加图片”
 */
public class SendNewPostPicTwoAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageTag> list;
    private boolean isShowDelete;
    private OnItemClickListener clickListener;

    public SendNewPostPicTwoAdapter(Context context, List<ImageTag> list) {
        this.context = context;
        this.list = list;
    }

    /** 是否在图片上显示删除按钮 */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int size = (int) (context.getResources().getDisplayMetrics().density * 80);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(img, new FrameLayout.LayoutParams(size, size));
        ImageTag imageTag = list.get(position);
        if (imageTag.isImgTag()) {
            // 添加图片的格子
            img.setImageResource(R.drawable.add_ed_bg);
        } else {
            ImageLoader.getInstance().displayImage(imageTag.getImageStr(), img);
            if (isShowDelete) {
                final ImageView delImg = new ImageView(context);
                delImg.setImageResource(android.R.drawable.ic_delete);
                item.addView(delImg, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(delImg, position);
                        }
                    }
                });
            }
        }
        return item;
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView delImg, int position);
    }
}
