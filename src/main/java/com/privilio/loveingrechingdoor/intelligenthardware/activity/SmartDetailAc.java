package com.privilio.loveingrechingdoor.intelligenthardware.activity;

import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.GetSmartListByTypeBean;
import com.privilio.loveingrechingdoor.intelligenthardware.adapter.SearchSmartAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 智能设备（“我的智能”顶部进入）：按类别列出可绑定的智能设备，点设备去绑定（SearchSmartAdapter）
 */
public class SmartDetailAc extends BaseTwoActivity {
    private final List<GetSmartListByTypeBean.ListBeanX> mList = new ArrayList<>();
    private SearchSmartAdapter mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_smart_detail);
        mToolbarLayout.setTitle(getString(R.string.smart_detail_title));
        ListView lv_smart = (ListView) findViewById(R.id.lv_smart);
        mAdapter = new SearchSmartAdapter(this, mList);
        lv_smart.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getSmartList();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取按类别分组的智能设备
     */
    private void getSmartList() {
        try {
            RequestBean bean = new RequestBean();
            bean.setRequestDataMap(new LinkedHashMap<String, Object>());
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSmartListByType");
            bean.setParseClass(GetSmartListByTypeBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetSmartListByTypeBean>() {
                @Override
                public void processData(int status, GetSmartListByTypeBean result, String message) {
                    if (result == null) {
                        showToastShort(getString(R.string.net_not_connect));
                    } else if ("0".equals(result.getCode())) {
                        mList.clear();
                        mList.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToastShort(result.getMessage());
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
}
