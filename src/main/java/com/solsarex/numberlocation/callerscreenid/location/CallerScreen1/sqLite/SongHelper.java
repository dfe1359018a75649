/*
 * Stores and reads sound entries in the songs table through DbHelper. insertSongs adds thirteen
 * fixed entries through insertData. deleteAllSongs empties the table. getItemByCat turns each row
 * into an Item and adds an .mp3 suffix to its file name.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SongHelper {
    DbHelper mDbHelper;
    Context context;
    /**
     * The order of these columns sets the cursor indexes used in getItemByCat: 0 is id, 1 is name
     * and 2 is showName.
     */
    String[] projection = {
            DbStructure.SongInfo.COLUMN_SONG_ID,
            DbStructure.SongInfo.COLUMN_SONG_NAME,
            DbStructure.SongInfo.COLUMN_SONG_SHOW_NAME
    };

    public SongHelper(Context c) {
        context = c;
        mDbHelper = new DbHelper(context);
    }

    /**
     * Each call adds thirteen more rows. Names have no uniqueness rule, so calling this twice puts
     * every sound in the table twice.
     */
    public void insertSongs() {
        Songs songs = new Songs("sound1", "Sound 1");

        insertData(songs);

        songs = new Songs("sound2", "Sound 2");
        insertData(songs);

        songs = new Songs("sound3", "Sound 3");
        insertData(songs);

        songs = new Songs("sound4", "Sound 4");
        insertData(songs);

        songs = new Songs("sound5", "Sound 5");
        insertData(songs);
        songs = new Songs("sound6", "Sound 6");
        insertData(songs);

        songs = new Songs("sound7", "Sound 7");
        insertData(songs);
        songs = new Songs("sound8", "Sound 8");

        insertData(songs);

        songs = new Songs("sound9", "Sound 9");
        insertData(songs);


        songs = new Songs("sound10", "Sound 10");
        insertData(songs);

        songs = new Songs("sound11", "Sound 11");
        insertData(songs);

        songs = new Songs("sound12", "Sound 12");
        insertData(songs);
        songs = new Songs("sound13", "Sound 13");
        insertData(songs);


    }

    /**
     * Only name and showName are written, so SQLite assigns the id. The result is the new row id,
     * or -1 if the insert fails.
     */
    public long insertData(Songs song) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(DbStructure.SongInfo.COLUMN_SONG_NAME, song.getName());
        values.put(DbStructure.SongInfo.COLUMN_SONG_SHOW_NAME, song.getshowName());

        long newRowID = db.insert(DbStructure.SongInfo.TABLE_SONGS, null, values);

        // The handle is closed after each insert, so insertSongs opens the database again for each
        // of its thirteen rows.
        db.close();

        return newRowID;
    }

    public Integer deleteAllSongs() {

        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // A null where clause removes all rows. The result is the number of rows deleted, which is
        // 0 for an empty table.
        return db.delete(DbStructure.SongInfo.TABLE_SONGS, null, null);
    }

    public ArrayList<Item> getItemByCat() {

        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query(DbStructure.SongInfo.TABLE_SONGS, projection, null, null,null, null, null);


        ArrayList<Item> itemArrayList = new ArrayList<Item>();
        if(cursor != null  && cursor.moveToFirst()) {
            do {
                String fName, dText;

                // columns: 1 = raw file name, 2 = display name
                dText = cursor.getString(2);
                fName = cursor.getString(1);
                // For example, a stored name of sound1 becomes the file name sound1.mp3.
                fName = fName+".mp3";
                itemArrayList.add(new Item(dText, fName));

            } while (cursor.moveToNext());

            cursor.close();
            db.close();
            return itemArrayList;
        }
        else{

            // An empty table gives back an empty list, never null, once the cursor and the
            // database are closed.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            return itemArrayList;
        }
    }
}
