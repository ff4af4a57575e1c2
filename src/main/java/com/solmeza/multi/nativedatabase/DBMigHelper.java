package com.solmeza.multi.nativedatabase;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

/**
 * 数据库升级：新版本增加的表
 */
public class DBMigHelper {

    /**
     * 调用DAO的静态方法createTable(SQLiteDatabase, boolean)建表
     */
    public void onAddTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new DaoException("Could not create table of " + daoClass.getSimpleName(), e);
        }
    }
}
