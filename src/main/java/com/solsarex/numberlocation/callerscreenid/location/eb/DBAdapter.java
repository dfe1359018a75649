/*
 * Wraps one SQLite database with two tables: the numbers to block, whose number column is unique,
 * and a log of blocked calls with a time in epoch milliseconds. A caller builds the adapter, calls
 * open() once to get the writable database, runs inserts and queries on that shared handle, and
 * calls close() when done. Every method except the constructor needs open() to have run first. The
 * query methods hand back open cursors, which the caller must close.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The call blocker's store: the blocked numbers (each number once) and the log of the calls that
 * were blocked. open() must run before any query.
 */
public class DBAdapter {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_NAME = "name";
    public static final String KEY_TIME = "time";
    private static final String DATABASE_NAME = "blacklist.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BLACKLIST = "blacklist";
    private static final String TABLE_CALLS_LOG = "calls_log";

    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * Creates both tables the first time blacklist.db is opened.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UNIQUE on the number makes a second insert of the same string fail. The match is on
            // exact text, so two differently formatted forms of one number are stored as separate
            // rows.
            db.execSQL("CREATE TABLE " + TABLE_BLACKLIST + " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_NUMBER + " TEXT NOT NULL UNIQUE, " + KEY_NAME + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_CALLS_LOG + " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_NUMBER + " TEXT NOT NULL, " + KEY_NAME + " TEXT, " + KEY_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards both tables and all their rows before recreating them
            // empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLACKLIST);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CALLS_LOG);
            onCreate(db);
        }
    }

    public DBAdapter(Context context) {
        this.context = context;
    }

    public DBAdapter open() {
        dbHelper = new DatabaseHelper(context);
        // The first open creates the file and runs DatabaseHelper.onCreate.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // dbHelper is set only in open(), so that call must come first. Closing the helper also
        // closes the db handle that every query uses; MainActivity.onDestroy releases its cursor
        // before calling this.
        dbHelper.close();
    }

    /**
     * Returns the new row id, or -1 when the number is already blocked.
     */
    public long inputNumber(String number, String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_NUMBER, number);
        values.put(KEY_NAME, name);
        return db.insert(TABLE_BLACKLIST, null, values);
    }

    /**
     * The blocked numbers, the newest first.
     */
    public Cursor allNumbers() {
        // AUTOINCREMENT ids only grow, so ordering by id descending puts the number added last at
        // the top.
        return db.query(TABLE_BLACKLIST, new String[]{KEY_ROWID, KEY_NUMBER, KEY_NAME},
                null, null, null, null, KEY_ROWID + " DESC");
    }

    /**
     * The name the number was blocked under, or null when it isn't blocked.
     */
    public String blockedName(String number) {
        // IFNULL turns a missing name into an empty string, so a null result from this method can
        // only mean that no row matched.
        Cursor cursor = db.query(TABLE_BLACKLIST, new String[]{"IFNULL(" + KEY_NAME + ", '')"}, KEY_NUMBER + " = ?",
                new String[]{number}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed in finally, so it is released even when reading it throws.
            cursor.close();
        }
    }

    /**
     * Logs a blocked call at the current time.
     */
    public long inputCallLog(String number, String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_NUMBER, number);
        values.put(KEY_NAME, name);
        // The time is stored as epoch milliseconds, which MyCallsCursorAdapter formats for
        // display.
        values.put(KEY_TIME, System.currentTimeMillis());
        return db.insert(TABLE_CALLS_LOG, null, values);
    }

    /**
     * The blocked calls, the latest first.
     */
    public Cursor allCallLogs() {
        return db.query(TABLE_CALLS_LOG, new String[]{KEY_ROWID, KEY_NUMBER, KEY_NAME, KEY_TIME},
                null, null, null, null, KEY_TIME + " DESC");
    }
}
