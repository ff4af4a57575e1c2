/*
 * Shows the detail of one blood glucose record. The record id comes from the intent extra "id" and
 * is sent to the GetBloodGlucoseRecordDetail endpoint. A successful response is stored in
 * dataBean, and initMp then writes it into the bound views. A null response or a non-"0" code
 * shows a toast instead, and the views keep their layout defaults.
 */
package com.privilio.loveingrechingdoor.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseRecordDetailBean;

import java.util.LinkedHashMap;

public class MyBGMceliangDetailActivity extends BaseActivity {


    @BindView(R.id.tv_xuetang_value)
    TextView tvXuetangValue;
    @BindView(R.id.tv_xuetang_memo)
    TextView tvXuetangMemo;
    @BindView(R.id.tv_xuetang_jianyi_title)
    TextView tvXuetangJianyiTitle;
    @BindView(R.id.tv_xuetang_jianyi_detail)
    TextView tvXuetangJianyiDetail;
    @BindView(R.id.tv_xuetang_zixun)
    TextView tvXuetangZixun;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private GetBloodGlucoseRecordDetailBean.DataBean dataBean;
    private String id;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up each view in
        // the activity's window.
        setContentView(R.layout.activity_my_bgmceliang_detail);
        ButterKnife.bind(this);
     // This is read before the request starts because the request map sends this value; if the
     // extra is missing, it stays null.
     id=getIntent().getStringExtra("id");
        showBackBtn();
        GetBloodGlucoseRecordDetail();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds an unencrypted request whose data map holds only the id, against the base URL in
     * R.string.smart_url, and has the response parsed into GetBloodGlucoseRecordDetailBean for the
     * callback.
     */
    private void GetBloodGlucoseRecordDetail() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBloodGlucoseRecordDetail");
            requestBean.setParseClass(GetBloodGlucoseRecordDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetBloodGlucoseRecordDetailBean>() {
                @Override
                public void processData(int paramInt, GetBloodGlucoseRecordDetailBean t, String paramString) {
                    // A null result means the call failed. A code of "0" means success, and any
                    // other code shows the server's message.
                    if (t != null) {
                        if (t.getCode().equals("0")) {
                            dataBean = t.getData();
                            initMp();
                        } else {
                            showToastShort(t.getMessage());
                        }
                    } else {
                        showToastShort("网络链接错误");
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Errors while building or sending the request are only logged, so the screen stays
            // unfilled.
            LogTool.e(TAG, e);
        }
    }

    private void initMp() {
        // Statuses 1 and 3 turn the advice title red and set their own background. Any other
        // status gets the normal background and keeps the layout's title colour.
        int type = dataBean.getStatus();
        if (type==1){   //1 偏低 2 正常 3 偏高
            tvXuetangValue.setBackgroundResource(R.drawable.xuetang_low);
            tvXuetangJianyiTitle.setTextColor(0xFFFF0000);
        } else if (type==3){
            tvXuetangValue.setBackgroundResource(R.drawable.xuetang_tall);
            tvXuetangJianyiTitle.setTextColor(0xFFFF0000);
        }else {
            tvXuetangValue.setBackgroundResource(R.drawable.xuetang_normal);
        }
        tvXuetangJianyiTitle.setText(dataBean.getNotice());
        tvXuetangJianyiDetail.setText(dataBean.getDescription());
        // The memo is filled only when bg_state is "2"; otherwise it keeps its layout text.
        if (dataBean.getBg_state().equals("2")){
            tvXuetangMemo.setText("餐前糖尿病标准："+dataBean.getStandard());
        }
        tvXuetangValue.setText(dataBean.getBlood_glucose()+"");
    }
}
