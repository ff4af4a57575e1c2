/*
 * Maps RealTimeHealthData objects to and from the REAL_TIME_HEALTH_DATA SQLite table for
 * greenDAO's AbstractDao, keyed by the long dId. Each entity is one row of six integer columns.
 * The Properties ordinals, the column order in createTable, the bind indexes in bindValues and the
 * cursor offsets in readEntity all follow the same sequence, so a column change must be made in
 * all four places. createTable and dropTable are static and work on a SQLiteDatabase without
 * needing a DAO instance.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REAL_TIME_HEALTH_DATA".
*/
public class RealTimeHealthDataDao extends AbstractDao<RealTimeHealthData, Long> {

    public static final String TABLENAME = "REAL_TIME_HEALTH_DATA";

    /**
     * Properties of entity RealTimeHealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary-key property, and ordinal 0 is the cursor offset
         * that readKey reads.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property TotalStep = new Property(1, int.class, "totalStep", false, "TOTAL_STEP");
        public final static Property TotalCalories = new Property(2, int.class, "totalCalories", false, "TOTAL_CALORIES");
        public final static Property TotalDistances = new Property(3, int.class, "totalDistances", false, "TOTAL_DISTANCES");
        public final static Property TotalActiveTime = new Property(4, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
    };


    /**
     * Builds a DAO without a DaoSession; the second constructor also hands the session to the base
     * class.
     */
    public RealTimeHealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public RealTimeHealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running the statement against an existing table is not an error,
        // so it can be repeated at every startup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are NOT NULL because every entity field is a primitive. Declaring D_ID as
        // INTEGER PRIMARY KEY makes it SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME_HEALTH_DATA\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"TOTAL_STEP\" INTEGER NOT NULL ," + // 1: totalStep
                "\"TOTAL_CALORIES\" INTEGER NOT NULL ," + // 2: totalCalories
                "\"TOTAL_DISTANCES\" INTEGER NOT NULL ," + // 3: totalDistances
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL ," + // 4: totalActiveTime
                "\"HEART_RATE\" INTEGER NOT NULL );"); // 5: heartRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME_HEALTH_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RealTimeHealthData entity) {
        // Clears any values left from a previous entity when greenDAO reuses the compiled
        // statement.
        stmt.clearBindings();
        // Statement indexes are 1-based, so a column with ordinal n binds at n + 1, and int fields
        // widen to long. For example, HEART_RATE has ordinal 5 and binds at 6.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getTotalStep());
        stmt.bindLong(3, entity.getTotalCalories());
        stmt.bindLong(4, entity.getTotalDistances());
        stmt.bindLong(5, entity.getTotalActiveTime());
        stmt.bindLong(6, entity.getHeartRate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain select, and
        // later when other columns come first.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RealTimeHealthData readEntity(Cursor cursor, int offset) {
        RealTimeHealthData entity = new RealTimeHealthData( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // totalStep
            cursor.getInt(offset + 2), // totalCalories
            cursor.getInt(offset + 3), // totalDistances
            cursor.getInt(offset + 4), // totalActiveTime
            cursor.getInt(offset + 5) // heartRate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RealTimeHealthData entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setTotalStep(cursor.getInt(offset + 1));
        entity.setTotalCalories(cursor.getInt(offset + 2));
        entity.setTotalDistances(cursor.getInt(offset + 3));
        entity.setTotalActiveTime(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RealTimeHealthData entity, long rowId) {
        // D_ID is the rowid, so the rowId returned by the insert is the new key. An insert that
        // returns 7 sets dId to 7.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RealTimeHealthData entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class that entities are mutable, so it may write generated keys back
        // through updateKeyAfterInsert.
        return true;
    }
    
}
