package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table HEALTH_BLOOD_PRESSED_ITEM_AVG.
*/
public class HealthBloodPressedItemAvgDao extends AbstractDao<HealthBloodPressedItemAvg, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM_AVG";

    /**
     * Properties of entity HealthBloodPressedItemAvg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Dias_blood = new Property(1, int.class, "dias_blood", false, "DIAS_BLOOD");
        public final static Property Sys_blood = new Property(2, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Date = new Property(3, Date.class, "date", false, "DATE");
    };


    public HealthBloodPressedItemAvgDao(DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedItemAvgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DIAS_BLOOD\" INTEGER NOT NULL ," + // 1: dias_blood
                "\"SYS_BLOOD\" INTEGER NOT NULL ," + // 2: sys_blood
                "\"DATE\" INTEGER NOT NULL );"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItemAvg entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getDias_blood());
        stmt.bindLong(3, entity.getSys_blood());
        stmt.bindLong(4, entity.getDate().getTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthBloodPressedItemAvg readEntity(Cursor cursor, int offset) {
        HealthBloodPressedItemAvg entity = new HealthBloodPressedItemAvg( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // dias_blood
            cursor.getInt(offset + 2), // sys_blood
            new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItemAvg entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDias_blood(cursor.getInt(offset + 1));
        entity.setSys_blood(cursor.getInt(offset + 2));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItemAvg entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthBloodPressedItemAvg entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
