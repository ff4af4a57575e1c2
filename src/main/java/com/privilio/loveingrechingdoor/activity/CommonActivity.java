/*
 * Runs several account-related screens in one activity and picks which one from the integer
 * "KEY_FROM" extra: password or SMS-code login, account settings, a three-tab favourites pager and
 * a paged system-message list. initView stores that code in from and sets the matching layout, and
 * initData then reads from to wire up the views, so initView has to run first. Every server call
 * follows one pattern: fill a LinkedHashMap of parameters, name the endpoint and parse class on a
 * RequestBean, and hand it to a ServerDataManager whose DataCallback updates the UI. Child screens
 * report back through onActivityResult, keyed by request code. Paging state (pageNum, total, list)
 * and login state live in fields and in Utility statics.
 */
package com.privilio.loveingrechingdoor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.MainSpecialsBean;
import com.privilio.loveingrechingdoor.domain.MyRequestDetail;
import com.privilio.loveingrechingdoor.domain.PersonInfo;
import com.privilio.loveingrechingdoor.domain.ProductDetailInfo;
import com.privilio.loveingrechingdoor.domain.SystemMsgBean;
import com.privilio.loveingrechingdoor.fragments.ShangPinFragment;
import com.privilio.loveingrechingdoor.fragments.ShangpinFavFrament;
import com.privilio.loveingrechingdoor.fragments.TieziFragment;
import com.privilio.loveingrechingdoor.view.CustomViewPager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi")
@TargetApi(14)
public class CommonActivity extends BaseFragmentActivity {
	/**
	 * Created while the activity is being constructed, so it is bound to the main thread;
	 * uploadAvatar posts its pool-thread result through it to touch views.
	 */
	Handler handler = new Handler();
	boolean updateOk = false;
	/**
	 * Also serves as the page name given to FlowerCollector and as the log tag for LogTool.
	 */
	private final String TAG = "NetUtil";
	/**
	 * When non-null, it is cancelled and then destroyed in onDestroy, after super.onDestroy.
	 */
	private SpeechRecognizer mIat = null;
	/**
	 * Acts as the switch for page tracking: onResume and onPause report to FlowerCollector only
	 * while this is non-null.
	 */
	private RecognizerDialog mIatDialog = null;
	/**
	 * Starts true and is flipped by the agreement image; SMS-code login refuses to proceed while
	 * it is false.
	 */
	boolean b_agreement = true;
	/**
	 * Holds the number typed into the login field at the moment an SMS code was requested.
	 */
	public String phone = "";
	/**
	 * Sent with every sendsms request and reset to "" after any server reply, so a value placed
	 * here is used for at most one request.
	 */
	public String verification_code = "";
	protected String value;

	@Override
	protected void onResume() {
		// The calls are paired: resume and page start here, and page end then pause in onPause, in
		// the reverse order.
		if (null != mIatDialog) {
			FlowerCollector.onResume(this);
			FlowerCollector.onPageStart(TAG);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (null != mIatDialog) {
			FlowerCollector.onPageEnd(TAG);
			FlowerCollector.onPause(this);
		}
		super.onPause();
	}

	/**
	 * Left empty because each view in this class gets its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Chooses which image slot a request-3657 result fills; only the value 1 is handled.
	 */
	protected int img_lay;
	private ProductDetailInfo productBean;
	protected List<Map<String, Object>> listems;
	/**
	 * Page count of the system-message list, parsed from the server's "nums" after each non-empty
	 * page, and compared with pageNum before loading the next page.
	 */
	protected Integer total;
	protected List<MainSpecialsBean.SpecialItem> specialitem;
	/**
	 * The one list instance handed to the adapter; it is cleared in place and refilled so the
	 * adapter's reference stays valid, and notifyDataSetChanged must follow each change.
	 */
	protected List<SystemMsgBean.SystemMsgInfoBean> list = new ArrayList<>();
	private PullToRefreshListView mPullRefreshListView;
	private CommonAdapter mAdapter;
	/**
	 * Zero-based page index sent as "pageNum" to GetSystemMessages.
	 */
	private int pageNum;
	/**
	 * Screen code from the "KEY_FROM" extra, or -1 when the extra is missing, in which case no
	 * layout is set.
	 */
	private int from;
	/**
	 * Latest system-message response, read by fillSystemIfo to label the title-bar button.
	 */
	protected SystemMsgBean sMsgBean;
	/**
	 * Shared between onActivityResult, which decodes the picked image into it, and the upload
	 * callback, which shows it rounded.
	 */
	private Bitmap bitmap;
	private CustomViewPager cmPager;
	private Thread apThread;

	@Override
	protected void initView() {
		// Code to layout: 0 login, 21 regist_step1, 16 account, 17 myaccount, 19 myfavourite, 20
		// sysinfo, 73 to_login.
		from = getIntent().getIntExtra("KEY_FROM", -1);
		switch (from) {
		case 0:
			setContentView(R.layout.login);
			break;
		case 21:
			setContentView(R.layout.regist_step1);
			break;
		case 16:
			setContentView(R.layout.account);
			break;
		case 17:
			setContentView(R.layout.myaccount);
			break;
		case 19:
			setContentView(R.layout.myfavourite);
			break;
		case 20:
			setContentView(R.layout.sysinfo);
			break;
		case 73:
			setContentView(R.layout.to_login);
			break;
		}
	}

	@Override
	protected void initData() {
		// Only codes 0, 16, 19 and 20 get wiring; 21, 17 and 73 show their layout with nothing set
		// up here.
		switch (from) {
		case 0:
			initLogin();
			break;
		case 16:
			initAccountUI();
			break;
		case 19:
			initFav();
			break;
		case 20:
			initSystemInfo();
			break;
		}
	}

	/**
	 * An empty nickname or gender means "leave that field alone" on the screen: after a reply with
	 * code "0", only views whose new value is non-empty and whose view is non-null are updated.
	 * For example, changeUser("", "1", null, gender_tv) sends gender "1" and, on success, sets
	 * gender_tv to 男. The server message is toasted for any non-null reply.
	 */
	protected void changeUser(final String nickname, final String gender, final TextView nn_tv, final TextView gd_tv) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("nickname", nickname); // 昵称
			map.put("gender", gender); // 性别 0女 1男
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			// A relative endpoint name, resolved against the host_url string given to the
			// ServerDataManager below.
			bean.setRequestUrl("ChangeUser");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean item, String error) {
					// A null item ends the callback without any feedback to the user.
					if (item != null) {
						showToastShort(item.getMessage());
						if ("0".equals(item.getCode())) {
							if (!"".equals(nickname) && nn_tv != null) {
								nn_tv.setText(nickname);
							}
							if (!"".equals(gender) && gd_tv != null) {
								gd_tv.setText("1".equals(gender) ? "男" : "女");
							}
						}
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Wires the account screen: profile fields from the passed PersonInfo, nickname and gender
	 * editing, the app version, the avatar, logout, and links to the child screens.
	 */
	private void initAccountUI() {
		ImageButton iv_left = (ImageButton) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		AsmImageView head_img = (AsmImageView) findViewById(R.id.head_img);
		LinearLayout address_lay = (LinearLayout) findViewById(R.id.address_lay);
		LinearLayout myaccount_lay = (LinearLayout) findViewById(R.id.myaccount_lay);
		LinearLayout change_skin_lay = (LinearLayout) findViewById(R.id.change_skin_lay);
		LinearLayout UserAgreement_lay = (LinearLayout) findViewById(R.id.UserAgreement_lay);
		TextView login_out = (TextView) findViewById(R.id.login_out);
		// The logout text is shown only when the application holds a user; INVISIBLE keeps its
		// space in the layout.
		if (MyApplication.getInstance().getUser_2() != null) {
			login_out.setVisibility(View.VISIBLE);
		} else {
			login_out.setVisibility(View.INVISIBLE);
		}

		TextView version_tv = (TextView) findViewById(R.id.version_tv);

		// When the "KEY_OBJECT" extra is absent, the profile fields keep their layout text and the
		// nickname row gets no listener, but the gender row below still works.
		final PersonInfo personinfo = (PersonInfo) getIntent().getSerializableExtra("KEY_OBJECT");
		LinearLayout nickname_lay = (LinearLayout) findViewById(R.id.nickname_lay);
		LinearLayout gender_lay = (LinearLayout) findViewById(R.id.gender_lay);
		final TextView gender_tv = (TextView) findViewById(R.id.gender_tv);
		final TextView nickname_tv = (TextView) findViewById(R.id.nickname_tv);
		TextView phone_tv = (TextView) findViewById(R.id.phone_tv);
		String headImgurl = "";
		if (personinfo != null) {
			headImgurl = personinfo.getData().getAvatar();
			phone_tv.setText(personinfo.getData().getPhone());
			nickname_tv.setText(personinfo.getData().getNickname());
			gender_tv.setText("1".equals(personinfo.getData().getGender()) ? "男" : "女");
			nickname_lay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { // ModifyNickname
					// Editing is offered only when modifynickname is exactly "1"; any other value,
					// null included, shows the "already changed" toast.
					if (personinfo.getData().modifynickname != null && "1".equals(personinfo.getData().modifynickname)) {
						final EditText editText = new EditText(CommonActivity.this);
						new AlertDialog.Builder(CommonActivity.this).setView(editText).setMessage("请输入昵称（只能修改一次）").setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Passes an empty gender and a null gender view so that only the
								// nickname view can change on success.
								changeUser(editText.getText().toString(), "", nickname_tv, null);
							}
						}).setNegativeButton("返回", null).show();

					} else {
						showToastShort("您已经修改过昵称了");
					}
				}
			});
		}
		// Set up outside the PersonInfo check, so gender can be changed even without profile data.
		gender_lay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(CommonActivity.this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						changeUser("", "1", null, gender_tv);
					}
				}).setNegativeButton("女", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						changeUser("", "0", null, gender_tv);
					}
				}).show();
			}
		});
		// 获取当前版本号
		try {
			PackageManager pm = getPackageManager();
			if (pm != null) {
				// Looks up the version by the app's hard-coded package name; if that package is
				// not found the exception is swallowed and version_tv keeps its layout text.
				PackageInfo pinfo = pm.getPackageInfo("cn.pelsanor.asm", PackageManager.GET_CONFIGURATIONS);
				if (pinfo != null) {
					String versionName = pinfo.versionName;
					version_tv.setText("v" + versionName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (Utility.isNotNull(headImgurl)) {
			if (!headImgurl.startsWith("http://")) {
				headImgurl = getResources().getString(R.string.head).concat(headImgurl);
			}
		} else {
			headImgurl = "drawable://" + R.drawable.default_avatar;
		}
		Utility.loadImage(headImgurl, head_img);
		head_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 16 routes the picked image, sent back as a URI string in
				// "KEY_INFO", to the avatar branch of onActivityResult.
				startActivityForResult(new Intent(CommonActivity.this, DialogActivity.class).putExtra("KEY_FROM", 33).putExtra("KEY_TYPE", 1035), 16);
			}
		});
		login_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// handler3 and the value 2 are handed to the dialog; handler3 starts loginOut when
				// it receives a message whose what is 2.
				UtilDialog.dialogTwoBtnContextxixi(CommonActivity.this, "提示", "取消", "确定", "确定要退出当前账号", handler3, 2);
			}
		});
		myaccount_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 70: when the child returns RESULT_OK, onActivityResult passes
				// RESULT_OK up and closes this screen.
				startActivityForResult(new Intent(CommonActivity.this, CommonNextActivity.class).putExtra("KEY_FROM", 49), 70);
			}
		});
		change_skin_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CommonActivity.this, CommonNextActivity.class).putExtra("KEY_FROM", 52), 70);
			}
		});

		address_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CommonActivity.this, AddressList.class).putExtra("comefrom", "0")); // 收货地址，与“我的”里的入口相同
			}
		});
		UserAgreement_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CommonActivity.this, UserAgreementActivity.class));
			}
		});

	}

	/**
	 * Receives the logout dialog's message; any what other than 2 is ignored.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				loginOut();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only code "0" counts as success: the in-memory user and the saved login bean are cleared,
	 * Utility.loginpage is reset, this screen finishes and a fresh login screen (KEY_FROM 0) is
	 * opened. Any other code shows the server message, and a null reply does nothing.
	 */
	protected void loginOut() {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("logout");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean item, String error) {
					if (item != null) {
						if (item.getCode().equals("0")) {
							MyApplication.getInstance().setUser(null);
							Utility.setLoginParserBean(CommonActivity.this, null);
							Utility.loginpage = false;
							finish();
							startActivityForResult(new Intent(CommonActivity.this, CommonActivity.class).putExtra("KEY_FROM", 0), 16);
						} else {
							showToastShort(item.getMessage());
						}
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Hosts three fragments in a pager with swiping turned off, so only the tab texts change
	 * pages: fav_left shows page 0, fav_right page 1 and fav_shangpin page 2.
	 */
	private void initFav() {
		showBackBtn();
		LinearLayout ll_myfav = (LinearLayout) findViewById(R.id.ll_myfav);
		ll_myfav.setVisibility(View.VISIBLE);
		cmPager = (CustomViewPager) findViewById(R.id.pager);
		cmPager.setNoScroll(true);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new ShangPinFragment());
		fragmentList.add(new TieziFragment());
		fragmentList.add(new ShangpinFavFrament());
		cmPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		final TextView fav_left = (TextView) findViewById(R.id.fav_left);
		final TextView fav_right = (TextView) findViewById(R.id.fav_right);
		final TextView fav_shangpin = (TextView) findViewById(R.id.fav_shangpin);
		// Starts with the first tab selected, which matches the pager's initial page 0.
		fav_left.setSelected(true);
		fav_right.setSelected(false);
		fav_shangpin.setSelected(false);
		fav_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fav_left.setSelected(true);
				fav_right.setSelected(false);
				fav_shangpin.setSelected(false);
				fav_left.setBackgroundResource(R.drawable.white_title);
				fav_right.setBackgroundDrawable(null);
				fav_shangpin.setBackgroundDrawable(null);
				cmPager.setCurrentItem(0);
			}
		});
		fav_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fav_right.setSelected(true);
				fav_left.setSelected(false);
				fav_shangpin.setSelected(false);
				fav_right.setBackgroundResource(R.drawable.white_title);
				fav_left.setBackgroundDrawable(null);
				fav_shangpin.setBackgroundDrawable(null);
				cmPager.setCurrentItem(1);
			}
		});
		fav_shangpin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fav_shangpin.setSelected(true);
				fav_right.setSelected(false);
				fav_left.setSelected(false);
				fav_shangpin.setBackgroundResource(R.drawable.white_title);
				fav_left.setBackgroundDrawable(null);
				cmPager.setCurrentItem(2);
			}
		});
	}

	@Override
	protected void back() {
		finish();
	}

	/**
	 * Shows the plain notice icon when the unread count is "0" and the alternate icon for any
	 * other count.
	 */
	private void fillMessage(SystemMsgBean sMsgBean) {
		ImageView tv_change = (ImageView) findViewById(R.id.tv_change);
		if (sMsgBean.getNo_read_count().equals("0") && !sMsgBean.getNo_read_count().isEmpty()) {
			tv_change.setImageResource(R.drawable.notice);
		} else {
			tv_change.setImageResource(R.drawable.notice1_2x);
		}
	}

	/**
	 * Asks the server for the unread system-message count and hands any non-null reply to
	 * fillMessage.
	 */
	private void getMessage() {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setNeedEncrypting(false);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetSystemMessagesNoReadCount");
			bean.setParseClass(SystemMsgBean.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<SystemMsgBean>() {
				@Override
				public void processData(int status, SystemMsgBean item, String error) {
					if (item != null) {
						fillMessage(item);
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Runs after each loaded page. The title-bar text doubles as the state: "全部删除" (delete all)
	 * when the unread count is "0", otherwise "全部已读" (mark all read). A click runs the action that
	 * matches the current text and flips the text straight away, before the server answers.
	 */
	private void fillSystemIfo() {
		ImageButton ivleft = (ImageButton) findViewById(R.id.iv_left);
		ivleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// tv_right is looked up through the SMS library's R class, not the app's own.
		final TextView righttv = (TextView) findViewById(cn.smssdk.gui.R.id.tv_right);
		righttv.setVisibility(View.VISIBLE);
		String zeroCount = "0";
		if (sMsgBean.getNo_read_count().equals(zeroCount) && sMsgBean.getNo_read_count() != null) {
			righttv.setText("全部删除");
		} else {
			righttv.setText("全部已读");
		}
		righttv.setTextSize(16);
		righttv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (righttv.getText().equals("全部删除")) {
					deleteAllSystemMessages();
					righttv.setText("全部已读");
				} else if (righttv.getText().equals("全部已读")) {
					SetSystemMessagesAllRead();
					righttv.setText("全部删除");
				}
			}
		});
	}

	/**
	 * Requires a saved login bean; without one it only shows the to-login toast. It resets paging,
	 * empties the list, attaches refresh and paging listeners, creates a new adapter and loads
	 * page 0. The mark-read and delete-all replies call it again to rebuild the list from scratch.
	 */
	private void initSystemInfo() {
		if (Utility.getLoginParserBean(this) != null) {
			pageNum = 0;
			// Removing the list from itself empties it in place, keeping the instance the adapter
			// holds.
			list.removeAll(list);
			mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
			mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					// Labels the pull header with the current date and time in abbreviated form.
					String label = DateUtils.formatDateTime(CommonActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					// A pull-to-refresh starts over: page 0, empty list, then a type 0 load.
					pageNum = 0;
					list.removeAll(list);
					getSystemData(0);
				}
			});
			mAdapter = new CommonAdapter(this, 20);
			try {
				mAdapter.setContent(list);
				mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Paging starts only after something has loaded. With total 3: pageNum 0
						// fetches page 1, pageNum 1 fetches page 2, and at pageNum 2 the "已经到底了"
						// (reached the bottom) toast shows instead.
						if (list.size() > 0) {
							if (pageNum >= total - 1) {
								showToastShort("已经到底了");
							} else {
								pageNum++;
								getSystemData(1);
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			ListView actualListView = mPullRefreshListView.getRefreshableView();
			// Registers the inner ListView, not the pull wrapper, for context menus.
			this.registerForContextMenu(actualListView);

			actualListView.setAdapter(mAdapter);

			mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
			getSystemData(0);
		} else {
			showToastShort(getResources().getString(R.string.tologin));
		}
	}

	/**
	 * Any non-null reply is toasted and triggers a full reload through initSystemInfo; a null
	 * reply shows the network-error string.
	 */
	private void SetSystemMessagesAllRead() {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setNeedEncrypting(false);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("SetSystemMessagesAllRead");
			bean.setParseClass(MyRequestDetail.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<MyRequestDetail>() {
				@Override
				public void processData(int status, MyRequestDetail item, String error) {
					if (item != null) {
						showToastShort(item.getMessage());
						initSystemInfo();
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Same flow as SetSystemMessagesAllRead but for the delete-all endpoint: toast, then reload on
	 * any reply.
	 */
	private void deleteAllSystemMessages() {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setNeedEncrypting(false);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("deleteAllSystemMessages");
			bean.setParseClass(MyRequestDetail.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<MyRequestDetail>() {
				@Override
				public void processData(int status, MyRequestDetail item, String error) {
					if (item != null) {
						showToastShort(item.getMessage());
						initSystemInfo();
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * type 0 is a first load or refresh and inserts the page at the front of list; type 1 is "load
	 * more" and appends it. Replies that are null or have no data are ignored.
	 */
	private void getSystemData(final int type) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("pageNum", pageNum); // 页码
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetSystemMessages");
			bean.setParseClass(SystemMsgBean.class);
			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<SystemMsgBean>() {
				@Override
				public void processData(int status, SystemMsgBean item, String error) {
					if (item != null && item.getData() != null) {
						sMsgBean = item;
						fillSystemIfo();
						// Stops the pull spinner for any reply that carries data, including an
						// empty page.
						mPullRefreshListView.onRefreshComplete();
						if (type == 0) {
							if (item.getData().size() == 0) {
								showToastShort("亲，数据已经全部加载完成");
								// An empty first page resets pageNum to 0 and returns, leaving
								// total as it was.
								pageNum = 0;
								return;
							} else {
								list.addAll(0, item.getData());
								mAdapter.notifyDataSetChanged();
							}
						} else {
							if (item.getData().size() == 0) {
								showToastShort("亲，数据已经全部加载完成");
								// Undoes the increment from the last-item listener so the next
								// scroll asks for the same page again; for example, pageNum 2
								// comes back empty and goes back to 1.
								pageNum--;
								return;
							} else {
								list.addAll(item.getData());
								mAdapter.notifyDataSetChanged();
							}
						}
						// Reached only for non-empty pages, because both empty-page branches
						// return first.
						total = Integer.parseInt(item.getPages().getNums());
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	@Override
	protected void onDestroy() {
		// updateOk is raised before super.onDestroy; the recognizer is cancelled before it is
		// destroyed.
		if (apThread != null) {
			updateOk = true;
		}
		super.onDestroy();
		if (null != mIat) {
			mIat.cancel();
			mIat.destroy();
		}
	}

	/**
	 * Request code for the address picker, whose result carries "lat" and "lng" as doubles plus
	 * "address" and "city" strings.
	 */
	protected static final int REQUEST_CODE_ADDR = 201;
	protected String lat;
	protected String lon;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("uplad==》", "");
		if (requestCode == REQUEST_CODE_ADDR && resultCode == RESULT_OK && data != null) {
			EditText et_address = (EditText) findViewById(R.id.et_address);
			// Missing coordinates fall back to 0 and are stored as the text "0.0".
			lat = String.valueOf(data.getDoubleExtra("lat", 0));
			lon = String.valueOf(data.getDoubleExtra("lng", 0));
			String addr = data.getStringExtra("address");
			String city = data.getStringExtra("city");
			// Written to Utility statics so that updateposition can send them after a later login.
			Utility.City = city;
			Utility.Address = addr;
			Utility.Currentlat = lat;
			Utility.Currentlon = lon;
			// City and address are joined with no separator.
			et_address.setText(Utility.City + Utility.Address);
		}
		// Passes a child's success up to this activity's caller and closes.
		if (requestCode == 70 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			back();
		}
		// Registration (31) and forgot password (30) both return "phone" and "pwd"; the login
		// request starts first and the phone is put in the login field while it runs.
		if (requestCode == 31 && resultCode == RESULT_OK) {
			// 登陆
			String phone = data.getStringExtra("phone");
			String pwd = data.getStringExtra("pwd");
			login(phone, pwd);
			if (Utility.isNotNull(phone)) {
				EditText user_name_ed = (EditText) findViewById(R.id.user_name_ed);
				if (user_name_ed != null) {
					user_name_ed.setText(phone);
					// Moves the cursor to the end of the prefilled number.
					user_name_ed.setSelection(user_name_ed.getText().toString().length());
				}
			}
		}
		if (requestCode == 30 && resultCode == RESULT_OK) {
			// 登陆
			String phone = data.getStringExtra("phone");
			String pwd = data.getStringExtra("pwd");
			login(phone, pwd);
			if (Utility.isNotNull(phone)) {
				EditText user_name_ed = (EditText) findViewById(R.id.user_name_ed);
				if (user_name_ed != null) {
					user_name_ed.setText(phone);
					user_name_ed.setSelection(user_name_ed.getText().toString().length());
				}
			}
		}
		// Avatar change: the picked image is decoded from the "KEY_INFO" URI; a null bitmap
		// returns before anything is stored or uploaded, otherwise it is written to the SD card as
		// "1.png" and uploadAvatar sends it.
		if (requestCode == 16 && resultCode == RESULT_OK) {
			// 修改头像
			try {
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(data.getStringExtra("KEY_INFO"))));// 显得到bitmap图片
				if (bitmap == null) {
					return;
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			ImageUtil.storeInSD(bitmap, "1.png");
			uploadAvatar();
		}
		// Picked-image result for a photo slot: the URI is added to imgLists, the image is
		// decoded, and slot 1 shows it with a delete button that puts the placeholder back.
		if (requestCode == 3657 && resultCode == RESULT_OK) {
			ImageView img1 = (ImageView) findViewById(R.id.img1);
			final ImageView delimg1 = (ImageView) findViewById(R.id.delimg1);
			imgLists.add(data.getStringExtra("KEY_INFO"));
			try {
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(data.getStringExtra("KEY_INFO"))));// 显得到bitmap图片
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (img_lay == 1) {
				delimg1.setVisibility(View.VISIBLE);
				img1.setImageBitmap(bitmap);
				ImageUtil.storeInSD(bitmap, "1.png");
				delimg1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears the stored upload file for this slot, then restores the
						// placeholder image and hides the delete button.
						CommonNetUtil.delfileName(0);
						img1.setImageResource(R.drawable.public_update);
						delimg1.setVisibility(View.INVISIBLE);
					}
				});
			}
		} else {
			// Codes 64, 63 and 73 pass the child's data on to this activity's caller and close.
			if (requestCode == 64 && resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				back();
			}
			if (requestCode == 63 && resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				back();
			}
			if (requestCode == 73 && resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				back();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private List<String> imgList = new ArrayList<String>();
	/**
	 * URIs of images picked through request 3657.
	 */
	private List<String> imgLists = new ArrayList<String>();
	/**
	 * One-second countdown for the SMS button. getSms sets seconds to 59 and sends message 0 at
	 * once; each message shows seconds, decrements it and reschedules while it is still positive.
	 * The text goes 59, 58 ... 2, then on the tick that shows 1 it reaches 0 and is replaced
	 * straight away by "获取验证码", and the button becomes clickable again.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			TextView btn_identifying_code = (TextView) findViewById(R.id.btn_identifying_code);
			btn_identifying_code.setText(seconds + "");
			seconds--;
			if (seconds > 0) {
				btn_identifying_code.setClickable(false);
				// Dropping any pending tick before sending the next keeps a single countdown
				// running.
				handler2.removeMessages(0);
				handler2.sendEmptyMessageDelayed(0, 1000);
			} else {
				btn_identifying_code.setClickable(true);
				btn_identifying_code.setText("获取验证码");
			}
		}
	};
	/**
	 * Remaining countdown seconds; a value of 0 or below ends the countdown on the next tick.
	 */
	protected int seconds;

	// 上传头像
	private void uploadAvatar() {
		// Runs on a ThreadPoolManager thread. Unlike the other requests, the bean holds the full
		// URL (host_url plus "updateavatar") and the session cookie "cname=cvalue" is set from the
		// saved login bean first; without a saved login, the resulting exception is caught and
		// printed. Repaly sends the upload under the field name "avatar", and a non-null reply is
		// posted to the main-thread handler to update the head image, toast, delete the upload
		// file and refresh the index screen.
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
					bean.setRequestDataMap(params);
					bean.setContext(CommonActivity.this);
					bean.setRequestUrl(getResources().getString(R.string.host_url) + "updateavatar");
					bean.setParseClass(BaseParserBean.class);
					CommonNetUtil.setCookie(Utility.getLoginParserBean(CommonActivity.this).getCname() + "=" + Utility.getLoginParserBean(CommonActivity.this).getCvalue());
					CommonNetUtil.Repaly(bean, new DataBack() {
						@Override
						public void getdataBack(final Object obj) {
							if (obj != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										ImageView head_img = (ImageView) findViewById(R.id.head_img);
										head_img.setImageBitmap(Utility.toRoundBitmap(bitmap));
										BaseParserBean bean = (BaseParserBean) obj;
										showToastShort(bean.getMessage());
										CommonNetUtil.delUploadImage();
										if (IndexActivity.getInstance() != null) {
											IndexActivity.getInstance().setRefreshData();
										}
									}
								});
							}
						}
					}, new String[] { "avatar" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sets up both login modes. The layout starts in password mode (ll_1); login_switchover flips
	 * between that and SMS-code mode (ll_2), and login_btn picks the request by checking whether
	 * ll_1 is visible.
	 */
	private void initLogin() {
		ImageButton login_back = (ImageButton) findViewById(R.id.login_back);
		login_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks the index screen to refresh before leaving, as the hardware back key does
				// in onKeyDown.
				if (IndexActivity.getInstance() != null) {
					IndexActivity.getInstance().setRefreshData();
				}
				finish();
			}
		});
		final LinearLayout ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		final LinearLayout ll_2 = (LinearLayout) findViewById(R.id.ll_2);
		final EditText user_name_ed = (EditText) findViewById(R.id.user_name_ed);
		final EditText user_psw_ed = (EditText) findViewById(R.id.user_psw_ed);
		final EditText identifying_code = (EditText) findViewById(R.id.identifying_code);
		Button login_btn = (Button) findViewById(R.id.login_btn);
		TextView forget_psw_tv = (TextView) findViewById(R.id.forget_psw_tv);
		TextView regist_tv = (TextView) findViewById(R.id.regist_tv);
		final ImageView del_name = (ImageView) findViewById(R.id.del_name);
		final ImageView del_psw = (ImageView) findViewById(R.id.del_psw);
		final ImageView del_identifying_code = (ImageView) findViewById(R.id.del_identifying_code);
		user_name_ed.setInputType(InputType.TYPE_CLASS_PHONE); // 设置输入为电话号码

		TextView login_switchover = (TextView) findViewById(R.id.login_switchover);
		final TextView btn_identifying_code = (TextView) findViewById(R.id.btn_identifying_code);
		final LinearLayout ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
		final ImageView img_agreement = (ImageView) findViewById(R.id.img_agreement);
		TextView tv_agreement = (TextView) findViewById(R.id.tv_agreement);

		tv_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.UserAgreement(CommonActivity.this, "用户协议");
			}
		});

		img_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips b_agreement and swaps the image to match; it starts true.
				if (b_agreement) {
					img_agreement.setImageResource(R.drawable.choose1_2x);
					b_agreement = false;
				} else {
					img_agreement.setImageResource(R.drawable.choose2_2x);
					b_agreement = true;
				}
			}
		});
		login_switchover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link text is the mode state: while it reads "手机号快捷登录", password mode is
				// showing, so a tap switches to SMS mode by showing the agreement row, the code
				// row and the code button, and hiding forgot-password and register.
				if (login_switchover.getText().equals("手机号快捷登录")) {
					ll_agreement.setVisibility(View.VISIBLE);
					ll_1.setVisibility(View.GONE);
					ll_2.setVisibility(View.VISIBLE);
					btn_identifying_code.setVisibility(View.VISIBLE);
					forget_psw_tv.setVisibility(View.INVISIBLE);
					regist_tv.setVisibility(View.GONE);
					user_name_ed.setHint("请输入手机号");
					login_switchover.setText("账号密码登录");
				} else {
					ll_agreement.setVisibility(View.GONE);
					ll_1.setVisibility(View.VISIBLE);
					ll_2.setVisibility(View.GONE);
					btn_identifying_code.setVisibility(View.GONE);
					forget_psw_tv.setVisibility(View.VISIBLE);
					regist_tv.setVisibility(View.VISIBLE);
					user_name_ed.setHint("请输入账号");
					login_switchover.setText("手机号快捷登录");
				}
			}
		});

		btn_identifying_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A request is sent only while the button shows its idle label, so taps during the
				// numeric countdown do nothing.
				if ("获取验证码".equals(btn_identifying_code.getText().toString())) {
					phone = user_name_ed.getText().toString();
					getSms(phone, "login");
				}
			}
		});
		del_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user_name_ed.setText(null);
			}
		});
		del_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user_psw_ed.setText(null);
			}
		});
		del_identifying_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				identifying_code.setText(null);
			}
		});
		identifying_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL is the action for an Enter key; it hides the keyboard. Returning true
				// consumes every editor action in this field.
				if (actionId == EditorInfo.IME_NULL) {
					identifying_code.setCursorVisible(false);
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return true;
			}
		});
		identifying_code.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// The clear icon shows only while the field has text; the same rule applies to the
				// name and password fields below.
				if (Utility.isNull(s.toString())) {
					del_identifying_code.setVisibility(View.INVISIBLE);
				} else {
					del_identifying_code.setVisibility(View.VISIBLE);
				}
			}
		});
		user_name_ed.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (Utility.isNull(s.toString())) {
					del_name.setVisibility(View.INVISIBLE);
				} else {
					del_name.setVisibility(View.VISIBLE);
				}
			}
		});
		user_psw_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_NULL) {
					user_psw_ed.setCursorVisible(false);
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return true;
			}
		});
		user_psw_ed.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (Utility.isNull(s.toString())) {
					del_psw.setVisibility(View.INVISIBLE);
				} else {
					del_psw.setVisibility(View.VISIBLE);
				}
			}
		});
		forget_psw_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request 30 opens forgot password with an empty phone and request 31 opens
				// registration; both results log in through onActivityResult.
				startActivityForResult(new Intent(CommonActivity.this, CommonNextActivity.class).putExtra("KEY_FROM", 30).putExtra("phone", ""), 30);
			}
		});
		regist_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CommonActivity.this, CommonNextActivity.class).putExtra("KEY_FROM", 31), 31);
			}
		});
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// SMS mode needs a phone number, a code and the agreement ticked; password mode
				// needs a name and a password. Values are trimmed only when sent.
				if (ll_1.getVisibility() != View.VISIBLE) {
					if (Utility.isNotNull(user_name_ed.getText().toString()) && Utility.isNotNull(identifying_code.getText().toString())) {
						if (b_agreement) {
							ConfirmYzm(user_name_ed.getText().toString().trim(), identifying_code.getText().toString().trim());
						} else {
							showToastShort(getResources().getString(R.string.agreement));
						}
					} else {
						showToastShort("用户名，验证码不能为空");
					}
				} else {
					if (Utility.isNotNull(user_name_ed.getText().toString()) && Utility.isNotNull(user_psw_ed.getText().toString())) {
						login(user_name_ed.getText().toString().trim(), user_psw_ed.getText().toString().trim());
					} else {
						showToastShort("用户名，密码不能为空");
					}
				}
			}
		});
	}

	/**
	 * Logs in by SMS code through the same "login" endpoint as the password flow, sending
	 * "confirmyzm" instead of a password. Only code "-1" counts as failure; any other code stores
	 * the user in memory and in saved prefs, sets the session cookie, sets the push alias and
	 * sends the position. The screen closes with RESULT_OK only when isdav is "0" and the index
	 * screen exists; otherwise it stays open.
	 */
	protected void ConfirmYzm(final String phone, final String yzm) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("phone", phone); // 手机号
			map.put("confirmyzm", yzm); // 验证码
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("login");
			bean.setParseClass(LoginParserBean.class);
			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<LoginParserBean>() {
				@Override
				public void processData(int status, LoginParserBean item, String error) {
					if (item != null) {
						if ("-1".equals(item.getCode())) {
							showToastShort(item.getMessage());
						} else {
							MyApplication.getInstance().setUser(item);
							Utility.setLoginParserBean(CommonActivity.this, item);
							Utility.loginpage = true;
							CommonNetUtil.setCookie(item.getCname() + "=" + item.getCvalue());
							// 注册alias
							if (Utility.isNotNull(Utility.getLoginParserBean(CommonActivity.this).getUser().getAccountid())) {
								// Sets the push alias to the account id with no tags; the callback
								// ignores the result.
								JPushInterface.setAliasAndTags(getApplicationContext(), Utility.getLoginParserBean(CommonActivity.this).getUser().getAccountid(), null, new TagAliasCallback() {
									public void gotResult(int code, String alias, Set<String> tags) {
									}
								});
							}
							updateposition(Utility.Address);
							if ("0".equals(item.getUser().getIsdav()) && IndexActivity.getInstance() != null) {
								Intent data = new Intent();
								data.putExtra("type", "");
								setResult(RESULT_OK, data);
								back();
							}
						}
					} else {
						// A null reply also clears any saved login bean.
						showToastShort(getResources().getString(R.string.net_not_connect));
						Utility.setLoginParserBean(CommonActivity.this, null);
					}
				}
			}, false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Requests an SMS code for phone, with type "login" from this screen, through the
	 * serverDataManager field inherited from the base class. Code "0" focuses check_num_ed when
	 * the current layout has it and starts the 59-second countdown; code "-2" opens an image-code
	 * dialog with the code the server returned. Every reply is toasted.
	 */
	public void getSms(final String phone, String type) {
		try {
			final EditText check_num_ed = (EditText) findViewById(R.id.check_num_ed);
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("phone", phone); // 手机号 Y
			map.put("type", type); // 类型 Y
			map.put("verification_code", verification_code);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("sendsms");
			bean.setParseClass(BaseParserBean.class);
			serverDataManager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean item, String error) {
					if (item != null) {
						Toast.makeText(CommonActivity.this, item.getMessage(), Toast.LENGTH_SHORT).show();
						verification_code = "";
						if ("0".equals(item.getCode())) {
							if (check_num_ed != null) {
								check_num_ed.requestFocus();
							}
							seconds = 59;
							handler2.removeMessages(0);
							handler2.sendEmptyMessageDelayed(0, 0);
						} else if (item.getCode().equals("-2")) {
							CustomDialog customDialog = new CustomDialog(CommonActivity.this);
							customDialog.showImgYzmDialog("login", item.getVerification_code());
						}
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Password login. Success is handled as in ConfirmYzm, with code "-1" as the only failure, but
	 * the screen always refreshes the index and finishes, without setting a result.
	 */
	private void login(final String phone, final String pwd) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("phone", phone); // 手机号码 Y
			map.put("password", pwd); // 登录密码 Y
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("login");
			bean.setParseClass(LoginParserBean.class);
			serverDataManager.getDataFromServer(bean, new DataCallback<LoginParserBean>() {
				@Override
				public void processData(int status, LoginParserBean item, String error) {
					if (item != null) {
						if ("-1".equals(item.getCode())) {
							showToastShort(item.getMessage());
						} else {
							MyApplication.getInstance().setUser(item);
							Utility.setLoginParserBean(CommonActivity.this, item);
							Utility.loginpage = true;
							CommonNetUtil.setCookie(item.getCname() + "=" + item.getCvalue());
							// 注册alias
							if (Utility.isNotNull(Utility.getLoginParserBean(CommonActivity.this).getUser().getAccountid())) {
								JPushInterface.setAliasAndTags(getApplicationContext(), Utility.getLoginParserBean(CommonActivity.this).getUser().getAccountid(), null, new TagAliasCallback() {
									public void gotResult(int code, String alias, Set<String> tags) {
									}
								});
							}
							updateposition(Utility.Address);
							if (IndexActivity.getInstance() != null) {
								IndexActivity.getInstance().setRefreshData();
							}
							finish();
						}
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
						Utility.setLoginParserBean(CommonActivity.this, null);
					}
				}
			}, false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Sends the position after a login: "lat" and "lng" are included only when Utility has them,
	 * and "address" is always present, as "" when missing. The reply is ignored.
	 */
	protected void updateposition(final String address) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			if (Utility.isNotNull(Utility.Currentlat)) {
				map.put("lat", Utility.Currentlat);
			}
			if (Utility.isNotNull(Utility.Currentlon)) {
				map.put("lng", Utility.Currentlon);
			}
			if (Utility.isNotNull(address)) {
				map.put("address", address);
			} else {
				map.put("address", "");
			}
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("updateposition");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean item, String error) {
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Only the login screen (from 0) refreshes the index screen and finishes on back; every key
	 * event is still passed to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (from) {
			case 0:
				// 登录
				if (IndexActivity.getInstance() != null) {
					IndexActivity.getInstance().setRefreshData();
				}
				finish();
				break;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
