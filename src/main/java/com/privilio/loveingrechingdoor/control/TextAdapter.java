package com.privilio.loveingrechingdoor.control;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 区域选择列表（左边一级）的适配器：选中的一项换成选中背景并在右边显示图标，点一项即选中并回调
 */
public class TextAdapter extends ArrayAdapter<String> {
    private final Context mContext;
    private final int selectedDrawble;
    private final int selectedIcon;
    private final int normalDrawbleId;
    private int selectedPos = -1;
    private float textSize;
    private Integer textColor;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param selectedDrawble 选中项的背景
     * @param selectedIcon    选中项右边的图标
     * @param normalDrawbleId 其他项的背景
     */
    public TextAdapter(Context context, List<String> listData, int selectedDrawble, int selectedIcon, int normalDrawbleId) {
        super(context, 0, listData);
        mContext = context;
        this.selectedDrawble = selectedDrawble;
        this.selectedIcon = selectedIcon;
        this.normalDrawbleId = normalDrawbleId;
    }

    /** 选中 position 并刷新列表 */
    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    /** 只记下选中的 position，不刷新 */
    public void setSelectedPositionNoNotify(int position) {
        selectedPos = position;
    }

    /** 文字大小（sp） */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(float color) {
        textColor = (int) color;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(mContext) : (TextView) convertView;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setText(getItem(position));
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        boolean selected = position == selectedPos;
        view.setBackgroundResource(selected ? selectedDrawble : normalDrawbleId);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? selectedIcon : 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
