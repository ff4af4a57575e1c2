/*
 * Static helpers that screens share: parsed server results (login, specials, districts, first-tab
 * data) are cached in static fields and mirrored as JSON strings in the main shared preferences.
 * Getters load the JSON lazily; setters write it through or remove it. Network helpers fill a
 * RequestBean, send it through ServerDataManager and react in a DataCallback; getAllSpecials
 * chains into getMultiSpecialsChilds, whose result is stored with setMainSpecialsBean. Share
 * helpers build a choice from installed send targets and route it to the WeChat, QQ or Weibo SDK
 * through static API fields. The blood pressure chart helpers assign sphyg_context and sphyg_list
 * or sphyg_list_trend before building chart data, because the data and style builders read those
 * statics.
 */
package com.privilio.loveingrechingdoor.common;

import android.Manifest;
import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.privilio.loveingrechingdoor.activity.WebViewActivity;
import com.privilio.loveingrechingdoor.control.listener.NavetionInterface;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.CardOrderBean;
import com.privilio.loveingrechingdoor.domain.DistrictsBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.MainSpecialsBean;
import com.privilio.loveingrechingdoor.domain.MyRequestDetail;
import com.privilio.loveingrechingdoor.domain.TabFirstAutoSpBean;
import com.privilio.loveingrechingdoor.fragments.SphygHomeOneFragment;
import com.privilio.loveingrechingdoor.fragments.SphygHomeSecondFragment;
import com.privilio.loveingrechingdoor.fragments.SphygRecordFragment;
import com.privilio.loveingrechingdoor.fragments.SphygTrendFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygTrendRecordActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.frag.FemalSphygHomeFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.frag.MaleSphygHomeFragment;
import com.privilio.loveingrechingdoor.share.AppConstants;
import com.privilio.loveingrechingdoor.share.Util;
import com.privilio.loveingrechingdoor.view.XCRoundRectImageView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Extends ElementUtil for saveStringToMainSP, getStringFromMainSP, removeValueFromMainSP,
 * isNotNull and TAG. Callers use the members statically, so the static fields act as process-wide
 * state that every screen calling these helpers reads and overwrites.
 */
public class Utility extends ElementUtil {
	/**
	 * In-memory copy of the specials bean stored under SP_MAIN_SPECIALS_JSON. It stays null until
	 * getMainSpecialsBean loads it or setMainSpecialsBean assigns it.
	 */
	private static MainSpecialsBean SpecialsBean;
	private static LoginParserBean loginParserBean;
	/**
	 * Preference key for the footprint string, which holds entries of the form id|name, each
	 * followed by a comma, newest first.
	 */
	public static final String SP_FOOTPRINTS = "SP_FOOTPRINTS";//足迹
	/**
	 * setFootPrints cuts the string after this many commas, so at most five entries are kept.
	 */
	public static final int SP_FOOTPRINTS_NUM = 5;//足迹保留最新个数
	/**
	 * Current latitude and longitude are kept as strings. updateposition sends them only when
	 * isNotNull accepts them, and doNavi parses them with Double.valueOf, so they must hold plain
	 * decimal numbers.
	 */
	public static String Currentlat;// 当前位置纬度
	public static String Currentlon;// 当前位置经度
	public static String City;// 当前城市
	public static String cityCode;// 当前城市code
	public static String Address;// 当前地址
	public static String Detail;// 当前详细地址
	private LoginParserBean.LoginUserBean loginUserBean;
	/**
	 * Cached copy of the first-tab bean, written together with its preference entry by
	 * setMainTabFirstBeanBean.
	 */
	private static TabFirstAutoSpBean tabfirstautospbean;
	/**
	 * Cached districts bean; getDistrictsBean fills it from SP_MAIN_Districts_JSON on first use.
	 */
	private static DistrictsBean districtsBean;
	private static List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList> fat_list;
	// 侧滑菜单的状态、宽度与动画
	private static int bottomWidth;
	/**
	 * Open flag for each swipe row, indexed by the position passed to cehua: 0 means closed and 1
	 * means opened to -bottomWidth. The animator listeners update it only after a snap finishes or
	 * is cancelled.
	 */
	private static int[] first;
	/**
	 * Holds the most recently started snap animator. setFirst0 and setFirst1 attach their listener
	 * to whatever is stored here, so each must run after the new animator is assigned and before
	 * it starts.
	 */
	private static ObjectAnimator slideAnimator;
	/**
	 * Order rows as maps. getSspid treats the keys of each map as sspid values and matches them
	 * against list_cardorder.
	 */
	public static List<Map<String, Object>> value_cardorder=new ArrayList<Map<String,Object>>();// 取得所有卡项订单
	/**
	 * Candidate service entries that getSspid filters by the keys found in value_cardorder.
	 */
	public static List<CardOrderBean.CardOrder.SonsOrder.Servers> list_cardorder = new ArrayList<CardOrderBean.CardOrder.SonsOrder.Servers>();// 卡项订单
	/**
	 * Rebuilt from scratch by every getSspid call, so any reference held by a caller is not
	 * updated afterwards.
	 */
	public static List<CardOrderBean.CardOrder.SonsOrder.Servers> sspid;
	public static double j = 0.0;
	public static boolean request_value = true;
	public static boolean moneyasm_condition = false;
	public static double je;
	public static int ordervalue;
	public static int condition_num=0;
	public static boolean loginpage = true;

	/**
	 * 显示协议
	 */
	public static void UserAgreement(final Context context,
			final String title) {

		// The cast happens before the try block, so a context that is not an Activity throws
		// ClassCastException to the caller instead of being logged.
		final Activity activity = (Activity) context;
		try {
			RequestBean bean = new RequestBean();

			// 入参
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// The agreement request sends an empty parameter map; the endpoint name alone selects
			// the data.
			bean.setRequestDataMap(map);
			bean.setContext(context);
			// 4:简单数据请求类型(一般网络请求类型)
			bean.setHttpType(4);
			// 是否需要加密传递 是(true) 否(false)
			bean.setNeedEncrypting(false);
			// 接口地址
			bean.setRequestUrl("UserAgreement");
			bean.setParseClass(MyRequestDetail.class);

			// The base address comes from the R.string.defaults resource, while the other requests
			// in this class use task or host_url.
			ServerDataManager dimanager = new ServerDataManager(context,
					context.getResources().getString(R.string.defaults), null,
					null);
			dimanager.getDataFromServer(bean,
					new DataCallback<MyRequestDetail>() {
						@Override
						public void processData(int paramInt1,
								MyRequestDetail paramT, String paramString) {
							// 数据请求成功
							if (paramT != null) {
								// On success the agreement URL from the parsed bean opens in
								// WebViewActivity, with the caller's title passed as an extra.
								activity.startActivity(new Intent(activity,
										WebViewActivity.class)
										.putExtra(
												"title",
												title)
										.putExtra("url",
												paramT.getUser_agreement()));
							}
							// 请求失败的提示信息
							else {
								// A null bean is treated as a connection failure and reported with
								// a centred short toast.
								Toast toast = Toast.makeText(activity,
										activity.getResources().getString(
												R.string.net_not_connect),
												Toast.LENGTH_SHORT);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();

							}

						}
					}, false);
		} catch (Exception e) {
			// Failures while building or sending the request are logged and swallowed, so the
			// caller gets no signal.
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Makes a row swipe open to reveal num buttons, each as wide as btnButton, by translating lay
	 * left by bottomWidth. Touch moves drag the row; on release it snaps open or closed in 100 ms.
	 * position must be below size, since it indexes the array that is allocated here.
	 */
	@SuppressLint("NewApi")
	public static void cehua(Button btnButton, Context context, int num,
			int size, int position, final LinearLayout lay) {

		// Each call allocates a fresh array of zeros, so every row tracked in first starts closed
		// again after this call.
		first = new int[size];
		for (int i = 0; i < size; i++) {
			first[i] = 0;
		}

		// The opening animation moves lay from 0 to 0 or from 0 to -bottomWidth. bottomWidth keeps
		// the value from the last touch, because it is only recomputed inside onTouch.
		if (first[position] == 0) {
			slideAnimator = ObjectAnimator.ofFloat(lay, "translationX",
					new float[] { 0, 0 });
			slideAnimator.start();
		} else {
			slideAnimator = ObjectAnimator.ofFloat(lay, "translationX",
					new float[] { 0, -bottomWidth });
			slideAnimator.start();
		}

		// downX, downY and result live in this listener instance, so each row keeps its own
		// gesture state across events.
		lay.setOnTouchListener(new OnTouchListener() {

			int downX;
			int downY;
			boolean result = false;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				// Recomputed on every event because btnButton's width is only known after layout;
				// before layout getWidth returns 0. Example: a 120 px button with num 2 gives a
				// 240 px reveal width.
				bottomWidth = btnButton.getWidth() * num;

				switch (ev.getAction()) {

				case MotionEvent.ACTION_DOWN:

					// Raw screen coordinates are used because the view itself moves during the
					// drag; view-relative coordinates would shift with each translation.
					downX = (int) ev.getRawX();
					downY = (int) ev.getRawY();
					result = false;

					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:

					// The snap target is decided from where the drag left the row, and the same
					// rules apply whether the gesture ended with UP or CANCEL.
					float ddx = v.getTranslationX();

					// Closed row: a left drag past 20 px snaps open. Any other non-zero offset
					// snaps back to 0. Example with bottomWidth 240: ddx -30 opens the row, ddx
					// -15 or +40 closes it.
					if (first[position] == 0) {
						if (ddx < 0 && Math.abs(ddx) > 20) {

							slideAnimator = ObjectAnimator.ofFloat(v,
									"translationX",
									new float[] { ddx, -bottomWidth })
									.setDuration(100);
							// The listener is attached before start so the open flag flips only
							// when the animation ends or is cancelled. During the 100 ms slide the
							// row still counts as closed.
							setFirst1();
							slideAnimator.start();

							break;
						}

						// Without this check a row already resting at 0 would get a zero-length
						// animation on every tap.
						if (ddx != 0) {

							slideAnimator = ObjectAnimator.ofFloat(v,
									"translationX", new float[] { ddx, 0 })
									.setDuration(100);
							setFirst0();
							slideAnimator.start();

						}
						break;

					} else {

						// Open row: bottomWidth + ddx is how far the finger pulled right from the
						// open position. More than 20 px closes the row. Example with bottomWidth
						// 240: ddx -200 gives 40 and closes; ddx -230 gives 10 and falls to the
						// last branch, which reopens.
						if ((bottomWidth + ddx) > 0 && (bottomWidth + ddx) > 20) {

							slideAnimator = ObjectAnimator.ofFloat(v,
									"translationX", new float[] { ddx, 0 })
									.setDuration(100);
							setFirst0();
							slideAnimator.start();

						} else if ((bottomWidth + ddx) == 0) {

							// Exactly at the open position, which a plain tap on an open row
							// leaves unchanged, the row also closes, so tapping an open row shuts
							// it.
							slideAnimator = ObjectAnimator.ofFloat(v,
									"translationX", new float[] { ddx, 0 })
									.setDuration(100);
							setFirst0();
							slideAnimator.start();

						}

						else {

							// A pull of 20 px or less, or a drag further left than the open
							// position, snaps back fully open.
							slideAnimator = ObjectAnimator.ofFloat(v,
									"translationX",
									new float[] { ddx, -bottomWidth })
									.setDuration(100);
							setFirst1();
							slideAnimator.start();

						}

					}
					break;

				case MotionEvent.ACTION_MOVE:

					// Offsets are measured from the ACTION_DOWN point of the current gesture, not
					// from the previous move event.
					int dx = (int) (ev.getRawX() - downX);
					int dy = (int) (ev.getRawY() - downY);

					// When the row is open the translation follows the finger from -bottomWidth,
					// so dragging right by dx shows dx - bottomWidth. Example: bottomWidth 240 and
					// dx 50 put the row at -190.
					if (first[position] == 1) {

						if (dx > 0) {

							v.setTranslationX(dx - bottomWidth);
							result = true;

						} else if (dx == 0) {

							// A purely vertical move on an open row nudges it 10 px toward closed,
							// so the release check then sees bottomWidth + ddx = 10 and reopens
							// it.
							if (dy == 0)
								v.setTranslationX(-bottomWidth);
							else
								v.setTranslationX(10 - bottomWidth);
							result = true;
						} else {

							v.setTranslationX(dx - bottomWidth);
							result = true;
						}

					} else {

						// When the row is closed the translation follows the finger directly, in
						// either direction.
						if (dx > 0) {

							v.setTranslationX(dx);
							result = true;

						} else if (dx == 0) {
							// With no movement at all, result stays false so the touch is not
							// consumed and the event can reach other handlers such as a click
							// listener.
							if (dy == 0) {

								v.setTranslationX(0);
								result = false;

							} else {
								// A purely vertical move on a closed row shifts it to -10. That is
								// not past the 20 px threshold, so release sends it back to 0.
								v.setTranslationX(-10);
								result = true;
							}

						} else {

							if (dx < 0) {
								v.setTranslationX(dx);
							}
							result = true;

						}

					}
					break;

				default:
					break;
				}
				// Returning true consumes the event. result is reset on each ACTION_DOWN and
				// forced to true by the animator listeners once a snap settles.
				return result;

			}

			/**
			 * 动画结束后标记为关闭状态
			 */
			private void setFirst0() {
				// Cancellation is handled like completion, so an interrupted close still records
				// the row as closed.
				slideAnimator.addListener(new AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						first[position] = 0;
						result = true;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						first[position] = 0;
						result = true;

					}
				});
			}

			/**
			 * 动画结束后标记为打开状态
			 */
			private void setFirst1() {

				// Mirror of setFirst0: after the snap ends or is cancelled the row is recorded as
				// open.
				slideAnimator.addListener(new AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						first[position] = 1;
						result = true;

					}

					@Override
					public void onAnimationCancel(Animator animation) {
						first[position] = 1;
						result = true;

					}
				});
			}
		});

	}

	/**
	 * Listens for the location broadcast action and refreshes data on whichever blood pressure
	 * screen is identified by data. The receiver is stored in the static myReceiver field, which
	 * holds only the latest registration.
	 */
	public static void registBroadcast(final Context context, final int data) {
		// The receiver checks the type of sphyg_context when a broadcast arrives, not at
		// registration. The chart helpers below also assign this field, so the branch taken
		// depends on the latest assignment.
		sphyg_context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.privilio.resourcemanger1.receiver.Location");
		myReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// For the newer home screen, data is the index of the shown fragment. A fragment
				// that is not the male page is cast to the female page.
				if (sphyg_context instanceof MySphygHomeActivityNew) {//新版血压计首页：显示着的男或女用户页重新取数据
					// getFragments lists fragments in the order the manager added them, so data
					// must match that order or the cast fails.
					Fragment shown = ((MySphygHomeActivityNew) sphyg_context).getSupportFragmentManager().getFragments().get(data);
					if (shown instanceof MaleSphygHomeFragment) {
						((MaleSphygHomeFragment) shown).GetSphygmomanometerUserListBean();
					} else {
						((FemalSphygHomeFragment) shown).GetSphygmomanometerUserListBean();
					}
				} else if (data == 0) {
					// In the older branches, data 0 and 1 pick the first and second home fragments
					// by that index. The context given to onReceive is cast to the activity, so
					// the receiver must have been registered on that activity type.
					activity_home = (MySphygHomeActivity) context;
					SphygHomeOneFragment one = (SphygHomeOneFragment) Utility.activity_home.getSupportFragmentManager().getFragments().get(data);
					one.GetSphygmomanometerUserListBean();
				} else if (data == 1) {
					activity_home = (MySphygHomeActivity) context;
					SphygHomeSecondFragment two = (SphygHomeSecondFragment) Utility.activity_home.getSupportFragmentManager().getFragments().get(data);
					two.GetSphygmomanometerUserListBean();
				} else if (data == 2) {
					// Values 2 and 3 address the trend screen, whose trend and record fragments
					// are looked up at fixed indexes 0 and 1.
					activity_home_trend = (MySphygTrendRecordActivity) context;
					SphygTrendFragment trend = (SphygTrendFragment) Utility.activity_home_trend.getSupportFragmentManager().getFragments().get(0);
					trend.GetSphygWeekTrend();
				} else if (data == 3) {
					activity_home_trend = (MySphygTrendRecordActivity) context;
					SphygRecordFragment fragment = (SphygRecordFragment) Utility.activity_home_trend.getSupportFragmentManager().getFragments().get(1);
				}

			}

		};

		// Registered on the passed context, so unregistering must go through the same context with
		// myReceiver.
		context.registerReceiver(myReceiver, filter);
	}

	/**
	 * Encodes url as a square QR code whose side is two thirds of the screen width. Returns null
	 * when encoding fails.
	 */
	public static Bitmap generateQRCode(String url, Activity act) {
		Bitmap bitmap = null;
		try {
			QRCodeWriter writer = new QRCodeWriter();
			DisplayMetrics dm = new DisplayMetrics();
			act.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Example: a 1080 px wide screen gives a 720 by 720 matrix. Integer division drops any
			// remainder.
			int width = dm.widthPixels;
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE,
					width * 2 / 3, width * 2 / 3);

			bitmap = bitMatrix2Bitmap(matrix);
		} catch (WriterException ex) {
			ex.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 将BitMatrix 转换为 bitmap
	 * 
	 * @param matrix
	 *            要转换的 BitMatrix
	 * @return 返回 转换后的bitmap 对象
	 */
	private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
		// Expands each matrix cell to one pixel: set cells become opaque black and the rest opaque
		// white.
		int w = (int) matrix.getWidth();
		int h = (int) matrix.getHeight();
		int[] rawData = new int[w * h];
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int color = 0XFFFFFFFF;
				if (matrix.get(i, j)) {

					color = 0XFF000000;
				}
				// Pixels are stored row by row, with i as the column and j as the row. Example for
				// w 720: cell (3, 2) lands at index 3 + 2 × 720 = 1443.
				rawData[i + (j * w)] = color;
			}
		}
		// RGB_565 has no alpha channel, which is enough for a two-colour code and uses half the
		// memory of ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 将logo添加到二维码的中间
	 * 
	 * @param src
	 * @param logo
	 * @return
	 */
	public static Bitmap addLogo(Bitmap src, Bitmap logo) {
		// A missing or empty QR bitmap yields null, while a missing or empty logo returns the QR
		// bitmap itself, so callers can pass an optional logo.
		if (src == null) {
			return null;
		}

		if (logo == null) {
			return src;
		}

		// get bitmap width and height
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}

		if (logoWidth == 0 || logoHeight == 0) {
			return src;
		}

		// 按比例缩放logo图片,设置logo的宽度为二维码的五分之一
		float radio = srcWidth * 1.0f / 5f / logoWidth;

		// create dest bitmap size as the src
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		// radio scales the logo to one fifth of the QR width. Example: a 720 px code and a 200 px
		// logo give 720 / 5 / 200 = 0.72, so the logo is drawn 144 px wide. The logo is placed
		// centred in unscaled coordinates and the canvas is scaled about the centre, which keeps
		// it centred after scaling.
		try {
			Canvas canvas = new Canvas(bitmap);
			// draw src into
			canvas.drawBitmap(src, 0, 0, null);
			// draw logo into center
			canvas.scale(radio, radio, srcWidth / 2, srcHeight / 2);
			// 将绘图景象移动到中心位置
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2,
					(srcHeight - logoHeight) / 2, null);
			// save all clip
			canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
			// store
			canvas.restore();// 存储
		} catch (Exception e) {
			// Any drawing failure discards the partly drawn result and returns null.
			bitmap = null;
			e.getStackTrace();
		}

		return bitmap;
	}

	/**
	 * 保存上次成功获取的一级城市列表信息
	 * 
	 * @param context
	 * @param val
	 */
	public static void setMainTabFirstBeanBean(Context context,
			TabFirstAutoSpBean val) {
		// The cache is updated first, then the preference entry is written as JSON or removed, so
		// memory and storage agree after the call.
		tabfirstautospbean = val;

		if (val != null) {
			saveStringToMainSP(context, "SP_MAIN_TABFIRST_JSON",
					new Gson().toJson(val));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_TABFIRST_JSON");
		}
	}

	/**
	 * 保存上次成功获取的城市列表信息
	 * 
	 * @param context
	 * @param val
	 */
	public static void setMainDistrictsBeanBean(Context context,
			DistrictsBean val) {
		// Same write-through rule as the other setters: a null value clears both the cache and the
		// stored JSON.
		districtsBean = val;

		if (val != null) {
			saveStringToMainSP(context, "SP_MAIN_Districts_JSON",
					new Gson().toJson(val));
		} else {
			removeValueFromMainSP(context, "SP_MAIN_Districts_JSON");
		}
	}

	/**
	 * 
	 * @param context
	 * @return 上次成功获取的城市列表信息
	 */
	public static DistrictsBean getDistrictsBean(Context context) {
		// The preferences are read only while the cache is empty. After that the cached object is
		// returned even if the preference entry changes outside this class. Null means nothing has
		// been stored.
		if (districtsBean == null) {
			String accountJson = getStringFromMainSP(context,
					"SP_MAIN_Districts_JSON");
			
			// When isNotNull rejects the stored string, nothing is parsed and null is returned.
			if (isNotNull(accountJson)) {
				districtsBean = new Gson().fromJson(accountJson,
						DistrictsBean.class);
			}
		}
		
		return districtsBean;
	}

	/**
	 * 根据id获取本地存储的数据
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static String getSavedString(Context context, String id) {
		// Values are namespaced by a fixed prefix plus id, and a missing entry comes back as an
		// empty string rather than null.
		String string = getStringFromMainSP(context,
				"SP_MAIN_STRING_PREX" + id);
		if (string == null) {
			string = "";
		}

		return string;
	}

	/**
	 * 保存本地数据
	 * 
	 * @param context
	 * @param id
	 * @param string
	 */
	public static void setSavedString(Context context, String id, String string) {

		// Shares the key scheme of getSavedString, so the same id reads this value back.
		saveStringToMainSP(context, "SP_MAIN_STRING_PREX" + id, string);
	}

	/**
	 * 
	 * @param context
	 * @return 上次成功获取的标签信息
	 */
	public static MainSpecialsBean getMainSpecialsBean(Context context) {

		// Lazy load, as in getDistrictsBean: a stored JSON string is parsed once, and the parsed
		// object is reused afterwards.
		if (SpecialsBean == null) {

			String accountJson = getStringFromMainSP(context,
					"SP_MAIN_SPECIALS_JSON");

			if (isNotNull(accountJson)) {
				SpecialsBean = new Gson().fromJson(accountJson,
						MainSpecialsBean.class);
			}
		}

		return SpecialsBean;

	}

	/**
	 * 保存上次成功获取的标签信息
	 * 
	 * @param context
	 * @param SpecialsBean
	 */
	public static void setMainSpecialsBean(Context context,
			MainSpecialsBean SpecialsBean) {
		// The parameter shadows the static field, hence the qualified name; a null argument clears
		// the cache and removes the JSON.
		Utility.SpecialsBean = SpecialsBean;

		if (SpecialsBean != null) {

			saveStringToMainSP(context, "SP_MAIN_SPECIALS_JSON",
					new Gson().toJson(SpecialsBean));
		} else {

			removeValueFromMainSP(context, "SP_MAIN_SPECIALS_JSON");
		}
	}

	/**
	 * 获取本地保存的账号信息
	 * 
	 * @param context
	 * @return
	 */
	public static LoginParserBean getLoginParserBean(Context context) {

		// The login bean is restored from preferences on first access, so a saved login is
		// available after a process restart.
		if (loginParserBean == null) {

			String accountJson = getStringFromMainSP(context,
					"SP_MAIN_ACCOUNT_JSON");

			if (isNotNull(accountJson)) {
				loginParserBean = new Gson().fromJson(accountJson,
						LoginParserBean.class);
			}
		}

		return loginParserBean;
	}

	/**
	 * 保存本地账号信息
	 * 
	 * @param context
	 * @param loginParserBean
	 */
	public static void setLoginParserBean(Context context,
			LoginParserBean loginParserBean) {
		// Setting null removes the stored account JSON as well as the cache.
		Utility.loginParserBean = loginParserBean;

		if (loginParserBean != null) {

			saveStringToMainSP(context, "SP_MAIN_ACCOUNT_JSON",
					new Gson().toJson(loginParserBean));
		} else {

			removeValueFromMainSP(context, "SP_MAIN_ACCOUNT_JSON");
		}

	}

	/**
	 * Returns the raw footprint string, which is null when nothing has been stored yet.
	 */
	public static String getFootPrints(Context context) {
		return getStringFromMainSP(context, SP_FOOTPRINTS);
	}

	public static String getFootPrintName(Context context, int index) {
		// Returns the name part of the entry at index. Example: "12|a,7|b," split by commas gives
		// two entries, because split drops the trailing empty piece, so index 1 yields "b" and
		// index 2 yields "".
		String fps = getStringFromMainSP(context, SP_FOOTPRINTS);
		String[] fpArray = fps.split(",");
		if (index >= fpArray.length) {
			return "";
		} else {
			// The position of the bar must be greater than 0, so an entry with an empty id is
			// reported as having no name.
			int j = fpArray[index].indexOf("|");
			if (j > 0) {
				return fpArray[index].substring(j + 1, fpArray[index].length());
			} else {
				return "";
			}
		}

	}

	public static String getFootPrintId(Context context, String name) {
		// Finds the first entry that contains a bar followed by name, and returns the text before
		// the bar as the id. Example: "12|a,7|b," with name "b" returns "7".
		String fps = getStringFromMainSP(context, SP_FOOTPRINTS);
		if (fps != null) {
			String[] fpArray = fps.split(",");
			for (int i = 0; i < fpArray.length; i++) {
				int j = fpArray[i].indexOf("|" + name);
				if (j > 0) {
					return fpArray[i].substring(0, j);
				}
			}
			return "";
		} else {
			return "";
		}

	}

	public static void setFootPrints(Context context, String name, String id) {
		// A missing string is treated as empty, so the first footprint starts a new list.
		String fps = getStringFromMainSP(context, SP_FOOTPRINTS);
		if (fps == null) {
			fps = "";
		}
		// An exact id|name entry already present is left where it is and not moved to the front.
		if (fps.indexOf(id + "|" + name + ",") < 0) {
			// New entries are prepended, so the string stays ordered newest first.
			fps = id + "|" + name + "," + fps;
			char[] fpArr = fps.toCharArray();
			int i = 0;
			int count = 0;
			char s = ',';
			// Counts commas until the fifth. Example: prepending "6|f" to five entries gives six,
			// and the cut after the fifth comma keeps "6|f,5|e,4|d,3|c,2|b," and drops the oldest.
			for (; i < fpArr.length; i++) {
				if (s == fpArr[i]) {
					count++;
					if (count == SP_FOOTPRINTS_NUM) {
						break;
					}
				}
			}
			if (count == SP_FOOTPRINTS_NUM) {
				fps = fps.substring(0, i + 1);
			}
			saveStringToMainSP(context, SP_FOOTPRINTS, fps);
		}
	}

	public static long getDaytimeLong(String date) {
		// Parses in the default time zone. The string must match the pattern; otherwise dt2 stays
		// null and getTime throws NullPointerException after the trace is printed.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt2 = null;
		try {
			dt2 = sdf2.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return dt2.getTime();

	}

	/**
	 * 根据long时间获取字符串时间
	 * 
	 * @param time
	 * @return
	 */
	public static String getdayDateString(long time) {
		// Formats epoch milliseconds in the default time zone, so the text differs between devices
		// in different zones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = sdf.format(time);

		return result;
	}

	// 获取只有年月日
	public static String getOnlyDateString(long time) {
		// Same as getdayDateString but keeps only the calendar date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String result = sdf.format(time);

		return result;
	}


	/**
	 * Takes the year of the instant in local time and applies the Gregorian leap-year rule.
	 * Example: 2000 is a leap year and 1900 is not.
	 */
	public static boolean IsRunYear(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String result = sdf.format(time);
		int year = Integer.valueOf(result);
		// 能被4整除且不能被100整除，或能被400整除
		if ((year % 4 == 0) && (year % 100 != 0)
				|| (year % 400 == 0)) {
			return true;
		} else {
			return false;
		}

	}

	public static String autoChangeUnit(double distance) {
		String distanceStr = "";
		// The input is in metres. Example: 1234 gives "1.23km". Zero or negative distances print
		// "0.00km".
		if (distance > 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			distanceStr += df.format(distance / 1000) + "km";
		} else {
			distanceStr += "0.00km";
		}
		return distanceStr;
	}

	/**
	 * 角度弧度转换
	 * 
	 * @param d
	 * @return
	 */
	private static double rad(double d) {
		// Degrees to radians. Example: 180 gives π.
		return d * Math.PI / 180.0;
	}

	/**
	 * 地球半径
	 */
	private static double EARTH_RADIUS = 6378137;

	/**
	 * 通过经纬度获取距离(单位：米)
	 * 
	 * @return
	 */

	public static double GetDistance(double lat1, double lng1, double lat2,
			double lng2) {
		// Great-circle distance in metres by the haversine formula, using EARTH_RADIUS in metres.
		// Example: one degree of latitude at the same longitude gives about 6378137 × π / 180 ≈
		// 111319 m.
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		return s;
	}

	/**
	 * 转换时间
	 * 
	 * @param time
	 *            时间毫秒
	 * @return
	 */
	public static String calcateTime(long time) {
		// Each unit is truncated from the one before it. Example: 90000 ms gives 90 s and 1 min,
		// so the result is the minutes-ago label with 1.
		long second = time / 1000;
		long min = second / 60;
		long hour = min / 60;
		long day = hour / 24;
		// Zero or negative durations, such as times slightly in the future, are shown as one
		// second ago.
		if (second <= 0) {
			second = 1;
		}
		// Day buckets: 1 day gives the yesterday label, 2 days the day-before-yesterday label, and
		// 3 or more "N天前". Example: 50 hours is day 2.
		return second < 60 ? second + "秒前" : min < 60 ? min + "分钟前"
				: hour < 24 ? hour + "小时前"
						: day < 2 ? "昨天" : day < 3 ? "前天"
								: day + "天前";

	}

	public static void appendSpecialText(TextView tv, String str, int shuxing) {

		// A null TextView or string is ignored. Otherwise the whole string gets the text
		// appearance style whose resource id is shuxing.
		if (tv != null && str != null) {
			SpannableString spanText = new SpannableString(str);
			spanText.setSpan(new TextAppearanceSpan(tv.getContext(), shuxing),
					0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			tv.append(spanText);
		}

        /*
		 * 属性内容： TextAppearance_DeviceDefault_Small
		 * TextAppearance_DeviceDefault_Large
		 * TextAppearance_DeviceDefault_Large_Inverse
		 * TextAppearance_DeviceDefault_Medium
		 * TextAppearance_DeviceDefault_Medium_Inverse
		 * TextAppearance_DeviceDefault_Small_Inverse
		 */

	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {
		// Any exception, including the NullPointerException a null argument raises in matcher, is
		// logged and results in false.
		boolean flag = false;
		try {
			// The pattern accepts 11 digits: a three-digit prefix from the listed groups followed
			// by exactly eight digits.
			String regex = "^((14[5,7])|(13[0-9])|(15[^4,\\D])|(18[0,1,2,3,4,5-9])|(17[0,3,5-9]))\\d{8}$";
			Pattern p = Pattern.compile(regex);
			// matches() is called twice, once for the console print and once for the result; both
			// see the whole input.
			Matcher m = p.matcher(mobiles);
			System.out.println(m.matches() + "---");
			return m.matches();
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

		return flag;
	}

	public static void Call(Context context, String phoneNumber) {

		// Places the call directly. Without the CALL_PHONE permission nothing happens, and no
		// permission request or message is shown.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber));

		if (ActivityCompat.checkSelfPermission(context,
				Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			context.startActivity(intent);
		}

	}
	public static void senMsg(Context context, String phoneNumber,String msg) {

		// Opens an SMS composer for the number with msg prefilled through the sms_body extra; the
		// user still has to send it.
		Intent sms_intent=new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+phoneNumber));   

		sms_intent.putExtra("sms_body",msg);
		context.startActivity(sms_intent);
	}

	public static void SetStar(LinearLayout star_lay, String Davstar) {
		// The pattern "0" rounds to a whole number using DecimalFormat's half-even rounding, and
		// the result is parsed back as a base-10 int.
		DecimalFormat df = new DecimalFormat("0");

		if (isNotNull(Davstar)) {
			// Example: "3.6" shows the first four children. Children past that count are not
			// hidden here, and a non-numeric string throws NumberFormatException.
			int num = Integer.valueOf(df.format(Double.valueOf(Davstar)), 10);
			for (int in = 0; in < num && star_lay.getChildAt(in) != null; in++) {
				star_lay.getChildAt(in).setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * 判断某个activity是否在前台显示
	 * */
	public static boolean isTopActivy(Context context, String cmdName) {

		// getRunningTasks is limited on newer platform versions to the caller's own tasks, which
		// is enough to check whether one of this app's activities is on top.
		ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

		String cmpNameTemp = null;
		if (runningTaskInfos != null) {
			// The top activity's component string is matched by substring, so cmdName can be a
			// short class name or a full package path.
			cmpNameTemp = (runningTaskInfos.get(0).topActivity).toString();
		}
		if (cmpNameTemp == null) {
			return false;
		}
		return cmpNameTemp.contains(cmdName);
	}

	/**
	 * 讲String写入文件
	 *
	 * @param sb
	 */
	public static void writeString(String sb) throws IOException {
		// Writes to a fixed directory on external storage, which needs storage write permission.
		// The directory is created when missing.
		String filePath = Environment.getExternalStorageDirectory()
				+ "/DoorCrash";

		File dir = new File(filePath);
		if (!dir.exists())
			// 判断文件目录是否存在
			dir.mkdirs();
		// Opened with append false, so each call replaces the previous file contents. Write errors
		// propagate as IOException.
		FileWriter fos = new FileWriter(filePath + "/alipay.txt", false);
		fos.write(sb.toString());
		fos.close();

	}

	// 弹出导航菜单 PopupWindow

	public static PopupWindow showNevationMenuDown(Context context, View v, LinearLayout menuLayout,
			int xoff, int yoff, final NavetionInterface navetionInterface) {

		PopupWindow popupWindow = null;

		try {

			// Each child is tagged with its index so the shared click handler knows which item was
			// pressed.
			for (int i = 0; i < menuLayout.getChildCount(); i++) {
				menuLayout.getChildAt(i).setTag(i);
				menuLayout.getChildAt(i).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Indexes 0 to 3 map to OnClickListener1 to OnClickListener4. Clicks on a
						// fifth or later child do nothing.
						int index = Integer.valueOf(v.getTag().toString());
						switch (index) {
							case 0:
								navetionInterface.OnClickListener1();

								break;
							case 1:
								navetionInterface.OnClickListener2();
								break;
							case 2:
								navetionInterface.OnClickListener3();
								break;
							case 3:
								navetionInterface.OnClickListener4();
								break;
							default:

								break;
						}

					}
				});
			}

			// The popup is focusable and outside-touchable, so touches outside it dismiss it.
			popupWindow = new PopupWindow(menuLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// On older platform versions a popup only dismisses on outside touches when it has a
			// background, hence the empty drawable.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(v, xoff, yoff);

		} catch (Exception e) {

			LogTool.e(TAG, e);
			popupWindow = null;
		}
		return popupWindow;


	}

	/**
	 * 毫秒数转换为 分:秒 格式
	 *
	 * @param time
	 * @return
	 */
	public static String getTimeFromInt(int time) {
		// Milliseconds to minutes:seconds, with zero-padded seconds. Example: 125000 gives "2:05".
		// Minutes are not capped at 60, so 3725000 gives "62:05". Zero or negative input gives
		// "0:00".
		if (time <= 0) {
			return ("0:00");
		} else {
			int secondnd = time / 1000 / 60;
			int million = time / 1000 % 60;
			String f = String.valueOf(secondnd);
			String m = million >= 10 ? String.valueOf(million) : "0" + String.valueOf(million);
			return (f + ":" + m);
		}
	}

	public static String getWeek(String pTime) {

		String Week = "星期";

		// Parses a date-only string. If parsing fails, the calendar keeps the current time, so the
		// current weekday is returned.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is why 1 maps to
		// the Sunday suffix.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "六";
		}
		return Week;
	}


	/**
	 * Returns 0 for anything isNumeric rejects. Digit strings beyond the int range pass the
	 * character check and then throw NumberFormatException in parseInt.
	 */
	public static int parseInt(String str) {
		int a = 0;
		if (Utility.isNumeric(str)) {
			a = Integer.parseInt(str);
		}

		return a;
	}


	/**
	 * 判断是否是double
	 *
	 * @param str
	 * @return
	 */
	public static boolean isDouble(String str) {
		// Scans from the end: each character must be a digit or a dot, and a minus sign is allowed
		// only at index 0. Example: "-1.5" passes and "1-5" fails. Null or blank input returns
		// false.
		if (null != str && !"".equals(str.trim()))
			for (int i = str.length(); --i >= 0; ) {
				if (!Character.isDigit(str.charAt(i))) {
					if (str.charAt(i) != '.') {
						if (0 != i || '-' != str.charAt(i)) {
							return false;
						}
					}
				}
			}
		else
			return false;

		return true;
	}

	/**
	 * 判断是否是数字
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Same scan as isDouble without the dot. A null argument throws NullPointerException at
		// trim, because null is not checked here.
		if (!"".equals(str.trim()))
			for (int i = str.length(); --i >= 0; ) {
				if (!Character.isDigit(str.charAt(i))) {
					if (0 != i || '-' != str.charAt(i)) {
						return false;
					}
				}
			}
		else
			return false;

		return true;
	}

	/**
	 * 获取所有一级数据
	 */
	public static void getAllSpecials(final Context context) {
		try {

			// Fetches the top-level specials. On success, their ids are collected and the child
			// request is started.
			RequestBean bean = new RequestBean();

			// 入参
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();


			bean.setRequestDataMap(map);
			bean.setContext(context);
			// 4:简单数据请求类型(一般网络请求类型)
			bean.setHttpType(4);
			// 是否需要加密传递 是(true) 否(false)
			bean.setNeedEncrypting(false);
			// 接口地址
			bean.setRequestUrl("getAllSpecials");
			bean.setParseClass(MainSpecialsBean.class);

			// Uses the base address from the R.string.task resource, shared with
			// getMultiSpecialsChilds and ShareResult.
			ServerDataManager dimanager = new ServerDataManager(context,
					context.getResources().getString(R.string.task), null, null);
			dimanager.getDataFromServer(bean, new DataCallback<MainSpecialsBean>() {
						@Override
						public void processData(int paramInt1,
												final MainSpecialsBean paramT, String paramString) {
							// 数据请求成功
							if (paramT != null) {

								// Joins ids with commas and no trailing comma. Example: ids "3"
								// and "8" give "3,8".
								String strIds = "";

								for (int i = 0; i < paramT.getList().size(); i++) {

									if ("".equals(strIds)) {
										strIds = paramT.getList().get(i).getId();
									} else {
										strIds = strIds + ","
												+ paramT.getList().get(i).getId();

									}
								}

								synchronized (paramT) {
									// This callback only starts the follow-up request; nothing is
									// stored until that second request succeeds.
									getMultiSpecialsChilds(strIds, paramT,
											context);

								}

							}

						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	/**
	 * 获取一级数据及其子数据并保存
	 */
	public static void getMultiSpecialsChilds(String strIds,
											  final MainSpecialsBean paramT, final Context context) {
		try {

			RequestBean bean = new RequestBean();

			// 入参
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// Sends an empty parameter map. The full parent-and-child data is parsed into the same
			// MainSpecialsBean type as the first request.
			bean.setRequestDataMap(map);
			bean.setContext(context);
			// 4:简单数据请求类型(一般网络请求类型)
			bean.setHttpType(4);
			// 是否需要加密传递 是(true) 否(false)
			bean.setNeedEncrypting(false);
			// 接口地址
			bean.setRequestUrl("GetParentAndSonsSpecialsBrief");
			bean.setParseClass(MainSpecialsBean.class);

			ServerDataManager dimanager = new ServerDataManager(context,
					context.getResources().getString(R.string.task), null, null);
			dimanager.getDataFromServer(bean,
					new DataCallback<MainSpecialsBean>() {
						@Override
						public void processData(int paramInt1,
												MainSpecialsBean paramT1, String paramString) {
							// 数据请求成功
							if (paramT1 != null) {

								synchronized (paramT1) {
									// Write-through storage, so getMainSpecialsBean returns this
									// result afterwards. A failed request leaves the previous
									// cache and stored JSON unchanged.
									setMainSpecialsBean(context, paramT1);

								}

							}

						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	// 初始化客服按钮
	public static void initKf(final Context context, final Activity activity) {

		// Does nothing when the activity's layout has no view with this id.
		TextView kf = (TextView) activity.findViewById(R.id.Right_tv3);
		if (kf != null) {
			kf.setVisibility(View.VISIBLE);
			kf.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog shows the service number. Confirming places the call through
					// Call, so the CALL_PHONE permission rule applies, and both buttons close the
					// dialog.
					final CustomDialog customDialog = new CustomDialog(activity);
					customDialog.showNormalDialog("      400-000-0000      ",
							"取消", "呼叫", new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									customDialog.dismiss();
								}
							}, new OnClickListener() {
								@Override
								public void onClick(View arg0) {

									// Call runs before dismiss, so the dialog closes even when the
									// call is skipped for lack of permission.
									Call(context, "400-000-0000");

									customDialog.dismiss();

								}
							});
				}
			});

		}

	}

	public static void setCusLevelIcon(LinearLayout lay, int level) {
		int highNum;
		// Levels are split into tiers of five. Within the first three tiers the icon count cycles
		// from 1 to 5; above 15 it stays at 5. Example: level 7 shows 2 icons of the second tier.
		// Level 0 gives (-1 % 5) + 1 = 0 icons.
		if (level <= 15) {
			highNum = (level - 1) % 5 + 1;
		} else {
			highNum = 5;
		}

		if (lay != null) {
			int icon;
			if (level <= 5) {
				icon = R.drawable.lvdiam_2x;

			} else if (level <= 10) {
				icon = R.drawable.lvcrown2_2x;
			} else {
				icon = R.drawable.lvcrown_2x;
			}

			// The first five children are hidden first, so icons left from a higher previous level
			// disappear.
			for (int i = 0; i < 5; i++) {
				if (lay.getChildAt(i) != null) {
					lay.getChildAt(i).setVisibility(View.GONE);
				}
			}

			// Only the first highNum children get the tier icon as background and become visible;
			// missing children are skipped.
			for (int i = 0; i < highNum; i++) {
				if (lay.getChildAt(i) != null) {

					lay.getChildAt(i)
							.setBackgroundResource(icon);
					lay.getChildAt(i)
							.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	public static void setDavLevelIcon(LinearLayout lay, int level) {
		int highNum;
		// Four tiers of five levels, one icon per tier. Example: level 13 gives (12 % 5) + 1 = 3
		// icons of the third tier; levels above 20 show 5 of the last.
		if (level <= 20) {
			highNum = (level - 1) % 5 + 1;
		} else {
			highNum = 5;
		}

		if (lay != null) {
			int icon;
			if (level <= 5) {
				icon = R.drawable.lvheart_2x;

			} else if (level <= 10) {
				icon = R.drawable.lvdiam_2x;
			} else if (level <= 15) {
				icon = R.drawable.lvcrown2_2x;

			} else {
				icon = R.drawable.lvcrown_2x;
			}

			for (int i = 0; i < 5; i++) {
				if (lay.getChildAt(i) != null) {
					lay.getChildAt(i).setVisibility(View.GONE);
				}
			}

			for (int i = 0; i < highNum; i++) {
				if (lay.getChildAt(i) != null) {

					lay.getChildAt(i)
							.setBackgroundResource(icon);
					lay.getChildAt(i)
							.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	/**
	 * Updateposition
	 */
	public static void updateposition(final Context context,
									   final String address) {
		try {

			RequestBean bean = new RequestBean();

			// 入参
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// Coordinates are sent only when a location is known, while the address is sent on
			// every call.
			if (isNotNull(Currentlat)) {
				map.put("lat", Currentlat);
			}
			if (isNotNull(Currentlon)) {
				map.put("lng", Currentlon);
			}
			map.put("address", address);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			// 4:简单数据请求类型(一般网络请求类型)
			bean.setHttpType(4);
			// 是否需要加密传递 是(true) 否(false)
			bean.setNeedEncrypting(false);
			// 接口地址
			bean.setRequestUrl("updateposition");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager dimanager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null,
					null);
			// The server reply is ignored; the callback has no body.
			dimanager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt1,
												BaseParserBean paramT, String paramString) {

						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 验证电话号码
	 *
	 * @param phoneNumber
	 *            要验证的号码
	 * @param isThatLocal
	 *            是否只验证手机号码，否则也接受带区号的固定电话
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isPhoneNumberValid(String phoneNumber,
											 boolean isThatLocal) {
		// The mobile form is 13, 14, 15, 17 or 18 followed by nine more digits, 11 digits in
		// total. A null phoneNumber throws NullPointerException in matcher.
		boolean isValid = false;

		String expression = "(^(13|14|15|17|18)[0-9]{9}$)";

		// With isThatLocal false, landlines are accepted too: a 0-led area code, an optional
		// hyphen, a 7- or 8-digit number, and an optional hyphen plus an extension of 1 to 4
		// digits.
		if (!isThatLocal) {
			expression = "(" + expression + "|(^0[1,2]{1}[0-9]{1}-?[0-9]{8}$)|(^0[3-9]{1}[0-9]{2}-?[0-9]{7,8}$)|(^0[1,2]{1}[0-9]{1}-?[0-9]{8}-([0-9]{1,4})$)|(^0[3-9]{1}[0-9]{2}-?[0-9]{7,8}-([0-9]{1,4})$))";
		}
		CharSequence inputStr = phoneNumber;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);

		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	public static String checkFromBrowser(Activity act) {
		// Returns "" unless the activity was started with both a scheme and a data URI. The query
		// can still be null when the URI has no query part.
		String queryString = "";
		Intent i = act.getIntent();
		String scheme = i.getScheme();
		Uri uri = i.getData();
		System.out.println("scheme:" + scheme);
		if (uri != null && scheme != null) {
			System.out.println("queryString:" + uri.getQuery());
			queryString = uri.getQuery();
		}
		return queryString;
	}

	public static void tvText(TextView tv, String string) {
		// The tvText and tvAppendText helpers ignore a null TextView, so callers can pass views
		// that may be missing from a layout.
		if (tv != null) {
			tv.setText(string);
		}
	}

	public static void tvAppendText(TextView tv, String string) {
		if (tv != null) {
			tv.append(string);
		}
	}

	/**
	 * 免费通话请求
	 */
	public static void FreeCall(String id, final Context context) {

		// Sends the given id as davId and shows the server's message, or a network error toast
		// when parsing yields null.
		RequestBean bean = new RequestBean();

		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("davId", id);

		bean.setRequestDataMap(map);
		bean.setContext(context);
		// 4:简单数据请求类型(一般网络请求类型)
		bean.setHttpType(4);
		// 是否需要加密传递 是(true) 否(false)
		bean.setNeedEncrypting(false);
		// 接口地址
		bean.setRequestUrl("Freecall");
		bean.setParseClass(BaseParserBean.class);

		ServerDataManager dimanager = new ServerDataManager(context,
				context.getResources().getString(R.string.host_url), null, null);
		// Unlike the other requests, this call is outside any try block, so exceptions while
		// building it reach the caller.
		dimanager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
			@Override
			public void processData(int paramInt1, BaseParserBean paramT,
									String paramString) {

				// 数据请求成功
				if (paramT != null) {

					Toast toast = Toast.makeText(context, paramT.getMessage(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}
				// 请求失败的提示信息
				else {
					Toast toast = Toast.makeText(context,
							context.getResources().getString(
									R.string.net_not_connect),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}

			}
		}, false);
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values. Example:
		// 15 dp at density 1.5 gives 22.5 + 0.5, which becomes 23.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse. Example: 100 px at density 3 gives 33.33 + 0.5, which becomes
		// 33.
		return (int) (pxValue / scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	public static void loadImage(String Imgurl, ImageView iv) {
		if (!isNotNull(Imgurl)) {
			Imgurl = "drawable://" + R.drawable.default_image;
		}
		// Passing false stops ImageViewAware from reading the view's laid-out size when choosing
		// the decode size.
		ImageAware imageAware = new ImageViewAware(iv, false);

		ImageLoader.getInstance().displayImage(Imgurl, imageAware);
	}

	/**
	 * Same as the ImageView overload. ImageViewAware's constructor takes an ImageView, so
	 * AsmImageView must be an ImageView subclass.
	 */
	public static void loadImage(String Imgurl, AsmImageView iv) {
		if (!isNotNull(Imgurl)) {
			Imgurl = "drawable://" + R.drawable.default_image;
		}
		ImageAware imageAware = new ImageViewAware(iv, false);

		ImageLoader.getInstance().displayImage(Imgurl, imageAware);

	}

	/**
	 * Same loading path for XCRoundRectImageView, which is passed to ImageViewAware as an
	 * ImageView.
	 */
	public static void loadImage(String Imgurl, XCRoundRectImageView iv) {
		if (!isNotNull(Imgurl)) {
			Imgurl = "drawable://" + R.drawable.default_image;
		}
		ImageAware imageAware = new ImageViewAware(iv, false);

		ImageLoader.getInstance().displayImage(Imgurl, imageAware);
	}

	/**
	 * Concatenates the first candidate word of each segment. Example:
	 * {"ws":[{"cw":[{"w":"ni"}]},{"cw":[{"w":"hao"}]}]} gives "nihao". On a parse error the text
	 * collected so far is returned.
	 */
	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {

				JSONArray items = words.getJSONObject(i)
						.getJSONArray("cw");
				// Only index 0 of each candidate array is read, so other candidates are ignored.
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	/**
	 * Lists every installed package visible to this app and checks for an exact package-name match
	 * with uri.
	 */
	public static boolean isAppInstalled(Context context, String uri) {

		PackageManager packageManager = context.getPackageManager();

		// 获取所有已安装程序的包信息

		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);


		// 用于存储所有已安装程序的包名

		List<String> pName = new ArrayList<String>();

		// 从pinfo中将包名字逐一取出，压入pName list中

		if (pinfo != null) {

			for (int i = 0; i < pinfo.size(); i++) {

				String pn = pinfo.get(i).packageName;

				pName.add(pn);

			}

		}

		// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		return pName.contains(uri);

	}

	/**
	 * Mutable holder for the coordinate pair returned by bd_decrypt.
	 */
	private static class latlng {
		double lat;
		double lng;
	}
	/**
	 * Shifts the input by fixed offsets, then adjusts its radius and angle by small sine and
	 * cosine terms before converting back to latitude and longitude.
	 */
	private static latlng bd_decrypt(double bd_lat, double bd_lon) {

		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

		double x = bd_lon - 0.0065, y = bd_lat - 0.006;

		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);

		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);

		latlng ll = new latlng();
		ll.lat = z * Math.sin(theta);
		ll.lng = z * Math.cos(theta);

		return ll;
	}

	public static void doNavi(final Context context, final double dlat,
							  final double dlng) {

		// Nothing happens until a current position is known. The navigation target is chosen from
		// installed apps, with a dialog as the fallback.
		if (isNotNull(Currentlat) && isNotNull(Currentlon)) {
			// The first map app checked gets the raw current and destination coordinates through
			// an intent URI with driving mode.
			if (isAppInstalled(context, "com.baidu.BaiduMap")) {
				try {
					Intent intent = Intent
							.getIntent("intent://map/direction?origin=latlng:"
									+ Currentlat
									+ ","
									+ Currentlon
									+ "|name:我的位置&destination=服务商|latlng:"
									+ String.valueOf(dlat)
									+ ","
									+ String.valueOf(dlng)
									+ "&mode=driving&region=中国&src=示例公司|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					if (intent != null) {
						context.startActivity(intent);
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}

			} else if (isAppInstalled(context, "com.autonavi.minimap")) {

				// For the second map app, both the start point and the destination go through
				// bd_decrypt before being passed in the route URI.
				double lat = dlat;
				double lng = dlng;

				double slat = Double
						.valueOf(Currentlat);
				double slng = Double
						.valueOf(Currentlon);

				// Double.valueOf throws NumberFormatException if the stored position strings are
				// not numeric.
				latlng sll = bd_decrypt(slat, slng);
				latlng dll = bd_decrypt(lat, lng);

				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("androidamap://route?sourceApplication=demo&slat="
								+ String.valueOf(sll.lat)
								+ "&slon="
								+ String.valueOf(sll.lng)
								+ "&sname=abc&dlat="
								+ String.valueOf(dll.lat) + "&dlon="
								+ String.valueOf(dll.lng)
								+ "&dname=def&dev=0&m=0&t=2"));
				// setPackage routes the intent to that app only.
				intent.setPackage("com.autonavi.minimap");
				context.startActivity(intent);
			} else {
				// With neither app installed, the positive button opens web navigation in
				// WebViewActivity using the current city and both points. The negative button only
				// closes the dialog.
				new AlertDialog.Builder(context)
						.setMessage("请选择")
						.setPositiveButton("网页版导航（慢）",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {

										String url = "http://go.share.example/bdnav.php?frolat="
												+ Currentlat
												+ "&frolng="
												+ Currentlon
												+ "&city="
												+ City
												+ "&tolat="
												+ String.valueOf(dlat)
												+ "&tolng="
												+ String.valueOf(dlng);
										context.startActivity(new Intent(
												context, WebViewActivity.class)
												.putExtra("url",
														url));

									}

								})
						.setNegativeButton("只查看路线(快)",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).show();

			}
		}

	}

	/**
	 * Lists installed text share targets, keeps those whose app label is one of the four supported
	 * labels, and lets the user pick one.
	 */
	public static void getShareList(final String title, final String content,
									final Activity mActivity) {
		final Map<String, ResolveInfo> appInfo = new HashMap<String, ResolveInfo>();
		// When no app handles the send intent the list is empty, and the else branch shows a short
		// toast.
		List<ResolveInfo> appList = getShareTargets(mActivity);
		if (appList.size() > 0) {
			for (int i = 0; i < appList.size(); i++) {

				ResolveInfo tmp_ri = appList.get(i);
				ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
				String tmp_appName = apinfo.loadLabel(
						mActivity.getPackageManager()).toString();
				// The map is keyed by label, so several activities from one app collapse into the
				// last one found.
				if (tmp_appName.equals("朋友圈") || tmp_appName.equals("微博")
						|| tmp_appName.equals("QQ") || tmp_appName.equals("微信")
						|| tmp_appName.equals("朋友圈")) {

					appInfo.put(tmp_appName, tmp_ri);

				}
			}
			// Item order follows HashMap iteration, so the order of the choices is not fixed.
			final String items[] = new String[appInfo.size()];

			int j = 0;
			for (Map.Entry<String, ResolveInfo> myEntry : appInfo.entrySet()) {

				items[j] = myEntry.getKey();
				j++;
			}

			if (appInfo.size() < 1) {
				Toast.makeText(mActivity.getApplicationContext(),
						"暂无分享应用,请安装QQ,微信,微博", Toast.LENGTH_SHORT).show();
			} else {
				// The single-choice dialog preselects the first item. Tapping any item starts the
				// share at once and cancels the dialog.
				new AlertDialog.Builder(mActivity)
						.setTitle("选择分享")
						.setSingleChoiceItems(items, 0,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int item) {

										CreateShare(title, content, mActivity,
												appInfo, items, item);

										dialog.cancel();

									}
								}).show();
			}
		} else {
			Toast.makeText(mActivity.getApplicationContext(), "暂无分享应用",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Queries activities that accept plain-text ACTION_SEND in the default category.
	 */
	private static List<ResolveInfo> getShareTargets(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");

		return activity.getPackageManager().queryIntentActivities(intent, 0);
	}
	/**
	 * Shared WeChat API instance. CreateShare creates and registers it, and WechartFriends uses
	 * it, so CreateShare must run first.
	 */
	public static IWXAPI api;

	private static void CreateShare(String title, String content,
									Activity activity, Map<String, ResolveInfo> appInfom,
									String[] items, int item) {

		ResolveInfo appInfo = appInfom.get(items[item]);


		// The WeChat API is recreated and registered on every share, whichever target was picked.
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		// 用于建立连接和请求与应用签名匹配的id
		api.registerApp("YOUR_WECHAT_APP_ID");

		// Labels are matched to the SDK path: chat session (type 2), timeline (type 1), QQ, or
		// Weibo.
		if (items[item].equals("微信")) {
			WechartFriends(2, "我正在用示例应用找服务，你们还不快加入！", activity);
		} else if (items[item].equals("朋友圈")) {
			WechartFriends(1, "我正在用示例应用找服务，你们还不快加入！", activity);
		} else if (items[item].equals("QQ")) {
			initQQShareContent("我正在用示例应用找服务，你们还不快加入！", activity);
		} else if (items[item].equals("微博")) {

			// The Weibo API is created per share. When the client is not installed, a download
			// listener is registered that toasts on cancel, and the share attempt continues.
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity,
					"YOUR_WEIBO_APP_KEY");
			if (!mWeiboShareAPI.isWeiboAppInstalled()) {
				mWeiboShareAPI
						.registerWeiboDownloadListener(new IWeiboDownloadListener() {

							@Override
							public void onCancel() {
								Toast.makeText(activity, "取消下载",
										Toast.LENGTH_SHORT).show();
							}
						});


			}
			ShareSinaWeibo(activity);

		} else {
			// For other labels, a send intent goes to the exact component the user picked, with
			// the content as text.
			try {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setComponent(new ComponentName(
						appInfo.activityInfo.packageName,
						appInfo.activityInfo.name));
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_TEXT, content);
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(shareIntent);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds a webpage message linking to a register page with the logged-in account id, or with
	 * an empty id when no login is stored.
	 */
	protected static void WechartFriends(int type, String text,
										 Activity mActivity) {

		LoginParserBean lpb = getLoginParserBean(mActivity);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.share.example/go/register.php?puid="
				+ (lpb != null ? lpb.getUser()
				.getAccountid() : "");
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "示例应用";
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// type 1 posts to the timeline; any other value sends to a chat session.
		req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * Makes the transaction tag unique per call by appending the current time in milliseconds to
	 * the type.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	// 腾讯QQ
	private static Tencent mTencent;
	private static QQShare mQQShare;
	private static String mAppid;
	/**
	 * Stays 0 in the shown code and is sent as the cflag share parameter.
	 */
	private static int mExtarFlag = 0;
	/**
	 * Sent as req_type. The title, target URL and summary are added only when it differs from 5,
	 * and the cancel toast checks the same value.
	 */
	private static int shareType = 1;
	private static String id;



	/**
	 * Sets up the QQ auth and Tencent instances from the configured app id, fills the share
	 * bundle, and hands it to QQShare.
	 */
	protected static void initQQShareContent(final String sharecontent,
											 Activity activity) {
		Context context = activity;
		Context ctxContext = context.getApplicationContext();
		LoginParserBean lpb = getLoginParserBean(activity);

		mAppid = AppConstants.APP_ID;
		// The auth instance is stored in Util.mQQAuth and then supplies the token for the QQShare
		// object created below.
		Util.mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, activity);
		final Bundle params = new Bundle();
		if (shareType != 5) {
			params.putString("title", "示例应用");
			params.putString("targetUrl",
					"http://www.share.example/go/register.php?puid="
							+ (lpb != null ? lpb.getUser()
							.getAccountid() : ""));
			params.putString("summary", sharecontent);
		}

		params.putString("appName", "");
		params.putInt("req_type", shareType);
		params.putInt("cflag", mExtarFlag);
		// mQQShare must be set before QQShare runs; QQShare skips sharing while it is null.
		mQQShare = new QQShare(activity, Util.mQQAuth.getQQToken());
		QQShare(params, activity);

	}

	// 腾讯
	protected static void QQShare(final Bundle params, final Activity activity) {
		final Context context = activity;
		// The share call is posted to the SDK's main-thread handler, so it runs on the UI thread
		// even if this method is called from elsewhere.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mQQShare != null) {

					mQQShare.shareToQQ(activity, params, new IUiListener() {
						@Override
						public void onComplete(Object response) {
							// After a completed share, the account id of the stored login is
							// reported to the server through ShareResult; nothing is reported
							// without a login.
							LoginParserBean lpb = getLoginParserBean(context);
							if (lpb != null) {
								id = lpb.getUser().getAccountid();
								ShareResult(id, context);
							}
						}

						@Override
						public void onError(UiError e) {
							Toast toast = Toast.makeText(context, "分享错误",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}

						@Override
						public void onCancel() {
							if (shareType != 5) {
								Toast toast = Toast.makeText(context, "取消分享",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();

							}
						}
					});
				}
			}
		});
	}

	/**
	 * Weibo API created by CreateShare and used by ShareSinaWeibo and the send methods, which need
	 * it to be non-null.
	 */
	public static IWeiboShareAPI mWeiboShareAPI;

	/**
	 * checkEnvironment(true) throws WeiboShareException when the environment is not usable. The
	 * exception's message is shown as a long toast.
	 */
	protected static void ShareSinaWeibo(Activity activity) {

		try {

			if (mWeiboShareAPI.checkEnvironment(true)) {

				mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端
				boolean hasText = true;
				boolean hasImage = false;
				boolean hasWebpage = false;
				boolean hasMusic = false;
				boolean hasVideo = false;
				boolean hasVoice = false;

				sendMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo,
						hasVoice, activity);

			}

		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Nothing is sent when the installed client does not support the share API.
	 */
	private static void sendMessage(boolean hasText, boolean hasImage,
									boolean hasWebpage, boolean hasMusic, boolean hasVideo,
									boolean hasVoice, Activity activity) {
		// 初始化微博的分享消息
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
			// Clients reporting a support level of at least 10351 get the multi-message request;
			// older ones get the single-message form.
			if (supportApi >= 10351) {

				sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic,
						hasVideo, hasVoice, activity);

			} else {
				sendSingleMessage(hasText, hasImage, hasWebpage, hasMusic,
						hasVideo, activity);
			}
		}
	}

	/**
	 * The single-message form carries one media object, so only the text object is attached here.
	 */
	private static void sendSingleMessage(boolean hasText, boolean hasImage,
										  boolean hasWebpage, boolean hasMusic, boolean hasVideo,
										  Activity activity) {

		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		if (hasText) {
			weiboMessage.mediaObject = getTextObj(activity);
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		mWeiboShareAPI.sendRequest(request);

	}

	/**
	 * The multi-message form has a separate text slot, which receives the same text object.
	 */
	private static void sendMultiMessage(boolean hasText, boolean hasImage,
										 boolean hasWebpage, boolean hasMusic, boolean hasVideo,
										 boolean hasVoice, Activity activity) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		if (hasText) {
			weiboMessage.textObject = getTextObj(activity);
		}
		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		mWeiboShareAPI.sendRequest(request);

	}

	/**
	 * 创建文本消息对象。
	 *
	 * @return 文本消息对象。
	 */
	private static TextObject getTextObj(Activity activty) {

		// The share text ends with the register link, so the link is included even if the client
		// ignores actionUrl.
		LoginParserBean lpb = getLoginParserBean(activty);
		TextObject textObject = new TextObject();
		textObject.text = "我正在用示例应用找服务，你们还不快加入！";


		textObject.actionUrl =
				"http://www.share.example/go/register.php?puid="
						+ (lpb != null ? lpb.getUser()
						.getAccountid() : "");
		textObject.text = textObject.text + textObject.actionUrl;

		return textObject;
	}

	/**
	 * Sends id under the questionid key. The QQ share callback passes the account id here. The
	 * server's message, or a network error, is shown as a toast.
	 */
	public static void ShareResult(String id, final Context context) {
		RequestBean bean = new RequestBean();

		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("questionid", id);

		bean.setRequestDataMap(map);
		bean.setContext(context);
		// 4:简单数据请求类型(一般网络请求类型)
		bean.setHttpType(4);
		// 是否需要加密传递 是(true) 否(false)
		bean.setNeedEncrypting(false);
		// 接口地址
		bean.setRequestUrl("ShareTask");
		bean.setParseClass(BaseParserBean.class);

		ServerDataManager dimanager = new ServerDataManager(context,
				context.getResources().getString(R.string.task), null, null);
		dimanager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
			@Override
			public void processData(int paramInt1, BaseParserBean paramT,
									String paramString) {

				// 数据请求成功
				if (paramT != null) {

					Toast toast = Toast.makeText(context, paramT.getMessage(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}
				// 请求失败的提示信息
				else {
					Toast toast = Toast.makeText(context,
							context.getResources().getString(
									R.string.net_not_connect),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}

			}
		}, false);

	}
	/**
	 * Only the receiver from the latest registBroadcast call is held.
	 */
	public static BroadcastReceiver myReceiver;
	private static SphygTrendFragment sphyg_trend;
	public static MySphygHomeActivity activity_home;
	public static MySphygTrendRecordActivity activity_home_trend;
	/**
	 * Context used by the chart helpers to resolve colours. Each chart entry point assigns it
	 * before building data, and registBroadcast also assigns it.
	 */
	public static Context sphyg_context;

	private static MySphygTrendRecordActivity sphyg_activity;

	private static SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek sphyg_list_trend;

	/**
	 * Charts the first user's last-week readings. arg1 must contain at least one list item. The
	 * view is read from the static SphygHomeOneFragment.view.
	 */
	public static void sphyg_chart(SphygHomeOneFragment one, Activity activity, SphygMoManNoMeterUserListBean arg1) {
		sphyg_context = activity;
		// Must be assigned before makeLineData, which reads the readings from this static field
		// rather than from a parameter.
		sphyg_list = arg1.getList().get(0);
		LineChart chart = (LineChart) SphygHomeOneFragment.view.findViewById(R.id.chart);
		// An empty list hides the chart and leaves its previous data in place.
		if (sphyg_list.getLast_week().getLastlist().size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			LineData mLineData = makeLineData(sphyg_list.getLast_week().getLastlist().size());
			setChartStyle(chart, mLineData, sphyg_context.getResources().getColor(R.color.blue));
		}
	}

	/**
	 * Same flow as sphyg_chart for the male page, with a white chart background and the chart
	 * found through the fragment's view field.
	 */
	public static void Male_Sphyg_Char(MaleSphygHomeFragment one, Activity activity, SphygMoManNoMeterUserListBean arg1) {
		sphyg_context = activity;
		sphyg_list = arg1.getList().get(0);
		LineChart chart = (LineChart) one.view.findViewById(R.id.chart);
		if (sphyg_list.getLast_week().getLastlist().size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			LineData mLineData = makeLineData(sphyg_list.getLast_week().getLastlist().size());
			setChartStyle(chart, mLineData, sphyg_context.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Identical to the male version, including the white background.
	 */
	public static void Female_Sphyg_Char(FemalSphygHomeFragment one, Activity activity, SphygMoManNoMeterUserListBean arg1) {
		sphyg_context = activity;
		sphyg_list = arg1.getList().get(0);
		LineChart chart = (LineChart) one.view.findViewById(R.id.chart);
		if (sphyg_list.getLast_week().getLastlist().size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			LineData mLineData = makeLineData(sphyg_list.getLast_week().getLastlist().size());
			setChartStyle(chart, mLineData, sphyg_context.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Charts the trend fragment's data. sphyg_list_trend and sphyg_trend are assigned first,
	 * because makeLineDataSecond and setChartStyleSecond read them.
	 */
	public static void sphyg_chart(SphygTrendFragment trend, Activity activity, SphygMoManNoMeterUserListBean arg1) {
		sphyg_context = activity;
		sphyg_activity = (MySphygTrendRecordActivity) activity;
		sphyg_list_trend = arg1.getData();
		sphyg_trend = trend;
		LineChart chart = (LineChart) SphygTrendFragment.view.findViewById(R.id.chart);
		if (sphyg_list_trend.getLastlist().size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			// Made visible again explicitly, since an earlier empty result may have hidden the
			// chart.
			chart.setVisibility(View.VISIBLE);
			LineData mLineData = makeLineDataSecond(sphyg_list_trend.getLastlist().size());
			setChartStyleSecond(chart, mLineData, sphyg_context.getResources().getColor(R.color.blue));
		}
	}

	/**
	 * Same as the first-user chart, but uses the second list item, so arg1 must contain at least
	 * two.
	 */
	public static void sphyg_chart(SphygHomeSecondFragment second, Activity activity, SphygMoManNoMeterUserListBean arg1) {
		sphyg_context = activity;
		sphyg_list = arg1.getList().get(1);
		LineChart chart = (LineChart) SphygHomeSecondFragment.view.findViewById(R.id.chart);
		if (sphyg_list.getLast_week().getLastlist().size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			LineData mLineData = makeLineData(sphyg_list.getLast_week().getLastlist().size());
			setChartStyle(chart, mLineData, sphyg_context.getResources().getColor(R.color.blue));
		}
	}

	/**
	 * List item chosen by the latest chart call; makeLineData reads its last-week readings.
	 */
	private static SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem sphyg_list;

	/**
	 * Applies the shared chart style and the data; color becomes the chart background. Touch is on
	 * but dragging, scaling and pinch zoom are off, so the chart cannot be moved.
	 */
	private static void setChartStyle(LineChart mLineChart, LineData lineData, int color) {
		mLineChart.setDrawBorders(false);  //是否在折线图上添加边框
		//数据描述
		mLineChart.setDescription("最近7次记录");
		// 如果没有数据的时候，会显示这个，类似ListView的EmptyView
		mLineChart.setNoDataTextDescription("网络不通,请下拉刷新一下");
		// The grid background is white whatever color the caller passes for the chart background.
		mLineChart.setDrawGridBackground(true); //是否显示表格颜色
		mLineChart.setGridBackgroundColor(sphyg_context.getResources().getColor(R.color.white)); //表格的的颜色

		mLineChart.setTouchEnabled(true); //设置是否可以触摸
		mLineChart.setDragEnabled(false);// 是否可以拖拽
		mLineChart.setScaleEnabled(false);// 是否可以缩放

		mLineChart.setPinchZoom(false);

		YAxis rightAxis = mLineChart.getAxisRight();
		//设置图表右边的y轴禁用
		rightAxis.setEnabled(false);

		//X轴设置显示位置在底部  默认在上面
		mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		//设置x轴网格部显示
		mLineChart.getXAxis().setDrawGridLines(false);

		//背景色
		mLineChart.setBackgroundColor(color);

		// Data is attached before the legend is configured and the animation starts, so both apply
		// to these data sets.
		mLineChart.setData(lineData);

		//设置图例
		Legend mLegend = mLineChart.getLegend();

		//设置图例的形状
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		// A form size of 0 leaves the legend with no visible shape.
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		//设置图例的大小
		mLegend.setFormSize(0);
		//颜色
		mLegend.setTextColor(sphyg_context.getResources().getColor(R.color.blue));

		//设置显示动画
		mLineChart.animateX(3000); // 立即执行的动画,x轴
	}

	/**
	 * Style used by the trend chart, with white x-axis labels and black legend text. It needs
	 * sphyg_trend to be set, since its view is measured below.
	 */
	private static void setChartStyleSecond(LineChart mLineChart, LineData lineData, int color) {
		mLineChart.setDrawBorders(false);  //是否在折线图上添加边框
		//数据描述
		mLineChart.setDescription("");
		// 如果没有数据的时候，会显示这个，类似ListView的EmptyView
		mLineChart.setNoDataTextDescription("如果传给MPAndroidChart的数据为空，那么你将看到这段文字。@Sample User");
		mLineChart.setDrawGridBackground(true); //是否显示表格颜色
		mLineChart.setGridBackgroundColor(sphyg_context.getResources().getColor(R.color.white)); //表格的的颜色

		mLineChart.setTouchEnabled(true); //设置是否可以触摸
		mLineChart.setDragEnabled(false);// 是否可以拖拽
		mLineChart.setScaleEnabled(false);// 是否可以缩放

		mLineChart.setPinchZoom(false);

		YAxis rightAxis = mLineChart.getAxisRight();
		//设置图表右边的y轴禁用
		rightAxis.setEnabled(false);

		//X轴设置显示位置在底部  默认在上面
		mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		mLineChart.getXAxis().setTextColor(Color.WHITE);
		mLineChart.getRendererLeftYAxis().computeAxis(40, 160);
		Canvas canvas = new Canvas();
		String testString = "测试：gafaeh:1234";
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(3);
		mPaint.setTextSize(40);
		mPaint.setColor(Color.RED);

		mPaint.setTextAlign(Paint.Align.LEFT);
		Rect bounds = new Rect();
		mPaint.getTextBounds(testString, 0, testString.length(), bounds);
		Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		int baseline = (sphyg_trend.view.getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

		canvas.drawText(testString, sphyg_trend.view.getMeasuredWidth() / 2 - bounds.width() / 2, baseline, mPaint);
		mLineChart.getRendererLeftYAxis().renderAxisLabels(canvas);
		//设置x轴网格部显示
		mLineChart.getXAxis().setDrawGridLines(false);

		mLineChart.setBackgroundColor(color);

		mLineChart.setData(lineData);

		//设置图例
		Legend mLegend = mLineChart.getLegend();

		//设置图例的形状
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		//设置图例的大小
		mLegend.setFormSize(0);
		//颜色
		mLegend.setTextColor(sphyg_context.getResources().getColor(R.color.black));

		//设置显示动画
		mLineChart.animateX(2000); // 立即执行的动画,x轴

	}

	/**
	 * Builds the trend chart data. count must be at most 7 because labels come from a seven-entry
	 * weekday list, and at most the size of sphyg_list_trend's list.
	 */
	private static LineData makeLineDataSecond(int count) {
		List<String> list = new ArrayList<>();
		list.add("一");
		list.add("二");
		list.add("三");
		list.add("四");
		list.add("五");
		list.add("六");
		list.add("日");
		ArrayList<String> x = new ArrayList<>();
		// Example: count 3 gives the labels for Monday, Tuesday and Wednesday.
		for (int i = 0; i < count; i++) {
			//循环获取x轴的值
			x.add(list.get(i));
		}

		//Y轴的数值
		ArrayList<Entry> y = new ArrayList<>();
		// The first series holds diastolic readings and the second systolic ones, both parsed with
		// Float.parseFloat, which throws on non-numeric strings.
		for (int i = 0; i < count; i++) {
			float val = Float.parseFloat(sphyg_list_trend.getLastlist().get(i).getDiastolic_pressure());

			// The second argument is the x index, so entry i lines up with label i.
			Entry entry = new Entry(val, i);
			y.add(entry);
		}
		LineDataSet mLineDataSet = new LineDataSet(y, "");


		ArrayList<Entry> y1 = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			float val = Float.parseFloat(sphyg_list_trend.getLastlist().get(i).getSystolic_pressure());
			Entry entry = new Entry(val, i);
			y1.add(entry);
		}
		LineDataSet mLineDataSet2 = new LineDataSet(y1, "");


		// Both lines get the same width, circle size and black colour, so the two series are told
		// apart only by their values.
		mLineDataSet.setLineWidth(2);
		mLineDataSet2.setLineWidth(2);
		mLineDataSet.setCircleSize(5);

		mLineDataSet2.setCircleSize(5);
		mLineDataSet.setColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet2.setColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet.setCircleColor(sphyg_context.getResources().getColor(R.color.black));
		mLineDataSet2.setCircleColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet.setDrawHighlightIndicators(false);
		mLineDataSet2.setDrawHighlightIndicators(false);

		mLineDataSet.setValueTextSize(10);
		mLineDataSet2.setValueTextSize(10);
		mLineDataSet.setValueTextColor(sphyg_context.getResources().getColor(R.color.black));
		mLineDataSet2.setValueTextColor(sphyg_context.getResources().getColor(R.color.black));

		// Point labels are truncated toward zero. Example: 120.9 is shown as "120".
		mLineDataSet.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

				int n = (int) value;
				String s = n + "";
				return s;
			}
		});
		mLineDataSet2.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

				int n = (int) value;
				String s = n + "";
				return s;
			}
		});

		ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
		mLineDataSets.add(mLineDataSet);
		mLineDataSets.add(mLineDataSet2);
		// The label list and both data sets have count entries each, which keeps the x indexes in
		// range.
		LineData mLineData = new LineData(x, mLineDataSets);
		return mLineData;
	}

	/**
	 * Like makeLineDataSecond, but the x labels are blank and the readings come from sphyg_list's
	 * last week, so any count up to that list's size works.
	 */
	private static LineData makeLineData(int count) {
		ArrayList<String> x = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			//循环获取x轴的值
			x.add("");
		}

		//Y轴的数值
		ArrayList<Entry> y = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Index i follows the server order of the last-week list, and the same index is used
			// for the systolic series below.
			float val = Float.parseFloat(sphyg_list.getLast_week().getLastlist().get(i).getDiastolic_pressure());

			Entry entry = new Entry(val, i);
			y.add(entry);
		}
		LineDataSet mLineDataSet = new LineDataSet(y, "");

		ArrayList<Entry> y1 = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			float val = Float.parseFloat(sphyg_list.getLast_week().getLastlist().get(i).getSystolic_pressure());
			Entry entry = new Entry(val, i);
			y1.add(entry);
		}
		LineDataSet mLineDataSet2 = new LineDataSet(y1, "");


		mLineDataSet.setLineWidth(2);
		mLineDataSet2.setLineWidth(2);
		mLineDataSet.setCircleSize(3);

		mLineDataSet2.setCircleSize(3);
		mLineDataSet.setColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet2.setColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet.setCircleColor(sphyg_context.getResources().getColor(R.color.black));
		mLineDataSet2.setCircleColor(sphyg_context.getResources().getColor(R.color.black));

		mLineDataSet.setDrawHighlightIndicators(false);
		mLineDataSet2.setDrawHighlightIndicators(false);

		mLineDataSet.setValueTextSize(10);
		mLineDataSet2.setValueTextSize(10);
		mLineDataSet.setValueTextColor(sphyg_context.getResources().getColor(R.color.black));
		mLineDataSet2.setValueTextColor(sphyg_context.getResources().getColor(R.color.black));

		//折线上的数值显示为整数
		mLineDataSet.setValueFormatter(new ValueFormatter() {
			// Integer-only point labels, as in the trend chart.
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

				int n = (int) value;
				String s = n + "";
				return s;
			}
		});
		mLineDataSet2.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

				int n = (int) value;
				String s = n + "";
				return s;
			}
		});

		ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
		mLineDataSets.add(mLineDataSet);
		mLineDataSets.add(mLineDataSet2);
		// Two data sets are returned: diastolic first, systolic second.
		LineData mLineData = new LineData(x, mLineDataSets);
		return mLineData;
	}

	//保存当前页信息
	public static void saveData(Context context,String a){
		// Stores a single status string in the config preference file; commit writes it
		// synchronously.
		SharedPreferences preferences = context.getSharedPreferences("config",context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("status",a);
		editor.commit();
	}

	//读取保存的卡项订单列表
	public static List<Map<String,Object>> getArrayList( Context context, String name){


		// Reads a JSON array from the list_cardorder preference file under key name. A missing
		// entry yields "", which fails to parse, so an empty list is returned.
		List<Map<String,Object>> datas = new ArrayList<>();
		SharedPreferences prefs = context.getSharedPreferences("list_cardorder", context.MODE_PRIVATE);
		String result = prefs.getString(name, "");
		try {
			// On a parse error midway, the items already converted are kept and returned.
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject itemObject = array.getJSONObject(i);
				Map<String, Object> itemMap = new HashMap<String, Object>();
				JSONArray nameArray = itemObject.names();
				if (nameArray != null) {
					for (int j = 0; j < nameArray.length(); j++) {
						String key = nameArray.getString(j);
						// getString turns every value into text. Example: a stored number 3 comes
						// back as "3".
						String value = itemObject.getString(key);
						itemMap.put(key, value);
					}
				}
				datas.add(itemMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}
	//保存list_cardorder
	public static void PreservationArrayList(Context context, List<Map<String, Object>> list){
		// Serialises each map as a JSON object. An entry whose value JSONObject rejects is skipped
		// and the rest are kept.
		JSONArray mJsonArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> itemMap = list.get(i);
			Iterator<Map.Entry<String, Object>> iterator = itemMap.entrySet().iterator();
			JSONObject object = new JSONObject();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				try {
					object.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mJsonArray.put(object);
		}
		// Always written under the key list_cardorder, so getArrayList reads it back only when
		// called with that name.
		SharedPreferences sp = context.getSharedPreferences("list_cardorder", context.MODE_PRIVATE);
		// 步骤2：实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = sp.edit();
		// 步骤3：将获取过来的值放入文件
		editor.putString("list_cardorder", mJsonArray.toString());
		// 步骤4：提交
		editor.commit();
		Log.i("ok", "存储成功");
	}

	/**
	 * Collects the list_cardorder entries whose sspid is a key with a non-null value in any
	 * value_cardorder map.
	 */
	public static List<CardOrderBean.CardOrder.SonsOrder.Servers> getSspid(){


		// A new list replaces the static field on every call.
		sspid = new ArrayList<CardOrderBean.CardOrder.SonsOrder.Servers>();

		// Results are grouped by order map, and each map's matches come in reverse list order.
		// Example: maps [{a}] and servers [A(a), B(b), C(a)] give [C, A]. A server matched by two
		// maps is added twice.
		for (int i = 0; i < value_cardorder.size(); i++){
			for (int j=list_cardorder.size()-1; j >= 0; j--){
				if(value_cardorder.get(i).get(list_cardorder.get(j).getSspid())!= null) {
					CardOrderBean.CardOrder.SonsOrder.Servers servers = list_cardorder.get(j);
					sspid.add(servers);
				}
			}
		}
		return sspid;
	}

	/**
	 * Downloads and decodes an image with a blocking HTTP connection. The platform forbids network
	 * I/O on the main thread, so this must run on a background thread. Returns null when the
	 * connection or decoding fails.
	 */
	public static Bitmap getdrawable(String url){
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			// The connection uses input only, without a request body, and decodeStream returns
			// null for data it cannot decode.
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
