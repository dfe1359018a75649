/*
 * Holds the names of the songs table and its columns, and the SQL that DbHelper uses to create and
 * drop that table.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.sqLite;

import android.provider.BaseColumns;

public class DbStructure {
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    /**
     * Builds CREATE TABLE songs(id INTEGER PRIMARY KEY,name TEXT,showName TEXT). In SQLite an
     * INTEGER PRIMARY KEY column takes the row id, so an insert can leave it out.
     */
    public static final String SQL_CREATE_SONG_INFO =
            "CREATE TABLE " + SongInfo.TABLE_SONGS + "(" + SongInfo.COLUMN_SONG_ID +
            " INTEGER PRIMARY KEY," + SongInfo.COLUMN_SONG_NAME +
            TEXT_TYPE + COMMA_SEP + SongInfo.COLUMN_SONG_SHOW_NAME + TEXT_TYPE+
            ")";
    public static final String SQL_DELETE_SONG_INFO =
            "DROP TABLE IF EXISTS " + SongInfo.TABLE_SONGS;

    public static abstract class SongInfo implements BaseColumns {
        public static final String TABLE_SONGS = "songs";
        public static final String COLUMN_SONG_ID = "id";
        public static final String COLUMN_SONG_NAME = "name";
        public static final String COLUMN_SONG_SHOW_NAME = "showName";
    }
}
