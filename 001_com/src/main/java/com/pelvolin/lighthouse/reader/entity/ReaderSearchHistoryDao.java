/*
 * Stores search-history entries as rows of a two-column table through greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads copy an entity's key and timestamp into a
 * prepared statement, and readKey and the readEntity overloads copy a cursor row back. Column
 * positions tie these steps together: ordinal 0 and cursor offset+0 are KEY, bound as parameter 1,
 * and ordinal 1 and offset+1 are TIMESTAMP, bound as parameter 2. A row is identified by its text
 * key, not by a SQLite row id.
 */
package com.pelvolin.lighthouse.reader.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolin.lighthouse.dtdkt.http.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ReaderSearchHistory to the READER_SEARCH_HISTORY table, keyed by the String KEY column rather
 * than a SQLite row id.
 */
public class ReaderSearchHistoryDao extends AbstractDao<ReaderSearchHistory, String>{
    public static final String TABLENAME = "READER_SEARCH_HISTORY";

    /**
     * Column descriptors in table order. The fourth argument marks KEY as the primary key, and the
     * ordinals must match the cursor offsets used in readEntity.
     */
    public static class Properties {
        public final static Property keyProperty = new Property(0, String.class, "key", true, "KEY");
        public final static Property timestampProperty = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
    }

    public ReaderSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_SEARCH_HISTORY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 1: timestamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderSearchHistory entity) {
        // A statement is reused for many entities, so old bindings are cleared first. A null key
        // then leaves parameter 1 as NULL, which the NOT NULL primary key rejects.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    public boolean hasKey(ReaderSearchHistory entity) {
        return entity.getKey() != null;
    }

    /* (non-Javadoc)
     * @see org.greenrobot.greendao.AbstractDao#readKey(Cursor, int)
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /* (non-Javadoc)
     * @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor cursor, int offset)
     */
    @Override
    public ReaderSearchHistory readEntity(Cursor cursor, int offset) {
        ReaderSearchHistory entity = new ReaderSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /* (non-Javadoc)
     * @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor cursor, T entity, int offset)
     */
    @Override
    public void readEntity(Cursor cursor, ReaderSearchHistory entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // TIMESTAMP is NOT NULL in the schema and the field is a primitive long, so it is read
        // without a null check.
        entity.setTimestamp(cursor.getLong(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ReaderSearchHistory entity, long rowId) {
        // The row id from SQLite is ignored because the key is caller-supplied text that is
        // already set before the insert.
        return entity.getKey();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ReaderSearchHistory entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderSearchHistory entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTimestamp());
    }
}
