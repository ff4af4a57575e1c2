/*
 * Lists points history records, one row per entry, with its time, a memo naming the record type,
 * and the points value. Views are inflated and found once per row, then kept in an ItemView tag
 * and refilled from mList each time the row is bound.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.VurrencyRecordBean;

import java.util.List;

/***
 *积分明细
 */
public class JifenMingXiAdapter extends BaseAd<VurrencyRecordBean.ListBean> {

    public JifenMingXiAdapter(Context context, List<VurrencyRecordBean.ListBean> list) {
        setActivity(context, list);

    }


    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        // Only a new row runs the lookups; recycled rows reuse the views cached in their tag.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_jifen_mingxi, null);
            itemView.tv_title = (TextView) findBy(convertView, R.id.tv_title);
            itemView.tv_time = (TextView) findBy(convertView, R.id.tv_time);
            itemView.tv_value = (TextView) findBy(convertView, R.id.tv_value);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        final VurrencyRecordBean.ListBean entity = mList.get(position);
        // Each of the three fields is passed through getNullData before display, and all three are
        // rewritten on every bind so no recycled text stays behind.
        itemView.tv_time.setText(getNullData(entity.getTime()));
        itemView.tv_title.setText(getNullData(entity.getTypeMemo()));
        itemView.tv_value.setText(getNullData(entity.getVcurrency()));

        return convertView;
    }


    class ItemView {
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_value;

    }
}
