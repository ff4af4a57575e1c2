/*
 * Shows a pull-to-refresh, paged list of skin detection records grouped by day, but only when the
 * fragment is built with type 301. onCreateView sets up two listeners and sends the first request.
 * Pull-to-refresh clears the list, resets the page to 0 and refetches. Reaching the last item
 * loads the next page if one remains. GetMyCustomerfaceScaleRecordList sends the page number and
 * an optional chosen day to the server, then merges or appends the returned day groups into
 * list_face and stores the page count. The outer adapter draws each day group with a nested
 * adapter that lists that day's records, and tapping a record opens its detail screen. initMpface
 * wires a calendar: picking a day in the shown month stores it in date and reloads from the first
 * page.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerSkinDetectorRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerSphygRecordListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.MySkinRecordDetailActivity;
import com.privilio.loveingrechingdoor.view.KCalendar;
import com.privilio.loveingrechingdoor.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Context and type arrive only through the two-argument constructor. If the system recreates the
 * fragment with the no-arg constructor, context stays null and type stays -1, so onCreateView
 * inflates nothing.
 */
@SuppressLint("ValidFragment")
public class FaceDataFragment extends BaseFragment {
    private View view;
    private PullToRefreshListView mPullRefreshListView;//上拉刷新ListView
    /**
     * Holds the day groups shown by the outer adapter. Requests add to it, and a pull-to-refresh
     * or a calendar pick clears it.
     */
    private List<GetMyCustomerSkinDetectorRecordListBean.ListBeanX> list_face = new ArrayList<>();//面诊集合
    private List<GetMyCustomerSphygRecordListBean.GetMyCustomerSphygRecordList> list_sphyg = new ArrayList<>();//血压集合
    /**
     * onCreateView checks this value, and only 301 builds the list and starts loading.
     */
    private int type = -1;//本界面数据类型
    private String TAG = "Util";
    private MyFaceDataAdapter mAdapter;
    private int pageNum;
    private int total;
    /**
     * Zero-based page sent as "pageNum". It is reset to 0 on refresh and advanced by one when the
     * last item becomes visible.
     */
    private int pageNum_face;//面部每次调接口加1
    /**
     * Page count from the last successful response. It is 0 until the first response arrives, so
     * the first end-of-list check (0 >= -1) only shows the end toast.
     */
    private int total_face;//面部总页数
    /**
     * Expected as yyyy-MM-dd, the form both the calendar parsing and the request date conversion
     * rely on. An empty value means no day filter.
     */
    String date = "";//选择的时间
    /**
     * Set only when date is non-empty, so once a day is picked, later requests keep sending it.
     */
    private String date_jk = "";//传给接口的时间
    private Context context;

    public FaceDataFragment() {
    }

    @SuppressLint("ValidFragment")
    public FaceDataFragment(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fuzhis is filled here, before any request, because the nested rows index into it by skin
        // type code 0 to 5.
        if (type == 301) {//面部皮肤检测
            view = inflater.inflate(R.layout.smart_pulltorefreshlist, container, false);
            fuzhis[0] = "不清楚";
            fuzhis[1] = "中性";
            fuzhis[2] = "干性";
            fuzhis[3] = "油性";
            fuzhis[4] = "混合";
            fuzhis[5] = "敏感";
            mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    String label = DateUtils.formatDateTime(
                            getActivity().getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // Empties the shared list and redraws before refetching, so stale groups are
                    // not shown while page 0 loads.
                    list_face.removeAll(list_face);
                    mAdapter.notifyDataSetChanged();
                    pageNum_face = 0;
                    // Mode 0 merges page 0 into the now-empty list. The toast on the next line is
                    // shown right after the request is issued, not after its response.
                    GetMyCustomerfaceScaleRecordList(0);
                    showToastShort("全部加载完成");
                }
            });
            mAdapter = new MyFaceDataAdapter();
            mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Example: with total_face 3, pages 0 and 1 each advance and fetch with mode 1
                    // (append). At page 2, 2 >= 2 holds, so only the end toast is shown.
                    if (pageNum_face >= total_face - 1) {
                        showToastShort("亲，已经到底了");
                    } else {
                        pageNum_face = pageNum_face + 1;
                        GetMyCustomerfaceScaleRecordList(1);
                    }
                }
            });
            ListView actualListView = mPullRefreshListView.getRefreshableView();
            // Registers the inner ListView, not the pull-to-refresh wrapper, for context menus.
            registerForContextMenu(actualListView);
            actualListView.setAdapter(mAdapter);
            // Initial load of page 0 with the current date filter, which is empty at first.
            GetMyCustomerfaceScaleRecordList(0);
        }
        return view;
    }

    /**
     * Needs the calendar views in the inflated layout, and reads date in yyyy-MM-dd form to reopen
     * the calendar on the stored day.
     */
    private void initMpface() {
        final TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
        final KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
        String currentDate = calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月";
        popupwindow_calendar_month.setText(currentDate);

        int years;
        int month;
        if (Utility.isNotNull(date)) {
            // The year is the text before the first dash, and the month is the text between the
            // first and last dash. For example, a month segment of "05" parses to 5.
            years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            String Date;
            Date = years + "年" + month + "月";
            popupwindow_calendar_month.setText(Date);
            calendar.showCalendar(years, month);
            calendar.setCalendarDayBgColor(date, R.color.fat_measure_day_bg);
        }
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            public void onCalendarClick(int row, int col, String dateFormat) {
                int month = Integer.parseInt(dateFormat.substring(
                        dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                // Clicks on a greyed day of a neighbouring month only flip the calendar. With
                // current month 1 and clicked month 12, 1 - 12 = -11, so it goes back. With
                // current 5 and clicked 4, 5 - 4 = 1, so it also goes back.
                if (calendar.getCalendarMonth() - month == 1//跨年跳转
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1 //跨年跳转
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth();
                } else {
                    // A day inside the shown month becomes the only highlighted day and the new
                    // filter. The list is cleared and reloaded with mode 0.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor(dateFormat, R.color.fat_measure_day_bg);
                    date = dateFormat;//最后返回给全局 date 
                    pageNum = 0;
                    list_face.removeAll(list_face);
                    GetMyCustomerfaceScaleRecordList(0);
                }

            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                // Local variable that shadows the date field. It only relabels the month header
                // and does not change the filter.
                String date = year + "年" + month + "月";
                popupwindow_calendar_month.setText(date);
            }
        });
        RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
        popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });
        RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
        popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
            }
        });
    }

    /**
     * 面部检测记录
     */
    public void GetMyCustomerfaceScaleRecordList(final int type) {
        // Any exception, including a ParseException from a date not in yyyy-MM-dd form, is logged
        // and no request is sent.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pageNum_face);
            if (Utility.isNotNull(date)) {
                // Converts the dashed day to the compact yyyyMMdd form that is placed in the
                // request map.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
                date_jk = df2.format(df.parse(date));
            }
            map.put("date", date_jk);
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetMyCustomerSkinDetectorRecordList");
            bean.setParseClass(GetMyCustomerSkinDetectorRecordListBean.class);
            ServerDataManager manager = new ServerDataManager(context, context.getResources()
                    .getString(R.string.host_url), null, null);
            // The callback reuses the outer parameter type to choose between merging (0) and
            // appending (any other value).
            manager.getDataFromServer(bean, new DataCallback<GetMyCustomerSkinDetectorRecordListBean>() {
                @Override
                public void processData(int paramInt,
                                        GetMyCustomerSkinDetectorRecordListBean result, String paramString) {
                    // Runs before any check on the result, so the refresh spinner stops on
                    // success, on a server error and on a null result alike.
                    mPullRefreshListView.onRefreshComplete();
                    // A null result is reported as no network connection. A code of "-1" with a
                    // message shows that message, and the list and page count are left unchanged.
                    if (result != null) {
                        if ("-1".equals(result.getCode())
                                && Utility.isNotNull(result.getMessage())) {
                            showToastShort(result.getMessage());
                        } else {
                            if (type == 0) {
                                // Merge mode: each returned group that the list already contains
                                // (by equals) is written back into the list, and any other group
                                // is appended at the end.
                                for (int i = 0; i < result.getList().size(); i++) {
                                    if (list_face.contains(result.getList().get(i))) {
                                        list_face.set(list_face.indexOf(list_face.get(i)), result.getList().get(i));
                                    } else {
                                        list_face.add(list_face.size(), result.getList().get(i));
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                list_face.addAll(result.getList());
                                mAdapter.notifyDataSetChanged();
                            }
                            // Updated only on a non-error response, so the end-of-list check uses
                            // the latest known page count.
                            total_face = result.getPages().getNums();
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Inflates a new row for every position without reusing convertView, and returns null and 0
     * for the item and id methods.
     */
    class MyFaceDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_face.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View converview, ViewGroup parent) {
            View view = View.inflate(context, R.layout.face_data, null);
            TextView tv1 = (TextView) view.findViewById(R.id.sendtime);
            MyListView lv_listview = (MyListView) view.findViewById(R.id.lv_listview);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
            // Each row shows one day group: its date label plus a nested list of that day's
            // records.
            GetMyCustomerSkinDetectorRecordListBean.ListBeanX item = (GetMyCustomerSkinDetectorRecordListBean.ListBeanX) list_face.get(position);
            tv1.setText(item.getDate());
            // A new nested adapter is made per row and pointed at the group's own record list.
            CommonSecondAdapter_Face mAdapter = new CommonSecondAdapter_Face();
            mAdapter.list_sec = item.getList();
            try {
                lv_listview.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * The nested adapter declares its own field with this name, so assigning list_sec on an
     * adapter instance sets that field, not this one.
     */
    List<GetMyCustomerSkinDetectorRecordListBean.ListBeanX.ListBean> list_sec;
    private String[] fuzhis = new String[6];
    /**
     * Indexed by the record's parsed type code, so the code must be 0, 1 or 2, or the lookup
     * throws.
     */
    private String[] weizhi_type = {"脸部", "手臂", "眼窝"};

    /**
     * getCount reads list_sec directly, so list_sec must be assigned before the adapter is
     * attached to a list view.
     */
    class CommonSecondAdapter_Face extends BaseAdapter {
        List<GetMyCustomerSkinDetectorRecordListBean.ListBeanX.ListBean> list_sec;

        @Override
        public int getCount() {
            return list_sec.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View converview, ViewGroup parent) {
            View view = View.inflate(context, R.layout.my_face_data_item, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_time);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_user);
            TextView tv3 = (TextView) view.findViewById(R.id.tv_weizhi);
            TextView tv4 = (TextView) view.findViewById(R.id.tv_fz);
            TextView tv5 = (TextView) view.findViewById(R.id.tv_qh);
            TextView tv6 = (TextView) view.findViewById(R.id.tv_water);
            LinearLayout lay = (LinearLayout) view.findViewById(R.id.conversatinListview_front);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_title_item);
            Button btnButton = (Button) view.findViewById(R.id.conversationlist_delete);
            LinearLayout ll_lay1 = (LinearLayout) view.findViewById(R.id.ll_lay1);
            LinearLayout ll_lay2 = (LinearLayout) view.findViewById(R.id.ll_lay2);
            LinearLayout ll_lay3 = (LinearLayout) view.findViewById(R.id.ll_lay3);
            LinearLayout ll_lay4 = (LinearLayout) view.findViewById(R.id.ll_lay4);
            LinearLayout ll_lay5 = (LinearLayout) view.findViewById(R.id.ll_lay5);
            LinearLayout ll_lay6 = (LinearLayout) view.findViewById(R.id.ll_lay6);
            LinearLayout ll_lay7 = (LinearLayout) view.findViewById(R.id.ll_lay7);
            final GetMyCustomerSkinDetectorRecordListBean.ListBeanX.ListBean item = list_sec.get(position);
            // The seven header sections are shown only on the first record of each day group and
            // hidden on the rest.
            if (position == 0) {
                ll_lay1.setVisibility(View.VISIBLE);
                ll_lay2.setVisibility(View.VISIBLE);
                ll_lay3.setVisibility(View.VISIBLE);
                ll_lay4.setVisibility(View.VISIBLE);
                ll_lay5.setVisibility(View.VISIBLE);
                ll_lay6.setVisibility(View.VISIBLE);
                ll_lay7.setVisibility(View.VISIBLE);
            } else {
                ll_lay1.setVisibility(View.GONE);
                ll_lay2.setVisibility(View.GONE);
                ll_lay3.setVisibility(View.GONE);
                ll_lay4.setVisibility(View.GONE);
                ll_lay5.setVisibility(View.GONE);
                ll_lay6.setVisibility(View.GONE);
                ll_lay7.setVisibility(View.GONE);
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd HH:mm");
            tv1.setText(item.getTime());
            tv2.setText(item.getNickname());
            // Both codes are strings parsed to ints and used as array indexes. A non-numeric value
            // or one outside the array's range throws inside getView.
            tv3.setText("" + weizhi_type[Integer.parseInt(item.getType())]);
            tv4.setText("" + fuzhis[Integer.parseInt(item.getSkin_type())]);
            // A status of 0 selects the first label, and any other number selects the second.
            tv5.setText(Integer.parseInt(item.getStatus()) == 0 ? "前" : "后");
            tv6.setText(item.getWater() + "%");
            // Tapping the record's front layout opens the detail activity and passes the record's
            // id under the extra key "id".
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MySkinRecordDetailActivity.class).putExtra("id", item.getId()));
                }
            });
            btnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }
    }


    /**
     * Holds a single pull-to-refresh list reference.
     */
    public class ViewHolder {
        // 上拉刷新ListView
        PullToRefreshListView mPullRefreshListView;
    }
}
