/*
 * Shows a paged list of blood pressure records fetched from the server, with pull-down refresh and
 * pull-up load-more handled by a BGARefreshLayout. Every fetch goes through getBtShygListAll,
 * which sends the zero-based pageNum and, on a successful response, stores the total page count in
 * pageSize and appends the page's rows to allList. Refresh clears allList and resets pageNum to 0
 * before fetching. Load-more advances pageNum by one and fetches. Tapping a row opens the detail
 * screen for that record's id.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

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
import com.privilio.loveingrechingdoor.adapter.ToothXueYaRecordAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain.GetBtSphygListAllBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothXueYaRecordAc extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private ListView lv_record;
    private TextView back_tv;
    private ToothXueYaRecordAdapter mAdapter;
    private BGARefreshLayout refreshloadmore;
    /**
     * Backs the adapter and the row click handler. Responses append to it, and only refresh clears
     * it.
     */
    private List<GetBtSphygListAllBean.ListBean> allList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; sent to the server as "pageNum".
     */
    private int pageNum = 0;
    //总页数，服务端返回 0 时按 1 处理
    private int pageSize = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_toothdetail);
        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        lv_record = (ListView) findViewById(R.id.lv_record);
        // The adapter gets allList itself, so later changes to allList appear after
        // notifyDataSetChanged.
        mAdapter = new ToothXueYaRecordAdapter(this, allList);
        lv_record.setAdapter(mAdapter);
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ToothXueYaRecordAc.this, ToothXyyRecordDetailAc.class);
                // Position indexes allList directly, which works because the adapter shows that
                // same list in order.
                intent.putExtra("id", allList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);
        refreshloadmore.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Loads page 0 as soon as the views exist.
        getBtShygListAll();

    }

    @Override
    protected void initData() {

    }

    /*
    * 获取血压数据
    * 数据分页
    * */
    private void getBtShygListAll() {
        //判断是否已经加载完
        if (pageNum - (pageSize - 1) > 0) {
            // The guard stops once pageNum reaches pageSize. With pageSize 3, pageNum 3 gives 3 -
            // 2 = 1, so the toast shows. With pageNum 2 it gives 0, so the request goes ahead.
            MyApplication.toastShort("没有更多了!");
            return;
        }
        try {
            final RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("pageNum", pageNum);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetBtSphygList");
            bean.setParseClass(GetBtSphygListAllBean.class);
            ServerDataManager manager = new ServerDataManager(ToothXueYaRecordAc.this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetBtSphygListAllBean>() {
                @Override
                public void processData(int status, GetBtSphygListAllBean result, String url) {
                    if (result != null) {
                        // Any other code, or a null result, leaves pageSize and allList unchanged.
                        if (result.getCode().equals("0")) {
                            pageSize = result.getPages().getNums();
                            if (pageSize == 0) {
                                pageSize = 1;
                            }
                            // Pages accumulate in the order they were requested, which is why
                            // refresh must clear the list first.
                            allList.addAll(result.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            // A failure while building or sending the request is only printed, and the list keeps
            // its rows.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Clearing and notifying before the fetch keeps the new page 0 from being appended
                // after the old rows. pageSize keeps its old value until the response replaces it.
                allList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                getBtShygListAll();
                // The refresh indicator is stopped as soon as the request is issued, not from the
                // callback.
                refreshloadmore.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load. With pageSize 1, this
        // always returns false. With pageSize 4 and pageNum 3, it gives 3 - 3 = 0, so the call
        // goes ahead. pageNum then becomes 4, and the guard in getBtShygListAll shows the toast
        // instead of fetching.
        boolean b = pageNum - (pageSize - 1) > 0 || pageSize == 1;
        if (b) {
            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = pageNum + 1;
                getBtShygListAll();
                refreshloadmore.endLoadingMore();
            }
        }, 1000);
        return true;
    }
}
