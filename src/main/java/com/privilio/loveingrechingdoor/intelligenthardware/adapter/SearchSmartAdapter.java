/*
 * Shows each category as a row with a title and a nested grid of that category's devices. Tapping
 * a grid cell opens a matching or binding screen, chosen by that device's type string. Each bind
 * makes a new SearchSmartTwoAdapter and a new click listener for the entity at that position. As a
 * result, a reused row's grid and taps always follow the current category rather than a stale one.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.SphygMatchActivity;
import com.privilio.loveingrechingdoor.adapter.SearchSmartTwoAdapter;
import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.GetSmartListByTypeBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.FateScaleMatchActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.activity.ToothWeightBindAsmAc;

import java.util.List;

public class SearchSmartAdapter extends BaseAd<GetSmartListByTypeBean.ListBeanX> {

    /**
     * Used only by the final fallback branch, and overwritten on each such tap.
     */
    private Intent intent;

    public SearchSmartAdapter(Context context, List<GetSmartListByTypeBean.ListBeanX> list) {
        super();
        setActivity(context, list);
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView item = null;
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_search_smart, null);
            item.tv_smart_type = (TextView) findBy(convertView, R.id.tv_smart_type);
            item.gv_smart = (GridView) findBy(convertView, R.id.gv_smart);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }

        final GetSmartListByTypeBean.ListBeanX entity = mList.get(position);
        item.tv_smart_type.setText(getNullData(entity.getCategory()));
        // A new grid adapter is built on every bind because the grid's contents depend entirely on
        // this category's list.
        SearchSmartTwoAdapter adapter = new SearchSmartTwoAdapter(context,entity.getList());
        item.gv_smart.setAdapter(adapter);
        item.gv_smart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // If the category has no devices, the tap is ignored, so get(position1) is never
                // called on an empty list.
                if (entity.getList().size() == 0)
                    return;
                String type = entity.getList().get(position1).getType();
                // For example, type "3" opens scale matching with an empty deviceid, and "2" opens
                // the blood-pressure match screen. Any other value, such as "5", falls through to
                // the binding screen.
                if(type.equals("3")) {
                    //体脂秤
                    context.startActivity(new Intent(context, FateScaleMatchActivity.class).putExtra("deviceid",""));
                } else if(type.equals("2")) {
                    //血压仪
                    context.startActivity(new Intent(context,SphygMatchActivity.class));
                } else {
                    // The binding screen gets both the device type and its id as "buyid" so it
                    // knows which item to bind.
                    intent = new Intent(context,ToothWeightBindAsmAc.class);
                    intent.putExtra("type",type);
                    intent.putExtra("buyid",entity.getList().get(position1).getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the title view and the nested grid so a recycled row can be rebound without looking
     * them up again.
     */
    class ItemView {
        //智能类型
        private TextView tv_smart_type;
        private GridView gv_smart;
    }

}
