/*
 * Shows a home screen for a blood pressure meter account that holds one or two users, with a
 * toggle that switches between a fragment for each user and a daily sign-in that awards points. On
 * each resume it fetches the user list from the server, and a successful reply is stored in
 * myitem. The name, the sign-in icon and the fragment shown all come from myitem, so the switch
 * and the name tap do nothing useful until that first reply arrives. Sign-in status is queried
 * once when the views are built. A tap on the sign icon posts the sign-in and reports the outcome
 * in a dialog or toast.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SphygSignBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.frag.FemalSphygHomeFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.frag.MaleSphygHomeFragment;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class MySphygHomeActivityNew extends BaseFragmentActivity {
    /**
     * Static handle to the most recently built instance, assigned in initView.
     */
    public static MySphygHomeActivityNew Intaface = null;
    /**
     * Last user list the server returned with code "0", and null until then. Entry 0 belongs to
     * the first user and backs man_fragment; entry 1, when present, backs women_fragment and the
     * switched-on state.
     */
    private SphygMoManNoMeterUserListBean myitem;

    /**
     * Both fragments are rebuilt by initRootView on every successful list fetch, and the switch
     * swaps them into fl_main_content.
     */
    private MaleSphygHomeFragment man_fragment;
    private FemalSphygHomeFragment women_fragment;
    private Switch switch_sw;
    private LinearLayout ll_root;
    private LinearLayout ll_name;
    private ImageView ima_sign;
    private TextView tv_name;
    private ImageView img_head_icon;
    private LinearLayout ll_no_info;
    private LinearLayout ll_nodata;
    private RelativeLayout rl_content;
    /**
     * Set true when the switch shows the second entry and false when it shows the first; nothing
     * else in this class reads it.
     */
    private boolean check = false;
    private TextView title;
    private TextView wifiset_tv;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below. initData then uses ll_name,
        // ima_sign and switch_sw, so it depends on this method having run first.
        setContentView(R.layout.my_sphyg_home_item_new);
        Intaface = this;
        ll_nodata= (LinearLayout) findViewById(R.id.ll_nodata);
        rl_content = (RelativeLayout) findViewById(R.id.rl_title);
        // Starts with the content area hidden and the no-data view shown; the list callback flips
        // this as soon as any reply comes back.
        isHaveData(false, rl_content, ll_nodata);
        TextView back_tv = (TextView) findViewById(R.id.back_tv);
        title = (TextView) findViewById(R.id.title);
        wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        switch_sw = (Switch) findViewById(R.id.switch_sw);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ima_sign = (ImageView) findViewById(R.id.ima_sign);
        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        title.setText("智能血压仪");
        img_head_icon = (ImageView) findViewById(R.id.img_head_icon);
        ll_no_info = (LinearLayout) findViewById(R.id.ll_no_info);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        wifiset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Wi-Fi setup screen with the extra "type" set to 1.
                startActivity(new Intent(MySphygHomeActivityNew.this,SphygWifiSetActivity.class).putExtra("type",1));
            }
        });
        // Builds today's date as eight digits (four for the year, then two each for month and
        // day), the signtime format that both sign requests send.
        Date d=new Date();
        SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
        String signtime=format.format(d);
        SignView(signtime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so returning from the info or Wi-Fi screens reloads the users
        // and resets the content to the first user's fragment.
        GetSphygmomanometerUserList();
    }

    @Override
    protected void initData() {
        ll_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a non-empty list has loaded, because the info screen is
                // opened with the first entry's id.
                if (myitem == null || myitem.getList() == null || myitem.getList().isEmpty()) {
                    return;
                }
                startActivityForResult(new Intent(MySphygHomeActivityNew.this,NewMySphygHomeInfoActivity.class).putExtra("id",myitem.getList().get(0).getId()).putExtra("item",0),125);
            }
        });
        // The listener is attached here, after the views exist. It checks myitem itself because
        // the switch can be toggled before the list loads.
        initSwitch_status();
        ima_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date d=new Date();
                SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
                String signtime=format.format(d);
                Sign(signtime);
            }
        });
    }

    private void initSwitch_status() {
        switch_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if(isChecked){
                    // Turning on needs a second user and its fragment. With a single user the
                    // toggle is pushed back off, which re-enters this listener on the off branch
                    // and shows the first user again. When nothing has loaded yet, the switch
                    // stays on and nothing else changes.
                    if (myitem == null || myitem.getList().size() < 2 || women_fragment == null) {
                        if (myitem != null && !myitem.getList().isEmpty()) {
                            buttonView.setChecked(false);
                        }
                        return;
                    }
                    // Second-entry look: its own background colour, entry 1's name, the woman
                    // icon, and women_fragment in fl_main_content.
                    ll_root.setBackgroundColor(Color.parseColor("#ffa1bc"));
                    tv_name.setText(myitem.getList().get(1).getName());
                    img_head_icon.setImageResource(R.drawable.icon_woman2x);
                    transaction.replace(R.id.fl_main_content, women_fragment);
                    transaction.commit();
                    check =true;
                } else {
                    // Turning off restores the first user's background colour, entry 0's name, the
                    // man icon and man_fragment, provided a non-empty list has loaded.
                    if (myitem == null || myitem.getList().isEmpty()) {
                        return;
                    }
                    ll_root.setBackgroundColor(Color.parseColor("#63d5d4"));
                    tv_name.setText(myitem.getList().get(0).getName());
                    img_head_icon.setImageResource(R.drawable.icon_man2x);
                    transaction.replace(R.id.fl_main_content, man_fragment);
                    transaction.commit();
                    check =false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Utility.myReceiver is a shared static receiver. It is unregistered here, only when set,
        // before the base class tears down.
        if (Utility.myReceiver != null) {
            unregisterReceiver(Utility.myReceiver);
        }
        super.onDestroy();
    }

    /**
     * 获取血压仪用户列表
     */
    public void GetSphygmomanometerUserList() {
        try {
            RequestBean requestBean = new RequestBean();
            Map<String, Object> newMap = new LinkedHashMap();
            // The progress dialog is shown before the request and hidden at the start of the
            // callback, whatever the reply holds.
            showProgressDialog();
            requestBean.setRequestDataMap(newMap);
            requestBean.setContext(this);
            // The request carries an empty parameter map and is sent unencrypted to host_url, and
            // the reply is parsed into SphygMoManNoMeterUserListBean.
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygmomanometerUserList");
            requestBean.setParseClass(SphygMoManNoMeterUserListBean.class);
            ServerDataManager serverDataManager = null;
            serverDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<SphygMoManNoMeterUserListBean>() {
                @Override
                public void processData(int paramType,
                                        SphygMoManNoMeterUserListBean resultData, String paramString) {
                    // Any reply reveals the content area, even one that is rejected below. A null
                    // bean shows ll_no_info; a null code, or any code other than "0", leaves the
                    // screen as it was.
                    isHaveData(true, rl_content, ll_nodata);
                    hideProgressDialog();
                    Log.v(MySphygHomeActivityNew.class.getSimpleName(),paramString);
                    if(resultData != null){
                        if(resultData.getCode() == null){
                            return;
                        }
                        String code = resultData.getCode();
                        // Only code "0" replaces myitem and rebuilds the fragments and header.
                        if (code.equals("0")) {
                            myitem = resultData;
                            initRootView();
                        }
                    } else {
                        ll_no_info.setVisibility(View.VISIBLE);
                    }

                }
            }, true);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initRootView() {
        // Creates fresh fragments from the new list, so each fetch discards the previous ones.
        // women_fragment is built only when there are at least two entries, and the switch
        // listener checks the entry count before using it.
        man_fragment = new MaleSphygHomeFragment(MySphygHomeActivityNew.this, myitem);
        if (myitem.getList().size() > 1) {
            women_fragment = new FemalSphygHomeFragment(MySphygHomeActivityNew.this, myitem);
        }
        tv_name.setText(myitem.getList().get(0).getName());
        // This overrides the icon that SignView set whenever a list fetch succeeds; any value
        // other than "0" shows the unsigned icon.
        if("0".equals(myitem.getList().get(0).getIsHasSign())){//0为今日已签到
            ima_sign.setImageResource(R.drawable.qiandao_2x);
        }else{
            ima_sign.setImageResource(R.drawable.sphyg_unsign_2x);
        }

        // Always opens on the first user's fragment, whatever position the switch is in.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main_content, man_fragment);
        transaction.commit();
    }
    /**
     * Posts today's signtime to SphygSign on host_url and reports the result, with "请稍后" (please
     * wait) as the progress text.
     */
    private void Sign(String signtime) {
        try {
            RequestBean requestBean = new RequestBean();
            Map<String, Object> newMap = new LinkedHashMap();
            newMap.put("signtime", signtime);
            requestBean.setRequestDataMap(newMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SphygSign");
            requestBean.setParseClass(SphygSignBean.class);
            ServerDataManager serverDataManager = null;
            serverDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<SphygSignBean>() {
                @Override
                public void processData(int paramType,
                                        SphygSignBean resultData, String paramString) {
                    if(resultData != null){
                        String iGoldMsg = null;
                        // Code "-1" shows the server's message as a custom toast. Code "0" builds
                        // the points message from getSphyg_sign_vcurrency; for example, a value of
                        // 5 gives "签到获得5积分!" followed by a come-back-tomorrow line. Any other code
                        // shows a short network-busy toast and returns before the dialog.
                        String getCode = resultData.getCode();
                        String message = resultData.getMessage();
                        if (getCode.equals("-1")) {
                            showCustomToastShort(message, 142);
                        } else {
                            if (getCode.equals("0")) {
                                iGoldMsg = "签到获得" + resultData.getSphyg_sign_vcurrency() + "积分!\n明天再来哦";
                            } else {
                                Toast.makeText(MySphygHomeActivityNew.this, "网络不畅，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The dialog offers "返回", which only closes it, and "查看更多", which
                            // closes it and opens IGoldActivity.
                            final CustomDialog customDialog = new CustomDialog(MySphygHomeActivityNew.this);
                            customDialog.showNormalDialog(iGoldMsg, "返回", "查看更多", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            startActivity(new Intent(MySphygHomeActivityNew.this, IGoldActivity.class));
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
    /**
     * Asks IsSign on smart_url, not host_url, sending signtime and type "2", and sets ima_sign
     * from the answer.
     */
    private void SignView(String signtime) {
        try {
            RequestBean requestBean = new RequestBean();
            Map<String, Object> newMap = new LinkedHashMap();
            newMap.put("signtime", signtime);
            newMap.put("type", "2");
            requestBean.setRequestDataMap(newMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("IsSign");// 只查今日是否已签到
            requestBean.setParseClass(SphygSignBean.class);
            ServerDataManager serverDataManager = null;
            serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<SphygSignBean>() {
                @Override
                public void processData(int paramType,
                                        SphygSignBean resultData, String paramString) {
                    if(resultData != null){
                        String getCode = resultData.getCode();
                        String message = resultData.getMessage();
                        // Shows the signed icon only when the code is "0" and the message is not
                        // "未签到" (not signed in); every other reply shows the unsigned icon. A null
                        // bean leaves the icon untouched.
                        if (getCode.equals("0") && !"未签到".equals(message)) {
                            ima_sign.setImageResource(R.drawable.qiandao_2x);
                        } else {
                            ima_sign.setImageResource(R.drawable.sphyg_unsign_2x);
                        }

                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
    /**
     * Keeps exactly one of the pair visible: have=true shows dataview and hides nodataview, and
     * false does the reverse.
     */
    public void isHaveData(boolean have, RelativeLayout dataview, LinearLayout nodataview) {
        if (have) {
            dataview.setVisibility(View.VISIBLE);
            nodataview.setVisibility(View.GONE);
        } else {
            dataview.setVisibility(View.GONE);
            nodataview.setVisibility(View.VISIBLE);
        }
    }
}
