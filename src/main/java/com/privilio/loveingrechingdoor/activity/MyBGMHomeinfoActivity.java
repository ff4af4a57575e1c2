/*
 * Shows and edits the user details held for a blood glucose meter, then saves them or unbinds the
 * meter through the server. initView binds the views, reads the launch extras and sets a result;
 * initData then loads the details. A successful load fills the screen and the editable string
 * fields through initMp, while any other non-null reply wires the same editors through
 * initMpNoUser with the fields still at their defaults. Each edit dialog writes to both a TextView
 * and its backing string, and the save button sends only the backing strings, not the view text.
 * Saving reloads the details, and unbinding finishes this screen and the meter home screen.
 */
package com.privilio.loveingrechingdoor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseUserDetailBean;

import java.util.LinkedHashMap;

//我的血糖仪信息活动
public class MyBGMHomeinfoActivity extends BaseActivity {

    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.wifiset_tv)
    TextView wifisetTv;
    @BindView(R.id.preservation_tv)
    TextView preservationTv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.head_img)
    AsmImageView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.nickname_lay)
    LinearLayout nicknameLay;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.gender_lay)
    LinearLayout genderLay;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_qingren_phone)
    TextView tvQingrenPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.match_out)
    TextView matchOut;

    /**
     * Starts as the "id" launch extra; a successful detail load replaces it with the server's id,
     * and it is sent as "id" when saving.
     */
    private String id;
    /**
     * Taken from the "item" extra (0 if absent) and only handed back to the caller in the result
     * intent.
     */
    private int item;
    /**
     * Read from the "isnewmatch" extra, defaulting to 0 when the caller does not pass it.
     */
    private int isnewmatch;
    /**
     * Data from the latest successful detail load; initMp reads it, so it must be set before
     * initMp runs.
     */
    private GetBloodGlucoseUserDetailBean.DataBean myitem;
    /**
     * Working copies sent by UpdateBloodGlucoseInfo; they start as "", so a save before any
     * successful load sends empty values for these keys.
     */
    private String name = "";
    private String gender = "";
    private String birthday = "";
    private String seller_phone = "";
    private String QingrenPhone = "";
    private String Binshi = "";
    private String Jiance = "";

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.activity_my_bgmhomeinfo);
        ButterKnife.bind(this);
        showBackBtn();
        // These lookups return the same views that ButterKnife just bound to wifisetTv and
        // preservationTv; the title bar then shows the save button in place of the Wi-Fi entry.
        TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        TextView preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        wifiset_tv.setVisibility(View.GONE);
        preservation_tv.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        item = getIntent().getIntExtra("item",0);
        isnewmatch = getIntent().getIntExtra("isnewmatch",0);
        // The result is set here, before any user action, so the caller gets RESULT_OK with the
        // same "item" value however this screen closes.
        Intent intent = new Intent();
        intent.putExtra("item",item);
        this.setResult(RESULT_OK, intent);
        // The activity itself handles this click, so the unbind request goes through onClick
        // below.
        matchOut.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        GetBloodGlucoseUserDetail();
    }

    private void GetBloodGlucoseUserDetail() {
        try {
            // The request sends an empty parameter map, so nothing from the intent, not even id,
            // goes into the detail request.
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            mRequestBean.setRequestDataMap(map);
            mRequestBean.setContext(this);
            // All three requests in this class use HTTP type 4 with encryption off and only differ
            // in endpoint name, parameters and parse class.
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("GetBloodGlucoseUserInfo");
            mRequestBean.setParseClass(GetBloodGlucoseUserDetailBean.class);
            // A new ServerDataManager is created for each request, using the base URL from the
            // smart_url string resource.
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            mServerDataManager.getDataFromServer(mRequestBean, new DataCallback<GetBloodGlucoseUserDetailBean>() {
                @Override
                public void processData(int paramInt, GetBloodGlucoseUserDetailBean mBaseParserBean, String paramString) {
                    // On a null reply neither init method runs, so no edit dialog, save or back
                    // listener from them is set.
                    if (mBaseParserBean != null) {
                        // Only the code "0" counts as success; a null code or any other value goes
                        // to initMpNoUser.
                        if (mBaseParserBean.getCode() != null && mBaseParserBean.getCode().equals("0")){
                            myitem = mBaseParserBean.getData();
                            initMp();
                        }else{
                            initMpNoUser();
                        }

                    }

                }
            }, true);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged; the screen stays as
            // it is, without the edit listeners.
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies the loaded user into the views and the backing strings, then sets the edit, save and
     * back listeners; when it runs again after a save, each setOnClickListener call replaces the
     * earlier listener.
     */
    private void initMp() {
        id = myitem.getId();
        // Gender "1" gets the male picture and text; any other value gets the female ones, the
        // same split the gender dialog uses when it stores "1" or "0".
        if(myitem.getGender().equals("1")){
            headImg.setImageResource(R.drawable.men_2x);
            tvGender.setText("男");
        }else{
            headImg.setImageResource(R.drawable.women_2x);
            tvGender.setText("女");
        }
        // Each value goes both into its TextView and its backing field, because the save request
        // reads only the fields.
        gender = myitem.getGender();
        tvName.setText(myitem.getName());
        name = myitem.getName();
        tvBirthday.setText(myitem.getBirthday());
        birthday = myitem.getBirthday();
        tvQingrenPhone.setText(myitem.getRelative_phone());
        QingrenPhone = myitem.getRelative_phone();
        tvPhone.setText(myitem.getSeller_phone());
        seller_phone = myitem.getSeller_phone();
        // Each text edit opens a dialog with an EditText filled with the current field value;
        // confirming overwrites both field and view, and the null negative listener just closes
        // the dialog and changes nothing.
        tvQingrenPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(QingrenPhone);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入亲人手机号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        QingrenPhone = edittext.getText().toString();
                        tvQingrenPhone.setText(QingrenPhone);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(seller_phone);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入医生手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        seller_phone = edittext.getText().toString();
                        tvPhone.setText(seller_phone);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(name);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        name = edittext.getText().toString();
                        tvName.setText(name);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        // The gender dialog has no text input: the positive button stores "1" and the negative
        // stores "0", so the choice cannot be cancelled except by dismissing the dialog.
        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "1";
                        tvGender.setText("男");
                    }
                }).setNegativeButton("女", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "0";
                        tvGender.setText("女");
                    }
                }).show();
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                // The hint shows only while the text is empty, for example when birthday still has
                // its default "".
                edittext.setHint(R.string.birthday);
                edittext.setText(birthday);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        birthday = edittext.getText().toString();
                        tvBirthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        // Saving sends whatever is in the backing fields at the moment of the click.
        preservationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateBloodGlucoseInfo();
            }
        });
        // back() is inherited from BaseActivity; the result set in initView goes back with it.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
    /**
     * Wires the same editors and buttons as initMp without filling any view, so the fields keep
     * their "" defaults and id keeps the intent value until the user edits them.
     */
    private void initMpNoUser() {

        tvQingrenPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(QingrenPhone);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入亲人手机号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        QingrenPhone = edittext.getText().toString();
                        tvQingrenPhone.setText(QingrenPhone);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(seller_phone);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入医生手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        seller_phone = edittext.getText().toString();
                        tvPhone.setText(seller_phone);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setText(name);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        name = edittext.getText().toString();
                        tvName.setText(name);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "1";
                        tvGender.setText("男");
                    }
                }).setNegativeButton("女", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gender = "0";
                        tvGender.setText("女");
                    }
                }).show();
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText edittext = new EditText(MyBGMHomeinfoActivity.this);
                edittext.setBackgroundResource(R.color.white);
                edittext.setHint(R.string.birthday);
                edittext.setText(birthday);
                AlertDialog.Builder alert = new AlertDialog.Builder(MyBGMHomeinfoActivity.this);
                alert.setView(edittext).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        birthday = edittext.getText().toString();
                        tvBirthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();
            }
        });
        preservationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateBloodGlucoseInfo();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Sends the edited fields to the server, shows the server's message, and on success reloads
     * the details so the screen shows what the server now holds.
     */
    private void UpdateBloodGlucoseInfo() {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // The LinkedHashMap keeps insertion order, so the parameters go out as id, name,
            // gender, birthday, relative_phone, seller_phone.
            map.put("id",id);
            map.put("name", name);
            map.put("gender", gender);
            map.put("birthday", birthday);
            map.put("relative_phone", QingrenPhone);
            map.put("seller_phone", seller_phone + "");
            mRequestBean.setRequestDataMap(map);
            mRequestBean.setContext(this);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("UpdateBloodGlucoseInfo");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            mServerDataManager.getDataFromServer(mRequestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean mBaseParserBean, String paramString) {
                    if (mBaseParserBean != null) {
                        showToastShort(mBaseParserBean.getMessage());
                        // Putting "0" first means a null code is simply not a success, with no
                        // exception.
                        if("0".equals(mBaseParserBean.getCode())){
                            // The reload runs even when the screen is about to finish because of
                            // the branch below.
                            GetBloodGlucoseUserDetail();
                            //isnewmatch == 1 说明是刚匹配，保存后进入血糖仪主页
                            if(isnewmatch == 1){
                                startActivity(new Intent(MyBGMHomeinfoActivity.this, MyBloodglucosemeterHomeActivity.class));
                                finish();
                            }
                        }
                    }

                }
            }, "请稍后",false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the match_out view is routed here, and any other id falls through with no action.
        switch (v.getId()){
            case R.id.match_out:
                UserUbindBloodGlucose();
                break;
        }
    }

    /**
     * Asks the server to unbind the meter with an empty parameter map; on any non-null reply,
     * whatever its code, it shows the message and closes both screens.
     */
    private void UserUbindBloodGlucose() {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            mRequestBean.setRequestDataMap(map);
            mRequestBean.setContext(this);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("UserUbindBloodGlucose");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager mServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            mServerDataManager.getDataFromServer(mRequestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean mBaseParserBean, String paramString) {
                    if (mBaseParserBean != null) {
                        showToastShort(mBaseParserBean.getMessage());
                       // This calls finish on the activity held in
                       // MyBloodglucosemeterHomeActivity.Intaface before closing this screen, so
                       // both screens close on the same reply.
                       MyBloodglucosemeterHomeActivity.Intaface.finish();
                        MyBGMHomeinfoActivity.this.finish();
                    }

                }
            }, "请稍后",false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

}
