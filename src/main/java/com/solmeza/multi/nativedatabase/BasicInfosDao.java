/*
 * Maps BasicInfos objects to the BASIC_INFOS SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an object into a prepared statement, and the readKey and
 * readEntity methods rebuild objects from cursor rows. Column index, Properties ordinal and
 * statement position follow one fixed order, with positions one higher because statement binding
 * starts at 1. AbstractDao's insert, update and load calls run these hooks, and
 * updateKeyAfterInsert copies the new row id back into the object.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BASIC_INFOS".
*/
public class BasicInfosDao extends AbstractDao<BasicInfos, Long> {

    public static final String TABLENAME = "BASIC_INFOS";

    /**
     * Properties of entity BasicInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 equal the cursor offsets in readEntity. For example, Mode has ordinal
         * 7, is read at offset + 7 and is bound at position 8. Only DId is flagged as the primary
         * key.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property DeivceId = new Property(1, int.class, "deivceId", false, "DEIVCE_ID");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property BasicName = new Property(3, String.class, "basicName", false, "BASIC_NAME");
        public final static Property SysTime = new Property(4, long.class, "sysTime", false, "SYS_TIME");
        public final static Property FirmwareVersion = new Property(5, int.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property BattStatus = new Property(6, int.class, "battStatus", false, "BATT_STATUS");
        public final static Property Mode = new Property(7, int.class, "mode", false, "MODE");
        public final static Property PairFlag = new Property(8, int.class, "pairFlag", false, "PAIR_FLAG");
        public final static Property Reboot = new Property(9, int.class, "reboot", false, "REBOOT");
        public final static Property Energe = new Property(10, int.class, "energe", false, "ENERGE");
    };


    public BasicInfosDao(DaoConfig config) {
        super(config);
    }
    
    public BasicInfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a plain CREATE TABLE is issued, and SQLite rejects it if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // D_ID is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id. BASIC_NAME
        // is the only column that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASIC_INFOS\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"DEIVCE_ID\" INTEGER NOT NULL ," + // 1: deivceId
                "\"MAC_ADDRESS\" TEXT NOT NULL ," + // 2: macAddress
                "\"BASIC_NAME\" TEXT," + // 3: basicName
                "\"SYS_TIME\" INTEGER NOT NULL ," + // 4: sysTime
                "\"FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 5: firmwareVersion
                "\"BATT_STATUS\" INTEGER NOT NULL ," + // 6: battStatus
                "\"MODE\" INTEGER NOT NULL ," + // 7: mode
                "\"PAIR_FLAG\" INTEGER NOT NULL ," + // 8: pairFlag
                "\"REBOOT\" INTEGER NOT NULL ," + // 9: reboot
                "\"ENERGE\" INTEGER NOT NULL );"); // 10: energe
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASIC_INFOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BasicInfos entity) {
        // The statement is reused across calls. Without clearing, a null basicName would keep the
        // previous entity's name at position 4 instead of writing NULL.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getDeivceId());
        // Android's bindString throws on a null value, so macAddress must be non-null, which also
        // matches the NOT NULL column.
        stmt.bindString(3, entity.getMacAddress());
 
        // A slot left unbound after clearBindings is written as NULL, and that is how a null name
        // reaches BASIC_NAME.
        String basicName = entity.getBasicName();
        if (basicName != null) {
            stmt.bindString(4, basicName);
        }
        stmt.bindLong(5, entity.getSysTime());
        stmt.bindLong(6, entity.getFirmwareVersion());
        stmt.bindLong(7, entity.getBattStatus());
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getPairFlag());
        stmt.bindLong(10, entity.getReboot());
        stmt.bindLong(11, entity.getEnerge());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public BasicInfos readEntity(Cursor cursor, int offset) {
        // Only offset + 3 is checked for NULL because it is the one nullable column. The getInt
        // calls narrow the stored INTEGER values to the int fields.
        BasicInfos entity = new BasicInfos( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // deivceId
            cursor.getString(offset + 2), // macAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // basicName
            cursor.getLong(offset + 4), // sysTime
            cursor.getInt(offset + 5), // firmwareVersion
            cursor.getInt(offset + 6), // battStatus
            cursor.getInt(offset + 7), // mode
            cursor.getInt(offset + 8), // pairFlag
            cursor.getInt(offset + 9), // reboot
            cursor.getInt(offset + 10) // energe
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BasicInfos entity, int offset) {
        // Uses the same column mapping as the constructing readEntity, but fills an existing
        // object in place.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDeivceId(cursor.getInt(offset + 1));
        entity.setMacAddress(cursor.getString(offset + 2));
        entity.setBasicName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSysTime(cursor.getLong(offset + 4));
        entity.setFirmwareVersion(cursor.getInt(offset + 5));
        entity.setBattStatus(cursor.getInt(offset + 6));
        entity.setMode(cursor.getInt(offset + 7));
        entity.setPairFlag(cursor.getInt(offset + 8));
        entity.setReboot(cursor.getInt(offset + 9));
        entity.setEnerge(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BasicInfos entity, long rowId) {
        // D_ID aliases the row id, so the row id returned by the insert is the stored key, and
        // after this call the object matches its row.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BasicInfos entity) {
        // A non-null entity always yields a boxed key, possibly 0, because dId is a primitive.
        // Only a null entity gives null.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that BasicInfos objects may be changed and written back
        // with update.
        return true;
    }
    
}
