/*
 * Fills list rows with a title and a rounded icon for each entry of the list given to the
 * constructor, which hands that list and the context to the BaseAd base class through setActivity.
 * Rows use the holder pattern: the first inflation of item_search_smart_two looks up both views
 * once and keeps them in an ItemView stored as the row's tag, so recycled rows skip the lookups.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetSmartListByTypeBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class SearchSmartTwoAdapter extends BaseAd<GetSmartListByTypeBean.ListBeanX.ListBean> {

    public SearchSmartTwoAdapter(Context activity, List<GetSmartListByTypeBean.ListBeanX.ListBean> list) {
        setActivity(activity, list);
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            convertView = mInflater.inflate(R.layout.item_search_smart_two, null);
            holder.tv_smart_name = (TextView) findBy(convertView, R.id.tv_smart_name);
            holder.iv_icon = (ImageView) findBy(convertView, R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ItemView in the tag, so this cast relies on every
            // row of this adapter being built by the branch above.
            holder = (ItemView) convertView.getTag();
        }
        GetSmartListByTypeBean.ListBeanX.ListBean bean = mList.get(position);
        holder.tv_smart_name.setText(getNullData(bean.getTitle()));
        // The picture is set on every bind, recycled or not, so a reused row shows the current
        // entry's image.
        Utils.setRoundedImage(bean.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.iv_icon);
        return convertView;
    }

    class ItemView {
        private TextView tv_smart_name;
        private ImageView iv_icon;
    }
}
