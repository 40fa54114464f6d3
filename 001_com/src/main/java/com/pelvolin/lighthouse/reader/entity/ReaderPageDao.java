/*
 * greenDAO data access object for ReaderPage rows, in a four-column table keyed by a text ID that
 * the entity supplies. Every column is TEXT and every field a String, so each is bound only when
 * non-null and read back through isNull. Properties ordinals, createTable columns, bind indexes
 * (ordinal + 1) and cursor offsets share one order, and the two bindValues overloads must stay
 * identical.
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
 * 阅读书关联的页
 */
public class ReaderPageDao extends AbstractDao<ReaderPage, String> {

    /**
     * Matches the literal name quoted in createTable and dropTable; renaming it requires changing
     * all three.
     */
    public static final String TABLENAME = "READER_PAGE";

    /**
     * Properties of entity ReaderPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; content, bookName and issueName are plain nullable
         * columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property IssueName = new Property(3, String.class, "issueName", false, "ISSUE_NAME");
    }


    public ReaderPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is the only NOT NULL column; the other three accept NULL, matching the conditional
        // binds below.
        db.execSQL("CREATE TABLE " + constraint + "\"READER_PAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"ISSUE_NAME\" TEXT);"); // 3: issueName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_PAGE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderPage entity) {
        // Clearing first lets a null field stay unbound, which writes NULL rather than a value
        // left over from an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }

        // issueName is ordinal 3, so it binds to index 4, the last parameter.
        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(4, issueName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ReaderPage entity) {
        // A null id counts as no key. Ids are never generated here, so the caller must set one
        // before inserting.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset 0 is the ID column; the offset shifts every read when this entity's columns do
        // not start at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReaderPage readEntity(Cursor cursor, int offset) {
        ReaderPage entity = new ReaderPage();
        readEntity(cursor, entity, offset);
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderPage entity) {
        // Must bind exactly as the DatabaseStatement overload above does.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }

        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(4, issueName);
        }
    }


    /**
     * @inheritdoc
     */
    public void readEntity(Cursor cursor, ReaderPage entity, int offset) {
        // Offsets 0 to 3 follow the Properties ordinals, and a NULL column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIssueName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ReaderPage entity, long rowId) {
        // rowId is ignored because the key is the text ID, so the entity keeps the id it was
        // inserted with.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ReaderPage entity) {
        // A null entity gives a null key rather than throwing.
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
