/*
 * Shows the weekly blood pressure report for the second person, at list index 1, of a user list
 * bean, and lets them check in for points. onCreateView inflates the layout, wires the clicks and
 * calls GetSphygmomanometerUserListBean. That request's callback replaces the held bean, toggles
 * the check-in panels and calls initMp to fill the chart and report text. Tapping check-in calls
 * Sign, whose dialog can refresh through the same list request, and returning from any activity
 * started here also refreshes through onActivityResult. The reads at index 1 need the bean's list
 * to hold at least two entries.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SphygSignBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeInfoActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygTrendRecordActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * The lint suppression lets the fragment keep a constructor with arguments; the bean is also put
 * into the arguments so a recreated instance can restore it.
 */
@SuppressLint("ValidFragment")
public class SphygHomeSecondFragment extends BaseFragment {
	/**
	 * Tag passed to LogTool when either request throws during setup.
	 */
	private String TAG = "NetUtil";
	private Context context;
	private SphygMoManNoMeterUserListBean myitem;
	private LineChart chart;
	private TextView tv_sign;
	/**
	 * Static, so each onCreateView overwrites it and every instance shares the same reference.
	 */
	public static LinearLayout splash_ll_img;
	private LinearLayout no_people, ll_qdinfo;// 暂无数据
	private ScrollView sc_people;// 显示数据
	private RelativeLayout rl_sign;
	
	private  SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek last_week;
	public static boolean isExpand = false;// 本界面是否展开了
	
	private LinearLayout ll_qdinfo2;
	/**
	 * Index into the bean's list used for the customer count and the check-in flag; the other
	 * reads hard-code index 1 or 0.
	 */
	private int item=1;
	private LinearLayout sphyg_mycustom;
	/**
	 * Static and reassigned by each onCreateView, yet read later by initMp and the list callback,
	 * so a later instance's inflate replaces the layout that earlier instances look their widgets
	 * up in.
	 */
	public static View view;
	/**
	 * Taken from list entry 1 in onCreateView and passed to the trend and record screens; a later
	 * refresh does not update it.
	 */
	private String userno;
	private String deviceid;
	
	
	/**
	 * Used when the system recreates the fragment; myitem stays null until onCreateView reads it
	 * back from the arguments.
	 */
	public SphygHomeSecondFragment() {
	}

	/**
	 * Stores the context and bean and also saves the bean under the "item" argument key, which
	 * onCreateView reads when myitem is null.
	 */
	public SphygHomeSecondFragment(Context context,SphygMoManNoMeterUserListBean myitem) {
		this.context = context;
		this.myitem=myitem;
		Bundle args = new Bundle();
		args.putSerializable("item", myitem);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (myitem == null) {// 系统重建的碎片：从参数取回使用者
			// The host activity then serves as the context for the broadcast, the requests and the
			// dialogs.
			context = getActivity();
			myitem = (SphygMoManNoMeterUserListBean) getArguments().getSerializable("item");
		}
		// Inflated with a null parent, so the container's layout params are not applied; the
		// result goes into the static view field.
		view = inflater.inflate(R.layout.my_sphyg_home_item_second,null);
		Utility.registBroadcast(context, 0);
		
        // Both values come from list entry 1, so this runs before, and independently of, the size
        // check further down.
        userno=myitem.getList().get(1).getUserno();
        deviceid=myitem.getList().get(1).getDeviceid();

		splash_ll_img = (LinearLayout) view.findViewById(R.id.splash_ll_img);
		chart = (LineChart) view.findViewById(R.id.chart);
		tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		ll_qdinfo = (LinearLayout) view.findViewById(R.id.ll_qdinfo);
		ll_qdinfo2 = (LinearLayout) view.findViewById(R.id.ll_qdinfo2);
		sphyg_mycustom=(LinearLayout) view.findViewById(R.id.sphyg_mycustom);
		rl_sign=(RelativeLayout) view.findViewById(R.id.rl_sign);
		
		TextView tv_lookrecord = (TextView) view.findViewById(R.id.tv_lookrecord);
		TextView tv_looktrend = (TextView) view.findViewById(R.id.tv_looktrend);
		TextView tv_vcurrency_record = (TextView) view.findViewById(R.id.tv_vcurrency_record);
		TextView tv_vcurrency_record2 = (TextView) view.findViewById(R.id.tv_vcurrency_record2);
		
		/**
		 * 查看趋势
		 */
		tv_looktrend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 125 reaches onActivityResult, which reloads the data whatever the
				// result; type 0 asks the same activity for the trend view and type 1 for the
				// record view.
				startActivityForResult(new Intent(getActivity(),
						MySphygTrendRecordActivity.class).putExtra("item", 1).putExtra("type", 0).putExtra("userno", userno).putExtra("deviceid", deviceid),125);
			}
		});
		/**
		 * 查看记录
		 */
		tv_lookrecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),
						MySphygTrendRecordActivity.class).putExtra("userno", userno).putExtra("deviceid", deviceid).putExtra("item", 1).putExtra("type", 1),125);
			}
		});
		sphyg_mycustom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		/**
		 * 曲线跳转
		 */
		chart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),
						MySphygTrendRecordActivity.class).putExtra("item", 1).putExtra("type", 0).putExtra("userno", userno).putExtra("deviceid", deviceid),125);
			}
		});
		/**
		 * 签到
		 */
		tv_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Date date = new Date(); 
				// Produces today's date as eight digits, four for the year and then two each for
				// month and day, in the device's default time zone; it is sent as signtime.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"); 
				Sign(sdf.format(date));
			}
		});
		no_people = (LinearLayout) view.findViewById(R.id.no_people);
		sc_people = (ScrollView) view.findViewById(R.id.sc_people);

		// Both branches load the list; they differ only in whether the data scroll view or the
		// empty placeholder is shown.
		if (myitem.getList().size() < 2) {
			sc_people.setVisibility(View.GONE);
			no_people.setVisibility(View.VISIBLE);
			GetSphygmomanometerUserListBean();
		} else {
			sc_people.setVisibility(View.VISIBLE);
			no_people.setVisibility(View.GONE);
			GetSphygmomanometerUserListBean();
		}
	   return view;
	  
	}
	/**
	 * 签到
	 * @param signtime
	 */
	private void Sign(String signtime) {
		
		// Builds a request to the "SphygSign" endpoint with the date as its only parameter; the
		// outcome is handled in processData, and a null bean there does nothing.
		try {
			RequestBean requestBean = new RequestBean();
			final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("signtime", signtime);
			requestBean.setRequestDataMap(params);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("SphygSign");
			requestBean.setParseClass(SphygSignBean.class);
			// A new ServerDataManager is made for each request, pointed at the host_url string
			// resource.
			ServerDataManager server = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url),
					null, null);
			
			server.getDataFromServer(requestBean,
					new DataCallback<SphygSignBean>() {
						
						@Override
						public void processData(int paramInt,
								SphygSignBean beanData, String errorCodes) {
							// Stays null unless the code is "0"; the "-1" branch skips the dialog
							// and any other code returns first, so the dialog never receives null.
							String string=null;
							if (beanData != null) {
								String getCode = beanData.getCode();
								// Code "-1" means the user has not measured today, per the message
								// shown.
								if (getCode.equals("-1")) {
									showCustomToastShort("今天还没有血压数据\n请测量后再签到", 142);
								} else {
									if (getCode.equals("0")) {
										string = "签到获得" +beanData.getSphyg_sign_vcurrency()
										+ "积分!\n明天再来哦";
									} else {
										// Duration 0 is Toast.LENGTH_SHORT.
										Toast.makeText(context, "网络不畅，请稍后再试。。。", 0).show();
										return;
									}
								
										final CustomDialog customDialog = new CustomDialog(
												context);
										// The left button closes the dialog and reloads the list,
										// so the check-in panel switches to its signed state; the
										// right button opens the points screen.
										customDialog.showNormalDialog(string,
												"确认", "查看积分",
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														customDialog.dismiss();
														//更新首页数据
														GetSphygmomanometerUserListBean();
													}
												}, new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														customDialog.dismiss();
														context.startActivity(new Intent(
																context,
																IGoldActivity.class));
													}
												});
									
								}
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	private void initMp() {
		// Takes the second fragment registered in the host activity's fragment manager and passes
		// it to Utility.sphyg_chart with the activity and the current bean, so the result depends
		// on the manager's fragment order.
		SphygHomeSecondFragment second = (SphygHomeSecondFragment) getActivity().getSupportFragmentManager().getFragments().get(1);
		Utility.sphyg_chart(second,(Activity)context,myitem);

		LinearLayout ll_sphyg_info = (LinearLayout) view
				.findViewById(R.id.ll_sphyg_info);
		TextView tv_sphygnum = (TextView) view.findViewById(R.id.tv_sphygnum);
		TextView tv_name = (TextView) view.findViewById(cn.smssdk.gui.R.id.tv_name);
		
		ImageView img_gender = (ImageView) view.findViewById(R.id.img_gender);
		TextView tv_sphygnumsecond = (TextView) view
				.findViewById(R.id.tv_sphygnumsecond);
		TextView tv_avg_systolic = (TextView) view
				.findViewById(R.id.tv_avg_systolic);
		TextView tv_avg_diastolic = (TextView) view
				.findViewById(R.id.tv_avg_diastolic);
		TextView tv_avg_heart = (TextView) view
				.findViewById(R.id.tv_avg_heart);
		TextView tv_name_second = (TextView) view.findViewById(R.id.tv_name_second);// 第二个人的名字
		
		TextView tv_report=(TextView) view.findViewById(R.id.tv_report);//第几周报告
		TextView tv_report_date=(TextView) view.findViewById(R.id.tv_report_date);//报告日期
		TextView tv_report_info_title=(TextView) view.findViewById(R.id.tv_report_info_title);//血压总分析
		TextView tv_report_info_title_second=(TextView) view.findViewById(R.id.tv_report_info_title_second);//心率总分析
		TextView measureMemo=(TextView) view.findViewById(R.id.measureMemo);
		TextView pressure_measure_desc=(TextView) view.findViewById(R.id.pressure_measure_desc);
		TextView tv_low_count=(TextView) view.findViewById(R.id.tv_low_count);
		TextView tv_normal_count=(TextView) view.findViewById(R.id.tv_normal_count);
		TextView tv_normal_high_count=(TextView) view.findViewById(R.id.tv_normal_high_count);
		TextView tv_high_count=(TextView) view.findViewById(R.id.tv_high_count);
		
		TextView tv_avg_tolic=(TextView) view.findViewById(R.id.tv_avg_tolic);
		TextView pressureStatusMemo=(TextView) view.findViewById(R.id.pressureStatusMemo);
		TextView tv_avg_heartsecond=(TextView) view.findViewById(R.id.tv_avg_heartsecond);
		TextView heartMemo=(TextView) view.findViewById(R.id.heartMemo);
		TextView tv_report_info_detail=(TextView) view.findViewById(R.id.tv_report_info_detail);

		TextView tv_now_date=(TextView) view.findViewById(R.id.tv_now_date);
		TextView tv_type=(TextView) view.findViewById(R.id.tv_type);
		
		ImageView img_type=(ImageView) view.findViewById(R.id.img_type);
		TextView tv_info_left=(TextView) view.findViewById(R.id.tv_info_left);
		
		TextView tv_num_custom = (TextView) view.findViewById(R.id.tv_num_custom);
		// Customer count comes from entry item, which is 1.
		tv_num_custom.setText(myitem.getList().get(item).getCustomerCount());
		
		// Every report field below comes from this last-week object of entry 1, so after a refresh
		// they reflect the new bean.
		last_week = myitem.getList().get(1).getLast_week();// 本周数据

		tv_name.setText(myitem.getList().get(1).getName() + "血压");
		// Entry 0's name tells the user whose information the neighbouring page shows.
		tv_info_left.setText("左滑可查看"+myitem.getList().get(0).getName()+"信息");

		// Gender "0" picks the women marker; any other value, including null, picks the men
		// marker.
		if ("0".equals(myitem.getList().get(1).getGender())) {// 判断性别，显示不同小人
			img_gender.setImageResource(R.drawable.women_mark);
		} else {
			img_gender.setImageResource(R.drawable.mne_mark);
		}
		tv_sphygnum.setText("本周测量" + last_week.getWeek_count() + "次");
		tv_sphygnumsecond.setText("最近" + last_week.getLast_count() + "次数据");
		tv_avg_systolic.setText(last_week.getAvg_systolic());
		tv_avg_diastolic.setText(last_week.getAvg_diastolic());
		tv_avg_heart.setText(last_week.getAvg_heart());
		
		tv_now_date.setText(last_week.getNow_date());
		tv_type.setText(last_week.getPressureStatusMemo());
		
		// Status codes "1" to "4" each pick a drawable; any other value leaves the image as the
		// layout set it.
		if (last_week.getPressure_status().equals("1")) {
			img_type.setImageResource(R.drawable.sphyg_systolic);
		} else if (last_week.getPressure_status().equals("2")) {
			img_type.setImageResource(R.drawable.sphyg_normal);
		} else if (last_week.getPressure_status().equals("3")) {
			img_type.setImageResource(R.drawable.sphyg_diastolic_normal);
		} else if (last_week.getPressure_status().equals("4")) {
			img_type.setImageResource(R.drawable.sphyg_diastolic);
		}
	
		tv_name_second.setText(myitem.getList().get(1).getName());
		tv_report.setText("第"+last_week.getNow_week()+"周报告");
		tv_report_date.setText("（"+last_week.getWeek_start_date()+"～"+last_week.getWeek_end_date()+"）");
		tv_report_info_title.setText(last_week.getTrend_desc());
		// Both titles receive the same trend description.
		tv_report_info_title_second.setText(last_week.getTrend_desc());

		measureMemo.setText(last_week.getMeasureMemo());
		pressure_measure_desc.setText(last_week.getPressure_measure_desc());
		tv_low_count.setText(last_week.getLow_count());
		tv_normal_count.setText(last_week.getNormal_count());
		tv_normal_high_count.setText(last_week.getNormal_high_count());
		tv_high_count.setText(last_week.getHigh_count());
		
		// Averages of 120 and 80, for example, show as "120/80mmHg".
		tv_avg_tolic.setText(last_week.getAvg_systolic()+"/"+last_week.getAvg_diastolic()+"mmHg");
		pressureStatusMemo.setText(last_week.getPressureStatusMemo());
		tv_avg_heartsecond.setText(last_week.getAvg_heart()+"次/分");
		heartMemo.setText(last_week.getHeartMemo());
		tv_report_info_detail.setText(last_week.getHeart_measure_desc());
		
		// Opens the info screen with entry 1's id under the same request code, so returning from
		// it also reloads the data.
		ll_sphyg_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(),
						MySphygHomeInfoActivity.class).putExtra("item", 1).putExtra("id", myitem.getList().get(1).getId()),125);
			}
		});
	}
	
	/**
	 * Fetches the user list with no parameters; on code "0" it replaces myitem with the fresh
	 * bean, sets the check-in panels and repaints through initMp. A missing or non-"0" code
	 * changes nothing, and a null bean shows the no-connection toast.
	 */
	public void GetSphygmomanometerUserListBean() {
		// 判断签到情况和积分
		
		try {
			RequestBean requestBean = new RequestBean();
			final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			
			requestBean.setRequestDataMap(params);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean
					.setRequestUrl("GetSphygmomanometerUserList");
			requestBean.setParseClass(SphygMoManNoMeterUserListBean.class);
			ServerDataManager server = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url),
					null, null);
			
			server.getDataFromServer(requestBean,
					new DataCallback<SphygMoManNoMeterUserListBean>() {
						
						@Override
						public void processData(int paramInt,
								SphygMoManNoMeterUserListBean beanData, String errorCodes) {
							
							if (beanData != null) {
								
								if (beanData.getCode() != null && beanData.getCode().equals("0")) {
									// Replacing myitem before initMp is what makes initMp and the
									// info click listener read the fresh data; userno and deviceid
									// keep their first values.
									myitem=beanData;
									// "1" means already checked in: the button and prompt are
									// hidden and the signed panel shows the points stored on entry
									// 0.
									if ( myitem.getList().get(item).getIsHasSign().equals("1")) {// 是不是已经签到
										rl_sign.setVisibility(View.GONE);
										ll_qdinfo.setVisibility(View.GONE);
										ll_qdinfo2.setVisibility(View.VISIBLE);
										TextView tv_vcurrency = (TextView) view
												.findViewById(R.id.tv_vcurrency);
										tv_vcurrency.setText( myitem.getList().get(0).getSphyg_sign_vcurrency().toString() + "积分");
									} else {
										// Any other value restores the button text and the
										// check-in prompt.
										rl_sign.setVisibility(View.VISIBLE);
										tv_sign.setText("马上签到");
										ll_qdinfo.setVisibility(View.VISIBLE);
										ll_qdinfo2.setVisibility(View.GONE);
									}
									initMp();
								}
							} else {
									showToastShort(getResources().getString(R.string.net_not_connect));
							}
						}
					}, true);		
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Reloads before passing to super for every request and result code, so even a cancelled
		// child activity triggers a fresh request.
		GetSphygmomanometerUserListBean();
		super.onActivityResult(arg0, arg1, arg2);
	}
	
}
