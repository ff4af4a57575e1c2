/*
 * Maps UpHandGestrue objects to and from the UP_HAND_GESTRUE SQLite table for greenDAO's
 * AbstractDao, as three columns keyed by D_ID. SQLite has no boolean type, so onOff is written as
 * 1 or 0 and read back as nonzero or zero. The Properties ordinals, the column order, the bind
 * indexes and the cursor offsets follow one sequence that must stay aligned.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UP_HAND_GESTRUE".
 */
public class UpHandGestrueDao extends AbstractDao<UpHandGestrue, Long> {

    public static final String TABLENAME = "UP_HAND_GESTRUE";

    /**
     * Properties of entity UpHandGestrue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary-key property, and ordinal 0 is the offset that readKey
         * reads.
         */
        public final static Property DId = new Property(0, long.class, "dId", true,
                "D_ID");
        public final static Property OnOff = new Property(1, boolean.class, "onOff",
                false, "ON_OFF");
        public final static Property ShowSecond = new Property(2, int.class,
                "showSecond", false, "SHOW_SECOND");
    };

    public UpHandGestrueDao(DaoConfig config) {
        super(config);
    }

    public UpHandGestrueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creation can repeat against an existing table without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ON_OFF is an INTEGER column holding 1 or 0. D_ID as INTEGER PRIMARY KEY is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"UP_HAND_GESTRUE\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"ON_OFF\" INTEGER NOT NULL ," + // 1: onOff
                "\"SHOW_SECOND\" INTEGER NOT NULL );"); // 2: showSecond
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
                + "\"UP_HAND_GESTRUE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UpHandGestrue entity) {
        // Clears values left from a previous entity on the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        // Converts the flag to 1 for true and 0 for false, because statements bind only numbers,
        // text or blobs here.
        stmt.bindLong(2, entity.getOnOff() ? 1l : 0l);
        stmt.bindLong(3, entity.getShowSecond());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UpHandGestrue readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort and compared to 0, so any nonzero stored value, not just
        // 1, loads as true.
        UpHandGestrue entity = new UpHandGestrue( //
                cursor.getLong(offset + 0), // dId
                cursor.getShort(offset + 1) != 0, // onOff
                cursor.getInt(offset + 2) // showSecond
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpHandGestrue entity, int offset) {
        // Fills an existing instance in place, using the same offsets and the same nonzero test as
        // the constructor form.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setOnOff(cursor.getShort(offset + 1) != 0);
        entity.setShowSecond(cursor.getInt(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UpHandGestrue entity, long rowId) {
        // The insert's rowid becomes the key. A rowId of 2 sets dId to 2.
        entity.setDId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UpHandGestrue entity) {
        // A null entity yields a null key rather than throwing.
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
