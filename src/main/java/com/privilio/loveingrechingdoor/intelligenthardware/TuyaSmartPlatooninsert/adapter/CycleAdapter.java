/*
 * Turns each CycleTimeScoket in the list into a row view: the row layout is inflated, its time,
 * switch, cycle and week text views are filled from the item's getters, and its container gets the
 * item's background resource.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.domain.CycleTimeScoket;

import java.util.List;

public class CycleAdapter extends ArrayAdapter {
    /**
     * Layout id handed to super as the text view resource, but used here as the whole row layout.
     */
    private final int resourceId;
    public CycleAdapter(Context context, int textViewResourceId, List<CycleTimeScoket> objects){
        super(context,textViewResourceId,objects);
        resourceId = textViewResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CycleTimeScoket cycletime= (CycleTimeScoket) getItem(position);
        // A new row is inflated on every call without reusing convertView, and with no parent, so
        // the row root's layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);
        TextView time= (TextView) view.findViewById(R.id.time);
        time.setText(cycletime.getTime());
        TextView switchc=(TextView)view.findViewById(R.id.switchc);
        switchc.setText(cycletime.getSwitchc());
        TextView cycle=(TextView)view.findViewById(R.id.cycle);
        cycle.setText(cycletime.getCycle());
        TextView week=(TextView)view.findViewById(R.id.week);
        week.setText(cycletime.getWeek());
        LinearLayout background=(LinearLayout) view.findViewById(R.id.ll_background_sw);
        background.setBackgroundResource(cycletime.getBackground());
        return view;
    }

}
