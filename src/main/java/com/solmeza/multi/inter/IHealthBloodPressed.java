/*
 * Storage contract for blood pressure records at three levels: per-day HealthBloodPressed entries,
 * individual HealthBloodPressedItem readings and HealthBloodPressedItemAvg averages. Implementers
 * add records, query them by day, week, month or date range, report the total size and page count
 * of the averages, and delete by date.
 */
package com.solmeza.multi.inter;

import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItem;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItemAvg;

import java.util.Date;
import java.util.List;

public interface IHealthBloodPressed {

	void addHealthBloodPressed(HealthBloodPressed healthBloodPressed);

	void addHealthBloodPressedItem(HealthBloodPressedItem healthBloodPressedItem);

	List<HealthBloodPressed> queryAllHealthBloodPressed();

	List<HealthBloodPressedItem> queryAllHealthBloodPressedItem();

	List<HealthBloodPressedItemAvg> queryAllHealthBloodPressedItemsAvg();

	HealthBloodPressed queryHealthBloodPressedByDate(Date date);

	List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(int week);

	/**
	 * Besides the int week form, the week query takes its range either as year, month and day
	 * parts for both ends or as two Date values.
	 */
	List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(int beginYear, int beginMonth, int beginDay, int endYear, int endMonth, int endDay);

	List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByWeek(Date beginDate, Date endDate);

	int getHealthBloodPressedItemAvgTotalSize();

	int getHealthBloodPressedItemAvgTotalPage();

	List<HealthBloodPressedItemAvg> queryHealthBloodPressedItemAvgByMonth(int year, int month);

	List<HealthBloodPressedItem> queryHealthBloodPressedItemsByDay(int year, int month, int day);

	HealthBloodPressedItem queryHealthBloodPressedItemLast();

	HealthBloodPressedItem queryEveryDayHealthBloodPressedItemLast(int year, int month, int day);

	HealthBloodPressedItem getFirstHealthBloodPressedItem();

	void deleteHealthBloodPressedItem(Date date);
	
	void deleteHealthBloodPressed(Date date);

	void deleteHealthBloodPressedByDate(Date date);

	void deleteHealthBloodPressedItemAvg(Date date);
	
	/**
	 * HealthModel.deleteTodayData calls this with isReal set to true, after deleting the day
	 * record and before deleting the averages.
	 */
	void deleteHealthBloodPressedItemByDate(Date date, boolean isReal);

    void removeTodayBloodPressedData();
}
