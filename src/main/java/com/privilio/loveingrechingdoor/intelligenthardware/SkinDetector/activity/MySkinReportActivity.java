/*
 * Shows a paged list of skin-detector records from the server for one of three types, "1", "0" and
 * "2", chosen by the tv_hand, tv_face and tv_eye tabs in a list header. The type field picks which
 * of three record lists is filled and shown. Tab clicks, pull-to-refresh and onResume reload page
 * 0 of the current type, and reaching the last visible item loads the next page. pageNum, allNums,
 * type and the lists are shared between these listeners and the server callback in
 * GetFatScaleRecordList. Tapping a record opens MySkinReportDetailActivty with that record's id.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.adapter.MySkinReportAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorRecordListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MySkinReportActivity extends BaseActivity {
    private ImageView iv_left;
    private TextView tv_face, tv_hand, tv_eye;
    private PullToRefreshListView lv_record;
    private ListView actualListView;
    private Context context;
    private MySkinReportAdapter mAdapter;
    /**
     * Zero-based index of the last page requested for the current type.
     */
    private int pageNum = 0;
    /**
     * Total page count from the latest server response. It starts at 1, so before any response
     * arrives the last-item check treats page 0 as the final page.
     */
    private int allNums = 1;
    /**
     * Selected record type. The default "1" matches mHandList, which is the list the first adapter
     * is bound to.
     */
    private String type = "1";
    /**
     * Each type has its own list. A tab click binds a new adapter to the matching list, and
     * replace loads empty the other two lists.
     */
    private List<GetSkinDetectorRecordListBean.ListBean> mHandList = new ArrayList<>();
    private List<GetSkinDetectorRecordListBean.ListBean> mFaceList = new ArrayList<>();
    private List<GetSkinDetectorRecordListBean.ListBean> mEyeList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myskin_report);
        context = this;
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        // Header row spans the list width and wraps its content height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.head_skin_report, lv_record, false);
        tv_hand = (TextView) headView.findViewById(R.id.tv_hand);
        tv_hand.setOnClickListener(this);
        tv_face = (TextView) headView.findViewById(R.id.tv_face);
        tv_face.setOnClickListener(this);
        tv_eye = (TextView) headView.findViewById(R.id.tv_eye);
        tv_eye.setOnClickListener(this);
        headView.setLayoutParams(params);

        lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);
        lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull-down header's "last updated" label shows the current date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Only the selected type's list is emptied, and paging restarts at 0 before page 0
                // is requested again.
                if ("1".equals(type)) {
                    mHandList.removeAll(mHandList);
                }
                if ("0".equals(type)) {
                    mFaceList.removeAll(mFaceList);
                }
                if ("2".equals(type)) {
                    mEyeList.removeAll(mEyeList);
                }
                pageNum = 0;
                GetFatScaleRecordList(pageNum, type, 0);
                // Runs alongside the real request: after a one-second delay it refreshes the
                // adapter, shows a completion toast and ends the refresh animation.
                new GetDataTask().execute();
            }
        });
        lv_record.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Pages are zero-based, so with allNums 3 the pages are 0, 1 and 2. At pageNum 2,
                // 2 >= 3 - 1 holds and only the end-of-list toast is shown. Otherwise the next
                // page is requested in append mode.
                if (pageNum >= allNums - 1) {
                    Toast.makeText(MySkinReportActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum++;
                    GetFatScaleRecordList(pageNum, type, 1);
                }
            }
        });
        actualListView = lv_record.getRefreshableView();
        mAdapter = new MySkinReportAdapter(this, mHandList);
        actualListView.setAdapter(mAdapter);
        actualListView.setDivider(getResources().getDrawable(R.color.white));
        actualListView.addHeaderView(headView);
        registerForContextMenu(actualListView);
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not treated as records, so the record at list index n sits
                // at position n + 2. For example, position 2 opens the first record of the
                // selected type's list.
                if (position >= 2) {
                    if ("1".equals(type)) {
                        startActivity(new Intent(context, MySkinReportDetailActivty.class).putExtra("id", mHandList.get(position - 2).getId()));
                    }
                    if ("0".equals(type)) {
                        startActivity(new Intent(context, MySkinReportDetailActivty.class).putExtra("id", mFaceList.get(position - 2).getId()));
                    }
                    if ("2".equals(type)) {
                        startActivity(new Intent(context, MySkinReportDetailActivty.class).putExtra("id", mEyeList.get(position - 2).getId()));
                    }
                }
            }
        });
    }

    // Loads one page of skin records for the given body part; UPorDown 0 replaces the list, 1 appends to it
    public void GetFatScaleRecordList(int pageNum, String partType, final int UPorDown) {
        // Copies the requested type into a final local. The callback then fills the list for the
        // type that was asked for, even if a tab click changes the type field before the response
        // arrives.
        final String type = partType;
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // The progress dialog is shown before the request is built. Both callback branches
            // hide it.
            showProgressDialog();
            map.put("pageNum", pageNum);
            map.put("type", partType);
            requestBean.setRequestDataMap(map);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSkinDetectorRecordList");
            requestBean.setParseClass(GetSkinDetectorRecordListBean.class);
            // A new ServerDataManager, pointed at the host_url string resource, is created for
            // every page request.
            ServerDataManager m = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            m.getDataFromServer(requestBean, new DataCallback<GetSkinDetectorRecordListBean>() {
                @Override
                public void processData(int paramInt,
                                        GetSkinDetectorRecordListBean paramT, String paramString) {
                    // A response counts as a successful connection only when both the parsed bean
                    // and the raw string are non-null. Anything else is reported as a network
                    // error.
                    if (paramT != null && paramString != null) {// 网络正常连接时
                        hideProgressDialog();
                        // The page count and the end of the refresh animation are applied before
                        // the code is checked, so they also happen for error responses.
                        allNums = paramT.getPages().getNums();
                        lv_record.onRefreshComplete();
                        // A "-1" code with a non-empty message shows that message and leaves every
                        // list and the adapter unchanged.
                        if ("-1".equals(paramT.getCode()) && Utility.isNotNull(paramT.getMessage())) {
                            showToastShort(paramT.getMessage());
                        } else {
                            // Replace mode empties all three lists and fills only the requested
                            // type's list with this page. The two lists that are not shown stay
                            // empty until their own tab reloads them.
                            if (UPorDown == 0) {
                                if ("1".equals(type)) {
                                    mEyeList.removeAll(mEyeList);
                                    mFaceList.removeAll(mFaceList);
                                    mHandList.removeAll(mHandList);
                                    mHandList.addAll(paramT.getList());
                                }
                                if ("0".equals(type)) {
                                    mHandList.removeAll(mHandList);
                                    mEyeList.removeAll(mEyeList);
                                    mFaceList.removeAll(mFaceList);
                                    mFaceList.addAll(paramT.getList());
                                }
                                if ("2".equals(type)) {
                                    mHandList.removeAll(mHandList);
                                    mFaceList.removeAll(mFaceList);
                                    mEyeList.removeAll(mEyeList);
                                    mEyeList.addAll(paramT.getList());
                                }
                            } else if (UPorDown == 1) {
                                if ("1".equals(type)) {
                                    mEyeList.removeAll(mEyeList);
                                    mFaceList.removeAll(mFaceList);
                                    mHandList.addAll(paramT.getList());
                                }
                                if ("0".equals(type)) {
                                    mEyeList.removeAll(mEyeList);
                                    mHandList.removeAll(mHandList);
                                    mFaceList.addAll(paramT.getList());
                                }
                                if ("2".equals(type)) {
                                    mHandList.removeAll(mHandList);
                                    mEyeList.removeAll(mEyeList);
                                    mEyeList.addAll(paramT.getList());
                                }
                            }
                            // Refreshes whichever adapter is currently bound, which was created
                            // over the selected tab's list.
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {// 网络有问题
                        hideProgressDialog();
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are logged.
            LogTool.e(TAG, e);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each tab resets paging to page 0 and highlights itself while clearing the other two
        // tabs' backgrounds. It then stores its type, binds a new adapter over that type's list
        // and requests page 0 in replace mode.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_hand:
                pageNum = 0;
                tv_hand.setBackgroundColor(Color.parseColor("#63d5d4"));
                tv_face.setBackgroundColor(Color.TRANSPARENT);
                tv_eye.setBackgroundColor(Color.TRANSPARENT);
                type = "1";
                mAdapter = new MySkinReportAdapter(this, mHandList);
                // The adapter is swapped before the request, so the list shows the tab's current
                // list contents until the response arrives.
                actualListView.setAdapter(mAdapter);
                GetFatScaleRecordList(pageNum, type, 0);
                break;
            case R.id.tv_face:
                pageNum = 0;
                tv_face.setBackgroundColor(Color.parseColor("#63d5d4"));
                tv_hand.setBackgroundColor(Color.TRANSPARENT);
                tv_eye.setBackgroundColor(Color.TRANSPARENT);
                type = "0";
                mAdapter = new MySkinReportAdapter(this, mFaceList);
                actualListView.setAdapter(mAdapter);
                GetFatScaleRecordList(pageNum, type, 0);
                break;
            case R.id.tv_eye:
                pageNum = 0;
                tv_eye.setBackgroundColor(Color.parseColor("#63d5d4"));
                tv_face.setBackgroundColor(Color.TRANSPARENT);
                tv_hand.setBackgroundColor(Color.TRANSPARENT);
                type = "2";
                mAdapter = new MySkinReportAdapter(this, mEyeList);
                actualListView.setAdapter(mAdapter);
                GetFatScaleRecordList(pageNum, type, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 of the current type in replace mode every time the activity returns to
        // the foreground, including right after it starts.
        pageNum = 0;
        GetFatScaleRecordList(pageNum, type, 0);
    }

    //模拟异步
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt simply ends the wait early and still leads to onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Runs on the UI thread. It shows the "all loaded" toast and ends the pull-to-refresh
            // animation whatever state the server request is in.
            mAdapter.notifyDataSetChanged();
            showToastShort("亲，已经全部加载完成");
            lv_record.onRefreshComplete();
            super.onPostExecute(result);
        }

    }
}
