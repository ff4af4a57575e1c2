/*
 * List adapter that shows each string from a backing list in an inflated row and marks the row at
 * the selected index as selected. Position doubles as the item ID. The list is kept as given, so
 * setDataObjects or outside edits show only after the caller triggers a redraw, because the
 * adapter never requests one itself.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.AirBox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import java.util.ArrayList;

public class HorizontalAdapter extends BaseAdapter {
	/**
	 * -1 matches no position, so no row is selected until setSelectIndex is called.
	 */
	private int selectIndex = -1;
    private LayoutInflater layoutInflater;
    private ArrayList<String> dataObjects;
    private Context context;
    /**
     * Replaced with a fresh holder for each newly inflated row; getView reads the holder from the
     * row's tag, not from this field.
     */
    ViewHolder localViewHolder = new ViewHolder();

    public HorizontalAdapter(Context context, ArrayList<String> dataObjects) {
        super();
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataObjects = dataObjects;
    }

    private void initializeViews(String object, ViewHolder localViewHolder) {
        localViewHolder.getHistorySensorName().setText(object);
    }

    @Override
    public int getCount() {
        // Throws if the list given to the constructor or setter is null, so callers must pass a
        // non-null list.
        return this.dataObjects.size();
    }

    public ArrayList<String> getDataObjects() {
        return this.dataObjects;
    }

    @Override
    public Object getItem(int position) {
        return this.dataObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.ui_device_detail_historychart_item, null);
            // each item view needs its own holder
            this.localViewHolder = new ViewHolder();
            this.localViewHolder.setHistorySensorName((TextView) convertView.findViewById(R.id.historySensorName));
            convertView.setTag(this.localViewHolder);
        }
        // Selection is set both ways because a recycled row may still carry the previous
        // selection.
        if (position == selectIndex) {
        	convertView.setSelected(true);
    	} else {
    		convertView.setSelected(false);
    	}
        // Reading the holder from the tag lets a recycled row reuse its own TextView without
        // another view lookup.
        initializeViews(this.dataObjects.get(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    public void setDataObjects(ArrayList<String> dataObjects) {
        this.dataObjects = dataObjects;
    }
    
    /**
     * Does not refresh the list, so the new selection shows only after the caller triggers a
     * redraw.
     */
    public void setSelectIndex(int i){  
    	selectIndex = i;  
    }
    private class ViewHolder {
        public TextView historySensorName;
        public TextView getHistorySensorName() {
            return this.historySensorName;
        }

        public void setHistorySensorName(TextView historySensorName) {
            this.historySensorName = historySensorName;
        }
    }
}
