/*
 * Maps ReaderResource objects to rows of the READER_HISTORY SQLite table through greenDAO's
 * AbstractDao, keyed by a long stored in the "_id" column. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's fields into a statement, and readEntity
 * and readKey turn cursor rows back into objects and keys. Column order is shared by Properties,
 * the CREATE statement, the bind indexes and the cursor offsets, so all four must change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.DaoSession;

import app.model3.ReaderResource;

public class ReaderHistoryDao extends AbstractDao<ReaderResource, Long> {

    public static final String TABLENAME = "READER_HISTORY";

    /**
     * Properties of entity ReaderResource.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: readEntity reads it at cursor offset plus the
         * ordinal, and bindValues binds it at ordinal plus one.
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
         * This column is filled from the entity's createTime, not from an accessor named after
         * current_timemillis.
         */
        public final static Property CurrentTimemillis = new Property(10, long.class, "current_timemillis", false, "CURRENT_TIMEMILLIS");
        /**
         * CURRENT_PAGE is filled from the entity's position.
         */
        public final static Property CurrentPage = new Property(11, int.class, "currentPage", false, "CURRENT_PAGE");
    };

    public ReaderHistoryDao(v50.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS "READER_HISTORY", so
        // an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitives are NOT NULL, while String columns accept NULL; this
        // matches the null checks in bindValues.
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

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderResource entity) {
        // Clearing first resets every parameter to NULL, so a skipped String field stores NULL
        // instead of a value left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal. The id is always bound, so the
        // row is stored under the entity's own id.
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
        // Index 11 (CURRENT_TIMEMILLIS) takes createTime and index 12 (CURRENT_PAGE) takes
        // position.
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getPosition());
    }

    /**
     * Uses the same column mapping as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper, so any change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderResource entity) {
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
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getPosition());
    }

    @Override
    public Long getKey(ReaderResource entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public ReaderResource readEntity(Cursor cursor, int offset) {
        ReaderResource entity = new ReaderResource();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor index of the _id column, so rows whose columns start later can be read;
     * for example, offset 3 reads RESOURCE_TYPE from column 4. String columns turn SQL NULL into
     * null, and numeric columns are read directly.
     */
    public void readEntity(Cursor cursor, ReaderResource entity, int offset) {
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
        // Columns offset+10 and offset+11 go back into createTime and position, mirroring
        // bindValues.
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setPosition(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReaderResource entity, long rowId) {
        // Copies the row id returned by the insert into the entity so the object carries its
        // stored key. Because "_id" is an INTEGER PRIMARY KEY, SQLite uses it as the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, the same _id value readEntity puts into setId.
        return cursor.getLong(offset + 0);
    }
    
}
