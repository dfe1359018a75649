/*
 * Robolectric tests of the caller themes screen, run against a StubServer started once for the
 * class. openCatalogue saves the server's /themes address in AppPrefs before the activity is
 * built, then waits until callerArrayList is filled. cell scrolls a row and lays it out at a fixed
 * size so that the view holder for a position exists. The tests cover the three catalogue rows and
 * their trailing more cells, spinner cells in short lists, a response with empty arrays, and
 * gallery photos added to the custom row. openCatalogue, cell and addFromGallery are also called
 * from the other test classes in this package.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineAbstractActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineLiveWallpaperActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineThemeActivity;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

/** The caller themes screen: the stubs/ server's catalogue fills its rows (empty rows too), and the custom row shows the saved photos. */
@RunWith(RobolectricTestRunner.class)
public class NewDiffernetCallerActivityTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port; the port in use is read back with getPort.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the catalogue address at the stubs/ server and opens the screen once its rows are filled. */
    static NewDiffernetCallerActivity openCatalogue() throws InterruptedException {
        // Saved before the activity is built so the screen fetches its catalogue from the
        // StubServer.
        new AppPrefs(RuntimeEnvironment.getApplication()).setWebSocketUrl("http://127.0.0.1:" + server.getPort() + "/themes");
        NewDiffernetCallerActivity screen = Robolectric.buildActivity(NewDiffernetCallerActivity.class).setup().get();
        // The catalogue arrives asynchronously, so this waits for the caller list that later
        // assertions index into.
        FakeContactsProvider.waitFor(() -> !screen.callerArrayList.isEmpty());
        return screen;
    }

    /** The row's cell at this position, scrolled into view. */
    static View cell(RecyclerView row, int position) {
        // Scrolling alone does not bind cells; the explicit measure and layout at 1080 by 400
        // pixels make the row bind them, so findViewHolderForAdapterPosition can find the holder.
        row.scrollToPosition(position);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 400);
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCatalogueFillsThreeRowsOfTenAndEachMoreCellOpensItsGrid() throws Exception {
        NewDiffernetCallerActivity screen = openCatalogue();
        String media = "http://127.0.0.1:" + server.getPort() + "/media/";
        Theme live = screen.liveArrayList.get(0);
        // Media URLs are built on the /media/ base. Live items get a .webp thumbnail and an .mp4
        // theme file named after the item with spaces turned into underscores, so a name like
        // "Falling Stars" becomes Falling_Stars.mp4.
        assertTrue(live.getThumbnail(), live.getThumbnail().matches(media + "video/live/thumbnail/.+\\.webp"));
        assertEquals(live.getThemeImage(), media + "video/live/themeImage/" + live.getName().replace(' ', '_') + ".mp4");
        // The catalogue has 12 wallpaper themes, yet each row below shows only ten of them plus a
        // more cell.
        assertEquals(12, screen.wallArrayList.size());
        assertTrue(screen.wallArrayList.get(0).getThemeImage().matches(media + "img/themes/\\d+\\.webp"));
        assertTrue(screen.callerArrayList.get(0).getThemeImage().matches(media + "img/caller/themeImage/.+\\.jpeg"));

        int[] rows = {R.id.rvLiveTheme, R.id.rvTheme, R.id.rvWallpaper};
        Class<?>[] grids = {OnlineLiveWallpaperActivity.class, OnlineThemeActivity.class, OnlineAbstractActivity.class};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = screen.findViewById(rows[i]);
            // Eleven items: theme cells at positions 0 to 9 and the more cell at position 10.
            assertEquals(11, row.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, cell(row, 9).findViewById(R.id.mainCard).getVisibility());
            View more = cell(row, 10).findViewById(R.id.mainCardone);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            // Each row's more cell opens its own grid screen, in the same order as the rows array.
            assertEquals(grids[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }

        // The rvTheme row shows wallArrayList, so tapping its fourth cell is expected to share
        // that whole list through Common.data with selectPos 3.
        cell(screen.findViewById(R.id.rvTheme), 3).findViewById(R.id.mainCard).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(".webp", viewer.getStringExtra("type"));
        assertEquals(screen.wallArrayList, Common.data);
        assertEquals(3, Common.selectPos);

        // The download icon leads to the screen of saved downloads.
        screen.findViewById(R.id.imggDownload).performClick();
        assertEquals(DownloadedCallerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCatalogueOfFiveShowsSpinnersInTheRestOfEachRow() throws Exception {
        NewDiffernetCallerActivity screen = openCatalogue();
        List<List<Theme>> lists = Arrays.asList(screen.liveArrayList, screen.wallArrayList, screen.callerArrayList);
        int[] rows = {R.id.rvLiveTheme, R.id.rvTheme, R.id.rvWallpaper};
        for (int i = 0; i < rows.length; i++) {
            // Each list is cut to five items and its adapter refreshed. The row still has a cell
            // at position 7, which is expected to show a progress spinner instead of a theme.
            lists.get(i).subList(5, lists.get(i).size()).clear();
            RecyclerView row = screen.findViewById(rows[i]);
            row.getAdapter().notifyDataSetChanged();
            assertEquals(View.VISIBLE, cell(row, 7).findViewById(R.id.progress).getVisibility());
        }
    }

    @Test
    public void anAnswerWithEmptyRowsIsReadToItsEnd() throws Exception {
        // The handler blocks on this latch until the screen's first adapter has been captured, so
        // the later change of adapter can be told apart from the first.
        CountDownLatch asked = new CountDownLatch(1);
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            try {
                asked.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Empty base URLs, a zero count and empty Live_Wallpaper and Caller_Images arrays;
            // reading must not stop early on these.
            byte[] body = ("{\"video_baseurl\":\"\",\"img_baseurl\":\"\",\"theme_category_url\":\"\",\"theme_category_cnt\":0,"
                    + "\"Live_Wallpaper\":[],\"Caller_Images\":[]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        new AppPrefs(RuntimeEnvironment.getApplication()).setWebSocketUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        // Only create() is run, so the caller row still holds its first adapter when it is
        // captured.
        RecyclerView callers = Robolectric.buildActivity(NewDiffernetCallerActivity.class).create().get().findViewById(R.id.rvWallpaper);
        RecyclerView.Adapter<?> before = callers.getAdapter();
        asked.countDown();
        // The answer is read to its end: the caller row, the last, gets a new adapter.
        FakeContactsProvider.waitFor(() -> callers.getAdapter() != before);
        // Stopped with no delay; this server belongs to this test alone, unlike the shared
        // StubServer.
        empty.stop(0);
    }

    /** Adds a gallery photo through the screen's "ADD" card, as the user picks it. */
    static void addFromGallery(Activity screen, View add, String path) {
        // Clicking the add card shows a chooser dialog; item 1 is expected to start an ACTION_PICK
        // intent.
        add.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // FakeMediaStore reports this path for the picked content URI, so the screen receives it
        // as the chosen file.
        PhotoPhoneDialer_HomeActivityTest.FakeMediaStore.path = path;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    @Test
    public void galleryPhotosJoinTheCustomRowAndTheCustomList() throws Exception {
        Robolectric.setupContentProvider(PhotoPhoneDialer_HomeActivityTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        NewDiffernetCallerActivity screen = openCatalogue();
        RecyclerView row = screen.findViewById(R.id.rvCustom);
        addFromGallery(screen, cell(row, 0).findViewById(R.id.customCrd), "/sdcard/Pictures/a.png");
        addFromGallery(screen, cell(row, 1).findViewById(R.id.customCrd), "/sdcard/Pictures/b.png");
        // Looked up again after both additions. Two photos plus the add card give three items, and
        // the add card moves to the end, position 2.
        row = screen.findViewById(R.id.rvCustom);
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(row, 2).findViewById(R.id.customCrd).getVisibility());

        // CustomThemeActivity lists the same two photos with the newer one first, so tapping
        // position 0 opens b.png.
        CustomThemeActivity list = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        RecyclerView photos = list.findViewById(R.id.differentCallerRecyclerview);
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainCard).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        // Custom photos reach the viewer with type custom rather than a file extension.
        assertEquals("custom", viewer.getStringExtra("type"));
        assertEquals("/sdcard/Pictures/b.png", Common.data.get(Common.selectPos).getThemeImage());
        assertEquals(2, Common.data.size());
    }

    @Test
    public void withElevenEntriesThePhotoCellsShowNoAddCard() throws Exception {
        // Eleven entries, the first named ADD, are stored; with this many entries the first cell
        // is expected to hide its add card.
        ArrayList<Theme> photos = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Theme photo = new Theme();
            photo.setName(i == 0 ? "ADD" : "Image");
            photo.setThemeImage("/sdcard/Pictures/" + i + ".png");
            photos.add(photo);
        }
        // commit writes synchronously, so the list is in the CUSTOM preferences before
        // openCatalogue opens the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("CUSTOM", 0).edit().putString("custom", new Gson().toJson(photos)).commit();
        RecyclerView row = openCatalogue().findViewById(R.id.rvCustom);
        assertEquals(View.GONE, cell(row, 0).findViewById(R.id.customCrd).getVisibility());
    }
}
