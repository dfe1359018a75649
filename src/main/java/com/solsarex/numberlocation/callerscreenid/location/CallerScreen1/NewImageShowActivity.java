/*
 * Shows a swipeable pager of caller-screen themes taken from Common.data and lets the user
 * download one and make it the active caller screen. onCreate shows ads, then wires the views, the
 * navigation drawer and the pager. Each page built in MyPagerAdapter.instantiateItem picks its
 * button state from whether the theme's file already exists in a Downloads subfolder and whether
 * it matches the caller screen stored in SharedPref. A tap on a missing file runs ShowVideoAds,
 * then an interstitial ad, then zoomGlowEffect and VideoComplete, which starts a PRDownloader
 * download. A tap on an existing file runs openDefaultAppDialog, which asks for the dialer role
 * and stores the choice either at once or in onActivityResult; fileName, cnsWatchs, rlDonee and
 * rlWatchh carry the tapped page across that round trip.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telecom.TelecomManager;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.sdk.ads.ads.AllInterstitialAdPriorityOne;
import com.sdk.ads.ads.AllInterstitialAdPriorityTwo;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.CustomViewPager;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;
import com.solsarex.numberlocation.callerscreenid.location.utills.ZoomFadePageTransformer;

import java.io.File;
import java.util.List;
import java.util.Random;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

/**
 * Implements View.OnClickListener only to serve the download-list icon; every page button gets its
 * own anonymous listener inside MyPagerAdapter.
 */
public class NewImageShowActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the "type" intent extra: either a file extension such as ".mp4", ".jpeg" or
     * ".webp", or the word "custom". It picks each page's layout, the download folder, the file
     * name suffix and the button colours.
     */
    String type;
    /**
     * Reset to 0 at the start of each ad sequence and again after each download is queued.
     */
    int progree = 0;
    Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ImageView imgDrawer;
    /**
     * Request code for the RoleManager dialer-role request used from Android Q on;
     * onActivityResult checks the role itself rather than the result code.
     */
    static final int DEFAULT_APP_REQ = 320;
    /**
     * Request code for the TelecomManager change-default-dialer screen used before Q;
     * onActivityResult applies the selection only when this request returns RESULT_OK.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    MyPagerAdapter myPagerAdapter;
    private CustomViewPager mViewPager;
    /**
     * Set from Common.selectPos when the pager is first filled.
     */
    public int selectposition;
    ProgressBar stopProgress;
    ImageView imggDownload;
    /**
     * rlDonee and rlWatchh hold the done and watch layouts of the page whose button was tapped, so
     * onActivityResult can swap them once the system dialog returns.
     */
    RelativeLayout rlDonee;
    LinearLayout rlWatchh;
    /**
     * Path or image source of the theme being applied. Every tap handler sets it before calling
     * openDefaultAppDialog, and the stored caller screen is later written from it.
     */
    String fileName;
    /**
     * Button of the page awaiting a dialer-role result; onActivityResult enables it again after
     * the button was disabled on tap.
     */
    ConstraintLayout cnsWatchs;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the layout that holds the toolbar, drawer and pager; every findViewById below
        // depends on it.
        setContentView(R.layout.activity_new_image_show);

        // Prepares an interstitial ad and shows one as the screen opens.
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        // init must run first: setListener, setDrawer and setDefault all use views that init looks
        // up, and the pages read type and sharedPref.
        init();
        setListener();
        setDrawer();
        setDefault();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isBack is static in IntertitialAdsEvent and onBackPressed sets it. The first onResume
        // that sees it clears it before showing the back ad, so one back press shows at most one
        // ad.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    private void setDefault() {
        // Keeps up to three pages on each side of the current one attached. Nearby pages then keep
        // their views and listeners while the user swipes.
        mViewPager.setOffscreenPageLimit(3);

        // The adapter stores the Common.data list reference itself, so its size and items come
        // straight from that shared list.
        myPagerAdapter = new MyPagerAdapter(Common.data, this);
        mViewPager.setAdapter(myPagerAdapter);
        // Opens on the page at Common.selectPos and records the same index.
        mViewPager.setCurrentItem(Common.selectPos);
        selectposition = Common.selectPos;
        // false keeps the normal drawing order; the transformer animates pages as they scroll.
        mViewPager.setPageTransformer(false, new ZoomFadePageTransformer(false));

    }

    private void setListener() {
        imggDownload.setOnClickListener(this);
    }

    public void init() {
        sharedPref = new SharedPref(this);
        imgDrawer = findViewById(R.id.imgDrawer);
        stopProgress = findViewById(R.id.stopProgress);
        imggDownload = findViewById(R.id.imggDownload);
        mViewPager = findViewById(R.id.cardViewPager);
        type = getIntent().getStringExtra("type");
    }

    private void setDrawer() {

        // Both titles start as the activity title.
        mDrawerTitle = mTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        setupToolbar();

        // The array index is the position selectItem receives. Item 0 has icon id 0 and no case in
        // selectItem, so tapping it does nothing.
        DataModel[] drawerItem = new DataModel[7];

        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        // The system home arrow is hidden and imgDrawer opens the drawer instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Opens the drawer from the start edge if it is closed and closes it if it is open,
        // because the toggle's own indicator is turned off in setupDrawerToggle.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        setupDrawerToggle();

    }

    /**
     * Makes the black toolbar the action bar with its title hidden. It must run before setDrawer
     * calls getSupportActionBar.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupDrawerToggle() {
        // Binds the toggle to this toolbar and drawer, using the same string for the open and
        // close accessibility labels.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        // The hamburger indicator is hidden, which leaves imgDrawer as the visible control.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // imggDownload is the only view registered with this listener; it opens the list of
        // downloaded caller screens.
        switch (v.getId()) {
            case R.id.imggDownload:
                startActivity(new Intent(this, DownloadedCallerActivity.class));
                break;
        }
    }

    /**
     * Entry point for a tap on a page whose file is missing. Any exception from the ad flow is
     * printed and swallowed, so the tap ends without further change.
     */
    public void ShowVideoAds(String ThemeImage, String rootDir, String filename, TextView txtWatch, ConstraintLayout cnsWatch,
                             CircularProgressIndicator circularProgress, CircularProgressIndicator circularProgress1, ImageView imgLock, RelativeLayout card) {
        try {
            RewardedVideoAd(ThemeImage, rootDir, filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
            Log.e("RewardedInter", "23223223");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reassigned to the card of each page as instantiateItem builds it.
     */
    RelativeLayout card;

    /**
     * Alternates between two ad providers using the static IntertitialAdsEvent.intertitialCounter.
     * At 0 it shows the priority-one ad and sets the counter to 1; at 1 it shows the priority-two
     * ad and resets it to 0. Any other value shows no ad and starts no download. The counter
     * changes right after the show call, not inside the callback.
     */
    private void RewardedVideoAd(String ThemeImage, String rootDir, String filename, TextView txtWatch, ConstraintLayout cnsWatch,
                                 CircularProgressIndicator circularProgress, CircularProgressIndicator circularProgress1, ImageView imgLock, RelativeLayout card) {
        progree = 0;
        // The label the page shows while the ad loads; the ad callback replaces it with
        // "Downloading.".
        txtWatch.setText("Watch AD");

        if (IntertitialAdsEvent.intertitialCounter == 0) {
            AllInterstitialAdPriorityOne.ShowInterstitialAd(this, () -> {
                txtWatch.setText("Downloading.");

                // After the ad closes, the lock animates 1 s later and the download starts 2 s
                // after that, so about 3 s pass before PRDownloader is called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zoomGlowEffect(imgLock, txtWatch, cnsWatch);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoComplete(ThemeImage, rootDir, filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
                            }
                        }, 2000);
                    }
                }, 1000);
            });
            IntertitialAdsEvent.intertitialCounter++;

        } else if (IntertitialAdsEvent.intertitialCounter == 1) {
            // Same sequence as the first branch, using the second provider.
            AllInterstitialAdPriorityTwo.ShowInterstitialAd(this, () -> {
                txtWatch.setText("Downloading.");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zoomGlowEffect(imgLock, txtWatch, cnsWatch);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoComplete(ThemeImage, rootDir, filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
                            }
                        }, 2000);
                    }
                }, 1000);
            });
            IntertitialAdsEvent.intertitialCounter = 0;
        }

    }

    /**
     * Runs once the ad and the animation have finished. PRDownloader is initialized with database
     * support before each download, because videoDownload needs the library set up first.
     */
    public void VideoComplete(String ThemeImage, String rootDir, String filename, TextView txtWatch, ConstraintLayout cnsWatch, CircularProgressIndicator circularProgress,
                              CircularProgressIndicator circularProgress1, ImageView imgLock, RelativeLayout card) {
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        int downloadId = videoDownload(ThemeImage, rootDir, filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
        PRDownloader.getStatus(downloadId);
        progree = 0;

    }

    /**
     * Downloads the ThemeImage source into rootDir/filename and returns the id that PRDownloader
     * assigns. The listeners drive the page's two progress rings, its label and its button.
     */
    int videoDownload(String ThemeImage, String rootDir, String filename, TextView txtWatch, ConstraintLayout cnsWatch, CircularProgressIndicator circularProgress, CircularProgressIndicator circularProgress1,
                      ImageView imgLock, RelativeLayout card) {
        int downloadId = PRDownloader.download(ThemeImage, rootDir, filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {

                    @Override
                    public void onStartOrResume() {
                        // Both rings appear when the download starts or resumes.
                        circularProgress.setVisibility(View.VISIBLE);
                        circularProgress1.setVisibility(View.VISIBLE);
                    }
                }).setOnPauseListener(new OnPauseListener() {

                    @Override
                    public void onPause() {
                    }
                }).setOnCancelListener(new OnCancelListener() {

                    @Override
                    public void onCancel() {

                    }
                }).setOnProgressListener(new OnProgressListener() {

                    @Override
                    public void onProgress(Progress progress) {

                        // Integer percent from long byte counts; for example 750000 of 3000000
                        // bytes gives 75000000 / 3000000 = 25.
                        circularProgress.setCurrentProgress(progress.currentBytes * 100 / progress.totalBytes);
                        circularProgress1.setCurrentProgress(progress.currentBytes * 100 / progress.totalBytes);

                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        // getItemPosition returns POSITION_NONE, so this rebuilds every page. Each
                        // rebuilt page checks its file again, so the downloaded page now shows its
                        // ready state.
                        myPagerAdapter.notifyDataSetChanged();
                        // The card that covered the locked page is hidden now that the file is
                        // present.
                        card.setVisibility(View.GONE);
                        Toast.makeText(NewImageShowActivity.this, "Download Successful", Toast.LENGTH_SHORT).show();

                        circularProgress.setVisibility(View.GONE);
                        // The button re-enables with the new label, so the next tap finds the file
                        // and goes to openDefaultAppDialog.
                        txtWatch.setText("Set As Screen");
                        cnsWatch.setEnabled(true);

                        // Colours match those instantiateItem uses for an existing file: green for
                        // ".jpeg", blue for ".webp", and red for anything else, including ".mp4".
                        if (type.equalsIgnoreCase(".jpeg")) {
                            cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_green));
                            txtWatch.setTextColor(getResources().getColor(R.color.txt_green));

                        } else if (type.equalsIgnoreCase(".webp")) {

                            cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_blue));
                            txtWatch.setTextColor(getResources().getColor(R.color.txt_blue));

                        } else {
                            cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_red));
                            txtWatch.setTextColor(getResources().getColor(R.color.red));
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The rings go and the button is offered again, so the download can be
                        // tried once more.
                        circularProgress.setVisibility(View.GONE);
                        circularProgress1.setVisibility(View.GONE);
                        txtWatch.setText("Watch AD");
                        cnsWatch.setEnabled(true);
                        Toast.makeText(NewImageShowActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                });
        return downloadId;
    }

    /**
     * Makes this app the default dialer if needed, then stores fileName as the caller screen.
     * rlDonee and rlWatchh are saved first so onActivityResult can reach them if a system screen
     * is shown.
     */
    public void openDefaultAppDialog(Context context, RelativeLayout rlDonee, LinearLayout rlWatchh, ConstraintLayout cnsWatch) {
        try {
            this.rlDonee = rlDonee;
            this.rlWatchh = rlWatchh;

            // Below M the TelecomManager path runs and then returns; from M to P the same path
            // runs in the else branch further down.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // Already the default dialer: the selection is applied at once without any system
                // screen.
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);

                } else {

                    // The random-video flag is cleared before the fixed choice is stored.
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    // Applies the choice: store the path, mark this page as done, enable its
                    // button, and rebuild all pages so the page marked before compares unequal and
                    // shows its watch layout again.
                    sharedPref.setCallerScreen(fileName);
                    rlDonee.setVisibility(View.VISIBLE);
                    rlWatchh.setVisibility(View.GONE);
                    cnsWatch.setEnabled(true);
                    myPagerAdapter.notifyDataSetChanged();
                    // The transformer is set again after the pages are rebuilt.
                    mViewPager.setPageTransformer(false, new ZoomFadePageTransformer(false));
                    Log.e("@@TAG2", "openDefaultAppDialog: " + fileName);
                    Toast.makeText(NewImageShowActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

                }
                return;

            }

            // From Q on, the role request is launched even when the role is already held;
            // onActivityResult then finds isRoleHeld true and applies the selection. The cast
            // needs an Activity, and every shown caller passes this activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager;
                roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(roleRequestIntent, DEFAULT_APP_REQ);
            } else {

                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

                // Same check and apply steps as the pre-M branch, for M through P.
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);

                } else {
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    rlDonee.setVisibility(View.VISIBLE);
                    rlWatchh.setVisibility(View.GONE);
                    cnsWatch.setEnabled(true);
                    myPagerAdapter.notifyDataSetChanged();
                    mViewPager.setPageTransformer(false, new ZoomFadePageTransformer(false));
                    Log.e("@@TAG1", "openDefaultAppDialog: " + fileName);
                    Toast.makeText(NewImageShowActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes read fileName, rlDonee, rlWatchh and cnsWatchs, which were set when
        // the button was tapped.
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is applied only if the dialer role is held after the request. If the role
        // was not granted, the page is left as it was, with its button enabled again.
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            cnsWatchs.setEnabled(true);
            // The result code is not used on this path; only the role state after the request
            // decides.
            if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                if (sharedPref.getRandomVideo()) {
                    sharedPref.setRandomVideo(false);
                }
                sharedPref.setCallerScreen(fileName);
                rlDonee.setVisibility(View.VISIBLE);
                rlWatchh.setVisibility(View.GONE);
                myPagerAdapter.notifyDataSetChanged();
                mViewPager.setPageTransformer(false, new ZoomFadePageTransformer(false));
                Log.e("@@TAG3", "openDefaultAppDialog: " + fileName);
                Toast.makeText(NewImageShowActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }

        }
        // This path stores the selection only when the dialer-change screen reports the change
        // made; otherwise the button is enabled again.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode != RESULT_OK) {
            cnsWatchs.setEnabled(true);
        }
        // Same apply steps as openDefaultAppDialog, except that cnsWatchs stays disabled because
        // this page now shows its done layout.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode == RESULT_OK) {
            if (sharedPref.getRandomVideo()) {
                sharedPref.setRandomVideo(false);
            }
            if (sharedPref.getRandomVideo()) {
                sharedPref.setRandomVideo(false);
            }
            sharedPref.setCallerScreen(fileName);
            rlDonee.setVisibility(View.VISIBLE);
            rlWatchh.setVisibility(View.GONE);
            myPagerAdapter.notifyDataSetChanged();
            mViewPager.setPageTransformer(false, new ZoomFadePageTransformer(false));
            Log.e("@@TAG4", "openDefaultAppDialog: " + fileName);
            Toast.makeText(NewImageShowActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Forwards the tapped row position to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Positions follow the drawerItem array built in setDrawer. Each handled case starts its
     * screen and then closes the drawer; position 0 falls through with the drawer left open.
     */
    private void selectItem(int position) {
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
                startActivity(new Intent(this, NewNumLocatorActivity.class));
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
        }
    }

    private void PersonaLized() {
        startActivity(new Intent(this, HomeBannerActivity.class));
    }

    private void LocationInfo() {
        startActivity(new Intent(this, DashboardActivity.class));
    }

    /**
     * Sends the app's store listing link as plain text through the system chooser, with the app
     * name as the subject.
     */
    private void ShareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker");
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Opens the store page through a market: URI; when no installed app can handle it, a toast
     * appears instead of a crash.
     */
    private void RateApp() {
        Uri uri = Uri.parse("market://details?id=mi.callertheme.location.tracker");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * webview and progressBar belong to the privacy dialog; the inner WebViewClient hides this
     * progressBar when a page finishes.
     */
    WebView webview;
    ProgressBar progressBar;

    /**
     * Shows the privacy policy page in a dialog sized to 80% of screen height and 90% of its
     * width. For example, a 1080 x 2000 display gives 972 x 1600. The window attributes are
     * changed in place before show() applies them.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_privacy);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());

        webview = dialog.findViewById(R.id.webView);
        progressBar = dialog.findViewById(R.id.progressBar);
        // This is the inner WebViewClient class below, which shadows android.webkit.WebViewClient
        // by name.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://policy-host.example/privacypolicy.html");

        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = (int) (getDeviceMetrics(this).heightPixels * 0.80);
        layoutParams.width = (int) (getDeviceMetrics(this).widthPixels * 0.9);
        dialog.show();
    }

    /**
     * Keeps followed links inside the dialog's WebView and hides the spinner once any page
     * finishes loading.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to an external browser.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Fills a new DisplayMetrics from the default display of the given context's WindowManager;
     * showPrivacy calls it once for height and once for width.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * One page per Theme in the shared list. Because getItemPosition always returns POSITION_NONE,
     * every notifyDataSetChanged call destroys and rebuilds all attached pages, which resets their
     * labels, colours, counters and listeners.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<Theme> mData;
        private Context mContext;

        public MyPagerAdapter(List<Theme> mData, Context context) {
            this.mData = mData;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Builds one page. The type decides what is shown and where the file lives, and the file's
         * presence and the stored caller screen decide the button state. It also wires the tap
         * handlers that lead to download or apply.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cardviewpager_item, container, false);

            ImageView imgThumb = view.findViewById(R.id.imgThumb);
            VideoView vidView = view.findViewById(R.id.vidView);

            ConstraintLayout cnsWatch = view.findViewById(R.id.cnsWatch);
            ConstraintLayout playLayout = view.findViewById(R.id.playLayout);
            ConstraintLayout consMain = view.findViewById(R.id.consMain);
            TextView txtWatch = view.findViewById(R.id.txtWatch);
            ImageView imgLock = view.findViewById(R.id.imgLock);
            ImageView imgPlay = view.findViewById(R.id.imgPlay);
            ProgressBar progress = view.findViewById(R.id.progress);

            RelativeLayout doneLayout = view.findViewById(R.id.rlDone);
            LinearLayout watchLayout = view.findViewById(R.id.rlWatch);

            LinearLayout viewLayout = view.findViewById(R.id.llView);
            TextView txtView = view.findViewById(R.id.txtView);
            TextView txtDwn = view.findViewById(R.id.txtDwn);

            // Written to the activity field rather than a local, so card always refers to the most
            // recently built page.
            card = view.findViewById(R.id.card);
            CircularProgressIndicator circularProgress = view.findViewById(R.id.circularProgress);
            CircularProgressIndicator circularProgress1 = view.findViewById(R.id.circularProgress1);

            consMain.setVisibility(View.VISIBLE);

            // Display counters are drawn at random each time a page is built. nextInt(36) + 15
            // gives 15 to 50 "K", and nextFloat() * 3.4 + 2.3 gives 2.30 up to about 5.70 "K".
            Random random = new Random();
            txtView.setText(random.nextInt(36) + 15 + "K");
            txtDwn.setText(String.format("%.2f", random.nextFloat() * 3.3999999f + 2.3f) + "K");

            String rootDir;
            // ".mp4" shows a thumbnail with a play overlay and uses Downloads/My_Video. "custom"
            // shows ThemeImage and uses no folder. Any other type shows ThemeImage and uses
            // Downloads/My_Wallpaper.
            if (type.equalsIgnoreCase(".mp4")) {
                vidView.setVisibility(View.GONE);
                imgThumb.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);

                rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + "My_Video";

                File videoDir = new File(rootDir);
                // mkdir creates only the last folder level, and its result is not checked.
                if (!videoDir.exists()) {
                    videoDir.mkdir();
                }
                // Shows the spinner when the thumbnail fails and hides it when it arrives.
                // Returning false lets Glide still apply its normal result to imgThumb.
                Glide.with(mContext).load(mData.get(position).getThumbnail()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgThumb);

            } else if (type.equalsIgnoreCase("custom")) {
                vidView.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                imgThumb.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mData.get(position).getThemeImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgThumb);

                // Custom themes are never downloaded, so no folder is needed; the branch at 711
                // ignores rootDir.
                rootDir = "";


            } else {

                vidView.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                imgThumb.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getThemeImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgThumb);

                rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + "My_Wallpaper";

            }
            // Copied into a variable assigned once so the anonymous listeners below can capture
            // it.
            String finalRootDir = rootDir;

            // Custom pages skip the ad and the download and can be set straight away. A page
            // counts as done when the stored caller screen equals its ThemeImage, ignoring case.
            if (type.equalsIgnoreCase("custom")) {
                viewLayout.setVisibility(View.INVISIBLE);
                txtWatch.setText("Set As Screen");
                imgLock.setVisibility(View.GONE);
                card.setVisibility(View.GONE);
                cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_yellow));
                txtWatch.setTextColor(getResources().getColor(R.color.yellow));

                if (sharedPref.getCallerScreen().equalsIgnoreCase(mData.get(position).getThemeImage())) {
                    // Remembers the page currently marked as done.
                    prevDone = doneLayout;
                    prevrlWatch = watchLayout;
                    doneLayout.setVisibility(View.VISIBLE);
                    watchLayout.setVisibility(View.GONE);
                } else {
                    doneLayout.setVisibility(View.GONE);
                    watchLayout.setVisibility(View.VISIBLE);
                }

                cnsWatch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // fileName and cnsWatchs must be set before openDefaultAppDialog, because
                        // the result may arrive later in onActivityResult. Disabling the button
                        // blocks repeat taps until a result path enables it again.
                        fileName = mData.get(position).getThemeImage();
                        cnsWatch.setEnabled(false);
                        cnsWatchs = cnsWatch;
                        openDefaultAppDialog(NewImageShowActivity.this, doneLayout, watchLayout, cnsWatch);
                    }
                });

            } else {

                viewLayout.setVisibility(View.VISIBLE);
                File finalRootFile = new File(finalRootDir);
                if (!finalRootFile.exists()) {
                    finalRootFile.mkdir();
                }
                // The local file name is the theme name plus the type; for example, name "neon"
                // with type ".mp4" gives Download/My_Video/neon.mp4.
                String Filename = mData.get(position).getName() + type;
                File desFile = new File(finalRootFile, Filename);
                Log.e("Filename", desFile.getAbsolutePath());

                File finalDesFile = desFile;

                // Done state compares the stored caller screen with this file's absolute path,
                // ignoring case.
                if (sharedPref.getCallerScreen().equalsIgnoreCase(desFile.getAbsolutePath())) {
                    prevDone = doneLayout;
                    prevrlWatch = watchLayout;
                    doneLayout.setVisibility(View.VISIBLE);
                    watchLayout.setVisibility(View.GONE);
                } else {
                    doneLayout.setVisibility(View.GONE);
                    watchLayout.setVisibility(View.VISIBLE);
                }

                // A file left by an earlier download unlocks the page: the lock and card are
                // hidden and the label reads "Set As Caller" in the type's colour.
                if (desFile.exists()) {
                    if (type.equalsIgnoreCase(".webp")) {
                        txtWatch.setText("Set As Caller");
                        cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_blue));
                        txtWatch.setTextColor(getResources().getColor(R.color.txt_blue));
                        imgLock.setVisibility(View.GONE);
                        card.setVisibility(View.GONE);

                    } else if (type.equalsIgnoreCase(".jpeg")) {
                        txtWatch.setText("Set As Caller");
                        cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_green));
                        txtWatch.setTextColor(getResources().getColor(R.color.txt_green));
                        imgLock.setVisibility(View.GONE);
                        card.setVisibility(View.GONE);
                    } else {
                        txtWatch.setText("Set As Caller");
                        cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_red));
                        txtWatch.setTextColor(getResources().getColor(R.color.red));
                        imgLock.setVisibility(View.GONE);
                        card.setVisibility(View.GONE);
                    }
                }

                // The card and the button share one rule: if the file exists, apply it; otherwise
                // show an ad and download it. finalDesFile is checked on each tap, so a finished
                // download changes what the next tap does.
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (finalDesFile.exists()) {
                            fileName = finalDesFile.getAbsolutePath();
                            cnsWatch.setEnabled(false);
                            cnsWatchs = cnsWatch;
                            openDefaultAppDialog(NewImageShowActivity.this, doneLayout, watchLayout, cnsWatch);
                        } else {
                            txtWatch.setText("Loading Ads..");
                            cnsWatch.setEnabled(false);
                            ShowVideoAds(mData.get(position).getThemeImage(), finalRootDir, Filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
                        }
                    }
                });

                cnsWatch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (finalDesFile.exists()) {
                            fileName = finalDesFile.getAbsolutePath();
                            cnsWatch.setEnabled(false);
                            cnsWatchs = cnsWatch;
                            openDefaultAppDialog(NewImageShowActivity.this, doneLayout, watchLayout, cnsWatch);
                        } else {
                            txtWatch.setText("Loading Ads..");
                            cnsWatch.setEnabled(false);
                            ShowVideoAds(mData.get(position).getThemeImage(), finalRootDir, Filename, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);
                        }
                    }
                });

                // If the file is missing, the play button starts the same ad and download flow.
                // Otherwise the video plays, with the page's views recorded in prevVid, prevImage
                // and prevPlay so onPause and onBackPressed can stop playback and restore the
                // thumbnail.
                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String VideoName = mData.get(position).getName() + type;

                        File desFile = new File(finalRootFile, VideoName);

                        try {
                            if (!desFile.exists()) {
                                txtWatch.setText("Loading Ads..");
                                cnsWatch.setEnabled(false);
                                ShowVideoAds(mData.get(position).getThemeImage(), finalRootDir, VideoName, txtWatch, cnsWatch, circularProgress, circularProgress1, imgLock, card);

                            } else {
                                Log.e("Play", "Yes");
                                prevVid = vidView;
                                prevImage = imgThumb;
                                prevPlay = imgPlay;

                                vidView.setVisibility(View.VISIBLE);
                                imgThumb.setVisibility(View.GONE);
                                imgPlay.setVisibility(View.GONE);
                                progress.setVisibility(View.VISIBLE);
                                circularProgress1.setVisibility(View.INVISIBLE);

                                Log.e("path", mData.get(position).getThemeImage());
                                // Playback uses the theme's getThemeImage() source, not the
                                // downloaded file path.
                                vidView.setVideoPath(mData.get(position).getThemeImage());
                                vidView.start();

                                // Hides the spinner once the media is ready and starts the player.
                                vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        progress.setVisibility(View.GONE);
                                        imgPlay.setVisibility(View.GONE);
                                        circularProgress1.setVisibility(View.INVISIBLE);

                                        mp.start();

                                    }
                                });

                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener; the thumbnail and play
                                // button come back.
                                vidView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {

                                        Log.d("video", "setOnErrorListener ");
                                        imgPlay.setVisibility(View.VISIBLE);
                                        vidView.setVisibility(View.GONE);
                                        imgThumb.setVisibility(View.VISIBLE);
                                        return true;
                                    }
                                });

                                // After the video ends, the page returns to its thumbnail with the
                                // play button shown.
                                vidView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        imgPlay.setVisibility(View.VISIBLE);
                                        vidView.setVisibility(View.GONE);
                                        imgThumb.setVisibility(View.VISIBLE);

                                    }
                                });
                            }

                        } catch (Exception e) {
                        }

                    }
                });

            }
            // The page must be added to the container before its view is returned as the key that
            // isViewFromObject matches.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

    }

    /**
     * Views of the page marked done and of the last video played; each new play replaces them, so
     * only the most recent video is stopped on pause or back.
     */
    RelativeLayout prevDone;
    LinearLayout prevrlWatch;
    VideoView prevVid;

    ImageView prevImage;
    ImageView prevPlay;

    /**
     * Static, so one animator reference is shared by all instances and each call replaces it.
     */
    private static ValueAnimator scaleDown;

    /**
     * Scales the lock icon to 1.5 times over 200 ms, then reverses once, about 400 ms in total. At
     * the end the icon is hidden and the button slides to x equal to 15% of the display width over
     * 500 ms, for example 162 px on a 1080 px wide screen.
     */
    public void zoomGlowEffect(View view, TextView txtWatch, ConstraintLayout cnsWatch) {

        scaleDown = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f));
        scaleDown.setDuration(200);
        scaleDown.setRepeatCount(1);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);

        scaleDown.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);


                int width = getWindowManager().getDefaultDisplay().getWidth();

                ObjectAnimator newAnim = ObjectAnimator.ofFloat(cnsWatch, "x", (float) (width * 0.15));
                newAnim.setDuration(500);
                newAnim.start();
                newAnim.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });


            }
        });
        scaleDown.start();
    }

    /**
     * Returns the text after the last dot, so "clip.mp4" gives "mp4". With no dot, lastIndexOf
     * returns -1, so the start index becomes 0 and the whole name comes back.
     */
    public String getFileExt(String Filename) {
        return Filename.substring(Filename.lastIndexOf(".") + 1, Filename.length());
    }

    /**
     * Stops the last played video and restores its thumbnail if there is one. Either way it sets
     * isBack so the next onResume that sees the flag shows the back interstitial.
     */
    @Override
    public void onBackPressed() {
        if (prevVid != null) {
            prevVid.stopPlayback();
            prevPlay.setVisibility(View.VISIBLE);
            prevVid.setVisibility(View.GONE);
            prevImage.setVisibility(View.VISIBLE);
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * Stops the last played video and restores its page when the screen leaves the foreground,
     * without touching the ad flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (prevVid != null) {
            prevVid.stopPlayback();
            prevPlay.setVisibility(View.VISIBLE);
            prevVid.setVisibility(View.GONE);
            prevImage.setVisibility(View.VISIBLE);
        }

    }
}
