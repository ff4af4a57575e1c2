package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.domain.CycleTimeBlub;

import java.util.List;

/**
 * 灯泡定时列表：时间、开关、周期、星期
 */
public class BlubAdapter extends ArrayAdapter<CycleTimeBlub> {
    private final int resourceId;

    public BlubAdapter(Context context, int textViewResourceId, List<CycleTimeBlub> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CycleTimeBlub cycletime = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView) view.findViewById(R.id.time)).setText(cycletime.getTime());
        ((TextView) view.findViewById(R.id.switchc)).setText(cycletime.getSwitchc());
        ((TextView) view.findViewById(R.id.cycle)).setText(cycletime.getCycle());
        ((TextView) view.findViewById(R.id.week)).setText(cycletime.getWeek());
        return view;
    }
}
