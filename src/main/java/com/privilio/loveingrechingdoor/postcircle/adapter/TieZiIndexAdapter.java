/*
 * Binds each post to item_tiezi_index: the author avatar, the btn_guanzhu state, text counters,
 * and a nested picture list built with NormalRecyclerViewTwoAdapter. The tag field picks which
 * pair of layout blocks is visible. fillData reads tag and intentId at bind time, so setScroTag
 * and setIntentId only affect rows bound after they are called. Clicks on btn_guanzhu and tv_del
 * are registered as item-child clicks for an outside listener to handle.
 */
package com.privilio.loveingrechingdoor.postcircle.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.tool.WrapContentGirdLayoutManager;
import com.privilio.loveingrechingdoor.view.Utils;

public class TieZiIndexAdapter extends BGARecyclerViewAdapter<GetAllPostingsListBean.ListBean> {

    /**
     * Replaced on every fillData, so it only ever refers to the adapter of the row bound last.
     */
    private NormalRecyclerViewTwoAdapter mPicAdapter;

    private String intentId;
    /**
     * Only exactly 0 shows the ll_fabu blocks; the default 1, or any other value such as 2, shows
     * the ll_shouchang blocks.
     */
    private int tag = 1;

    public TieZiIndexAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tiezi_index);
    }

    public void setScroTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.btn_guanzhu);
        helper.setItemChildClickListener(R.id.tv_del);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, GetAllPostingsListBean.ListBean model) {


        // Both branches set all four views because a recycled row keeps the visibility it had for
        // its previous post.
        if (tag == 0) {
            viewHolderHelper.setVisibility(R.id.ll_fabu, View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_fabu_bottom, View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_shouchang, View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_shouchang_bottom, View.GONE);
        } else {
            viewHolderHelper.setVisibility(R.id.ll_fabu, View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_fabu_bottom, View.GONE);
            viewHolderHelper.setVisibility(R.id.ll_shouchang, View.VISIBLE);
            viewHolderHelper.setVisibility(R.id.ll_shouchang_bottom, View.VISIBLE);
        }


        Utils.setRoundedImage(model.getAvatar(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.img_head));
        // When is_follow is null or empty, the button's text, background and colour are left as
        // they are.
        if (!TextUtils.isEmpty(model.getIs_follow())) {
            // "0" gives the guanzhu_bg style with #ff6c00 text; any other non-empty value, e.g.
            // "1", gives the config_next_weidianji style with white text.
            if (model.getIs_follow().equals("0")) {
                viewHolderHelper.setText(R.id.btn_guanzhu, "+  关注");
                viewHolderHelper.setBackgroundRes(R.id.btn_guanzhu, R.drawable.guanzhu_bg);
                viewHolderHelper.setTextColor(R.id.btn_guanzhu, Color.parseColor("#ff6c00"));
            } else {
                viewHolderHelper.setText(R.id.btn_guanzhu, "取消关注");
                viewHolderHelper.setBackgroundRes(R.id.btn_guanzhu, R.drawable.config_next_weidianji);
                viewHolderHelper.setTextColor(R.id.btn_guanzhu, Color.parseColor("#ffffff"));
            }
        }
        viewHolderHelper.setText(R.id.tv_name, getNullData(model.getNickname()));
        // Time, hits and comments are written into both the top-block and bottom-block views, so
        // the values are right whichever block tag has made visible.
        viewHolderHelper.setText(R.id.tv_time, getNullData(model.getCreate_time()));
        viewHolderHelper.setText(R.id.tv_time2, getNullData(model.getCreate_time()));
        viewHolderHelper.setText(R.id.tv_title, getNullData(model.getTitle()));
        viewHolderHelper.setText(R.id.tv_content, getNullData(model.getContent()));
        viewHolderHelper.setText(R.id.tv_liulan, getNullData(model.getHits()));
        viewHolderHelper.setText(R.id.tv_liulan2, getNullData(model.getHits()));
        viewHolderHelper.setText(R.id.tv_pinglun, getNullData(model.getComments()));
        viewHolderHelper.setText(R.id.tv_pinglun2, getNullData(model.getComments()));
        viewHolderHelper.setText(R.id.tv_dianzan, getNullData(model.getLikes()));
        viewHolderHelper.setText(R.id.tv_type, getNullData(model.getCategory_memo()));


        // A new picture adapter is created per bind and tied to this row's post, so picture clicks
        // open this post.
        RecyclerView mPictureRv = viewHolderHelper.getView(R.id.gv_smart);
        mPicAdapter = new NormalRecyclerViewTwoAdapter(mPictureRv, intentId, model);
        mPicAdapter.setData(model.getPictures());
        mPictureRv.setLayoutManager(new WrapContentGirdLayoutManager(mContext, 3,
                1, false));
        // The BGA header/footer wrapper is what gets attached, not mPicAdapter itself.
        mPictureRv.setAdapter(mPicAdapter.getHeaderAndFooterAdapter());


    }

    /**
     * Same null-to-empty mapping as in CommentAdapter: null becomes "", anything else is returned
     * unchanged.
     */
    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }


    /**
     * Passed to each picture adapter created after this call; rows already bound keep the old id
     * until they are bound again.
     */
    public void setIntentId(String id) {
        this.intentId = id;
    }
}
