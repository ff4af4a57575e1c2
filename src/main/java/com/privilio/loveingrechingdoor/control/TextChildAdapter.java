package com.privilio.loveingrechingdoor.control;

import android.content.Context;

import java.util.LinkedList;

/**
 * 区域选择列表（右边二级）的适配器，和一级列表的一样
 */
public class TextChildAdapter extends TextAdapter {

    public TextChildAdapter(Context context, LinkedList<String> listData, int selectedDrawble, int selectedIcon, int normalDrawbleId) {
        super(context, listData, selectedDrawble, selectedIcon, normalDrawbleId);
    }
}
