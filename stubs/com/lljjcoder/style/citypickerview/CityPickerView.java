/*
 * Stand-in for CityPicker (com.lljjcoder.style.citypickerview.CityPickerView). The library's own
 * table of China's provinces, cities and districts can't be had here, so the stand-in's dialog
 * (titled from the CityConfig) asks for the three names; "确定" hands them to the
 * OnCityItemClickListener's onSelected, "取消" calls its onCancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        LinearLayout fields = new LinearLayout(mContext);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText province = field(fields, "省");
        final EditText city = field(fields, "市");
        final EditText district = field(fields, "区/县");
        new AlertDialog.Builder(mContext)
                .setTitle(mConfig.getTitle())
                .setView(fields)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onSelected(new ProvinceBean(province.getText().toString().trim()),
                                    new CityBean(city.getText().toString().trim()),
                                    new DistrictBean(district.getText().toString().trim()));
                        }
                    }
                })
                .show();
    }

    private EditText field(LinearLayout fields, String hint) {
        EditText field = new EditText(mContext);
        field.setHint(hint);
        field.setSingleLine();
        fields.addView(field);
        return field;
    }
}
