/*
 * Lists the user's scale measurement records page by page, with pull-down refresh and load-more; a
 * tap opens a record and a long press deletes it. initView builds the list and the refresh layout
 * and loads page 0. Every later load goes through GetFatScaleRecordList, which appends the
 * returned page to mList and updates the page count. Refresh and delete clear mList and restart at
 * page 0, while load-more advances pageNum by one. type and detailClass are protected so a
 * subclass can filter by scale type and choose the detail screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ToothWeightRecordBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothWeightRecordAc extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private ListView lv_record;
    private TextView back_tv;
    private fatRecordAdapter adapter;
    private List<ToothWeightRecordBean.ListBean> mList = new ArrayList<>();
    private Context context = this;
    private LinearLayout ll_nodata, ll_hasdata;
    /**
     * pageNum is the zero-based page last requested. pageSize holds the server's page count and
     * starts at 1 so that page 0 can always be fetched.
     */
    private int pageNum = 0, pageSize = 1;
    private BGARefreshLayout refreshloadmore;
    protected String type;//秤的类型，为空时不传（ToothWeightRecordAcTwo 为 10）
    protected Class<?> detailClass = ToothWeightDetailAc.class;//记录详情页
    @Override
    protected void initView() {
        showProgressDialog();
        setContentView(R.layout.actooth_fat_record);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_hasdata = (LinearLayout) findViewById(R.id.ll_hasdata);
        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        isHaveData(false, ll_hasdata, ll_nodata);
        lv_record = (ListView) findViewById(R.id.lv_record);
        adapter = new fatRecordAdapter();
        lv_record.setAdapter(adapter);
        //跳转到详情
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mList directly, since no header views are added to the
                // list here.
                String recordid = mList.get(position).getId();
                String flag = "0";
                // 0 从记录列表跳转过来
                startActivity(new Intent(context, detailClass).putExtra("id", recordid).putExtra("flag", flag));
            }
        });
        // A long press deletes the record at once, with no confirmation, and returns true so the
        // press is not also handled as a click.
        lv_record.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //删除记录
                String recordid = mList.get(position).getId();
                deleteRecord(recordid);
                return true;
            }
        });
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);

        refreshloadmore.setPullDownRefreshEnable(true);

        // 设置头部和加载更多的样式
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);
        GetFatScaleRecordList(pageNum);
    }
    /**
     * Deletes one record by id. On code "0" it drops every loaded page and reloads from page 0, so
     * the list matches the server. A non-"0" code only shows the server message.
     */
    private void deleteRecord(String recordid) {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("id",recordid);
            rb.setRequestDataMap(map);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("BtFatScaleRecordDelete");
            rb.setParseClass(BaseParserBean.class);
            ServerDataManager share = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            share.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean bean, String paramString) {
                    if (bean != null) {
                        showToastShort(bean.getMessage());
                        if (bean.getCode().equals("0")) {
                            pageNum=0;
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            GetFatScaleRecordList(pageNum);
                        }
                    }
                }
            },"请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Refuses any page past the last known one. With pageSize 3, pages 0 to 2 are requested, while
     * page 3 gives 3 - 2 = 1 > 0 and only shows the no-more toast. Results are appended, never
     * replaced, so callers that restart must clear mList first.
     */
    public  void GetFatScaleRecordList(int pagenum) {
        if (pagenum - (pageSize - 1) > 0) {
            MyApplication.toastShort("没有更多了!");
        } else {
        try {
            RequestBean rb = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            if (type != null) {
                map.put("type", type);
            }
            map.put("pageNum", pagenum);
            rb.setRequestDataMap(map);
            rb.setContext(this);
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("GetBTFatScaleRecordList");
            rb.setParseClass(ToothWeightRecordBean.class);
            ServerDataManager share = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            share.getDataFromServer(rb, new DataCallback<ToothWeightRecordBean>() {
                @Override
                public void processData(int paramInt, ToothWeightRecordBean bean, String paramString) {
                    hideProgressDialog();
                    // The data panel is switched on for any answer, including a null or failed
                    // one.
                    isHaveData(true, ll_hasdata, ll_nodata);
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            // The page count is refreshed from every successful answer, so later
                            // load-more checks use the latest total.
                            pageSize = bean.getPages().getNums();
                            mList.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, "请稍后",false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                back();
                break;
            default:
                break;
        }
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // 下拉刷新回调
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 0;
                GetFatScaleRecordList(pageNum);
                refreshloadmore.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 加载更多回调
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page number is set before the request, and GetFatScaleRecordList
                // decides whether that page exists.
                pageNum += 1;
                GetFatScaleRecordList(pageNum);
                refreshloadmore.endLoadingMore();
            }
        }, 1000);
        // Returning true tells the refresh layout that a load-more is under way, so it shows its
        // loading view until endLoadingMore.
        return true;
    }



    class fatRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ToothWeightRecordBean.ListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used; clicks read the record id from mList instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder tag. Every call rewrites
            // all three texts, so a recycled row shows no stale values.
            if (convertView == null) {
                convertView=View.inflate(context, R.layout.lv_fat_record_new,null);
                holder = new ViewHolder();
                holder.tv_data_time = (TextView) convertView.findViewById(R.id.tv_data_time);
                holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
                holder.tv_bmi = (TextView) convertView.findViewById(R.id.tv_bmi);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_data_time.setText(mList.get(position).getMeasurement_date());
            holder.tv_weight.setText(mList.get(position).getWeight());
            // The BMI value gets a "BMI:" prefix and a "%" suffix, e.g. "BMI:21.5%".
            holder.tv_bmi.setText("BMI:" + mList.get(position).getBmi()+"%");
            return convertView;
        }

    }

    class ViewHolder {
        TextView tv_data_time, tv_weight, tv_bmi;
    }
}
