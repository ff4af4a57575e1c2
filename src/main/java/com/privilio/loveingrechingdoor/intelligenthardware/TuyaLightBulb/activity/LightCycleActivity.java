/*
 * Lets the user pick which weekdays a light timer repeats on and sends that choice to
 * LightAddTimeActivity. Each day row toggles its own "0"/"1" flag and shows or hides that day's
 * check icon. After every toggle the flags are joined into one seven-character state string,
 * ordered Sunday through Saturday. Pressing the back button closes this screen and starts
 * LightAddTimeActivity with the string as the "state" extra.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseActivity;

public class LightCycleActivity extends BaseActivity {

	private LinearLayout mon;
	private LinearLayout tues;
	private LinearLayout wed;
	private LinearLayout thur;
	private LinearLayout fri;
	private LinearLayout sat;
	private LinearLayout sun;
	private ImageButton back_tv;
	private ImageView im_sun, im_mon, im_tues, im_wed, im_thur, im_fri, im_sat;
	/**
	 * Each day flag holds "1" when that day is selected and "0" otherwise, and every day starts
	 * unselected.
	 */
	private String SundayState = "0";//周日
	private String TuesdayState = "0";//周二
	private String WednesdayState = "0";//周三
	private String ThursdayState = "0";//周四
	private String FridayState = "0";//周五
	private String MondayState = "0";//周一
	private String SaturdayState = "0";//周六
	/**
	 * Java evaluates this initializer once, so state begins as "0000000". It does not follow later
	 * flag changes, which is why onClick rebuilds it after every toggle.
	 */
	private String state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;

	@Override
	protected void initView() {
		// The layout must be set before the findViewById calls below, since those lookups search
		// this content view.
		setContentView(R.layout.activity_light_cycle);
		mon = (LinearLayout) findViewById(R.id.mon);//周一
		// The activity itself is registered as the listener for every day row and for the back
		// button, so all of their clicks arrive in onClick.
		mon.setOnClickListener(this);
		tues = (LinearLayout) findViewById(R.id.tues);//周二
		tues.setOnClickListener(this);
		wed = (LinearLayout) findViewById(R.id.wed);//周三
		wed.setOnClickListener(this);
		thur = (LinearLayout) findViewById(R.id.thur);//周四
		thur.setOnClickListener(this);
		fri = (LinearLayout) findViewById(R.id.fri);//周五
		fri.setOnClickListener(this);
		sat = (LinearLayout) findViewById(R.id.sat);//周六
		sat.setOnClickListener(this);
		sun = (LinearLayout) findViewById(R.id.sun);//周日
		sun.setOnClickListener(this);
		im_mon = (ImageView) findViewById(R.id.im_mon);//周一图标
		im_tues = (ImageView) findViewById(R.id.im_tues);//周二图标
		im_wed = (ImageView) findViewById(R.id.im_wed);//周三图标
		im_thur = (ImageView) findViewById(R.id.im_thur);//周四图标
		im_fri = (ImageView) findViewById(R.id.im_fri);//周五图标
		im_sat = (ImageView) findViewById(R.id.im_sat);//周六图标
		im_sun = (ImageView) findViewById(R.id.im_sun);//周日图标
		back_tv = (ImageButton) findViewById(R.id.back_tv);
		back_tv.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// The id of the clicked view picks which day flag flips. Views with any other id fall
		// through the switch and change nothing.
		switch (v.getId()) {
		case R.id.sun:
			// Any value other than "1" counts as unselected here, so the toggle always leaves the
			// flag at exactly "0" or "1".
			if (SundayState.equals("1")) {
				SundayState = "0";
				im_sun.setVisibility(View.GONE);
			} else {
				SundayState = "1";
				im_sun.setVisibility(View.VISIBLE);
			}
			// Day order is fixed at Sunday first. For example, selecting Monday and then Friday
			// from all days unselected gives "0100010".
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.mon:
			if (MondayState.equals("1")) {
				MondayState = "0";
				im_mon.setVisibility(View.GONE);
			} else {
				MondayState = "1";
				im_mon.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.tues:
			if (TuesdayState.equals("1")) {
				TuesdayState = "0";
				im_tues.setVisibility(View.GONE);
			} else {
				TuesdayState = "1";
				im_tues.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.wed:
			if (WednesdayState.equals("1")) {
				WednesdayState = "0";
				im_wed.setVisibility(View.GONE);
			} else {
				WednesdayState = "1";
				im_wed.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.thur:
			if (ThursdayState.equals("1")) {
				ThursdayState = "0";
				im_thur.setVisibility(View.GONE);
			} else {
				ThursdayState = "1";
				im_thur.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.fri:
			if (FridayState.equals("1")) {
				FridayState = "0";
				im_fri.setVisibility(View.GONE);
			} else {
				FridayState = "1";
				im_fri.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.sat:
			if (SaturdayState.equals("1")) {
				SaturdayState = "0";
				im_sat.setVisibility(View.GONE);
			} else {
				SaturdayState = "1";
				im_sat.setVisibility(View.VISIBLE);
			}
			state = SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
			break;
		case R.id.back_tv:
			//循环完成选择后点击返回，重复周期选择状态传递给LightAddTimeActivity
			finish();
			// Logs the final pattern under the tag "stateee" before it is handed on.
			Log.i("stateee", state);
			// The receiving activity must read the extra under the same key, "state".
			startActivity(new Intent(LightCycleActivity.this,LightAddTimeActivity.class).putExtra("state", state));
			break;
		}
	}

}
