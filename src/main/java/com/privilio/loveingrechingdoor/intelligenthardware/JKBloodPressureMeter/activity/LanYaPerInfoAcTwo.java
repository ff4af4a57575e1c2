/*
 * A profile screen for the person tied to a device type, showing their name, gender and birthday.
 * Each onResume hides the data layout and reloads the profile from "GetBtSphygInfo", then fills
 * the views through initMp. Gender is edited through a two-button dialog and birthday through a
 * date picker. Save posts the edited values to "UpdateBtSphygInfo", and the right-hand button
 * unbinds the device. The gender field holds the code that is sent on save, and the birthday
 * view's text is the value sent. When the intent flag is "no", closing by the back key or the back
 * text also finishes ToothXueYaAcTwo.mInstance; unbinding finishes it whatever the flag.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.domain.GetBtSphygInfoBean;
import com.privilio.loveingrechingdoor.view.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LanYaPerInfoAcTwo extends BaseActivity {

    private Button btn_save;

    private TextView back_tv;
    private TextView tv_name;
    private TextView tv_gender;

    private TextView tv_birthday;

    private LinearLayout ll_data;
    private LinearLayout ll_nodata;
    private LinearLayout rl_isdata;
    /**
     * The gender code sent on save: "1" for the male choice and "0" for the female choice. It
     * starts as "1" and is overwritten by initMp and by the dialog.
     */
    private String gender = "1";

    private int year;
    private int month;
    private int day;
    private int item;
    private String type;
    /**
     * The intent's "flag" extra; only the exact value "no" makes closing also finish
     * ToothXueYaAcTwo.mInstance.
     */
    private String flag;
    private String[] selAsb;
    /**
     * Formats a chosen birthday as year-month-day with zero padding, for example 1985-03-07, using
     * the default locale.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TextView right;

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the data layout before every reload. The callback of GetSphygmomanometerUserList
        // shows it again even when the reply is null, so the screen never stays hidden after a
        // reply.
        isHaveData(false, rl_isdata, ll_nodata);
        GetSphygmomanometerUserList();
    }

    private String stime;

    @Override
    protected void initData() {

    }

    /**
     * Starts at the current time and is replaced by each date the picker returns. Only its
     * formatted text is ever sent.
     */
    private Calendar birthdayTime = Calendar.getInstance();
    private GetBtSphygInfoBean.DetailBean detailBean;

    @Override
    protected void initView() {
        // The extras are read before setContentView. Their fields must be set before onResume
        // issues the first request that sends type.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        setContentView(R.layout.ac_lanya_info);
        right = (TextView) findViewById(R.id.right);
        right.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        btn_save = (Button) findViewById(R.id.btn_save);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rl_isdata = (LinearLayout) findViewById(R.id.ll_isdata);
        back_tv = (TextView) findViewById(R.id.back_tv);
        tv_gender.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back_tv.setOnClickListener(this);


    }

    /**
     * Validates in order: an empty name toasts and stops, then an empty birthday toasts and stops,
     * and no request is sent in either case. Name and birthday are put as the views' CharSequence
     * text. A reply with code "0" closes the screen. A null reply does nothing.
     */
    private void UpdateSphygmomanometerInfo() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            if (TextUtils.isEmpty(tv_name.getText())) {
                showToastShort("请编辑姓名");
            } else {
                requestDataMap.put("name", tv_name.getText());
                requestDataMap.put("gender", gender);
                if (TextUtils.isEmpty(tv_birthday.getText())) {
                    showToastShort("请选择出生日期");
                } else {
                    requestDataMap.put("birthday", tv_birthday.getText());
                    requestDataMap.put("type", type);
                    requestBean.setRequestDataMap(requestDataMap);
                    requestBean.setContext(this);
                    requestBean.setHttpType(4);
                    requestBean.setNeedEncrypting(false);
                    requestBean.setRequestUrl("UpdateBtSphygInfo");
                    requestBean.setParseClass(BaseParserBean.class);
                    ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                    baseServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {


                        @Override
                        public void processData(int paramInt, BaseParserBean item, String paramString) {
                            if (item != null) {

                                showToastShort(item.getMessage());
                                if ("0".equals(item.getCode())) {
                                    finish();
                                } else {
                                    showToastShort(item.getMessage());
                                }
                            }
                        }
                    }, "请稍后", false);
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }


    private void GetSphygmomanometerUserList() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", type);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBtSphygInfo");
            requestBean.setParseClass(GetBtSphygInfoBean.class);
            ServerDataManager convertServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            convertServerDataManager.getDataFromServer(requestBean, new DataCallback<GetBtSphygInfoBean>() {

                @Override
                public void processData(int paramInt, GetBtSphygInfoBean result, String paramString) {
                    // Called before the null check, so the data layout reappears even when the
                    // request failed.
                    isHaveData(true, rl_isdata, ll_nodata);
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // The detail is stored and shown only on code "0"; other codes just
                            // toast the server message.
                            detailBean = result.getDetail();
                            initMp(detailBean);
                        } else {
                            showToastShort(result.getMessage());
                        }

                    }

                }
            }, true);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Any gender value other than "1" shows the female label. The raw value is still copied into
     * gender, so a server value of "2" displays as female but is sent back as "2" on save.
     */
    private void initMp(GetBtSphygInfoBean.DetailBean detailBean) {
        if (detailBean.getGender().equals("1")) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");
        }
        gender = detailBean.getGender();
        tv_name.setText(detailBean.getName());
        tv_birthday.setText(detailBean.getBirthday());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                unBind();
                break;
            case R.id.back_tv:
                // A null, empty or any other flag closes only this screen. "no" also finishes
                // ToothXueYaAcTwo.mInstance.
                if (!TextUtils.isEmpty(flag)) {
                    if (flag.equals("no")) {
                        finish();
                        ToothXueYaAcTwo.mInstance.finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            case R.id.tv_gender:
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage("请选择")
                        .setPositiveButton("男", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Male maps to code "1"; the female button below maps to "0".
                                // These match the codes initMp reads.
                                gender = "1";
                                tv_gender.setText("男");
                            }
                        }).setNegativeButton("女", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gender = "0";
                                tv_gender.setText("女");
                            }
                        }).show();
                break;
            case R.id.tv_birthday:
                Calendar calendar2 = Calendar.getInstance();
                // Only the year is forced. The picker opens on today's month and day in 1985, so
                // on 12 May it starts at 12 May 1985.
                calendar2.set(Calendar.YEAR, 1985);
                new DatePicker(this, true, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH)).setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(DatePicker picker) {
                        // Only the formatted text is used by save; birthdayTime itself is not
                        // sent.
                        birthdayTime = picker.getTime();
                        tv_birthday.setText(formatter.format(birthdayTime.getTime()));
                    }
                }).show();
                break;
            case R.id.btn_save:
                UpdateSphygmomanometerInfo();
                break;

        }
    }

    /**
     * Posts "UnbindBtDeviceid" with the type only. On code "0" it finishes this screen and
     * ToothXueYaAcTwo.mInstance regardless of flag, then asks IndexActivity to refresh if an
     * instance exists. Other codes toast the server message, and a null reply toasts the
     * connection error.
     */
    private void unBind() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("type", type);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UnbindBtDeviceid");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            baseServerDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {


                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            finish();
                            ToothXueYaAcTwo.mInstance.finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }

                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check acts only on the first key-down event of a held back press.
        // super.onKeyDown still runs afterwards, so the default back handling follows the finish
        // calls.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ("no".equals(flag)) {
                finish();
                ToothXueYaAcTwo.mInstance.finish();
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
