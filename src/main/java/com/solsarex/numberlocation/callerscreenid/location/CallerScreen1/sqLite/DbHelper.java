/*
 * Opens the SQLite database at version 1 and builds its one songs table from the SQL in
 * DbStructure. Any version change, up or down, drops and recreates that table.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.sqLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "dbSongs.db";


    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbStructure.SQL_CREATE_SONG_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first throws away every stored row, so the table has to be filled again after a
        // version change.
        db.execSQL(DbStructure.SQL_DELETE_SONG_INFO);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

}
