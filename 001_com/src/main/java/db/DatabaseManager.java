/*
 * Lazily builds one shared greenDAO stack held in static fields. The helper opens the database
 * named "default" with the application context from Utils, the master wraps its writable database,
 * and a single session plus a Holder around it are made on first request. Each getter fills its
 * field once and returns that same instance afterwards.
 */
package db;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import common.Holder;
import dao.DaoMaster;
import dao.DaoSession;

public class DatabaseManager {

    private static Holder<DaoSession> sessionHolder;
    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static DatabaseHelper helper;


    public static Holder<DaoSession> getSessionHolder() {
        if (sessionHolder == null) {
            sessionHolder = new Holder<>(getDaoSession());
        }
        return sessionHolder;
    }

    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // getWritableDatabase opens the database file and runs DatabaseHelper.onUpgrade when
            // the stored schema version is older.
            daoMaster = new DaoMaster(openHelper(Utils.getApp(), "default").getWritableDatabase());
        }
        return daoMaster;
    }

    private static DatabaseHelper openHelper(Context context, String name) {
        if (helper == null) {
            helper = new DatabaseHelper(context, name, null);
        }
        return helper;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DatabaseManager.getDaoMaster().newSession();
        }
        return daoSession;
    }


}
