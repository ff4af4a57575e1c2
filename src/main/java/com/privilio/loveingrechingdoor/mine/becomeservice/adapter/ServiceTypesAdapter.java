/*
 * Shows the top-level service categories as a list and highlights one of them as the current
 * choice. The highlighted position is kept in defItem, so it does not depend on which recycled
 * view a row gets. Each call to setDefSelect moves the highlight and redraws the list.
 */
package com.privilio.loveingrechingdoor.mine.becomeservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetSpecialsAllBean;

import java.util.List;

/**
 * 服务类别
 */

public class ServiceTypesAdapter extends BaseAd<GetSpecialsAllBean.ListBean> {
    /**
     * Defaults to 0, so the first row is highlighted until setDefSelect is called.
     */
    private int defItem;

    public ServiceTypesAdapter(Context c, List<GetSpecialsAllBean.ListBean> list) {
        setActivity(c, list);
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        // Needed so rows already on screen repaint with the new highlight.
        notifyDataSetChanged();
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        final ItemView view;
        if (convertView == null) {
            view = new ItemView();
            convertView = mInflater.inflate(R.layout.ac_service_types, null);
            view.tv_service = (TextView) findBy(convertView, R.id.tv_service);
            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }

        // Both branches set the background and the text colour, so a recycled row does not keep
        // the highlight from another position.
        if (defItem == position) {
            convertView.setBackgroundColor(Color.parseColor("#ff3b3b"));

            view.tv_service.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            convertView.setBackgroundResource(android.R.color.transparent);
            view.tv_service.setTextColor(context.getResources().getColor(R.color.second_text_color));
        }

        final GetSpecialsAllBean.ListBean entity = mList.get(position);

        view.tv_service.setText(getNullData(entity.getName()));

        return convertView;
    }



    class ItemView {
        private TextView tv_service;

    }
}
