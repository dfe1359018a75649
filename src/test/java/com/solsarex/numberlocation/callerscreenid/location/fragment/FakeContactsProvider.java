package com.solsarex.numberlocation.callerscreenid.location.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The contacts provider for tests: phone rows (name, number) held in memory, each its own contact
 * (ids 1, 2, … in the order given). A query gives them in name order with the columns asked for;
 * an update of the phone row with the contact id, the mimetype and the old number of its
 * selection sets the new number.
 */
public class FakeContactsProvider extends ContentProvider {

    public final List<String[]> rows = new ArrayList<>();

    /** Registers the provider under the contacts authority with these name, number pairs. */
    public static FakeContactsProvider install(String... namesAndNumbers) {
        FakeContactsProvider provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            provider.rows.add(new String[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
        return provider;
    }

    /** Contacts load and filter on background threads: runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 5 s");
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<String[]> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing(row -> row[0]));
        for (String[] row : sorted) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = Phone.DISPLAY_NAME.equals(projection[i]) ? row[0] : Phone.NUMBER.equals(projection[i]) ? row[1]
                        : Phone.CONTACT_ID.equals(projection[i]) ? rows.indexOf(row) + 1 : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (String[] row : rows) {
            if (String.valueOf(rows.indexOf(row) + 1).equals(selectionArgs[0])
                    && Phone.CONTENT_ITEM_TYPE.equals(selectionArgs[1]) && row[1].equals(selectionArgs[2])) {
                row[1] = values.getAsString(Phone.NUMBER);
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
