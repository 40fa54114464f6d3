/*
 * Opens the greenDAO database and, on an upgrade to a newer schema version, discards all stored
 * data by dropping and recreating every table.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.gen.ExamHistoryDao;

import dao.DaoMaster;
import database.Database;

public class DatabaseHelper extends DaoMaster.DevOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);

        // Runs after the full rebuild; the true flag makes greenDAO create the table only if it
        // does not already exist.
        if (oldVersion < 11) {
            //创建新表
            ExamHistoryDao.createTable(db, true);
        }
    }


}
