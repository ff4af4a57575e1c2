/*
 * Lists the user's customers' blood glucose readings grouped by date, loaded page by page from the
 * GetMyCustomerBloodGlucoseRecordList endpoint. initView builds the pull-to-refresh list and
 * fetches page 0. Pulling down empties list_bgm and fetches page 0 again, and reaching the last
 * row fetches the next page until pageNum_face reaches total_face - 1. Each response fills
 * list_bgm, and the outer adapter turns each entry into a date header plus a nested ListView
 * driven by CommonSecondAdapter_Face. Tapping a reading opens its detail screen with the reading's
 * id.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerBloodGlucoseRecordListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的客户
 */
public class MyBGMCustomerActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private MyFaceDataAdapter mAdapter;
    private int pageNum, total = 0;
    /**
     * pageNum_face is the zero-based page sent with each request; total_face is the page count
     * from the last data response and stays 0 until one arrives.
     */
    private int pageNum_face, total_face = 0;
    /**
     * Outer rows, one per date group; the outer adapter reads this list and hands each group's
     * inner list to a nested adapter.
     */
    private List<GetMyCustomerBloodGlucoseRecordListBean.ListBeanX> list_bgm = new ArrayList<>();
    private int type = -1;
    private String TAG = "Util";
    /**
     * Optional filter in yyyy-MM-dd form; date_jk holds the same day in yyyyMMdd form for the
     * request and stays empty while date is unset.
     */
    String date = "";
    private String date_jk = "";
    List<GetMyCustomerBloodGlucoseRecordListBean.ListBeanX.ListBean> list_sec;
    private String[] fuzhis = new String[6];
    private String[] weizhi_type = new String[]{"脸部", "手臂", "眼窝"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_bgmcustomer);
        showBackBtn();
        showTitle("我的客户",null);
        fuzhis[0] = "不清楚";
        fuzhis[1] = "中性";
        fuzhis[2] = "干性";
        fuzhis[3] = "油性";
        fuzhis[4] = "混合";
        fuzhis[5] = "敏感";
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(MyBGMCustomerActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Empties the list and resets to page 0 before fetching again, so a refresh
                // replaces rows rather than adding to them.
                list_bgm.removeAll(list_bgm);
                mAdapter.notifyDataSetChanged();
                pageNum_face = 0;
                GetMyCustomerBloodGlucoseRecordList(0);
                // This toast shows as soon as the request is sent, not when the data arrives.
                showToastShort("全部加载完成");
            }
        });
        mAdapter = new MyFaceDataAdapter();
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // With total_face 3, pages 0 to 2 get loaded; at pageNum_face 2 the check 2 >= 2
                // shows the bottom message. Before any response total_face is 0, so 0 >= -1 also
                // stops paging.
                if (pageNum_face >= total_face - 1) {
                    showToastShort("亲，已经到底了");
                } else {
                    pageNum_face = pageNum_face + 1;
                    GetMyCustomerBloodGlucoseRecordList(1);
                }
            }
        });


        ListView actualListView = mPullRefreshListView.getRefreshableView();

        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        // Initial load of page 0 in merge mode.
        GetMyCustomerBloodGlucoseRecordList(0);

    }


    /**
     * type 0 merges the returned groups into list_bgm and type 1 appends them; in both cases the
     * page sent is the current pageNum_face field, which callers set beforehand.
     */
    public void GetMyCustomerBloodGlucoseRecordList(final int type) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pageNum_face);
            // The stored date is reparsed with the dashed pattern and reformatted without dashes;
            // a value that fails to parse throws, the catch below logs it, and no request goes
            // out.
            if (Utility.isNotNull(date)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
                date_jk = df2.format(df.parse(date));
            }
            map.put("date", this.date_jk);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetMyCustomerBloodGlucoseRecordList");
            bean.setParseClass(GetMyCustomerBloodGlucoseRecordListBean.class);
            // Requests go to the smart_url base address; the result arrives in processData below.
            ServerDataManager manager = new ServerDataManager(MyBGMCustomerActivity.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetMyCustomerBloodGlucoseRecordListBean>() {

                @Override
                public void processData(int arg0, GetMyCustomerBloodGlucoseRecordListBean arg1, String arg2) {
                    // Stops the pull-to-refresh spinner on every response, including failures.
                    mPullRefreshListView.onRefreshComplete();
                    if (arg1 != null) {
                        // Only a "-1" code with a non-empty message counts as an error; any other
                        // code is read as data, so getList and getPages must then be non-null.
                        if ("-1".equals(arg1.getCode()) && Utility.isNotNull(arg1.getMessage())) {
                            showToastShort(arg1.getMessage());
                        } else {
                            // Merge mode: a returned group already in list_bgm by equals replaces
                            // an existing entry, otherwise it goes to the end of the list.
                            if (type == 0) {
                                for (int i = 0; i < arg1.getList().size(); i++) {
                                    if (list_bgm.contains(arg1.getList().get(i))) {
                                        list_bgm.set(list_bgm.indexOf(list_bgm.get(i)), arg1.getList().get(i));
                                    } else {
                                        list_bgm.add(list_bgm.size(), arg1.getList().get(i));
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                list_bgm.addAll(arg1.getList());
                                mAdapter.notifyDataSetChanged();
                            }
                            // The page count is updated after every data response, and the
                            // last-item check above relies on it.
                            total_face = arg1.getPages().getNums();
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


    public class ViewHolder {
        PullToRefreshListView mPullRefreshListView;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Outer adapter with one row per date group; getItem and getItemId return fixed values, so
     * rows are reached only by position in list_bgm.
     */
    class MyFaceDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_bgm.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View converview, ViewGroup parent) {
            // A fresh row is inflated on every call and converview is ignored, so each group's
            // nested list is rebuilt whenever it scrolls back into view.
            View view = View.inflate(MyBGMCustomerActivity.this, R.layout.bgm_data, null);
            final TextView tv1 = (TextView) view.findViewById(R.id.sendtime);
            final ListView lv_listview = (ListView) view.findViewById(R.id.lv_listview);
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
            final GetMyCustomerBloodGlucoseRecordListBean.ListBeanX item = list_bgm.get(position);

            tv1.setText(item.getDate());
            CommonSecondAdapter_Face mAdapter = new CommonSecondAdapter_Face();
            // The inner list must be assigned before setAdapter, because the nested adapter's
            // getCount reads its size.
            mAdapter.list_sec = item.getList();

            try {
                lv_listview.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    }


    /**
     * Inner adapter for one date group's readings; the outer adapter sets list_sec for each row
     * before attaching it.
     */
    class CommonSecondAdapter_Face extends BaseAdapter {
        List<GetMyCustomerBloodGlucoseRecordListBean.ListBeanX.ListBean> list_sec;

        @Override
        public int getCount() {
            return list_sec.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View converview, ViewGroup arg2) {
            View view = View.inflate(MyBGMCustomerActivity.this, R.layout.my_bgm_data_item, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_time);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_user);
            TextView tv3 = (TextView) view.findViewById(R.id.tv_xuetang_value);
            TextView tv4 = (TextView) view.findViewById(R.id.tv_chifan_time);
            TextView tv5 = (TextView) view.findViewById(R.id.tv_status);
            final LinearLayout lay = (LinearLayout) view.findViewById(R.id.conversatinListview_front);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_title_item);
            Button btnButton = (Button) view.findViewById(R.id.conversationlist_delete);
            LinearLayout ll_lay1 = (LinearLayout) view.findViewById(R.id.ll_lay1);
            LinearLayout ll_lay2 = (LinearLayout) view.findViewById(R.id.ll_lay2);
            LinearLayout ll_lay3 = (LinearLayout) view.findViewById(R.id.ll_lay3);
            LinearLayout ll_lay4 = (LinearLayout) view.findViewById(R.id.ll_lay4);
            LinearLayout ll_lay5 = (LinearLayout) view.findViewById(R.id.ll_lay5);
            LinearLayout ll_lay7 = (LinearLayout) view.findViewById(R.id.ll_lay7);
            final GetMyCustomerBloodGlucoseRecordListBean.ListBeanX.ListBean item = list_sec.get(position);
            // The six ll_lay sections appear only on the first reading of each group and are
            // hidden on the rest.
            if (position == 0) {
                ll_lay1.setVisibility(View.VISIBLE);
                ll_lay2.setVisibility(View.VISIBLE);
                ll_lay3.setVisibility(View.VISIBLE);
                ll_lay4.setVisibility(View.VISIBLE);
                ll_lay5.setVisibility(View.VISIBLE);
                ll_lay7.setVisibility(View.VISIBLE);
            } else {
                ll_lay1.setVisibility(View.GONE);
                ll_lay2.setVisibility(View.GONE);
                ll_lay3.setVisibility(View.GONE);
                ll_lay4.setVisibility(View.GONE);
                ll_lay5.setVisibility(View.GONE);
                ll_lay7.setVisibility(View.GONE);
            }
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            SimpleDateFormat df2 = new SimpleDateFormat("MM/dd HH:mm");
            tv1.setText(item.getTime());
            tv2.setText(item.getNickname());
            tv3.setText("" + item.getBlood_glucose());
            // bg_state is parsed as an integer: 1 shows after-meal, any other number shows
            // before-meal, and a non-numeric value throws NumberFormatException.
            tv4.setText(Integer.parseInt(item.getBg_state()) == 1 ? "餐后" : "餐前");
            tv5.setText(item.getStatusMemo());
            // Tapping the front part of the row opens the detail screen, passing the reading's id
            // as the "id" extra.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MyBGMCustomerActivity.this, MyBGMceliangDetailActivity.class).putExtra("id", item.getId()));
                }
            });

            btnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return view;
        }


    }


}
