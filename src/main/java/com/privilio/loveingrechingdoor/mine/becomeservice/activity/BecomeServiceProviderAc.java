/*
 * Collects an application to become a service provider and submits it to the "ApplyDaV" endpoint.
 * The form covers account type, name, ID number, three ID photos, shop name and chosen service
 * items, plus a business-license photo for the merchant type. For photos, tapping a slot sets
 * photoSelect and opens a shared camera/album dialog. onPhotoTaked then records the path, saves
 * the bitmap under a numbered file name and shows the preview. Service items come back from
 * ServiceChooseAc in onActivityResult and are joined into specialid. Submit checks each field in
 * turn, then ApplyToServer posts on a pool thread and reports back through handler. Stored upload
 * images are cleared on entry and again after a successful application.
 */
package com.privilio.loveingrechingdoor.mine.becomeservice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.pelsanor.asm.R;

import co.lujun.androidtagview.TagContainerLayout;

import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.activity.AsmAgrentmentAc;
import com.privilio.loveingrechingdoor.base.BaseCaptureActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.tool.IDCard;
import com.privilio.loveingrechingdoor.view.ThreeButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//申请成为服务商
public class BecomeServiceProviderAc extends BaseCaptureActivity implements OnClickListener {

    private LinearLayout llServiceChoose;
    private TextView tv_service;
    private TagContainerLayout mTagContainerLayout2;
    private TextView tv_xieyi;
    private ImageView iv_xieyi;
    private EditText etNickname;
    private EditText etShenfenzheng;

    private LinearLayout ll_xieyi;

    private EditText etShopName;
    private LinearLayout llSubmit;

    private Intent intent;
    private RelativeLayout lay1;
    private ImageView img1;
    private ImageView delimg1;


    private RelativeLayout lay3;
    private ImageView img3;
    private ImageView delimg3;

    private Context context;
    /**
     * Slot that the next photo fills: 1 is the license (lay11, file 1.png), 2 to 4 are the ID
     * slots lay1 to lay3 (files 2.png to 4.png).
     */
    private int photoSelect;
    private RelativeLayout lay2;
    private ImageView img2;
    private ImageView delimg2;
    private ThreeButtonDialog buttonDialog;
    private TextView tv_account_type;
    private LinearLayout ll_account_type;
    /**
     * Sent as "type": "1" for 商家 (license required), "0" for 个人手艺人. The default "1" alone does not
     * pass submit, because the account-type text stays empty until the picker is used.
     */
    private String tp="1";
    /**
     * Agreement checkbox state; tapping submit does nothing at all while it is false.
     */
    private boolean isChoose = false;
    private LinearLayout ll_yingyezhizao;
    Bitmap bitmap;
    String imagePath = "";
    private RelativeLayout lay11;
    private ImageView img11;
    private ImageView delimg11;
    /**
     * Created with the activity, so its messages run on the UI thread even when sent from the pool
     * thread. 2 calls showSaveDialog; 3 (response arrived) and 4 (exception) both call
     * hideProgressDialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    showSaveDialog();
                    break;

                case 3:
                    hideProgressDialog();
                    break;
                case 4:
                    hideProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    private void findViews() {

        ll_yingyezhizao= (LinearLayout) findViewById(R.id.ll_yingyezhizao);
        ll_account_type= (LinearLayout) findViewById(R.id.ll_account_type);
        tv_account_type= (TextView) findViewById(R.id.tv_account_type);
        llServiceChoose = (LinearLayout) findViewById(R.id.ll_service_choose);
        tv_service = (TextView) findViewById(R.id.tv_service);
        mTagContainerLayout2 = (TagContainerLayout) findViewById(R.id.tagcontainerLayout2);
        tv_xieyi= (TextView) findViewById(R.id.tv_xieyi);
        iv_xieyi= (ImageView) findViewById(R.id.iv_xieyi);
        ll_xieyi= (LinearLayout) findViewById(R.id.ll_xieyi);
        // This id is taken from cn.smssdk.gui.R rather than the app's own R class.
        etNickname = (EditText) findViewById(cn.smssdk.gui.R.id.et_nickname);
        etShenfenzheng = (EditText) findViewById(R.id.et_shenfenzheng);
        lay1= (RelativeLayout) findViewById(R.id.lay1);
        img1= (ImageView) findViewById(R.id.img1);
        delimg1= (ImageView) findViewById(R.id.delimg1);
        lay2= (RelativeLayout) findViewById(R.id.lay2);
        img2= (ImageView) findViewById(R.id.img2);
        delimg2= (ImageView) findViewById(R.id.delimg2);
        lay3= (RelativeLayout) findViewById(R.id.lay3);
        img3= (ImageView) findViewById(R.id.img3);
        delimg3= (ImageView) findViewById(R.id.delimg3);
        etShopName = (EditText) findViewById(R.id.et_shop_name);

        llSubmit = (LinearLayout) findViewById(R.id.ll_submit);

        lay11= (RelativeLayout) findViewById(R.id.lay11);
        img11= (ImageView) findViewById(R.id.img11);
        delimg11= (ImageView) findViewById(R.id.delimg11);

        // One dialog serves all four photo slots; which slot receives the picture depends only on
        // photoSelect, which must be set before show().
        buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照").setBtn1Listener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        }).setThecondButtonText("从手机相册选择").setBtn2Listener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        }).autoHide();
        llServiceChoose.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        iv_xieyi.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        llSubmit.setOnClickListener(this);

        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);

        lay11.setOnClickListener(this);

        ll_account_type.setOnClickListener(this);

    }



    @Override
    protected void initView() {

        context = this;
        // Removes previously stored upload images before the form starts, so files left from an
        // earlier attempt are not sent again.
        CommonNetUtil.delUploadImage();
        setContentView(R.layout.ac_become_service_provider);
        mToolbarLayout.setTitle("申请成为服务商");

        findViews();


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == llServiceChoose) {
            intent = new Intent(context, ServiceChooseAc.class);
            startActivityForResult(intent, 1);
        }else if (v==ll_account_type){
            // Position matters: onItemPicked maps index 0 to 商家 and tp "1", and any other index to
            // tp "0".
            List<String> mString = new ArrayList<>();
            mString.add(0,"商家");
            mString.add(1,"个人手艺人");
            SinglePicker<String> picker = new SinglePicker<>(this, mString);
            picker.setSelectedIndex(0);
            picker.setCanLoop(true);//不禁用循环
            picker.setTopHeight(50);//头部高度
            picker.setBackgroundColor(Color.parseColor("#f8f8f8"));
            picker.setTopBackgroundColor(Color.parseColor("#f8f8f8"));
            picker.setTopLineColor(getResources().getColor(R.color.bg_color));//顶部线的颜色
            picker.setTopLineHeight(1);
            picker.setCancelTextColor(getResources().getColor(R.color.blue));
            picker.setCancelTextSize(13);//取消字体大小
            picker.setSubmitTextColor(getResources().getColor(R.color.blue));
            picker.setSubmitTextSize(13);
            picker.setSelectedTextColor(Color.BLACK);
            picker.setUnSelectedTextColor(Color.parseColor("#c1c1c1"));
            picker.setPressedTextColor(Color.BLUE);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLACK);//线颜色
            config.setAlpha(140);//线透明度
            config.setRatio((float) (1.0 / 8.0));//线比率
            picker.setLineConfig(config);
            picker.setItemWidth(200);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, final String item) {
                    tv_account_type.setText(item);
                    if (index==0){
                        tp="1";
                        // The license block is shown only for merchants. Switching to 个人手艺人 hides
                        // it but leaves imgList as it was.
                        ll_yingyezhizao.setVisibility(View.VISIBLE);
                    }else {
                        tp="0";
                        ll_yingyezhizao.setVisibility(View.GONE);
                    }
                }
            });

            picker.show();
        }
        else if(v==lay1){
            photoSelect=2;
            buttonDialog.show();


        }else if(v==lay2){
            photoSelect=3;
            buttonDialog.show();

        }else if(v==lay3){
            photoSelect=4;
            buttonDialog.show();

        }else if(v==lay11){
            photoSelect=1;
            buttonDialog.show();

        }else if(v==ll_xieyi){
            // Toggles the agreement; the submit bar is greyed while unchecked and blue while
            // checked, matching whether submit reacts.
            if (isChoose){
                isChoose=false;
                iv_xieyi.setImageResource(R.drawable.weixuanzhong);
                llSubmit.setBackgroundColor(Color.parseColor("#c1c1c1"));
            }else {
                isChoose=true;
                iv_xieyi.setImageResource(R.drawable.xuanzhong);
                llSubmit.setBackgroundColor(Color.parseColor("#1990ee"));
            }
        }else if (v==tv_xieyi){
            startActivity(new Intent(context, AsmAgrentmentAc.class));
        }else if (v == llSubmit) {
            if (isChoose){
                // Checks run in a fixed order and stop at the first failure with a toast, so the
                // user sees one problem at a time.
                if (TextUtils.isEmpty(tv_account_type.getText().toString().trim())) {
                    showToastShort("请选择账户类别");
                    return;
                }
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    showToastShort("请输入您的姓名");
                    return;
                }

                if (TextUtils.isEmpty(etShenfenzheng.getText().toString().trim())) {
                    showToastShort("请输入您的身份证");
                    return;
                }
                try {
                    // IDCardValidate returns an empty string for a valid number and an error text
                    // otherwise, which is shown as is. A ParseException is only logged, and
                    // submission goes on.
                    if (!"".equals(IDCard.IDCardValidate(etShenfenzheng.getText().toString()))){
                        showToastShort(IDCard.IDCardValidate(etShenfenzheng.getText().toString()));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Exactly three ID photos are needed. Each slot replaces its own earlier path in
                // imgList2, so the size counts filled slots.
                if(imgList2.size()!=3){
                    showToastShort("请按照要求上传身份证正反面及手持身份证照各一张");
                    return;
                }


                if (TextUtils.isEmpty(etShopName.getText().toString().trim())) {
                    showToastShort("请输入您的店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(tv_service.getText().toString().trim())) {
                    showToastShort("请选择您的服务项目");
                    return;
                }

                // The license photo is checked only for the merchant type.
                if (tp.equals("1")&&imgList.size()==0) {
                    showToastShort("请拍摄营业执照");
                    return;
                }

                ApplyToServer();

            }


        }

    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        imagePath = photoPath;
        try {
            // The photo path is parsed as a Uri and read through the content resolver.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(
                    Uri.parse(imagePath)));
            // If decoding fails, no slot, list or preview is touched.
            if (bitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // License slot: paths are appended without removing earlier ones, so retakes accumulate in
        // imgList. Its delete button clears the whole list and resets the preview.
        if(photoSelect==1){
            imgList.add(imagePath);
            ImageUtil.storeInSD(bitmap, "1.png");
            ImageLoader.getInstance().displayImage(imagePath, img11, MyApplication.getInstance().getBigImageOptions());
            delimg11.setVisibility(View.VISIBLE);
            delimg11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // delfileName takes an index one less than the file number stored for this
                    // slot (0 here for 1.png).
                    CommonNetUtil.delfileName(0);
                    img11.setImageResource(R.drawable.public_update);
                    delimg11.setVisibility(View.INVISIBLE);
                    imgList.clear();

                }
            });
        }else {
            if(photoSelect==2){
                // Replace-in-slot pattern: drop this slot's old path, store the new one, then add
                // it. Example: imgList2 [a,b] with a in slot 2; a retake c gives [b,c], size still
                // 2. On a first shot the old path is null and removing it changes nothing.
                imgList2.remove(idPaths[0]);
                idPaths[0] = imagePath;
                imgList2.add(imagePath);
                ImageUtil.storeInSD(bitmap, "2.png");
                delimg1.setVisibility(View.VISIBLE);
                delimg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonNetUtil.delfileName(1);
                        img1.setImageResource(R.drawable.public_update);
                        delimg1.setVisibility(View.INVISIBLE);
                        imgList2.remove(idPaths[0]);
                        // Clearing the slot entry means the next photo here has no old path to
                        // remove.
                        idPaths[0] = null;
                    }
                });
                ImageLoader.getInstance().displayImage(imagePath, img1, MyApplication.getInstance().getBigImageOptions());
                // The second ID slot appears only after the first has a photo, and the third after
                // the second, so slots fill in order.
                lay2.setVisibility(View.VISIBLE);
            }else if(photoSelect==3){
                imgList2.remove(idPaths[1]);
                idPaths[1] = imagePath;
                imgList2.add(imagePath);

                ImageUtil.storeInSD(bitmap, "3.png");
                delimg2.setVisibility(View.VISIBLE);
                delimg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonNetUtil.delfileName(2);
                        img2.setImageResource(R.drawable.public_update);
                        delimg2.setVisibility(View.INVISIBLE);
                        imgList2.remove(idPaths[1]);
                        idPaths[1] = null;
                    }
                });
                ImageLoader.getInstance().displayImage(imagePath, img2, MyApplication.getInstance().getBigImageOptions());
                lay3.setVisibility(View.VISIBLE);
            }else if(photoSelect==4){
                imgList2.remove(idPaths[2]);
                idPaths[2] = imagePath;
                imgList2.add(imagePath);
                ImageUtil.storeInSD(bitmap, "4.png");
                delimg3.setVisibility(View.VISIBLE);
                delimg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonNetUtil.delfileName(3);
                        img3.setImageResource(R.drawable.public_update);
                        delimg3.setVisibility(View.INVISIBLE);
                        imgList2.remove(idPaths[2]);
                        idPaths[2] = null;
                    }
                });
                ImageLoader.getInstance().displayImage(imagePath, img3, MyApplication.getInstance().getBigImageOptions());
            }
        }

    }

    /**
     * Paths of license photos; submit only checks that the list is not empty.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Paths of the ID photos across the three slots; idPaths[i] remembers which entry belongs to
     * slot i+1 so it can be replaced or deleted.
     */
    private List<String> imgList2 = new ArrayList<>();
    private String[] idPaths = new String[3];
    List<String> detailIdList = new ArrayList<>();
    /**
     * Holds the comma-joined service ids built in onActivityResult and is sent as "specialids".
     */
    String specialid = ",";
    String mainId;

    /**
     * 提交服务商申请
     */
    protected void ApplyToServer() {
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            public void run() {
                try {
                    RequestBean rb = new RequestBean();
                    // Message 2 is sent before the request is built, so the dialog appears while
                    // the form is read and posted.
                    handler.sendEmptyMessage(2);
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    map.put("specialids", specialid);
                    map.put("type", tp);
                    map.put("realname", etNickname.getText().toString());
                    map.put("identitycard", etShenfenzheng.getText().toString());
                    map.put("companyname", etShopName.getText().toString());
                    map.put("companylicense", "");


                    rb.setRequestDataMap(map);
                    rb.setContext(context);
                    rb.setRequestUrl(getResources().getString(R.string.dav) + "ApplyDaV");
                    rb.setParseClass(BaseParserBean.class);
                    // The session cookie is rebuilt from the stored user's name/value pair as
                    // "name=value" before each submission.
                    CommonNetUtil.setCookie(MyApplication.getInstance().getUser_2().getCname() + "=" + MyApplication.getInstance().getUser_2().getCvalue());
                    CommonNetUtil.Repaly(rb, new DataBack() {
                        @Override
                        public void getdataBack(Object obj) {
                            // Message 3 is sent for every response; a null response only hides the
                            // dialog, with no toast.
                            handler.sendEmptyMessage(3);
                            if (obj != null) {
                                // The toast and finish() need the UI thread, so the result is
                                // handled inside handler.post.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseParserBean result = (BaseParserBean) obj;
                                        // Code "0" means accepted: stored upload images are
                                        // deleted and the screen closes; any other code shows the
                                        // server message and keeps the form.
                                        if ("0".equals(result.getCode())) {
                                            showToastShort("申请成功");
                                            CommonNetUtil.delUploadImage();
                                            BecomeServiceProviderAc.this.finish();
                                        } else
                                            showToastShort(result.getMessage());
                                    }
                                });
                            }
                        }
                    }, new String[]{"identitycardpic", "identitycardpic2", "identitycardpic3", "shopcardpic"});
                } catch (Exception e) {
                    // Any exception while building or sending the request only hides the dialog;
                    // the user gets no message.
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }
            }
        });
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1:

                // Only result code 2 from ServiceChooseAc carries a selection; any other code
                // leaves the previous choice in place.
                if (resultCode == 2) {

                    tv_service.setText(data.getStringExtra("name"));

                    List<String> detailNameList = new ArrayList<String>();
                    // The new list assigned here replaces the one created on the line above.
                    detailNameList = (List<String>) data.getSerializableExtra("detailName");

                    mTagContainerLayout2.setTags(detailNameList);

                    detailIdList = (List<String>) data.getSerializableExtra("detailId");

                    mainId = data.getStringExtra("mainId");

                    // Builds "mainId,id1,id2". Example: mainId "5", detail ids ["7","9"] gives ","
                    // then ",7,9," then "5,7,9," then, after cutting at the last comma, "5,7,9".
                    // With no detail ids the result is "5".
                    specialid = ",";
                    for (int i = 0; i < detailIdList.size(); i++) {

                        specialid = specialid + detailIdList.get(i) + ",";

                    }
                    specialid = mainId + specialid;

                    specialid = specialid.substring(0, specialid.lastIndexOf(","));

                    Log.i("aaaaa", specialid);
                }
                break;


        }
    }
}
