/*
 * Shows the service categories fetched from the server in a list and the subcategories of the
 * highlighted category in a grid, then returns the picked subcategories to the caller. initView
 * starts the request, then binds the views and the list adapter. The callback fills the shared
 * category list, highlights the first entry and shows its subcategories. Tapping a category swaps
 * the grid and rebuilds the selected name and id lists through getTotalName. The toolbar's right
 * button returns those lists only when one to five items are selected.
 */
package com.privilio.loveingrechingdoor.mine.becomeservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.GetSpecialsAllBean;
import com.privilio.loveingrechingdoor.mine.becomeservice.adapter.ServiceTypeSonAdapter;
import com.privilio.loveingrechingdoor.mine.becomeservice.adapter.ServiceTypesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 服务类别
 */
public class ServiceChooseAc extends BaseTwoActivity {
    private Context context;
    /**
     * Static handle to the live screen, assigned in initView.
     */
    public static ServiceChooseAc intance;

    private ServiceTypesAdapter mAdapter;
    private ServiceTypeSonAdapter mSonAdapter;
    private ListView lv_type;
    private GridView gr_zhonglei;
    /**
     * The same list object is handed to ServiceTypesAdapter, so addAll followed by
     * notifyDataSetChanged updates the category list.
     */
    private List<GetSpecialsAllBean.ListBean> mList = new ArrayList<>();
    private List<GetSpecialsAllBean.ListBean.SonsBeanX> mSonList = new ArrayList<>();
    /**
     * Parallel lists: index i of detailNameList and of detailIdList describe the same selected
     * subcategory.
     */
    List<String> detailNameList = new ArrayList<>();
    List<String> detailIdList = new ArrayList<>();
    /**
     * Name and id of the highlighted top-level category, returned alongside the subcategory
     * choices.
     */
    private String name;
    private String mainId;
    /**
     * 获取所有专业
     */
    private void getData() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSpecialsAll");
            bean.setParseClass(GetSpecialsAllBean.class);
            showProgressDialog();
            ServerDataManager serverDataManager = new ServerDataManager(this,
                    getResources().getString(R.string.task), null, null);
            serverDataManager.getDataFromServer(bean, new DataCallback<GetSpecialsAllBean>() {
                @Override
                public void processData(int paramInt, GetSpecialsAllBean result, String paramString) {
                    hideProgressDialog();
                    if (result != null) {
                        // Only code "0" is treated as success; any other code shows the server's
                        // message.
                        if (result.getCode().equals("0")) {
                            mList.addAll(result.getList());
                            mAdapter.notifyDataSetChanged();
                            // An empty result leaves name, mainId and the grid unset.
                            if (mList.isEmpty()) return;
                            name = mList.get(0).getName();
                            mainId = mList.get(0).getId();
                            // Defaults the grid to the first category's subcategories, which
                            // matches setDefSelect(0) in initView.
                            mSonList = mList.get(0).getSons();
                            mSonAdapter = new ServiceTypeSonAdapter(context, mSonList);
                            gr_zhonglei.setAdapter(mSonAdapter);
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // Example: six selected items give the "at most five" toast, zero items give the "at least
        // one" toast, and three items return a result.
        if (detailNameList.size() > 5) {
            showToastShort("至多选择五种服务类型");

        } else if (detailNameList.size() == 0) {
            showToastShort("至少选择一种服务类型");
        } else {
            Intent intent = new Intent();
            // Both lists are ArrayList instances, which are Serializable, so the cast lets them
            // travel as intent extras.
            intent.putExtra("detailName", (Serializable) detailNameList);
            intent.putExtra("detailId", (Serializable) detailIdList);
            intent.putExtra("name", name);
            intent.putExtra("mainId", mainId);
            setResult(Activity.RESULT_OK, intent);
            // The later setResult call sets the code the caller receives, so it gets 2 with this
            // intent.
            setResult(2,intent);
            finish();
        }
    }

    @Override
    protected void initView() {

        context = this;
        intance = this;

        // The callback uses mAdapter and gr_zhonglei, which are assigned below this call.
        getData();
        setContentView(R.layout.ac_service_choose);
        mToolbarLayout.setTitle("服务类别");
        lv_type = (ListView) findViewById(R.id.lv_type);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                name = mList.get(position).getName();
                mainId = mList.get(position).getId();
                mAdapter.setDefSelect(position);
                // Replaces mSonList with the tapped category's subcategories and recomputes the
                // selection, so choices made under another category are dropped.
                getTotalName(mList.get(position).getSons());
                mSonAdapter = new ServiceTypeSonAdapter(context, mSonList);
                gr_zhonglei.setAdapter(mSonAdapter);
                mSonAdapter.notifyDataSetChanged();
            }
        });

        gr_zhonglei = (GridView) findViewById(R.id.gr_zhonglei);


        mAdapter = new ServiceTypesAdapter(context, mList);
        mAdapter.setDefSelect(0);
        lv_type.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {

    }



    @Override
    protected void initData() {

    }

    /**
     * Rebuilds both selection lists from the isSelected flags of the given subcategories. Example:
     * with three items of which two are selected, each list ends with two entries and the right
     * button reads "确定". The field is reassigned because the grid adapter is built from mSonList
     * afterwards.
     */
    public void getTotalName(List<GetSpecialsAllBean.ListBean.SonsBeanX> mList) {
        mSonList=mList;
        detailNameList.clear();
        detailIdList.clear();
        for (int i = 0; i < mSonList.size(); i++) {
            if (mSonList.get(i).isSelected()) {
                detailNameList.add(mSonList.get(i).getName());
                detailIdList.add(mSonList.get(i).getId());
            }
        }
        Log.i("aaaaaa", "" + detailNameList.size());
        // The confirm label appears only when at least one item is selected; otherwise the right
        // text is cleared.
        if (detailNameList.size()!=0) {
            mToolbarLayout.setRightTxt("确定");
        }else {
            mToolbarLayout.setRightTxt("");
        }

    }
}
