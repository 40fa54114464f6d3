/*
 * greenDAO data-access object that maps FriendCircleDetailComment to the
 * FRIEND_CIRCLE_DETAIL_COMMENT table. Properties fixes each field's ordinal and column,
 * createTable and dropTable manage the table, the bindValues pair fills statements from an entity,
 * and readEntity rebuilds an entity from a cursor row. Column order 0 to 3 must match across the
 * ordinals, the CREATE TABLE text, the 1-based bind slots and the cursor offsets.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class FriendCircleDetailCommentDao extends AbstractDao<FriendCircleDetailComment, String> {

    public static final String TABLENAME = "FRIEND_CIRCLE_DETAIL_COMMENT";

    /**
     * Properties of entity FriendCircleDetailComment.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; each ordinal is the cursor offset, and the
         * ordinal plus one is the bind slot.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CreateUserId = new Property(1, String.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property FriendCircleDetailId = new Property(2, String.class, "friendCircleDetailId", false, "FRIEND_CIRCLE_DETAIL_ID");
        public final static Property CommentTime = new Property(3, long.class, "commentTime", false, "COMMENT_TIME");
    }


    public FriendCircleDetailCommentDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FriendCircleDetailCommentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so a repeat call does
        // nothing; with false a repeat call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_CIRCLE_DETAIL_COMMENT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATE_USER_ID\" TEXT," + // 1: createUserId
                "\"FRIEND_CIRCLE_DETAIL_ID\" TEXT," + // 2: friendCircleDetailId
                "\"COMMENT_TIME\" INTEGER NOT NULL );"); // 3: commentTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_CIRCLE_DETAIL_COMMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendCircleDetailComment entity) {
        // Null Strings are skipped below, so clearing first makes their slots NULL instead of
        // leaving the previous entity's values. For id "a", createUserId null,
        // friendCircleDetailId "p" and commentTime 5, slots 1, 3 and 4 get "a", "p" and 5, and
        // slot 2 stays NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which the NOT NULL primary key column rejects.
            stmt.bindString(1, id);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(2, createUserId);
        }

        String friendCircleDetailId = entity.getFriendCircleDetailId();
        if (friendCircleDetailId != null) {
            stmt.bindString(3, friendCircleDetailId);
        }
        stmt.bindLong(4, entity.getCommentTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendCircleDetailComment entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement,
        // so change both together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(2, createUserId);
        }

        String friendCircleDetailId = entity.getFriendCircleDetailId();
        if (friendCircleDetailId != null) {
            stmt.bindString(3, friendCircleDetailId);
        }
        stmt.bindLong(4, entity.getCommentTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FriendCircleDetailComment readEntity(Cursor cursor, int offset) {
        FriendCircleDetailComment entity = new FriendCircleDetailComment();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendCircleDetailComment entity, int offset) {
        // Offsets are relative: with offset 2, id comes from column 2 and commentTime from column
        // 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriendCircleDetailId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check here because the column is declared NOT NULL.
        entity.setCommentTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(FriendCircleDetailComment entity, long rowId) {
        // The key is the entity's own String id, so the rowId from the insert is not used.
        return entity.getId();
    }

    @Override
    public String getKey(FriendCircleDetailComment entity) {
        // Returns null for a null entity rather than failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendCircleDetailComment entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which tells AbstractDao that entities of this type can be updated.
        return true;
    }

}
