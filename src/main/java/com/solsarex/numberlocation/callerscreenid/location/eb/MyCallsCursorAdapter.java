/*
 * Binds each row of the call log cursor to a calls_log_row view, showing the number, the stored
 * name and the log time in the device's date and time formats.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

/**
 * One row per blocked call of DBAdapter.allCallLogs: the number, the name and the time.
 */
public class MyCallsCursorAdapter extends CursorAdapter {

    public MyCallsCursorAdapter(Context context, Cursor cursor) {
        // Flag 0 registers no content observer, so the list changes only when a new cursor is
        // swapped in.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.calls_log_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView number = view.findViewById(R.id.callLogNumber);
        TextView name = view.findViewById(R.id.callLogName);
        TextView time = view.findViewById(R.id.callLogTime);
        // getColumnIndexOrThrow throws if the cursor lacks the column, so the cursor must come
        // from a query that selects these columns, such as allCallLogs.
        number.setText(cursor.getString(cursor.getColumnIndexOrThrow(DBAdapter.KEY_NUMBER)));
        name.setText(cursor.getString(cursor.getColumnIndexOrThrow(DBAdapter.KEY_NAME)));
        long millis = cursor.getLong(cursor.getColumnIndexOrThrow(DBAdapter.KEY_TIME));
        // The same millisecond value is formatted twice, first as the date and then as the time,
        // and the two parts are joined by a space.
        time.setText(DateFormat.getDateFormat(context).format(millis) + " "
                + DateFormat.getTimeFormat(context).format(millis));
    }
}
