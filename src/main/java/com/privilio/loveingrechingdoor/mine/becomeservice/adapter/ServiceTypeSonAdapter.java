/*
 * Binds each sub-category row in a service-type picker to a name, an image and a check mark, and
 * lets a tap toggle that row's own selected flag on its list entity. The flag lives on the entity,
 * so the check mark survives view recycling and redraws. Each click passes through the selectItem
 * field into the private two-argument setSelectItem, then hands the whole list to
 * ServiceChooseAc.intance and redraws the list.
 */
package com.privilio.loveingrechingdoor.mine.becomeservice.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.GetSpecialsAllBean;
import com.privilio.loveingrechingdoor.mine.becomeservice.activity.ServiceChooseAc;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类别
 */
public class ServiceTypeSonAdapter extends BaseAd<GetSpecialsAllBean.ListBean.SonsBeanX> {
    /**
     * Holds the position just tapped, or -1 after a tap that deselects; it is only read by the
     * two-argument setSelectItem.
     */
    private int selectItem=-1;
    public ServiceTypeSonAdapter(Context c, List<GetSpecialsAllBean.ListBean.SonsBeanX> list) {
        setActivity(c, list);
    }

    private void setSelectItem(int position){
        this.selectItem= position;
    }
    private int getSelectItem(){
        return this.selectItem;
    }
    @Override
    protected View setConvertView(View convertView, final int position) {
        final ItemView view;
        if (convertView == null) {
            view = new ItemView();
            convertView = mInflater.inflate(R.layout.ac_service_type_son, null);
            view.tv_son_title = (TextView) findBy(convertView, R.id.tv_son_title);
            view.iv_head = (ImageView) findBy(convertView, R.id.iv_head);
            view.iv_choose=(ImageView) findBy(convertView,R.id.iv_choose);
            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }

        final GetSpecialsAllBean.ListBean.SonsBeanX entity = mList.get(position);
        view.tv_son_title.setText(getNullData(entity.getName()));
        ImageLoader.getInstance().displayImage("http://files.example/files/" + entity.getApp_link(), view.iv_head, MyApplication.getInstance().getBigImageOptions());
        // Both branches set visibility, so a recycled row never keeps another entity's check mark.
        if (entity.isSelected()){
            view.iv_choose.setVisibility(View.VISIBLE);
        }else {
            view.iv_choose.setVisibility(View.GONE);

        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branch is chosen from the entity's current flag, so each tap flips it:
                // tapping row 2 while unselected sets selectItem to 2 and marks it selected, and
                // tapping it again sets -1 and clears it.
                if (!entity.isSelected()) {
                    setSelectItem(position);
                    setSelectItem(position,mList);
                    view.iv_choose.setVisibility(View.VISIBLE);

                    // Needs ServiceChooseAc.intance to be set before any row is tapped; it
                    // receives the list after the flag has changed.
                    ServiceChooseAc.intance.getTotalName(mList);
                }else {
                    setSelectItem(-1);
                    setSelectItem(position,mList);
                    view.iv_choose.setVisibility(View.GONE);
                    ServiceChooseAc.intance.getTotalName(mList);

                }
                // Redraws every row so their check marks follow the updated flags.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }
    /**
     * 判断是否被选中
     */
    private void setSelectItem(int position, ArrayList<GetSpecialsAllBean.ListBean.SonsBeanX> mList){
        // Only the entity at position is changed, so other rows keep their flags and several rows
        // can be selected at once.
        if (getSelectItem() == position){
            mList.get(position).setSelected(true);
            Log.i("aaaaa", "选中");
        }else{
            mList.get(position).setSelected(false);
            Log.i("aaaaa", "未选中");
        }
    }
    class ItemView {
        private TextView tv_son_title;
        private ImageView iv_head;
        private ImageView iv_choose;

    }
}
