/*
 * Shows one fat-scale user's latest body measurements, sign-in state and trend chart, built from
 * the user list bean passed in by the host activity. onCreateView reads the device id and user
 * fields from list entry item, wires the click handlers and calls GetFatScaleUserList. That
 * request replaces myitem on success, caches the entry's last record and chart points, switches
 * the sign-in views and then fills the rest of the screen through initMp. Signing in and returning
 * from any child activity with RESULT_OK both trigger the same reload.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatHomeDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatRecordActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatScaleHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.NewMyFatHomeInfoActivity;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FatHomeOneFragment extends BaseFragment {
    /**
     * Cast from the constructor's context, so building this fragment with any context that is not
     * a MyFatScaleHomeActivity throws a ClassCastException.
     */
    private final MyFatScaleHomeActivity activity;
    private String TAG = "NetUtil";
    private Context context;
    private RelativeLayout rl_sign;
    private String deviceid = "";
    /**
     * Index into the bean's user list for every lookup here; nothing in this class changes it, so
     * it stays 0.
     */
    private int item = 0;//用户序号
    private GetFatScaleUserListBean.GetFatScaleUserList list;//用户列表
    private GetFatScaleUserListBean.GetFatScaleUserList.LastData last_data;//最后数据
    private GetFatScaleUserListBean.GetFatScaleUserList.LastRecord lastRecord;
    /**
     * Starts empty and is replaced by the last data's point list on each successful reload before
     * the chart is drawn.
     */
    private List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList> lastlist = new ArrayList<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList>();
    private LineChart chart;
    private GetFatScaleUserListBean myitem;
    private String userno, id, name;
    private DecimalFormat df00;
    private BroadcastReceiver myReceiver;
    private int type = 0;
    private LinearLayout sphyg_mycustom;
    private LinearLayout ll_qdinfo, ll_qdinfo2;
    private TextView tv_sign;
    private String mood = "";
    /**
     * Static, so it holds the view of whichever instance inflated last, and the network callbacks
     * and initMp find their widgets through it.
     */
    public static View view;

    /**
     * Keeps the bean from the host so onCreateView can read the user before any request has
     * finished.
     */
    public FatHomeOneFragment(Context context, GetFatScaleUserListBean fatScaleBean) {
        this.context = context;
        this.myitem = fatScaleBean;
        activity = (MyFatScaleHomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters come from the inflater
        // defaults rather than the container.
        view = inflater.inflate(R.layout.my_fat_scale_home_fragment_one, null);
        // Needs a user list with at least item + 1 entries, or this throws; deviceid must be set
        // here because GetFatScaleUserList sends it as its only parameter.
        deviceid = myitem.getList().get(item).getDeviceid();
        userno = myitem.getList().get(item).getUserno();
        id = myitem.getList().get(item).getId();
        name = myitem.getList().get(item).getName();
        sphyg_mycustom = (LinearLayout) view.findViewById(R.id.sphyg_mycustom);
        ll_qdinfo = (LinearLayout) view.findViewById(R.id.ll_qdinfo);
        ll_qdinfo2 = (LinearLayout) view.findViewById(R.id.ll_qdinfo2);
        rl_sign = (RelativeLayout) view.findViewById(R.id.rl_sign);
        TextView tv_vcurrency_record = (TextView) view.findViewById(R.id.tv_vcurrency_record);
        TextView tv_vcurrency_record2 = (TextView) view.findViewById(R.id.tv_vcurrency_record2);
        tv_vcurrency_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_vcurrency_record2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        sphyg_mycustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout ll_fat_info = (LinearLayout) view.findViewById(R.id.ll_fat_info);
        TextView tv_baogao_detail = (TextView) view.findViewById(R.id.tv_baogao_detail);
        TextView tv_measure_info = (TextView) view.findViewById(R.id.tv_measure_info);
        LineChart chart = (LineChart) view.findViewById(R.id.chart);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_measure_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 125 is shared by every child screen here; onActivityResult ignores
                // the code and reloads on any RESULT_OK.
                startActivityForResult(new Intent(getActivity(), MyFatRecordActivity.class).putExtra("name", name).putExtra("userno", userno).putExtra("deviceid", deviceid).putExtra("item", item), 125);
            }
        });
        ll_fat_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the info screen with the user id and device so changes made there can be
                // picked up by the reload on return.
                startActivityForResult(new Intent(context, NewMyFatHomeInfoActivity.class).putExtra("id", id).putExtra("item", item).putExtra("deviceid", deviceid), 125);
            }
        });
        //进入我的报告页
        tv_baogao_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report link and the detail layout below open the same screen with identical
                // extras.
                startActivityForResult(new Intent(context, MyFatHomeDetailActivity.class).putExtra("name", name).putExtra("id", id).putExtra("item", item).putExtra("deviceid", deviceid).putExtra("userno", userno), 125);
            }
        });
        LinearLayout ll_fat_detail = (LinearLayout) view.findViewById(R.id.ll_fat_detail);
        ll_fat_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, MyFatHomeDetailActivity.class).putExtra("name", name).putExtra("id", id).putExtra("item", item).putExtra("deviceid", deviceid).putExtra("userno", userno), 125);

            }
        });
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the sign-in; on success the reload flips the sign-in views.
                FatScaleSign();
            }
        });
        // First load; until it returns, only the layout defaults are shown.
        GetFatScaleUserList();//获取用户信息
        return view;
    }

    /**
     * Sends the current mood value to FatScaleSign and reacts to the returned code: "-1" shows a
     * toast that no fat data was measured today, "0" shows the reward dialog and reloads, any
     * other code shows the network toast and returns before the dialog is built. A null response
     * shows the same network toast, and exceptions thrown while building or sending the request
     * are logged under TAG.
     */
    private void FatScaleSign() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> tempParams = new LinkedHashMap<String, Object>();
            tempParams.put("mood", mood);
            bean.setRequestDataMap(tempParams);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("FatScaleSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager dataManager = new ServerDataManager(
                    context, getResources().getString(R.string.host_url), null, null);
            dataManager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int paramInt, BaseParserBean paramObject, String paramString) {
                            if (paramObject != null) {
                                String getCode = paramObject.getCode();
                                String customListMsg = null;
                                if (getCode.equals("-1")) {
                                    showCustomToastShort("今天还没有脂肪数据\n请测量后再签到", 142);
                                } else {
                                    if (getCode.equals("0")) {
                                        // The reward amount comes from entry 0 of the bean held
                                        // before the reload, not from entry item.
                                        customListMsg = "签到获得" + myitem.getList().get(0).getFat_scale_sign_vcurrency().toString() + "积分!\n明天再来哦";
                                        // Reloads so the sign-in button is replaced by the
                                        // signed-in panel.
                                        GetFatScaleUserList();
                                    } else {
                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                        return;
                                    }
                                    // Two buttons: the first only closes the dialog, the second
                                    // closes it and opens the points screen.
                                    final CustomDialog customDialog = new CustomDialog(context);
                                    customDialog.showNormalDialog(customListMsg, "确认", "查看积分", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            context.startActivity(new Intent(context, IGoldActivity.class));
                                        }
                                    });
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
     * Public because onActivityResult and the sign-in callback also call it to refresh the whole
     * screen. Only a response whose code is "0" changes anything; a null response, a null code or
     * any other code leaves the views as they were, with no message.
     */
    public void GetFatScaleUserList() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> tempParams = new LinkedHashMap<String, Object>();
            tempParams.put("deviceid", deviceid);
            bean.setRequestDataMap(tempParams);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetFatScaleUserList");
            bean.setParseClass(GetFatScaleUserListBean.class);
            ServerDataManager dataManager = new ServerDataManager(
                    context, getResources().getString(R.string.host_url), null, null);
            dataManager.getDataFromServer(bean,
                    new DataCallback<GetFatScaleUserListBean>() {
                        @Override
                        public void processData(int paramInt, GetFatScaleUserListBean paramObject, String paramString) {
                            if (paramObject != null) {
                                if (paramObject.getCode() != null) {
                                    if (paramObject.getCode().equals("0")) {
                                        // Replacing myitem means later reward lookups and initMp
                                        // read the new data.
                                        myitem = paramObject;
                                        // These four caches must be set before initMp, which reads
                                        // list, lastRecord and lastlist directly.
                                        list = myitem.getList().get(item);//用户基本信息
                                        last_data = list.getLast_data();
                                        lastRecord = list.getLastRecord();
                                        lastlist = last_data.getLastlist();
                                        //已签到
                                        if (myitem.getList().get(item).getIsHasSign().equals("1")) {
                                            rl_sign.setVisibility(View.GONE);
                                            ll_qdinfo.setVisibility(View.GONE);
                                            ll_qdinfo2.setVisibility(View.VISIBLE);
                                            TextView tv_vcurrency = (TextView) view.findViewById(R.id.tv_vcurrency);
                                            // The reward text also comes from list entry 0, as in
                                            // the sign-in dialog.
                                            tv_vcurrency.setText(myitem.getList().get(0).getFat_scale_sign_vcurrency().toString() + "积分");
                                        } else {
                                            rl_sign.setVisibility(View.VISIBLE);
                                            tv_sign.setText("马上签到");
                                            ll_qdinfo.setVisibility(View.VISIBLE);
                                            ll_qdinfo2.setVisibility(View.GONE);
                                        }
                                        // Runs last so the sign-in state is set even if filling
                                        // the measurements throws later.
                                        initMp();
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
     * Fills the header and measurement views from list and lastRecord, then draws the chart from
     * lastlist. Only called after a successful reload, since the cached fields are null before
     * that.
     */
    private void initMp() {
        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        TextView tv_name = (TextView) view.findViewById(cn.smssdk.gui.R.id.tv_name);
        TextView tv_statusmemo = (TextView) view.findViewById(R.id.tv_statusmemo);
        TextView pbf = (TextView) view.findViewById(R.id.pbf);
        TextView weight = (TextView) view.findViewById(R.id.weight);
        TextView bmi = (TextView) view.findViewById(R.id.bmi);
        TextView physicalAge = (TextView) view.findViewById(R.id.physicalAge);
        TextView iwb = (TextView) view.findViewById(R.id.iwb);
        TextView bmr = (TextView) view.findViewById(R.id.bmr);
        TextView goodWeight = (TextView) view.findViewById(R.id.goodWeight);
        TextView goodWeightMinMax = (TextView) view.findViewById(R.id.goodWeightMinMax);
        TextView goodWeightDiff = (TextView) view.findViewById(R.id.goodWeightDiff);
        TextView tv_num_custom = (TextView) view.findViewById(R.id.tv_num_custom);
        // The customer count is read from the bean, not from the cached list entry, though both
        // point at the same index.
        tv_num_custom.setText(myitem.getList().get(item).getCustomerCount());
        // Gender "0" shows the women image; every other value shows the other image.
        if (list.getGender().equals("0")) {
            head_img.setImageResource(R.drawable.women_mark);
        } else {
            head_img.setImageResource(R.drawable.mne_mark);
        }
        tv_name.setText(list.getName());
        tv_statusmemo.setText(lastRecord.getBmiMemo());
        // The body fat value arrives as a fraction, so "0.25" becomes 25.0 and is shown as
        // "25.0%"; a non-numeric string throws NumberFormatException.
        float pbf_f = Float.parseFloat(lastRecord.getPbf()) * 100;
        pbf.setText(pbf_f + "" + "%");
        weight.setText(lastRecord.getWeight());
        bmi.setText(lastRecord.getBmi());
        physicalAge.setText(list.getPhysicalAge() + "");
        // Created again on every call; the pattern always keeps two decimals.
        df00 = new DecimalFormat("0.00");
        float iwb_f = Float.parseFloat(lastRecord.getIwb());
        // For example "3.456" is shown as "3.46" and "2" as "2.00".
        iwb.setText(df00.format(iwb_f));
        bmr.setText(lastRecord.getBmr() + "");
        goodWeightDiff.setText(lastRecord.getGoodWeightDiff() + "");
        goodWeight.setText(lastRecord.getGoodWeight() + "");
        // Shows the healthy weight range as min and max joined by a full-width tilde.
        goodWeightMinMax.setText(lastRecord.getGoodWeightMin() + "～" + lastRecord.getGoodWeightMax());
        // Takes the fragment at position item in the host's fragment manager, which is not
        // necessarily this instance, and hands it to the chart helper with the points and 140.
        Fragment one = (Fragment) getActivity().getSupportFragmentManager().getFragments().get(item);
        Chart.sphyg_chart(one, (Activity) context, lastlist, 140);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts, so returning from any of the three child screens with RESULT_OK
        // reloads the data; the super call still runs in every case.
        if (resultCode == getActivity().RESULT_OK) {
            GetFatScaleUserList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
