/*
 * Fetches a history of seven-field records from a server and shows it on this screen.
 * getDataFromServer sends the "type" intent extra with time "seven" and stores the parsed list in
 * mSevenList. When the list is non-empty it posts message 1 to mHandler. The handler fills the
 * value labels from the first record and sets trend icons by comparing the first record with the
 * second. It also shows a ratio of the yaowei and tunwei fields and draws the jianwei series on
 * the line chart. Tapping one of seven tab labels rebuilds the chart from the same stored list for
 * that field.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.RulerHistoryRecordBean;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;
import com.privilio.loveingrechingdoor.view.shapelinechart.ShapeLineChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BlueToothChiHistoryAc extends BaseActivity  {

	/**
	 * Read from the launching intent and sent unchanged as the "type" request parameter; it is
	 * null if the extra was not supplied.
	 */
	private String type;

	private ImageButton ivLeft;
	private ImageView ivRight;

	private TextView tvJian;
	private ImageView ivJian;
	private TextView tvShou;
	private ImageView ivShou;
	private TextView tvXiong;
	private ImageView ivXiong;
	private TextView tvYao;
	private ImageView ivYao;
	private TextView tvTun;
	private ImageView ivTun;
	private TextView tvDatui;
	private ImageView ivDatui;
	private TextView tvXiaotui;
	private ImageView ivXiaotui;

	private LinearLayout llFatProgress;

	private TextView tvYaotunbi;
	private ImageView ivChange;
	private TextView tvChange;
	private TextView tvStatus;
	
	private TextView tvJianTwo;
	private TextView tvShouTwo;
	private TextView tvXiongTwo;
	private TextView tvYaoTwo;
	private TextView tvTunTwo;
	private TextView tvDatuiTwo;
	private TextView tvXiaotuiTwo;
	private ShapeLineChart lineChartWeek;

	/**
	 * Holds 1 to 7 for the tab tapped last, in the same order as the branches in onClick; it
	 * starts at 1, which matches the jianwei series the handler draws first.
	 */
	private int selectPosition = 1;

	@Override
	protected void initView() {
		type = getIntent().getStringExtra("type");
		// The layout must be set before findViews, because findViewById only finds views in the
		// content view that is already set.
		setContentView(R.layout.ac_blue_tooth_chi_history);
		findViews();
	}

	@Override
	protected void initData() {
		// The request only starts here; results arrive later through the DataCallback, so the
		// views may show layout defaults for a while.
		getDataFromServer();
	}

	private void findViews() {
		this.ivLeft = (ImageButton) findViewById(R.id.iv_left);
		this.ivRight = (ImageView) findViewById(R.id.iv_right);
		this.tvJian = (TextView) findViewById(R.id.tv_jian);
		this.ivJian = (ImageView) findViewById(R.id.iv_jian);
		this.tvShou = (TextView) findViewById(R.id.tv_shou);
		this.ivShou = (ImageView) findViewById(R.id.iv_shou);
		this.tvXiong = (TextView) findViewById(R.id.tv_xiong);
		this.ivXiong = (ImageView) findViewById(R.id.iv_xiong);
		this.tvYao = (TextView) findViewById(R.id.tv_yao);
		this.ivYao = (ImageView) findViewById(R.id.iv_yao);
		this.tvTun = (TextView) findViewById(R.id.tv_tun);
		this.ivTun = (ImageView) findViewById(R.id.iv_tun);
		this.tvDatui = (TextView) findViewById(R.id.tv_datui);
		this.ivDatui = (ImageView) findViewById(R.id.iv_datui);
		this.tvXiaotui = (TextView) findViewById(R.id.tv_xiaotui);
		this.ivXiaotui = (ImageView) findViewById(R.id.iv_xiaotui);
		this.llFatProgress = (LinearLayout) findViewById(R.id.ll_fat_progress);
		this.tvYaotunbi = (TextView) findViewById(R.id.tv_yaotunbi);
		this.ivChange = (ImageView) findViewById(R.id.iv_change);
		this.tvChange = (TextView) findViewById(R.id.tv_change);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		this.tvJianTwo = (TextView) findViewById(R.id.tv_jian_two);
		this.tvShouTwo = (TextView) findViewById(R.id.tv_shou_two);
		this.tvXiongTwo = (TextView) findViewById(R.id.tv_xiong_two);
		this.tvYaoTwo = (TextView) findViewById(R.id.tv_yao_two);
		this.tvTunTwo = (TextView) findViewById(R.id.tv_tun_two);
		this.tvDatuiTwo = (TextView) findViewById(R.id.tv_datui_two);
		this.tvXiaotuiTwo = (TextView) findViewById(R.id.tv_xiaotui_two);
		this.lineChartWeek = (ShapeLineChart) findViewById(R.id.line_chart_week);
		
		// 设置点击事件
		ivLeft.setOnClickListener(this);
		tvJianTwo.setOnClickListener(this);
		tvShouTwo.setOnClickListener(this);
		tvXiongTwo.setOnClickListener(this);
		tvYaoTwo.setOnClickListener(this);
		tvTunTwo.setOnClickListener(this);
		tvDatuiTwo.setOnClickListener(this);
		tvXiaotuiTwo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// There is no return after finish, so the tab checks below still run, but none of them
		// match ivLeft.
		if (v == ivLeft) {
			finish();
		}
		// 点击项目
		if (v == tvJianTwo) {// 肩围
			// Each tab branch follows the same four steps: record the tab index, reset every tab
			// style, highlight the tapped tab, and refill dataList1 with one field from every
			// record, in list order. For example, two records with "38.5" and "38.0" give chart
			// points 38.5 and 38.0. With an empty list the chart gets an empty series.
			// Double.parseDouble throws on text that is not numeric.
			selectPosition = 1;
			clearAllStatus();
			addStatus(tvJianTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getJianwei()));
				dataList1.add(datas);
			}
			// The same dataList1 instance is passed on every call; only its contents change.
			lineChartWeek.setData(dataList1);
		}
		if (v == tvShouTwo) {// 手臂围
			selectPosition = 2;
			clearAllStatus();
			addStatus(tvShouTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getShoubi()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
		if (v == tvXiongTwo) {// 胸围
			selectPosition = 3;
			clearAllStatus();
			addStatus(tvXiongTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getXiongwei()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
		if (v == tvYaoTwo) {// 腰
			selectPosition = 4;
			clearAllStatus();
			addStatus(tvYaoTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getYaowei()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
		if (v == tvTunTwo) {// 臀
			selectPosition = 5;
			clearAllStatus();
			addStatus(tvTunTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getTunwei()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
		if (v == tvDatuiTwo) {// 大腿
			selectPosition = 6;
			clearAllStatus();
			addStatus(tvDatuiTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getDatui()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
		if (v == tvXiaotuiTwo) {// 小腿
			selectPosition = 7;
			clearAllStatus();
			addStatus(tvXiaotuiTwo);
			dataList1.clear();
			for (int i = 0; i < mSevenList.size(); i++) {
				LineChartData datas = new LineChartData();
				datas.setItem("");
				datas.setPoint(Double.parseDouble(mSevenList.get(i).getXiaotui()));
				dataList1.add(datas);
			}
			lineChartWeek.setData(dataList1);
		}
	}

	/**
	 * Sets all seven tabs to grey text with no background. Callers must run this before addStatus,
	 * so that exactly one tab ends up highlighted.
	 */
	private void clearAllStatus() {
		/** 文本框局域 */
		tvJianTwo.setTextColor(Color.parseColor("#777777"));
		tvShouTwo.setTextColor(Color.parseColor("#777777"));
		tvXiongTwo.setTextColor(Color.parseColor("#777777"));
		tvYaoTwo.setTextColor(Color.parseColor("#777777"));
		tvTunTwo.setTextColor(Color.parseColor("#777777"));
		tvDatuiTwo.setTextColor(Color.parseColor("#777777"));
		tvXiaotuiTwo.setTextColor(Color.parseColor("#777777"));
		/** 背景局域 */
		tvJianTwo.setBackgroundResource(0);
		tvShouTwo.setBackgroundResource(0);
		tvXiongTwo.setBackgroundResource(0);
		tvYaoTwo.setBackgroundResource(0);
		tvTunTwo.setBackgroundResource(0);
		tvDatuiTwo.setBackgroundResource(0);
		tvXiaotuiTwo.setBackgroundResource(0);
	}

	/**
	 * Marks one tab as selected with white text and the blue background drawable.
	 */
	private void addStatus(TextView tv) {
		tv.setTextColor(Color.parseColor("#ffffff"));
		tv.setBackgroundResource(R.drawable.back_chi_blue);
	}
	
	/**
	 * Shared chart series, refilled in place by both mHandler and onClick; it is cleared before
	 * every refill so points from the previous field do not remain.
	 */
	private List<LineChartData> dataList1 = new ArrayList<>();
	/** 接口 */
	private void getDataFromServer() {
		try {
			// 设置请求接口
			RequestBean bean = new RequestBean();
			// LinkedHashMap keeps the parameters in insertion order: type first, then time.
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("type", type);
			map.put("time", "seven");
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("RulerHistoryRecord");
			bean.setParseClass(RulerHistoryRecordBean.class);
			ServerDataManager manager = new ServerDataManager(this,
					getResources().getString(R.string.smart_url), null, null);
			// The callback does not update views itself. It stores the list and sends a message to
			// mHandler. That Handler was created as a field during activity construction, so it is
			// bound to the activity's thread.
			manager.getDataFromServer(bean,
					new DataCallback<RulerHistoryRecordBean>() {
						@Override
						public void processData(int paramInt,
												RulerHistoryRecordBean result, String paramString) {
							if (result != null) {
								// A code of "0" means success. Any other code shows the server's
								// message and leaves the screen unchanged.
								if (result.getCode().equals("0")) {
									// A null result list keeps the previous mSevenList, which
									// starts as an empty list rather than null.
									if (result.getResult() != null) {
										mSevenList = result.getResult();
									}
									// Message 1 is sent only when at least one record exists, and
									// this guard is what makes mSevenList.get(0) in the handler
									// valid. An empty list shows nothing and raises no toast.
									if (mSevenList.size() > 0) {
										Message msg = new Message();
										msg.what = 1;
										mHandler.sendMessage(msg);
									}
								} else {
									showToastShort(result.getMessage());
								}
							} else {
								// A null parsed result is reported to the user as a network
								// connection failure.
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}

					}, true);
		} catch (Exception e) {
			// This catches exceptions thrown while building and sending the request; it only
			// prints the stack trace, and the user sees no message.
			e.printStackTrace();
		}

	}

	/**
	 * Index 0 is treated as the latest record and index 1 as the one before it; the order comes
	 * from the server response and is not sorted here.
	 */
	private List<RulerHistoryRecordBean.ResultBean> mSevenList = new ArrayList<>();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// 显示七天列表
					dataList1.clear();
					for (int i = 0; i < mSevenList.size(); i++) {
						LineChartData datas = new LineChartData();
						datas.setItem("");
						datas.setPoint(Double.parseDouble(mSevenList.get(i).getJianwei()));
						dataList1.add(datas);
					}
					/** 显示第一数值 */
					tvJian.setText(mSevenList.get(0).getJianwei());
					tvShou.setText(mSevenList.get(0).getShoubi());
					tvXiong.setText(mSevenList.get(0).getXiongwei());
					tvYao.setText(mSevenList.get(0).getYaowei());
					tvTun.setText(mSevenList.get(0).getTunwei());
					tvDatui.setText(mSevenList.get(0).getDatui());
					tvXiaotui.setText(mSevenList.get(0).getXiaotui());
					// trend icons compare the latest record with the previous one
					if (mSevenList.size() > 1) {
					if ((Double.parseDouble(mSevenList.get(0).getJianwei()) - Double.parseDouble(mSevenList.get(1).getJianwei())) > 0) {
						ivJian.setImageResource(R.drawable.shangsheng);
					} else if ((Double.parseDouble(mSevenList.get(0).getJianwei()) - Double.parseDouble(mSevenList.get(1).getJianwei())) == 0){
						ivJian.setImageResource(R.drawable.bubian);
					}else{
						ivJian.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getShoubi()) - Double.parseDouble(mSevenList.get(1).getShoubi())) > 0) {
						ivShou.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getShoubi()) - Double.parseDouble(mSevenList.get(1).getShoubi())) == 0){
						ivShou.setImageResource(R.drawable.bubian);
					}else{
						ivShou.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getXiongwei()) - Double.parseDouble(mSevenList.get(1).getXiongwei())) > 0) {
						ivXiong.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getXiongwei()) - Double.parseDouble(mSevenList.get(1).getXiongwei())) == 0){
						ivXiong.setImageResource(R.drawable.bubian);
					}else{
						ivXiong.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getYaowei()) - Double.parseDouble(mSevenList.get(1).getYaowei())) > 0) {
						ivYao.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getYaowei()) - Double.parseDouble(mSevenList.get(1).getYaowei())) == 0){
						ivYao.setImageResource(R.drawable.bubian);
					}else{
						ivYao.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getTunwei()) - Double.parseDouble(mSevenList.get(1).getTunwei())) > 0) {
						ivTun.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getTunwei()) - Double.parseDouble(mSevenList.get(1).getTunwei())) == 0){
						ivTun.setImageResource(R.drawable.bubian);
					}else{
						ivTun.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getDatui()) - Double.parseDouble(mSevenList.get(1).getDatui())) > 0) {
						ivDatui.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getDatui()) - Double.parseDouble(mSevenList.get(1).getDatui())) == 0){
						ivDatui.setImageResource(R.drawable.bubian);
					}else{
						ivDatui.setImageResource(R.drawable.down_small);
					}
					if ((Double.parseDouble(mSevenList.get(0).getXiaotui()) - Double.parseDouble(mSevenList.get(1).getXiaotui())) > 0) {
						ivXiaotui.setImageResource(R.drawable.shangsheng);
					}else if ((Double.parseDouble(mSevenList.get(0).getXiaotui()) - Double.parseDouble(mSevenList.get(1).getXiaotui())) == 0){
						ivXiaotui.setImageResource(R.drawable.bubian);
					}else{
						ivXiaotui.setImageResource(R.drawable.down_small);
					}
					}
					// Ratio of the first record's yaowei to its tunwei. For example, 70 and 95
					// give 0.7368421052631579, shown unrounded through string concatenation.
					double yaowei = Double.parseDouble(mSevenList.get(0).getYaowei());
					double tunwei = Double.parseDouble(mSevenList.get(0).getTunwei());
					// The division is logged before the zero check below. With doubles it yields
					// Infinity or NaN instead of throwing an exception.
					Log.i("aa", (yaowei / tunwei) + "");
					// If either value is zero, "0" is shown instead of Infinity or NaN.
					if (yaowei == 0 || tunwei == 0) {
						tvYaotunbi.setText("0");
					} else {
						tvYaotunbi.setText(yaowei / tunwei + "");
					}
					// Draws the series after the labels are filled; a parse failure on any earlier
					// line aborts handleMessage before the chart is updated.
					lineChartWeek.setData(dataList1);
					break;
			}
		}
	};

}
