/*
 * Starts a local stub server and stores its URL in the app's preferences. It then opens each of
 * the three online grids in turn and waits for each list to load 12 items. Tapping the second card
 * should start the image viewer with the grid's own type extra and leave the tapped position and
 * the list in Common's shared fields.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewImageShowActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The three online grids: each lists every catalogue item of its kind, and a tap opens it in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGridsTest {

    @Test
    public void eachGridListsItsKindAndATapOpensTheViewer() throws Exception {
        // Port 0 lets the server take any free port, which getPort then reads back into the URL.
        StubServer server = StubServer.start(0);
        try {
            // Stored before any grid is built, so every grid loads its catalogue from the stub.
            new AppPrefs(RuntimeEnvironment.getApplication()).setWebSocketUrl("http://127.0.0.1:" + server.getPort() + "/themes");
            List<Class<? extends Activity>> grids = Arrays.asList(OnlineLiveWallpaperActivity.class, OnlineThemeActivity.class, OnlineAbstractActivity.class);
            // Matched to the grids by index: the live-wallpaper grid expects ".mp4", the theme
            // grid ".webp", and the abstract grid ".jpeg".
            List<String> types = Arrays.asList(".mp4", ".webp", ".jpeg");
            for (int i = 0; i < grids.size(); i++) {
                Activity grid = Robolectric.buildActivity(grids.get(i)).setup().get();
                RecyclerView list = grid.findViewById(R.id.differentCallerRecyclerview);
                // The catalogue arrives off the main thread, so this polls, idling the main looper
                // between tries, until the adapter has items.
                FakeContactsProvider.waitFor(() -> list.getAdapter().getItemCount() > 0);
                assertEquals(12, list.getAdapter().getItemCount());

                // Taps position 1, which the assert below expects to find in Common.selectPos.
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainCard).performClick();
                Intent viewer = shadowOf(grid).getNextStartedActivity();
                assertEquals(NewImageShowActivity.class.getName(), viewer.getComponent().getClassName());
                assertEquals(types.get(i), viewer.getStringExtra("type"));
                assertEquals(1, Common.selectPos);
                assertEquals(12, Common.data.size());
            }
        } finally {
            // Runs even when an assert fails, so the server never outlives the test.
            server.stop();
        }
    }
}
