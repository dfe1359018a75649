/*
 * Shows the blocked numbers from DBAdapter in a two-line list and switches to an empty-state text
 * when there are none. The database is opened in onCreate and kept for the activity's life.
 * cursorLoad swaps in a fresh cursor at start and again after BlacklistAdd reports success.
 * onDestroy releases the cursor before closing the database. The static isBack flag is set when
 * the user leaves by back, and onResume checks it and then clears it.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.eb.DBAdapter;

/**
 * The call blocker's home: the blocked numbers, the way to add one (BlacklistAdd) and the way to
 * the blocked calls (BlacklistCallsLog).
 */
public class MainActivity extends AppCompatActivity {
    private static final int REQUEST_ADD_NUMBER = 1;
    DBAdapter dbAdapter;
    ListView blacklistListView;
    TextView blacklistEmptyText;
    SimpleCursorAdapter numbersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist_main);
        IntertitialAdsEvent.CallInterstitial(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        ViewGroup adsContainer = findViewById(R.id.adsContainer);
        AllNativeAds.NativeBanner(this, adsContainer);

        dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        blacklistListView = findViewById(R.id.blacklistListView);
        blacklistEmptyText = findViewById(R.id.blacklistEmptyText);
        // The adapter starts with no cursor, and cursorLoad supplies one. KEY_NUMBER fills the
        // first line and KEY_NAME the second. The cursor must carry the _id column, which
        // allNumbers selects.
        numbersAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
                new String[]{DBAdapter.KEY_NUMBER, DBAdapter.KEY_NAME},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        blacklistListView.setAdapter(numbersAdapter);
        findViewById(R.id.btnBlacklistAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code lets onActivityResult tell this result apart; any other result
                // leaves the list untouched.
                startActivityForResult(new Intent(MainActivity.this, BlacklistAdd.class), REQUEST_ADD_NUMBER);
            }
        });
        findViewById(R.id.btnBlacklistCallsLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log is opened without asking for a result, so nothing here is reloaded when
                // it closes.
                startActivity(new Intent(MainActivity.this, BlacklistCallsLog.class));
            }
        });
        cursorLoad();
    }

    /**
     * BlacklistAdd answers RESULT_OK only when it stored a new number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_NUMBER && resultCode == RESULT_OK) {
            cursorLoad();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset first, so ShowInterstitialAdsOnBack runs only once for each time
        // isBack was set.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the current cursor, and this runs before dbAdapter.close, so
        // no cursor is left open on the closed database.
        numbersAdapter.changeCursor(null);
        dbAdapter.close();
    }

    private void cursorLoad() {
        Cursor cursor = dbAdapter.allNumbers();
        // changeCursor closes the previous cursor, so repeated reloads do not pile up open
        // cursors.
        numbersAdapter.changeCursor(cursor);
        // An empty table hides the list and shows the text; a single row or more does the reverse.
        boolean empty = cursor.getCount() == 0;
        blacklistListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        blacklistEmptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
