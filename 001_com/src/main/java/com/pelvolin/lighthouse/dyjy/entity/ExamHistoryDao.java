/*
 * Maps ExamHistory objects to rows of the EXAM_HISTORY table through greenDAO's AbstractDao.
 * Properties, createTable, bindValues and readEntity all share one column order: id, userId,
 * startTime, content, millisUntilFinishedTime. Writes fill statement positions 1 to 5 from an
 * entity, reads fill an entity from cursor columns offset+0 to offset+4, and after an insert the
 * new row id is written back into the entity.
 */
package com.pelvolin.lighthouse.dyjy.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolin.lighthouse.dtdkt.http.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ExamHistoryDao extends AbstractDao<ExamHistory, Long> {

    public static final String TABLENAME = "EXAM_HISTORY";

    /**
     * Properties of entity ExamHistory.实体类的属性描述
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the column order in createTable and the offsets in
         * readEntity; only Id is the primary key, stored as "_id".
         */
        public final static Property Id                       = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId                   = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StartTime                = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property Content                  = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property MillisUntilFinishedTime = new Property(4, long.class, "millisUntilFinishedTime", false, "MILLIS_UNTIL_FINISHED_TIME");
    }


    public ExamHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it does nothing
        // when the table already exists. userId and content may be NULL; the three long columns
        // are NOT NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"CONTENT\" TEXT," + // 3: content
                "\"MILLIS_UNTIL_FINISHED_TIME\" INTEGER NOT NULL );"); // 4: millisUntilFinishedTime
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_HISTORY\"";
        db.execSQL(sql);
    }


    /**
     * Binds the entity values to a compiled SQL statement; null strings are left unbound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamHistory entity) {
        // Bind positions are ordinal plus one. Clearing first matters when the statement is
        // reused: a null userId or content is skipped, so without the clear it would keep the
        // previous row's value instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        final String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getStartTime());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getMillisUntilFinishedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        final String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getStartTime());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getMillisUntilFinishedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the five columns, at the given offset.
        return cursor.getLong(offset + 0);
    }


    @Override
    public ExamHistory readEntity(Cursor cursor, int offset) {
        ExamHistory entity = new ExamHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }


    @Override
    public void readEntity(Cursor cursor, ExamHistory entity, int offset) {
        // offset lets the five columns start anywhere in the cursor row; with offset 2, id comes
        // from column 2 and millisUntilFinishedTime from column 6. NULL text columns become null,
        // not "".
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMillisUntilFinishedTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamHistory entity, long rowId) {
        // Copies the SQLite row id into the entity so that it carries its key after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamHistory entity) {
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamHistory entity) {
        // Every call throws UnsupportedOperationException, so this cannot be used to test for a
        // key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
