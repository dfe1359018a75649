/*
 * Runs a home screen with four horizontal carousels of caller-screen themes: live video themes,
 * numbered image themes and caller images, all from one POST request, plus a custom list of the
 * user's own photos. onCreate finds the views and attaches adapters over empty lists. It then
 * builds the drawer and loads the custom list from shared preferences as JSON, and last fires the
 * request whose response swaps in filled adapters. Camera and gallery picks come back through
 * onActivityResult, which appends to the stored list, writes it back and shows it newest first.
 * The static IntertitialAdsEvent.isBack flag is set on a back press and consumed in onResume.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineAbstractActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineLiveWallpaperActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineThemeActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.adapter.LiveThemeAdapter;
import com.solsarex.numberlocation.callerscreenid.location.adapter.ThemeAdapter;
import com.solsarex.numberlocation.callerscreenid.location.adapter.WallpaperAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the download icon and the four "more" headers;
 * onClick tells them apart by view id.
 */
public class NewDiffernetCallerActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imggDownload;
    RecyclerView rvLiveTheme, rvTheme, rvWallpaper, rvCustom;
    LiveThemeAdapter liveThemeAdapter;
    ThemeAdapter themeAdapter;
    CustomAdapter customAdapter;
    WallpaperAdapter wallpaperAdapter;

    ConstraintLayout liveMore, wallPaperMore, callerMore, customMore;
    /**
     * These lists are handed to the adapters by reference and start empty, so the carousels stay
     * blank until the server response fills them; entries are appended, never cleared, and
     * loadVideoFromServer is called once from onCreate.
     */
    ArrayList<Theme> liveArrayList = new ArrayList<>();
    ArrayList<Theme> wallArrayList = new ArrayList<>();
    /**
     * callerArrayList feeds WallpaperAdapter while wallArrayList feeds ThemeAdapter, so the names
     * do not match the adapters they back.
     */
    ArrayList<Theme> callerArrayList = new ArrayList<>();
    /**
     * Holds the custom items in display order, reversed from the stored order, so that the newest
     * entry comes first and the "ADD" placeholder comes last.
     */
    ArrayList<Theme> customArrayList = new ArrayList<>();
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ImageView imgDrawer;
    Toolbar toolbar;
    SharedPref sharedPref;
    AppPrefs appPrefs;
    /**
     * Receives the background path, source Uri and two flags after a gallery pick in
     * onActivityResult.
     */
    public Preference mPreference;

    /**
     * Reassigned by every showPrivacy call; the WebViewClient below hides whichever progressBar
     * was stored last.
     */
    WebView webview;
    ProgressBar progressBar;

    @Override
    protected void onResume() {
        super.onResume();
        // isBack is static, so it is read here regardless of which screen set it; clearing it
        // first means the back interstitial is shown once per back press.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(NewDiffernetCallerActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only when it is closed does the flag get set
        // and the activity finish, so the screen resumed next sees isBack true.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_diff_caller);
        // The interstitial is requested before the show call, and two native banners fill the two
        // separate ad containers.
        IntertitialAdsEvent.CallInterstitial(NewDiffernetCallerActivity.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(NewDiffernetCallerActivity.this);
        AllNativeAds.NativeBanner(NewDiffernetCallerActivity.this, findViewById(R.id.adsContainer));

        AllNativeAds.NativeBanner(NewDiffernetCallerActivity.this, findViewById(R.id.adsContainer1));
        // appPrefs must exist before loadVideoFromServer, which reads the request URL from it.
        appPrefs = new AppPrefs(this);
        sharedPref = new SharedPref(this);
        mPreference = new Preference(this);
        // init must run first because setListener, setDefault, setDrawer and setDefaultCustomData
        // all use the views it finds.
        init();
        setListener();
        setDefault();
        setDrawer();
        setDefaultCustomData();
        loadVideoFromServer();
    }

    /**
     * On first use nothing is stored, so a single "ADD" placeholder is created and saved; every
     * later photo is appended after it, which keeps the placeholder at stored index 0.
     */
    private void setDefaultCustomData() {
        customArrayList = getCustomList();
        if (customArrayList.size() == 0) {
            Theme theme = new Theme();
            theme.setName("ADD");
            customArrayList.add(theme);

            // Saving the placeholder now means the camera and gallery branches, which reread the
            // stored list, always append behind it.
            setCustomList(customArrayList);
            customAdapter = new CustomAdapter(NewDiffernetCallerActivity.this, customArrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvCustom.setLayoutManager(linearLayoutManager);
            rvCustom.setAdapter(customAdapter);
        } else {
            // Only the in-memory copy is reversed; the stored JSON keeps append order. For
            // example, stored [ADD, A, B] is shown as [B, A, ADD].
            Collections.reverse(customArrayList);
            // The count includes the placeholder, so the header appears once nine photos have been
            // added (nine photos plus ADD makes 10).
            if (customArrayList.size() >= 10) {
                customMore.setVisibility(View.VISIBLE);
            } else {
                customMore.setVisibility(View.GONE);
            }
            customAdapter = new CustomAdapter(NewDiffernetCallerActivity.this, customArrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvCustom.setLayoutManager(linearLayoutManager);
            rvCustom.setAdapter(customAdapter);
        }
    }

    /**
     * Attaches adapters over the still-empty lists so each carousel has a layout manager before
     * the response arrives; each RecyclerView gets its own LinearLayoutManager because one manager
     * cannot be attached to two RecyclerViews.
     */
    private void setDefault() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
        liveThemeAdapter = new LiveThemeAdapter(NewDiffernetCallerActivity.this, liveArrayList);
        themeAdapter = new ThemeAdapter(NewDiffernetCallerActivity.this, wallArrayList);
        wallpaperAdapter = new WallpaperAdapter(NewDiffernetCallerActivity.this, callerArrayList);
        rvLiveTheme.setLayoutManager(linearLayoutManager);
        rvLiveTheme.setAdapter(liveThemeAdapter);

        rvTheme.setLayoutManager(linearLayoutManager1);
        rvTheme.setAdapter(themeAdapter);

        rvWallpaper.setLayoutManager(linearLayoutManager2);
        rvWallpaper.setAdapter(wallpaperAdapter);
    }

    private void setListener() {
        imggDownload.setOnClickListener(this);
        liveMore.setOnClickListener(this);
        wallPaperMore.setOnClickListener(this);
        callerMore.setOnClickListener(this);
        customMore.setOnClickListener(this);
    }

    /**
     * Finds only the views used by listeners and adapters; the drawer views are found later in
     * setDrawer.
     */
    public void init() {
        imgDrawer = findViewById(R.id.imgDrawer);
        imggDownload = findViewById(R.id.imggDownload);
        liveMore = findViewById(R.id.liveMore);
        wallPaperMore = findViewById(R.id.wallPaperMore);
        callerMore = findViewById(R.id.callerMore);
        customMore = findViewById(R.id.customMore);
        rvLiveTheme = findViewById(R.id.rvLiveTheme);
        rvTheme = findViewById(R.id.rvTheme);
        rvWallpaper = findViewById(R.id.rvWallpaper);
        rvCustom = findViewById(R.id.rvCustom);
    }

    private void setDrawer() {
        // Both titles are set to the activity title; neither is read anywhere in this class.
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        // Must run before getSupportActionBar below, which returns the toolbar that
        // setSupportActionBar installs.
        setupToolbar();

        // Array indices equal the list positions passed to selectItem; entry 0 is a header with no
        // icon, and selectItem ignores its position.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(NewDiffernetCallerActivity.this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The toggle indicator is turned off in setupDrawerToggle, so this image is what opens and
        // closes the drawer on the start side.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        setupDrawerToggle();
    }

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // A black background is set and the action bar title is hidden, so the title string set
        // afterwards does not show.
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        // With the indicator turned off, the toolbar shows no drawer icon of its own; imgDrawer
        // takes its place.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Each id opens the full list screen for its carousel or the downloads screen; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.imggDownload:
                startActivity(new Intent(NewDiffernetCallerActivity.this, DownloadedCallerActivity.class));
                break;
            case R.id.liveMore:
                startActivity(new Intent(NewDiffernetCallerActivity.this, OnlineLiveWallpaperActivity.class));
                break;
            case R.id.wallPaperMore:
                startActivity(new Intent(NewDiffernetCallerActivity.this, OnlineThemeActivity.class));
                break;
            case R.id.callerMore:
                startActivity(new Intent(NewDiffernetCallerActivity.this, OnlineAbstractActivity.class));
                break;
            case R.id.customMore:
                startActivity(new Intent(NewDiffernetCallerActivity.this, CustomThemeActivity.class));
                break;
        }
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Passes the raw list position on, so it must stay aligned with the drawerItem
            // indices.
            selectItem(position);
        }
    }

    private void selectItem(int position) {
        // Positions 1 to 6 match drawerItem entries 1 to 6; position 0 (the header) falls to
        // default and leaves the drawer open. Each action starts first, then the drawer closes
        // with animation.
        switch (position) {
            case 1:
                PersonaLized();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 2:
                LocationInfo();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 3:
                startActivity(new Intent(NewDiffernetCallerActivity.this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 4:
                ShareApp();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 5:
                RateApp();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 6:
                showPrivacy();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            default:
                break;

        }
    }

    private void PersonaLized() {
        startActivity(new Intent(NewDiffernetCallerActivity.this, HomeBannerActivity.class));
    }

    private void LocationInfo() {
        startActivity(new Intent(NewDiffernetCallerActivity.this, DashboardActivity.class));
    }

    private void ShareApp() {
        // Sends the app's store link as plain text through a chooser, so the user picks the target
        // app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String app_url = "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker";
        intent.putExtra(Intent.EXTRA_TEXT, app_url);
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    private void RateApp() {
        // Uses the market: scheme, which only opens if a store app handles it; otherwise
        // ActivityNotFoundException is caught and a toast is shown instead of crashing.
        Uri uri = Uri.parse("market://details?id=mi.callertheme.location.tracker");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    public void showPrivacy() {
        // A new dialog is built on each call, and its WebView and ProgressBar replace the ones
        // held in the fields.
        final Dialog dialog = new Dialog(NewDiffernetCallerActivity.this);
        dialog.setContentView(R.layout.activity_privacy);

        dialog.findViewById(R.id.txtClose).setOnClickListener(v -> dialog.dismiss());
        webview = dialog.findViewById(R.id.webView);
        progressBar = dialog.findViewById(R.id.progressBar);
        // Uses the inner WebViewClient class below rather than the framework default, so links
        // stay in this view and the spinner hides when a page finishes.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://policy-host.example/privacypolicy.html");


        // The dialog is sized from the screen in pixels: on a 1080x2000 display, height becomes
        // (int)(2000*0.80)=1600 and width (int)(1080*0.90)=972.
        dialog.getWindow().getAttributes().height = (int) ((getDeviceMetrics(this).heightPixels) * 0.80);
        dialog.getWindow().getAttributes().width = (int) ((getDeviceMetrics(this).widthPixels) * 0.90);
        dialog.show();
    }

    /**
     * Shares the framework's simple name, so inside this class WebViewClient means this subclass,
     * and the parent has to be named in full.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigated link in the same WebView and returns true to mark it handled,
            // so no outside browser is started.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner stored by the latest showPrivacy call once any page, including a
            // followed link, finishes loading.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the window service; showPrivacy
     * calls it twice, once for each dimension.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Sends one POST to the URL from appPrefs and parses the reply as one JSON object with three
     * sections, filled in order: live themes, numbered themes, caller images. Volley delivers both
     * callbacks on the main thread, so the adapters can be replaced directly. A JSONException
     * stops parsing at that point: if "theme_category_cnt" is missing, the live carousel is
     * already filled but the other two stay empty.
     */
    private void loadVideoFromServer() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, appPrefs.getWebSocketUrl(),
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray liveArray = obj.getJSONArray("Live_Wallpaper");
                        for (int i = 0; i < liveArray.length(); i++) {
                            Theme theme = new Theme();
                            JSONObject liveObj = liveArray.getJSONObject(i);
                            // Thumbnail and theme-image URLs are base + folder + fixed subfolder +
                            // file name: base "B/", folder "f" and thumbnail "t.jpg" give
                            // "B/f/thumbnail/t.jpg".
                            theme.setThumbnail(obj.getString("video_baseurl") + liveObj.getString("folder_name") + "/thumbnail/" + liveObj.getString("thumbnail"));
                            theme.setThemeImage(obj.getString("video_baseurl") + liveObj.getString("folder_name") + "/themeImage/" + liveObj.getString("themeImage"));
                            theme.setName(liveObj.getString("name"));
                            theme.setContentType(liveObj.getString("contentType"));
                            // The playable video sits directly in the folder: "B/" + "f" + "/" +
                            // "v.mp4" gives "B/f/v.mp4".
                            theme.setSortVideoUrl(obj.getString("video_baseurl") + liveObj.getString("folder_name") + "/" + liveObj.getString("video_url"));
                            liveArrayList.add(theme);
                        }
                        // Shuffling gives each launch a random carousel order; the log line that
                        // follows is guarded because get(0) would throw on an empty list.
                        Collections.shuffle(liveArrayList);
                        if (!liveArrayList.isEmpty()) {
                            Log.e("linkkk", "=liveArrayList=" + liveArrayList.get(0).getSortVideoUrl());
                        }
                        Log.e("linkkk", "=liveArrayList1=" + liveArrayList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        // A new adapter and layout manager replace the empty ones from setDefault,
                        // binding to the same list object that was just filled.
                        liveThemeAdapter = new LiveThemeAdapter(NewDiffernetCallerActivity.this, liveArrayList);
                        rvLiveTheme.setLayoutManager(linearLayoutManager);
                        rvLiveTheme.setAdapter(liveThemeAdapter);

                        // Numbered themes are not listed in the reply but generated from a count:
                        // with img_baseurl "I/", theme_category_url "c/" and a count of 3, the
                        // URLs are I/c/1.webp, I/c/2.webp and I/c/3.webp.
                        int wallPaperCount = obj.getInt("theme_category_cnt");
                        for (int j = 0; j < wallPaperCount; j++) {
                            Theme theme = new Theme();
                            theme.setThumbnail(obj.getString("img_baseurl") + obj.getString("theme_category_url") + (j + 1) + ".webp");
                            theme.setThemeImage(obj.getString("img_baseurl") + obj.getString("theme_category_url") + (j + 1) + ".webp");
                            // The name is the 1-based file number as text, set before the shuffle,
                            // so it still matches its URL after reordering.
                            theme.setName(j + 1 + "");
                            theme.setContentType("theme");
                            // Thumbnail, theme image and sort URL are all the same .webp file for
                            // these entries.
                            theme.setSortVideoUrl(obj.getString("img_baseurl") + obj.getString("theme_category_url") + (j + 1) + ".webp");
                            wallArrayList.add(theme);
                        }
                        Collections.shuffle(wallArrayList);
                        if (!wallArrayList.isEmpty()) {
                            Log.e("linkkk", "=wallArrayList=" + wallArrayList.get(0).getSortVideoUrl());
                        }
                        Log.e("linkkk", "=wallArrayList1=" + wallArrayList);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        themeAdapter = new ThemeAdapter(NewDiffernetCallerActivity.this, wallArrayList);
                        rvTheme.setLayoutManager(linearLayoutManager1);
                        rvTheme.setAdapter(themeAdapter);

                        // Caller images use img_baseurl with each entry's folder, like the live
                        // section, but the sort URL points to the thumbnail, since there is no
                        // video.
                        JSONArray imagesArray = obj.getJSONArray("Caller_Images");
                        for (int k = 0; imagesArray.length() > k; k++) {
                            Theme theme = new Theme();
                            JSONObject imgObj = imagesArray.getJSONObject(k);
                            theme.setThumbnail(obj.getString("img_baseurl") + imgObj.getString("folder_name") + "/thumbnail/" + imgObj.getString("thumbnail"));
                            theme.setThemeImage(obj.getString("img_baseurl") + imgObj.getString("folder_name") + "/themeImage/" + imgObj.getString("themeImage"));
                            theme.setName(imgObj.getString("name"));
                            theme.setContentType(imgObj.getString("contentType"));
                            theme.setSortVideoUrl(obj.getString("img_baseurl") + imgObj.getString("folder_name") + "/thumbnail/" + imgObj.getString("thumbnail"));
                            callerArrayList.add(theme);
                        }

                        Collections.shuffle(callerArrayList);
                        if (!callerArrayList.isEmpty()) {
                            Log.e("linkkk", "=callerArrayList=" + callerArrayList.get(0).getSortVideoUrl());
                        }
                        Log.e("linkkk", "=callerArrayList1=" + callerArrayList);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        wallpaperAdapter = new WallpaperAdapter(NewDiffernetCallerActivity.this, callerArrayList);
                        rvWallpaper.setLayoutManager(linearLayoutManager2);
                        rvWallpaper.setAdapter(wallpaperAdapter);

                    } catch (JSONException e) {
                        // A malformed reply is only printed; carousels already swapped in keep
                        // their data and the rest stay empty.
                        e.printStackTrace();
                    }
                },
                error -> {
                    // A network or server error is only logged, and all three carousels keep the
                    // empty adapters from setDefault.
                    Log.e("errorrrrrrr", "loadVideoFromServer: " + error.getMessage());
                });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(NewDiffernetCallerActivity.this);
        requestQueue.add(postRequest);
    }

    /**
     * A non-static inner adapter, so its add card can call the activity's startActivityForResult
     * and the results arrive in onActivityResult. It shows at most 11 rows.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyHolder> {
        /**
         * Overwritten on every bind, so it holds only the last bound holder.
         */
        public MyHolder myHolder;
        Context context;
        ArrayList<Theme> basicArrayList;

        public CustomAdapter(Context context, ArrayList<Theme> basicArrayList) {
            this.context = context;
            this.basicArrayList = basicArrayList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_vid_row, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
            // Each row shows exactly one of three cards: the add card for the "ADD" placeholder,
            // an image card for a photo, or a "more" card in row 10 once the list has 11 or more
            // entries.
            myHolder = holder;

            // In display order the placeholder is last, so with 12 entries, rows 0 to 9 are
            // photos, row 10 is the "more" card, and the placeholder at index 11 is never bound
            // because getItemCount stops at 11.
            if (basicArrayList.size() < 11) {
                if (basicArrayList.get(position).getName().equalsIgnoreCase("ADD")) {
                    holder.mainCard.setVisibility(View.GONE);
                    holder.customCrd.setVisibility(View.VISIBLE);
                    holder.mainCardone.setVisibility(View.GONE);
                } else {
                    holder.mainCard.setVisibility(View.VISIBLE);
                    holder.customCrd.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.GONE);

                    // For custom entries the theme image is a local file path, which Glide loads
                    // directly; returning false from both callbacks lets Glide go on to set the
                    // image or its error drawable.
                    Glide.with(context).load(basicArrayList.get(position).getThemeImage()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.imgThumb);
                }
            } else {
                if (position == 10) {
                    holder.mainCard.setVisibility(View.GONE);
                    holder.customCrd.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.VISIBLE);
                } else {
                    holder.mainCard.setVisibility(View.VISIBLE);
                    holder.customCrd.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.GONE);
                    // Only this branch shows the spinner before loading; onResourceReady hides it
                    // in both branches.
                    holder.progress.setVisibility(View.VISIBLE);

                    Glide.with(context).load(basicArrayList.get(position).getThemeImage()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.imgThumb);
                }
            }


            holder.mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies every entry except the placeholder into the shared Common.data and
                    // records the tapped row. Since the placeholder is last in display order,
                    // indices match: in [B, A, ADD], tapping A at 1 gives data [B, A] and
                    // selectPos 1.
                    if (basicArrayList.size() != 0) {
                        Common.data.clear();
                        ArrayList<Theme> themes = new ArrayList<>();
                        for (int i = 0; i < basicArrayList.size(); i++) {
                            if (!basicArrayList.get(i).getName().equalsIgnoreCase("ADD")) {
                                themes.add(basicArrayList.get(i));
                            }
                        }
                        Common.data.addAll(themes);
                        Common.selectPos = position;
                        Intent i = new Intent(context, NewImageShowActivity.class);
                        // The "custom" extra tells NewImageShowActivity that Common.data holds
                        // custom entries.
                        i.putExtra("type","custom");
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.mainCardone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same full list screen as the customMore header.
                    context.startActivity(new Intent(context, CustomThemeActivity.class));
                }
            });

            holder.customCrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen label is compared against the same array to pick the intent;
                    // request code 10 is for the camera and 20 for the gallery, and
                    // onActivityResult checks exactly these codes.
                    final CharSequence[] items = {"Take Photo", "Choose from Gallery"}; // Define the options
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewDiffernetCallerActivity.this);
                    builder.setTitle("Add Photo!");
                    builder.setItems(items, (dialog, item) -> {
                        if (items[item].equals("Take Photo")) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, 10);
                            dialog.dismiss();
                        } else if (items[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 20);
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns min(size, 11): 5 entries give 5 rows, 15 give 11, with row 10 showing the
            // "more" card.
            if (basicArrayList.size() < 11) {
                return basicArrayList.size();
            } else {
                return 11;
            }
        }

        /**
         * The three layouts overlap in one row; onBindViewHolder makes one of them visible and
         * hides the other two.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumb;
            public ProgressBar progress;
            public RelativeLayout mainCard;
            public RelativeLayout mainCardone;
            public RelativeLayout customCrd;


            public MyHolder(View view) {
                super(view);
                mainCard = view.findViewById(R.id.mainCard);
                mainCardone = view.findViewById(R.id.mainCardone);
                customCrd = view.findViewById(R.id.customCrd);
                progress = view.findViewById(R.id.progress);
                imgThumb = view.findViewById(R.id.imgThumb);
            }
        }
    }

    /**
     * Set only by the gallery branch, to the Uri of the internal copy written by
     * saveImageToInternalStorage.
     */
    public Uri tempImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result. The thumbnail bitmap from the "data" extra is saved to public Pictures,
        // then added to the custom list; a photo that cannot be saved is reported.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                // With no output Uri in the capture intent, the camera returns only a small bitmap
                // in the "data" extra, which is the image saved here.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                File file = saveBitMap(NewDiffernetCallerActivity.this, photo);

                // The stored list is reread because the in-memory one is reversed; appending to it
                // would save the wrong order and move the placeholder.
                customArrayList = getCustomList();
                Theme theme = new Theme();
                theme.setName("Image");
                theme.setThemeImage(file.getAbsolutePath());
                customArrayList.add(theme);
                setCustomList(customArrayList);

                // The reverse comes after saving, so the stored list stays in append order with
                // the placeholder first.
                Collections.reverse(customArrayList);
                if (customArrayList.size() >= 10) {
                    customMore.setVisibility(View.VISIBLE);
                } else {
                    customMore.setVisibility(View.GONE);
                }

                customAdapter = new CustomAdapter(NewDiffernetCallerActivity.this, customArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rvCustom.setLayoutManager(linearLayoutManager);
                rvCustom.setAdapter(customAdapter);

                Log.e("CallerScreen1", "TakePic" + file.getAbsolutePath());
            } catch (Exception e) {
                Toast.makeText(NewDiffernetCallerActivity.this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 20 && resultCode == RESULT_OK) {
            // The picked content Uri is resolved to a file path through the DATA column; a null
            // cursor ends the branch with a toast and nothing added.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            if (cursor == null) {
                Toast.makeText(NewDiffernetCallerActivity.this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            } else {
                // Only the first row is read, because a single pick returns one image.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                String picturePath = cursor.getString(columnIndex);

                customArrayList = getCustomList();
                Theme theme = new Theme();
                theme.setName("Image");
                theme.setThemeImage(picturePath);
                customArrayList.add(theme);
                setCustomList(customArrayList);

                Collections.reverse(customArrayList);
                if (customArrayList.size() >= 10) {
                    customMore.setVisibility(View.VISIBLE);
                } else {
                    customMore.setVisibility(View.GONE);
                }

                customAdapter = new CustomAdapter(NewDiffernetCallerActivity.this, customArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewDiffernetCallerActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rvCustom.setLayoutManager(linearLayoutManager);
                rvCustom.setAdapter(customAdapter);


                // After the list is updated, the picked file is decoded and copied to internal
                // storage, and the copy's Uri, the original content Uri and two flags are stored
                // in mPreference.
                cursor.close();
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                tempImageUri = saveImageToInternalStorage(NewDiffernetCallerActivity.this, bitmap);
                mPreference.setString("bgThemePath", String.valueOf(tempImageUri));
                mPreference.setString("bgTheme", String.valueOf(data.getData()));
                mPreference.setBoolean("boolTheme", true);
                mPreference.setBoolean("defaultCheck", true);
            }
        }
    }

    /**
     * Writes into an app-named folder under the public Pictures directory, using the current time
     * in milliseconds as the file name, such as <millis>.jpg. It returns null only when the folder
     * cannot be created; an IOException during writing is logged, and the file is still returned
     * and scanned.
     */
    private File saveBitMap(Context context, Bitmap bitmap) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("TAG", "Can't create directory to save the image");
                return null;
            }
        }
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(filename);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // The data is PNG-encoded even though the name ends in .jpg; for PNG the quality value
            // 100 has no effect because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();

            Toast.makeText(this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        scanGallery(context, pictureFile.getAbsolutePath());
        return pictureFile;
    }

    private void scanGallery(Context cntx, String path) {
        try {
            // The scan runs on its own and its completion callback may come off the main thread,
            // so the toast is posted through runOnUiThread.
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewDiffernetCallerActivity.this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    /**
     * getDir creates, or reuses, a private app directory for this name, and the file name is
     * fixed, so each gallery pick overwrites the previous copy. A write failure is only printed;
     * the Uri is still returned. It is a bare absolute path with no scheme.
     */
    public Uri saveImageToInternalStorage(Context context, Bitmap bitmap) {
        File directory = new ContextWrapper(NewDiffernetCallerActivity.this).getDir(getResources().getString(R.string.app_name) + "tempSave", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File path = new File(directory, "tempImage" + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // Encoded as JPEG at quality 100, which matches the .jpg name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same path is also written through Comman.editor to "MyPref", where Comman.pref
            // reads it; a failure there is ignored and does not change the returned Uri.
            Comman.editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
            Comman.editor.putString("bg1", String.valueOf(Uri.parse(path.getAbsolutePath()))).commit();
            Comman.editor.putString("type", "bg").commit();
        } catch (Exception e) {
        }
        return Uri.parse(path.getAbsolutePath());
    }

    public ArrayList<Theme> getCustomList() {
        // Reads the JSON stored under "custom" in the "CUSTOM" preferences; a missing or empty
        // value gives a new empty list, which setDefaultCustomData uses to seed the placeholder.
        SharedPreferences appSharedPrefs = getSharedPreferences("CUSTOM", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString("custom", "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        } else {
            // The TypeToken carries the full ArrayList<Theme> type into Gson, since a plain class
            // literal would lose the element type. A new list is returned on each call, so callers
            // can change it freely.
            Type type = new TypeToken<ArrayList<Theme>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Replaces the whole stored list with the given one; commit writes synchronously, so the next
     * getCustomList call sees the new entries. Callers pass the list in append order, before
     * reversing it.
     */
    public void setCustomList(ArrayList<Theme> objList) {
        SharedPreferences appSharedPrefs = getSharedPreferences("CUSTOM", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(objList);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("custom", json);
        prefsEditor.commit();
    }
}
