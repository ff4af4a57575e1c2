/*
 * Shows a paged list of commission records for the type chosen in a three-tab bar, plus summary
 * figures at the top. initView builds the views and tabs, then initData fetches the first page for
 * type "0". Every fetch goes through getListData, which sends pageNum and type to "SgsList2" and,
 * on success, fills the summary text views, stores the server's page count in pageSize and appends
 * the rows to the shared mList. Tab switches, pull-to-refresh and load-more all change pageNum,
 * pageSize and mList before calling getListData, so those three fields must be reset together.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SgslistTwoBean;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.mine.share.adapter.YongjinMingxiGaiAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class YongjinMingxiGaiAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TextView tv_er_baifenbi_yj, tv_yi_baifenbi_yj;
    private LinearLayout ll_yiji;
    private TextView tv_dailingqu;
    private TextView tv_erjiyongjin;
    private TextView tv_yijiyongjin;
    private TextView tv_yihuodeyongjin;
    private YongjinMingxiGaiAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private ListView lv_content;

    /**
     * Zero-based index of the next page to request; it only moves forward through load-more and
     * goes back to 0 on a tab switch or refresh.
     */
    private int pageNum = 0;
    /**
     * Total page count from the last response, kept at 1 or more; it starts at 1 so that page 0
     * passes the guard in getListData before any response arrives.
     */
    private int pageSize = 1;
    /**
     * One list instance for the activity's whole life; every adapter gets this same reference, so
     * appending to it and notifying the current adapter updates the ListView.
     */
    private List<SgslistTwoBean.ListBean> mList = new ArrayList<SgslistTwoBean.ListBean>();


    private Context context;
    private CommonTabLayout tl_1;
    private String[] mTitles = {"一级佣金", "二级佣金", "待领取佣金"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String nickName;
    private String type = "0"; // 0 一级   1二级 2待领取
    private String headImgurl = "";
    private ImageView iv_icon;
    private TextView tv_nickname;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        context = this;

        setContentView(R.layout.ac_yongjin_detail_gai);
        mToolbarLayout.setTitle("佣金明细");
        nickName = getIntent().getStringExtra("nickName");
        headImgurl = getIntent().getStringExtra("imagepath");
        ll_yiji = (LinearLayout) findViewById(R.id.ll_yiji);
        tv_yihuodeyongjin = (TextView) findViewById(R.id.tv_yihuodeyongjin);
        tv_yijiyongjin = (TextView) findViewById(R.id.tv_yijiyongjin);
        tv_erjiyongjin = (TextView) findViewById(R.id.tv_erjiyongjin);
        tv_yi_baifenbi_yj = (TextView) findViewById(R.id.tv_yi_baifenbi_yj);
        tv_er_baifenbi_yj = (TextView) findViewById(R.id.tv_er_baifenbi_yj);
        tv_dailingqu = (TextView) findViewById(R.id.tv_dailingqu);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        lv_content = (ListView) findViewById(R.id.lv_content);
        // The adapter takes type in its constructor, so it is rebuilt whenever the tab changes
        // type.
        mAdapter = new YongjinMingxiGaiAdapter(context, mList, type);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_nickname = (TextView) findViewById(cn.smssdk.gui.R.id.tv_nickname);
        if (!TextUtils.isEmpty(nickName)) {
            tv_nickname.setText(nickName);
        }
        if (!TextUtils.isEmpty(headImgurl)) {
            // The image is loaded with no target view; the listener turns the decoded bitmap round
            // and sets it on iv_icon itself.
            ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    iv_icon.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                }
            });
        }


        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        lv_content.setAdapter(mAdapter);
        tl_1 = (CommonTabLayout) findViewById(R.id.tl_1);
        tl();
    }


    /**
     * tablayout 点击切换
     */
    private void tl() {
        // Tab order must match the position checks in onTabSelect: index 0 maps to type "0", 1 to
        // "1" and 2 to "2".
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[2], 0, 0));
        tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            /**
             * 0 一级   1二级 2待领取
             * @param position
             */
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Only the first tab shows ll_yiji; the other two tabs hide it.
                    ll_yiji.setVisibility(View.VISIBLE);
                    // Paging is reset before fetching, because with a leftover pageNum of 3 and
                    // pageSize of 3 the guard in getListData would refuse the first page of the
                    // new tab.
                    pageSize = 1;
                    mList.clear();
                    pageNum = 0;
                    type = "0";
                    // A new adapter is created with the new type over the now empty mList, so rows
                    // from the previous tab are not drawn while the request is pending.
                    mAdapter = new YongjinMingxiGaiAdapter(context, mList, type);
                    lv_content.setAdapter(mAdapter);
                    getListData(type);
                } else if (position == 1) {
                    ll_yiji.setVisibility(View.GONE);
                    pageSize = 1;
                    mList.clear();
                    pageNum = 0;
                    type = "1";
                    mAdapter = new YongjinMingxiGaiAdapter(context, mList, type);
                    lv_content.setAdapter(mAdapter);
                    getListData(type);
                } else if (position == 2) {
                    ll_yiji.setVisibility(View.GONE);
                    pageSize = 1;
                    mList.clear();
                    pageNum = 0;
                    type = "2";
                    mAdapter = new YongjinMingxiGaiAdapter(context, mList, type);
                    lv_content.setAdapter(mAdapter);
                    getListData(type);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        getListData(type);
    }

    /**
     * The parameter shadows the type field, and callers always pass the field. The request is
     * asynchronous: processData runs later, and until then mList holds whatever it held before the
     * call.
     */
    private void getListData(String type) {
        // True once pageNum is greater than pageSize - 1, meaning every page has been fetched.
        // With pageSize 3, pages 0, 1 and 2 are requested, while pageNum 3 gives 3 - 2 = 1 and
        // shows a toast instead.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                RequestBean rBean = new RequestBean();
                LinkedHashMap<String, Object> parmaMap = new LinkedHashMap<String, Object>();
                parmaMap.put("pageNum", pageNum);
                parmaMap.put("type", type);
                rBean.setRequestDataMap(parmaMap);
                rBean.setContext(this);
                rBean.setHttpType(4);
                rBean.setNeedEncrypting(false);
                rBean.setRequestUrl("SgsList2");
                // The progress dialog is hidden only inside processData, so it stays up until the
                // callback runs.
                showProgressDialog();
                Class<SgslistTwoBean> parserClass = SgslistTwoBean.class;
                rBean.setParseClass(parserClass);
                ServerDataManager mServerDataManager = new ServerDataManager(
                        this, getResources().getString(R.string.share),
                        null, null);
                mServerDataManager.getDataFromServer(rBean, new DataCallback<SgslistTwoBean>() {
                    @Override
                    public void processData(int paramInt, SgslistTwoBean parseData, String promptMsg) {
                        YongjinMingxiGaiAc.this.hideProgressDialog();
                        // A null parse result is reported with the net_not_connect string and
                        // leaves the list and paging unchanged.
                        if (parseData == null) {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        } else {
                            // Only code "0" counts as success; any other code shows the server's
                            // message and keeps the existing rows.
                            if (parseData.getCode().equals("0")) {
                                // Each summary field is written only when the server sent a
                                // non-empty value, so an empty field keeps the text from an
                                // earlier response.
                                if (!TextUtils.isEmpty(parseData.getUsers().getAll())) {
                                    tv_yihuodeyongjin.setText(parseData.getUsers().getAll());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getOne())) {
                                    tv_yijiyongjin.setText(parseData.getUsers().getOne());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getTwo())) {
                                    tv_erjiyongjin.setText(parseData.getUsers().getTwo());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getWait_money())) {
                                    tv_dailingqu.setText(parseData.getUsers().getWait_money());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getOne_memo())) {
                                    tv_yi_baifenbi_yj.setText(parseData.getUsers().getOne_memo());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getTow_memo())) {
                                    tv_er_baifenbi_yj.setText(parseData.getUsers().getTow_memo());
                                }
                                // The page count is refreshed on every successful response. A
                                // count of 0 is raised to 1, so pageSize - 1 never drops below 0
                                // in the paging checks.
                                pageSize = parseData.getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // Rows are appended, not replaced, which is why every path that
                                // starts again from page 0 clears mList first.
                                mList.addAll(parseData.getList());
                                // With an empty result the notify is skipped. That is enough here
                                // because a tab switch already installed a new adapter over the
                                // cleared list, and refresh notified after clearing.
                                if (mList.size() > 0) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showToastShort(parseData.getMessage());
                            }
                        }

                    }
                }, "请稍后", false);
            } catch (Exception ex) {
                LogTool.e(TAG, ex);
            }

        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reload is delayed by one second on the main thread. endRefreshing runs right after
        // the request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter is notified right after the list is cleared, so old rows disappear
                // even if the new request fails.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                pageSize = 1;
                getListData(type);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load. That happens when
        // pageNum is already past the last page, or when the server reported a single page
        // (pageSize 1).
        if ((pageNum - (pageSize - 1)) > 0 || (pageSize == 1)) {

            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // pageNum is incremented before the fetch, so a request for page 1 follows page 0.
                // If the new index passes the last page, getListData shows the "no more" toast
                // instead of sending a request.
                pageNum++;
                getListData(type);
                mRefreshLayout.endLoadingMore();
            }
        }, 1000);
        // Returning true keeps the load-more indicator showing until endLoadingMore is called one
        // second later.
        return true;
    }
}
