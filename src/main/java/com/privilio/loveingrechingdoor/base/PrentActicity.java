package com.privilio.loveingrechingdoor.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 带语音输入的页面基类：setContentView(LayoutId()) 后调用 SetContentView()；
 * showSpeechDialog() 打开系统的语音识别，识别出的文字填进当前有焦点的输入框
 */
public abstract class PrentActicity extends Activity {
    private static final int REQUEST_SPEECH = 0x1201;

    protected abstract int LayoutId();

    protected abstract void SetContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutId());
        SetContentView();
    }

    protected void showSpeechDialog() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的语音识别", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SPEECH || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        View focus = getCurrentFocus();
        if (results != null && !results.isEmpty() && focus instanceof EditText) {
            EditText editText = (EditText) focus;
            editText.setText(results.get(0));
            editText.setSelection(editText.getText().length());
        }
    }
}
