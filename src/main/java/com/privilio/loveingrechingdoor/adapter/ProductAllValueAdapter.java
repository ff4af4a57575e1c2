/*
 * Fills product comment rows from comment entries, using the inflater, list, view lookup and
 * null-text helpers inherited from BaseAd. Each row shows the commenter's avatar, nickname, star
 * memo, time, text, like count with a 次 suffix and view count. The two reply views are hidden on
 * every bind.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.GetAsmGoodsCommentsBean;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;

import java.util.List;

public class ProductAllValueAdapter extends BaseAd<GetAsmGoodsCommentsBean.ListBean> {

    /**
     * Hands the context and list to BaseAd.setActivity, which supplies the mList and mInflater
     * that setConvertView relies on.
     */
    public ProductAllValueAdapter(Context context, List<GetAsmGoodsCommentsBean.ListBean> lists) {
        setActivity(context, lists);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView itemView;
        // Views are looked up only once, when a row is first inflated, and cached in the ItemView
        // tag; recycled rows reuse those references.
        if (convertView == null) {
            itemView =new ItemView();
            convertView=mInflater.inflate(R.layout.item_ser_commit_manage,null);
            itemView.imgIcon= (CircleImageViewsss) findBy(convertView,R.id.img_icon);
            // The nickname id comes from the cn.smssdk.gui R class instead of the app's R, so it
            // has to match the view inside item_ser_commit_manage.
            itemView.tvNickname= (TextView) findBy(convertView,cn.smssdk.gui.R.id.tv_nickname);
            itemView.ivVip= (ImageView) findBy(convertView,R.id.iv_vip);
            itemView.tvValue= (TextView) findBy(convertView,R.id.tv_value);
            itemView.tvTime= (TextView) findBy(convertView,R.id.tv_time);
            itemView.tvValueContent= (TextView) findBy(convertView,R.id.tv_value_content);
            itemView.tvHuifu= (TextView) findBy(convertView,R.id.tv_huifu);
            itemView.tvZan= (TextView) findBy(convertView,R.id.tv_zan);
            itemView.tvLiulan= (TextView) findBy(convertView,R.id.tv_liulan);
            //商家回复
            itemView.tv_shangjia_reply= (TextView) findBy(convertView,R.id.tv_shangjia_reply);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        GetAsmGoodsCommentsBean.ListBean entity = mList.get(position);
        // The avatar goes through the shared ImageLoader with the application's big-image options,
        // so a recycled row starts a new load into the same image view.
        ImageLoader.getInstance().displayImage(entity.getAvatar(),itemView.imgIcon,MyApplication.getInstance().getBigImageOptions());
        //评论与回复是相对的 如果是评论则不显示评论条的回复内容
        itemView.tvHuifu.setVisibility(View.GONE);
        // Both reply views are reset to GONE on each bind, so a recycled row shows no reply view.
        itemView.tv_shangjia_reply.setVisibility(View.GONE);
        // Every text value is passed through getNullData before it is set.
        itemView.tvNickname.setText(getNullData(entity.getNickname()));
        itemView.tvValue.setText(getNullData(entity.getAllstarMemo()));
        itemView.tvTime.setText(getNullData(entity.getCreatedtime()));
        itemView.tvValueContent.setText(getNullData(entity.getComment()));
        itemView.tvZan.setText(getNullData(entity.getLiked()) + "次");
        itemView.tvLiulan.setText(getNullData(entity.getPage_view()));
        return convertView;
    }

    /**
     * Holds the child views found when a row is first inflated, reused for every later bind of
     * that row.
     */
    class ItemView {
        private CircleImageViewsss imgIcon;
        private TextView tvNickname;
        private ImageView ivVip;
        private TextView tvValue;
        private TextView tvTime;
        private TextView tvValueContent;
        private TextView tvLiulan;
        private TextView tvZan;
        private TextView tvGrade;
        private TextView tvHuifu;
        private TextView tv_shangjia_reply;

    }


}
