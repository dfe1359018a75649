/*
 * Runs the app's home screen, whose layout comes from set_layout_shuffle. set_onCreate_shuffle
 * wires up the ads, the navigation drawer, the animated tiles and three video preview cards, and
 * asks to become the default dialer. onResume fetches a theme catalogue with a Volley POST, fills
 * themeArrayList and basicArrayList, and hands a shuffled list to setVideos; each card passes that
 * list on through Common.data and Common.selectPos. The dialer request comes back in
 * onActivityResult, which calls checkPermission. Once all ten permissions are granted, one theme
 * video is downloaded and the overlay settings screen is opened. checkPermission and onResume read
 * mActivity, which only set_onCreate_shuffle assigns.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewDiffernetCallerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewImageShowActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SharedPref;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Theme;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAllOption extends ActivityShuffled {
    /**
     * Request code for the dialer role intent sent on Android Q and later; onActivityResult
     * matches it and then moves on to checkPermission.
     */
    static final int DEFAULT_APP_REQ = 320;
    /**
     * Request code passed to both requestPermissions calls in checkPermission;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    /**
     * Request code for the ACTION_CHANGE_DEFAULT_DIALER intent used before Q; its result also
     * leads to checkPermission.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    /**
     * Target settings screen for the auto-start prompt. deviceCheck assigns these two fields
     * according to the device brand, and the tap handler it builds reads them. They stay null
     * until a brand matches.
     */
    public String PACKAGE_ACITIVITY;
    public String PACKAGE_NAME;
    TextView allow;
    AppPrefs appPrefs;
    long backPressedTime;
    Toast backToast;
    ImageView colorfullogo;
    ImageView icon;
    ImageView icon1;
    ImageView icon2;
    ImageView img;
    ImageView imgDrawer;
    LinearLayout llVideo;
    private Activity mActivity;
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    ActionBarDrawerToggle mDrawerToggle;
    private String[] mNavigationDrawerItemTitles;
    public Preference mPreference;
    private CharSequence mTitle;
    CardView mainCard;
    CardView mainCard1;
    CardView mainCard2;
    RelativeLayout mainCardone;
    ImageView mobiletools;
    ImageView mobiletoolslogo;
    RelativeLayout numberlocator;
    ImageView numloclogo;
    /**
     * Index in basicArrayList of the theme whose download setDownloadVideos started most recently.
     */
    int position;
    ProgressBar progress;
    ProgressBar progress1;
    ProgressBar progress2;
    ProgressBar progressBar;
    RequestQueue requestQueue;
    RelativeLayout rl_family;
    RelativeLayout rl_locationinfo;
    RelativeLayout rl_personalized;
    /**
     * Download folder built by setDownloadVideos: the public Downloads directory plus "My_Video".
     */
    String rootDir;
    ImageView round;
    ImageView round1;
    ImageView round2;
    ImageView roundbg;
    ImageView roundbg1;
    ImageView roundbg2;
    SharedPref sharedPref;
    ImageView tick1;
    ImageView tick2;
    Toolbar toolbar;
    VideoView video;
    VideoView video1;
    VideoView video2;
    WebView webview;
    String[] permission = {"android.permission.CAMERA", "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * themeArrayList is the shuffled list shown on the cards. basicArrayList is a copy in server
     * order that loadVideoFromServer fills, used only to choose what to download.
     */
    ArrayList<Theme> themeArrayList = new ArrayList<>();
    ArrayList<Theme> basicArrayList = new ArrayList<>();

    /**
     * Reads the default display's size in pixels; showPrivacy uses it to size the privacy dialog.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Setup for the screen. Ads start first, then the dialer request, then the drawer and the
     * tiles. The dialer request runs asynchronously, and its answer arrives later in
     * onActivityResult.
     */
    public void set_onCreate_shuffle() {
        mContext = this;
        mActivity = this;
        sharedPref = new SharedPref(this);
        llVideo = findViewById(R.id.llVideo);
        appPrefs = new AppPrefs(this);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, (FrameLayout) findViewById(R.id.adsContainer));
        // Q and later always send the role request; earlier versions send the dialer request only
        // when this app is not already the default dialer.
        openDefaultAppDialog(this);
        imgDrawer = findViewById(R.id.imgDrawer);
        // setDrawer attaches a click listener to imgDrawer, so imgDrawer must be looked up on the
        // line above before this call.
        setDrawer();
        numberlocator = findViewById(R.id.numberlocator);
        mobiletools = findViewById(R.id.mobiletools);
        rl_personalized = findViewById(R.id.rl_personalized);
        rl_locationinfo = findViewById(R.id.rl_locationinfo);
        colorfullogo = findViewById(R.id.colorfullogo);
        img = findViewById(R.id.img);
        round = findViewById(R.id.round);
        round1 = findViewById(R.id.roundlo);
        round2 = findViewById(R.id.roundnu);
        icon = findViewById(R.id.iconper);
        // The slow rotation is loaded once for each ring, so each of round, round1 and round2 runs
        // its own Animation object rather than sharing one.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        AnimationUtils.loadAnimation(this, R.anim.skip_skip_bounce1);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        Animation roundRotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation round1Rotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation round2Rotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        mobiletools.startAnimation(rotation);
        img.startAnimation(scaleAnimation);
        round.startAnimation(roundRotation);
        round1.startAnimation(round1Rotation);
        round2.startAnimation(round2Rotation);
        mainCard = findViewById(R.id.mainCard);
        mainCard1 = findViewById(R.id.mainCard1);
        mainCard2 = findViewById(R.id.mainCard2);
        mainCardone = findViewById(R.id.mainCardone);
        video = findViewById(R.id.video);
        video1 = findViewById(R.id.video1);
        video2 = findViewById(R.id.video2);
        progress = findViewById(R.id.progress);
        progress1 = findViewById(R.id.progress1);
        progress2 = findViewById(R.id.progress2);
        // One press-scale effect and one click listener (getClickListener) cover all four tiles;
        // the listener tells them apart by view id.
        PushDownAnim.setPushDownAnimTo(numberlocator, mobiletools, rl_personalized, rl_locationinfo).setScale(1, 8.0f).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(getClickListener());
    }

    /**
     * Builds the drawer. setupToolbar installs the toolbar as the support action bar, which the
     * getSupportActionBar calls below depend on, so it runs first.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        setupToolbar();
        // The array index is the list position passed to selectItem. Entry 0 has icon 0 and acts
        // as a header; entries 1 to 6 match cases 1 to 6 there. Reordering this array means
        // reordering those cases.
        DataModel[] drawerItems = {new DataModel(0, "Caller Info"), new DataModel(R.drawable.personallogo, "Personalize Caller Screen"), new DataModel(R.drawable.colorfullogo, "Location Info"), new DataModel(R.drawable.numloclogo, "Number Locator"), new DataModel(R.drawable.drawer_share, "Share App"), new DataModel(R.drawable.drawer_rate, "Rate App"), new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy")};
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        DrawerItemCustomAdapter drawerItemCustomAdapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItems);
        mDrawerList.setAdapter(drawerItemCustomAdapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The toolbar image toggles the drawer. It closes the drawer when it is open at the start
        // edge and opens it otherwise.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        // mDrawerToggle is created here and must exist before the next line registers it as the
        // drawer listener; onPostCreate and onOptionsItemSelected also dereference it.
        setupDrawerToggle();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Positions 1 to 6 follow drawerItems in setDrawer. Position 0 (the header) and anything out
     * of range do nothing and leave the drawer open. Every handled case closes the drawer after
     * starting its action.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                PersonaLized();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            case 2:
                LocationInfo();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            case 3:
                startActivity(new Intent(this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            case 4:
                ShareApp();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            case 5:
                RateApp();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            case 6:
                showPrivacy();
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a plain-text share with the app name as subject and a store link as text, through a
     * chooser so the user picks the target app.
     */
    private void ShareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker");
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Opens the store page through a market: URI. On a device with no app for that scheme,
     * startActivity throws ActivityNotFoundException and the user gets a toast instead of a crash.
     */
    private void RateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=mi.callertheme.location.tracker"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The drawer toggle gets the first chance at the home button; any item it doesn't consume
     * falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (mDrawerToggle.onOptionsItemSelected(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Keeps the title in mTitle and pushes it to the support action bar, which setupToolbar
     * installed.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    /**
     * Syncs the toggle with the drawer's open or closed state after the activity has been
     * restored.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * Black toolbar used as the support action bar, with its title text hidden.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * The toggle's own indicator icon is turned off. The drawer opens from imgDrawer or an edge
     * swipe, and the toggle is kept only as a drawer listener and for home-button handling.
     */
    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Each of the first three themes goes to one card. If the list is shorter, get throws and the
     * catch makes all three spinners visible. With an empty list, as on the first onResume, get(0)
     * throws at once, so all three cards show spinners until the catalogue arrives and this method
     * runs again.
     */
    private void setVideos(final ArrayList<Theme> arrayList) {
        try {
            setVideoData(video, progress, arrayList.get(0).getSortVideoUrl());
            setVideoData(video1, progress1, arrayList.get(1).getSortVideoUrl());
            setVideoData(video2, progress2, arrayList.get(2).getSortVideoUrl());
        } catch (Exception e) {
            progress.setVisibility(View.VISIBLE);
            progress1.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
        // The card listeners keep a reference to the list object passed in, not a copy. A list
        // that fills up later is therefore seen at tap time.
        mainCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Copies the whole list into the shared Common.data and stores this card's index
                // (0, 1 or 2 on the three cards) in Common.selectPos, so the index matches the
                // video the card plays. The ".mp4" type extra goes with the intent.
                if (arrayList.size() != 0) {
                    Common.data.clear();
                    Common.data.addAll(arrayList);
                    Common.selectPos = 0;
                    Intent intent = new Intent(ActivityAllOption.this, NewImageShowActivity.class);
                    intent.putExtra("type", ".mp4");
                    ActivityAllOption.this.startActivity(intent);
                    return;
                }
                // An empty list means the catalogue hasn't loaded yet, so only a connectivity
                // toast is shown.
                Toast.makeText(ActivityAllOption.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
            }
        });
        mainCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (arrayList.size() != 0) {
                    Common.data.clear();
                    Common.data.addAll(arrayList);
                    Common.selectPos = 1;
                    Intent intent = new Intent(ActivityAllOption.this, NewImageShowActivity.class);
                    intent.putExtra("type", ".mp4");
                    ActivityAllOption.this.startActivity(intent);
                    return;
                }
                Toast.makeText(ActivityAllOption.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
            }
        });
        mainCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (arrayList.size() != 0) {
                    Common.data.clear();
                    Common.data.addAll(arrayList);
                    Common.selectPos = 2;
                    Intent intent = new Intent(ActivityAllOption.this, NewImageShowActivity.class);
                    intent.putExtra("type", ".mp4");
                    ActivityAllOption.this.startActivity(intent);
                    return;
                }
                Toast.makeText(ActivityAllOption.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
            }
        });
        // This card opens its screen whether or not the catalogue has loaded.
        mainCardone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityAllOption.this.startActivity(new Intent(ActivityAllOption.this, NewDiffernetCallerActivity.class));
            }
        });
    }

    /**
     * Starts streaming videoUrl in videoView. The spinner stays visible until the first frame
     * renders, and the video then loops. If setVideoPath throws, only the spinner is shown;
     * start() and the listeners are still attached.
     */
    public void setVideoData(final VideoView videoView, final ProgressBar spinner, String videoUrl) {
        try {
            videoView.setVideoPath(videoUrl);
        } catch (Exception e) {
            spinner.setVisibility(View.VISIBLE);
        }
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Info listener, registered once the player is prepared; it swaps the spinner for
                // the video.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        // Only MEDIA_INFO_VIDEO_RENDERING_START, the first rendered frame, swaps
                        // the spinner for the video; every other info code returns false and
                        // changes nothing.
                        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            return false;
                        }
                        videoView.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        return true;
                    }
                });
                // Starts the prepared player and sets it to loop, so the preview repeats on its
                // own.
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own. The error is logged, and nothing hides the spinner.
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d("video", "setOnErrorListener ");
                return true;
            }
        });
    }

    /**
     * Back closes an open drawer first. With the drawer closed it asks before leaving (showDialog).
     */
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            showDialog();
        }
    }

    /**
     * Returns true only when every listed permission is granted. A null
     * context or a null array also yields true. An empty array yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Exit confirmation sheet at the bottom of the screen. Yes dismisses it and opens
     * ActivityThankyou, while No and the close icon just dismiss it. It is not cancelable, so back
     * or an outside tap won't close it.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.skip_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity is set on the window attributes before show(), so the sheet appears at the
        // bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.setCancelable(false);
        dialog.show();
        // Full width and content height. This is applied
        // after show(), on the window that is actually displayed.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A native ad loads into the dialog's own adsContainer, separate from the one on the main
        // layout.
        AllNativeAds.NativeBanner(this, dialog.findViewById(R.id.adsContainer));
        RelativeLayout noButton = dialog.findViewById(R.id.txt_no);
        RelativeLayout yesButton = dialog.findViewById(R.id.txt_yes);
        ((LinearLayout) dialog.findViewById(R.id.dialog)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.salu_dialog));
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                ActivityAllOption.this.startActivity(new Intent(ActivityAllOption.this, ActivityThankyou.class));
            }
        });
        dialog.findViewById(R.id.close_dialog).setOnClickListener(view -> dialog.dismiss());
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A single listener for all four tiles, chosen by view id. A view with any other id does
     * nothing.
     */
    private View.OnClickListener getClickListener() {
        return view -> {
            if (view.getId() == R.id.numberlocator) {
                NumberLocatorMain();
            } else if (view.getId() == R.id.mobiletools) {
                MobileTools();
            } else if (view.getId() == R.id.rl_personalized) {
                PersonaLized();
            } else if (view.getId() == R.id.rl_locationinfo) {
                LocationInfo();
            }
        };
    }

    /**
     * Also reached from drawer position 1.
     */
    private void PersonaLized() {
        startActivity(new Intent(this, HomeBannerActivity.class));
    }

    /**
     * Also reached from drawer position 2.
     */
    private void LocationInfo() {
        startActivity(new Intent(this, DashboardActivity.class));
    }

    public void NumberLocatorMain() {
        startActivity(new Intent(this, ActivityInsideNumberLocator.class));
    }

    public void MobileTools() {
        startActivity(new Intent(this, ActivityInsideMobileTools.class));
    }

    /**
     * Builds the download folder and creates it if it is missing. The folder is
     * Downloads/My_Video.
     */
    public void setDownloadVideos(ArrayList<Theme> arrayList) {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        sb.append(File.separator);
        sb.append("My_Video");
        rootDir = sb.toString();
        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // Only the "Falling Stars" theme is downloaded, and only if not already on disk
        for (int i = 0; i < basicArrayList.size(); i++) {
            // The theme name plus ".mp4" is both the compared value and the saved file name. The
            // comparison ignores case, so "falling stars" also matches.
            String fileName = arrayList.get(i).getName() + ".mp4";
            if (fileName.equalsIgnoreCase("Falling Stars.mp4")) {
                if (!new File(file, fileName).exists()) {
                    // The return stops the loop after the first matching file still missing on
                    // disk, so each call starts at most one download.
                    position = i;
                    // The source is the theme's themeImage URL, not its sortVideoUrl; the file is
                    // written to rootDir under fileName.
                    PRDownloader.getStatus(videoDownload(basicArrayList.get(i).getThemeImage(), rootDir, fileName));
                    return;
                }
            }
        }
    }

    /**
     * The interstitial flag is cleared before the ad is shown, so a second resume doesn't show the
     * same ad again.
     */
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        // First visit, or an earlier fetch that failed: the cards show spinners through setVideos
        // on an empty list, and a new fetch starts. Later resumes reshuffle the list already
        // loaded, so the three cards can show a different trio each time.
        if (themeArrayList.size() == 0) {
            themeArrayList = new ArrayList<>();
            setVideos(themeArrayList);
            loadVideoFromServer();
        } else {
            Collections.shuffle(themeArrayList);
            setVideos(themeArrayList);
        }
        // checkSelfPermission returns 0 when granted and -1 when denied, so the sum of the ten
        // calls is 0 only when all ten are granted; with two denied it is -2. The download also
        // needs the catalogue to be loaded.
        if (ContextCompat.checkSelfPermission(mActivity, "android.permission.CAMERA") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_CONTACTS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_CONTACTS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.CALL_PHONE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.MODIFY_AUDIO_SETTINGS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") + ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0 && basicArrayList.size() != 0) {
            Log.e("Download", "Yes");
            setDownloadVideos(basicArrayList);
        }
    }

    /**
     * Starts a download from url into folder dirPath as file fileName, and returns the
     * downloader's id. The listeners do nothing, so completion and errors are not acted on.
     */
    int videoDownload(String url, String dirPath, String fileName) {
        // Builds the request, attaches empty listeners and starts it in one chain; start returns
        // the download id.
        return PRDownloader.download(url, dirPath, fileName).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {

            public void onStartOrResume() {
            }
        }).setOnPauseListener(new OnPauseListener() {

            public void onPause() {
            }
        }).setOnCancelListener(new OnCancelListener() {

            public void onCancel() {
            }
        }).setOnProgressListener(new OnProgressListener() {

            public void onProgress(Progress progress) {
            }
        }).start(new OnDownloadListener() {
            public void onDownloadComplete() {
            }

            public void onError(com.downloader.Error error) {
            }
        });
    }

    /**
     * Setup dialog for notification access and overlay permission. Allow starts disabled, and
     * onActivityResult enables it only after request 1000 returns with notification access granted
     * while overlays are also allowed.
     */
    public void disclaimDialogBox() {
        sharedPref = new SharedPref(this);
        final Dialog dialog = new Dialog(this, R.style.fulldialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.callerscreen_disclaimer_d);
        allow = dialog.findViewById(R.id.allow);
        TextView notificationAccess = dialog.findViewById(R.id.textView1);
        allow.setEnabled(false);
        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);
        notificationAccess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the notification listener settings only when the package is not yet in the
                // enabled listener list; the answer comes back as request 1000.
                if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains("mi.callertheme.location.tracker")) {
                    startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1000);
                }
            }
        });
        ((TextView) dialog.findViewById(R.id.textView2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On M and later, opens the overlay settings for the package when overlays aren't
                // allowed; the answer comes back as request 2000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ActivityAllOption.this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.fromParts("package", "mi.callertheme.location.tracker", null));
                    startActivityForResult(intent, 2000);
                }
            }
        });
        // On Q and later, the dialer role is requested again if it isn't held. Once it is held,
        // the auto-start prompt runs only the first time, because the AutoStart preference is set
        // just before deviceCheck.
        allow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!((RoleManager) getSystemService(Context.ROLE_SERVICE)).isRoleHeld(RoleManager.ROLE_DIALER)) {
                        openDefaultAppDialog(ActivityAllOption.this);
                    } else if (!sharedPref.getAutoStart()) {
                        sharedPref.setAutoStart(true);
                        deviceCheck();
                    }
                } else {
                    // telecomManager is null only below Lollipop. The M-or-later check on the next
                    // line comes first, so that null is never dereferenced.
                    TelecomManager telecomManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (TelecomManager) getSystemService(Context.TELECOM_SERVICE) : null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ActivityAllOption.this.getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        ActivityAllOption.this.startActivity(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, ActivityAllOption.this.getPackageName()));
                    }
                }
            }
        });
        dialog.show();
    }

    // Points the user at the vendor's auto-start settings screen, unless they chose to skip it
    public void deviceCheck() {
        // skipMessage defaults to "NOT checked". Once the user ticks the box and taps allow,
        // "checked" is stored and the dialog stays hidden on later calls.
        mPreference = new Preference(this);
        String manufacturer = Build.MANUFACTURER;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.callerscreen_checkbox, null);
        final String skipMessage = mPreference.getString("skipMessage", "NOT checked");
        final Dialog dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(dialogView);
        final TextView tvAllow = dialogView.findViewById(R.id.tvallow);
        ((TextView) dialogView.findViewById(R.id.tvptext)).setText("Your device requires additional AUTO START permission to work efficiently.");
        final CheckBox checkBox = dialogView.findViewById(R.id.skip);
        tvAllow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    // The stored value is kept unless the box is ticked, so a tick is saved as
                    // "checked".
                    String choice = skipMessage;
                    if (checkBox.isChecked()) {
                        choice = "checked";
                    }
                    mPreference.setString("skipMessage", choice);
                    Intent intent = new Intent();
                    // The brand branches below assign the package and activity names before
                    // dialog.show(), so they are set when this tap runs. A missing target activity
                    // throws, and the exception is logged.
                    intent.setComponent(new ComponentName(PACKAGE_NAME, PACKAGE_ACITIVITY));
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("TAG", "onClick: " + e.getMessage());
                    e.getMessage();
                }
            }
        });
        // The first branch tests Build.MANUFACTURER and the rest test Build.BRAND, each ignoring
        // case. Only the first match applies. Any device matching none leaves the fields null and
        // shows no dialog.
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            PACKAGE_NAME = "com.miui.securitycenter";
            PACKAGE_ACITIVITY = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            PACKAGE_NAME = "com.letv.android.letvsafe";
            PACKAGE_ACITIVITY = "com.letv.android.letvsafe.AutobootManageActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            PACKAGE_NAME = "com.huawei.systemmanager";
            PACKAGE_ACITIVITY = "com.huawei.systemmanager.optimize.process.ProtectActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            PACKAGE_NAME = "com.vivo.permissionmanager";
            PACKAGE_ACITIVITY = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            PACKAGE_NAME = "com.coloros.safecenter";
            PACKAGE_ACITIVITY = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            PACKAGE_NAME = "com.oneplus.security";
            PACKAGE_ACITIVITY = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
            skipMessage.equals("checked");
        }
    }

    /**
     * Asks to become the default dialer. From Q on, it always sends the role request with
     * DEFAULT_APP_REQ. Between M and Q, it opens the change-dialer screen when this app isn't
     * already the default; otherwise it goes straight to checkPermission. Any exception is printed
     * and ignored.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), SETAS_DEFAULT_DIALER);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((Activity) context).startActivityForResult(((RoleManager) context.getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER), DEFAULT_APP_REQ);
            } else {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), SETAS_DEFAULT_DIALER);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result codes used on this screen: 1000 updates the setup dialog, and both dialer
     * requests go on to checkPermission.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains("mi.callertheme.location.tracker")) {
            // tick1 and allow belong to the dialog built in disclaimDialogBox. Allow is enabled
            // only when notification access and overlay permission are both in place.
            tick1.setImageResource(R.drawable.permission_accept);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                allow.setEnabled(true);
                allow.setBackgroundResource(R.drawable.blackbutton);
            }
        }
        if (requestCode == 2000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
        }
        // Both branches call checkPermission, so the permission request follows whether or not the
        // user accepted the dialer role.
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!((RoleManager) getSystemService(Context.ROLE_SERVICE)).isRoleHeld(RoleManager.ROLE_DIALER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission();
            }
        }
        if (requestCode == SETAS_DEFAULT_DIALER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }
    }

    /**
     * Requests the ten permissions when any of them is missing. If none needs a rationale, as on a
     * first request, the system prompt appears at once. If at least one needs a rationale, an
     * explanation dialog comes first; OK repeats the request and Cancel does nothing.
     */
    protected void checkPermission() {
        // The same check as in onResume: grant results are 0 or -1, so a sum other than 0 means at
        // least one of the ten is denied.
        if (ContextCompat.checkSelfPermission(mActivity, "android.permission.CAMERA") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_CONTACTS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_CONTACTS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.CALL_PHONE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_PHONE_STATE") + ContextCompat.checkSelfPermission(mActivity, "android.permission.MODIFY_AUDIO_SETTINGS") + ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") + ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.CAMERA") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.READ_CONTACTS") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.WRITE_CONTACTS") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.READ_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.READ_PHONE_STATE") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.MODIFY_AUDIO_SETTINGS") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.ACCESS_COARSE_LOCATION")) {
                ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MY_PERMISSIONS_REQUEST_CODE);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.");
            builder.setTitle("Please grant those permissions");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MY_PERMISSIONS_REQUEST_CODE);
                }
            });
            builder.setNeutralButton("Cancel", null);
            builder.create().show();
        }
    }

    /**
     * Proceeds only for MY_PERMISSIONS_REQUEST_CODE with a full grant. It then starts the theme
     * download and, on M and later, opens the overlay settings if overlays are still off.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != MY_PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // An empty result array, as when the request is interrupted, returns early. A nonzero sum
        // of the ten results means at least one denial, for example -1 if only location was
        // refused.
        if (grantResults.length <= 0 || grantResults[0] + grantResults[1] + grantResults[2] + grantResults[3] + grantResults[4] + grantResults[5] + grantResults[6] + grantResults[7] + grantResults[8] + grantResults[9] != 0) {
            return;
        }
        // The download also waits until the catalogue has filled basicArrayList.
        if (basicArrayList.size() != 0) {
            Log.e("Download", "Yes");
            setDownloadVideos(basicArrayList);
        }
        // Overlay access is requested only after the runtime permissions are granted; its answer
        // comes back as request 2000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.fromParts("package", "mi.callertheme.location.tracker", null));
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Fetches the theme catalogue and rebuilds both lists. Each URL is video_baseurl plus
     * folder_name plus a path. For example, base "B/", folder "f" and video_url "v.mp4" give
     * sortVideoUrl "B/f/v.mp4", and thumbnail "t.jpg" gives "B/f/thumbnail/t.jpg".
     */
    private void loadVideoFromServer() {
        // A POST to the URL from AppPrefs. The request queue is made on the first
        // call and kept for the later ones.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, appPrefs.getWebSocketUrl(), new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject catalogue = new JSONObject(response);
                    JSONArray wallpapers = catalogue.getJSONArray("Live_Wallpaper");
                    // Each reply is the whole catalogue, so it replaces what an earlier reply put
                    // in (a resume can send a second request before the first is answered).
                    themeArrayList.clear();
                    for (int i = 0; i < wallpapers.length(); i++) {
                        Theme theme = new Theme();
                        JSONObject item = wallpapers.getJSONObject(i);
                        theme.setThumbnail(catalogue.getString("video_baseurl") + item.getString("folder_name") + "/thumbnail/" + item.getString("thumbnail"));
                        theme.setThemeImage(catalogue.getString("video_baseurl") + item.getString("folder_name") + "/themeImage/" + item.getString("themeImage"));
                        theme.setName(item.getString("name"));
                        theme.setContentType(item.getString("contentType"));
                        theme.setSortVideoUrl(catalogue.getString("video_baseurl") + item.getString("folder_name") + "/" + item.getString("video_url"));
                        themeArrayList.add(theme);
                    }
                    // basicArrayList takes a copy in server order before the shuffle, so download
                    // lookups don't depend on what the cards show.
                    basicArrayList.clear();
                    basicArrayList.addAll(themeArrayList);
                    Collections.shuffle(themeArrayList);
                    setVideos(themeArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are only logged. themeArrayList stays empty, so the cards keep their
            // spinners and the next onResume sends a new request.
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("errorrrrrrr", "loadVideoFromServer: " + volleyError.getMessage());
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the privacy policy in a WebView dialog whose progress bar hides once the page
     * finishes. The size is computed from the display: a 1080×2400 screen gives a width of 972 and
     * a height of 1920.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_privacy);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());
        webview = dialog.findViewById(R.id.webView);
        progressBar = dialog.findViewById(R.id.progressBar);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://callerapp.example/privacypolicy.html");
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The double casts truncate toward zero, so 0.8 of 2401 pixels gives 1920, not 1921.
        attributes.height = (int) (((double) getDeviceMetrics(this).heightPixels) * 0.8d);
        attributes.width = (int) (((double) getDeviceMetrics(this).widthPixels) * 0.9d);
        dialog.show();
    }

    /**
     * Layout resource for this screen: activity_all_option_acitivty.
     */
    public int set_layout_shuffle() {
        return R.layout.activity_all_option_acitivty;
    }

    /**
     * Keeps navigation inside the privacy WebView and hides the progressBar field when a page
     * finishes. showPrivacy reassigns that field on each call, so the client hides the bar of the
     * most recently built dialog.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        public WebViewClient() {
        }

        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        /**
         * Loads every link in the same WebView and returns true, so the tap is treated as handled
         * and no other app is asked to open the link.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the tapped list position to selectItem unchanged, so the positions must line up with
     * drawerItems.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        private DrawerItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
}
