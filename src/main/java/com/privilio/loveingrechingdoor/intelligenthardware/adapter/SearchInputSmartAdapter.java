/*
 * Fills each row of a list with one search result: its title and a picture with rounded corners.
 * Row views are reused through an ItemView holder kept in the view's tag. That way inflation and
 * view lookups happen only once per row.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetSmartListByTypePutongBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class SearchInputSmartAdapter extends BaseAd<GetSmartListByTypePutongBean.ListBean> {

    public SearchInputSmartAdapter(Context context, List<GetSmartListByTypePutongBean.ListBean> list) {
        super();
        setActivity(context, list);
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView item = null;
        // A new row is inflated and its two child views are looked up once. A reused row gets them
        // back from its tag, so every row view must come from this branch first.
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_search_input_smart, null);
            item.tv_smart_type = (TextView) findBy(convertView, R.id.tv_smart_type);
            item.iv_icon = (ImageView) findBy(convertView, R.id.iv_icon);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }

        // Title and picture are set again on every call, because a reused row still shows the data
        // of whatever position it held before.
        final GetSmartListByTypePutongBean.ListBean entity = mList.get(position);
        item.tv_smart_type.setText(getNullData(entity.getTitle()));
        Utils.setRoundedImage(entity.getShow_pic(),10,3,R.drawable.defalut_c,item.iv_icon);

        return convertView;
    }

    /**
     * Holds the looked-up child views so they are not searched again each time the row is bound.
     */
    class ItemView {
        //智能类型
        private TextView tv_smart_type;
        private ImageView iv_icon;
    }

}
