/*
 * Stores healthSleepItem records in the HEALTH_SLEEP_ITEM table. The Properties, the CREATE TABLE
 * text, bindValues and both readEntity methods share one order of five columns. isUpload goes in
 * as 1 or 0, date goes in as epoch milliseconds, and both are converted back when a row is read.
 * The key type is Void and no column is a primary key, so the key methods return null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table HEALTH_SLEEP_ITEM.
*/
public class healthSleepItemDao extends AbstractDao<healthSleepItem, Void> {

    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity healthSleepItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 equal column positions and cursor offsets; none is marked as a primary
         * key.
         */
        public final static Property SleepDataId = new Property(0, long.class, "sleepDataId", false, "SLEEP_DATA_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(3, int.class, "sleepStatus", false, "SLEEP_STATUS");
        public final static Property Date = new Property(4, Date.class, "date", false, "DATE");
    };


    public healthSleepItemDao(DaoConfig config) {
        super(config);
    }
    
    public healthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // A true flag adds IF NOT EXISTS, so a repeat call does not fail on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" + //
                "\"SLEEP_DATA_ID\" INTEGER NOT NULL ," + // 0: sleepDataId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL ," + // 3: sleepStatus
                "\"DATE\" INTEGER NOT NULL );"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, healthSleepItem entity) {
        // Clears earlier values before the five slots, numbered 1 to 5, are rebound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSleepDataId());
        // true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getIsUpload() ? 1l: 0l);
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getSleepStatus());
        // A null date throws NullPointerException here; otherwise new Date(60000), for example,
        // binds 60000.
        stmt.bindLong(5, entity.getDate().getTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public healthSleepItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+4; with offset 5 it would read cursor columns 5 to 9.
        // IS_UPLOAD is true for any nonzero value.
        healthSleepItem entity = new healthSleepItem( //
            cursor.getLong(offset + 0), // sleepDataId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getInt(offset + 2), // offsetMinute
            cursor.getInt(offset + 3), // sleepStatus
            new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, healthSleepItem entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // readEntity.
        entity.setSleepDataId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setSleepStatus(cursor.getInt(offset + 3));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(healthSleepItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(healthSleepItem entity) {
        // Null for every entity, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
