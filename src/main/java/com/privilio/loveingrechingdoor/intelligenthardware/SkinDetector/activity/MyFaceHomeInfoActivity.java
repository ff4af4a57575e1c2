/*
 * Shows and edits one skin-detector home user's profile: name, gender, birthday, skin type and the
 * beautician's phone. initView reads the "id" and "item" extras, returns "item" as an OK result
 * and fills the six skin-type labels. initData then fetches the profile. A reply with code "0"
 * stores its detail in myitem and goes through initMp, which shows the values and attaches the
 * edit handlers; any other non-null reply goes to initMpNoUser, which attaches the same handlers
 * without filling anything. The five profile fields are the state shared between the edit dialogs
 * and the save request, and a successful save fetches the profile again.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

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
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorUserDetailBean;

import java.util.LinkedHashMap;

/**
 * 美容仪家庭版信息
 */
public class MyFaceHomeInfoActivity extends BaseActivity {

    /**
     * Set from the "id" extra in initView; neither request built in this class puts it into its
     * map.
     */
    private String id; //用户ID
    /**
     * name, gender and birthday start as "" rather than null, so a save made before any server
     * data arrives sends empty strings.
     */
    private String name = "";  //姓名
    private String gender = "";  //性别
    private String birthday = ""; //生日
    /**
     * Labels indexed by the numeric skin_type code, so code "3" shows selAsb[3], "油性肌肤";
     * showServiceTime also uses it as the list of choices.
     */
    private String[] selAsb; //皮肤类型
    /**
     * Index into selAsb for the chosen skin type, sent as the integer "skin_type"; the default 0
     * matches the first label, "不清楚".
     */
    private int fuzhi = 0;
    private String seller_phone = ""; // 手机号码

    /**
     * Set to 1 by both skin-type click handlers just before they call showServiceTime.
     */
    private int type;
    private String stime;
    /**
     * Detail from the last fetch that returned code "0"; initMp is only called right after it is
     * assigned, so it is set whenever initMp reads it.
     */
    private GetSkinDetectorUserDetailBean.DetailBean myitem;

    /**
     * The "item" extra, 0 when the caller passed none; it is sent straight back in the result
     * intent.
     */
    private int item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_my_face_home_info);

        TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        TextView preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        // The header's wifi entry is hidden and its save entry is shown, so this screen offers
        // saving in its place.
        wifiset_tv.setVisibility(View.GONE);
        preservation_tv.setVisibility(View.VISIBLE);//显示保存按钮

        id = getIntent().getStringExtra("id");
        item = getIntent().getIntExtra("item", 0);

        // The result is set once here, before any edit or save, and carries the same item value
        // the caller sent.
        Intent data = new Intent();
        data.putExtra("item", item);
        setResult(RESULT_OK, data);

        // Six entries, one for each skin_type code from 0 to 5.
        selAsb = new String[6];
        selAsb[0] = "不清楚";
        selAsb[1] = "中性肌肤";
        selAsb[2] = "干性肌肤";
        selAsb[3] = "油性肌肤";
        selAsb[4] = "混合肌肤";
        selAsb[5] = "敏感肌肤";
    }

    @Override
    protected void initData() {
        //初始化基本数据
        GetFatScaleUserDetail();

    }

    //美容仪家庭版用戶信息
    private void GetFatScaleUserDetail() {
        // Any exception while building or sending the request is only logged, so the screen stays
        // empty and has no click handlers.
        try {
            RequestBean bean = new RequestBean();
            // The map stays empty, so the detail request sends no parameters.
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSkinDetectorUserInfo");
            // The parse class decides the object type the callback receives, which is why the cast
            // below to GetSkinDetectorUserDetailBean holds.
            bean.setParseClass(GetSkinDetectorUserDetailBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources()
                    .getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean, new DataCallback() {
                @Override
                public void processData(int i, Object o, String s) {
                    // A null result calls neither setup method, so no field gets an edit handler
                    // and the save button does nothing.
                    if (o != null) {
                        GetSkinDetectorUserDetailBean userDetailBean = (GetSkinDetectorUserDetailBean) o;
                        // A null code or any code other than "0" takes the no-user path, which
                        // keeps the current field values and views.
                        if (userDetailBean.getCode() != null && userDetailBean.getCode().equals("0")) {
                            // Each successful fetch, including the one after a save, runs initMp
                            // again: it reloads all five fields from the server and attaches new
                            // listeners in place of the old ones.
                            myitem = userDetailBean.getDetail();
                            initMp();
                        } else {
                            initMpNoUser();
                        }

                    }
                }
            }, true);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    //初始化数据有用戶
    private void initMp() {

        TextView preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        TextView back_tv = (TextView) findViewById(R.id.back_tv);

        ImageView head_img = (ImageView) findViewById(R.id.head_img);
        final TextView tv_name = (TextView) findViewById(R.id.tv_name);
        final TextView tv_gender = (TextView) findViewById(R.id.tv_gender);
        final TextView tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        final TextView tv_fuzhi = (TextView) findViewById(R.id.tv_fuzhi);
        final TextView tv_phone = (TextView) findViewById(R.id.tv_phone);

        // Only "1" counts as male; "0" or any other code shows the female picture and text.
        if (myitem.getGender().equals("1")) {
            head_img.setImageResource(R.drawable.men_2x);
            tv_gender.setText("男");
        } else {
            head_img.setImageResource(R.drawable.women_2x);
            tv_gender.setText("女");
        }

        // Copying the server values into the fields means a save with no edits sends back the same
        // profile.
        gender = myitem.getGender();
        tv_name.setText(myitem.getName());
        name = myitem.getName();
        tv_birthday.setText(myitem.getBirthday());
        birthday = myitem.getBirthday();
        // The skin_type string is parsed as an index into the labels, so "2" shows selAsb[2],
        // "干性肌肤", and sets fuzhi to 2.
        tv_fuzhi.setText("" + selAsb[Integer.parseInt(myitem.getSkin_type())]);
        fuzhi = Integer.parseInt(myitem.getSkin_type());
        tv_phone.setText(myitem.getSeller_phone());
        seller_phone = myitem.getSeller_phone();

        //修改美容师手机号码
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                // The dialog opens with the current value, so pressing "确定" without typing keeps
                // it unchanged.
                editText.setText(seller_phone);
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入美容师手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is stored as typed; nothing here checks its length or format
                        // before it is sent.
                        seller_phone = editText.getText().toString();
                        tv_phone.setText(seller_phone);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改昵称
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(name);
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        name = editText.getText().toString();
                        tv_name.setText(name);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改性别
        tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button stores gender "1" and the negative button stores "0", the
                // same codes the save request sends.
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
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

        //修改生日
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                // The hint only shows when the birthday is empty; otherwise the current value
                // fills the box.
                editText.setHint(R.string.birthday);
                editText.setText(birthday);
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The birthday string is sent exactly as typed, with no date parsing.
                        birthday = editText.getText().toString();
                        tv_birthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改皮肤状态
        tv_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current index and type are handed to the picker, which writes the new choice
                // to fuzhi.
                type = 1;
                showServiceTime(fuzhi, type);
            }
        });


        //保存数据
        preservation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the five fields as they stand, whether they came from the server or from
                // the dialogs.
                UpdateFatScaleInfo();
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

    //初始化数据無用戶
    private void initMpNoUser() {

        // The views are looked up again here because nothing from initView is kept in a field.
        TextView preservation_tv = (TextView) findViewById(R.id.preservation_tv);
        TextView back_tv = (TextView) findViewById(R.id.back_tv);

        ImageView head_img = (ImageView) findViewById(R.id.head_img);
        final TextView tv_name = (TextView) findViewById(R.id.tv_name);
        final TextView tv_gender = (TextView) findViewById(R.id.tv_gender);
        final TextView tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        final TextView tv_fuzhi = (TextView) findViewById(R.id.tv_fuzhi);
        final TextView tv_phone = (TextView) findViewById(R.id.tv_phone);

        //修改美容师手机号码
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(seller_phone);
                // Same handler as in initMp: "确定" stores the typed phone in seller_phone and shows
                // it.
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入美容师手机号(只能修改一次)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        seller_phone = editText.getText().toString();
                        tv_phone.setText(seller_phone);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改昵称
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setText(name);
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入昵称").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        name = editText.getText().toString();
                        tv_name.setText(name);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改性别
        tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "男" stores gender "1" and "女" stores "0", as in initMp.
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setMessage("请选择").setPositiveButton("男", new DialogInterface.OnClickListener() {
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

        //修改生日
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(MyFaceHomeInfoActivity.this);
                editText.setBackgroundResource(R.color.white);
                editText.setHint(R.string.birthday);
                editText.setText(birthday);
                new AlertDialog.Builder(MyFaceHomeInfoActivity.this).setView(editText).setMessage("请输入生日").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        birthday = editText.getText().toString();
                        tv_birthday.setText(birthday);
                    }
                }).setNegativeButton("返回", null).show();

            }
        });

        //修改皮肤状态
        tv_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same skin-type picker as the initMp handler.
                type = 1;
                showServiceTime(fuzhi, type);
            }
        });


        //保存数据
        preservation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the current fields with the same request as initMp's save button.
                UpdateFatScaleInfo();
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
     * Shows selAsb as a single-choice list; tapping an entry sets fuzhi to its position, shows its
     * label and closes the dialog, so no confirm button is needed.
     */
    private void showServiceTime(int value, final int type) {
        // The list opens with entry 0 checked.
        int idx = 0;//默认
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(selAsb, idx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view is looked up inside the callback because the method keeps no
                        // reference to it.
                        TextView tv_value = (TextView) findViewById(R.id.tv_fuzhi);
                        // The position tapped is the new skin_type code, so tapping the fifth
                        // entry sets fuzhi to 4, "混合肌肤".
                        fuzhi = which;
                        tv_value.setText(selAsb[which]);
                        dialog.dismiss();
                    }
                }).show();
        // The size is set after show(), on the dialog's window, to a fixed 600 by 800 pixels.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = 600;
        params.height = 800;
        alertDialog.getWindow().setAttributes(params);
    }

    //修改美容仪家庭版
    private void UpdateFatScaleInfo() {
        try {
            RequestBean bean = new RequestBean();
            // A LinkedHashMap keeps the parameters in the order they are put below.
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

            map.put("name", name);
            map.put("gender", gender);           //性别(1男 0女)
            map.put("birthday", birthday);
            // skin_type goes out as an int, while the detail reply gives it as a string that
            // initMp parses.
            map.put("skin_type", fuzhi);
            map.put("seller_phone", seller_phone);

            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UpdateSkinDetectorInfo");
            // BaseParserBean is enough here, since the callback reads only the message and the
            // code.
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources()
                    .getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean, new DataCallback() {
                @Override
                public void processData(int i, Object o, String s) {
                    // A null result shows nothing; otherwise the server's message is shown for
                    // success and failure alike.
                    if (o != null) {
                        BaseParserBean bean = (BaseParserBean) o;
                        showToastShort(bean.getMessage());
                        // Only code "0" triggers a new fetch, which makes initMp reload every
                        // field from what the server stored.
                        if ("0".equals(bean.getCode())) {
                            //查询详情数据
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
     * The activity's own click callback is empty; every button here has its own listener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Only the superclass handling runs; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
