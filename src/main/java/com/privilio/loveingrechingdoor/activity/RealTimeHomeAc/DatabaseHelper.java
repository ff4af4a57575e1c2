/*
 * Opens the SQLite database citydb.db at version 1 and creates its city table only when the
 * database is first created.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final static String DB_NAME = "citydb.db";
	private final static int version = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// There is no primary key or unique constraint, so the same city name and id pair can be
		// stored more than once.
		String sql = "create table city(cityname varchar(20) not null , cityid varchar(60) not null );";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
