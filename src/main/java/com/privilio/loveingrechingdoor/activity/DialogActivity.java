package com.privilio.loveingrechingdoor.activity;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseCaptureActivity;

/**
 * 选择图片的对话框：拍照或从相册选择，图片的 Uri 以 KEY_INFO 返回（KEY_FLAG 为 1）。
 * KEY_FROM 33：换头像；KEY_FROM 34：换掉或删除已选的图片，删除时只返回 KEY_FLAG -1
 */
public class DialogActivity extends BaseCaptureActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.ac_dialog_photo);
        mToolbarLayout.setVisibility(View.GONE);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        View btn_delete = findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        btn_delete.setVisibility(getIntent().getIntExtra("KEY_FROM", 0) == 34 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_album:
                openAlbum();
                break;
            case R.id.btn_delete:
                setResult(RESULT_OK, new Intent().putExtra("KEY_FLAG", -1));
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onPhotoTaked(String photoUri) {
        setResult(RESULT_OK, new Intent().putExtra("KEY_INFO", photoUri).putExtra("KEY_FLAG", 1));
        finish();
    }
}
