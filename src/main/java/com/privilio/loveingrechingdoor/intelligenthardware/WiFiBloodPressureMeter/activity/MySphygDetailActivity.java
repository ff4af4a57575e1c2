/*
 * Detail screen for one blood pressure record, fetched by the id extra from GetSphygRecordDetail
 * on the host_url server. A reply with code "0" is stored in myitem and then written into the
 * result layout's text views by fillMp. showDia builds a DialogSphyWarning whose confirm action
 * depends on type. Type 1 opens a consultation screen prefilled from the logged-in user and
 * myitem, and type 2 opens a product detail screen for the recommended goods id.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.DialogSphyWarning;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.SphygConsultationActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SphygRecordDetailBean;

import java.util.LinkedHashMap;

public class MySphygDetailActivity extends BaseActivity {
    /**
     * Set only by a code "0" reply; fillMp and the type 1 dialog action both read it, so both rely
     * on that reply having arrived.
     */
    private SphygRecordDetailBean.SphygRecordDetailItemBean myitem;

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void initView() {
        // fillMp looks up its views in this layout, so the layout must be set before the detail
        // reply is applied.
        setContentView(R.layout.sphyg_measureresult);
        showBackBtn_img();
        showTitle("记录详情", null);


    }

    @Override
    protected void initData() {
        initMp();
    }

    private void initMp() {
        // The id comes from the row click in MySphygActivity; a missing extra gives null, which is
        // still put into the request map.
        String id = getIntent().getStringExtra("id");
        GetSphygRecordDetail(id);

    }

    private void GetSphygRecordDetail(String id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("id",id);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSphygRecordDetail");
            bean.setParseClass(SphygRecordDetailBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<SphygRecordDetailBean>() {
                @Override
                public void processData(int status, SphygRecordDetailBean parserBean, String response) {
                    Log.v(MySphygDetailActivity.class.getSimpleName(), response);
                    if (parserBean != null) {
                        // Any other code, or a null reply, leaves the layout's default text in
                        // place and shows nothing.
                        if (parserBean.getCode().equals("0")) {
                            myitem = parserBean.getData();
                            fillMp();
                        }
                    }

                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    private void fillMp() {
        TextView statusMemo_tv = (TextView) findViewById(R.id.statusMemo_tv);
        TextView measurement_date_tv = (TextView) findViewById(R.id.measurement_date_tv);
        TextView systolic_pressure_tv = (TextView) findViewById(R.id.systolic_pressure_tv);
        TextView diastolic_pressure_tv = (TextView) findViewById(R.id.diastolic_pressure_tv);
        TextView heart_rate_tv = (TextView) findViewById(R.id.heart_rate_tv);
        TextView status_desc_tv = (TextView) findViewById(R.id.status_desc_tv);
        statusMemo_tv.setText(myitem.getStatusMemo());
        measurement_date_tv.setText(myitem.getMeasurement_date());
        systolic_pressure_tv.setText(myitem.getSystolic_pressure());
        diastolic_pressure_tv.setText(myitem.getDiastolic_pressure());
        heart_rate_tv.setText(myitem.getHeart_rate());
        status_desc_tv.setText(myitem.getStatusDesc());

        System.out.println("recommend" + myitem.getRecommend().toString());
    }

    /**
     * type selects the confirm action: 1 and 2 open a screen, and any other value only dismisses.
     * The goods title and picture go to the dialog for display, and recommend_goods_id is used
     * only by type 2.
     */
    private void showDia(final int type, String recommend_goods_title, final String recommend_goods_id, String recommend_sspid, String recommend_goods_show_pic) {
        final DialogSphyWarning dialogSphyWarning = new DialogSphyWarning(this, R.style.custom_dialog, type, recommend_goods_title, recommend_goods_show_pic);
        dialogSphyWarning.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSphyWarning.show();
        dialogSphyWarning.setClicklistener(new DialogSphyWarning.ClickListenerInterface() {


            @Override
            public void doConfirm() {
                // The dialog is dismissed before any screen starts, on both confirm and cancel.
                dialogSphyWarning.dismiss();
                switch (type) {
                    case 1:
                        // With systolic 120, diastolic 80 and heart rate 70, the detailinfo extra
                        // reads 高压120mmHg,低压80mmHg,70次/分. The name comes from the logged-in user's
                        // nickname and the phone from myitem.
                        startActivity(new Intent(MySphygDetailActivity.this, SphygConsultationActivity.class)
                                .putExtra("name", Utility.getLoginParserBean(MySphygDetailActivity.this).getUser().getNickname())
                                .putExtra("phone", myitem.getPhone())
                                .putExtra("detailinfo", "高压" + myitem.getSystolic_pressure() + "mmHg,低压" + myitem.getDiastolic_pressure() + "mmHg," + myitem.getHeart_rate() + "次/分"));
                        break;
                    case 2:
                        startActivity(new Intent(MySphygDetailActivity.this, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
                        break;

                }

            }

            @Override
            public void doCancel() {
                dialogSphyWarning.dismiss();
            }


        });
    }

}
