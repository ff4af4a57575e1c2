package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Gallery;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** 图片 / 二维码画廊。代码里没有页面打开它，测试按它读的 extras 直接打开 */
@RunWith(RobolectricTestRunner.class)
public class ImageGarrlyActivityTest {

    @Test
    public void linksGiveOneQrCodePageEachAndAnEmptyScreenshotListIsSaidSo() {
        ImageGarrlyActivity codes = Robolectric.buildActivity(ImageGarrlyActivity.class, new Intent().putStringArrayListExtra(
                "BitmapList", new ArrayList<>(Arrays.asList("http://localhost:18080/share/goods.html?id=1",
                        "http://localhost:18080/share/goods.html?id=2")))).setup().get();
        Gallery gallery = (Gallery) codes.findViewById(R.id.mygallery);
        assertEquals(2, gallery.getAdapter().getCount());
        Bitmap code = (Bitmap) gallery.getAdapter().getItem(0);
        int side = codes.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        assertEquals(side, code.getWidth());
        assertEquals(side, code.getHeight());

        Robolectric.buildActivity(ImageGarrlyActivity.class,
                new Intent().putStringArrayListExtra("KEY_PIC_URL", new ArrayList<String>())).setup();
        assertEquals("服务截图为空", ShadowToast.getTextOfLatestToast());
    }
}
