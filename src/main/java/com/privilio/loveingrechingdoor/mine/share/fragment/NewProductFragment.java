/*
 * Shows a pull-to-refresh list of products for one type, fetched from the SglList request, and
 * lets each row be shared through the OnekeyShare panel. The type comes from the fragment
 * arguments. initView builds the adapter over productlist. setRefresh clears that list and calls
 * toParse, whose callback refills it and switches the progress layout between content and empty
 * states. A share click from the adapter stores the goods id, title, image and link in fields.
 * oksshare builds the panel from those fields plus the tip from the last list response, and a
 * completed share posts to the main thread to call createSgl with the stored goods id.
 */
package com.privilio.loveingrechingdoor.mine.share.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.domain.NewProductBean;
import com.privilio.loveingrechingdoor.domain.SgllistBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.NewProductAdapter;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The lint check is suppressed because of the extra constructor; that constructor copies the type
 * into the arguments, so a fragment recreated through the no-arg constructor can still read it
 * back.
 */
@SuppressLint("ValidFragment")
public class NewProductFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, NewProductAdapter.OnSeckillClick {
    private ListView lvContent;
    private BGARefreshLayout mRefreshLayout;
    /**
     * setRefresh resets pageNum to 0 before each load, and with pageSize 1 the guard in toParse
     * gives 0 - (1 - 1) = 0, which is not above 0, so the request is sent.
     */
    private int pageNum = 0;
    private int pageSize = 1;
    ProgressFrameLayout progressRelativeLayout;
    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NewProductBean.ListBean> productlist = new ArrayList<>();
    private NewProductAdapter adapter = null;
    private int fragmentTag;
    private Context context;
    private String type;

    public NewProductFragment() {
    }

    public NewProductFragment(String types) {
        type = types;
        Bundle args = new Bundle();
        args.putString("type", types);
        setArguments(args);
    }

    /**
     * Expects arguments that contain "type", so the fragment must be made through the type
     * constructor or be given that argument before its view is built.
     */
    @Override
    protected int setContentView() {
        type = getArguments().getString("type");// 系统重建的碎片：从参数取回类型
        context = getActivity();
        return R.layout.fm_share;
    }

    @Override
    protected void lazyLoad(View v) {
        setRefresh(type);
    }

    @Override
    protected void initMView(View v) {
        initView(v);
    }

    @SuppressLint("WrongViewCast")
    public void initView(View v) {
        progressRelativeLayout = v.findViewById(R.id.progress);
        lvContent = v.findViewById(R.id.lv_content);
        // adapter must exist before setRefresh runs, because setRefresh calls notifyDataSetChanged
        // on it.
        adapter = new NewProductAdapter(context, productlist);
        lvContent.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
        mRefreshLayout = v.findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setPullDownRefreshEnable(true);
        // 为BGARefreshLayout 设置自定义的下拉刷新和加载更多视图
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

    }

    /**
     * Sends pageNumss to the server, but the guard reads the pageNum field, so the two must agree
     * for the "no more" check to mean anything.
     */
    private void toParse(int pageNumss, String types) {
        if (pageNum - (pageSize - 1) > 0) {
            showToast("没有更多了!");
        } else {
            showProgressDialog();
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("pageNum", pageNumss);
                map.put("type", types);
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("SglList");
                bean.setParseClass(NewProductBean.class);
                ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
                manager.getDataFromServer(bean, new DataCallback<NewProductBean>() {

                    @Override
                    public void processData(int paramInt, NewProductBean paramT, String paramString) {
                        // The dialog is hidden before any check, so it closes on success, on an
                        // error code and on a null result alike.
                        hideProgressDialog();
                        if (paramT != null) {
                            if (paramT.getCode().equals("0")) {
                                // Each successful response replaces the whole list rather than
                                // appending a page to it.
                                productlist.clear();
                                productlist.addAll(paramT.getList());
                                // An empty tip keeps the earlier value, so the share text stays
                                // whatever the last non-empty response gave.
                                if (!TextUtils.isEmpty(paramT.getTip())) {
                                    tip = paramT.getTip();
                                }
                                // An empty list after a successful call shows the empty-state view
                                // instead of the list.
                                if (productlist.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }

                            } else {
                                if (!TextUtils.isEmpty(paramT.getMessage())) {
                                    showToast(paramT.getMessage());
                                }
                            }
                        } else {
                            // A null result is treated as a network failure and shows the
                            // not-connected message.
                            showToast(NewProductFragment.this.getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
                // A failure while building or sending the request is only logged, so the progress
                // dialog opened above is not hidden on this path.
                LogTool.e("LazyLoadFragment", e);
            }
        }
    }

    public void setRefresh(String types) {
        productlist.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        toParse(pageNum, types);
    }

    /**
     * Shared share state: onSeckillClickShare fills goodsid, title, imagePath and redirect, tip
     * comes from toParse, and oksshare and createSgl read them when they run.
     */
    private String imagePath, redirect, title, tip, goodsid;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Waits 1000 ms before reloading, then ends the refresh animation as soon as the request
        // has been sent, without waiting for the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefresh(type);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means the layout does not start a load-more, so only pull-down refresh
        // fetches data.
        return false;
    }


    // 分享,打开分享列表

    private void oksshare(Context context, String platform, boolean silent) {
        // The title, link, text and image are read from the fields at this moment, so
        // onSeckillClickShare must set them before this is called.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(redirect);
        oks.setText(tip);
        oks.setUrl(redirect);
        oks.setImageUrl(imagePath);
        // 设置自定义的外部回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            }

        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int arg1, HashMap arg2) {


                // The result is passed to a Handler on the main looper, so createSgl and any
                // toasts it shows run on the UI thread.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = platform;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        platform.getName().equals(Wechat.NAME);
                        createSgl(goodsid);

                        return false;
                    }
                }).sendMessage(msg);
                // Clears the platform's stored authorization after each completed share.
                platform.removeAccount(true);
            }

            @Override
            public void onError(Platform arg0, int arg1, final Throwable throwable) {
                // The toast is posted to the main looper because it shows a view and must run on
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        oks.show(context);
    }


    /**
     * Tells the server through SglCreate that the given goods were shared. Code "0" shows nothing;
     * any other code toasts the server message, and a null result toasts the network error.
     */
    private void createSgl(String goods_id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goods_id", goods_id);
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("SglCreate");
            bean.setParseClass(SgllistBean.class);
            ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
            manager.getDataFromServer(bean, new DataCallback<SgllistBean>() {

                @Override
                public void processData(int paramInt, SgllistBean paramT, String paramString) {
                    if (paramT != null) {
                        if (paramT.getCode().equals("0")) {

                        } else {
                            if (!TextUtils.isEmpty(paramT.getMessage())) {
                                Toast.makeText(context, paramT.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, NewProductFragment.this.getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSeckillClickShare(String goodsids, String titles, String imagePaths, String redirects) {
        // The row's values are saved to fields first because oksshare and the later createSgl call
        // read them from there.
        goodsid = goodsids;
        title = titles;
        imagePath = imagePaths;
        redirect = redirects;
        oksshare(context, null, false);
    }
}
