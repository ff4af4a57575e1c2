/*
 * Lets the user photograph both sides of an ID card with the OCR SDK's camera screen, recognizes
 * each photo, and unlocks a button that opens IDCardInfoAc with the parsed results. A tap on
 * iv_front or iv_back starts CameraActivity, and onActivityResult passes the side that was shot
 * and the saved file path to recIDCard. The recognition callback hands its text to requestText,
 * which runs on the UI thread, decodes the photo, builds People or PeopleFan and sets haveFront or
 * haveBack. btn_update only navigates once both flags are 1, which sets isNext. mInstance lets the
 * next screen close this one after a successful submit.
 */
package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.lornera.elementlib.common.ImageUtil;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.People;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.PeopleFan;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class AuthenticateAc extends BaseTwoActivity 
{


	/**
	 * 1 after a front-side recognition is accepted; set back to 0 when a later front result's
	 * message contains "error".
	 */
	private int haveFront = 0;

	/**
	 * Same meaning as haveFront, for the back side.
	 */
	private int haveBack = 0;

	/**
	 * Recomputed in requestText after each accepted result; true only when haveFront and haveBack
	 * are both 1.
	 */
	private boolean isNext = false;

	private ImageView iv_shenfenzheng;

	private ImageView iv_shenfenzheng_fan;

	private ImageView iv_front, iv_back;

	private Bitmap frontBitmap, backBitmap;

	private Button btn_update;

	private TextView tv_front, tv_back;

	private People people;

	private PeopleFan peoplefan;

	/**
	 * Set in initView; IDCardInfoAc calls finish on it after the server accepts the submission.
	 */
	public static AuthenticateAc mInstance = null;

	private void findViews() {
		iv_shenfenzheng_fan = (ImageView) findViewById(R.id.iv_shenfenzheng_fan);
		iv_shenfenzheng = (ImageView) findViewById(R.id.iv_shenfenzheng);
		iv_front = (ImageView) findViewById(R.id.iv_front);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		btn_update = (Button) findViewById(R.id.btn_update);
		tv_front = (TextView) findViewById(R.id.tv_front);
		tv_back = (TextView) findViewById(R.id.tv_back);
		iv_front.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		btn_update.setOnClickListener(this);
	}

	@Override
	protected void initView() 
	{
		mInstance = this;
		CommonNetUtil.delUploadImage();
		setContentView(R.layout.ac_authenticate);
		mToolbarLayout.setTitle("证件信息");
		findViews();
	}

	@Override
	protected void initData() 
	{
		
		
	}

	@Override
	public void onClick(View v) 
	{
		if (v == iv_front) {/* 人像页图片 */
			Intent intent = new Intent(AuthenticateAc.this,CameraActivity.class);
			// Both sides write to the same path from FileUtil.getSaveFile, so each new shot
			// replaces the last file. The side is told apart later only by KEY_CONTENT_TYPE coming
			// back in onActivityResult.
			intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,FileUtil.getSaveFile(getApplication()).getAbsolutePath());
			intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		}
		if (v == iv_back) {/* 国徽页图片 */
			Intent intent = new Intent(AuthenticateAc.this,CameraActivity.class);
			intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,FileUtil.getSaveFile(getApplication()).getAbsolutePath());
			intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		}
		if (v == btn_update) {
			// Taps do nothing until both sides are recognized. The parsed objects travel as extras
			// "zheng" and "fan", which IDCardInfoAc reads under the same keys.
			if (isNext) {
				startActivity(new Intent(this, IDCardInfoAc.class).putExtra(
						"zheng", people).putExtra("fan", peoplefan));
			}
		}

	}
	
	/**
	 * One request code serves both sides; the content type in the result tells which side was
	 * shot.
	 */
	private static final int REQUEST_CODE_CAMERA = 102;

	private void recIDCard(final String idCardSide, final String filePath)
	{
		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
		param.setIdCardSide(idCardSide);
		// Asks the SDK to detect the photo's orientation before it reads the card.
		param.setDetectDirection(true);
		
		param.setImageQuality(20);

		// The listener's methods update views only through requestText, which switches to the UI
		// thread with runOnUiThread.
		OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
				@Override
				public void onResult(IDCardResult result) {
						// A null result is dropped, so that side's flag keeps its previous value.
						if (result != null) {
							requestText(idCardSide,result.toString(),filePath);
						}
				}

				@Override
				public void onError(OCRError error) {
					// The error message goes through the same path as a result; requestText treats
					// it as a failure only if it contains "error".
					requestText(idCardSide,error.getMessage(),filePath);
				}
			});
	}

	private void requestText(final String title,final String message,final String filePath){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 识别失败时提示重新拍摄
				if (message.contains("error")) {
					if(title.equals("front")){
						haveFront = 0;
						showToastShort("请重新拍摄人像页");
					}else if(title.equals("back")){
						showToastShort("请重新拍摄国徽页");
						haveBack = 0;
					}
				}else {
					if(title.equals("front")){
						try 
						{
							// If the file cannot be opened, the exception is only printed and
							// frontBitmap keeps its previous value.
							frontBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(
									Uri.parse("file://" + filePath)));
						} catch (FileNotFoundException e1) 
						{
							e1.printStackTrace();
						}
						Drawable zhizhao = new BitmapDrawable(frontBitmap);
						iv_shenfenzheng.setImageDrawable(zhizhao);
						iv_front.setVisibility(View.INVISIBLE);
						tv_front.setVisibility(View.INVISIBLE);
						haveFront = 1;
						// People is built from the OCR result string; IDCardInfoAc later reads its
						// fields.
						people = new People(message);
						// Fixed file names: a retake of the same side writes over the earlier
						// image.
						ImageUtil.storeInSD(frontBitmap, "1.png");
					}else if(title.equals("back")){
						try 
						{
						backBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse("file://" + filePath)));
						} catch (FileNotFoundException e1) 
						{
							e1.printStackTrace();
						}
						Drawable zhizhao = new BitmapDrawable(backBitmap);
						iv_shenfenzheng_fan.setImageDrawable(zhizhao);
						iv_back.setVisibility(View.INVISIBLE);
						tv_back.setVisibility(View.INVISIBLE);
						haveBack = 1;

						peoplefan = new PeopleFan(message);
						ImageUtil.storeInSD(backBitmap, "2.png");
					}

					// Example: after the front succeeds, haveFront is 1 and haveBack is 0, so the
					// button gets the realnameweidianji background and isNext is false. Once the
					// back also succeeds, both are 1, so the button switches to realnamedianji and
					// isNext is true.
					if (haveFront == 1 && haveBack == 1) {
						btn_update.setBackgroundResource(R.drawable.realnamedianji);
						isNext = true;
					} else {
						btn_update.setBackgroundResource(R.drawable.realnameweidianji);
						isNext = false;
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled captures, or captures that return no Intent, are ignored.
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
			String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
         // The path is rebuilt here rather than read from data, so it must resolve to the same
         // file that onClick gave to CameraActivity.
         String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
			if (!TextUtils.isEmpty(contentType)) {
				if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
					recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,filePath);
				} else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
					recIDCard(IDCardParams.ID_CARD_SIDE_BACK,filePath);
				}
			}
		}
	}

}
