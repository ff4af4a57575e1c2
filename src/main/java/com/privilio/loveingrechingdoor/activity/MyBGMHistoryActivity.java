/*
 * Shows one device's blood glucose history as a pull-to-refresh, paged list, with a summary of the
 * most common state and counts of normal, low and high readings above it. The device id comes from
 * the launching intent, and each page is fetched from the server by GetBloodGlucoseRecordList.
 * Each response replaces the summary and adds its records to list_bmg, which MyjiluAdapter
 * renders. Pulling down clears the list and reloads page 0, and reaching the last row requests the
 * next page while pages remain. Tapping a row opens the record's detail screen, and its delete
 * button asks the server to delete the record, then removes the row locally on success.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseRecordListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyBGMHistoryActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Backing list shared by the adapter, the refresh and paging listeners and deleteitem. Every
     * change to it is followed by an adapter notify call so the ListView stays in step.
     */
    private List<GetBloodGlucoseRecordListBean.ListBean> list_bmg = new ArrayList<GetBloodGlucoseRecordListBean.ListBean>();
    @BindView(R.id.tv_xuetang_state)
    TextView tvXuetangState;
    @BindView(R.id.tv_xuetang_value)
    TextView tvXuetangValue;
    @BindView(R.id.tv_zhengchang)
    TextView tvZhengchang;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.tv_piangao)
    TextView tvPiangao;
    @BindView(R.id.tv_piandi)
    TextView tvPiandi;
    /**
     * Summary from the latest successful response; initMp reads it, so it must be assigned before
     * initMp runs.
     */
    private GetBloodGlucoseRecordListBean.CountBean countBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_bgmhistory);
        ButterKnife.bind(this);
        showBackBtn();
        // Sent as the "deviceid" field of every list request; it is null if the intent carries no
        // such extra.
        deviceid = getIntent().getStringExtra("deviceid");
    }

    /**
     * Zero-based page index sent with each list request. Refresh resets it to 0, and scrolling to
     * the end increments it.
     */
    private int pageNum = 0;
    /**
     * Page count from the latest response. It stays 0 until the first response arrives, so pageNum
     * >= -1 holds and the end-of-list toast is shown instead of a request.
     */
    private int total;
    private String deviceid;

    @Override
    protected void initData() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                getApplicationContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);
                        // Empties the list, since a list minus all its own elements is empty, and
                        // notifies the adapter so old rows vanish before the reload.
                        list_bmg.removeAll(list_bmg);
                        myjiluAdapter.notifyDataSetChanged();
                        pageNum = 0;
                        // Type 0 marks a reload, which merges records into the list; type 1 marks
                        // paging, which appends them.
                        GetBloodGlucoseRecordList(0);
                        showToastShort("全部加载完成");

                    }
                });

        myjiluAdapter = new MyjiluAdapter();

        mPullRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // 判断是否还有记录
                        if (pageNum >= total - 1) {
                            showToastShort("亲，已经到底了");
                        } else {
                            // pageNum is incremented before the request so the next page is the
                            // one sent, and it stays incremented even if that request fails.
                            pageNum++;
                            // 请求数据
                            GetBloodGlucoseRecordList(1);
                        }
                    }
                });
        // 对于下拉刷新的ListView，真正使用的ListView在getReFreshableView()中，它必须在PullToRefreshListView的子布局中，
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        // 给ListView实例注册Context Menu
        registerForContextMenu(actualListView);
        actualListView.setAdapter(myjiluAdapter);
        // 请求数据
        GetBloodGlucoseRecordList(0);
    }

    MyjiluAdapter myjiluAdapter;

    // 查询血糖记录列表
    public void GetBloodGlucoseRecordList(final int type) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("pageNum", pageNum);
            requestDataMap.put("deviceid", deviceid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            // HTTP type 4, no encryption and the endpoint name, as ServerDataManager expects; the
            // reply is parsed into GetBloodGlucoseRecordListBean.
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBloodGlucoseRecordList");
            requestBean.setParseClass(GetBloodGlucoseRecordListBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<GetBloodGlucoseRecordListBean>() {
                        @Override
                        public void processData(int page,
                                                GetBloodGlucoseRecordListBean object,
                                                String tag) {
                            // Stops the pull-to-refresh indicator first, so it ends whether the
                            // reply is an error, a success or null.
                            mPullRefreshListView.onRefreshComplete();
                            if (null != object) {
                                // Code "-1" with a non-empty message is shown as an error. Any
                                // other reply, including "-1" without a message, is handled as
                                // data.
                                if ("-1".equals(object.getCode())
                                        && Utility.isNotNull(object.getMessage())) {
                                    showToastShort(object.getMessage());
                                } else {
                                    countBean = object.getCount();
                                    // 显示血糖统计
                                    initMp();
                                    if (type == 0) {
                                        // Records not yet in list_bmg are appended at its end.
                                        // Records the list already contains take the set branch,
                                        // so they are not added a second time.
                                        for (int i = 0; i < object
                                                .getList().size(); i++) {
                                            if (list_bmg.contains(object.getList()
                                                    .get(i))) {
                                                list_bmg.set(list_bmg.indexOf(list_bmg
                                                        .get(i)), object
                                                        .getList().get(i));
                                            } else {
                                                list_bmg.add(list_bmg.size(), object
                                                        .getList().get(i));
                                            }
                                        }

                                        myjiluAdapter.notifyDataSetChanged();

                                    } else {

                                        list_bmg.addAll(object.getList());
                                        // 通知数据发生更改
                                        myjiluAdapter.notifyDataSetChanged();

                                    }

                                    // Stored after the rows are merged, so the next end-of-list
                                    // check uses the page count from this reply.
                                    total = object.getPages().getNums();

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

    // 显示血糖状态及正常、偏低、偏高次数
    private void initMp() {
        tvXuetangState.setText(countBean.getMost());
        if (countBean.getMost().equals("正常")) {
            tvXuetangState.setBackgroundResource(R.drawable.xuetang_normal);
        } else if (countBean.getMost().equals("偏高")) {
            tvXuetangState.setBackgroundResource(R.drawable.xuetang_tall);
        } else {
            tvXuetangState.setBackgroundResource(R.drawable.xuetang_low);

        }
        // The + "" turns the count into a String, so setText shows the number.
        tvZhengchang.setText(countBean.get_$2() + "");
        tvPiandi.setText(countBean.get_$1() + "");
        tvPiangao.setText(countBean.get_$3() + "");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter over list_bmg. Only getCount and getView use the list, and getView inflates a new
     * row view on every call.
     */
    class MyjiluAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_bmg.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View
                    .inflate(MyBGMHistoryActivity.this, R.layout.list_bgm_hisitem, null);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            TextView tv_chifan_time = (TextView) view.findViewById(R.id.tv_chifan_time);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            final LinearLayout lay = (LinearLayout) view
                    .findViewById(R.id.conversatinListview_front);
            final Button btnButton = (Button) view.findViewById(R.id.conversationlist_delete);
            // The item and position are captured here for the click listeners, so a row acts on
            // the record it showed when it was bound.
            final GetBloodGlucoseRecordListBean.ListBean item = list_bmg.get(position);
            Utility.cehua(btnButton, MyBGMHistoryActivity.this, 1, list_bmg.size(),
                    position, lay);

            // Dates arrive in the "MM月dd日 HH点mm分" pattern and are shown as "MMdd HH:mm", for
            // example "03月05日 14点30分" becomes "0305 14:30". If parsing fails, the stack trace is
            // printed and tv_time keeps the text from its layout.
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMdd HH:mm");
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH点mm分");
            try {
                tv_time.setText(sdf2.format(sdf.parse(item.getCreatetime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_value.setText(item.getBlood_glucose());
            tv_chifan_time.setText(item.getStateMemo() + "");
            tv_status.setText(item.getStatusMemo());
            // Status 1 gets the blue background, status 2 the plain one and any other value the
            // red one.
            if (item.getStatus() == 1) {
                tv_status.setBackgroundResource(R.drawable.text_bg_yuanjiao_blue);
            } else if (item.getStatus() == 2) {
                tv_status.setBackgroundResource(R.drawable.text_bg_yuanjiao);
            } else {
                tv_status.setBackgroundResource(R.drawable.text_bg_yuanjiao_red);
            }
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyBGMHistoryActivity.this, MyBGMceliangDetailActivity.class).putExtra("id", item.getId()));

                }
            });
            btnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodGlucoseRecordDelete(item.getId(), position);
                }
            });
            return view;
        }
    }

    /**
     * Sends the record id to the delete endpoint. Only a reply code of "0" removes the row
     * locally; any other code just shows the server's message. A null reply shows a network error,
     * and exceptions while sending are logged.
     */
    private void BloodGlucoseRecordDelete(String id, final int position) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BloodGlucoseRecordDelete");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean,
                    new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int page,
                                                BaseParserBean object,
                                                String tag) {
                            if (null != object) {

                                // getCode is called directly, so a reply with a null code would
                                // throw inside the callback.
                                if (object.getCode().equals("0")) {
                                    showToastShort(object.getMessage());
                                    deleteitem(position);
                                } else {
                                    showToastShort(object.getMessage());
                                }

                            } else {
                                showToastShort("网络链接错误");
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Removes by the index captured when the row was bound, then invalidates the adapter so the
     * list redraws from the shortened data.
     */
    protected void deleteitem(int position) {
        list_bmg.remove(position);
        myjiluAdapter.notifyDataSetInvalidated();
    }
}
