/*
 * Shows and edits the profile tied to the scale of type "10": name, gender, height and birthday.
 * initView binds the views and records the launch "flag". initData then fetches the stored profile
 * from GetBtFatScaleInfo, and on code "0" initMp copies it into both the text views and the
 * gender, height and birthday fields. Clicks open pickers that update those fields and views. Save
 * posts them to UpdateBtFateScaleInfo and returns the name to the caller, and the right-hand
 * action unbinds the device. Leaving with flag "no" also finishes the activity held in
 * ToothWeightAcTwo.mInstance.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.privilio.loveingrechingdoor.domain.GetBtFatScaleInfoBean;
import com.privilio.loveingrechingdoor.view.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ToothWeightPersonInfoAcTwo extends BaseActivity  {

    /**
     * Set to the current instance in initView, so other classes can reach this screen through the
     * static field until another instance runs initView.
     */
    public static ToothWeightPersonInfoAcTwo Intaface = null;
    private ImageView iv_head_icon;
    private TextView tv_name, tv_gender, tv_height, tv_birthday, back_tv, right;
    private Button btn_save;
    private String[] selAsb;
    /**
     * gender holds "1" or "0" and height holds the bare number, as sent on save; flag comes from
     * the launching intent and decides whether leaving also closes ToothWeightAcTwo.
     */
    private String gender, height, birthday,name, flag;
    /**
     * Picker kind passed to showServiceTime; only 1, the height list, is ever set.
     */
    private int type;
    private GetBtFatScaleInfoBean.ReportBean myitem;
    /**
     * birthdayTime keeps the last picked date, and formatter turns it into the yyyy-MM-dd text
     * shown in tv_birthday and later sent as birthday.
     */
    private Calendar birthdayTime = Calendar.getInstance();
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private LinearLayout ll_isdata,ll_nodata;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // A flag of "no" makes the back button and the back key also finish ToothWeightAcTwo.
        flag=getIntent().getStringExtra("flag");
        setContentView(R.layout.ac_tooth_weight_per_info);
        Intaface = this;
        btn_save = (Button) findViewById(R.id.btn_save);
        back_tv = (TextView) findViewById(R.id.back_tv);
        iv_head_icon = (ImageView) findViewById(R.id.iv_head_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        right = (TextView) findViewById(R.id.right);
        right.setOnClickListener(this);
        ll_isdata=(LinearLayout)findViewById(R.id.ll_isdata);
        ll_nodata=(LinearLayout)findViewById(R.id.ll_nodata);
        btn_save.setOnClickListener(this);
        tv_gender.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_height.setOnClickListener(this);
        back_tv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The progress dialog is hidden in the request callback; the panels stay as
        // isHaveData(false) sets them until a code "0" answer calls isHaveData(true).
        showProgressDialog();
        isHaveData(false,ll_isdata,ll_nodata);
        Intent it=new Intent();
        isHaveData(false,ll_isdata,ll_nodata);
        GetFatScaleUserDetail();
    }

    /**
     * Requests the saved profile for scale type "10". A null bean, a null or non-"0" code, or a
     * missing report leaves the fields empty and the screen in its no-data state. Exceptions
     * thrown while building or sending the request are only logged.
     */
    private void GetFatScaleUserDetail() {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type","10");
            rb.setRequestDataMap(map);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("GetBtFatScaleInfo");
            rb.setParseClass(GetBtFatScaleInfoBean.class);
            ServerDataManager share = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            share.getDataFromServer(rb, new DataCallback<GetBtFatScaleInfoBean>() {
                @Override
                public void processData(int paramInt, GetBtFatScaleInfoBean bean, String paramString) {
                    hideProgressDialog();
                    if (bean != null ) {
                        if (bean.getCode() != null) {
                          if (bean.getCode().equals("0")){
                              isHaveData(true,ll_isdata,ll_nodata);
                              myitem=bean.getReport();
                              if (myitem != null){
                                  initMp(myitem);
                              }
                          }
                        }
                    }
                }
            },true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies the server report into the views and into the fields that UpdateFatScaleInfo
     * validates, so an unchanged profile can be saved again at once. Gender "1" shows 男 and "0"
     * shows 女; any other value leaves the label as it was but is still stored. Height is shown
     * with a "cm" suffix but stored bare, e.g. "170" is shown as "170cm".
     */
    private void initMp( GetBtFatScaleInfoBean.ReportBean myitem) {
        gender=myitem.getGender();
        if ("1".equals(myitem.getGender())){
            tv_gender.setText("男");
        }else if ("0".equals(myitem.getGender())){
            tv_gender.setText("女");
        }
        name=myitem.getName();
        tv_name.setText(myitem.getName());
        //身高判断
        height=myitem.getHeight();
        if (!TextUtils.isEmpty(myitem.getHeight())){
            tv_height.setText(myitem.getHeight() + "cm");
        }
        //出生日期
        tv_birthday.setText(myitem.getBirthday());
        birthday=myitem.getBirthday();
    }


    /**
     * Shows a single-choice list and preselects the entry equal to value. For type 1 the list runs
     * from "0cm" to "299cm", so value "170cm" preselects index 170. A value that matches nothing,
     * such as "nullcm" when no height is known, preselects index 0. Picking index 172 stores
     * height "172" and shows "172cm".
     */
    private void showServiceTime(String value, int type) {
        int mIndex = 0;
        if (type == 1) {//身高
            selAsb = new String[300];
            for (int i = 0; i < 300; i++) {
                selAsb[i] = i + "cm";
                if (value.equals(selAsb[i])) {
                    mIndex = i;
                }
            }

        }
        AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(selAsb, mIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {//身高
                    TextView tv_value = (TextView) findViewById(R.id.tv_height);
                    height= which + "";
                    tv_value.setText(selAsb[which]);
                    dialog.dismiss();
                }
            }
        }).show();
        // The window is resized only after show(), to 600 by 800 pixels.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 600;
        lp.height = 800;
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * Validates name, gender, height and birthday in that order, and stops with a toast at the
     * first empty one before any request is sent. Name and birthday are read from their text
     * views; gender and height come from the fields set by initMp or the pickers.
     */
    private void UpdateFatScaleInfo() {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type",10);
            if (TextUtils.isEmpty(tv_name.getText().toString())) {
                showToastShort("请输入姓名");
                return;
            } else {
                map.put("name", tv_name.getText().toString());
                if (TextUtils.isEmpty(gender)){
                    showToastShort("请选择性别");
                    return;
                }else {
                    map.put("gender", gender);
                    if (TextUtils.isEmpty(height)){
                        showToastShort("请选择身高");
                        return;
                    }else {
                        map.put("height", height);
                        if (TextUtils.isEmpty(tv_birthday.getText().toString())){
                            showToastShort("请选择出生年月");
                            return;
                        }else {
                            map.put("birthday", tv_birthday.getText().toString());
                            rb.setRequestDataMap(map);
                            rb.setContext(this);
                            rb.setHttpType(4);
                            rb.setNeedEncrypting(false);
                            rb.setRequestUrl("UpdateBtFateScaleInfo");
                            rb.setParseClass(BaseParserBean.class);
                            ServerDataManager share = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                            share.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
                                @Override
                                public void processData(int paramInt, BaseParserBean item, String paramString) {
                                    // On code "0" the caller receives result code 2 with the saved
                                    // name in the "name" extra. Any other code keeps the screen
                                    // open after showing the server message.
                                    if (item != null) {
                                        showToastShort(item.getMessage());
                                        if ("0".equals(item.getCode())) {
                                            Intent i = new Intent();
                                            i.putExtra("name", tv_name.getText().toString());
                                            setResult(2,i);
                                            finish();
                                        }
                                    }else {
                                        showToastShort("网络连接失败");
                                    }
                                }
                            },"请稍后",false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_gender:
                // The positive button is 男 and the negative one is 女; they store the same "1"/"0"
                // codes that initMp reads.
                new AlertDialog.Builder(this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "1";
                        tv_gender.setText("男");
                    }
                }).setNegativeButton("女", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "0";
                        tv_gender.setText("女");
                    }
                }).show();
                break;
            case R.id.btn_save:
                UpdateFatScaleInfo();
                break;
            case R.id.tv_birthday:
                // The picker opens on today's month and day in 1985. The picked date updates only
                // tv_birthday and birthdayTime, and save reads it through the text view.
                java.util.Calendar birthday = java.util.Calendar.getInstance();
                birthday.set(java.util.Calendar.YEAR, 1985);
                DatePicker birthdayPicker = new DatePicker(this, true, birthday.get(java.util.Calendar.YEAR), birthday.get(java.util.Calendar.MONTH), birthday.get(java.util.Calendar.DAY_OF_MONTH));
                birthdayPicker.setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {
                    public void onDateTimeSet(DatePicker datePicker) {
                        birthdayTime = datePicker.getTime();
                        tv_birthday.setText(formatter.format(birthdayTime.getTime()));
                    }
                });
                birthdayPicker.show();
                break;
            case R.id.tv_height:
                type = 1;
                // height is the bare number, so the suffix makes it comparable with the list
                // entries.
                showServiceTime(height+"cm", type);
                break;
            case R.id.tv_name:
                // The name is edited in a dialog prefilled with the current name, with the cursor
                // at its end. Only 确定 copies the text back; 返回 discards it.
                final EditText editText = new EditText(this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(tv_name.getText());
                editText.setSelection(tv_name.getText().length());
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
                inputDialog.setView(editText).setMessage("请输入昵称").
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_name.setText(editText.getText().toString());
                            }
                        }).setNegativeButton("返回",null).show();
                break;
            case R.id.right:
                unBind();
                break;
            case R.id.back_tv:
                // Leaving with flag "no" also closes the screen held in
                // ToothWeightAcTwo.mInstance; a missing or different flag closes only this one.
                if (!TextUtils.isEmpty(flag)) {
                    if (flag.equals("no")) {
                        finish();
                        ToothWeightAcTwo.mInstance.finish();
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to unbind the type "10" device. On code "0" it closes this screen and
     * ToothWeightAcTwo, then asks IndexActivity to refresh if an instance exists. A non-"0" code
     * shows nothing.
     */
    private void unBind() {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("type",  "10");
            rb.setRequestDataMap(map);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("UnbindBtDeviceid");
            rb.setParseClass(BaseParserBean.class);
            ServerDataManager share = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            share.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean bean, String paramString) {

                    if (bean != null ) {
                        if (bean.getCode().equals("0")){
                            //解绑成功
                            finish();
                            ToothWeightAcTwo.mInstance.finish();
                            if (null != IndexActivity.getInstance()){
                                IndexActivity.getInstance().setRefreshData();
                            }
                        }
                    }else {
                        showToastShort("网络连接失败");
                    }
                }
            },"请稍后",false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event of a key press, the same way as the back_tv click, and
        // the event still goes on to super.onKeyDown afterward.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ("no".equals(flag)) {
                finish();
                ToothWeightAcTwo.mInstance.finish();
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
