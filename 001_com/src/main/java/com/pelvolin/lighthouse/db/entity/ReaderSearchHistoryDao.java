/*
 * Maps ReaderSearchHistory records to the READER_SEARCH_HISTORY SQLite table through greenDAO,
 * with the string key as primary key and a long timestamp. createTable and dropTable manage the
 * schema. The bindValues pair write an entity into a statement, and readKey and readEntity rebuild
 * one from a cursor row. Column positions must stay aligned across all of them: key is bind index
 * 1, cursor offset+0 and Property ordinal 0, and timestamp is index 2, offset+1 and ordinal 1.
 */
package com.pelvolin.lighthouse.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelvolin.lighthouse.dtdkt.http.entity.DaoSession;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;

/**
 * 阅读中心搜索历史记录
 */

public class ReaderSearchHistoryDao extends AbstractDao<ReaderSearchHistory, String> {

    public static final String TABLENAME = "READER_SEARCH_HISTORY";

    public ReaderSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the clause turns creating an existing table into a no-op instead
        // of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_SEARCH_HISTORY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is likewise not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderSearchHistory entity) {
        // Clearing first keeps a value from an earlier use of this statement out of slot 1 when
        // the key is null. That slot then stays NULL, which the NOT NULL primary key column
        // rejects.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement, so
     * both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderSearchHistory entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ReaderSearchHistory readEntity(Cursor cursor, int offset) {
        ReaderSearchHistory entity = new ReaderSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReaderSearchHistory entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
    }

    /**
     * The key is the string the entity already carries, not the SQLite row id, so the row id
     * passed in is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(ReaderSearchHistory entity, long offset) {
        return entity.getKey();
    }

    @Override
    public String getKey(ReaderSearchHistory entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReaderSearchHistory entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
    }
}
