/*
 * Maps LongSit objects to the LONG_SIT table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * the two readEntity methods rebuild or refill one from a cursor row. All seven columns are
 * INTEGER NOT NULL. A column's position in the CREATE statement, its Property ordinal and its
 * cursor offset all agree, and its bind index is one higher. The key type is Void and no column is
 * flagged as primary key, so every key method returns null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class LongSitDao extends AbstractDao<LongSit, Void> {

    public static final String TABLENAME = "LONG_SIT";

    /**
     * Properties of entity LongSit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 here must stay in step with the column order in createTable and with the
         * offsets used in readEntity; adding a column means updating all three.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property StartHour = new Property(1, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(2, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(3, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(4, int.class, "endMinute", false, "END_MINUTE");
        public final static Property Interval = new Property(5, int.class, "interval", false, "INTERVAL");
        public final static Property Repetitions = new Property(6, int.class, "repetitions", false, "REPETITIONS");
    }


    public LongSitDao(DaoConfig config) {
        super(config);
    }
    
    public LongSitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "LONG_SIT" (...), so
        // calling it on a database that already has the table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LONG_SIT\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"START_HOUR\" INTEGER NOT NULL ," + // 1: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 2: startMinute
                "\"END_HOUR\" INTEGER NOT NULL ," + // 3: endHour
                "\"END_MINUTE\" INTEGER NOT NULL ," + // 4: endMinute
                "\"INTERVAL\" INTEGER NOT NULL ," + // 5: interval
                "\"REPETITIONS\" INTEGER NOT NULL );"); // 6: repetitions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LONG_SIT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LongSit entity) {
        // Bindings are cleared first so no value from an earlier entity stays on a reused
        // statement; index n + 1 receives the value for ordinal n, e.g. repetitions (ordinal 6) at
        // index 7.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getStartHour());
        stmt.bindLong(3, entity.getStartMinute());
        stmt.bindLong(4, entity.getEndHour());
        stmt.bindLong(5, entity.getEndMinute());
        stmt.bindLong(6, entity.getInterval());
        stmt.bindLong(7, entity.getRepetitions());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is the only key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LongSit readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 0 dId is column 0
        // and repetitions is column 6.
        LongSit entity = new LongSit( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // startHour
            cursor.getInt(offset + 2), // startMinute
            cursor.getInt(offset + 3), // endHour
            cursor.getInt(offset + 4), // endMinute
            cursor.getInt(offset + 5), // interval
            cursor.getInt(offset + 6) // repetitions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LongSit entity, int offset) {
        // Refills an existing object field by field, using the same offsets as the constructor
        // version above.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setStartHour(cursor.getInt(offset + 1));
        entity.setStartMinute(cursor.getInt(offset + 2));
        entity.setEndHour(cursor.getInt(offset + 3));
        entity.setEndMinute(cursor.getInt(offset + 4));
        entity.setInterval(cursor.getInt(offset + 5));
        entity.setRepetitions(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LongSit entity, long rowId) {
        // The insert's row id is not stored anywhere because LongSit has no key field.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LongSit entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
