/*
 * Shows and edits the profile of one blood-pressure-meter user, identified by the "id" intent
 * extra. initView wires the views, and initData requests the user's details. When the server
 * answers with code "0", initMp fills the text views and copies each value into the matching
 * string field. Clicks then change only those fields and views, through input dialogs or the
 * numeric picker in showServiceTime, until the save button sends every field in one
 * UpdateSphygmomanometerInfo request, which reloads the details on success. The unbind button
 * posts SphygUnBind and closes both this screen and MySphygHomeActivity.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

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
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.SphygMoManNoMeterUserDetailBean;

import java.util.LinkedHashMap;

public class MySphygHomeInfoActivity extends BaseActivity {


    private EditText editText;
    private AlertDialog alertDialog;
    private String id = "";//血压计用户ID
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_birthday;
    private TextView tv_height;
    private TextView tv_weight;
    private TextView tv_waistline;
    private String name = "";//用户昵称
    private String gender = "";//性别
    private String birthday = "";//生日
    private String height = "";//身高
    private String weight = "";//体重
    private String waistline = "";//腰围
    private String phone = "";//教练手机号码
    private TextView tv_phone;
    /**
     * Index received from the caller and sent back unchanged in the result intent that initView
     * sets.
     */
    private int item;//item值
    /**
     * Last detail record from a successful load. It stays null until GetSphygmomanometerUserList
     * gets code "0", and initMp reads it without a null check, so initMp may only run after such a
     * load.
     */
    private SphygMoManNoMeterUserDetailBean.SphygMoManNoMeterUserDetailItem myitem;
    private String stime;
    private TextView match_out;
    /**
     * Picker kind last chosen in onClick: 1 for height, 2 for weight, 3 for waistline.
     * showServiceTime also receives the same value as a parameter.
     */
    private int type;
    /**
     * Labels of the picker last built by showServiceTime. The picker's click handler takes the
     * text it displays from this array by row position.
     */
    private String[] selAsb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_home_info);
        // Both the detail and the update requests send this id. If the extra is absent,
        // getStringExtra gives null and that null goes into the request maps.
        id = getIntent().getStringExtra("id");
        item = getIntent().getIntExtra("item", 0);
        // The result is set before anything else, so whichever path finishes this activity, the
        // caller receives RESULT_OK with the same item value.
        Intent data = new Intent();
        data.putExtra("item", item);
        setResult(RESULT_OK, data);
        match_out = (TextView) findViewById(R.id.match_out);
        match_out.setOnClickListener(this);
        TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        TextView preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        wifiset_tv.setVisibility(View.GONE);
        preservation_tv.setVisibility(View.VISIBLE);
        // Save button. The update request is only started here; this handler does not wait for its
        // response before opening MySphygHomeActivity and finishing.
        preservation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UpdateSphygmomanometerInfo();//修改
                Intent intent = new Intent(MySphygHomeInfoActivity.this, MySphygHomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_waistline = (TextView) findViewById(R.id.tv_waistline);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        //手机号码修改
        tv_phone.setOnClickListener(this);
        //昵称修改
        tv_name.setOnClickListener(this);
        //性别
        tv_gender.setOnClickListener(this);
        //生日
        tv_birthday.setOnClickListener(this);
        //身高
        tv_height.setOnClickListener(this);

        tv_weight.setOnClickListener(this);
        //腰围
        tv_waistline.setOnClickListener(this);

    }

    /**
     * Posts the single id parameter to GetSphygmomanometerUserDetail, unencrypted with HTTP type
     * 4, and asks for the reply parsed as SphygMoManNoMeterUserDetailBean. Only a non-null reply
     * whose code is exactly "0" updates myitem and redraws the screen through initMp. Any other
     * reply leaves the screen as it was, and exceptions thrown while building or starting the
     * request are only logged.
     */
    private void GetSphygmomanometerUserList() {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            requestData.put("id", id);
            rb.setRequestDataMap(requestData);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("GetSphygmomanometerUserDetail");
            rb.setParseClass(SphygMoManNoMeterUserDetailBean.class);

            // A new ServerDataManager is built for each request, using the host_url string
            // resource as its base.
            ServerDataManager serverDataManager = new ServerDataManager(MySphygHomeInfoActivity.this,
                    getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(rb, new DataCallback<SphygMoManNoMeterUserDetailBean>() {
                @Override
                public void processData(int paramType, SphygMoManNoMeterUserDetailBean paramObject, String errorMessage) {
                    if (paramObject != null && paramObject.getCode() != null && paramObject.getCode().equals("0")) {
                        //更新用户数据
                        myitem = paramObject.getData();
                        initMp();
                    }
                }

            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies myitem into both the views and the fields that UpdateSphygmomanometerInfo sends, so
     * saving without edits resends the loaded values. This runs again after every successful save
     * reload, so each run looks the views up anew and replaces their click listeners.
     */
    private void initMp() {
        TextView back_tv = (TextView) findViewById(R.id.back_tv);
        ImageView head_img = (ImageView) findViewById(R.id.head_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_waistline = (TextView) findViewById(R.id.tv_waistline);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        //初始化
        if (myitem.getGender().equals("1")) {
            head_img.setImageResource(R.drawable.men_2x);
            tv_gender.setText("男");
        } else {
            head_img.setImageResource(R.drawable.women_2x);
            tv_gender.setText("女");
        }
        gender = myitem.getGender();
        tv_name.setText(myitem.getName());
        name = myitem.getName();
        tv_birthday.setText(myitem.getBirthday());
        birthday = myitem.getBirthday();
        // The views show a unit suffix while the fields keep the bare value; for example, height
        // "170" appears as "170cm". showServiceTime adds the suffix back to find the matching
        // picker row.
        tv_height.setText(myitem.getHeight() + "cm");
        height = myitem.getHeight();
        tv_weight.setText(myitem.getWeight() + "kg");
        weight = myitem.getWeight();
        tv_waistline.setText(myitem.getWaistline() + "cm");
        waistline = myitem.getWaistline();
        // When the record has no seller phone, the phone field keeps its previous value, empty at
        // first, and the next save sends that value.
        if (Utility.isNotNull(myitem.getSeller_phone())) {
            tv_phone.setText(myitem.getSeller_phone());
            phone = myitem.getSeller_phone();
        }

        //手机号码修改
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final EditText editText = new EditText(MySphygHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(phone);
                // Confirming only changes the local phone field and its view; nothing reaches the
                // server until the save button is pressed.
                new AlertDialog.Builder(MySphygHomeInfoActivity.this).setView(editText).setMessage("请输入教练手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phone = editText.getText().toString();
                        tv_phone.setText(phone);

                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        //昵称修改
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final EditText editText = new EditText(MySphygHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(name);
                new AlertDialog.Builder(MySphygHomeInfoActivity.this).setView(editText).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        name = editText.getText().toString();
                        tv_name.setText(name);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        //性别
        tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button maps to "1" and the negative button to "0", the same codes
                // initMp reads. Dismissing the dialog any other way leaves gender unchanged.
                new AlertDialog.Builder(MySphygHomeInfoActivity.this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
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
            }
        });
        //生日
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MySphygHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setHint(R.string.birthday);
                // The birthday is taken as free text; no format check happens before it is stored
                // and later sent.
                editText.setText(birthday);

                new AlertDialog.Builder(MySphygHomeInfoActivity.this).setView(editText).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        birthday = editText.getText().toString();
                        tv_birthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        //身高
        tv_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //腰围
        tv_waistline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //返回
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Builds 300 labels, 0 to 299, followed by "kg" for type 2 and "cm" for any other type, and
     * preselects the row whose label equals time. For example, height "170" arrives as "170cm" and
     * preselects row 170, while an empty or out-of-range value such as "cm" or "300cm" matches
     * nothing and leaves row 0 selected. The chosen row number itself becomes the new bare value,
     * so the row index equals the measurement.
     */
    private void showServiceTime(String time, int type) {
        int index = 0;
        if (type == 1) {
            selAsb = new String[300];
            for (int item = 0; item < 300; item++) {
                selAsb[item] = item + "cm";
                if (time.equals(selAsb[item])) {
                    index = item;
                }
            }
        } else if (type == 2) {
            selAsb = new String[300];
            for (int item = 0; item < 300; item++) {
                selAsb[item] = item + "kg";
                if (time.equals(selAsb[item])) {
                    index = item;
                }
            }
        } else {
            selAsb = new String[300];
            for (int item = 0; item < 300; item++) {
                selAsb[item] = item + "cm";
                if (time.equals(selAsb[item])) {
                    index = item;
                }
            }
        }
        // Picking a row stores its index as a string in the field for the type, shows the suffixed
        // label in the matching view and closes the dialog. Type 3, and any value other than 1 or
        // 2, writes the waistline.
        AlertDialog dlg = new AlertDialog.Builder(this).setSingleChoiceItems(selAsb, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    TextView tv_stime = (TextView) findViewById(R.id.tv_height);
                    height = which + "";
                    tv_stime.setText(selAsb[which]);
                    dialog.dismiss();
                } else if (type == 2) {
                    TextView tv_stime = (TextView) findViewById(R.id.tv_weight);
                    weight = which + "";
                    tv_stime.setText(selAsb[which]);
                    dialog.dismiss();
                } else {
                    TextView tv_stime = (TextView) findViewById(R.id.tv_waistline);
                    waistline = which + "";
                    tv_stime.setText(selAsb[which]);
                    dialog.dismiss();
                }
            }
        }).show();
        // Window attributes are changed after show(), which has already created the dialog's
        // window. The size is set to 600 by 800 in pixels.
        WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes();
        //指定具体宽高
        layoutParams.width = 600;
        layoutParams.height = 800;
        dlg.getWindow().setAttributes(layoutParams);
    }


    /**
     * 修改血压计用户昵称、性别、生日等信息
     */
    private void UpdateSphygmomanometerInfo() {
        // Sends all eight editable values together with the id in one request, changed or not;
        // each field still holds the loaded value unless a dialog or picker changed it. Any
        // non-null reply shows its message, and only code "0" triggers a fresh detail load, which
        // redraws the screen through initMp.
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            requestData.put("id", id);
            requestData.put("name", name);
            requestData.put("gender", gender);
            requestData.put("birthday", birthday);
            requestData.put("height", height);
            requestData.put("weight", weight);
            requestData.put("waistline", waistline);
            requestData.put("seller_phone", phone);

            rb.setRequestDataMap(requestData);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("UpdateSphygmomanometerInfo");
            rb.setParseClass(BaseParserBean.class);

            ServerDataManager serverDataManager = new ServerDataManager(MySphygHomeInfoActivity.this,
                    getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
                public void processData(int paramType, BaseParserBean item, String errorMessage) {
                    if (item != null) {
                        showToastShort(item.getMessage());
                        if ("0".equals(item.getCode())) {
                            GetSphygmomanometerUserList();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }


    /**
     * Starts the first detail load. The profile fields stay at their empty defaults until the
     * reply arrives with code "0".
     */
    @Override
    protected void initData() {
        GetSphygmomanometerUserList();
    }

    /**
     * Handles clicks for the views registered in initView until initMp replaces their listeners;
     * match_out keeps this handler throughout. Each case only edits local fields and views, except
     * match_out, which starts the unbind request at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:
                //昵称修改
                editText.setBackgroundResource(R.color.white);
                editText.setText(name);
                alertDialog = new AlertDialog.Builder(this).setView(editText).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        name = editText.getText().toString();
                        tv_name.setText(name);
                    }
                }).setNegativeButton("返回", null).show();
                break;
            case R.id.tv_phone:
                //手机号码修改
                editText = new EditText(this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(phone);
                alertDialog = new AlertDialog.Builder(this).setView(editText).setMessage("请输入教练手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phone = editText.getText().toString();
                        tv_phone.setText(phone);

                    }
                }).setNegativeButton("返回", null).show();
                break;
            case R.id.tv_gender:
                //性别
                alertDialog = new AlertDialog.Builder(this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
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
                //生日
                editText.setBackgroundResource(R.color.white);
                editText.setHint(R.string.birthday);
                editText.setText(birthday);
                alertDialog = new AlertDialog.Builder(this).setView(editText).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        birthday = editText.getText().toString();
                        tv_birthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();
                break;
            case R.id.tv_weight:
                //体重
                type = 2;
                showServiceTime(weight + "kg", type);
                break;
            case R.id.tv_height:
                //身高
                type = 1;
                showServiceTime(height + "cm", type);
                break;
            case R.id.match_out:
                //解除绑定
                SphygUnBind();
                break;
            case R.id.tv_waistline:
                //腰围
                type = 3;
                showServiceTime(waistline + "cm", type);
                break;

            default:
                break;
        }
    }

    /**
     * 血压计解绑
     */
    private void SphygUnBind() {
        // The request carries an empty parameter map, without even the id, and its reply is parsed
        // as BaseParserBean.
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> requestData = new LinkedHashMap<String, Object>();
            //无参
            rb.setRequestDataMap(requestData);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("SphygUnBind");
            rb.setParseClass(BaseParserBean.class);

            ServerDataManager serverDataManager = new ServerDataManager(MySphygHomeInfoActivity.this,
                    getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
                public void processData(int paramType, BaseParserBean item, String errorMessage) {
                    // Any non-null reply closes both screens, whatever its code; a null reply
                    // leaves both open. MySphygHomeActivity.Intaface must refer to an instance
                    // when this runs, or the finish call throws.
                    if (item != null) {
                        showToastShort(item.getMessage());
                        MySphygHomeActivity.Intaface.finish();
                        finish();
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
}
