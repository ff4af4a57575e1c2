/*
 * Lists fat-scale report entries, with each row showing a name, a value and a memo text. Tapping a
 * row's main area passes the row's position, its bean and its detail layout, arrow and image views
 * to the OnSecKillClick listener. Together with the flag and diaWidth fields, this lets the caller
 * change that row's detail section directly. Whatever the caller changes on a recycled row is
 * partly reset on the next bind, because the arrow background is set back to right_arrow each
 * time.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetFatScaleLastReportBean;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private List<GetFatScaleLastReportBean.ReportBean> reportList;
    private Context context;
    private OnSecKillClick onSecKillClick;
    private int diaWidth;
    private boolean flag = false;

    public ReportAdapter(Context context, List<GetFatScaleLastReportBean.ReportBean> reportList){
        this.context = context;
        this.reportList = reportList;
    }

    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    public void setOnSecKillClick(OnSecKillClick onSecKillClick){
        this.onSecKillClick = onSecKillClick;
    }

    @Override
    public int getCount() {
        return reportList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if reportList is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final GetFatScaleLastReportBean.ReportBean bean = reportList.get(position);
        ViewReportHolder viewHolder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_report,null);
            viewHolder = new ViewReportHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewReportHolder) view.getTag();
        }
        // Views are looked up again on every bind and overwrite the holder's fields, so the holder
        // always points at the views of the current row.
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_numone = (TextView) view.findViewById(R.id.tv_numone);
        viewHolder.tv_numtwo = (TextView) view.findViewById(R.id.tv_numtwo);
        viewHolder.tv_numthree = (TextView) view.findViewById(R.id.tv_numthree);
        viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
        viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);

        viewHolder.ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        viewHolder.ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);

        viewHolder.iv_turn = (ImageView) view.findViewById(R.id.iv_turn);
        // Resetting the arrow on each bind keeps a recycled row that the listener changed from
        // showing a stale arrow.
        viewHolder.iv_turn.setBackgroundResource(R.drawable.right_arrow);

        viewHolder.iv_measure = (ImageView) view.findViewById(R.id.iv_measure);
        viewHolder.img_dia_circle = (ImageView) view.findViewById(R.id.img_dia_circle);

        // A final copy of the holder lets the anonymous listener capture it. It hands the listener
        // exactly this row's views.
        final ViewReportHolder finalViewHolder = viewHolder;
        viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecKillClick.onSecKillClick(position,flag, finalViewHolder.iv_turn,finalViewHolder.ll_detail,
                        finalViewHolder.iv_measure,diaWidth,finalViewHolder.img_dia_circle,bean);
            }
        });


        if
                (!TextUtils.isEmpty(bean.getName())){
            viewHolder.tv_name.setText(bean.getName());
        }else {
            // Clearing empty fields stops a recycled row from showing an earlier entry's name,
            // value or memo.
            viewHolder.tv_name.setText("");
        }

        if
                (!TextUtils.isEmpty(bean.getValue())){
            viewHolder.tv_num.setText(bean.getValue());
        }else {
            viewHolder.tv_num.setText("");
        }

        if
                (!TextUtils.isEmpty(bean.getMemo())){
            viewHolder.tv_status.setText(bean.getMemo());
        }else {
            viewHolder.tv_status.setText("");
        }
        return view;
    }

    class ViewReportHolder {
        TextView tv_name;
        TextView tv_numone;
        TextView tv_numtwo;
        TextView tv_numthree;
        TextView tv_num;
        TextView tv_status;
        LinearLayout ll_main;
        LinearLayout ll_detail;
        ImageView iv_turn;
        ImageView iv_measure;
        ImageView img_dia_circle;
    }

    /**
     * The row's own views are handed over, so the implementer can expand or collapse ll_detail and
     * update the arrow and images in place without looking them up again.
     */
    public interface OnSecKillClick {
        void onSecKillClick(int position, boolean flag, ImageView iv_turn,
                            LinearLayout ll_detail, ImageView iv_measure,
                            int diaWidth, ImageView img_dia_circle, GetFatScaleLastReportBean.ReportBean bean);
    }
}
