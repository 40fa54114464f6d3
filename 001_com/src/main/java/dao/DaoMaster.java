/*
 * Ties seven generated DAOs to one schema version: createAllTables and dropAllTables run each
 * DAO's static table call, and the constructor registers the same seven classes so that every
 * session gets their configs. The open helpers choose which table method runs: OpenHelper creates
 * every table on a new file, and DevOpenHelper drops and recreates them when the version changes.
 * A new entity has to go into all three lists.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelvolin.lighthouse.dtdkt.http.entity.DaoSession;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailCommentDao;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;
import com.pelvolin.lighthouse.db.entity.ReaderSearchHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogueDao;
import com.pelvolin.lighthouse.reader.entity.ReaderHistoryDao;
import com.pelvolin.lighthouse.reader.entity.ReaderPageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the app's greenDAO database: creates and drops the tables of every registered DAO and
 * opens sessions. Schema version 11 is the one that added EXAM_HISTORY (see db.DatabaseHelper).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster and to both OpenHelper constructors; the Android open helper
     * compares it with the version stored in the database file and calls onUpgrade when this one
     * is higher, so table changes reach existing installs only after it is raised.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ExamHistoryDao.createTable(db, ifNotExists);
        NewsHistoryDao.createTable(db, ifNotExists);
        ReaderSearchHistoryDao.createTable(db, ifNotExists);
        ReaderHistoryDao.createTable(db, ifNotExists);
        ReaderPageDao.createTable(db, ifNotExists);
        ReaderCatalogueDao.createTable(db, ifNotExists);
        FriendCircleDetailCommentDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ExamHistoryDao.dropTable(db, ifExists);
        NewsHistoryDao.dropTable(db, ifExists);
        ReaderSearchHistoryDao.dropTable(db, ifExists);
        ReaderHistoryDao.dropTable(db, ifExists);
        ReaderPageDao.dropTable(db, ifExists);
        ReaderCatalogueDao.dropTable(db, ifExists);
        FriendCircleDetailCommentDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface so that both constructors
     * register through one path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession hands to DaoSession; a DAO left out
        // here has no config in sessions even if its table exists.
        registerDaoClass(ExamHistoryDao.class);
        registerDaoClass(NewsHistoryDao.class);
        registerDaoClass(ReaderSearchHistoryDao.class);
        registerDaoClass(ReaderHistoryDao.class);
        registerDaoClass(ReaderPageDao.class);
        registerDaoClass(ReaderCatalogueDao.class);
        registerDaoClass(FriendCircleDetailCommentDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row id twice gives back the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema when the database is first made. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is enough here because onCreate runs only for a new file with no
            // tables.
            createAllTables(db, false);
        }
    }

    /** On upgrade drops all tables and builds them again: stored rows are lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so that a table absent from the old schema does not make the drop
            // fail; the later create with false then works because every table is gone.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
