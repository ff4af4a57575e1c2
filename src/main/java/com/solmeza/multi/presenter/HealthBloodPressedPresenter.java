/*
 * Stores blood-pressure data in three greenDAO tables: per-day summary records
 * (HealthBloodPressed), individual readings (HealthBloodPressedItem) and per-day averages
 * (HealthBloodPressedItemAvg). Adding a reading recomputes that day's average by deleting the
 * day's average rows and inserting a fresh one. Queries and deletes turn a date into an inclusive
 * local-time range from 00:00:00 to 23:59:59 through getDayStartDate and getDayEndDate. The week
 * and month queries widen that range, and the paging helpers count average rows. The DAOs are
 * taken once from the shared DAO session at construction, so that session must exist before this
 * class is created.
 */
package com.solmeza.multi.presenter;

import com.solmeza.multi.inter.IHealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedDao;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItem;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItemAvg;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItemAvgDao;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItemDao;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthBloodPressedPresenter extends BasePresenter implements IHealthBloodPressed {

    /**
     * A constant true, so every guarded debug log below runs.
     */
    private static final boolean debug = true;

    /**
     * Page size used by getHealthBloodPressedItemAvgTotalPage: seven average rows per page.
     */
    private int defNumber = 7;

    private HealthBloodPressedDao bpDao;

    private HealthBloodPressedItemDao bpItemDao;

    private HealthBloodPressedItemAvgDao bpItemAvgDao;

    /**
     * The fields start out null, so each check passes and all three DAOs come from the
     * ProtocolUtils DAO session, which must already be available.
     */
    public HealthBloodPressedPresenter() {

        if (bpDao == null)
            bpDao = ProtocolUtils.getInstance().getDaoSession().getHealthBloodPressedDao();

        if (bpItemDao == null)
            bpItemDao = ProtocolUtils.getInstance().getDaoSession().getHealthBloodPressedItemDao();

        if (bpItemAvgDao == null)
            bpItemAvgDao = ProtocolUtils.getInstance().getDaoSession().getHealthBloodPressedItemAvgDao();
    }

    @Override
    public void addHealthBloodPressed(HealthBloodPressed item) {
        if (item != null)
            bpDao.insert(item);
    }

    /**
     * Inserts the reading and then rebuilds that calendar day's single average row. A null item
     * does nothing.
     */
    @Override
    public void addHealthBloodPressedItem(HealthBloodPressedItem item) {

        if (item != null) {

            // A missing flag counts as app-saved (true). As a result, the partial delete in
            // deleteHealthBloodPressedItemByDate, which removes only rows whose flag is false,
            // leaves these rows alone.
            if (item.getIs_app_save() == null)
                item.setIs_app_save(true);

            // The insert must come before the day query so that the new reading is part of the
            // average and the list is never empty.
            bpItemDao.insert(item);

            Date date = item.getDate();

            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 gives the 1–12 month that getDayStartDate
            // formats.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);

            if (debug)
                showMessage("year=" + year + ",month=" + month + ",day=" + day);

            Date startDate = getDayStartDate(year, month, day);
            Date endDate = getDayEndDate(year, month, day);

            if (debug)
                showMessage(startDate, endDate);

            //中间层-血压数据平均值每天只存储一条记录; 查询当天的所有记录并计算平均值
            QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
            // Both bounds are inclusive: local 00:00:00 through 23:59:59 of the reading's day.
            qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate)));
            List<HealthBloodPressedItem> list = qb.list();
            if (list != null && list.size() > 0) {

                int dias_blood = 0;
                int sys_blood = 0;

                for (HealthBloodPressedItem item1 : list) {

                    if (debug)
                        showMessage("查询当天的数据：" + item1.toString());

                    // The sums are plain int totals of each reading's diastolic and systolic
                    // values.
                    dias_blood += item1.getDias_blood();
                    sys_blood += item1.getSys_blood();
                }

                //先删除当天的平均值
                QueryBuilder<HealthBloodPressedItemAvg> queryBuilder = bpItemAvgDao.queryBuilder();
                DeleteQuery<HealthBloodPressedItemAvg> dq = queryBuilder.where(queryBuilder.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(startDate), HealthBloodPressedItemAvgDao.Properties.Date.le(endDate))).buildDelete();
                // Deleting first keeps at most one average row per day. greenDAO's
                // executeDeleteWithoutDetachingEntities removes the database rows but leaves any
                // cached entities in the session's identity scope.
                dq.executeDeleteWithoutDetachingEntities();

                //再插入
                bpItemAvgDao.insertOrReplace(new HealthBloodPressedItemAvg(getBindId(), dias_blood / list.size(), sys_blood / list.size(), item.getDate()));
            }
        }
    }

    /**
     * greenDAO's unique() returns null when no summary matches the day and throws when more than
     * one does, so at most one summary per day is expected.
     */
    @Override
    public HealthBloodPressed queryHealthBloodPressedByDate(Date date) {

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        QueryBuilder<HealthBloodPressed> qb = bpDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.Date.ge(startDate), HealthBloodPressedDao.Properties.Date.le(endDate)));

        return qb.unique();
    }

    @Override
    public List<HealthBloodPressed> queryAllHealthBloodPressed() {
        QueryBuilder<HealthBloodPressed> qb = bpDao.queryBuilder();
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);

        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> queryHealthBloodPressedItemsByDay(int year, int month, int day) {

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        if (debug)
            showMessage(startDate, endDate);

        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate)));

        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> queryAllHealthBloodPressedItem() {
        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.orderAsc(HealthBloodPressedItemDao.Properties.Date);

        return qb.list();
    }

    @Override
    public HealthBloodPressedItem queryHealthBloodPressedItemLast() {
        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        qb.limit(1);

        return qb.unique();
    }

    @Override
    public List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(int week) {

        // The sign is normalised, so 2 and -2 both select the week two weeks back.
        if (week > 0)
            week = -week;

        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so offDay is the number of days from
        // today to Saturday, 0–6.
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        int offDay = 7 - day_of_week;

        if (offDay < 0)
            offDay = 6;

        if (offDay >= 7)
            offDay = 0;

        // The calendar is cloned so that the start and end shifts are each measured from today.
        Calendar sc = (Calendar) c.clone();
        // Start is a Sunday. On a Wednesday (day 4, offDay 3) with week 0, the shift is 3 + 1 - 7
        // = -3, this Sunday; with week -1 it is -10, the previous Sunday.
        sc.add(Calendar.DAY_OF_MONTH, offDay + 1 + (week - 1) * 7);
        int sYear = sc.get(Calendar.YEAR);
        int sMonth = sc.get(Calendar.MONTH) + 1;
        int sDay = sc.get(Calendar.DAY_OF_MONTH);
        Date startDate = getDayStartDate(sYear, sMonth, sDay);

        Calendar ec = (Calendar) c.clone();
        // End is a Saturday. On that Wednesday, week 0 shifts +3 to this Saturday and week -1
        // shifts -4 to last Saturday.
        ec.add(Calendar.DAY_OF_MONTH, week * 7 + offDay);
        int eYear = ec.get(Calendar.YEAR);
        int eMonth = ec.get(Calendar.MONTH) + 1;
        int eDay = ec.get(Calendar.DAY_OF_MONTH);
        Date endDate = getDayEndDate(eYear, eMonth, eDay);

        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(startDate), HealthBloodPressedItemAvgDao.Properties.Date.le(endDate)));

        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(Date startDate, Date endDate) {

        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        int sYear = c.get(Calendar.YEAR);
        int sMonth = c.get(Calendar.MONTH) + 1;
        int sDay = c.get(Calendar.DAY_OF_MONTH);
        Date dayStartDate = getDayStartDate(sYear, sMonth, sDay);

        if (debug)
            showMessage("周开始时间===" + showMessage(sYear, sMonth, sDay));

        c.setTime(endDate);
        int eYear = c.get(Calendar.YEAR);
        int eMonth = c.get(Calendar.MONTH) + 1;
        int eDay = c.get(Calendar.DAY_OF_MONTH);
        Date dayEndDate = getDayEndDate(eYear, eMonth, eDay);

        if (debug)
            showMessage("周结束时间===" + showMessage(eYear, eMonth, eDay));

        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(dayStartDate), HealthBloodPressedItemAvgDao.Properties.Date.le(dayEndDate)));

        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay) {

        if (debug)
            showMessage("周开始时间===" + showMessage(sYear, sMonth, sDay));

        Date startDate = getDayStartDate(sYear, sMonth, sDay);

        if (debug)
            showMessage("周结束时间===" + showMessage(eYear, eMonth, eDay));

        Date endDate = getDayEndDate(eYear, eMonth, eDay);

        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(startDate), HealthBloodPressedItemAvgDao.Properties.Date.le(endDate)));

        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByMonth(int year, int month) {

        if (debug)
            showMessage("year=" + year + ",month=" + month);

        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();

        Calendar c = Calendar.getInstance();
        // The day is pinned to 1 so the calendar lands inside the requested month, letting
        // getActualMaximum give its length, for example 29 for February 2024.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        int dayNumber = c.getActualMaximum(Calendar.DATE);

        //一个月第一天
        Date startDate = getDayStartDate(year, month, 1);

        if (debug)
            showMessage(startDate);

        //一个月最后一天
        Date endDate = getDayEndDate(year, month, dayNumber);

        qb.where(qb.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(startDate), HealthBloodPressedItemAvgDao.Properties.Date.le(endDate)));

        return qb.list();
    }

    @Override
    public int getHealthBloodPressedItemAvgTotalSize() {
        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        List<HealthBloodPressedItemAvg> list = qb.list();
        return (list != null) ? list.size() : 0;
    }

    @Override
    public int getHealthBloodPressedItemAvgTotalPage() {
        int size = getHealthBloodPressedItemAvgTotalSize();
        // Ceiling division: 15 rows give (15 + 6) / 7 = 3 pages, and 0 rows give 0.
        return (size == 0) ? 0 : (size + defNumber - 1) / defNumber;
    }

    @Override
    public List<HealthBloodPressedItemAvg> queryAllHealthBloodPressedItemsAvg() {
        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        qb.orderDesc(HealthBloodPressedItemAvgDao.Properties.Date);

        return qb.list();
    }

    @Override
    public void deleteHealthBloodPressed(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        QueryBuilder<HealthBloodPressed> qb = bpDao.queryBuilder();
        // Deletes that day's summary rows; cached entities stay in the session, as above.
        qb.where(qb.and(HealthBloodPressedDao.Properties.Date.ge(startDate), HealthBloodPressedDao.Properties.Date.le(endDate))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteHealthBloodPressedItem(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteHealthBloodPressedItemAvg(Date date) {

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        QueryBuilder<HealthBloodPressedItemAvg> qb = bpItemAvgDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemAvgDao.Properties.Date.ge(startDate), HealthBloodPressedItemAvgDao.Properties.Date.le(endDate))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void removeTodayBloodPressedData() {
        // Clears today's rows from all three tables; each call creates its own new Date.
        deleteHealthBloodPressed(new Date());
        deleteHealthBloodPressedItem(new Date());
        deleteHealthBloodPressedItemAvg(new Date());
    }

    @Override
    public HealthBloodPressedItem getFirstHealthBloodPressedItem() {
        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        qb.limit(1);

        return qb.unique();
    }

    @Override
    public void deleteHealthBloodPressedByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        if (debug)
            showMessage("startDate:" + startDate.toString());

        if (debug)
            showMessage("endDate:" + endDate.toString());

        QueryBuilder<HealthBloodPressed> qb = bpDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.Date.ge(startDate), HealthBloodPressedDao.Properties.Date.le(endDate))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteHealthBloodPressedItemByDate(Date date, boolean deleteAll) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (debug)
            showMessage("year=" + year + ",month=" + month + ",day=" + day);

        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);

        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();

        // With deleteAll, every reading of the day is removed. Otherwise only readings with
        // Is_app_save false are removed; rows whose flag is null fail the SQL equality and are
        // kept too.
        if (deleteAll) {//删除所有数据
            qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate))).buildDelete().executeDeleteWithoutDetachingEntities();

        } else {//是否删除标志位为自动存储的数据
            qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate), HealthBloodPressedItemDao.Properties.Is_app_save.eq(false))).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    @Override
    public HealthBloodPressedItem queryEveryDayHealthBloodPressedItemLast(int year, int month, int day) {
        Date startDate = getDayStartDate(year, month, day);
        Date endDate = getDayEndDate(year, month, day);
        QueryBuilder<HealthBloodPressedItem> qb = bpItemDao.queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.Date.ge(startDate), HealthBloodPressedItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        qb.limit(1);

        return qb.unique();
    }

    private void showMessage(Object obj) {
        DebugLog.d("打印信息：" + obj.toString());
    }

    private void showMessage(Date startDate, Date endDate) {
        DebugLog.d("开始日期：" + startDate.toString());
        DebugLog.d("结束日期：" + endDate.toString());
    }

    /**
     * Formats rather than logs: (2024, 3, 5) gives "2024-03-05".
     */
    private String showMessage(int year, int month, int day) {
        return year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
    }

    /**
     * Builds local midnight by formatting and parsing text; (2024, 3, 5) parses "2024-03-05
     * 00:00:00". SimpleDateFormat is lenient by default, so a month of 13 rolls into January of
     * the next year. On a ParseException it returns null.
     */
    private Date getDayStartDate(int year, int month, int day) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day) + " 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same as getDayStartDate but for 23:59:59, the inclusive upper bound used by every day-range
     * query.
     */
    private Date getDayEndDate(int year, int month, int day) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day) + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
