package com.pelvolin.lighthouse.common.db;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.dtdkt.http.entity.DaoSession;

import dao.DaoMaster;

/**
 * Holds the app's one database (opened lazily with the application context) and its session,
 * and hands out the DaoHelper that screens use to store and query entities.
 */
public class DaoManager {
    private static final String DB_NAME = "lighthouse.db";

    private static DaoMaster.DevOpenHelper openHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static DaoHelper daoHelper;

    public static synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            if (openHelper == null) {
                openHelper = new DaoMaster.DevOpenHelper(Utils.getApp(), DB_NAME, null);
            }
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    public static synchronized DaoHelper getDaoHelper() {
        if (daoHelper == null) {
            daoHelper = new DaoHelper(getDaoSession());
        }
        return daoHelper;
    }

    /** Closes the database; the next call opens it again. */
    public static synchronized void close() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        daoHelper = null;
        daoMaster = null;
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }
}
