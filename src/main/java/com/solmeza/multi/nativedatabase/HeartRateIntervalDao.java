package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table HEART_RATE_INTERVAL.
*/
public class HeartRateIntervalDao extends AbstractDao<HeartRateInterval, Long> {

    public static final String TABLENAME = "HEART_RATE_INTERVAL";

    /**
     * Properties of entity HeartRateInterval.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property MaxValue = new Property(1, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property LimintThreshold = new Property(2, int.class, "limintThreshold", false, "LIMINT_THRESHOLD");
        public final static Property AerobicThreshold = new Property(3, int.class, "aerobicThreshold", false, "AEROBIC_THRESHOLD");
        public final static Property BurnFatThreshold = new Property(4, int.class, "burnFatThreshold", false, "BURN_FAT_THRESHOLD");
    };


    public HeartRateIntervalDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateIntervalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INTERVAL\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 1: maxValue
                "\"LIMINT_THRESHOLD\" INTEGER NOT NULL ," + // 2: limintThreshold
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 3: aerobicThreshold
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL );"); // 4: burnFatThreshold
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INTERVAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HeartRateInterval entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getMaxValue());
        stmt.bindLong(3, entity.getLimintThreshold());
        stmt.bindLong(4, entity.getAerobicThreshold());
        stmt.bindLong(5, entity.getBurnFatThreshold());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeartRateInterval readEntity(Cursor cursor, int offset) {
        HeartRateInterval entity = new HeartRateInterval( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // maxValue
            cursor.getInt(offset + 2), // limintThreshold
            cursor.getInt(offset + 3), // aerobicThreshold
            cursor.getInt(offset + 4) // burnFatThreshold
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeartRateInterval entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setMaxValue(cursor.getInt(offset + 1));
        entity.setLimintThreshold(cursor.getInt(offset + 2));
        entity.setAerobicThreshold(cursor.getInt(offset + 3));
        entity.setBurnFatThreshold(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HeartRateInterval entity, long rowId) {
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeartRateInterval entity) {
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
