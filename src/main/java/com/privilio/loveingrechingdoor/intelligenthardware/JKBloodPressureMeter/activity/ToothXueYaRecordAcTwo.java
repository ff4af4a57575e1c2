/*
 * Shows a paged list of blood pressure records for the type passed in the launching intent,
 * fetched from the "GetBtSphygList" endpoint. Every successful response is appended to allList,
 * which the adapter displays and item clicks index into. Pull-down refresh clears the list, resets
 * pageNum to 0 and fetches again. Load-more increments pageNum and fetches the next page, bounded
 * by the page count from the last response. Tapping a row opens the detail screen with that
 * record's id and the same type.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.ToothXyyRecordDetailAcTwo;
import com.privilio.loveingrechingdoor.adapter.ToothXueYaRecordAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetBtSphygListAllBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothXueYaRecordAcTwo extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private ToothXueYaRecordAdapter mAdapter;
    private TextView back_tv;
    private String type;
    private ListView lv_record;
    private BGARefreshLayout refreshloadmore;

    /**
     * The adapter is built on this same list, so appending to it and calling notifyDataSetChanged
     * is how new rows appear.
     */
    private List<GetBtSphygListAllBean.ListBean> allList = new ArrayList<>();


    @Override
    protected void initView() {
        // Sent with every request and forwarded to the detail screen; getStringExtra gives null if
        // the extra is absent.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.ac_toothdetail);
        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        lv_record = (ListView) findViewById(R.id.lv_record);
        mAdapter = new ToothXueYaRecordAdapter(this, allList);
        lv_record.setAdapter(mAdapter);
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(ToothXueYaRecordAcTwo.this, ToothXyyRecordDetailAcTwo.class);
                // The position maps straight into allList because the adapter was built on that
                // list.
                intent.putExtra("id", allList.get(position).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);
        refreshloadmore.setPullDownRefreshEnable(true);
        //自定义刷新样式，带弹力动画
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);

        // Requests the first page as soon as the view is built.
        getBtShygListAll();
    }

    @Override
    protected void initData() {

    }

    /**
     * pageNum is the zero-based page last requested; pageSize holds getNums() from the last
     * successful response and starts at 1 so the first request passes the guard.
     */
    private int pageNum = 0;
    private int pageSize = 1;

    private void getBtShygListAll() {
        // A request is sent only while pageNum <= pageSize - 1; with pageSize 3, pageNum 0, 1 and
        // 2 fetch, while 3 gives 3 - 2 = 1 and shows the toast instead.
        if ((pageNum - (pageSize - 1)) > 0) {
            MyApplication.toastShort("没有更多了!");
        } else {
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
                requestDataMap.put("type", type);
                requestDataMap.put("pageNum", pageNum);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("GetBtSphygList");
                requestBean.setParseClass(GetBtSphygListAllBean.class);
                ServerDataManager baseServerDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
                baseServerDataManager.getDataFromServer(requestBean, new DataCallback<GetBtSphygListAllBean>() {
                    @Override
                    public void processData(int paramInt, GetBtSphygListAllBean result, String paramString) {
                        if (result != null) {
                            if (result.getCode().equals("0")) {
                                pageSize = result.getPages().getNums();
                                // A zero would make pageSize - 1 negative, so even pageNum 0 would
                                // give 0 - (-1) = 1 and be blocked.
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // Results are appended rather than replacing the list; refresh
                                // clears it before asking for page 0 again.
                                allList.addAll(result.getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }, true);

            } catch (Exception e) {
                // A failure is only printed, leaving the list as it was.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_tv:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allList.clear();
                mAdapter.notifyDataSetChanged();
                // pageSize is not reset, but page 0 always passes the guard because 0 - (pageSize
                // - 1) is never positive for pageSize of 1 or more.
                pageNum = 0;
                getBtShygListAll();
                // Called right after the request is issued, not from the response callback.
                refreshloadmore.endRefreshing();
            }
        }, 1000);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false stops the load-more view; with pageSize 3 and pageNum 2 this check
        // passes, pageNum becomes 3, and the fetch then shows the "no more" toast instead.
        if ((pageNum - (pageSize - 1)) > 0 || pageSize==1) {
            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum++;
                getBtShygListAll();
                // Ends the loading view right after the request is issued, not from the callback.
                refreshloadmore.endLoadingMore();
            }
        }, 1000);
        return true;
    }
}
