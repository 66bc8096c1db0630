/*
 * Wraps a SQLite database that holds driving-exam questions in one table. open() must run before
 * any other method, because it sets the shared database handle. Each query method then returns a
 * Cursor that the caller reads and closes. getAllData returns every column in a fixed order that
 * the *_INDEX constants follow. The subject and item queries build SQL with bound arguments, plus
 * optional random order and a row limit.
 */
package com.pelnoren.student.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBAdapter {

    /**
     * Column names of the exam table, used in both projections and WHERE clauses.
     */
    public static final String ID = "Id";
    public static final String ORD_NUM = "ORD_NUM";
    public static final String EXAM_TYPE = "EXAM_TYPE";
    public static final String TITLE = "TITLE";
    public static final String MAIN_PIC = "MAIN_PIC";
    public static final String VIDEO = "VIDEO";
    public static final String OPTION_A = "OPTION_A";
    public static final String OPTION_B = "OPTION_B";

    public static final String ANSWER = "ANSWER";
    public static final String ANALYZE = "ANALYZE";
    public static final String OPTION_C = "OPTION_C";
    public static final String OPTION_D = "OPTION_D";

    public static final String STATUS = "STATUS";
    public static final String CHAPTER = "CHAPTER";
    public static final String ITEM = "ITEM";
    public static final String CAR_TYPE = "CAR_TYPE";
    public static final String SUBJECT = "SUBJECT";

    public static final String DATABASE_TABLE = "EXAM";

    /**
     * Positions of each column in the projection built by getAllData. If that array changes, these
     * must change with it.
     */
    public static final int ID_INDEX = 0;
    public static final int ORD_NUM_INDEX = 1;
    public static final int EXAM_TYPE_INDEX = 2;
    public static final int TITLE_INDEX = 3;
    public static final int MAIN_PIC_INDEX = 4;
    public static final int VIDEO_INDEX = 5;
    public static final int OPTION_A_INDEX = 6;
    public static final int OPTION_B_INDEX = 7;
    public static final int OPTION_C_INDEX = 8;
    public static final int OPTION_D_INDEX = 9;
    public static final int ANSWER_INDEX = 10;
    public static final int ANALYZE_INDEX = 11;
    public static final int STATUS_INDEX = 12;
    public static final int CHAPTER_INDEX = 13;
    public static final int ITEM_INDEX = 14;
    public static final int CAR_TYPE_INDEX = 15;
    public static final int SUBJECT_INDEX = 16;
    /**
     * Null until open() runs; every other method dereferences it.
     */
    SQLiteDatabase sqLiteDatabase;
    private Context context;

    public DBAdapter(Context context) {
        this.context = context;
    }

    /**
     * A writable handle is tried first. If that throws, the readable handle is used instead, so
     * later inserts may then fail.
     */
    public void open() {
        DBHelper dataBaseHelper = new DBHelper(context);
        try {
            sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        } catch (Exception e) {
            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            Log.i("open-->", e.toString());
        }
    }

    /**
     * Requires a prior open(); otherwise the handle is null.
     */
    public void close() {
        sqLiteDatabase.close();
    }

    /**
     * SQLite table names are case-insensitive, so "EXAM" here and "exam" in the queries name the
     * same table. Android's insert returns the new row id, or -1 on error.
     */
    public long DBInsert(ContentValues cv) {
        return sqLiteDatabase.insert(DATABASE_TABLE, null, cv);
    }

    /**
     * Projects all 17 columns in the same order as the *_INDEX constants, with no filter or
     * ordering.
     */
    public Cursor getAllData() {
        String[] columns = new String[]{ID, ORD_NUM, EXAM_TYPE, TITLE, MAIN_PIC, VIDEO, OPTION_A, OPTION_B,
                OPTION_C, OPTION_D, ANSWER, ANALYZE, STATUS, CHAPTER, ITEM, CAR_TYPE, SUBJECT};
        Log.i("GetAllData", "YES");
        return sqLiteDatabase.query(DATABASE_TABLE.toLowerCase(),
                columns, null, null, null, null, null);
    }

    /**
     * isRandom gives a random order, otherwise questions come in Id order. number <= 0 means no
     * limit; e.g. subject 1, number 100 builds "... WHERE SUBJECT = ? ORDER BY RANDOM() limit
     * 100".
     */
    public Cursor getSubjectData(boolean isRandom, int subject, int number) {
        // Only the subject value is bound as an argument. The row limit is an int appended
        // directly, so only digits ever enter the SQL.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(DATABASE_TABLE.toLowerCase()).append(" WHERE ");

        sb.append(SUBJECT).append(" = ? ");

        // If not random, rows are ordered by Id so repeated calls give a stable order.
        if (isRandom) {
            sb.append(" ORDER BY RANDOM() ");
        } else {
            sb.append(" ORDER BY ").append(ID);
        }
        if (number > 0) {
            sb.append(" limit ").append(number);
        }
        String[] selectionArgs = new String[]{String.valueOf(subject)};
        return sqLiteDatabase.rawQuery(sb.toString(), selectionArgs);
    }

    /**
     * Like getSubjectData but also filters by ITEM. For example, subject 1, item 3, not random,
     * number 0 builds "... WHERE SUBJECT = ? AND ITEM = ? ORDER BY Id" with args {"1","3"} and no
     * limit.
     */
    public Cursor getDataFromSubjectAndItem(boolean isRandom, int subject, int item, int number) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(DATABASE_TABLE.toLowerCase()).append(" WHERE ");

        sb.append(DBAdapter.SUBJECT).append(" = ? ").append(" AND ")
                .append(DBAdapter.ITEM).append(" = ? ");
        if (isRandom) {
            sb.append(" ORDER BY RANDOM() ");
        } else {
            sb.append(" ORDER BY ").append(ID);
        }
        if (number > 0) {
            sb.append(" limit ").append(number);
        }
        String[] selectionArgs = new String[]{String.valueOf(subject), String.valueOf(item)};

        return sqLiteDatabase.rawQuery(sb.toString(), selectionArgs);

    }

    /**
     * Runs a DISTINCT query over all columns for one Id. The where clause is built from a long, so
     * it is purely numeric.
     */
    public Cursor getTopic(long rowId) throws SQLException {
        String where = ID + "=" + rowId;
        Cursor mCursor = sqLiteDatabase.query(true,
                DATABASE_TABLE.toLowerCase(),
                null,
                where,
                null,
                null,
                null,
                null, null);

        // If no row matches, moveToFirst returns false, so callers must check the cursor before
        // reading columns.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
