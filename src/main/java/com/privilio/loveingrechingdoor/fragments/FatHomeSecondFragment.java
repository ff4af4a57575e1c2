package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;

/**
 * 体脂秤首页的第二位用户：名字和体重趋势图（Chart 类型 141 画在本页的 chart 上）
 */
@SuppressLint("ValidFragment")
public class FatHomeSecondFragment extends BaseFragment {
    private static final int ITEM = 1;//用户序号
    private final Context context;
    private final GetFatScaleUserListBean myitem;
    public static View view;

    public FatHomeSecondFragment(Context context, GetFatScaleUserListBean fatScaleBean) {
        this.context = context;
        this.myitem = fatScaleBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_fat_home_second, null);
        GetFatScaleUserListBean.GetFatScaleUserList list = myitem.getList().get(ITEM);
        ((TextView) view.findViewById(R.id.tv_name)).setText(list.getName());
        Chart.sphyg_chart(this, (Activity) context, list.getLast_data().getLastlist(), 141);
        return view;
    }
}
