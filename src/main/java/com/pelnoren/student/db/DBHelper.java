package com.pelnoren.student.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.base.app.Configure;

/**
 * Opens the question database at Configure.DB_PATH, the file InitDBManager copies from the bundled
 * one. Should that file be missing, an empty EXAM table is made so queries still work.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, Configure.DB_PATH, null, Configure.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DBAdapter.DATABASE_TABLE + " ("
                + DBAdapter.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DBAdapter.ORD_NUM + " INTEGER, "
                + DBAdapter.EXAM_TYPE + " INTEGER, "
                + DBAdapter.TITLE + " TEXT, "
                + DBAdapter.MAIN_PIC + " TEXT, "
                + DBAdapter.VIDEO + " TEXT, "
                + DBAdapter.OPTION_A + " TEXT, "
                + DBAdapter.OPTION_B + " TEXT, "
                + DBAdapter.OPTION_C + " TEXT, "
                + DBAdapter.OPTION_D + " TEXT, "
                + DBAdapter.ANSWER + " TEXT, "
                + DBAdapter.ANALYZE + " TEXT, "
                + DBAdapter.STATUS + " INTEGER, "
                + DBAdapter.CHAPTER + " INTEGER, "
                + DBAdapter.ITEM + " INTEGER, "
                + DBAdapter.CAR_TYPE + " TEXT, "
                + DBAdapter.SUBJECT + " INTEGER)");
    }

    /**
     * A newer database comes as a whole new file (InitDBManager), so upgrading only makes sure the
     * table is there.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
