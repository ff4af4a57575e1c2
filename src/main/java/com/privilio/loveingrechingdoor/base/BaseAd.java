package com.privilio.loveingrechingdoor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：setActivity 传入上下文和数据，子类在 setConvertView 中生成每一行
 */
public abstract class BaseAd<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> mList;
    protected LayoutInflater mInflater;

    public void setActivity(Context context, List<T> list) {
        this.context = context;
        // 子类把 mList 当 ArrayList 用，传入的就是 ArrayList 时仍用同一个列表
        this.mList = list == null || list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<T>(list);
        this.mInflater = LayoutInflater.from(context);
    }

    /** 生成第 position 行的视图 */
    protected abstract View setConvertView(View convertView, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setConvertView(convertView, position);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findBy(View view, int id) {
        return (V) view.findViewById(id);
    }

    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }
}
