package com.privilio.loveingrechingdoor.base;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 拍照、选图的页面基类：takePhoto() 拍照，openAlbum() 从相册选择，得到的图片 Uri 交给 onPhotoTaked
 */
public abstract class BaseCaptureActivity extends BaseTwoActivity {
    private static final int REQUEST_TAKE_PHOTO = 0x1101;
    private static final int REQUEST_OPEN_ALBUM = 0x1102;

    /** 拍照时照片写入的位置 */
    private Uri photoUri;

    /** 拍照或选图得到的图片（content:// 或 file:// 的 Uri） */
    protected abstract void onPhotoTaked(String photoUri);

    protected void takePhoto() {
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    protected void openAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_OPEN_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO && photoUri != null) {
            onPhotoTaked(photoUri.toString());
        } else if (requestCode == REQUEST_OPEN_ALBUM && data != null && data.getData() != null) {
            onPhotoTaked(data.getData().toString());
        }
    }

    /** 收起软键盘 */
    protected void hiddenInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
