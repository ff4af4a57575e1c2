/*
 * Shows and edits the profile of a body-fat-scale user, whose record id comes from the launching
 * intent. initData asks the server for the user's details. A response with code "0" is stored in
 * myitem, and initMp then fills the labels, copies each value into a string field and attaches a
 * tap handler to each label. The handlers change only those fields and labels, and nothing reaches
 * the server until the save label posts every field to UpdateFatScaleInfo. A successful save
 * fetches the details again, which redraws the screen, while tapping match_out unbinds the scale
 * and closes this screen and the home screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.domain.GetFatScaleUserDetailBean;

import java.util.LinkedHashMap;

/**
 * 我的智能体脂称页面
 * 
 */
public class MyFatHomeInfoActivity extends BaseActivity {
	
	/**
	 * The unbind trigger; unlike the other labels, its click goes through the activity-wide
	 * onClick.
	 */
	private TextView match_out;
	/**
	 * Position passed in by the caller under "item" (0 if absent) and handed straight back in the
	 * result intent.
	 */
	private int item;
	private String id,stime;
    /**
     * Last profile returned by a successful detail request; it stays null until then and is read
     * only by initMp.
     */
    private GetFatScaleUserDetailBean.GetFatScaleUserDetailBeanItem myitem;
	//用户信息
	private String name,gender,birthday,height,weight,waistline;
	/**
	 * Holds the seller_phone value, which is shown, edited and sent back under that key.
	 */
	private String phone;
	/**
	 * Rebuilt on every showServiceTime call and read by that dialog's listener to set the label
	 * text for the chosen row.
	 */
	private String[] selAsb;
	//选择框类型
	private int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.my_fat_home_info);
        TextView wifiset_tv = (TextView)findViewById(R.id.wifiset_tv);
        TextView preservation_tv = (TextView)findViewById(R.id.preservation_tv);
        match_out=(TextView)findViewById(R.id.match_out);
        match_out.setOnClickListener(this);
        wifiset_tv.setVisibility(View.GONE);
        preservation_tv.setVisibility(View.VISIBLE);

        // Sent as "id" by both the detail and update requests; it is null if the extra is missing.
        id=getIntent().getStringExtra("id");
        item=getIntent().getIntExtra("item", 0);

        // The result is set at startup, so the caller gets RESULT_OK and the item position however
        // this screen later finishes.
        Intent intent = new Intent();
        intent.putExtra("item",item);
        setResult(RESULT_OK, intent);
    }
    /**
	 * 获取用户详情
	 */
	private void GetFatScaleUserDetail() {
		// Any exception while building or sending the request is only logged, and the screen keeps
		// its current contents.
		try {
			RequestBean requestBean=new RequestBean();
			LinkedHashMap<String, Object> requestDataMap=new LinkedHashMap<String, Object>();
			//id
			requestDataMap.put("id", id);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);//是否需要加密
			requestBean.setRequestUrl("GetFatScaleUserDetail");
			requestBean.setParseClass(GetFatScaleUserDetailBean.class);
			ServerDataManager serverDataManager=new ServerDataManager(this, getResources().getString(R.string.host_url),null,null);
			serverDataManager.getDataFromServer(requestBean,new DataCallback<GetFatScaleUserDetailBean>() {
				@Override
				public void processData(int status, GetFatScaleUserDetailBean result,	String response) {
					// Only a non-null result whose code is "0" triggers a redraw; every other
					// outcome is silent and leaves the old values on screen.
					if(result!=null){
						if(result.getCode()!=null){
							if(result.getCode().equals("0")){
								myitem=result.getData();
								// initMp re-reads every view, resets every cached field and
								// re-attaches the listeners on each call, so a refetch after
								// saving replaces unsaved edits with server values.
								initMp();
							}
						}
					}
				}
			},true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
    private void initMp() {
        TextView preservation_tv = (TextView)findViewById(R.id.preservation_tv);
        TextView back_tv = (TextView)findViewById(R.id.back_tv);
         ImageView head_img = (ImageView)findViewById(R.id.iv_head_icon);//头像控件
         TextView tv_name = (TextView)findViewById(cn.smssdk.gui.R.id.tv_name);//名字控件
         TextView tv_gender = (TextView)findViewById(R.id.tv_gender);//性别控件
         TextView tv_birthday = (TextView)findViewById(R.id.tv_birthday);//生日控件
         TextView tv_height = (TextView)findViewById(R.id.tv_height);//身高控件
         TextView tv_weight = (TextView)findViewById(R.id.tv_weight);//体重控件
         TextView tv_waistline = (TextView)findViewById(R.id.tv_waistline);//腰围控件
         TextView tv_phone = (TextView)findViewById(cn.smssdk.gui.R.id.tv_phone);//电话控件
         //设置头像
         if(myitem.getGender().equals("1")){
        	 head_img.setImageResource(R.drawable.men_2x);
             tv_gender.setText("男");
         }else{
        	 head_img.setImageResource(R.drawable.women_2x);
             tv_gender.setText("女");
         }
         gender=myitem.getGender();
         //设置姓名
         tv_name.setText(myitem.getName());
         name=myitem.getName();
         //设置出生日期
         tv_birthday.setText(myitem.getBirthday());
         birthday=myitem.getBirthday();
         //设置身高
         tv_height.setText(myitem.getHeight()+"cm");
         height=myitem.getHeight();
        //设置体重
         tv_weight.setText(myitem.getWeight()+"kg");
         weight=myitem.getWeight();
        //设置腰围
         tv_waistline.setText(myitem.getWaistline()+"cm");
         waistline=myitem.getWaistline();
         //设置电话
         tv_phone.setText(myitem.getSeller_phone());
         phone=myitem.getSeller_phone();
         
         //电话点击事件
         tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final EditText editText=new EditText(MyFatHomeInfoActivity.this);
				editText.setBackgroundResource(R.color.white);
				editText.setText(phone);
				new  AlertDialog.Builder(MyFatHomeInfoActivity.this).setView(editText)
				.setMessage("请输入教练手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						phone=editText.getText().toString();
						tv_phone.setText(phone);
					}
				}).setNegativeButton("返回", null).show();
			}
		});
         
         //名字点击事件
         tv_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final EditText editText=new EditText(MyFatHomeInfoActivity.this);
				editText.setBackgroundResource(R.color.white);
				editText.setText(name);
				new  AlertDialog.Builder(MyFatHomeInfoActivity.this).setView(editText)
				.setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						name=editText.getText().toString();
						tv_name.setText(name);
					}
				}).setNegativeButton("返回", null).show();
			}
		});
         //性别点击事件
         tv_gender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This dialog has no list, so its two buttons are the choices: positive stores "1"
				// (男) and negative stores "0" (女).
				new  AlertDialog.Builder(MyFatHomeInfoActivity.this)
				.setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gender="1";
						tv_gender.setText("男");
					}
				}).setNegativeButton("女", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gender="0";
						tv_gender.setText("女");
					}
				}).show();
			}
		});
         //生日点击事件
         tv_birthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final EditText editText=new EditText(MyFatHomeInfoActivity.this);
				editText.setBackgroundResource(R.color.white);
				editText.setHint(R.string.birthday);
				editText.setText(birthday);
				new  AlertDialog.Builder(MyFatHomeInfoActivity.this).setView(editText)
				.setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						birthday=editText.getText().toString();
						tv_birthday.setText(birthday);
					}
				}).setNegativeButton("返回", null).show();
			}
		});
         //身高点击事件
         tv_height.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shared type field is set here, but showServiceTime uses the parameter it
				// receives, which has the same value.
				type=1;
				showServiceTime(height+"cm",type);
			}
		});
       //体重点击事件
         tv_weight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type=2;
				showServiceTime(weight+"kg",type);
			}
		});
       //腰围点击事件
         tv_waistline.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type=3;
				showServiceTime(waistline+"cm",type);
			}
		});
         //保存点击事件
         preservation_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UpdateFatScaleInfo();
			}
		});
         //返回点击事件
         back_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	//身高、体重、腰围数值选择框
	private void showServiceTime(String str,final int type){
		// Stays 0 when no row matches, so the dialog opens on the first row. A decimal such as
		// "170.5" or a value of 300 or more never matches.
		int select=0;
		if(type==1){
			// Row i reads i plus the unit, covering 0 to 299. With height "170", str is "170cm",
			// which matches row 170, so that row opens checked.
			selAsb=new String[300];
			for (int i = 0; i < selAsb.length; i++) {
				selAsb[i]=""+i+"cm";
				if(str.equals(selAsb[i])){
					select=i;
				}
			}
		}else if(type==2){
			selAsb=new String[300];
			for (int i = 0; i < selAsb.length; i++) {
				selAsb[i]=""+i+"kg";
				if(str.equals(selAsb[i])){
					select=i;
				}
			}
		}else{
			selAsb=new String[300];
			for (int i = 0; i < selAsb.length; i++) {
				selAsb[i]=""+i+"cm";
				if(str.equals(selAsb[i])){
					select=i;
				}
			}
		}
		AlertDialog mAlertDialog = new AlertDialog.Builder(this)
		.setSingleChoiceItems(selAsb, select, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener's own type parameter picks the label and field. The row index
				// equals the numeric value, so tapping row 65 of the weight list stores "65" and
				// shows "65kg".
				TextView tv_value;
				if(type==1){
					tv_value=(TextView) findViewById(R.id.tv_height);
					height=""+which;
				}else if(type==2){
					tv_value=(TextView) findViewById(R.id.tv_weight);
					weight=""+which;
				}else{
					tv_value=(TextView) findViewById(R.id.tv_waistline);
					waistline=""+which;
				}
					tv_value.setText(selAsb[which]);
					// Dismissing on the first tap makes the single-choice list act as a one-tap
					// picker with no confirm button.
					dialog.dismiss();
			}
		}).show();
		// The dialog is resized only after show(), to a fixed 600 by 800 pixels, since its window
		// attributes are changed after it appears.
		WindowManager.LayoutParams localLayoutParams = mAlertDialog.getWindow().getAttributes();
        localLayoutParams.width = 600;
        localLayoutParams.height = 800;
        mAlertDialog.getWindow().setAttributes(localLayoutParams);
	}

	
	/**
	 * 修改用户信息
	 */
	private void UpdateFatScaleInfo() {
		// Every cached field is sent, edited or not, so unedited values are the ones loaded by the
		// last fetch.
		try {
			RequestBean requestBean=new RequestBean();
			LinkedHashMap<String, Object> requestDataMap=new LinkedHashMap<String, Object>();
			requestDataMap.put("id", id);//id
			requestDataMap.put("name", name);//名字
			requestDataMap.put("gender", gender);//性别
			requestDataMap.put("birthday", birthday);//生日
			requestDataMap.put("height", height);//身高
			requestDataMap.put("weight", weight);//体重
			requestDataMap.put("waistline", waistline);//腰围
			requestDataMap.put("seller_phone", phone);//电话
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);//是否需要加密
			requestBean.setRequestUrl("UpdateFatScaleInfo");
			requestBean.setParseClass(BaseParserBean.class);
			ServerDataManager serverDataManager=new ServerDataManager(this, getResources().getString(R.string.host_url),null,null);
			serverDataManager.getDataFromServer(requestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean result,String response) {
					if(result!=null){
						// The server's message is toasted for any non-null response, but only code
						// "0" triggers a refetch.
						showToastShort(result.getMessage());
						if("0".equals(result.getCode())){
							GetFatScaleUserDetail();
						}
					}
				}
			},"请稍后",false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

    @Override
    protected void initData() {
    	// The first detail request starts here; until it succeeds the labels have no listeners and
    	// no cached values.
    	GetFatScaleUserDetail();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

	@Override
	public void onClick(View v) {
		// Only match_out is routed here; every other label uses its own listener set in initMp.
		switch (v.getId()) {
		case R.id.match_out:
			FatScaleUnBind();//解除绑定
			break;
		}
	}
	
	/**
	 * 解除绑定
	 */
	private void FatScaleUnBind() {
		try{
			RequestBean requestBean=new RequestBean();
			LinkedHashMap<String, Object> requestDataMap=new LinkedHashMap<String, Object>();
		
			// The unbind request carries an empty parameter map.
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);//是否需要加密
			requestBean.setRequestUrl("FatScaleUnBind");
			requestBean.setParseClass(BaseParserBean.class);
			ServerDataManager serverDataManager=new ServerDataManager(this, getResources().getString(R.string.host_url),null,null);
			serverDataManager.getDataFromServer(requestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int status, BaseParserBean result,String response) {
					if(result!=null){
						showToastShort(result.getMessage());
						// After any non-null response, whatever its code, the home activity is
						// closed through its static Intaface reference, and then this activity.
						MyFatScaleHomeActivity.Intaface.finish();
						finish();
					}
				}
			},"请稍后",false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
}
