/*
 * Persists TimedName pairs of a name and a long time in READER_SEARCH_HISTORY, using the name as
 * the TEXT primary key and the time as TIMESTAMP. bindValues writes the pair, readEntity reads it
 * back in the same column order, and getKey, readKey and updateKeyAfterInsert all treat the name
 * as the identity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.DaoSession;

import app.model3.TimedName;

public class ReaderSearchHistoryDao extends AbstractDao<TimedName, String> {

	public static final String TABLENAME = "READER_SEARCH_HISTORY";

	/**
	 * Properties of entity TimedName.
	 */
	public static class Properties {
		/**
		 * The KEY column holds the entity's name and TIMESTAMP holds its time.
		 */
		public final static Property Key = new Property(0, String.class, "key", true, "KEY");
		public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
	};

	public ReaderSearchHistoryDao(v50.a_2 config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"READER_SEARCH_HISTORY\" (" +
				"\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
				"\"TIMESTAMP\" INTEGER NOT NULL );"); // 1: timestamp
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_SEARCH_HISTORY\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, TimedName entity) {
		stmt.clearBindings();

		// A null name leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
		String key = entity.getName();
		if (key != null) {
			stmt.bindString(1, key);
		}
		// The time is a primitive column and is always bound.
		stmt.bindLong(2, entity.getTime());
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, TimedName entity) {
		stmt.clearBindings();

		String key = entity.getName();
		if (key != null) {
			stmt.bindString(1, key);
		}
		stmt.bindLong(2, entity.getTime());
	}

	@Override
	public String getKey(TimedName entity) {
		if (entity != null) {
			// The name is the key, so a second entity with the same name addresses the same row as
			// the first.
			return entity.getName();
		} else {
			return null;
		}
	}

	@Override
	public TimedName readEntity(Cursor cursor, int offset) {
		TimedName entity = new TimedName();
		readEntity(cursor, entity, offset);
		return entity;
	}

	public void readEntity(Cursor cursor, TimedName entity, int offset) {
		// SQL NULL in KEY becomes a null name, and TIMESTAMP at offset+1 is read as a long.
		entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTime(cursor.getLong(offset + 1));
	}

	@Override
	protected final String updateKeyAfterInsert(TimedName entity, long rowId) {
		// rowId goes unused because the key is the TEXT name, which the entity already holds.
		return entity.getName();
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

}
