/*
 * Builds and evolves the app's SQLite schema through greenDAO. createAllTables and dropAllTables
 * run each DAO's static table method. OpenHelper passes SCHEMA_VERSION to SQLiteOpenHelper, so
 * Android calls onCreate for a new database and onUpgrade for an older one, and DevOpenHelper's
 * onUpgrade replays doSql once per version step. The constructor registers the same DAO classes
 * the table lists cover, and both newSession methods hand the resulting config map to DaoSession.
 */
package com.solmeza.multi.nativedatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solmeza.multi.util.DebugLog;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases. doSql then
     * needs a case for each new step that changes the schema; for example, going to 6 would need a
     * case 5.
     */
    public static final int SCHEMA_VERSION = 5;
    /**
     * Static helper that only doSql steps 3 and 4 use, to add whole tables by DAO class.
     */
    private static final DBMigHelper helper = new DBMigHelper();

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // A table added only here exists on new installs but never reaches upgraded databases,
        // because upgrades run doSql rather than this method. Each DAO here is also listed in
        // dropAllTables and in the constructor.
        AlarmNotifyDao.createTable(db, ifNotExists);
        LongSitDao.createTable(db, ifNotExists);
        UserinfosDao.createTable(db, ifNotExists);
        BasicInfosDao.createTable(db, ifNotExists);
        UserDeivceDao.createTable(db, ifNotExists);
        AntilostInfosDao.createTable(db, ifNotExists);
        UnitsDao.createTable(db, ifNotExists);
        RealTimeHealthDataDao.createTable(db, ifNotExists);
        UpHandGestrueDao.createTable(db, ifNotExists);
        HealthSportDao.createTable(db, ifNotExists);
        HealthSportItemDao.createTable(db, ifNotExists);

        healthSleepDao.createTable(db, ifNotExists);
        healthSleepItemDao.createTable(db, ifNotExists);

        HealthHeartRateDao.createTable(db, ifNotExists);
        HealthHeartRateItemDao.createTable(db, ifNotExists);

        FindPhoneOnOffDao.createTable(db, ifNotExists);
        FunctionInfosDao.createTable(db, ifNotExists);
        NoticeOnOffDao.createTable(db, ifNotExists);
        DisplayModeDao.createTable(db, ifNotExists);
        DoNotDisturbDao.createTable(db, ifNotExists);
        MusicOnoffDao.createTable(db, ifNotExists);
        HeartRateIntervalDao.createTable(db, ifNotExists);
        HeartRateModeDao.createTable(db, ifNotExists);
        HandParamDao.createTable(db, ifNotExists);
        ActivityDataDao.createTable(db, ifNotExists);


        HealthBloodPressedDao.createTable(db, ifNotExists);
        HealthBloodPressedItemDao.createTable(db, ifNotExists);
        HealthBloodPressedItemAvgDao.createTable(db, ifNotExists);


        FitnessDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops the same tables. With ifExists false, a missing table makes execSQL throw and
        // stops the remaining drops.
        AlarmNotifyDao.dropTable(db, ifExists);
        LongSitDao.dropTable(db, ifExists);
        UserinfosDao.dropTable(db, ifExists);
        BasicInfosDao.dropTable(db, ifExists);
        UserDeivceDao.dropTable(db, ifExists);
        AntilostInfosDao.dropTable(db, ifExists);
        UnitsDao.dropTable(db, ifExists);
        RealTimeHealthDataDao.dropTable(db, ifExists);
        UpHandGestrueDao.dropTable(db, ifExists);
        HealthSportDao.dropTable(db, ifExists);
        HealthSportItemDao.dropTable(db, ifExists);

        healthSleepDao.dropTable(db, ifExists);
        healthSleepItemDao.dropTable(db, ifExists);

        HealthHeartRateDao.dropTable(db, ifExists);
        HealthHeartRateItemDao.dropTable(db, ifExists);

        FindPhoneOnOffDao.dropTable(db, ifExists);
        FunctionInfosDao.dropTable(db, ifExists);
        NoticeOnOffDao.dropTable(db, ifExists);
        DisplayModeDao.dropTable(db, ifExists);
        DoNotDisturbDao.dropTable(db, ifExists);
        MusicOnoffDao.dropTable(db, ifExists);

        HeartRateIntervalDao.dropTable(db, ifExists);

        HeartRateModeDao.dropTable(db, ifExists);
        HandParamDao.dropTable(db, ifExists);
        ActivityDataDao.dropTable(db, ifExists);


        HealthBloodPressedDao.dropTable(db, ifExists);
        HealthBloodPressedItemDao.dropTable(db, ifExists);
        HealthBloodPressedItemAvgDao.dropTable(db, ifExists);
        FitnessDataDao.dropTable(db, ifExists);
    }

    /**
     * Its onUpgrade keeps existing tables and migrates them step by step through doSql; it never
     * calls dropAllTables.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DebugLog.d("oldVersion===" + oldVersion + "," + "newVersion===" + newVersion);
            // Applies each step from oldVersion to newVersion - 1 in order. For example, going
            // from 2 to 5 runs doSql(2), doSql(3) and doSql(4): rebuild NOTICE_ON_OFF, add the
            // blood pressure tables, then add the fitness table.
            if (newVersion > 1) {
                for (int version = oldVersion; version < newVersion; version++) {// 根据版本 执行数据库更新语句
                    doSql(version, db);
                }
            }

        }
    }

    /**
     * Each case moves the schema from version N to N + 1, so a case may assume every earlier case
     * has already run. A version with no case, such as 0 or 5, changes nothing.
     */
    public static void doSql(int version, SQLiteDatabase db) {


        switch (version) {
            case 1:
                DebugLog.d("doSql=" + version);
                // There is no IF NOT EXISTS, so this step fails if ACTIVITY_DATA already exists.
                db.execSQL("CREATE TABLE \"ACTIVITY_DATA\" (\"D_ID\" INTEGER NOT NULL ," + // 0: deivceId
                        "\"DATE\" INTEGER NOT NULL ," + // 1: date
                        "\"ACTIVITY_DATA\" TEXT);");
                break;
            case 2:
                DebugLog.d("doSql=" + version);
                // The old table is renamed first so the new NOTICE_ON_OFF can take its name. Its
                // rows are copied across, and only then is the renamed table dropped; running
                // these steps in another order would lose the rows.
                db.execSQL("ALTER TABLE NOTICE_ON_OFF RENAME TO T_NOTICE_ON_OFF");
                db.execSQL("CREATE TABLE \"NOTICE_ON_OFF\" (\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," +
                        "\"CALLON_OFF\" INTEGER NOT NULL ," +
                        "\"MSGON_OFF\" INTEGER NOT NULL ," +
                        "\"EMAILON_OFF\" INTEGER NOT NULL ," +
                        "\"WXON_OFF\" INTEGER NOT NULL ," +
                        "\"QQON_OFF\" INTEGER NOT NULL ," +
                        "\"WEIBOON_OFF\" INTEGER NOT NULL ," +
                        "\"FACEBOOKON_OFF\" INTEGER NOT NULL ," +
                        "\"TWITTERON_OFF\" INTEGER NOT NULL ," +
                        "\"WHATSAPPON_OFF\" INTEGER NOT NULL ," +
                        "\"MESSENGERON_OFF\" INTEGER NOT NULL ," +
                        "\"INSTAGRAMON_OFF\" INTEGER NOT NULL ," +
                        "\"LINKEDINON_OFF\" INTEGER NOT NULL ," +
                        "\"CALENDARON_OFF\" INTEGER NOT NULL );");
                // Every column except CALENDARON_OFF is copied from the old table. CALENDARON_OFF
                // is NOT NULL and gets the same constant in every copied row.
                db.execSQL("insert into NOTICE_ON_OFF(D_ID, CALLON_OFF, MSGON_OFF, EMAILON_OFF, WXON_OFF, QQON_OFF, WEIBOON_OFF, FACEBOOKON_OFF, TWITTERON_OFF, WHATSAPPON_OFF, MESSENGERON_OFF, INSTAGRAMON_OFF, LINKEDINON_OFF, CALENDARON_OFF) select D_ID, CALLON_OFF, MSGON_OFF, EMAILON_OFF, WXON_OFF, QQON_OFF, WEIBOON_OFF, FACEBOOKON_OFF, TWITTERON_OFF, WHATSAPPON_OFF, MESSENGERON_OFF, INSTAGRAMON_OFF, LINKEDINON_OFF, \"false\" from T_NOTICE_ON_OFF");
                db.execSQL("DROP TABLE T_NOTICE_ON_OFF");
                break;
            case 3:
                helper.onAddTable(db, HealthBloodPressedDao.class);
                helper.onAddTable(db, HealthBloodPressedItemDao.class);
                helper.onAddTable(db, HealthBloodPressedItemAvgDao.class);

                break;
            case 4:
                helper.onAddTable(db, FitnessDataDao.class);

                break;
        }

    }

    /**
     * onCreate calls createAllTables with ifNotExists false, and SQLiteOpenHelper runs it only for
     * a database whose stored version is 0. Upgrades are left to subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Each registerDaoClass call adds that DAO's config to daoConfigMap, which every session built
     * below uses.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlarmNotifyDao.class);
        registerDaoClass(LongSitDao.class);
        registerDaoClass(UserinfosDao.class);
        registerDaoClass(BasicInfosDao.class);
        registerDaoClass(UserDeivceDao.class);
        registerDaoClass(AntilostInfosDao.class);
        registerDaoClass(UnitsDao.class);
        registerDaoClass(RealTimeHealthDataDao.class);
        registerDaoClass(UpHandGestrueDao.class);
        registerDaoClass(HealthSportDao.class);
        registerDaoClass(HealthSportItemDao.class);

        registerDaoClass(healthSleepDao.class);
        registerDaoClass(healthSleepItemDao.class);

        registerDaoClass(HealthHeartRateDao.class);
        registerDaoClass(HealthHeartRateItemDao.class);

        registerDaoClass(FindPhoneOnOffDao.class);
        registerDaoClass(FunctionInfosDao.class);
        registerDaoClass(NoticeOnOffDao.class);
        registerDaoClass(DisplayModeDao.class);
        registerDaoClass(DoNotDisturbDao.class);
        registerDaoClass(MusicOnoffDao.class);
        registerDaoClass(HeartRateIntervalDao.class);

        registerDaoClass(HeartRateModeDao.class);
        registerDaoClass(HandParamDao.class);

        registerDaoClass(ActivityDataDao.class);

        registerDaoClass(HealthBloodPressedDao.class);
        registerDaoClass(HealthBloodPressedItemDao.class);
        registerDaoClass(HealthBloodPressedItemAvgDao.class);

        registerDaoClass(FitnessDataDao.class);

    }
    
    @Override
    public DaoSession newSession() {
        // Uses a session-scoped identity map, so within one session, loading the same key returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
