/*
 * Stores ArticleInfo objects in the READER_PAGE table with a String primary key through greenDAO's
 * AbstractDao. The entity's title is the key and fills ID, while url, summary and author fill
 * CONTENT, BOOK_NAME and ISSUE_NAME in that order. bindValues writes these four values by
 * position, and readEntity reads them back by the same positions.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.DaoSession;

import app.model3.ArticleInfo;

public class ReaderPageDao extends AbstractDao<ArticleInfo, String> {

	public static final String TABLENAME = "READER_PAGE";

	/**
	 * Properties of entity ArticleInfo.
	 */
	public static class Properties {
		/**
		 * Column names differ from the entity accessors: ID holds title, CONTENT holds url,
		 * BOOK_NAME holds summary and ISSUE_NAME holds author.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
		public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
		public final static Property IssueName = new Property(3, String.class, "issueName", false, "ISSUE_NAME");
	};

	public ReaderPageDao(v50.a_2 config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Only ID is NOT NULL; the other three TEXT columns accept NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"READER_PAGE\" (" +
				"\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"CONTENT\" TEXT," + // 1: content
				"\"BOOK_NAME\" TEXT," + // 2: bookName
				"\"ISSUE_NAME\" TEXT);"); // 3: issueName
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READER_PAGE\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, ArticleInfo entity) {
		stmt.clearBindings();

		// A null title leaves parameter 1 NULL after clearBindings, and the NOT NULL constraint on
		// ID then rejects the insert, so the title must be set.
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(1, title);
		}

		// Local names follow the column names, not the accessors: content here is the url,
		// bookName the summary and issueName the author.
		String content = entity.getUrl();
		if (content != null) {
			stmt.bindString(2, content);
		}

		String bookName = entity.getSummary();
		if (bookName != null) {
			stmt.bindString(3, bookName);
		}

		String issueName = entity.getAuthor();
		if (issueName != null) {
			stmt.bindString(4, issueName);
		}
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, ArticleInfo entity) {
		stmt.clearBindings();

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(1, title);
		}

		String content = entity.getUrl();
		if (content != null) {
			stmt.bindString(2, content);
		}

		String bookName = entity.getSummary();
		if (bookName != null) {
			stmt.bindString(3, bookName);
		}

		String issueName = entity.getAuthor();
		if (issueName != null) {
			stmt.bindString(4, issueName);
		}
	}

	@Override
	public String getKey(ArticleInfo entity) {
		if (entity != null) {
			// The title is the key, so two entities with the same title address the same row.
			return entity.getTitle();
		} else {
			return null;
		}
	}

	@Override
	public ArticleInfo readEntity(Cursor cursor, int offset) {
		ArticleInfo entity = new ArticleInfo();
		readEntity(cursor, entity, offset);
		return entity;
	}

	public void readEntity(Cursor cursor, ArticleInfo entity, int offset) {
		// Offsets 0 through 3 restore title, url, summary and author, mirroring the bind order;
		// SQL NULL becomes null.
		entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	}

	@Override
	protected final String updateKeyAfterInsert(ArticleInfo entity, long rowId) {
		// rowId is ignored because the key is the TEXT ID column; the entity's title already is
		// its key.
		return entity.getTitle();
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

}
