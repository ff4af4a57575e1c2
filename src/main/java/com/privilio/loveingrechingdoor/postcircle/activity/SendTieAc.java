/*
 * Builds a screen for writing a post: a title capped at 30 characters, content capped at 1000, a
 * category picked from a list fetched from the server, and up to three images. initView reads the
 * incoming category id, sets the layout and toolbar, builds the photo dialog and wires the views,
 * and initData then requests the category list. Tapping an image slot stores its number in
 * photoSelect and opens the dialog, and onPhotoTaked uses that number to fill the slot and reveal
 * the next one. The toolbar's right button checks the text fields and passes the post to a
 * background task, which drives the progress dialog through the handler and, on success, returns
 * result code 2 and closes.
 */
package com.privilio.loveingrechingdoor.postcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.base.BaseCaptureActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetCategoryListBean;
import com.privilio.loveingrechingdoor.view.ThreeButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class SendTieAc extends BaseCaptureActivity {

	private EditText et_title, et_content;
	private NiceSpinner niceSpinner;
	private Context context;
	// 发帖分类id
	private String category_id;
	// 发帖标题字数控制
	private CharSequence temp;
	private int selectionStart;
	private int selectionEnd;
	private int titleCount;
	// 发贴内容字数控制
	private CharSequence temp2;
	private int selectionStart2;
	private int selectionEnd2;
	private int contentCount;
	// 剩余字数
	private TextView tv_title_sheng, tv_content_sheng;
	/**
	 * Built once in initView, so it must exist before any slot click calls show(). Its two buttons
	 * start the camera or the album picker.
	 */
	private ThreeButtonDialog buttonDialog;
	/** 临时的路径 */
	String imagePath = "";
	
	private RelativeLayout lay1,lay2,lay3;
	private ImageView img1,img2,img3,delimg1,delimg2,delimg3;
	// 图片地址集合
	private List<String> imgList = new ArrayList<String>();
	// 当前选择的图片位置
	private int photoSelect;
	/**
	 * Holds the most recently decoded image. It is a field, so it keeps its value from one
	 * onPhotoTaked call to the next.
	 */
	Bitmap bitmap;
	// 下拉框数据
	List<String> dataset = new ArrayList<>();
	/**
	 * Filled in step with dataset, so index i in both lists refers to the same category. The
	 * spinner position is used directly as an index into this list.
	 */
	List<String> datasetId = new ArrayList<>();
	/**
	 * Category id passed in by the previous screen. It is only echoed back in the result Intent,
	 * separately from category_id, which follows the spinner.
	 */
	private String dataId;

	@Override
	protected void initView() {
		// context has to be set before the dialog below and the requests in initData use it.
		context = SendTieAc.this;

		// 接收上个页面传过来的id
		dataId = getIntent().getStringExtra("catory_id");
		// The layout must be set before findView looks up any views.
		setContentView(R.layout.ac_send_tie);
		mToolbarLayout.setTitle("发帖");
		mToolbarLayout.setRightTxt("发送");
		buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照")
				.setBtn1Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 拍照
						takePhoto();
					}
				}).setThecondButtonText("从手机相册选择")
				.setBtn2Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 打开相册
						openAlbum();
					}
				}).autoHide();
		// Runs last, after setContentView, because it looks up views by id.
		findView();
	}

	/**
	 * 初始化view
	 */
	private void findView() {
		// 帖子标题
		et_title = (EditText) findViewById(R.id.et_title);
		// 帖子内容
		et_content = (EditText) findViewById(R.id.et_content);
		// Each watcher keeps its remaining-count label up to date and trims input that goes past
		// the cap. For example, 12 characters in the title show "18", and 35 show "0".
		et_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Keeps the sequence passed in here so afterTextChanged can compare its length
				// with the cap.
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 剩余字数
				if (TextUtils.isEmpty(s.toString())) {
					titleCount = 30;
				} else {
					titleCount = 30 - s.length();
				}
				// Zero and negative remainders both show "0", so the label never goes below zero.
				if (titleCount < 0 || titleCount == 0) {
					tv_title_sheng.setText("0");
				} else {
					tv_title_sheng.setText(titleCount + "");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				/** 得到光标开始和结束位置 ,超过最大数后会记录下超过的位置 */
				selectionStart = et_title.getSelectionStart();
				selectionEnd = et_title.getSelectionEnd();
				Log.i("tielog1", selectionStart + "");
				// 大于最大输入的大小
				if (temp.length() > 30) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					et_title.setText(s);
					et_title.setSelection(tempSelection); // 设置光标位置
				}
			}
		});
		// Works the same way as the title watcher, with a cap of 1000 instead of 30.
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp2 = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 剩余字数
				if (TextUtils.isEmpty(s.toString())) {
					contentCount = 1000;
				} else {
					contentCount = 1000 - s.length();
				}
				if (contentCount < 0 || contentCount == 0) {
					tv_content_sheng.setText("0");
				} else {
					tv_content_sheng.setText(contentCount + "");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				/** 得到光标开始和结束位置 ,超过最大数后会记录下超过的位置 */
				selectionStart2 = et_content.getSelectionStart();
				selectionEnd2 = et_content.getSelectionEnd();
				Log.i("tielog1", selectionStart2 + "");
				// 大于最大输入的大小
				if (temp2.length() > 1000) {
					s.delete(selectionStart2 - 1, selectionEnd2);
					int tempSelection = selectionStart2;
					et_content.setText(s);
					et_content.setSelection(tempSelection); // 设置光标位置
				}
			}
		});
		tv_title_sheng = (TextView) findViewById(R.id.tv_title_sheng);
		tv_content_sheng = (TextView) findViewById(R.id.tv_content_sheng);
		
		
		// 下拉框选择
		niceSpinner = (NiceSpinner) findViewById(R.id.nice_spinner);
		niceSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The guard skips the lookup while the category list has not arrived yet.
						if (datasetId.size() > 0) {
							category_id = datasetId.get(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// 拍照或者选择图片
		lay1 = (RelativeLayout) findViewById(R.id.lay1);
		img1 = (ImageView) findViewById(R.id.img1);
		delimg1 = (ImageView) findViewById(R.id.delimg1);
		lay2 = (RelativeLayout) findViewById(R.id.lay2);
		img2 = (ImageView) findViewById(R.id.img2);
		delimg2 = (ImageView) findViewById(R.id.delimg2);
		lay3 = (RelativeLayout) findViewById(R.id.lay3);
		img3 = (ImageView) findViewById(R.id.img3);
		delimg3 = (ImageView) findViewById(R.id.delimg3);
		// All three slots route to onClick, which tells them apart by view identity.
		lay1.setOnClickListener(this);
		lay2.setOnClickListener(this);
		lay3.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 获取模块
		getMokuai();
	}

	@Override
	public void onClick(View v) {
		// photoSelect is read later by onPhotoTaked to decide which slot receives the picked
		// image.
		if (v == lay1) {// 第一张图片
			photoSelect = 1;
			buttonDialog.show();
		} else if (v == lay2) { // 第二张图片
			photoSelect = 2;
			buttonDialog.show();
		} else if (v == lay3) { // 第三张图片
			photoSelect = 3;
			buttonDialog.show();
		}
	}

	/**
	 * 获取模块
	 */
	private void getMokuai() {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestBodyMap = new LinkedHashMap<>();
			requestBean.setRequestDataMap(requestBodyMap);
			requestBean.setContext(context);
			// The category list is requested without encryption and with an empty body. Only the
			// endpoint name and the parser class identify the request.
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetCategoryList");
			requestBean.setParseClass(GetCategoryListBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					getResources().getString(R.string.host_url), null, null);

			dataManager.getDataFromServer(requestBean,
					new DataCallback<GetCategoryListBean>() {
						@Override
						public void processData(int arg0,
								GetCategoryListBean arg1, String arg2) {
							if (arg1 != null) {
								// A code of "0" means success. Any other code shows the server's
								// message, and a null bean shows the no-network toast.
								if (arg1.getCode().equals("0")) {
									for (int i = 0; i < arg1.getResult().size(); i++) {
										dataset.add(arg1.getResult().get(i)
												.getCategory());
										datasetId.add(arg1.getResult().get(i)
												.getId());
									}
									// Selects the first category by default, so a post can be sent
									// even if the spinner is never touched.
									category_id = arg1.getResult().get(0)
											.getId();
									niceSpinner.attachDataSource(dataset);
								} else {
									showToastShort(arg1.getMessage());
								}
							} else {
								showToastShort(getString(R.string.net_not_connect));
							}
						}

					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 发帖
	 */
	protected void sumbitTieZi() {
		// The request runs on a pool thread. UI work is sent back through the handler: message 2
		// shows the progress dialog, and 3 or 4 hide it.
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {

				try {

					RequestBean requestBean = new RequestBean();
					handler.sendEmptyMessage(2);
					LinkedHashMap<String, Object> extraParams = new LinkedHashMap<String, Object>();
					extraParams.put("category_id", category_id);
					extraParams.put("title", et_title.getText().toString());
					extraParams.put("content",
							et_content.getText().toString());
					requestBean.setRequestDataMap(extraParams);

					requestBean.setContext(context);
					requestBean.setRequestUrl(getResources().getString(
							R.string.host_url)
							+ "uploadpost");
					requestBean.setParseClass(BaseParserBean.class);
					// The session cookie is built as name=value from the stored user before the
					// request is sent.
					CommonNetUtil.setCookie(MyApplication.getInstance()
							.getUser_2().getCname()
							+ "="
							+ MyApplication.getInstance().getUser_2()
									.getCvalue());
					CommonNetUtil.Repaly(requestBean, new DataBack() {
						@Override
						public void getdataBack(final Object obj) {
							// Sent before the null check, so the progress dialog is hidden even
							// when no result arrives.
							handler.sendEmptyMessage(3);
							if (obj != null) {
								// Posted to the handler so the toast, setResult and finish run on
								// the thread that owns the handler.
								handler.post(new Runnable() {
									@Override
									public void run() {
										BaseParserBean bean = (BaseParserBean) obj;
										if ("0".equals(bean.getCode())) {
											showToastShort("已发布");
											CommonNetUtil.delUploadImage();
											// Result code 2 returns the id received at start-up,
											// not the chosen category, along with type "1".
											setResult(2, new Intent()
													.putExtra("category_id",
															dataId).putExtra(
															"type", "1"));
											finish();
										} else {
											showToastShort(bean.getMessage());
										}
									}
								});
							}
						}
					}, new String[] { "imgFile1", "imgFile2", "imgFile3",
							"imgFile4" });

				} catch (Exception e) {
					// Any exception while building or sending the request hides the progress
					// dialog.
					handler.sendEmptyMessage(4);
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Created as an Activity field, so it is bound to the main thread's looper. Messages 3 and 4
	 * both only hide the dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				showProgressDialog();
				break;
			case 3:
				hideProgressDialog();
				break;
			case 4:
				hideProgressDialog();
				break;
			}
		};
	};

	/**
	 * 拍照或者选择图片回调
	 */
	@Override
	protected void onPhotoTaked(String filePath) {
		imagePath = filePath;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(Uri.parse(imagePath)));
			// An image that cannot be decoded returns early, leaving the slot unchanged.
			if (bitmap == null) {
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Each branch adds the path to imgList, saves the bitmap as N.png, shows the slot's delete
		// icon and displays the image. Slots 1 and 2 also reveal the next slot, so slots open in
		// order.
		if (photoSelect == 1) {
			imgList.add(imagePath);
			// 把文件存为png图片
			ImageUtil.storeInSD(bitmap, "1.png");
			delimg1.setVisibility(View.VISIBLE);
			delimg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// The index passed to delfileName is the slot number minus one: 0, 1 and 2
						// for slots 1, 2 and 3.
						CommonNetUtil.delfileName(0);
						img1.setImageResource(R.drawable.public_update);
						delimg1.setVisibility(View.INVISIBLE);
						imgList.remove(0);
				}
			});
			ImageLoader.getInstance().displayImage(imagePath, img1,
					MyApplication.getInstance().getBigImageOptions());
			lay2.setVisibility(View.VISIBLE);
		} else if (photoSelect == 2) {
			imgList.add(imagePath);
			// 把文件存为png图片
			ImageUtil.storeInSD(bitmap, "2.png");
			delimg2.setVisibility(View.VISIBLE);
			delimg2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						CommonNetUtil.delfileName(1);
						img2.setImageResource(R.drawable.public_update);
						delimg2.setVisibility(View.INVISIBLE);
						// Removes index 1 only when the list holds at least two paths.
						if (imgList.size() > 2 || imgList.size() == 2) {
							imgList.remove(1);
						}
				}
			});
			ImageLoader.getInstance().displayImage(imagePath, img2,
					MyApplication.getInstance().getBigImageOptions());
			lay3.setVisibility(View.VISIBLE);
		} else if (photoSelect == 3) {
			imgList.add(imagePath);
			// 把文件存为png图片
			ImageUtil.storeInSD(bitmap, "3.png");
			delimg3.setVisibility(View.VISIBLE);
			delimg3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						CommonNetUtil.delfileName(2);
						img3.setImageResource(R.drawable.public_update);
						delimg3.setVisibility(View.INVISIBLE);
						// Removes index 2 only when the list holds at least three paths.
						if (imgList.size() > 3 || imgList.size() == 3) {
							imgList.remove(2);
						}
				}
			});
			ImageLoader.getInstance().displayImage(imagePath, img3,
					MyApplication.getInstance().getBigImageOptions());
		}
	}

	@Override
	public void onToolbarRightClick(View view) {
		super.onToolbarRightClick(view);
		// Only a non-blank title and content are checked here, after trimming. The category and
		// the images are not required.
		if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
			showToastShort("请输入标题");
		} else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToastShort("请编辑内容");
		} else {
			// 发帖子
			sumbitTieZi();
		}
	}
}
