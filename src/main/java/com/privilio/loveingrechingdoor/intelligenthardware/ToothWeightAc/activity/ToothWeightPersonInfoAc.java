package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Screen for viewing and editing a profile record (name, gender, height, birthday) held on the
 * server. initData loads the record from GetBtFatScaleInfo, and initMp copies it into the views
 * and the backing fields. onClick opens one dialog per field, each writing its result back to
 * those views or fields. Saving validates and posts them to UpdateBtFateScaleInfo, and the right
 * button posts an unbind request instead.
 */
public class ToothWeightPersonInfoAc extends BaseActivity {
    private Button  btn_save;
    private TextView back_tv,tv_name;
    /**
     * Static reference to the current instance, set in initView so other code can reach this
     * screen; nothing in this class clears it.
     */
    public static  ToothWeightPersonInfoAc Intaface=null;
    private ImageView iv_head_icon;
    private TextView tv_gender, tv_height, tv_birthday,right;
    private LinearLayout ll_isdata,ll_nodata ;
    /**
     * Option labels for the single-choice height dialog, rebuilt by showServiceTime each time it
     * runs with type 1.
     */
    private String[] selAsb;
    /**
     * Selects which picker showServiceTime builds; only the value 1 (height) is handled.
     */
    private int type;
    /**
     * flag comes from the launching intent, and "no" makes leaving this screen also finish
     * ToothWeightAc. gender holds "1" or "0", and height holds a bare number without "cm". The
     * save request reads gender and height from these fields, but name and birthday from the
     * TextViews.
     */
    private String flag,gender,height,birthday,name;

    /**
     * birthdayTime holds the date last chosen in the picker, and formatter turns it into the
     * yyyy-MM-dd text shown and later sent as birthday.
     */
    private Calendar birthdayTime = Calendar.getInstance();
    private java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Report from the last successful load; it stays null until a response with code "0" carries a
     * report.
     */
    private GetBtFatScaleInfoBean.ReportBean myitem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // flag is read here so that both back_tv and the hardware back key can decide whether to
        // also finish ToothWeightAc.
        flag=getIntent().getStringExtra("flag");
        setContentView(R.layout.ac_tooth_weight_per_info);
        Intaface=this;
        btn_save = (Button) findViewById(R.id.btn_save);
        back_tv = (TextView) findViewById(R.id.back_tv);
        iv_head_icon = (ImageView) findViewById(R.id.iv_head_icon);
        // tv_name is looked up with an id from cn.smssdk.gui.R rather than this app's R, and
        // onClick matches the same id, so the two must stay in step.
        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        right = (TextView) findViewById(R.id.right);
        // Every clickable view uses this activity as its listener, and onClick dispatches on the
        // view id.
        right.setOnClickListener(this);
        ll_isdata = (LinearLayout)findViewById(R.id.ll_isdata);
        ll_nodata = (LinearLayout)findViewById(R.id.ll_nodata);
        btn_save.setOnClickListener(this);
        tv_gender.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_height.setOnClickListener(this);
        back_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The progress dialog opened here is hidden only inside the load request's callback.
        showProgressDialog();
        isHaveData(false,ll_isdata,ll_nodata);

        Intent intent = new Intent();
        isHaveData(false,ll_isdata,ll_nodata);
        // The request runs asynchronously, so the fields stay empty until its callback reaches
        // initMp.
        GetFatScaleUserDetail();



    }

    /**
     * 从后端获取当前用户详细信息
     */
    private void GetFatScaleUserDetail() {
        try {
            RequestBean reqBean = new RequestBean();
            // The parameter map stays empty; the request is identified only by its URL.
            LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();

            reqBean.setRequestDataMap(paramMap);
            reqBean.setContext(ToothWeightPersonInfoAc.this);
            // HTTP type 4, no encryption and the smart_url base are the same settings used by all
            // three requests in this class.
            reqBean.setHttpType(4);
            reqBean.setNeedEncrypting(false);
            reqBean.setRequestUrl("GetBtFatScaleInfo");// 设置请求地址
            reqBean.setParseClass(GetBtFatScaleInfoBean.class);

            ServerDataManager serverDataManager = new ServerDataManager(ToothWeightPersonInfoAc.this,
                    getResources().getString(R.string.smart_url), null, null);

            serverDataManager.getDataFromServer(reqBean, new DataCallback<GetBtFatScaleInfoBean>() {

                @Override
                public void processData(int paramInt, GetBtFatScaleInfoBean paramObject, String paramString) {
                    // The dialog is hidden before the result is checked, so it closes on every
                    // callback. A null bean, a null code or any code other than "0" fills nothing
                    // and never calls isHaveData with true.
                    hideProgressDialog();
                    if (paramObject!=null&&paramObject.getCode()!=null) {
                        if (paramObject.getCode().equals("0")) {
                            isHaveData(true,ll_isdata,ll_nodata);
                            // The report is kept in myitem as well as being shown.
                            myitem = paramObject.getReport();
                            if (myitem != null) {
                                initMp(myitem);
                            }

                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
    /**
     * Copies the report into both the TextViews and the backing fields that UpdateFatScaleInfo
     * reads. Gender "1" shows 男 and "0" shows 女; any other value leaves tv_gender unchanged but is
     * still stored in gender. Height gets "cm" only for display, so "170" shows "170cm" while
     * height stays "170". An empty height leaves its view untouched.
     */
    private void initMp(GetBtFatScaleInfoBean.ReportBean myitem) {
        gender=myitem.getGender();
        if ("1".equals(myitem.getGender())){
            tv_gender.setText("男");
        }else if ("0".equals(myitem.getGender())){
            tv_gender.setText("女");
        }
        name=myitem.getName();
        tv_name.setText(myitem.getName());
        height=myitem.getHeight();
        if (!TextUtils.isEmpty(myitem.getHeight())) {
            tv_height.setText(myitem.getHeight()+"cm");
        }
        tv_birthday.setText(myitem.getBirthday());
        birthday=myitem.getBirthday();

    }

    /**
     * For type 1, builds 300 labels "0cm" to "299cm" and preselects the one equal to
     * type1ShowTime; for example, "170cm" selects index 170. With no match, index 0 stays
     * selected. Other types leave selAsb as it was last built.
     */
    private void showServiceTime(String type1ShowTime,final int type){
        int select = 0;
        if (type==1){
            selAsb = new String[300];
            for(int i=0;i<300;i++){
                selAsb[i] = i+"cm";
                if(type1ShowTime.equals(selAsb[i])){
                    select = i;
                }

            }
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(selAsb, select,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The list index equals the centimeter value, so picking "172cm" stores
                        // height as "172" and shows the label.
                        if (type==1){
                            TextView tv_value = (TextView) findViewById(R.id.tv_height);
                            height=which+"";
                            tv_value.setText(selAsb[which] );
                            dialog.dismiss();
                        }
                    }
                }).show();

        // The window size is set after show(), fixing the dialog at 600 by 800 pixels.
        android.view.WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        params.width = 600;
        params.height = 800;
        dialog.getWindow().setAttributes(params);

    }

    /**
     * 保存修改内容到后台
     */
    private void UpdateFatScaleInfo() {
        // Fields are checked in the order name, gender, height, birthday. The first empty one
        // shows its toast and stops, so a request goes out only when all four are present. Each
        // value is put into the map as it passes, keeping that key order.
        try {
            RequestBean reqBean = new RequestBean();
            LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();
            if (TextUtils.isEmpty(tv_name.getText().toString())){
                showToastShort("请输入姓名");
            }else{
                paramMap.put("name",tv_name.getText().toString());
                if (TextUtils.isEmpty(gender)){
                    showToastShort("请选择性别");
                }else{
                    paramMap.put("gender",gender);
                    if (TextUtils.isEmpty(height)){
                        showToastShort("请选择身高");
                    }else{
                        paramMap.put("height",height);
                        if (TextUtils.isEmpty(tv_birthday.getText().toString())){
                            showToastShort("请选择出生年月");
                        }else{
                            // Birthday is sent as the displayed text: either the server's value
                            // from initMp or yyyy-MM-dd from the picker.
                            paramMap.put("birthday",tv_birthday.getText().toString());
                            reqBean.setRequestDataMap(paramMap);
                            reqBean.setContext(ToothWeightPersonInfoAc.this);
                            reqBean.setHttpType(4);
                            reqBean.setNeedEncrypting(false);
                            reqBean.setRequestUrl("UpdateBtFateScaleInfo");// 设置请求地址
                            reqBean.setParseClass(BaseParserBean.class);

                            ServerDataManager serverDataManager = new ServerDataManager(
                                    ToothWeightPersonInfoAc.this, getResources().getString(R.string.smart_url), null, null);

                            serverDataManager.getDataFromServer(reqBean, new DataCallback<BaseParserBean>() {

                                @Override
                                public void processData(int paramInt, BaseParserBean item, String paramString) {
                                    // A null bean is reported as a network failure. Otherwise the
                                    // server message is always toasted, and only code "0" hands
                                    // the name back to the caller with result code 2 and closes
                                    // the screen.
                                    if (item != null) {
                                        showToastShort(item.getMessage());

                                        if ("0".equals(item.getCode())) {
                                            Intent intent = new Intent();
                                            intent.putExtra("name",tv_name.getText().toString());
                                            setResult(2, intent);
                                            finish();
                                        }
                                    } else {
                                        showToastShort("网络连接失败");
                                    }
                                }
                            }, "请稍后", false);
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case cn.smssdk.gui.R.id.tv_name:
                // A plain EditText prefilled with the current name, with the cursor placed at its
                // end; tv_name changes only when 确定 is pressed.
                final EditText editText = new EditText(this);
                editText.setBackgroundResource(R.color.white);

                editText.setText(tv_name.getText());
                editText.setSelection(tv_name.getText().length());
                new AlertDialog.Builder(this).setView(editText).setMessage("请输入昵称")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_name.setText(editText.getText().toString());
                            }
                        }).setNegativeButton("返回", null).show();
                break;

            // The right view sends the unbind request rather than saving.
            case R.id.right:
                unBind();
                break;


            case R.id.back_tv:
                // With flag "no", ToothWeightAc is finished too, through its static mInstance. An
                // empty or any other flag closes only this screen.
                if (!TextUtils.isEmpty(flag)){
                    if (flag.equals("no")){
                        finish();
                        ToothWeightAc.mInstance.finish();
                    }else{
                        finish();
                    }
                }else {
                    finish();
                }

                break;
            // The positive button sets gender "1" and the negative one sets "0"; dismissing the
            // dialog any other way keeps the previous value.
            case R.id.tv_gender:
                new AlertDialog.Builder(this).setMessage("请选择")
                        .setPositiveButton("男", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                gender="1";
                                tv_gender.setText("男");

                            }
                        }).setNegativeButton("女", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                gender="0";
                                tv_gender.setText("女");
                            }
                        }).show();


                break;
            case R.id.tv_birthday:

                // The picker opens on today's month and day in 1985, not on the saved birthday.
                Calendar calendar= Calendar.getInstance();
                calendar.set(Calendar.YEAR,1985);

                DatePicker dp = new DatePicker(
                        this, true, calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                dp.setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {

                    @Override
                    public void onDateTimeSet(DatePicker datePicker) {
                        // Stores the chosen date and shows it through formatter; a pick of 7 March
                        // 1985 shows "1985-03-07".
                        birthdayTime = datePicker.getTime();
                        tv_birthday.setText(formatter.format(birthdayTime
                                .getTime()));
                    }
                });
                dp.show();
                break;
            case R.id.btn_save:

                UpdateFatScaleInfo();

                break;

            case R.id.tv_height:
                // height is passed with "cm" appended so it matches one of the picker labels; for
                // example, "165" becomes "165cm" and preselects index 165.
                type=1;
                showServiceTime(height+"cm",type);

                break;



            default:
                break;

        }
    }
    /**
     * Posts type "9" to UnbindBtDeviceid. On code "0" it finishes this screen and ToothWeightAc,
     * then calls setRefreshData on IndexActivity when getInstance returns one. Any other code does
     * nothing visible, and a null bean shows the network failure toast.
     */
    private void unBind() {
        try {
            RequestBean reqBean = new RequestBean();
            LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();
            paramMap.put("type", "9");
            reqBean.setRequestDataMap(paramMap);
            reqBean.setContext(this);
            reqBean.setHttpType(4);
            reqBean.setNeedEncrypting(false);
            reqBean.setRequestUrl("UnbindBtDeviceid");// 设置请求地址
            reqBean.setParseClass(BaseParserBean.class);

            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.smart_url), null, null);

            serverDataManager.getDataFromServer(reqBean, new DataCallback<BaseParserBean>() {

                @Override
                public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            finish();
                            ToothWeightAc.mInstance.finish();
                            if(IndexActivity.getInstance()!=null){
                                IndexActivity.getInstance().setRefreshData();
                            }
                        }

                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, "请稍后", false);


        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // A repeat count of 0 means only the first event of a held back key finishes the screens,
        // with the same flag rule as back_tv.
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
            if ("no".equals(flag)){
                finish();
                ToothWeightAc.mInstance.finish();
            }else{
                finish();
            }

        }
        // The event is still passed to the superclass after the screens are finished.
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

}
