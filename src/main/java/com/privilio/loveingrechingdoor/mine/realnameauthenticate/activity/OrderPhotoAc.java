/*
 * A screen where the user picks a shop type from tabs loaded from the server, enters an order
 * number, attaches up to six screenshots from the camera or the album, and submits them. initView
 * wires the views, builds the photo-source dialog and the grid with a trailing add tile, then
 * requests the shop types. Each photo from onPhotoTaked is appended to uploadListImg, and
 * notifyList rebuilds the grid list listImg from it. Submission runs on a pool thread and reports
 * back through handler messages and runnables posted to the main thread.
 */
package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pelsanor.asm.R;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.privilio.loveingrechingdoor.base.BaseCaptureActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetShopTypeBean;
import com.privilio.loveingrechingdoor.domain.ImageTag;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.adapter.SendNewPostPicTwoAdapter;
import com.privilio.loveingrechingdoor.view.FuGridView;
import com.privilio.loveingrechingdoor.view.ThreeButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单截图
 */
public class OrderPhotoAc extends BaseCaptureActivity implements View.OnClickListener, SendNewPostPicTwoAdapter.OnItemClickListener {

    private FuGridView fgv_addImage;
    private EditText et_order_num;
    private Button btn_update;
    private Context context;
    private ThreeButtonDialog buttonDialog;
    private Bitmap bitmap;
    private SegmentTabLayout tabLayout_5;

    /**
     * Sent as the "shop_type" parameter on submit; it is the selected tab position plus one, so
     * the first tab gives 1, which is also the default before any tab is tapped.
     */
    private int shop_type = 1;
    private String[] mTitles;
    private List<String> mListTitle = new ArrayList<>();

    @Override
    protected void initView() {
        context = this;
        setContentView(R.layout.ac_order_photo);
        // Also called after a successful submit, so each visit starts with the same call.
        CommonNetUtil.delUploadImage();
        mToolbarLayout.setTitle("订单截图");
        tabLayout_5 = (SegmentTabLayout) findViewById(R.id.tl_5);
        tabLayout_5.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                shop_type = position + 1;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照").setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        }).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        }).autoHide();
        // An entry with an empty string and imgTag true is the add tile; notifyList appends an
        // entry of the same shape.
        ImageTag imageTag = new ImageTag();
        imageTag.setImageStr("");
        imageTag.setImgTag(true);
        listImg.add(imageTag);
        fgv_addImage = (FuGridView) findViewById(R.id.fgv_addImage);
        adapterPic = new SendNewPostPicTwoAdapter(context, listImg);
        fgv_addImage.setAdapter(adapterPic);
        fgv_addImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // listImg holds the photos plus the add tile when present, so its size is one more
                // than the photo count while fewer than six photos exist.
                if (listImg.size() > 6) {
                    OrderPhotoAc.this.showToastShort("最多只能上传6张图片");
                } else {
                    // With a single entry only the add tile exists, so any tap opens the
                    // camera/album dialog; otherwise only a tap on the last cell, the add tile,
                    // opens it, and only while fewer than six photos exist, which also leaves
                    // delete mode.
                    if (listImg.size() == 1)
                        buttonDialog.show();
                    else if (listImg.size() > 1 && i == listImg.size() - 1 && uploadListImg.size() < 6) {
                        buttonDialog.show();
                        if (isShowDelete)
                            isShowDelete = false;
                        adapterPic.setIsShowDelete(isShowDelete);
                    }
                }
            }
        });
        // A long press on any cell toggles delete mode for the whole grid at once.
        fgv_addImage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isShowDelete)
                    isShowDelete = false;
                else
                    isShowDelete = true;
                adapterPic.setIsShowDelete(isShowDelete);
                return false;
            }
        });
        adapterPic.setClickListener(this);
        et_order_num = (EditText) findViewById(R.id.et_order_num);
        et_order_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only hides the keyboard once the text reaches 18 characters; it does not limit
                // the length.
                if (et_order_num.getText().toString().length() == 18)
                    hiddenInput();//收键盘
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        getShopType();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The order number is checked before the photos, so with both missing only the
        // order-number toast appears.
        if (view == btn_update) {
            if (TextUtils.isEmpty(et_order_num.getText().toString().trim())) {
                showToastShort("请填写订单号");
                return;
            }
            if (uploadListImg.size() == 0) {
                showToastShort("请上传订单截图");
                return;
            }
            sumbitOrder();
        }
    }

    /**
     * Sends a request with no parameters; on code "0" each result's shop_type_memo becomes a tab
     * title, in result order. mListTitle is appended to without clearing, so calling this again
     * would repeat the titles. A null result shows the network message, and any exception thrown
     * while building the request is only logged.
     */
    private void getShopType() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> maps = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(maps);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetShopType");
            requestBean.setParseClass(GetShopTypeBean.class);
            ServerDataManager mServerDateManageruser = new ServerDataManager(this, getResources().getString(R.string.authen), null, null);
            mServerDateManageruser.getDataFromServer(requestBean, new DataCallback<GetShopTypeBean>() {

                @Override
                public void processData(int type, GetShopTypeBean paramT, String error) {
                    if (paramT != null) {
                        if (paramT.getCode().equals("0")) {
                            for (int i = 0; i < paramT.getResult().size(); i++) {
                                mListTitle.add(paramT.getResult().get(i).getShop_type_memo());
                            }
                            mTitles = new String[mListTitle.size()];
                            mListTitle.toArray(mTitles);
                            tabLayout_5.setTabData(mTitles);
                        } else {
                            showToastShort(paramT.getMessage());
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

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its messages and posted runnables run there. Message 2 shows the dialog at the start of a
     * submit, 3 hides it once a response arrives, and 4 hides it after an exception.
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
            }
        }
    };

    /**
     * The path is appended before decoding so that uploadListImg.size() already counts the new
     * photo, and the stored file is named by that count: the third photo is stored as "3.png". If
     * decoding yields null the path is removed again and the grid is not refreshed. On
     * FileNotFoundException the path stays in the list and the grid is still refreshed.
     */
    @Override
    protected void onPhotoTaked(String imagePath) {
        uploadListImg.add(imagePath);
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(imagePath)));
            if (bitmap == null) {
                uploadListImg.remove(uploadListImg.size() - 1);
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
            ImageUtil.storeInSD(bitmap, uploadListImg.size() + ".png");// 在内存卡生成图片文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        notifyList();
    }

    /**
     * uploadListImg holds the chosen photo paths; listImg is derived from it by notifyList and
     * feeds the grid adapter, so change uploadListImg and then call notifyList rather than editing
     * listImg directly.
     */
    public List<ImageTag> listImg = new ArrayList<ImageTag>();
    public List<String> uploadListImg = new ArrayList<String>();
    private boolean isShowDelete = false;
    private SendNewPostPicTwoAdapter adapterPic = null;

    /**
     * Rebuilds the grid entries from the photo paths: two photos give three cells (two photos and
     * the add tile), while six photos give six cells and no add tile, which stops further adding.
     */
    public void notifyList() {
        listImg.clear();
        for (int i = 0; i < uploadListImg.size(); i++) {
            ImageTag imgtagentity = new ImageTag();
            imgtagentity.setImageStr(uploadListImg.get(i));
            imgtagentity.setImgTag(false);
            listImg.add(imgtagentity);
        }
        if (uploadListImg.size() < 6) {
            ImageTag imgtagentity = new ImageTag();
            imgtagentity.setImageStr("");
            imgtagentity.setImgTag(true);
            listImg.add(imgtagentity);
        }
        adapterPic.notifyDataSetChanged();
    }

    /**
     * Photo cells come first in listImg and the add tile is last, so a photo cell's position is
     * also its index in uploadListImg.
     */
    @Override
    public void onItemClick(ImageView delImg, int position) {
        uploadListImg.remove(position);
        notifyList();
    }

    /**
     * Runs on a ThreadPoolManager thread: message 2 shows the dialog first, then the shop type and
     * trimmed order number are sent together with a cookie built as name=value from
     * MyApplication's user_2, and six image field names are passed to CommonNetUtil.Repaly.
     */
    protected void sumbitOrder() {
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            public void run() {
                try {
                    RequestBean requestBean = new RequestBean();
                    handler.sendEmptyMessage(2);
                    LinkedHashMap<String, Object> maps = new LinkedHashMap();
                    maps.put("shop_type", shop_type + "");
                    maps.put("sn", et_order_num.getText().toString().trim());
                    requestBean.setRequestDataMap(maps);
                    requestBean.setContext(context);
                    // Unlike getShopType, which gives the authen resource to ServerDataManager and
                    // a relative "GetShopType", this request's URL joins the resource and the
                    // method name itself.
                    requestBean.setRequestUrl(getResources().getString(R.string.authen) + "CreateOrderPic");
                    requestBean.setParseClass(BaseParserBean.class);
                    CommonNetUtil.setCookie(MyApplication.getInstance().getUser_2().getCname() + "=" + MyApplication.getInstance().getUser_2().getCvalue());
                    CommonNetUtil.Repaly(requestBean, new DataBack() {
                        @Override
                        public void getdataBack(Object obj) {
                            // The dialog is hidden for every response, including a null one, which
                            // then shows no message.
                            handler.sendEmptyMessage(3);
                            if (obj != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cast matches the parse class set on the request; on
                                        // code "0" the stored images are cleared and the screen
                                        // closes, otherwise the server message is shown and the
                                        // user can retry.
                                        BaseParserBean baseParse = (BaseParserBean) obj;
                                        if ("0".equals(baseParse.getCode())) {
                                            showToastShort("已上传");
                                            CommonNetUtil.delUploadImage();
                                            finish();
                                        } else {
                                            showToastShort(baseParse.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    }, new String[]{"imgFile1", "imgFile2", "imgFile3", "imgFile4", "imgFile5", "imgFile6"});
                } catch (Exception e) {
                    // Any exception while building or sending the request only hides the dialog,
                    // with no message to the user.
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }
            }
        });
    }
}
