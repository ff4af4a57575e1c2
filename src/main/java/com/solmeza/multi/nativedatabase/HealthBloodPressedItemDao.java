package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table HEALTH_BLOOD_PRESSED_ITEM.
*/
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BloodPressedDataItemId = new Property(0, long.class, "bloodPressedDataItemId", false, "BLOOD_PRESSED_DATA_ITEM_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Offset = new Property(2, int.class, "offset", false, "OFFSET");
        public final static Property Sys_blood = new Property(3, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Dias_blood = new Property(4, int.class, "dias_blood", false, "DIAS_BLOOD");
        public final static Property Is_app_save = new Property(5, Boolean.class, "is_app_save", false, "IS_APP_SAVE");
        public final static Property Date = new Property(6, Date.class, "date", false, "DATE");
    };


    public HealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"BLOOD_PRESSED_DATA_ITEM_ID\" INTEGER NOT NULL ," + // 0: bloodPressedDataItemId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"OFFSET\" INTEGER NOT NULL ," + // 2: offset
                "\"SYS_BLOOD\" INTEGER NOT NULL ," + // 3: sys_blood
                "\"DIAS_BLOOD\" INTEGER NOT NULL ," + // 4: dias_blood
                "\"IS_APP_SAVE\" INTEGER ," + // 5: is_app_save
                "\"DATE\" INTEGER NOT NULL );"); // 6: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBloodPressedDataItemId());
        stmt.bindLong(2, entity.getIsUpload() ? 1l: 0l);
        stmt.bindLong(3, entity.getOffset());
        stmt.bindLong(4, entity.getSys_blood());
        stmt.bindLong(5, entity.getDias_blood());

        Boolean is_app_save = entity.getIs_app_save();
        if (is_app_save != null) {
            stmt.bindLong(6, is_app_save ? 1l: 0l);
        }
        stmt.bindLong(7, entity.getDate().getTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        HealthBloodPressedItem entity = new HealthBloodPressedItem( //
            cursor.getLong(offset + 0), // bloodPressedDataItemId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getInt(offset + 2), // offset
            cursor.getInt(offset + 3), // sys_blood
            cursor.getInt(offset + 4), // dias_blood
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_app_save
            new java.util.Date(cursor.getLong(offset + 6)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        entity.setBloodPressedDataItemId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setOffset(cursor.getInt(offset + 2));
        entity.setSys_blood(cursor.getInt(offset + 3));
        entity.setDias_blood(cursor.getInt(offset + 4));
        entity.setIs_app_save(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDate(new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthBloodPressedItem entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
