/*
 * Fills a grid of sensor readings, with each cell a circular progress view plus a value, a unit
 * and a status label. Each cell is built from one map in listItems, read by the fixed keys
 * typevalue, unitTv, progressStatus, progressCur and type. The layout to inflate is passed to the
 * constructor, and it must contain the views whose ids getView looks up.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.zf.view.CircleProgressView;

import java.util.List;
import java.util.Map;

public class DeviceSensorsGirdAdapter extends BaseAdapter {

    private Context context;// 运行上下文
    private List<Map<String, Object>> listItems;
    private LayoutInflater listContainer;// 视图容器
    private int itemViewResource;// 自定义项视图源
    private String deviceId;
    /**
     * Starts at -1; setSeclection overwrites it with a position.
     */
    private int clickTemp = -1;

    public DeviceSensorsGirdAdapter(Context context,
                                    List<Map<String, Object>> data, int f, String deviceId) {
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        this.itemViewResource = f;
        this.listItems = data;
        this.deviceId = deviceId;

    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listItems.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new view is inflated on every call and any recycled convertView is dropped, so
            // each cell is rebuilt from scratch.
            convertView = LayoutInflater.from(context).inflate(itemViewResource, null);
            CircleProgressView circleProgress = (CircleProgressView) convertView.findViewById(R.id.valurProgressBar);
            TextView typevalue = (TextView) convertView.findViewById(R.id.typevalue);
            TextView unitTv = (TextView) convertView.findViewById(R.id.unitTv);
            TextView unitTv_tag = (TextView) convertView.findViewById(R.id.status);

            // Every key read here must be present. A missing key yields null, whose toString
            // throws, and the catch below swallows that exception.
            typevalue.setText(listItems.get(position).get("typevalue").toString());
            unitTv.setText(listItems.get(position).get("unitTv").toString());
            unitTv_tag.setText(listItems.get(position).get("progressStatus").toString());

            // progressCur must hold an integer as text: "75" sets the ring to 75. A value such as
            // "75.5" fails parseInt and ends the binding early.
            int proCur = Integer.parseInt(listItems.get(position).get("progressCur").toString());
            String tag = listItems.get(position).get("type").toString();

            circleProgress.setProgressColor(Color.rgb(114, 188, 223));
            circleProgress.setProgress(proCur);
            // The type string is drawn as the hint text inside the ring.
            circleProgress.setTxtHint(tag);

            return convertView;

        } catch (Exception e) {
        }
        // Reached only after an exception. It returns the inflated view with whatever fields were
        // set before the failure, or the passed-in convertView if inflation itself threw.
        return convertView;// 否则直接返回就OKl了
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

}
