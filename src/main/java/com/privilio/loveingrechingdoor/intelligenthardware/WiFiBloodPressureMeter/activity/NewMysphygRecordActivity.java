/*
 * Shows a paged, pull-to-refresh list of blood pressure history records for the user number passed
 * in the launching intent, and opens a detail screen when a record is tapped. initView colours the
 * title bar from the "type" extra, sets the activity result, and hands off to initindex, which
 * wires the list and loads page 0. GetSphygHistoryRecordList posts a page number and user number
 * to the server; its callback either appends to or replaces the shared allRecordList that the
 * adapter displays. A pull-down clears the list and reloads page 0, and reaching the last item
 * requests the next page until the server's page count is used up.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.domain.SphygHistoryRecordListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewMysphygRecordActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private TextView back_tv;
    private String ID;
    private SphygMoManNoMeterUserListBean myitem;
    private CommonAdapter mAdapter;
    /**
     * Zero-based index of the most recently requested page; reset to 0 on pull-down and
     * incremented before each next-page request.
     */
    private int pageNum = 0;
    private String userno;
    /**
     * Total page count from the last server response; starting at 1 means that before any response
     * arrives the last-item check (0 >= 0) shows the end toast instead of paging.
     */
    private int allNums = 1;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem> allRecordList = new ArrayList<SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem>();
    private RelativeLayout rl_title;
    /**
     * 0 or 1 selects the title colour, and the value is passed on to the detail screen; any other
     * value keeps the layout's default colour.
     */
    private int type;

    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_record_new);
        showBackBtn();
        back_tv = (TextView) findViewById(R.id.back_tv);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        type = getIntent().getIntExtra("type", 0);
        switch (type) {//按类型设置标题栏颜色
            case 0:
                rl_title.setBackgroundColor(Color.parseColor("#63d5d4"));
                break;
            case 1:
                rl_title.setBackgroundColor(Color.parseColor("#ffa1bc"));
                break;
        }
        // The result is set up front, so whenever this screen finishes the caller gets RESULT_OK
        // with the same "item" int it passed in (0 if absent).
        Intent intent = new Intent();
        intent.putExtra("item", getIntent().getIntExtra("item", 0));
        setResult(RESULT_OK, intent);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        initindex();
    }

    @Override
    protected void initData() {

    }

    private void initindex() {

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_sphyg_record);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {// 刷新数据的方法，一般是下拉刷新了
                String label = DateUtils
                        .formatDateTime(getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down empties the list, returns to page 0 and reloads with upOrDown 1, so
                // the response replaces the list.
                allRecordList.removeAll(allRecordList);
                pageNum=0;
                GetSphygHistoryRecordList(pageNum, 1);
                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });
        mAdapter = new CommonAdapter(this, 9000);
        mAdapter.setContent(allRecordList);
        //刷新事件
        mPullRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Example: with allNums 3, pages 0, 1 and 2 exist; at pageNum 2 the check
                        // 2 >= 2 shows the end toast, otherwise pageNum is incremented and the
                        // page is appended (upOrDown 0).
                        if (pageNum >= (allNums - 1)) {
                            Toast.makeText(NewMysphygRecordActivity.this,
                                    "亲，已经到底了", Toast.LENGTH_SHORT).show();
                        } else {
                            pageNum++;
                            GetSphygHistoryRecordList(pageNum, 0);
                        }
                    }
                });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The pull-to-refresh list puts a header row at position 0, so the tapped position
                // is one ahead of the index in allRecordList.
                ID = allRecordList.get(position - 1).getId();
                startActivity(new Intent(NewMysphygRecordActivity.this, NewMySphygDetailActivity.class)
                        .putExtra("id", ID)
                        .putExtra("vis", 0)
                        .putExtra("type",type));
            }
        });
        // The first load requests page 0 in replace mode.
        GetSphygHistoryRecordList(pageNum, 1);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * <p>获取历史记录</p>
     */
    public void GetSphygHistoryRecordList(int pageNum2, final int upOrDown) {
        // The user number is re-read from the intent on every call, so each page is requested for
        // the same user.
        userno = getIntent().getStringExtra("userno");
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> lhMap = new LinkedHashMap<String, Object>();
            // The dialog stays up until the callback runs.
            showProgressDialog();
            lhMap.put("pageNum", pageNum2);
            lhMap.put("userno", userno);
            requestBean.setRequestDataMap(lhMap);
            requestBean.setContext(getApplicationContext());
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygHistoryRecordList");
            requestBean.setParseClass(SphygHistoryRecordListBean.class);
            // The endpoint name set above is resolved against the host URL from the app's string
            // resources.
            ServerDataManager serverData = new ServerDataManager(getApplicationContext(), getApplicationContext().getResources().getString(R.string.host_url), null, null);
            serverData.getDataFromServer(requestBean, new DataCallback<SphygHistoryRecordListBean>() {
                @SuppressWarnings("deprecation")
                @Override
                public void processData(int totalpage, SphygHistoryRecordListBean response, String result) {
                    hideProgressDialog();
                    // The refresh animation is ended for every response, including a null one.
                    mPullRefreshListView.onRefreshComplete();
                    if (response != null) {
                        // A "-1" code with a message shows that message and leaves the list
                        // unchanged; a "-1" code with an empty message falls into the success
                        // branch.
                        if ("-1".equals(response.getCode()) && Utility.isNotNull(response.getMessage())) {
                            showToastShort(response.getMessage());

                        } else {
                            // The page count is refreshed from each response, so paging limits
                            // follow the server's latest count.
                            allNums = response.getPages().getNums();
                            if (upOrDown == 0) {
                                // Only the inner list of the response's first element is used;
                                // mode 0 appends a next page to the records already shown.
                                allRecordList.addAll(response.getList().get(0).getList());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Mode 1 replaces the whole list with the fetched page.
                                allRecordList.removeAll(allRecordList);
                                allRecordList.addAll(response.getList().get(0).getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null response is treated as a network failure and shown as a toast.
                        showToastShort(getResources().getString(
                                R.string.net_not_connect));
                        return;
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged and are not rethrown.
            LogTool.e(TAG, e);
        }
    }

    /**
     * <p>上拉下拉效果</p>
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {

            try {
                // A fixed one-second pause; an interruption is ignored and the task still
                // completes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return new String[]{};
        }

        @Override
        protected void onPostExecute(String[] result) {
            // After the pause the adapter is refreshed and the "all loaded" toast is shown
            // regardless of what the server returned.
            mAdapter.notifyDataSetChanged();
            showToastShort("亲，已经全部加载完成");
            // Call onRefreshComplete when the list has been refreshed.
            mPullRefreshListView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

}
