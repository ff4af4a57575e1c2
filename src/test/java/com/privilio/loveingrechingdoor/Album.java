package com.privilio.loveingrechingdoor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 测试里的相册：在“拍照 / 从手机相册选择”对话框里选相册，相册交回一张图片 */
public final class Album {
    private Album() {
    }

    /** 对话框已弹出：点“从手机相册选择”，相册回答一张新图片 */
    public static void choose(Activity activity) throws IOException {
        // The dialog option is found by its visible text, as ViewTexts.click finds it.
        ViewTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        answer(activity);
    }

    /** 页面已打开系统相册选图：相册交回一张新图片 */
    public static void answer(Activity activity) throws IOException {
        // Takes the intent the page started for a result, which receiveResult needs in order to
        // route the answer. If the page started none, this throws.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 8x8 red PNG is written so the page can decode an image from the file URI.
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
