/*
 * Lists the body-fat measurement records for the user number passed in the intent, one page at a
 * time. initData requests page 0 and replaces the list. Each time the last row becomes visible,
 * the next page is requested and appended, until pageNum reaches the page count the server
 * reported. totalList is the list the adapter renders and the click handler indexes, and it is
 * pointed at list after each accepted response. Tapping a row opens
 * MyClientFatDetailReportActivity with that record's id.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.GetFatScaleRecordListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 记录的Activity
 *
 */
public class NewMyFatRecordActivity extends BaseActivity {


    private PullToRefreshListView lv_fat_record;
    /**
     * totalList is what the adapter and row clicks read. After each accepted response it refers to
     * the same object as list, so pages appended to list show up in it.
     */
    private List<GetFatScaleRecordListBean.GetFatScaleRecordList> totalList = new ArrayList<GetFatScaleRecordListBean.GetFatScaleRecordList>();
    private List<GetFatScaleRecordListBean.GetFatScaleRecordList> list = new ArrayList<GetFatScaleRecordListBean.GetFatScaleRecordList>();
    private fatRecordAdapter adapter;
    private Context context = this;
    private TextView back_tv;
    /**
     * pageNum is the zero-based page last requested. allNums is the page count from the last
     * accepted response and starts at 1, so only page 0 exists until then.
     */
    private int pageNum = 0;
    private int allNums = 1;
    private LinearLayout ll_hasdata, ll_nodata;
    private String userno;

    @Override
    protected void initView() {

        showProgressDialog();
        setContentView(R.layout.new_my_fat_record);
        lv_fat_record = (PullToRefreshListView) findViewById(R.id.lv_fat_record);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_hasdata = (LinearLayout) findViewById(R.id.ll_hasdata);
        back_tv = (TextView) findViewById(R.id.back_tv);
        // Pull gestures are accepted only from the bottom; loading more pages is driven by the
        // last-item listener.
        lv_fat_record.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_fat_record
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Pages run from 0 to allNums - 1. With allNums 3, pageNum 2 shows the end
                        // toast, while pageNum 1 requests page 2 and appends it (upOrDown 1).
                        if (pageNum >= allNums - 1) {
                            Toast.makeText(NewMyFatRecordActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
                        } else {
                            pageNum++;
                            GetFatScaleRecordList(pageNum, userno, 1);
                        }
                    }
                });


        lv_fat_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are one ahead of totalList, so position 1 maps to record 0; flag
                // "0" is passed to the report screen along with the id.
                String recordid = totalList.get(i - 1).getId();
                String flag = "0";
                startActivity(new Intent(context, MyClientFatDetailReportActivity.class).putExtra("id", recordid).putExtra("flag", flag));
            }
        });
        back_tv.setOnClickListener(this);

    }


    /**
     * upOrDown 0 replaces the shown records with the response, and 1 appends them. A response
     * counts only if it has records and the first one has a weight; otherwise the list and allNums
     * stay as they were. The progress dialog, the data layout and the refresh indicator are reset
     * for every response, including null ones.
     */
    public void GetFatScaleRecordList(int pageNum, String userno, int upOrDown) {

        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

            hashMap.put("pageNum", pageNum);
            hashMap.put("userno", userno);

            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetFatScaleRecordList");
            requestBean.setParseClass(GetFatScaleRecordListBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null,
                    null);

            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<GetFatScaleRecordListBean>() {

                        @Override
                        public void processData(int paramInt, GetFatScaleRecordListBean result,
                                                String paramString) {
                            NewMyFatRecordActivity.this.hideProgressDialog();
                            isHaveData(true, ll_hasdata, ll_nodata);
                            lv_fat_record.onRefreshComplete();
                            if (result != null && result.getList() != null && !result.getList().isEmpty()
                                    && !TextUtils.isEmpty(result.getList().get(0).getWeight())) {
                                if (upOrDown == 0) {
                                    list = result.getList();
                                } else if (upOrDown == 1) {
                                    list.addAll(result.getList());
                                }
                                totalList = list;
                                allNums = result.getPages().getNums();
                                // The adapter is created on the first accepted response and only
                                // notified afterwards, since it reads totalList directly.
                                if (adapter == null) {
                                    adapter = new fatRecordAdapter();
                                    lv_fat_record.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    protected void initData() {
        isHaveData(false, ll_hasdata, ll_nodata);
        userno = getIntent().getStringExtra("userno");
        // Empties totalList and restarts at page 0, so the first response replaces the list rather
        // than appending to it.
        totalList.removeAll(totalList);
        pageNum = 0;
        GetFatScaleRecordList(pageNum, userno, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv://返回

                back();
                break;

            default:
                break;
        }

    }


    class ViewHolder {
        TextView tv_data_time, tv_weight, tv_bmi;
    }

    /**
     * Renders totalList rows, keeping a ViewHolder in each row's tag so recycled rows skip
     * findViewById. Every item id is 0.
     */
    class fatRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return totalList.size();
        }

        @Override
        public GetFatScaleRecordListBean.GetFatScaleRecordList getItem(int i) {
            return totalList.get(i);
        }


        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context,
                        R.layout.lv_fat_record_new, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_data_time = (TextView) view
                        .findViewById(R.id.tv_data_time);
                viewHolder.tv_weight = (TextView) view
                        .findViewById(R.id.tv_weight);
                viewHolder.tv_bmi = (TextView) view
                        .findViewById(R.id.tv_bmi);


                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_data_time.setText(totalList.get(i).getMeasurement_date());
            viewHolder.tv_weight.setText(totalList.get(i).getWeight());
            // The BMI is shown as the server text with a percent sign appended.
            viewHolder.tv_bmi.setText(totalList.get(i).getBmi() + "%");

            return view;
        }
    }
}
