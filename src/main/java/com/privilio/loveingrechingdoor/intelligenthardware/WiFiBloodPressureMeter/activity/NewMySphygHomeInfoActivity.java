/*
 * Shows and edits the profile of one user, identified by the id passed in the launching intent.
 * initData hides the content area and asks the server for that user's detail. When a reply
 * arrives, the content area is shown, and on code "0" the name, gender and birthday fields are
 * filled from the returned item. The gender dialog and the date picker change the on-screen values
 * and the gender code, and the save button sends name, gender and birthday back under the same id.
 * The unbind button sends a separate request and, once answered, closes this screen and the home
 * screen and asks the index screen to refresh.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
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
import com.privilio.loveingrechingdoor.domain.SphygMoManNoMeterUserDetailBean;
import com.privilio.loveingrechingdoor.view.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class NewMySphygHomeInfoActivity extends BaseActivity {
    private TextView tv_name, tv_birthday, back_tv,match_out;
    private TextView tv_gender;
    private Button btn_save;
    private SphygMoManNoMeterUserDetailBean.SphygMoManNoMeterUserDetailItem myitem;
    /**
     * Fixed year-month-day pattern. The text it produces is what the save request later sends, so
     * a birthday loaded from the server in another format is sent unchanged unless the user picks
     * a new date.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    private Calendar birthdayTime = Calendar.getInstance();
    private  int year, month, day;
    private int item;
    private String id = "";
    private LinearLayout ll_data;
    private LinearLayout ll_nodata;
    private LinearLayout rl_isdata;
    private String[] selAsb;
    private String stime;
    /**
     * Gender code sent on save. "1" is shown as 男, and any other loaded value as 女; the dialog
     * only ever sets "1" or "0". The default "1" is replaced by the loaded value in initMp.
     */
    private String gender = "1";
    private int type;

    @Override
    protected void initData() {
        // The no-data layout stays visible until the detail request answers; initView must already
        // have run so that id and the layouts are set.
        isHaveData(false, rl_isdata, ll_nodata);
        GetSphygmomanometerUserList();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_home_info_new);
        match_out= (TextView) findViewById(R.id.match_out);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        btn_save = (Button) findViewById(R.id.btn_save);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rl_isdata = (LinearLayout) findViewById(R.id.ll_isdata);
        back_tv = (TextView) findViewById(R.id.back_tv);
        // id keys both the detail and update requests; item is only echoed back to the caller.
        id = getIntent().getStringExtra("id");
        item = getIntent().getIntExtra("item", 0);
        // The result is set once here, before any request, so however this screen finishes the
        // caller receives RESULT_OK with the same item index.
        Intent intent = new Intent();
        intent.putExtra("item", item);
        setResult(RESULT_OK, intent);
        match_out.setOnClickListener(this);
        tv_gender.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back_tv.setOnClickListener(this);
    }

    /**
     * <p>解除绑定</p>
     */
    private void SphygUnBind() {
        // Builds the unbind request with an empty map, so no field in this request identifies the
        // user.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> lhMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(lhMap);
            requestBean.setContext(NewMySphygHomeInfoActivity.this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SphygUnBind");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverData = new ServerDataManager(NewMySphygHomeInfoActivity.this, getResources().getString(R.string.host_url), null, null);
            serverData.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @SuppressWarnings("deprecation")
                public void processData(int totalpage, BaseParserBean object, String result) {
                    // Any non-null reply, whatever its code, shows its message and closes both
                    // this screen and the home screen held in MySphygHomeActivityNew.Intaface,
                    // then refreshes the index screen if one exists.
                    if (object != null) {
                        showToastShort(object.getMessage());
                        MySphygHomeActivityNew.Intaface.finish();
                        finish();
                        if (null != IndexActivity.getInstance()) {
                            IndexActivity.getInstance().setRefreshData();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Validates, then saves the edited profile. An empty name or birthday shows a prompt and
     * returns before the request is sent.
     */
    private void UpdateSphygmomanometerInfo() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> lhMap = new LinkedHashMap<String, Object>();
            lhMap.put("id", id);
            if (TextUtils.isEmpty(tv_name.getText())) {
                showToastShort("请编辑姓名");
                return;
            } else {
                lhMap.put("name", tv_name.getText());
            }
            // gender holds the code set by initMp or the dialog, not the displayed label.
            lhMap.put("gender", gender);
            if (TextUtils.isEmpty(tv_birthday.getText())) {
                showToastShort("请选择出生日期");
                return;
            } else {
                lhMap.put("birthday", tv_birthday.getText());
            }
            requestBean.setRequestDataMap(lhMap);
            requestBean.setContext(NewMySphygHomeInfoActivity.this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UpdateSphygmomanometerInfo");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverData = new ServerDataManager(NewMySphygHomeInfoActivity.this, getResources().getString(R.string.host_url), null, null);
            serverData.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @SuppressWarnings("deprecation")
                public void processData(int totalpage, BaseParserBean object, String result) {
                    if (object != null) {
                        showToastShort(object.getMessage());
                        // Only code "0" closes the screen; other codes show the server message and
                        // leave the form open for another try.
                        if ("0".equals(object.getCode())) {
                            finish();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Despite the List name, fetches the single user detail for id and parses it into
     * SphygMoManNoMeterUserDetailBean.
     */
    private void GetSphygmomanometerUserList() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> lhMap = new LinkedHashMap<String, Object>();
            lhMap.put("id", id);
            requestBean.setRequestDataMap(lhMap);
            requestBean.setContext(NewMySphygHomeInfoActivity.this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygmomanometerUserDetail");
            requestBean.setParseClass(SphygMoManNoMeterUserDetailBean.class);
            ServerDataManager serverData = new ServerDataManager(NewMySphygHomeInfoActivity.this, getResources().getString(R.string.host_url), null, null);
            serverData.getDataFromServer(requestBean, new DataCallback<SphygMoManNoMeterUserDetailBean>() {
                @SuppressWarnings("deprecation")
                public void processData(int totalpage, SphygMoManNoMeterUserDetailBean response, String result) {
                    // The content area is shown on every callback, including a null or failed
                    // reply, in which case the fields stay empty.
                    isHaveData(true, rl_isdata, ll_nodata);
                    if (response != null && response.getCode() != null && response.getCode().equals("0")) {
                        myitem = response.getData();
                        // initMp reads myitem, so it runs only after a successful reply has set
                        // it.
                        initMp();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initMp() {//初始化用户信息
        // Maps the code to a label: "1" gives 男, anything else gives 女. myitem must be non-null
        // and carry a gender.
        if (myitem.getGender().equals("1")) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");

        }
        // Keeps the raw code, so saving without touching the dialog sends the loaded gender back.
        gender = myitem.getGender();//性别
        tv_name.setText(myitem.getName());
        tv_birthday.setText(myitem.getBirthday());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                back();
                break;

            case R.id.tv_gender:
                // The positive button stores "1" and the negative button stores "0", keeping the
                // code and the label in step; dismissing the dialog changes neither.
                AlertDialog testDialog = new AlertDialog.Builder(this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                Calendar calendar = Calendar.getInstance();
                // Only the year is forced to 1985; month and day come from today, so the picker
                // opens on today's month and day in 1985.
                calendar.set(Calendar.YEAR, 1985);
                DatePicker datePicker = new DatePicker(NewMySphygHomeInfoActivity.this, true, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(DatePicker datePicker) {
                        birthdayTime = datePicker.getTime();
                        // The picked Calendar is formatted with formatter, so after a pick the
                        // text, and thus the saved birthday, is always in yyyy-MM-dd form.
                        tv_birthday.setText(formatter.format(birthdayTime.getTime()));
                    }
                });
                datePicker.show();
                break;
            case R.id.btn_save:
                UpdateSphygmomanometerInfo();
                break;
            case R.id.match_out:
                SphygUnBind();
                break;
        }
    }

}
