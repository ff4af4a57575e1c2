/*
 * Shows and edits the profile of one user on a WiFi body-fat scale, and can unbind that scale. The
 * record id comes from the launching intent's "id" extra. That id keys both the detail fetch and
 * the update request. GetFatScaleUserDetail fills the labels and the gender and height fields
 * through initMp. Edits made by tapping a label only change these fields and labels until save
 * sends them through UpdateFatScaleInfo. A successful update fetches the details again, and the
 * unbind action closes this screen together with the scale home screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.domain.GetFatScaleUserDetailBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 我的健康，体脂秤里面的个人信息
 *
 */
public class NewMyFatHomeInfoActivity extends BaseActivity {
    /**
     * Static handle to the live instance, assigned in initView. Other screens can reach this
     * activity through it, the way this class reaches NewMyFatScaleHomeActivity.Intaface when
     * unbinding.
     */
    public static NewMyFatHomeInfoActivity Intaface = null;
    private TextView preservation_tv;
    private Button btn_save;
    private TextView back_tv;

    private TextView tv_name, tv_gender, tv_height, tv_birthday;

    /**
     * Pending edit values. gender holds "1" for male or "0" for female, and height holds the bare
     * number without the "cm" shown on screen.
     */
    private String name, gender, height, id, stime, birthday;
    private ImageView iv_head_icon;
    private GetFatScaleUserDetailBean.GetFatScaleUserDetailBeanItem myitem;
    private LinearLayout ll_isdata, ll_nodata;
    private String[] selAsb;
    private int type;
    private Button btn_positive;
    private Button btn_negative;
    private DatePicker datapicker;
    /**
     * Receives the date picked in the birthday dialog. The formatter below turns it into the
     * yyyy-MM-dd text that is sent on save.
     */
    private Calendar birthdayTime = Calendar.getInstance();
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.my_fat_home_info_new);
        Intaface = this;

        preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        back_tv = (TextView) findViewById(R.id.back_tv);

        iv_head_icon = (ImageView) findViewById(R.id.iv_head_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        ll_isdata = (LinearLayout) findViewById(R.id.ll_isdata);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);

        preservation_tv.setVisibility(View.VISIBLE);
        preservation_tv.setText("解绑");

        tv_gender.setOnClickListener(this);

        tv_name.setOnClickListener(this);

        tv_birthday.setOnClickListener(this);

        tv_height.setOnClickListener(this);

        back_tv.setOnClickListener(this);

        preservation_tv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The progress dialog stays up until the detail request calls back. The layout sits in its
        // no-data state until a successful result switches it.
        showProgressDialog();
        isHaveData(false, ll_isdata, ll_nodata);
        Intent intent = new Intent();
        // This id is reused by GetFatScaleUserDetail and UpdateFatScaleInfo, so it must be read
        // before the first request is built.
        id = getIntent().getStringExtra("id");
        isHaveData(false, ll_isdata, ll_nodata);
        GetFatScaleUserDetail();

    }

    /**
     * Posts the id to "GetFatScaleUserDetail" and parses the reply into GetFatScaleUserDetailBean.
     * The progress dialog is hidden on every callback. Only a code of "0" switches to the data
     * layout and fills the screen. A null result or any other code leaves the no-data layout
     * showing.
     */
    private void GetFatScaleUserDetail() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

            hashMap.put("id", id);

            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetFatScaleUserDetail");
            requestBean.setParseClass(GetFatScaleUserDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null,
                    null);

            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<GetFatScaleUserDetailBean>() {

                        @Override
                        public void processData(int paramInt, GetFatScaleUserDetailBean result,
                                                String paramString) {
                            hideProgressDialog();
                            if (result != null && result.getCode() != null
                                    && result.getCode().equals("0")) {
                                isHaveData(true, ll_isdata, ll_nodata);
                                // myitem must be set before initMp, which reads every value from
                                // it.
                                myitem = result.getData();
                                initMp();
                            }
                        }
                    }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }


    /**
     * Copies the fetched record into both the edit fields and the labels, so an unchanged save
     * sends back what the server returned. Example: height "170" is stored as "170" and displayed
     * as "170cm". Any gender other than "1" is displayed as female.
     */
    private void initMp() {
        gender = myitem.getGender();
        if (myitem.getGender().equals("1")) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");
        }

        name = myitem.getName();
        tv_name.setText(myitem.getName());


        height = myitem.getHeight();
        tv_height.setText(myitem.getHeight() + "cm");

        tv_birthday.setText(myitem.getBirthday());
        birthday = myitem.getBirthday();
    }

    /**
     * Builds a single-choice list for height when tp is 1. It has 300 entries, "0cm" through
     * "299cm", and entry i is labelled i + "cm". The entry whose label equals str is preselected.
     * Example: str "170cm" gives index 170, and a value with no matching label falls back to index
     * 0.
     */
    private void showServiceTime(String str, int tp) {
        int index = 0;
        if (tp == 1) {
            selAsb = new String[300];
            for (int i = 0; i < selAsb.length; i++) {
                selAsb[i] = i + "cm";
                if (str.equals(selAsb[i])) {
                    index = i;
                }
            }
        }


        final AlertDialog simpleDialog = new AlertDialog.Builder(this).setSingleChoiceItems(selAsb, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                if (tp == 1) {
                    TextView textView = (TextView) findViewById(R.id.tv_height);
                    // Because entry i is labelled i + "cm", the chosen position is itself the
                    // height. Picking "175cm" stores "175".
                    height = (which) + "";
                    textView.setText(selAsb[which]);
                    dialog.dismiss();
                }
            }
        }).show();

        WindowManager.LayoutParams params;
        params = simpleDialog.getWindow().getAttributes();
        // The dialog window is forced to a fixed pixel size after show(), because the window
        // attributes exist only once the dialog is shown.
        params.width = 600; //宽度
        params.height = 800; //高度
        simpleDialog.getWindow().setAttributes(params);
    }


    /**
     * 保存数据到服务器
     */
    private void UpdateFatScaleInfo() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

            hashMap.put("id", id);
            hashMap.put("name", tv_name.getText().toString());
            hashMap.put("gender", gender);
            hashMap.put("height", height);
            hashMap.put("birthday", tv_birthday.getText().toString());

            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UpdateFatScaleInfo");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null,
                    null);

            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {

                        @Override
                        public void processData(int paramInt, BaseParserBean result,
                                                String paramString) {
                            if (result != null) {
                                showToastShort(result.getMessage());
                                if ("0".equals(result.getCode())) {
                                    GetFatScaleUserDetail();
                                }
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    /**
     * 解除绑定
     */
    private void FatScaleUnBind() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("FatScaleUnBind");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null,
                    null);

            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {

                        @Override
                        public void processData(int paramInt, BaseParserBean result,
                                                String paramString) {
                            if (result != null) {
                                showToastShort(result.getMessage());

                                // Reaches the scale home screen through its static instance field,
                                // so that screen must have assigned it before this point.
                                NewMyFatScaleHomeActivity.Intaface.finish();
                                finish();

                                // IndexActivity.getInstance() is checked for null first, so the
                                // refresh is simply skipped when no index screen is registered.
                                if (IndexActivity.getInstance() != null) {
                                    IndexActivity.getInstance().setRefreshData();
                                }
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:
                // The name dialog only rewrites the label. The new name reaches the server on
                // save, because UpdateFatScaleInfo reads tv_name's text.
                final EditText editText = new EditText(this);

                // 设置view背景颜色
                editText.setBackgroundResource(R.color.white);

                // 设置默认值
                editText.setText(tv_name.getText());

                // 设置光标指针到最后
                editText.setSelection(tv_name.getText().length());

                new AlertDialog.Builder(this)
                        .setView(editText)
                        .setMessage("请输入昵称")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        tv_name.setText(editText.getText().toString());
                                    }
                                }).setNegativeButton("返回", null).show();

                break;
            case R.id.back_tv://返回
                back();

                break;

            case R.id.tv_gender:
                // Two buttons stand in for a gender list. The positive button means male and
                // stores "1", and the negative button means female and stores "0", matching the
                // values initMp reads.
                new AlertDialog.Builder(this)

                        .setMessage("请选择")
                        .setPositiveButton("男",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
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
                // The picker opens in 1985 with today's month and day, not at the stored birthday.
                Calendar mcalender = Calendar.getInstance();
                mcalender.set(Calendar.YEAR, 1985);
                com.privilio.loveingrechingdoor.view.DatePicker datePicker = new com.privilio.loveingrechingdoor.view.DatePicker(
                        this, true, mcalender.get(Calendar.YEAR),
                        mcalender.get(Calendar.MONTH),
                        mcalender.get(Calendar.DAY_OF_MONTH));
                datePicker.setOnDateTimeSetListener(new com.privilio.loveingrechingdoor.view.DatePicker.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(com.privilio.loveingrechingdoor.view.DatePicker datePicker) {
                        birthdayTime = datePicker.getTime();
                        // The chosen date is stored, then shown as yyyy-MM-dd, for example
                        // 1990-03-05. That label text is what the update request sends as
                        // birthday.
                        tv_birthday.setText(formatter.format(birthdayTime.getTime()));
                    }
                });
                datePicker.show();

                break;


            case R.id.btn_save://保存
                // The update is started and then the activity reports result code 2 and finishes
                // at once. It does not wait for the server reply.
                UpdateFatScaleInfo();
                setResult(2);
                finish();
                break;
            case R.id.tv_height://身高
                type = 1;
                // The bare height is given the "cm" suffix so it matches one of the list labels
                // built in showServiceTime and is preselected.
                showServiceTime(height + "cm", type);

                break;
            case R.id.preservation_tv://解绑
                // The button labelled for unbinding goes straight to the request, with no
                // confirmation step.
                FatScaleUnBind();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only delegates to the base class. No request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
