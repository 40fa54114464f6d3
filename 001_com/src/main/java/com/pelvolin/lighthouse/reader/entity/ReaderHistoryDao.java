/*
 * greenDAO data access object for ReaderHistory records in a twelve-column table. The key is a
 * primitive long stored in "_id", which is declared INTEGER PRIMARY KEY and so aliases SQLite's
 * rowid; after an insert, updateKeyAfterInsert copies the row id back into the entity. Columns for
 * primitive fields are NOT NULL and always bound, while text columns are nullable and bound only
 * when non-null. Properties ordinals, createTable columns, bind indexes (ordinal + 1) and cursor
 * offsets all follow one order and must be changed together.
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
 * 阅读历史记录，保存阅读位置
 */
public class ReaderHistoryDao extends AbstractDao<ReaderHistory, Long> {

    /**
     * Stores ReaderHistory rows keyed by a long _id.
     */
    public static final String TABLENAME = "READER_HISTORY";

    /**
     * Properties of entity ReaderHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class is primitive, so an entity always carries some id value and cannot signal a
         * missing key with null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ResourceType = new Property(1, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(3, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property IssueId = new Property(4, int.class, "issueId", false, "ISSUE_ID");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property Start = new Property(6, int.class, "start", false, "START");
        public final static Property IssueName = new Property(7, String.class, "issueName", false, "ISSUE_NAME");
        public final static Property OriginalCover = new Property(8, String.class, "originalCover", false, "ORIGINAL_COVER");
        public final static Property LinkUrl = new Property(9, String.class, "linkUrl", false, "LINK_URL");
        /**
         * The field name "current_timemillis" differs from the
         * getCurrentTimeMillis/setCurrentTimeMillis pair; the column holds the long from that
         * getter.
         */
        public final static Property CurrentTimeMillis = new Property(10, long.class, "current_timemillis", false, "CURRENT_TIMEMILLIS");
        public final static Property CurrentPage = new Property(11, int.class, "currentPage", false, "CURRENT_PAGE");
    }


    public ReaderHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Twelve columns in Properties order. Each NOT NULL column matches a primitive field, and
        // each nullable TEXT column matches a String field.
        db.execSQL("CREATE TABLE " + constraint + "\"READER_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 1: resourceType
                "\"RESOURCE_ID\" TEXT," + // 2: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 3: resourceName
                "\"ISSUE_ID\" INTEGER NOT NULL ," + // 4: issueId
                "\"COUNT\" INTEGER NOT NULL ," + // 5: count
                "\"START\" INTEGER NOT NULL ," + // 6: start
                "\"ISSUE_NAME\" TEXT," + // 7: issueName
                "\"ORIGINAL_COVER\" TEXT," + // 8: originalCover
                "\"LINK_URL\" TEXT," + // 9: linkUrl
                "\"CURRENT_TIMEMILLIS\" INTEGER NOT NULL ," + // 10: current_timemillis
                "\"CURRENT_PAGE\" INTEGER NOT NULL );"); // 11: currentPage
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    protected final void bindValues(DatabaseStatement stmt, ReaderHistory entity) {
        // Clearing first makes skipped null strings become NULL rather than leftover values.
        stmt.clearBindings();

        // The id is always bound, including 0. SQLite picks a fresh rowid only for a NULL key, so
        // an insert writes the entity's current id, and two entities both holding 0 target the
        // same row.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getResourceType());

        // Bind index is ordinal + 1: resourceId is ordinal 2, so it binds to 3.
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
        stmt.bindLong(5, entity.getIssueId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getStart());

        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(8, issueName);
        }

        String originalCover = entity.getOriginalCover();
        if (originalCover != null) {
            stmt.bindString(9, originalCover);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        // The last two primitives take indexes 11 and 12, matching ordinals 10 and 11.
        stmt.bindLong(11, entity.getCurrentTimeMillis());
        stmt.bindLong(12, entity.getCurrentPage());
    }

    /**
     * 主键为基本类型，不支持判断实体是否已有主键
     */
    @Override
    public boolean hasKey(ReaderHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }


    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReaderHistory readEntity(Cursor cursor, int offset) {
        ReaderHistory entity = new ReaderHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderHistory entity) {
        // Mirrors the DatabaseStatement overload; any column change must be made in both.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getResourceType());

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
        stmt.bindLong(5, entity.getIssueId());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getStart());

        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(8, issueName);
        }

        String originalCover = entity.getOriginalCover();
        if (originalCover != null) {
            stmt.bindString(9, originalCover);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        stmt.bindLong(11, entity.getCurrentTimeMillis());
        stmt.bindLong(12, entity.getCurrentPage());

    }


    /**
     * @inheritdoc
     */
    public void readEntity(Cursor cursor, ReaderHistory entity, int offset) {
        // Primitive columns are read directly. Text columns at offsets 2, 3, 7, 8 and 9 go through
        // isNull, so a stored NULL maps back to a null field.
        entity.setId(cursor.getLong(offset + 0));
        entity.setResourceType(cursor.getInt(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIssueId(cursor.getInt(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setStart(cursor.getInt(offset + 6));
        entity.setIssueName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read with getLong because the field is a long; getInt would drop its upper bits.
        entity.setCurrentTimeMillis(cursor.getLong(offset + 10));
        entity.setCurrentPage(cursor.getInt(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ReaderHistory entity, long rowId) {
        // Writes the database-assigned rowid into the entity so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ReaderHistory entity) {
        // A null entity yields a null key. Otherwise the primitive id is boxed, so the key is
        // never null.
        if (entity != null) {
            return entity.getId();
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


}
