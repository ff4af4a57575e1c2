/*
 * Shows a full-screen horizontal gallery of images chosen by intent extras: either QR codes
 * rendered from the strings in "BitmapList", or network images from the "KEY_PIC_URL" list.
 * initView must run before initData, because the fill methods use the gallery view that initView
 * looks up. For network images, the shared pageViews list is first filled with one placeholder
 * bitmap per URL and bound to a GalleryAdapter. Each ImageLoader callback then swaps its loaded
 * bitmap into the matching slot and refreshes the adapter. The back button closes the screen.
 */
package com.privilio.loveingrechingdoor.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.SingleGallery;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageGarrlyActivity extends BaseActivity {
    private SingleGallery gallery = null;
    private GalleryAdapter gallaryadapter;   //适配器
    /**
     * Backing list handed to the adapter. The network fill methods change it in place, so the
     * adapter, which holds the same list, sees each replacement after notifyDataSetChanged.
     */
    private List<Bitmap> pageViews = new ArrayList<>();
    private TextView btn_back;

    /**
     * Only btn_back is registered with this listener here, so any click that reaches it closes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.imagegallry);
        gallery = (SingleGallery) findViewById(R.id.mygallery);
        btn_back = (TextView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }

    /**
     * Branch order: a present "BitmapList" extra takes priority over the URLs. Otherwise
     * "Location" picks between the positioned and the unpositioned network fill. An empty URL list
     * shows a toast only when Location is 0; with a nonzero Location the list is passed on as is.
     */
    @Override
    protected void initData() {
        //定位位置，如果为0，则不定位位置
        int code = getIntent().getIntExtra("Location", 0);
        //网络图片
        List<String> imglist = getIntent().getStringArrayListExtra("KEY_PIC_URL");
        //二维码图片
        List<String> listcodes = getIntent().getStringArrayListExtra("BitmapList");
        if (listcodes == null) {
            if (code == 0) {
                //加载网络
                if (imglist.size() == 0) {
                    showToastShort("服务截图为空");
                } else {
                    fillADdata(imglist);
                }
            } else {
                //定位位置
                fillADdataLocation(imglist, code);
            }
        } else {
            //二维码图片
            List<Bitmap> listBitmaps = new ArrayList<>();
            // One QR bitmap is made per string, in the same order, so gallery position i matches
            // listcodes entry i.
            for (int i = 0; i < listcodes.size(); i++) {
                listBitmaps.add(Utility.generateQRCode(listcodes.get(i), this));
            }
            fillADdataBit(listBitmaps);
        }

    }

    /**
     * 加载二维码图片
     *
     * @param imglist
     */
    protected void fillADdataBit(List<Bitmap> imglist) {
        // The caller's list becomes pageViews itself, replacing the empty initial list, and the
        // gallery starts at the first item.
        pageViews = imglist;
        gallaryadapter = new GalleryAdapter(ImageGarrlyActivity.this, pageViews);
        gallery.setAdapter(gallaryadapter);
        gallery.setSelection(0);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });
    }

    /**
     * 定位位置加载网络图
     *
     * @param imglist
     * @param Location
     */
    protected void fillADdataLocation(final List<String> imglist, int Location) {
        // Placeholders give the adapter one item per URL before any download finishes. Loaded
        // bitmaps can then be set by index rather than appended in completion order, which may
        // differ from URL order.
        for (int i = 0; i < imglist.size(); i++) {
            pageViews.add(i, ((BitmapDrawable) getResources().getDrawable(R.drawable.add_ed_bg)).getBitmap());
        }

        gallaryadapter = new GalleryAdapter(this, pageViews);
        gallery.setAdapter(gallaryadapter);
        //加载网络图片
        for (int i = 0; i < imglist.size(); i++) {
            // Loads run asynchronously and the callback receives only the URI, so the slot is
            // found again by comparing the URI with the URL list.
            ImageLoader.getInstance().loadImage(imglist.get(i), null, null, new SimpleImageLoadingListener() {  // 第一个参数传的是：String类型的url地址
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    int ii;
                    // The search stops at the first equal URL, so with duplicate URLs every
                    // completion for that address writes into the first matching slot.
                    for (ii = 0; ii < imglist.size(); ii++) {
                        if (imageUri.equals(imglist.get(ii))) {
                            break;
                        }
                    }
                    pageViews.set(ii, loadedImage);
                    gallaryadapter.notifyDataSetChanged();
                }
            });
        }
        // Selection is set after the adapter, so the position refers to existing placeholders. For
        // example, Location 2 with five URLs selects the third item, which shows a placeholder
        // until its image arrives.
        gallery.setSelection(Location);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });


    }

    /**
     * 加载网络图片
     *
     * @param imglist
     */
    protected void fillADdata(final List<String> imglist) {
        // Uses the same placeholder-then-replace scheme as fillADdataLocation but sets no
        // selection, so the gallery stays at its default position.
        for (int i = 0; i < imglist.size(); i++) {
            pageViews.add(i, ((BitmapDrawable) getResources().getDrawable(R.drawable.add_ed_bg)).getBitmap());
        }

        gallaryadapter = new GalleryAdapter(this, pageViews);
        gallery.setAdapter(gallaryadapter);
        //加载网络图片
        for (int i = 0; i < imglist.size(); i++) {
            ImageLoader.getInstance().loadImage(imglist.get(i), null, null, new SimpleImageLoadingListener() {  // 第一个参数传的是：String类型的url地址
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    int ii;
                    for (ii = 0; ii < imglist.size(); ii++) {
                        if (imageUri.equals(imglist.get(ii))) {
                            break;
                        }
                    }
                    pageViews.set(ii, loadedImage);
                    gallaryadapter.notifyDataSetChanged();
                }
            });
        }
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });


    }

}
