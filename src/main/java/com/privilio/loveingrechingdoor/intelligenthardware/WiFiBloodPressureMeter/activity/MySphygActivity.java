/*
 * Paged list of blood pressure records fetched from GetSphygmomanometerRecordList on the host_url
 * server. The refresh, end-of-list and broadcast handlers share pageNum and total.
 * getNearByRequestList either replaces list (mode 1, which also stores the page count in total) or
 * merges the returned page into it (mode 0). Pull-to-refresh and the Location broadcast both clear
 * list and reset pageNum before fetching, while reaching the last visible item fetches the next
 * page until total is reached. Tapping a row opens MySphygDetailActivity with that record's id.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.SphygRecordAdapter;
import com.privilio.loveingrechingdoor.domain.SphygRecordBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MySphygActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private SphygRecordAdapter mAdapter;
    private BroadcastReceiver myReceiver;
    /**
     * Backing data for mAdapter. It is final, and every reload edits it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private final List<SphygRecordBean.SphygRecordItemBean> list = new ArrayList<SphygRecordBean.SphygRecordItemBean>();
    /**
     * Zero-based page index sent as pageNum; total is the page count from the last mode 1 reply
     * and bounds paging.
     */
    protected int pageNum = 0;
    protected int total;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_record);
        // The receiver is registered here and removed in onDestroy.
        registBroadcast();
        initMp();
    }

    private void initMp() {
        TextView back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The guard skips unregistering when no receiver was ever created, since unregistering an
        // unknown receiver throws IllegalArgumentException.
        if (myReceiver != null)
            unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clears the shared list and restarts at page zero; mode 1 then replaces the
                // contents and refreshes total.
                list.removeAll(list);
                pageNum = 0;
                // Both this request and the GetDataTask started next end the refresh. The task
                // does so after about one second, with its toast, regardless of when the server
                // replies.
                getNearByRequestList(1);

                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });

        // Add an end-of-list listener
        mAdapter = new SphygRecordAdapter(this);
        mAdapter.setContent(list);
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // With total 3 the pages are 0, 1 and 2: at pageNum 2 the check 2 >= 3 - 1 holds,
                // so only the end toast shows. total stays 0 until a mode 1 reply arrives, so
                // before that pageNum 0 >= -1 also stops paging.
                if (pageNum >= total - 1) {
                    Toast.makeText(MySphygActivity.this, "亲，已经到底了", Toast.LENGTH_SHORT).show();
                } else {
                    pageNum++;
                    // Mode 0 merges the new page into list without clearing it.
                    getNearByRequestList(0);
                }

            }
        });

        // The adapter goes on the wrapped ListView, while the item click listener is set on the
        // pull-to-refresh wrapper.
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(mAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts one row ahead of list, so the record is read at position - 1.
                startActivity(new Intent(MySphygActivity.this, MySphygDetailActivity.class).putExtra("id", list.get(position - 1).getId()));
            }
        });
        // The first load uses mode 1, so total is set before paging can advance.
        getNearByRequestList(1);
    }

    private void registBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.privilio.resourcemanger1.receiver.Location");
        Log.i("test..............", "com.privilio.resourcemanger1.receiver.Locationllllllllllllll");
        myReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Resets like a pull-to-refresh but fetches in mode 0, so total keeps its previous
                // value.
                list.removeAll(list);
                pageNum = 0;
                getNearByRequestList(0);

            }
        };
        registerReceiver(myReceiver, filter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * upordown picks how the page is applied. Mode 0 merges each returned item, replacing an equal
     * entry in place (by the item's equals) and appending the rest. Any other value sets total
     * from getPages().getNums() and replaces list with the page. onRefreshComplete runs first in
     * every callback, so the refresh indicator also stops on failure.
     */
    private void getNearByRequestList(final int upordown) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pageNum);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSphygmomanometerRecordList");
            bean.setParseClass(SphygRecordBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<SphygRecordBean>() {
                @Override
                public void processData(int status, SphygRecordBean parserBean, String response) {
                    mPullRefreshListView.onRefreshComplete();
                    if (parserBean != null) {
                        // Only code "-1" with a message that passes Utility.isNotNull is shown as
                        // an error; any other reply, including "-1" without such a message, is
                        // handled as data.
                        if ("-1".equals(parserBean.getCode()) && Utility.isNotNull(parserBean.getMessage())) {
                            showToastShort(parserBean.getMessage());
                        } else {
                            if (upordown == 0) {
                                for (int i = 0; i < parserBean.getList().size(); i++) {
                                    if (list.contains((parserBean.getList().get(i)))) {
                                        list.set(list.indexOf(parserBean.getList().get(i)), parserBean.getList().get(i));
                                    } else {
                                        list.add(list.size(), parserBean.getList().get(i));
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                total = parserBean.getPages().getNums();
                                list.removeAll(list);
                                list.addAll(parserBean.getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null parsed reply is treated as no network connection.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }

                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

    }

    /**
     * Sleeps one second off the main thread, then on the main thread notifies the adapter, shows
     * the all-loaded toast and ends the refresh; it fetches nothing and returns an empty array.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            mAdapter.notifyDataSetChanged();
            showToastShort("亲，已经全部加载完成");
            // Call onRefreshComplete when the list has been refreshed.
            mPullRefreshListView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

}
