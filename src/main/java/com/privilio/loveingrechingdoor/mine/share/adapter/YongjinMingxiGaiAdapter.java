/*
 * Binds each commission-detail entry to a reused row view and picks the row's visible panels from
 * a type string fixed at construction. mList, mInflater and findBy are inherited from BaseAd. On
 * first use, setConvertView inflates the row and caches its views in an ItemView holder. On every
 * call it then sets panel visibility and fills every text field from the entry at that position.
 */
package com.privilio.loveingrechingdoor.mine.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.SgslistTwoBean;

import java.util.List;

public class YongjinMingxiGaiAdapter extends BaseAd<SgslistTwoBean.ListBean> {

    /**
     * Selects the row layout for every row: "0" shows ll_one and hides ll_not_one, "1" shows
     * ll_erji, "2" shows ll_dailingqu. Any other value leaves visibility as inflated or as left by
     * a recycled row.
     */
    private String type;

    public YongjinMingxiGaiAdapter(Context context, List<SgslistTwoBean.ListBean> mlist, String types) {
        setActivity(context, mlist);
        // This must be non-null, because setConvertView calls equals on it for every row it binds.
        type = types;
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView itemView;
        // Views are inflated and looked up only when no recycled row is offered. The holder is
        // stored as the tag, so later binds skip the findBy lookups.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_yong_jin_ming, null);
            itemView.tv_username = findBy(convertView, R.id.tv_username);
            itemView.tv_time = findBy(convertView, R.id.tv_time);
            itemView.tv_detail = findBy(convertView, R.id.tv_detail);
            itemView.tv_money = findBy(convertView, R.id.tv_money);
            itemView.tv_yongjin = findBy(convertView, R.id.tv_yongjin);
            itemView.tv_nickname_two = findBy(convertView, R.id.tv_nickname_two);
            itemView.tv_price_two = findBy(convertView, R.id.tv_price_two);
            itemView.tv_create_time_two = findBy(convertView, R.id.tv_create_time_two);
            itemView.tv_yongjin_two = findBy(convertView, R.id.tv_yongjin_two);
            itemView.tv_dailingqu = findBy(convertView, R.id.tv_dailingqu);
            itemView.ll_not_one = findBy(convertView, R.id.ll_not_one);
            itemView.ll_erji = findBy(convertView, R.id.ll_erji);
            itemView.ll_dailingqu = findBy(convertView, R.id.ll_dailingqu);
            itemView.ll_one = findBy(convertView, R.id.ll_one);

            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // The position comes from the list view and is assumed to lie within mList.
        SgslistTwoBean.ListBean entity = mList.get(position);
        // Visibility is set on every bind, not only on inflation, because a recycled row keeps
        // whatever panels the previous bind left visible.
        if (type.equals("0")) {
            itemView.ll_not_one.setVisibility(View.GONE);
            itemView.ll_one.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            itemView.ll_not_one.setVisibility(View.VISIBLE);
            itemView.ll_erji.setVisibility(View.VISIBLE);
            itemView.ll_dailingqu.setVisibility(View.GONE);
            itemView.ll_one.setVisibility(View.GONE);
        } else if (type.equals("2")) {//待领取
            itemView.ll_not_one.setVisibility(View.VISIBLE);
            itemView.ll_dailingqu.setVisibility(View.VISIBLE);
            itemView.ll_erji.setVisibility(View.GONE);
            itemView.ll_one.setVisibility(View.GONE);
        }
        // Every text field is filled whatever the type, so the type changes only what is shown.
        // The first-level fields prefix price and money with "￥"; the second-level and pending
        // fields show the raw values.
        itemView.tv_username.setText(getNullData(entity.getNickname()));
        itemView.tv_time.setText(getNullData(entity.getCreate_time()));
        itemView.tv_detail.setText(getNullData(entity.getTitle()));
        itemView.tv_money.setText("￥" + getNullData(entity.getPrice()));
        itemView.tv_yongjin.setText("￥" + getNullData(entity.getMoney()));
        itemView.tv_nickname_two.setText(getNullData(entity.getNickname()));
        itemView.tv_price_two.setText(getNullData(entity.getPrice()));
        itemView.tv_create_time_two.setText(getNullData(entity.getCreate_time()));
        itemView.tv_yongjin_two.setText(getNullData(entity.getMoney()));
        itemView.tv_dailingqu.setText(getNullData(entity.getMoney()));
        return (convertView);
    }


    /**
     * Holder kept in the row's tag so each view is looked up once per inflated row.
     */
    class ItemView {
        private TextView tv_username, tv_time, tv_money, tv_detail,
                tv_yongjin//佣金金额
                , tv_nickname_two, tv_price_two, tv_create_time_two, tv_yongjin_two, tv_dailingqu;
        private LinearLayout ll_not_one, ll_erji, ll_dailingqu,
                ll_one;//一级


    }

}
