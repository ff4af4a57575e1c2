/*
 * Shows one post in full with its paged comments below, and lets the user follow the author, like,
 * collect and comment. The intent supplies the post id, the post's index, three flags and the
 * caller's post list. getDeail fills a header view and the comment list, and pull-to-refresh and
 * load-more step pageNum within pageSize. Like, follow, comment and leaving the screen write new
 * counts or states into the list of each screen whose flag is set, reached through that screen's
 * static mInstance. All five server calls are built the same way: a RequestBean with a parameter
 * map and a parse class, sent by a new ServerDataManager, and handled in a callback that treats
 * code "0" as success.
 */
package com.privilio.loveingrechingdoor.postcircle.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.CommentPostingsBean;
import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.domain.GetPostingsByIdBean;
import com.privilio.loveingrechingdoor.domain.TongBuBean;
import com.privilio.loveingrechingdoor.fragments.TieziFragment;
import com.privilio.loveingrechingdoor.mine.weiquan.activity.PostAc;
import com.privilio.loveingrechingdoor.postcircle.adapter.CommentAdapter;
import com.privilio.loveingrechingdoor.postcircle.adapter.TieZiAdapter;
import com.privilio.loveingrechingdoor.view.ExpandTextView;
import com.privilio.loveingrechingdoor.view.FullGridView;
import com.privilio.loveingrechingdoor.view.KeybordS;
import com.privilio.loveingrechingdoor.view.UrlUtils;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the BGARefreshLayout delegate, so this activity answers both pull-down refresh and
 * load-more; findView also registers it as the click listener for the back button, send button,
 * follow button and the collect and like rows.
 */
public class TieziDetailAc extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private FullGridView gv_smart;
    private TextView tv_title, tv_liulan, tv_pinglun, tv_time, tv_collect;
    private ImageView iv_dianzan, iv_collect;
    private TextView tvName;
    private ImageView imgHead;
    private Button btnGuanzhu;
    private LinearLayout ll_collect;
    private ImageButton ivLeft;
    private Button comment_send;
    private EditText editText;
    /**
     * Bound first from the activity layout and then rebound to the header's view in findView, so
     * all later text and expand calls go to the header copy.
     */
    private ExpandTextView contentTv;
    private LinearLayout ll_dianzan;
    private TextView tv_dianzan;
    private RecyclerView lv_content;
    private CommentAdapter mAdapter;
    /**
     * Holds the comment most recently built locally by toComment, replaced on each successful
     * send.
     */
    private GetPostingsByIdBean.CommentsBean.ListBean listBean;
    private LinearLayout ll_nodata, ll_content;

    private Context mContext;
    /**
     * Zero-based index of the comment page to request next: refresh resets it to 0 and load-more
     * increments it.
     */
    private int pageNum = 0;
    /**
     * Number of comment pages in the last successful detail response, kept at least 1; starting at
     * 1 lets the first request for page 0 pass the guard in getDeail.
     */
    private int pageSize = 1;
    private String id;
    /**
     * Index of this post both in postFragmentList and in the caller's list; it is 0 when the extra
     * is absent.
     */
    private int position;
    /**
     * Each non-empty flag selects one screen, in order PostAc, TieziFragment and SearchTieAc,
     * whose list is updated; they are checked separately, so more than one can be updated.
     */
    private String flagone, flagtwo, flagthree;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Image addresses of the post, replaced on each detail load and read by the grid's click
     * listener.
     */
    private List<String> picturelists = new ArrayList<>();
    /**
     * Comments from all loaded pages; getDeail appends each page and toComment inserts new
     * comments at index 0, and the adapter is given this same list.
     */
    private List<GetPostingsByIdBean.CommentsBean.ListBean> mList = new ArrayList<>();
    //所有帖子列表的实体
    private List<GetAllPostingsListBean.ListBean> postFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        // Extras are read before the layout is set, so every later handler can rely on id,
        // position, the flags and the list.
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        flagone = getIntent().getStringExtra("flagone");
        flagtwo = getIntent().getStringExtra("flagtwo");
        flagthree = getIntent().getStringExtra("flagthree");
        setContentView(R.layout.ac_tizi_detail);
        // Unchecked cast of the serializable "list" extra; the like, comment and back handlers
        // read index position from it.
        postFragmentList = (List<GetAllPostingsListBean.ListBean>) getIntent().getSerializableExtra("list");
        // mContext must be set before findView, which uses it to inflate the header and build the
        // refresh holder and layout manager.
        mContext = this;
        findView();
    }

    private void findView() {
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Starts with isHaveData(false, ...); only the success path of getDeail calls it again
        // with true.
        isHaveData(false, ll_content, ll_nodata);

        ivLeft = (ImageButton) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        comment_send = (Button) findViewById(R.id.comment_send);
        comment_send.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.comment_et);
        contentTv = (ExpandTextView) findViewById(R.id.contentTv);

        ll_dianzan = (LinearLayout) findViewById(R.id.ll_dianzan);
        tv_dianzan = (TextView) findViewById(R.id.tv_dianzan);
        iv_dianzan = (ImageView) findViewById(R.id.iv_dianzan);

        lv_content = (RecyclerView) findViewById(R.id.lv_content);
        // The adapter takes the RecyclerView itself; the RecyclerView is later given this
        // adapter's header-and-footer wrapper rather than the adapter.
        mAdapter = new CommentAdapter(lv_content);

        // A header inflated with a null parent has no layout params of its own, so these
        // full-width, wrap-height params are attached before it is added as a header.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View headView = View.inflate(mContext, R.layout.tizi_detail_head, null);
        gv_smart = (FullGridView) headView.findViewById(R.id.gv_smart);
        // Here position is the tapped image's index in the grid and shadows the field of the same
        // name.
        gv_smart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The measured size of the tapped cell is passed to the pager together with the
                // tapped index.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // The pager gets its own copy, so a later detail load that replaces picturelists
                // does not change the list it already holds.
                List<String> photoUrls = new ArrayList<>();
                for (int i = 0; i < picturelists.size(); i++) {
                    photoUrls.add(picturelists.get(i));
                }
                ImagePagerActivity.startImagePagerActivity(mContext, photoUrls, position, imageSize);
            }
        });
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_liulan = (TextView) headView.findViewById(R.id.tv_liulan);
        tv_pinglun = (TextView) headView.findViewById(R.id.tv_pinglun);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        imgHead = (ImageView) headView.findViewById(R.id.img_head);
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        btnGuanzhu = (Button) headView.findViewById(R.id.btn_guanzhu);
        // Rebinds contentTv to the header's text view; getDeail writes the post body here.
        contentTv = (ExpandTextView) headView.findViewById(R.id.contentTv);
        ll_collect = (LinearLayout) headView.findViewById(R.id.ll_collect);
        tv_collect = (TextView) headView.findViewById(R.id.tv_collect);
        iv_collect = (ImageView) headView.findViewById(R.id.iv_collect);
        headView.setLayoutParams(lp);
        // The header must be added before the wrapper adapter is attached, so it sits above the
        // comments from the first layout.
        mAdapter.addHeaderView(headView);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        // The true argument turns on load-more for the holder, which is what lets
        // onBGARefreshLayoutBeginLoadingMore be reached.
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_content.setLayoutManager(layoutManager);
        // Attaching the header-and-footer wrapper instead of mAdapter is what makes the header
        // view appear above the comments.
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());

        btnGuanzhu.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_dianzan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Loads page 0 of the post and its comments, as pageNum is still 0 here.
        getDeail(id);
    }

    @Override
    public void onClick(View v) {
        // Each branch is a separate if, not else-if; every branch but the back button is gated by
        // isFastClick.
        if (v == comment_send && !isFastClick()) {
            // The emptiness check trims the text, but toComment is passed the untrimmed text.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                showToastShort("评论内容不能为空");
                return;
            } else {
                toComment(id, editText.getText().toString());
            }
        }

        if (v == ll_collect && !isFastClick()) {
            collect(id);
        }

        // Leaving through the back button adds one to the post's view count in each flagged
        // caller, refreshes that screen with setData and finishes; onKeyDown does the same for the
        // hardware back key.
        if (v == ivLeft) {
            if (!TextUtils.isEmpty(flagone)) {
                // The new value comes from postFragmentList's hits, not from the caller's own
                // entry, so "12" in the passed list always becomes "13" in the caller.
                PostAc.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                PostAc.mInstance.setData();
            }

            if (!TextUtils.isEmpty(flagtwo)) {
                TieziFragment.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                TieziFragment.mInstance.setData();
            }

            if (!TextUtils.isEmpty(flagthree)) {
                SearchTieAc.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                SearchTieAc.mInstance.setData();
            }
            finish();
        }

        if (v == ll_dianzan && !isFastClick()) {
            dianzan(id);
        }

        if (v == btnGuanzhu && !isFastClick()) {
            // author_accountid comes from the last successful detail load and is null until one
            // arrives.
            guanzhu(author_accountid);
        }
    }

    /**
     * Toggles following of the post's author; the server picks the direction and reports it in
     * field.
     */
    private void guanzhu(final String follow_accountid) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("follow_accountid", follow_accountid);
            mRequestBean.setRequestDataMap(params);
            mRequestBean.setContext(mContext);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("follow");  // 用户关注接口
            mRequestBean.setParseClass(TongBuBean.class);

            ServerDataManager serverMgr = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
            serverMgr.getDataFromServer(mRequestBean, new DataCallback<TongBuBean>() {
                @Override
                public void processData(int paramInt, TongBuBean backData, String paramString) {
                    // A null response shows the no-connection message, while a code other than "0"
                    // shows the server's own message; either way the view stays as it was.
                    if (backData != null) {
                        if (backData.getCode().equals("0")) {
                            showToastShort(backData.getMessage());

                            // "reduce" means the user now does not follow: the button shows the
                            // follow label and callers get is_follow "0", the same mapping
                            // getDeail uses when it reads is_follow.
                            if (backData.getField().equals("reduce")) {
                                btnGuanzhu.setText("关注");
                                btnGuanzhu.setBackgroundResource(R.drawable.config_next_dianji);
                                if (!TextUtils.isEmpty(flagone)) {
                                    PostAc.mInstance.mList.get(position).setIs_follow("0");
                                }

                                if (!TextUtils.isEmpty(flagtwo)) {
                                    TieziFragment.mInstance.mList.get(position).setIs_follow("0");
                                }

                                if (!TextUtils.isEmpty(flagthree)) {
                                    SearchTieAc.mInstance.mList.get(position).setIs_follow("0");
                                }
                            } else {
                                btnGuanzhu.setText("取消关注");
                                btnGuanzhu.setBackgroundResource(R.drawable.config_next_weidianji);
                                if (!TextUtils.isEmpty(flagone)) {
                                    PostAc.mInstance.mList.get(position).setIs_follow("1");
                                }

                                if (!TextUtils.isEmpty(flagtwo)) {
                                    TieziFragment.mInstance.mList.get(position).setIs_follow("1");
                                }

                                if (!TextUtils.isEmpty(flagthree)) {
                                    SearchTieAc.mInstance.mList.get(position).setIs_follow("1");
                                }
                            }
                        } else {
                            showToastShort(backData.getMessage());
                        }

                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Toggles the like on this post and keeps the like count in postFragmentList in step with the
     * server's answer.
     */
    private void dianzan(final String pid) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_id", pid);
            mRequestBean.setRequestDataMap(params);
            mRequestBean.setContext(mContext);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("giveThumbsUp");  // 用户点赞接口
            mRequestBean.setParseClass(TongBuBean.class);

            ServerDataManager serverMgr = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
            serverMgr.getDataFromServer(mRequestBean, new DataCallback<TongBuBean>() {
                @Override
                public void processData(int paramInt, TongBuBean backData, String paramString) {
                    if (backData != null) {
                        if (backData.getCode().equals("0")) {
                            showToastShort(backData.getMessage());

                            // On "reduce" the like is gone; the label and icon go back to the
                            // plain like state, the same look getDeail shows for is_like "0".
                            if (backData.getField().equals("reduce")) {
                                tv_dianzan.setText("点赞");
                                iv_dianzan.setImageResource(R.drawable.circle_dynamic_praise);
                                tv_dianzan.setTextColor(Color.parseColor("#999999"));

                                // The count is a string and never goes below "0": "0" stays "0",
                                // while "5" becomes "4".
                                if (postFragmentList.get(position).getLikes().equals("0")) {
                                    postFragmentList.get(position).setLikes("0");
                                } else {
                                    postFragmentList.get(position).setLikes(Integer.parseInt(postFragmentList.get(position).getLikes()) - 1 + "");
                                }

                            } else {
                                tv_dianzan.setText("取消点赞");
                                iv_dianzan.setImageResource(R.drawable.circle_dynamic_praise_n);
                                tv_dianzan.setTextColor(Color.parseColor("#c1c1c1"));
                                // A new like adds one, so "5" becomes "6".
                                postFragmentList.get(position).setLikes(Integer.parseInt(postFragmentList.get(position).getLikes()) + 1 + "");
                            }

                            // Unlike follow and comment, which edit one entry, this assigns
                            // postFragmentList as the whole list of each flagged caller; no
                            // setData call follows here.
                            if (!TextUtils.isEmpty(flagone)) {
                                PostAc.mInstance.mList = postFragmentList;
                            }

                            if (!TextUtils.isEmpty(flagtwo)) {
                                TieziFragment.mInstance.mList = postFragmentList;
                            }

                            if (!TextUtils.isEmpty(flagthree)) {
                                SearchTieAc.mInstance.mList = postFragmentList;
                            }

                        } else {
                            showToastShort(backData.getMessage());
                        }

                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Toggles whether the post is collected; only the header's collect views change, and no caller
     * list is touched.
     */
    private void collect(final String pid) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_id", pid);
            mRequestBean.setRequestDataMap(params);
            mRequestBean.setContext(mContext);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("Collect");  // 用户收藏/取消收藏接口
            mRequestBean.setParseClass(TongBuBean.class);

            ServerDataManager serverMgr = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
            serverMgr.getDataFromServer(mRequestBean, new DataCallback<TongBuBean>() {
                @Override
                public void processData(int paramInt, TongBuBean backData, String paramString) {
                    if (backData != null) {
                        if (backData.getCode().equals("0")) {
                            showToastShort(backData.getMessage());

                            // "reduce" means the post is no longer collected, so the yellow
                            // collect label is shown, as getDeail does for is_collect "0".
                            if (backData.getField().equals("reduce")) {
                                tv_collect.setText("收藏");
                                iv_collect.setImageResource(R.drawable.collect_yellow);
                                tv_collect.setTextColor(Color.parseColor("#fdd506"));
                            } else {
                                tv_collect.setText("取消收藏");
                                iv_collect.setImageResource(R.drawable.collect_gray);
                                tv_collect.setTextColor(Color.parseColor("#c1c1c1"));
                            }

                        } else {
                            showToastShort(backData.getMessage());
                        }

                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Posts a comment on the post; on success the comment is shown at once without reloading the
     * page.
     */
    private void toComment(final String pid, final String comment) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_id", pid);
            params.put("com_content", comment);
            mRequestBean.setRequestDataMap(params);
            mRequestBean.setContext(mContext);
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("CommentPostings");  // 用户评论接口
            mRequestBean.setParseClass(CommentPostingsBean.class);

            ServerDataManager serverMgr = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
            serverMgr.getDataFromServer(mRequestBean, new DataCallback<CommentPostingsBean>() {
                @Override
                public void processData(int paramInt, CommentPostingsBean backData, String paramString) {
                    if (backData != null) {
                        if (backData.getCode().equals("0")) {
                            // The keyboard is closed and the field cleared only on success, so a
                            // failed send keeps the typed text.
                            KeybordS.closeKeybord(editText, mContext);
                            editText.setText("");
                            // The new comment is built from the userinfo in the response, and each
                            // field is set only when that value is non-empty.
                            listBean = new GetPostingsByIdBean.CommentsBean.ListBean();
                            if (!TextUtils.isEmpty(backData.getUserinfo().getUser_pic())) {// 用户头像
                                // The avatar is stored as a fixed base address followed by the
                                // returned file name.
                                listBean.setAvatar("http://static.example/files/" + backData.getUserinfo().getUser_pic());
                            }

                            if (!TextUtils.isEmpty(backData.getUserinfo().getUser_name())) {
                                listBean.setNickname(backData.getUserinfo().getUser_name());
                            }

                            if (!TextUtils.isEmpty(backData.getUserinfo().getUser_comtime())) {// 评论时间
                                listBean.setShow_time(backData.getUserinfo().getUser_comtime());
                            }

                            if (!TextUtils.isEmpty(backData.getUserinfo().getUser_content())) {// 用户评论内容
                                listBean.setCom_content(backData.getUserinfo().getUser_content());
                            }

                            // Inserted at the front of mList and the adapter given the list again,
                            // then the list is scrolled to the top.
                            mList.add(0, listBean);
                            mAdapter.setData(mList);
                            lv_content.scrollToPosition(0);

                            if (!TextUtils.isEmpty(flagone)) {
                                // The comment count comes from postFragmentList plus one, so "3"
                                // becomes "4" in the caller's entry; setData is not called here.
                                PostAc.mInstance.mList.get(position).setComments(Integer.parseInt(postFragmentList.get(position).getComments()) + 1 + "");
                            }

                            if (!TextUtils.isEmpty(flagtwo)) {
                                TieziFragment.mInstance.mList.get(position).setComments(Integer.parseInt(postFragmentList.get(position).getComments()) + 1 + "");
                            }

                            if (!TextUtils.isEmpty(flagthree)) {
                                SearchTieAc.mInstance.mList.get(position).setComments(Integer.parseInt(postFragmentList.get(position).getComments()) + 1 + "");
                            }
                        } else {
                            showToastShort(backData.getMessage());
                        }

                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Author's account id used by the follow button; it is replaced only when a detail response
     * carries a non-empty value.
     */
    private String author_accountid;

    /**
     * Loads the post and comment page pageNum. The guard stops once pageNum reaches pageSize: with
     * pageSize 3, pages 0, 1 and 2 are requested, and at 3 it returns before showing the dialog.
     */
    private void getDeail(final String pid) {
        if (pageNum > pageSize - 1) {
            return;
        }
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("p_id", pid);
            params.put("pageNum", pageNum);
            mRequestBean.setRequestDataMap(params);
            mRequestBean.setContext(mContext);
            // The progress dialog is shown before the request, and the callback hides it first
            // thing, before checking backData, so every outcome closes it.
            showProgressDialog();
            mRequestBean.setHttpType(4);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("GetPostingsById");  // 用户贴子详情及评论获取接口
            mRequestBean.setParseClass(GetPostingsByIdBean.class);

            ServerDataManager serverMgr = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
            serverMgr.getDataFromServer(mRequestBean, new DataCallback<GetPostingsByIdBean>() {
                @Override
                public void processData(int paramInt, GetPostingsByIdBean backData, String paramString) {
                    hideProgressDialog();
                    if (backData != null) {
                        if (backData.getCode().equals("0")) {
                            // pageSize follows the server's page count, and 0 is raised to 1 so
                            // that page 0 still counts as in range.
                            pageSize = backData.getComments().getPages().getNums();
                            if (pageSize == 0) {
                                pageSize = 1;
                            }

                            isHaveData(true, ll_content, ll_nodata);
                            // The avatar is passed to Utils.setRoundedImage with no emptiness
                            // check, together with a default drawable.
                            Utils.setRoundedImage(backData.getResult().getAvatar(), 10, 3, R.drawable.defalut_c, imgHead);// 用户头像

                            if (!TextUtils.isEmpty(backData.getResult().getAuthor_accountid())) {
                                author_accountid = backData.getResult().getAuthor_accountid();
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getNickname())) {// 用户昵称
                                tvName.setText(backData.getResult().getNickname());
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getTitle())) {// 帖子标题
                                tv_title.setText(backData.getResult().getTitle());
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getCreate_time())) {// 帖子发表时间
                                tv_time.setText(backData.getResult().getCreate_time());
                            }

                            // Each status is applied only when the field is non-empty; otherwise
                            // the button or row keeps its current look.
                            if (!TextUtils.isEmpty(backData.getResult().getIs_follow())) {//  0 关注 1 取消关注
                                if (backData.getResult().getIs_follow().equals("0")) {
                                    btnGuanzhu.setText("关注");
                                    btnGuanzhu.setBackgroundResource(R.drawable.config_next_dianji);
                                } else {
                                    btnGuanzhu.setText("取消关注");
                                    btnGuanzhu.setBackgroundResource(R.drawable.config_next_weidianji);
                                }
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getIs_collect())) {//  0 收藏 1 取消收藏
                                if (backData.getResult().getIs_collect().equals("0")) {
                                    tv_collect.setText("收藏");
                                    iv_collect.setImageResource(R.drawable.collect_yellow);
                                    tv_collect.setTextColor(Color.parseColor("#fdd506"));
                                } else {
                                    tv_collect.setText("取消收藏");
                                    iv_collect.setImageResource(R.drawable.collect_gray);
                                    tv_collect.setTextColor(Color.parseColor("#c1c1c1"));
                                }
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getIs_like())) {//  0 点赞 1 取消点赞
                                if (backData.getResult().getIs_like().equals("0")) {
                                    tv_dianzan.setText("点赞");
                                    iv_dianzan.setImageResource(R.drawable.circle_dynamic_praise);
                                    tv_dianzan.setTextColor(Color.parseColor("#999999"));
                                } else {
                                    tv_dianzan.setText("取消点赞");
                                    iv_dianzan.setImageResource(R.drawable.circle_dynamic_praise_n);
                                    tv_dianzan.setTextColor(Color.parseColor("#c1c1c1"));
                                }
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getHits())) {// 浏览
                                tv_liulan.setText(backData.getResult().getHits());
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getComments())) {// 评论
                                tv_pinglun.setText(backData.getResult().getComments());
                            }

                            if (!TextUtils.isEmpty(backData.getResult().getContent())) {// 帖子内容
                                String content = backData.getResult().getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    // The text is collapsed before the new body is set, and the
                                    // listener copies each toggle back into the view's expand
                                    // state.
                                    contentTv.setExpand(false);
                                    contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                                        @Override
                                        public void statusChange(boolean isExpand) {
                                            contentTv.setExpand(isExpand);
                                        }
                                    });
                                    // The body goes through UrlUtils.formatUrlString before it is
                                    // shown.
                                    contentTv.setText(UrlUtils.formatUrlString(content));
                                }
                            }

                            if (backData.getResult().getPictures() != null) {// 图片

                                // The grid adapter and picturelists are replaced together, so a
                                // tap opens the same images the grid shows.
                                gv_smart.setAdapter(new TieZiAdapter(mContext, backData.getResult().getPictures()));
                                picturelists = backData.getResult().getPictures();
                            }

                            if (backData.getComments().getList() != null) {
                                // Each page is appended, so successive pages build up in mList.
                                mList.addAll(backData.getComments().getList());
                            }

                            // The adapter is given the list only when it holds at least one
                            // comment.
                            if (mList.size() > 0) {
                                mAdapter.setData(mList);
                            }
                        } else {
                            showToastShort(backData.getMessage());
                        }

                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.clear();
                pageNum = 0;
                getDeail(id);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (pageNum - (pageSize - 1) > 0) {
            return false;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNum is raised inside the delayed task, just before the request, so it
                // changes only when the load actually runs.
                pageNum++;
                getDeail(id);
                mRefreshLayout.endLoadingMore();
            }
        }, 1000);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(flagone)) {
                PostAc.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                PostAc.mInstance.setData();
            }

            if (!TextUtils.isEmpty(flagtwo)) {
                TieziFragment.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                TieziFragment.mInstance.setData();
            }

            if (!TextUtils.isEmpty(flagthree)) {
                SearchTieAc.mInstance.mList.get(position).setHits(Integer.parseInt(postFragmentList.get(position).getHits()) + 1 + "");
                SearchTieAc.mInstance.setData();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
