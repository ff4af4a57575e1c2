/*
 * Maps Userinfos objects to the USERINFOS SQLite table through AbstractDao. createTable and
 * dropTable manage the schema. bindValues writes an entity's ten fields into a statement, and the
 * two readEntity methods build a new entity or refill an existing one from a cursor row. All of
 * these use one column order, which the Properties ordinals 0 to 9 also follow, so adding or
 * moving a column means changing each of them together. The key type is Void and no column is a
 * primary key, so every key method returns null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USERINFOS.
*/
public class UserinfosDao extends AbstractDao<Userinfos, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "USERINFOS";

    /**
     * Properties of entity Userinfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 equal each column's position in CREATE TABLE and its cursor index
         * relative to offset; the false argument marks none of these columns as a primary key.
         */
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Height = new Property(2, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(3, int.class, "weight", false, "WEIGHT");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(7, int.class, "day", false, "DAY");
        public final static Property SportData = new Property(8, int.class, "sportData", false, "SPORT_DATA");
        public final static Property SleepData = new Property(9, int.class, "sleepData", false, "SLEEP_DATA");
    };


    public UserinfosDao(DaoConfig config) {
        super(config);
    }
    
    public UserinfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true a repeat call leaves the existing table alone; with false a second
        // call makes SQLite reject the existing table and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USERINFOS\" (" + //
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT NOT NULL ," + // 1: userName
                "\"HEIGHT\" INTEGER NOT NULL ," + // 2: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 3: weight
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: month
                "\"DAY\" INTEGER NOT NULL ," + // 7: day
                "\"SPORT_DATA\" INTEGER NOT NULL ," + // 8: sportData
                "\"SLEEP_DATA\" INTEGER NOT NULL );"); // 9: sleepData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes dropping a table that is not there an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERINFOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Userinfos entity) {
        // Wipes values left from any earlier use of this statement before all ten slots are
        // rebound in column order.
        stmt.clearBindings();
        // SQLiteStatement slots are 1-based, so slot n+1 carries Property ordinal n; int values
        // widen to long for bindLong.
        stmt.bindLong(1, entity.getUserId());
        // USER_NAME is declared NOT NULL, so the name is expected to be set before an insert.
        stmt.bindString(2, entity.getUserName());
        stmt.bindLong(3, entity.getHeight());
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getGender());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getDay());
        stmt.bindLong(9, entity.getSportData());
        stmt.bindLong(10, entity.getSleepData());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Userinfos readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+9 in schema order; with offset 0 USER_ID is column 0,
        // and with offset 10 the same fields come from cursor columns 10 to 19.
        Userinfos entity = new Userinfos( //
            cursor.getInt(offset + 0), // userId
            cursor.getString(offset + 1), // userName
            cursor.getInt(offset + 2), // height
            cursor.getInt(offset + 3), // weight
            cursor.getInt(offset + 4), // gender
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6), // month
            cursor.getInt(offset + 7), // day
            cursor.getInt(offset + 8), // sportData
            cursor.getInt(offset + 9) // sleepData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Userinfos entity, int offset) {
        // Fills an existing entity in place instead of allocating one; its offsets must stay
        // identical to the constructing readEntity above.
        entity.setUserId(cursor.getInt(offset + 0));
        entity.setUserName(cursor.getString(offset + 1));
        entity.setHeight(cursor.getInt(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setDay(cursor.getInt(offset + 7));
        entity.setSportData(cursor.getInt(offset + 8));
        entity.setSleepData(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Userinfos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Userinfos entity) {
        // Null for every entity, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
