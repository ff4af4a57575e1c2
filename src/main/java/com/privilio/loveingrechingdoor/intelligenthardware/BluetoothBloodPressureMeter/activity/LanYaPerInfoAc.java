/*
 * Shows and edits the user profile stored for a Bluetooth blood pressure meter, and lets the user
 * unbind the meter. On every resume the data layout is hidden and "GetBtSphygInfo" is requested.
 * The reply reveals the layout and, on code "0", fills name, gender and birthday through initMp.
 * The gender dialog and the date picker change the same fields that save then reads. Save checks
 * that name and birthday are filled, posts "UpdateBtSphygInfo", and closes the screen on code "0".
 * Unbind posts "UnbindBtDeviceid" and, on success, closes this screen and the one held in
 * ToothXueYaAc.mInstance, then asks the index screen to refresh.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.domain.GetBtSphygInfoBean;
import com.privilio.loveingrechingdoor.view.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LanYaPerInfoAc extends BaseActivity {

    private TextView back_tv, right, tv_birthday, tv_name, tv_gender;
    /**
     * Gender code sent on save: "1" for male and "0" for female. It starts as "1" and is
     * overwritten by the server reply or the dialog.
     */
    private String gender = "1";
    private int type, day, month, year, item;
    private String[] selAsb;
    private LinearLayout ll_data, rl_isdata, ll_nodata;
    private String stime;
    /**
     * Fixed yyyy-MM-dd pattern, so the birthday text put into the save request always has the same
     * shape, e.g. "1985-03-10".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Button btn_save;
    /**
     * Detail from the last successful fetch.
     */
    private GetBtSphygInfoBean.DetailBean detailBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the data layout until the fetch answers. The callback reveals it on any reply,
        // even a null one, so a failed fetch shows empty fields.
        isHaveData(false, rl_isdata, ll_nodata);
        // Fetching on each resume refreshes the fields whenever the user returns to this screen.
        GetSphygmomanometerUserList();
    }

    @Override
    protected void initData() {

    }

    private Calendar birthdayTime = Calendar.getInstance();

    @Override
    protected void initView() {
        setContentView(R.layout.ac_lanya_info);
        right = ((TextView) findViewById(R.id.right));
        right.setOnClickListener(this);
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_gender = ((TextView) findViewById(R.id.tv_gender));
        tv_birthday = ((TextView) findViewById(R.id.tv_birthday));
        btn_save = ((Button) findViewById(R.id.btn_save));
        ll_nodata = ((LinearLayout) findViewById(R.id.ll_nodata));
        rl_isdata = ((LinearLayout) findViewById(R.id.ll_isdata));
        back_tv = ((TextView) findViewById(R.id.back_tv));

        tv_gender.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back_tv.setOnClickListener(this);
    }

    /*
   * 修改血压计用户信息
   * */
    private void UpdateSphygmomanometerInfo() {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // Both checks run before any request is built, so a blank name or birthday shows a
            // prompt and returns without a network call.
            if (TextUtils.isEmpty(tv_name.getText())) {
                showToastShort("请编辑姓名");
                return;
            }
            // getText returns a CharSequence, and that object goes into the map, not a String
            // copy.
            map.put("name", tv_name.getText());
            map.put("gender", gender);
            if (TextUtils.isEmpty((tv_birthday.getText()))) {
                showToastShort("请选择出生日期");
                return;
            }
            map.put("birthday", tv_birthday.getText());
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UpdateBtSphygInfo");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(LanYaPerInfoAc.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean item, String url) {
                    if (item != null) {
                        showToastShort(item.getMessage());
                        // The constant-first comparison also handles a null code without throwing.
                        if ("0".equals(item.getCode())) {
                            finish();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Exceptions while building or sending the request are logged under TAG, not shown to
            // the user.
            LogTool.e(TAG, e);
        }
    }

    /*
    * 获取血压计用户信息
    * */
    private void GetSphygmomanometerUserList() {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetBtSphygInfo");
            bean.setParseClass(GetBtSphygInfoBean.class);
            ServerDataManager manager = new ServerDataManager(LanYaPerInfoAc.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetBtSphygInfoBean>() {
                @Override
                public void processData(int status, GetBtSphygInfoBean result, String url) {
                    // Runs before the null check, so the layout is revealed even when the request
                    // failed.
                    isHaveData(true, rl_isdata, ll_nodata);
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            detailBean = result.getDetail();
                            initMp(detailBean);
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initMp(GetBtSphygInfoBean.DetailBean bean) {
        // Any gender other than "1", not only "0", is shown as female, and the raw server value is
        // kept in gender for the next save.
        if (bean.getGender().equals("1")) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");
        }
        gender = bean.getGender();
        tv_name.setText(bean.getName());
        tv_birthday.setText(bean.getBirthday());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //解除绑定
            case R.id.right:
                unBind();
                break;
            /* 返回键*/
            case R.id.back_tv:
                back();
                break;
            //性别选择框
            case R.id.tv_gender:
                new AlertDialog.Builder(this).setMessage("请选择")
                        .setPositiveButton("男", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gender = "1";
                                tv_gender.setText("男");
                            }
                        })
                        .setNegativeButton("女", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gender = "0";
                                tv_gender.setText("女");
                            }
                        }).show();
                break;
            /* 生日*/
            case R.id.tv_birthday:
                // Keeps today's month and day but sets the year to 1985. For example, on a 10
                // March the picker opens at 1985-03-10, with the month passed as Calendar's
                // zero-based value 2.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, 1985);
                DatePicker datePicker = new DatePicker(LanYaPerInfoAc.this, true, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePicker.setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(DatePicker datePicker) {
                        birthdayTime = datePicker.getTime();
                        // The formatted text in tv_birthday is what save validates and sends, so a
                        // picked date only takes effect once the user saves.
                        tv_birthday.setText(formatter.format(birthdayTime.getTime()));
                    }
                });
                datePicker.show();
                break;
            /*保存*/
            case R.id.btn_save:
                UpdateSphygmomanometerInfo();
                break;
            default:
                break;
        }
    }

    //解除绑定
    private void unBind() {
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // Type is fixed to "8" here instead of coming from the intent as on the speaker
            // screen.
            map.put("type", "8");
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(LanYaPerInfoAc.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String url) {
                    if (result != null) {
                        // A non-zero code closes nothing and shows no message. Only a null result
                        // shows the connection error.
                        if (result.getCode().equals("0")) {
                            finish();
                            // Closes the activity held in ToothXueYaAc.mInstance as well, so both
                            // this screen and that one close after unbinding.
                            ToothXueYaAc.mInstance.finish();
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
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
}
