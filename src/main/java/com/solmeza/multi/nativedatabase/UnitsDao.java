/*
 * Maps Units objects to and from the UNITS SQLite table for greenDAO's AbstractDao, as eight
 * integer columns keyed by D_ID. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets follow one sequence, so a column change must be made in all four
 * places. strideRun and strideGPSCal have no column and are lost on a save and reload. The two
 * readEntity forms differ. The constructor form stores TIME_MODE as read, while the setter form
 * passes it through Units.setTimeMode, which can replace it.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UNITS".
 */
public class UnitsDao extends AbstractDao<Units, Long> {

    public static final String TABLENAME = "UNITS";

    /**
     * Properties of entity Units.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary-key property, and ordinal 0 is the offset that readKey
         * reads.
         */
        public final static Property DId = new Property(0, long.class, "dId", true,
                "D_ID");
        public final static Property Dist = new Property(1, int.class, "dist", false,
                "DIST");
        public final static Property Mode = new Property(2, int.class, "mode", false,
                "MODE");
        public final static Property Weight = new Property(3, int.class, "weight", false,
                "WEIGHT");
        public final static Property Temp = new Property(4, int.class, "temp", false,
                "TEMP");
        public final static Property Stride = new Property(5, int.class, "stride", false,
                "STRIDE");
        public final static Property Language = new Property(6, int.class, "language",
                false, "LANGUAGE");
        public final static Property TimeMode = new Property(7, int.class, "timeMode",
                false, "TIME_MODE");
    };

    public UnitsDao(DaoConfig config) {
        super(config);
    }

    public UnitsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creation can run against an existing table without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // D_ID as INTEGER PRIMARY KEY is SQLite's rowid, and NOT NULL on every column matches the
        // primitive entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"UNITS\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"DIST\" INTEGER NOT NULL ," + // 1: dist
                "\"MODE\" INTEGER NOT NULL ," + // 2: mode
                "\"WEIGHT\" INTEGER NOT NULL ," + // 3: weight
                "\"TEMP\" INTEGER NOT NULL ," + // 4: temp
                "\"STRIDE\" INTEGER NOT NULL ," + // 5: stride
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 6: language
                "\"TIME_MODE\" INTEGER NOT NULL );"); // 7: timeMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNITS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Units entity) {
        // Clears values left from a previous entity on the reused statement.
        stmt.clearBindings();
        // Bind index is ordinal + 1. For example, TIME_MODE has ordinal 7 and binds at 8.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getDist());
        stmt.bindLong(3, entity.getMode());
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getTemp());
        stmt.bindLong(6, entity.getStride());
        stmt.bindLong(7, entity.getLanguage());
        stmt.bindLong(8, entity.getTimeMode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Units readEntity(Cursor cursor, int offset) {
        // The all-fields constructor skips the language-based defaults and the time-mode fallback,
        // so a stored TIME_MODE of 0 comes back as 0.
        Units entity = new Units( //
                cursor.getLong(offset + 0), // dId
                cursor.getInt(offset + 1), // dist
                cursor.getInt(offset + 2), // mode
                cursor.getInt(offset + 3), // weight
                cursor.getInt(offset + 4), // temp
                cursor.getInt(offset + 5), // stride
                cursor.getInt(offset + 6), // language
                cursor.getInt(offset + 7) // timeMode
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Units entity, int offset) {
        // Overwrites an existing instance in place, with the same offsets as the constructor form.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDist(cursor.getInt(offset + 1));
        // setMode only stores mode, so the dist, weight and temp just read are not overwritten by
        // setModes defaults.
        entity.setMode(cursor.getInt(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setTemp(cursor.getInt(offset + 4));
        entity.setStride(cursor.getInt(offset + 5));
        entity.setLanguage(cursor.getInt(offset + 6));
        // setTimeMode swaps any stored value other than 1 or 2 for the phone's current clock
        // format, so this path can load a different value than the constructor path.
        entity.setTimeMode(cursor.getInt(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Units entity, long rowId) {
        // The rowid returned by the insert becomes dId. A rowId of 3 sets dId to 3.
        entity.setDId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Units entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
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
