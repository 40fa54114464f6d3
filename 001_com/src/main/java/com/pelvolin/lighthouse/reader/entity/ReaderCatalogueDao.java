/*
 * greenDAO data access object for ReaderCatalogue rows, stored in a three-column table keyed by a
 * text ID. Each column's ordinal in Properties is both its cursor offset in readEntity and, plus
 * one, its bind index in bindValues. Properties, createTable and both bindValues overloads must
 * therefore change together. Keys come from the entity rather than the database, so inserts never
 * rewrite the id.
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
 * 存放图书/期刊的目录
 */
public class ReaderCatalogueDao extends AbstractDao<ReaderCatalogue, String> {

    /**
     * Maps ReaderCatalogue to READER_CATALOGUE, keyed by a caller-assigned string id.
     */
    public static final String TABLENAME = "READER_CATALOGUE";

    /**
     * Properties of entity ReaderCatalogue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, field name and column name must match createTable and the offsets below;
         * true marks ID as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Catalogue = new Property(1, String.class, "catalogue", false, "CATALOGUE");
        public final static Property Start = new Property(2, int.class, "start", false, "START");
    }


    public ReaderCatalogueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists adds IF NOT EXISTS, so the call can run against a database that
        // already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READER_CATALOGUE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATALOGUE\" TEXT," + // 1: catalogue
                "\"START\" INTEGER NOT NULL );"); // 2: start
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_CATALOGUE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderCatalogue entity) {
        // Clearing first means a null field stays unbound and is written as NULL, instead of
        // reusing a value from an earlier entity on the same statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String catalogue = entity.getCatalogue();
        if (catalogue != null) {
            stmt.bindString(2, catalogue);
        }
        // start is a primitive int and its column is NOT NULL, so it is always bound, including 0.
        stmt.bindLong(3, entity.getStart());
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ReaderCatalogue entity) {
        // A null id counts as no key. Ids are never generated here, so callers must assign one.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReaderCatalogue readEntity(Cursor cursor, int offset) {
        ReaderCatalogue entity = new ReaderCatalogue();
        readEntity(cursor, entity, offset);
        return entity;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderCatalogue entity) {
        // Same bindings as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String catalogue = entity.getCatalogue();
        if (catalogue != null) {
            stmt.bindString(2, catalogue);
        }
        stmt.bindLong(3, entity.getStart());
    }


    /**
     * @inheritdoc
     */
    public void readEntity(Cursor cursor, ReaderCatalogue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCatalogue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check is needed because the START column is NOT NULL.
        entity.setStart(cursor.getInt(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ReaderCatalogue entity, long rowId) {
        // rowId is ignored because the text ID, not SQLite's rowid, is the key; the entity keeps
        // the id it was inserted with.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ReaderCatalogue entity) {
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
