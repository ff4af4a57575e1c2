/*
 * Wipes the current day's health records and resets stored device settings. deleteTodayData first
 * asks ProtocolUtils to delete sport, sleep, heart rate, activity and blood pressure data for
 * today's date. It then empties several settings DAO tables through the DaoSession and deletes
 * today's rows from three parent tables and their child tables in a raw SQLite database. Finally
 * it removes two preference keys. The private helper links each parent table to its child table
 * through the DATE column.
 */
package com.solmeza.multi.mode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmeza.multi.nativedatabase.DaoSession;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.TimeUtils;

import java.util.Date;
import java.util.GregorianCalendar;

public class HealthModel {

	/**
	 * File name of the raw SQLite database that deleteTodayData opens apart from the DaoSession
	 * tables.
	 */
	public static final String solmeza22dbName = "blesdk_solmeza.db";

	public static final String TABLE_HEALTH_SPORT = "HEALTH_SPORT";
	public static final String TABLE_HEALTH_SPORT_ITEM = "HEALTH_SPORT_ITEM";

	public static final String TABLE_HEALTH_SLEEP = "HEALTH_SLEEP";
	public static final String TABLE_HEALTH_SLEEP_ITEM = "HEALTH_SLEEP_ITEM";

	public static final String TABLE_HEALTH_HEART_RATE = "HEALTH_HEART_RATE";
	public static final String TABLE_HEALTH_HEART_RATE_ITEM = "HEALTH_HEART_RATE_ITEM";

	/**
	 * Uses today's year, month and day from TimeUtils for every date-scoped delete, so all steps
	 * target the same day.
	 */
	public static void deleteTodayData(Context mContext){
		int year=TimeUtils.getYear();
		int month=TimeUtils.getMonth();
		int day=TimeUtils.getDay();
		ProtocolUtils.getInstance().deleteHealthSportByDate(year, month, day);
		ProtocolUtils.getInstance().deleteHealthSportItemByDate(year, month, day);
		ProtocolUtils.getInstance().deleteHealthSleepByDate(year, month, day);
		ProtocolUtils.getInstance().deleteHealthSleepItemByDate(year, month, day);
		ProtocolUtils.getInstance().deleteHeartRateByDate(year, month, day);
		ProtocolUtils.getInstance().deleteHeartRateItemByDate(year, month, day);
		ProtocolUtils.getInstance().deleteActivityDataByDay(year, month, day);

		// GregorianCalendar takes zero-based months, hence month-1 to build the Date that the
		// blood pressure deletes expect.
		Date date=new GregorianCalendar(year, month-1, day).getTime();
		ProtocolUtils.getInstance().deleteHealthBloodPressedByDate(date);
		ProtocolUtils.getInstance().deleteHealthBloodPressedItemByDate(date,true);
		ProtocolUtils.getInstance().deleteHealthBloodPressedItemAvg(date);

		// Unlike the date-scoped deletes above, each deleteAll here empties its settings table
		// completely.
		DaoSession daoSession= ProtocolUtils.getInstance().getDaoSession();
		daoSession.getAlarmNotifyDao().deleteAll();
		daoSession.getDisplayModeDao().deleteAll();
		daoSession.getDoNotDisturbDao().deleteAll();
		daoSession.getFindPhoneOnOffDao().deleteAll();
		daoSession.getFunctionInfosDao().deleteAll();
		daoSession.getLongSitDao().deleteAll();
		daoSession.getMusicOnoffDao().deleteAll();
		daoSession.getNoticeOnOffDao().deleteAll();
		daoSession.getUnitsDao().deleteAll();
		daoSession.getUpHandGestrueDao().deleteAll();
		// Mode 0 is private mode, and the database file is created if it does not exist yet.
		SQLiteDatabase mSQLiteDatabase=mContext.openOrCreateDatabase(solmeza22dbName,0, null);
		// Each call pairs a parent table with its item table, so child rows go together with their
		// day's parent rows.
		deleteTodayData(mSQLiteDatabase, TABLE_HEALTH_SPORT, TABLE_HEALTH_SPORT_ITEM, year, month, day);
		deleteTodayData(mSQLiteDatabase, TABLE_HEALTH_SLEEP, TABLE_HEALTH_SLEEP_ITEM, year, month, day);
		deleteTodayData(mSQLiteDatabase, TABLE_HEALTH_HEART_RATE, TABLE_HEALTH_HEART_RATE_ITEM, year, month, day);
		// Two preference keys are cleared along with the anti-lost table, which makes those
		// settings start empty.
		BleSharedPreferences.getInstance().remove("LANGUAGE_KEY");
		daoSession.getAntilostInfosDao().deleteAll();
		BleSharedPreferences.getInstance().remove("SPORT_MODE");
	}
	
	/**
	 * Deletes one day's rows from a parent table and the matching rows from its child table. The
	 * DATE values are read first because the parent rows are gone once the delete runs. For
	 * example, if two parent rows with DATE values a and b match, two child deletes follow, one
	 * per value.
	 */
	private static void deleteTodayData(SQLiteDatabase mSQLiteDatabase,String tab,String childTab, int year, int month, int day) {
		String sql="select DATE from %s where YEAR=%d and MONTH=%d and DAY=%d";
		sql=String.format(sql, tab,year, month, day);
		DebugLog.d("sql:"+sql);
		Cursor cursor=mSQLiteDatabase.rawQuery(sql, null);
		// The array is sized from the cursor count so that every matching DATE fits.
		int arr[]=new int[cursor.getCount()];
		int i=0;
		while(cursor.moveToNext()){
			arr[i++]=cursor.getInt(cursor.getColumnIndex("DATE"));			
		}
		cursor.close();
		
		sql="delete from %s where YEAR=%d and MONTH= %d and DAY=%d";
		sql=String.format(sql, tab,year, month, day);
		DebugLog.d("sql:"+sql);
		mSQLiteDatabase.execSQL(sql);
		
		// If no parent row matched, arr is empty and no child delete runs.
		for (i = 0; i < arr.length; i++) {
			sql="delete from %s where DATE=%d";
			sql=String.format(sql, childTab,arr[i]);
			DebugLog.d("sql:"+sql);
			mSQLiteDatabase.execSQL(sql);
		}
				
	}
}
