/*
 * Runs the body-fat scale screen: it binds BluetoothLeService, listens for its broadcasts and
 * turns each one into a Handler message that updates the status text. When a data broadcast
 * carries a valid frame, the weight and impedance are decoded, HTPeopleGeneral turns them into
 * body-composition values, and the result is uploaded. A successful upload triggers getUserData
 * again, which redraws the ring, trend chart and comparison text. The isFirstProgress flag lets
 * only the first frame of a scan cycle be processed, and calResult depends on height, age and sex
 * already fetched by getUserData and getSex from onResume.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BtFatRecordIndexBean;
import com.privilio.loveingrechingdoor.domain.GetBtFatScaleInfoBean;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.Service.BluetoothLeService;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Logutil;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils.Utils;
import com.privilio.loveingrechingdoor.view.RingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothWeightAcTwo extends BaseTwoActivity {

	/**
	 * Static handle to the most recent instance, assigned in initView and never cleared here.
	 */
	public static ToothWeightAcTwo mInstance;

	private TextView tvName, tvBodysize, tvBmi, tvShowMemo, tv_statue, tv_no_record;
	private LinearLayout llName, llFatProgress, llBodysize, llBmi, ll_content, ll_nodata;
	private ImageView imgHeadIcon, imaSign, imgBodysize, imgBmi, imgRecord;
	private RingProgressBar ringProbar;
	private BtFatRecordIndexBean.NotesBean noteBean;
	private LineChart chart;
	/**
	 * Gate for frame decoding: true lets the next valid frame be measured, after which
	 * byteArrToString sets it false; onResume, disconnect, search failure and tapping the status
	 * text set it back to true.
	 */
	private boolean isFirstProgress = true;
	/**
	 * Starts empty so the size checks in onClick are valid before the first response, then
	 * replaced by the server's last-record list, whose first element supplies the id for the
	 * detail screen.
	 */
	private List<BtFatRecordIndexBean.NotesBean.LastlistBean> sevenList = new ArrayList<>();

	/**
	 * Age and height are filled from the BtFatRecordIndex response and sex from GetBtFatScaleInfo;
	 * calResult reads all three, and sex stays 1 until a response says otherwise.
	 */
	private int age;
	private int sex = 1;// 性别(0为女，1为男)
	private String high;
	Intent serviceIntent;
	private BluetoothLeService mBluetoothLeService;

	private Context context;
	/**
	 * Replaced by the byte extra of every data broadcast before message 119 is sent, so
	 * byteArrToString always decodes the latest frame; it reads indices 0 to 11.
	 */
	byte[] byteData = new byte[14];
	private Double weight = 0.0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			String status_dis, status_con, status_connected, status_discon, strData, status_notity, status_write, status_searching, status_searchFail;
			switch (msg.what) {
			// On disconnect the received text is shown only briefly: the gate is reset, setName is
			// called with the fixed name used everywhere this class shows the scanning text, and
			// the label is then overwritten with that scanning text.
			case 0:     //断开连接
				status_dis = (String) msg.obj;
				tv_statue.setText(status_dis);
				isFirstProgress = true;
				if (mBluetoothLeService != null) {
					mBluetoothLeService.setName("000FatScale01");
				}
				tv_statue.setText("扫描中...");
				break;
			case 17:
				status_con = (String) msg.obj;
				tv_statue.setText(status_con);
				break;
			case 34:   
				status_connected = (String) msg.obj;
				tv_statue.setText(status_connected);
				break;
			case 51:
				status_discon = (String) msg.obj;
				tv_statue.setText(status_discon);
				break;
			case 68:
				// The device string is comma separated and only its first field is shown, e.g.
				// "A,B" displays "A".
				String arg1= (String) msg.obj;
				String arrays[]=arg1.split(",");
				tv_statue.setText(arrays[0]);
				break;
			case 85:
				status_write = (String) msg.obj;
				tv_statue.setText(status_write);
				break;
			case 102: 
				status_notity = (String) msg.obj;
				tv_statue.setText(status_notity);
				break;
			case 119: 
				// The string payload is not used for decoding; byteArrToString works on byteData,
				// which the receiver stored before posting this message.
				strData = (String) msg.obj;
				byteArrToString();
				Log.i("aaaaaa", weight +"weight");
				break;
			case 136: 
				status_searching = (String) msg.obj;
				tv_statue.setText(status_searching);
				break;
			case 153: // 搜索失败

				// Search failure is handled exactly like a disconnect: reset the gate, call
				// setName and show the scanning text.
				status_searchFail = (String) msg.obj;
				tv_statue.setText(status_searchFail);
				
				isFirstProgress = true;
				if (mBluetoothLeService != null) {
					mBluetoothLeService.setName("000FatScale01");
				}
				tv_statue.setText("扫描中...");
				break;
			}

		}

	};

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		mInstance = this;
		context = this;
		setContentView(R.layout.ac_tooth_weight);
		mToolbarLayout.setTitle("智能体重秤");
		findViews();
		serviceIntent = new Intent(context, BluetoothLeService.class);
		// Binding completes asynchronously through mServiceConnection, so mBluetoothLeService can
		// still be null when later callbacks run, which is why every use checks it.
		bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	private void findViews() {


		tv_no_record = (TextView) findViewById(R.id.tv_no_record);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		// The no-data layout is shown until getUserData receives a profile name.
		isHaveData(false, ll_content, ll_nodata);

		tv_statue = (TextView) findViewById(R.id.tv_statue);
		tv_statue.setOnClickListener(this);
		llName = (LinearLayout) findViewById(R.id.ll_name);
		llName.setOnClickListener(this);
		imgHeadIcon = (ImageView) findViewById(R.id.img_head_icon);
		// This id is looked up through a different R class from the rest of the views.
		tvName = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
		imaSign = (ImageView) findViewById(R.id.ima_sign);
		imaSign.setOnClickListener(this);
		llFatProgress = (LinearLayout) findViewById(R.id.ll_fat_progress);
		ringProbar = (RingProgressBar) findViewById(R.id.ring_probar);
		ringProbar.setRingProgressColor(Color.BLACK);
		// Progress is set in weight units stepped by 0.1, so with a maximum of 150 a 75.0 kg
		// reading fills half the ring.
		ringProbar.setMax(150);// 进度条的最大进度数值
		ringProbar.setTextSize(80.0f);
		tvShowMemo = (TextView) findViewById(R.id.tv_show_memo);
		llBodysize = (LinearLayout) findViewById(R.id.ll_bodysize);
		imgBodysize = (ImageView) findViewById(R.id.img_bodysize);
		tvBodysize = (TextView) findViewById(R.id.tv_bodysize);
		llBmi = (LinearLayout) findViewById(R.id.ll_bmi);
		imgBmi = (ImageView) findViewById(R.id.img_bmi);
		tvBmi = (TextView) findViewById(R.id.tv_bmi);
		imgRecord = (ImageView) findViewById(R.id.img_record);
		chart = (LineChart) findViewById(R.id.chart);

		imgRecord.setOnClickListener(this);
		llBodysize.setOnClickListener(this);
		llBmi.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Posts type "10" to BtFatRecordIndex and parses into BtFatRecordIndexBean; the callback fills
	 * the profile, ring, chart and comparison text, or opens profile setup when no name exists.
	 */
	private void getUserData() {
		try {
			// 1.封装请求相关数据
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();// 可以存放顺序的
			requestDataMap.put("type", "10");

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("BtFatRecordIndex");
			requestBean.setParseClass(BtFatRecordIndexBean.class);

			// 2.请求服务器获取数据
			ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
			serverDataManager.getDataFromServer(requestBean, new DataCallback<BtFatRecordIndexBean>() {


				@Override
				public void processData(int paramInt, BtFatRecordIndexBean bean, String paramString) {
					if (bean != null) {// 数据不为空
						// Code "0" means success; a non-empty report name means a profile exists,
						// otherwise the person-info screen is opened under request code 140.
						if (bean.getCode().equals("0")) {
							if (!TextUtils.isEmpty(bean.getReport().getName())) {
								isHaveData(true, ll_content, ll_nodata);
								tvName.setText(bean.getReport().getName());
								// Binds again with the same connection object and only logs the
								// returned boolean.
								boolean bindServiceResult = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
								Logutil.e("--------bindService----" + bindServiceResult);
								noteBean = bean.getNotes();
								
								// Stored for calResult, which parses high as a double, so a
								// measurement needs this response to have arrived first.
								age = bean.getAge();
								high = bean.getReport().getHeight();
								if (noteBean != null) {
									initMp(noteBean);
									// Replaces the list used by the chart and by the detail-screen
									// clicks.
									sevenList = noteBean.getLastlist();
									
									if(sevenList.size()>0){
										fat_chart(chart,sevenList);
										tv_no_record.setVisibility(View.GONE);
										chart.setVisibility(View.VISIBLE);
									}else{
										tv_no_record.setVisibility(View.VISIBLE);
										chart.setVisibility(View.GONE);
									}
									
									// The condition holds only for 0 or 1 records, which show a
									// zero difference; with two or more, the sign of diff_weight
									// picks the text, e.g. -1.5 shows "lighter by 1.5kg".
									if (sevenList.size() <= 2&&sevenList.size()!=2) {
										tvShowMemo.setText("比上次轻了了0kg");
									}else{
										double cha =noteBean.getDiff_weight();
										if(cha>0){
											tvShowMemo.setText("比上次重了"+cha+"kg");
										}else{
											tvShowMemo.setText("比上次轻了了"+Math.abs(cha)+"kg");
										}
									}
									
								}
								// The "&& true" leaves this equal to isFirstProgress; after an
								// upload the gate is false, so a refresh triggered by upWeightData
								// does not reset the status text.
								if (isFirstProgress&&true) {// 恢复界面更新进度条
									if (mBluetoothLeService != null) {
										mBluetoothLeService.setName("000FatScale01");
									}
									tv_statue.setText("扫描中...");
								}
							}else{
								// The "no" flag is passed to the profile screen, and its result
								// comes back through onActivityResult with request code 140.
								startActivityForResult(new Intent(context, ToothWeightPersonInfoAcTwo.class).putExtra("flag", "no"), 140);
								
								
							}
						} else {
							showToastShort(bean.getMessage());
						}
					} else {
						showToastShort("网络连接失败");
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Shows the last body memo and BMI, then animates the ring from 0 toward the last weight on a
	 * background thread, 0.1 per step with a 3 ms pause, so 60 kg takes 600 steps.
	 */
	private void initMp(BtFatRecordIndexBean.NotesBean noteBean) {
		tvBodysize.setText(noteBean.getLast_binMemo());
		tvBmi.setText(noteBean.getLast_bmi());
		new Thread(new Runnable() {
			@Override
			public void run() {
				double porjress = 0.0;
				try {
					// The target is reparsed on each pass; the loop stops at the first value not
					// below it, so the ring can end up to 0.1 above the stored weight.
					while (porjress < Double.parseDouble(noteBean.getLast_weight())) {
						porjress += 0.1;
						ringProbar.setProgress(porjress);
						Thread.sleep(3);// 像这种效果要显示的，就调用sleep进行延时。
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-armed on every resume so the first frame after returning to this screen is measured.
		isFirstProgress = true;
		// Registered here and unregistered in onPause, so broadcasts reach this screen only while
		// it is in the foreground.
		registerReceiver(receiver, makeGattUpdateIntentFilter());
		// Both requests run independently and their callbacks can arrive in either order.
		getUserData();
		getSex();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the binding made in initView.
		unbindService(mServiceConnection);
	}

	/**
	 * Maps each broadcast action to a handler code and forwards the string extra stored under the
	 * same key as the action; actions that match no branch leave the obtained message unsent.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			Message message = handler.obtainMessage();
		

			Logutil.e("----action---" + action);

			if ("search_device".equals(action)) {
				String devices = intent.getStringExtra("search_device");

				message.what = 68;
				message.obj = devices;
				handler.sendMessage(message);
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				String status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");

				message.what = 0;
				message.obj = status;
				handler.sendMessage(message);

			} else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING".equals(action)) {
				String status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
				message.what = 17;
				message.obj = status;
				handler.sendMessage(message);

			} else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				String status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_CONNECTED");

				message.what = 34;
				message.obj = status;
				handler.sendMessage(message);

			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				String status = intent.getStringExtra("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
				message.what = 0;
				message.obj = status;
				handler.sendMessage(message);

			} else if ("com.example.bluetooth.le.EXTRA_DATA".equals(action)) {
				String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				// Must be stored before the message is sent, because the handler reads this field
				// rather than the message object.
				byteData = intent.getByteArrayExtra("byte");
				Log.i("testByte", byteData.toString());
				message.what = 119;
				message.obj = data;
				handler.sendMessage(message);

			} else if ("write_succeed".equals(action)) {
				String data = intent.getStringExtra("write_succeed");

				message.what = 85;
				message.obj = data;
				handler.sendMessage(message);
			} else if ("com.example.bluetooth.le.ACTION_NOTIFY".equals(action)) {
				String data = intent.getStringExtra("com.example.bluetooth.le.ACTION_NOTIFY");
				message.what = 102;
				message.obj = data;
				handler.sendMessage(message);
			} else if ("com.example.bluetooth.le.ACTION_SEARCHING".equals(action)) {
				String data = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHING");
				message.what = 136;
				message.obj = data;
				handler.sendMessage(message);

			} else if ("com.example.bluetooth.le.ACTION_SEARCHFAIL".equals(action)) {
				String data = intent.getStringExtra("com.example.bluetooth.le.ACTION_SEARCHFAIL");
				message.what = 153;
				message.obj = data;
				handler.sendMessage(message);
				Logutil.e("-------搜索失败------");
			}

		}
	};

	/**
	 * Keeps the service reference after binding and closes the screen if initialize() fails; the
	 * reference is cleared when the service disconnects.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@SuppressLint("LongLogTag")
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
			if (!mBluetoothLeService.initialize()) {
			
				Logutil.e("------------init fail---------");
				finish();
			} else {
				Logutil.e("---------init success------------");
			}

		}
		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}
	};

	/**
	 * The DISCONNECTING and SERVICES_DISCOVERED actions are registered but the receiver has no
	 * branch for them, so they are ignored.
	 */
	private IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTING");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.EXTRA_DATA");
		intentFilter.addAction("search_device");
		intentFilter.addAction("write_succeed");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_NOTIFY");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHING");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_SEARCHFAIL");
		return intentFilter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_statue:
			// 恢复界面更新进度条
			isFirstProgress = true;
			// Rescanning starts only when the status shows the disconnected text or the
			// no-device-nearby text; any other status just re-arms the gate.
			if ("断开连接".equals(tv_statue.getText().toString()) || "附近暂无该设备".equals(tv_statue.getText().toString())) {
				if (mBluetoothLeService != null) {
					mBluetoothLeService.setName("000FatScale01");
				}
				tv_statue.setText("扫描中...");
			}
			break;
		case R.id.ll_name:
			// Opens the profile screen; a result code of 2 updates the name and rebinds the
			// service.
			startActivityForResult(new Intent(context, ToothWeightPersonInfoAcTwo.class), 140);
			break;
		case R.id.ima_sign:
			toSign();
			break;
		case R.id.img_record:
			//减脂记录
			startActivity(new Intent(context, ToothWeightRecordAcTwo.class));
			break;
		case R.id.ll_bodysize:
			// Both the body-size row and the BMI row open the detail screen for the first record
			// of the list and do nothing when it is empty.
			if(sevenList.size()>0){
				startActivity(new Intent(context, ToothWeightDetailAcTwo.class).putExtra("id", sevenList.get(0).getId()));
			}
			break;
		case R.id.ll_bmi:

			if(sevenList.size()>0){
				startActivity(new Intent(context, ToothWeightDetailAcTwo.class).putExtra("id", sevenList.get(0).getId()));
			}
			break;
		}

	}

	/**
	 * Posts type 10, as an integer here unlike the string used by getUserData, to BtFatRecordSign
	 * and toasts the server message or a network-failure text.
	 */
	private void toSign() {
		try {
			// 1.封装请求相关数据
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			// 可以存放顺序的
			requestDataMap.put("type", 10);

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("BtFatRecordSign");
			requestBean.setParseClass(BaseParserBean.class);

			// 2.请求服务器获取数据
			ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
			serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {

				@Override
				public void processData(int paramInt, BaseParserBean idxBean, String paramString) {
					if (idxBean != null) {// 数据不为空
						Toast.makeText(ToothWeightAcTwo.this, idxBean.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ToothWeightAcTwo.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				}
			}, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 from request 140 is handled: the returned name is shown if present,
		// and the service is bound again.
		if (requestCode == 140 && resultCode == 2) {
			if (data != null) {
				String name = data.getStringExtra("name");
				tvName.setText(name);
			}
			boolean bindServiceResult = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
			Logutil.e("--------bindService----" + bindServiceResult);

		}
	}

	/**
	 * 处理广播得到的字节数组
	 */
	private void byteArrToString() {
		// A frame is accepted only when byte 0 is 2 and byte 1 is 0xDD; byte 2 holds the unit in
		// its top two bits and the high bits of the weight in its low six, and byte 3 holds the
		// low byte.
		String unit = "单位";
		if (byteData[0] == (byte) 2 && (byteData[1] & 0xFF) == 0xDD) {
			String sn = byte2bits(byteData[11]);
			Log.i("sn", sn);
			byte temp = byteData[2];
			// Bit pattern 01 matches no case, so the unit keeps its placeholder text and that
			// value goes to Utils.toKg as the unit.
			String unitStr = byte2bits(temp).substring(0, 2);
			switch (unitStr) {
			case "00":
				unit = "kg";
				break;
			case "10":
				unit = "LB";
				break;
			case "11":
				unit = "ST";
				break;
			default:
				break;
			}
			// Masking drops the unit bits, e.g. byte 2 = 0x02 and byte 3 = 0xEE give 2*256+238 =
			// 750, which is 75.0 in tenths.
			temp = (byte) (temp & 0x3f);
			byte[] wa = { 0, 0, temp, byteData[3] };
			Log.i("test", wa.toString());
			int t = byteArrayToInt(wa);
			double u = t / 10.0;
			// The reading is converted according to the unit decoded above before it is animated
			// and uploaded.
			u = Utils.toKg(u, unit);
			final double finalWeightInt = u;
			// The gate is cleared before anything else, so further frames in the same cycle are
			// logged but not measured or uploaded.
			if (isFirstProgress&&true) {
				isFirstProgress = false;
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Double projress = 0.0;
							while (projress < finalWeightInt) {
								projress += 0.1;
								ringProbar.setProgress(projress);
								Thread.sleep(3);// 像这种效果要显示的，就调用sleep进行延时。
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				Log.i("aaa", "体重" + u + unit);
				// Impedance is the big-endian value of bytes 8 and 9, e.g. 0x01 and 0xF4 give 500.
				byte[] ZukangTwo = { 0, 0, byteData[8], byteData[9] };
				int ZukangTwoInt = byteArrayToInt(ZukangTwo);
				Log.i("aaa", "阻抗" + Integer.toString(ZukangTwoInt));
				calResult(ZukangTwoInt, u);
			}
		}

	}

	/*
	 * 计算
	 */
	private void calResult(int imp, double wIn) {
		// Builds HTPeopleGeneral from weight, height, sex, age and impedance; getBodyfatParameters
		// returns an error code where 0 means success, and both branches copy the same result
		// fields and upload them, while a nonzero code also shows a toast asking the user to stand
		// barefoot.
		HTPeopleGeneral bodyfat;
		// 体重
		double weight;
		// 性别(0为女，1为男)
		int sex = this.sex;

		// 身高
		double height = Double.parseDouble(high);

		// 阻抗
		int impedance;
		// 年龄
		int age = this.age;
		// 结果参数
		double bmi, zhifanglv, jirou, bone, water, zuKang;

		weight = wIn;
		impedance = imp;
		Log.i("testQiang", "height:" + height + "weight" + weight + "zukang" + imp);

		bodyfat = new HTPeopleGeneral(weight, height, sex, age, impedance);

		int errorType = bodyfat.getBodyfatParameters();
		if (errorType == 0) {// 成功

			zuKang = bodyfat.ZTwoLegs;
			bmi = bodyfat.BMI;
			zhifanglv = bodyfat.bodyfatPercentage;
			jirou = bodyfat.muscleKg;
			bone = bodyfat.boneKg;
			water = bodyfat.waterPercentage;

		} else {
			Log.i("testqiang", "获取数据有误");
			zuKang = bodyfat.ZTwoLegs;
			bmi = bodyfat.BMI;
			zhifanglv = bodyfat.bodyfatPercentage;
			jirou = bodyfat.muscleKg;
			bone = bodyfat.boneKg;
			water = bodyfat.waterPercentage;
			showToastShort("请赤脚以便提交测量记录");
		}
		// The upload runs whatever errorType was returned.
		upWeightData(weight, bmi, zhifanglv, jirou, bone, water, zuKang);
	}

	/**
	 * 使用者的性别（体脂按性别计算）
	 */
	private void getSex() {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("type", "10");
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetBtFatScaleInfo");
			requestBean.setParseClass(GetBtFatScaleInfoBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
			serverDataManager.getDataFromServer(requestBean, new DataCallback<GetBtFatScaleInfoBean>() {
				@Override
				public void processData(int paramInt, GetBtFatScaleInfoBean bean, String paramString) {
					if (bean != null && bean.getReport() != null) {
						sex = "0".equals(bean.getReport().getGender()) ? 0 : 1;
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 将计算结果上传服务器
	 */
	private void upWeightData(double weight, double bmi, double zhifanglv, double jirou, double bone, double water, double zuKang) {
		Log.i("testqiang", "上传");
		try {
			// 1.封装请求相关数据
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			// 可以存放顺序的
			requestDataMap.put("type", 10);
			requestDataMap.put("weight", weight);
			requestDataMap.put("bmi", bmi);
			requestDataMap.put("pbf", zhifanglv);
			requestDataMap.put("muscle", jirou);
			requestDataMap.put("bone", bone);
			requestDataMap.put("water", water);
			requestDataMap.put("resistance", zuKang);

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("CreateBtFateScaleRecord");
			requestBean.setParseClass(BaseParserBean.class);

			// 2.请求服务器获取数据
			ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
			serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {

				@Override
				public void processData(int paramInt, BaseParserBean idxBean, String paramString) {
					if (idxBean != null) {// 数据不为空
						if (idxBean.getCode().equals("0")) {
							getUserData();
						} else {
							showToastShort(idxBean.getMessage());
						}
					} else {
						showToastShort("网络连接失败");
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 字节转八位二进制
	 */
	public static String byte2bits(byte b) {
		// Assigning a negative byte to an int sign-extends it; setting bit 8 makes the binary
		// string at least 9 characters long, so its last 8 characters are the byte's bits with
		// leading zeros kept, e.g. 5 gives "100000101" and then "00000101", and -1 gives
		// "11111111".
		int z = b;
		z |= 256;
		String str = Integer.toBinaryString(z);
		int len = str.length();
		return str.substring(len - 8, len);

	}

	public static int byteArrayToInt(byte[] b) {
		// Big-endian join of four bytes, each masked with 0xFF so sign extension does not spill
		// into higher bits; e.g. {0,0,0x02,0xEE} gives 750, and the array needs at least four
		// elements.
		return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
	}

	/**
	 * 体重折线图
	 * 
	 * @param chart
	 * @param arg1
	 */
	private void fat_chart(LineChart chart, List<?> arg1) {
		// The caller passes the server's last-record list, so the unchecked cast matches what it
		// receives.
		List<BtFatRecordIndexBean.NotesBean.LastlistBean> lastlist = (List<BtFatRecordIndexBean.NotesBean.LastlistBean>) arg1;
		if (lastlist.size() == 0) {
			chart.setVisibility(View.INVISIBLE);
		} else {
			chart.setVisibility(View.VISIBLE);
			LineData mLineData = makeLineData(lastlist);
			setChartStyleFat(chart, mLineData, context.getResources().getColor(R.color.white), "重量趋势图（kg）");
		}
	}

	private LineData makeLineData(List<BtFatRecordIndexBean.NotesBean.LastlistBean> list) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd");
		ArrayList<String> x = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			// Labels use characters 5 to 9 of createtime, which for a "yyyy-MM-dd..." timestamp is
			// the "MM-dd" part; shorter strings throw.
			x.add(list.get(i).getCreatetime().substring(5, 10));
		}
		ArrayList<Entry> y = new ArrayList<Entry>();
		for (int i = 0; i < list.size(); i++) {
			float val = Float.parseFloat(list.get(i).getWeight());
			// Each record's weight is the y value and its list position the x index, so points
			// follow list order.
			Entry entry = new Entry(val, i);
			y.add(entry);
		}

		// create a dataset and give it a type
		LineDataSet mLineDataSet = new LineDataSet(y, ""/* 显示在比例图上 */);
		mLineDataSet.setLineWidth(2.0f);// 线宽
		mLineDataSet.setCircleSize(5.0f);// 显示的圆形大小
		mLineDataSet.setColor(context.getResources().getColor(R.color.black));// 折线颜色
		mLineDataSet.setCircleColor(context.getResources().getColor(R.color.black));// 圆形的颜色
		mLineDataSet.setDrawHighlightIndicators(false);// 为true的话点击后显示十字架分界线
		mLineDataSet.setValueTextSize(10f);// 点上显示的数字大小
		mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.black));// 点上显示的字体颜色
		mLineDataSet.setCircleColorHole(context.getResources().getColor(R.color.white));
		mLineDataSet.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// Point labels are truncated toward zero, so 75.9 is shown as "75".
				int n = (int) value;
				String s = n + "";
				return s;
			}
		});

		ArrayList<LineDataSet> mLineDataSets = new ArrayList<LineDataSet>();
		mLineDataSets.add(mLineDataSet);

		// Pairs the date labels with the single dataset, one label per x index.
		LineData mLineData = new LineData(x, mLineDataSets);
		return mLineData;
	}

	/**
	 * Styles the chart: white grid background, right axis hidden, x axis at the bottom without
	 * vertical grid lines, dragging and scaling off, a legend icon of size 0, and a 2000 ms draw
	 * animation along x.
	 */
	private void setChartStyleFat(LineChart mLineChart, LineData lineData, int color, String memo) {

		mLineChart.setDrawBorders(false);// 边线
		mLineChart.setBorderColor(context.getResources().getColor(R.color.whiteline));// 边线颜色

		mLineChart.setDescription(memo);
		mLineChart.setDescriptionColor(context.getResources().getColor(R.color.weak_gray));

		mLineChart.setNoDataTextDescription("如果传给MPAndroidChart的数据为空，那么你将看到这段文字。@Wang Lei");

		// 绘制网格
		mLineChart.setDrawGridBackground(true);// 设置网格背景
		mLineChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));

		mLineChart.setTouchEnabled(true);// 设置是否可以触摸
		mLineChart.setDragEnabled(false);// 是否可以拖拽
		mLineChart.setScaleEnabled(false);// 是否可以缩放
		mLineChart.setPinchZoom(false);// 设置x轴和y轴能够同时缩放。默认是否

		mLineChart.getAxisRight().setEnabled(false);
		mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);// XAxisPosition
		mLineChart.getXAxis().setTextColor(0XFF666666);

		new Canvas();
		mLineChart.getRendererLeftYAxis().getPaintAxisLine().setColor(context.getResources().getColor(R.color.gray));

		mLineChart.getXAxis().setDrawGridLines(false);// 设置x轴分格线（竖的）

		mLineChart.setBackgroundColor(color);// set the background color
		mLineChart.setData(lineData);// set the data

		Legend mLegend = mLineChart.getLegend();// 设置标示
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		mLegend.setForm(Legend.LegendForm.CIRCLE);// 标示前面标识图标的形状 方块，圆
		mLegend.setFormSize(0.0f);// 标志前问哦圆形的大小
		mLegend.setTextColor(context.getResources().getColor(R.color.blue));

		mLineChart.animateX(2000);// 有动画效果，画线的时间
	}

}
