/*
 * Shows a two-column grid of caller-screen themes fetched from a server, plus a navigation drawer
 * that opens other screens. onCreate runs init, which binds the adapter to themeArrayList and
 * starts loadVideoFromServer; the Volley reply appends to that same list, saves the theme image
 * URLs as JSON through SharedPref, then refreshes the grid. ShowVideoAds records the tapped row in
 * myholder and the target path in fileName, animates the row over staged delays, and then calls
 * VideoComplete, which downloads the file with PRDownloader and drives the row's progress ring and
 * label. openDefaultAppDialog and onActivityResult read myholder and fileName, so ShowVideoAds
 * must have run first. Once the app holds the dialer role, they save fileName as the caller screen
 * and switch the row to its done state.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.DownloadedCallerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewImageShowActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SharedPref;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Theme;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

public class OnlineLiveWallpaperActivity extends AppCompatActivity {
    /**
     * Request code for the RoleManager dialer request used on Android Q and later;
     * onActivityResult checks the held role when this code returns.
     */
    final static int DEFAULT_APP_REQ = 320;
    /**
     * Request code for the ACTION_CHANGE_DEFAULT_DIALER request used below Q; the selection is
     * applied only when it returns with RESULT_OK.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    ImageView imgDrawer,imggDownload;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    Toolbar toolbar;
    /**
     * Shared by reference with the adapter. The server reply only appends to it, and the shown
     * code never clears it.
     */
    ArrayList<Theme>themeArrayList=new ArrayList<>();
    ActionBarDrawerToggle mDrawerToggle;
    RecyclerView differentCallerRecyclerview;
    ProgressBar progressBar;
    TextView txtNodta;
    AppPrefs appPrefs;
    SharedPref sharedPref;
    /**
     * Static, and replaced on every zoomGlowEffect call, so it holds only the most recent scale
     * animator.
     */
    private static ValueAnimator scaleDown;
    LinearLayout prevWatch;
    /**
     * Absolute path of the file being downloaded, set in ShowVideoAds and saved as the caller
     * screen once the dialer role is confirmed.
     */
    String fileName;
    int progree=0;
    DifferentCallerAdapter differentCallerAdapter;
    WebView webview;
    ProgressBar progress;
    /**
     * Row whose rlDone and rlWatch views are switched when the caller screen is applied; it stays
     * null until ShowVideoAds runs.
     */
    DifferentCallerAdapter.MyViewHolder myholder;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. The activity is left only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // The static flag is read in onResume, which clears it and calls
            // ShowInterstitialAdsOnBack.
            IntertitialAdsEvent.isBack=true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_live_wallpaper);
        // The interstitial calls run before init, so they happen even if layout lookups later
        // fail.
        IntertitialAdsEvent.CallInterstitial(OnlineLiveWallpaperActivity.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(OnlineLiveWallpaperActivity.this);
        // init must run before setDrawer, because setDrawer attaches a listener to imgDrawer,
        // which init assigns.
        init();
        setDrawer();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before the call means the back interstitial runs once per back
        // navigation, not on every resume.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack=false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(OnlineLiveWallpaperActivity.this);
        }
        // Rebinding on return resets each row's button background and text colour in
        // onBindViewHolder; an empty list skips the refresh.
        if (themeArrayList!=null&&themeArrayList.size()!=0){
            if (differentCallerAdapter!=null) {
                differentCallerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void init() {
        imgDrawer=findViewById(R.id.imgDrawer);
        imggDownload=findViewById(R.id.imggDownload);
        differentCallerRecyclerview=findViewById(R.id.differentCallerRecyclerview);
        progressBar=findViewById(R.id.progressBar);
        txtNodta=findViewById(R.id.txtNodta);
        appPrefs=new AppPrefs(OnlineLiveWallpaperActivity.this);
        sharedPref=new SharedPref(OnlineLiveWallpaperActivity.this);
        // Two columns per row.
        differentCallerRecyclerview.setLayoutManager(new GridLayoutManager(OnlineLiveWallpaperActivity.this, 2));
        // The adapter holds this list itself, so items appended by the server reply appear after
        // notifyDataSetChanged.
        differentCallerAdapter = new DifferentCallerAdapter(OnlineLiveWallpaperActivity.this, themeArrayList);
        differentCallerRecyclerview.setAdapter(differentCallerAdapter);
        // The request is asynchronous, so the grid stays empty and progressBar stays visible until
        // a reply or an error arrives.
        loadVideoFromServer();
        imggDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download icon opens DownloadedCallerActivity.
                startActivity(new Intent(OnlineLiveWallpaperActivity.this,DownloadedCallerActivity.class));
            }
        });
    }

    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        setupToolbar();

        // Seven entries. Index 0 is a header with icon resource 0, and selectItem has no case for
        // 0, so tapping it does nothing; indexes 1 to 6 match the switch cases.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        // The up arrow stays hidden; the drawer is opened through imgDrawer instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);


        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener(new OnlineLiveWallpaperActivity.DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);

        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same image both opens and closes the drawer, depending on its current state.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        // setupDrawerToggle needs the toolbar that setupToolbar assigned earlier in this method.
        setupDrawerToggle();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Gives the toolbar a black background before it becomes the support action bar.
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        // Title display is turned off, so the title set on the next line is stored but not shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        // With the indicator disabled, the toggle draws no drawer icon, so imgDrawer is the only
        // visible control for the drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    private void loadVideoFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        // POSTs to the URL from AppPrefs with no body parameters in the shown code. Volley
        // delivers both callbacks on the main thread, so they change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, appPrefs.getWebSocketUrl(), ((response) -> {
            progressBar.setVisibility(View.GONE);
            ArrayList<String> videoUrlArrayList = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(response);

                // Expects a top-level "video_baseurl" string and a "Live_Wallpaper" array whose
                // objects have folder_name, thumbnail, themeImage, name and contentType. A missing
                // key throws JSONException partway through; entries added before it remain in the
                // list.
                JSONArray jsonArray = object.getJSONArray("Live_Wallpaper");
                for (int i = 0; jsonArray.length() > i; i++) {
                    Theme theme = new Theme();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The base URL and folder are joined with no separator. For example, base
                    // "B/", folder "f" and thumbnail "t.jpg" give "B/f/thumbnail/t.jpg", so the
                    // base must end with a slash.
                    theme.setThumbnail(object.getString("video_baseurl") + jsonObject.getString("folder_name") + "/thumbnail/" + jsonObject.getString("thumbnail"));
                    theme.setThemeImage(object.getString("video_baseurl") + jsonObject.getString("folder_name") + "/themeImage/" + jsonObject.getString("themeImage"));
                    theme.setName(jsonObject.getString("name"));
                    theme.setContentType(jsonObject.getString("contentType"));
                    // Collects the same theme image URL as the Theme, in list order.
                    videoUrlArrayList.add(object.getString("video_baseurl") + jsonObject.getString("folder_name") + "/themeImage/" + jsonObject.getString("themeImage"));
                    themeArrayList.add(theme);

                }

                // Gson writes the URLs as a JSON array string, which replaces the value previously
                // stored in SharedPref.
                Gson gson = new Gson();
                String json = gson.toJson(videoUrlArrayList);
                sharedPref.setThemeImageList(json);
                differentCallerAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply shows the no-data text, as a failed request does.
                txtNodta.setVisibility(View.VISIBLE);
                differentCallerRecyclerview.setVisibility(View.GONE);
            }
        }), error -> {
            // On a network or server error, the spinner is hidden and the no-data text replaces
            // the grid.
            try {
                txtNodta.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                differentCallerRecyclerview.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(OnlineLiveWallpaperActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * No ad is shown in this method. It waits 1 s and sets the label to "Downloading.", waits 1 s
     * more and runs zoomGlowEffect, then waits 2 s more and calls VideoComplete, about 4 s in all.
     * Each Handler binds to the calling thread's looper.
     */
    public void ShowVideoAds(String themeImage, String rootDir, String filename, DifferentCallerAdapter.MyViewHolder holder) {
        try {
            progree = 0;
            // The dialer result applies this row and the file it downloads.
            myholder = holder;
            // For example, rootDir "/d" and filename "a.mp4" give "/d/a.mp4", the path later saved
            // as the caller screen.
            fileName = new File(rootDir, filename).getAbsolutePath();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.txtWatch.setText("Downloading.");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            zoomGlowEffect(holder.imgLock, holder.rlWatch, holder.cnsWatch);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        VideoComplete(themeImage, rootDir, filename, holder);
                                    }
                                }, 2000);

                        }
                    }, 1000);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards directly to ShowVideoAds with the same arguments.
     */
    private void RewardedVideoAd(String url, String rootDir, String filename, DifferentCallerAdapter.MyViewHolder holder) {
        ShowVideoAds(url, rootDir, filename, holder);
    }

    public void VideoComplete(String url, String rootDir, String filename, DifferentCallerAdapter.MyViewHolder holder) {
        // PRDownloader is configured with its database enabled and initialized again on every
        // call, before the download starts.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(OnlineLiveWallpaperActivity.this, config);

        // videoDownload returns the id PRDownloader assigns to the new request.
        int downloadId = videoDownload(url, rootDir, filename, holder);
        PRDownloader.getStatus(downloadId);
        progree = 0;
    }

    /**
     * Starts the download to rootDir/filename. Each listener changes only the given row's views:
     * the progress ring appears on start, and the label changes on completion or error.
     */
    int videoDownload(String url, String rootDir, String filename, DifferentCallerAdapter.MyViewHolder holder) {
        return PRDownloader.download(url, rootDir, filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        holder.circularProgress.setVisibility(View.VISIBLE);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Bytes are multiplied before dividing, so the integer result keeps its
                        // precision. For example, 5,000,000 of 20,000,000 bytes gives 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        holder.circularProgress.setCurrentProgress(progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(OnlineLiveWallpaperActivity.this, "Download Successful", Toast.LENGTH_SHORT).show();
                        holder.circularProgress.setVisibility(View.GONE);
                        // The label becomes "Set As Caller". The row's click handler from
                        // onBindViewHolder still opens NewImageShowActivity.
                        holder.txtWatch.setText("Set As Caller");
                        holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_red));
                        holder.txtWatch.setTextColor(getResources().getColor(R.color.red));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The row leaves its downloading state, so the user sees the failure.
                        Toast.makeText(OnlineLiveWallpaperActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        holder.circularProgress.setVisibility(View.GONE);
                        // Restores the label shown before the download began.
                        holder.txtWatch.setText("Watch AD");
                    }

                });
    }

    /**
     * Scales the view to 1.5 over 200 ms, and the single REVERSE repeat brings it back to 1.0,
     * about 400 ms in all. The view is then hidden and rlWatch slides to 6% of the display width;
     * on a 1080-pixel-wide display that is x = 64.8.
     */
    public void zoomGlowEffect(View view, LinearLayout rlWatch, ConstraintLayout imgWatch) {
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                view,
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
                // Remembers the most recently slid row container.
                prevWatch = rlWatch;
                int width = getWindowManager().getDefaultDisplay().getWidth();
                ObjectAnimator slideAnimator1 = ObjectAnimator
                        .ofFloat(rlWatch, "x", (float) (width * 0.06));
                slideAnimator1.setDuration(500);
                slideAnimator1.start();
                slideAnimator1.addListener(new AnimatorEndListener() {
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
     * Binds Theme entries to grid rows. themeList is the activity's themeArrayList itself, not
     * a copy.
     */
    public class DifferentCallerAdapter extends RecyclerView.Adapter<DifferentCallerAdapter.MyViewHolder> {

        /**
         * This empty initial list is replaced in the constructor by the list passed in.
         */
        ArrayList<Theme> themeList = new ArrayList<>();
        Context context;
        int Pos;

        public DifferentCallerAdapter(Context context, ArrayList<Theme> themeList) {
            this.context = context;
            this.themeList = themeList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.online_row, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull OnlineLiveWallpaperActivity.DifferentCallerAdapter.MyViewHolder holder, int position) {
            try {
                // Loads the thumbnail only when the list is non-empty; a bad position is caught by
                // the surrounding try.
                if (themeList.size() != 0)
                    Glide.with(context).load(themeList.get(position).getThumbnail()).into(holder.imgThumb);

                // Sets the same red background and text colour on every bind, including rebinds
                // after a download.
                holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_red));
                holder.txtWatch.setTextColor(getResources().getColor(R.color.red));


                holder.mainCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole list and the tapped index go through the static Common fields;
                        // only the ".mp4" type goes in the intent.
                        Common.data.clear();
                        Common.data.addAll(themeList);
                        Common.selectPos = position;
                        Intent intent = new Intent(OnlineLiveWallpaperActivity.this, NewImageShowActivity.class);
                        intent.putExtra("type",".mp4");
                        startActivity(intent);
                    }
                });

                // Tapping the button does the same as tapping the card.
                holder.cnsWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.data.clear();
                        Common.data.addAll(themeList);
                        Common.selectPos = position;
                        Intent intent = new Intent(OnlineLiveWallpaperActivity.this, NewImageShowActivity.class);
                        intent.putExtra("type",".mp4");
                        startActivity(intent);
                    }
                });

                // nextInt(36) gives 0 to 35, and adding 15 gives 15 to 50 before "K" is appended;
                // a draw of 20 shows "35K". The value changes on every bind.
                holder.txtView.setText(new Random().nextInt(36) + 15 + "K");
                // Gives a value from 2.3 up to, but not including, 5.7, shown with two decimals in
                // the default locale. A random draw of 0.5 gives 2.3 + 1.7 = "4.00K".
                holder.txtDwn.setText(String.format("%.2f", 2.3f + (new Random().nextFloat() * (5.7f - 2.3f))) + "K");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Looks up each row view once, when the holder is created, so binding does not repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgThumb;
            CircularProgressIndicator circularProgress;
            ConstraintLayout progressllayout;
            ConstraintLayout cnsWatch;
            ImageView imgLock;
            TextView txtWatch,txtView,txtDwn;
            RelativeLayout rlDone;
            LinearLayout rlWatch;
            CardView mainCard;

            public MyViewHolder(View view) {
                super(view);
                imgThumb = view.findViewById(R.id.imgThumb);
                circularProgress = view.findViewById(R.id.circularProgress);
                progressllayout = view.findViewById(R.id.progressllayout);
                cnsWatch = view.findViewById(R.id.cnsWatch);
                imgLock = view.findViewById(R.id.imgLock);
                txtWatch = view.findViewById(R.id.txtWatch);
                rlDone = view.findViewById(R.id.rlDone);
                rlWatch = view.findViewById(R.id.rlWatch);
                txtView = view.findViewById(R.id.txtView);
                txtDwn = view.findViewById(R.id.txtDwn);
                mainCard=view.findViewById(R.id.mainCard);
            }
        }

        @Override
        public int getItemCount() {
            return themeList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it follows the item's place in the list rather than the
            // item itself.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same
            // position.
            return position;
        }
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long thisId) {
            selectItem(position);
        }
    }

    /**
     * Cases follow the drawerItem indexes built in setDrawer. Each handled case closes the drawer
     * with animation after starting its action.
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
                startActivity(new Intent(OnlineLiveWallpaperActivity.this, NewNumLocatorActivity.class));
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
        startActivity(new Intent(OnlineLiveWallpaperActivity.this, HomeBannerActivity.class));
    }

    private void LocationInfo() {
        startActivity(new Intent(OnlineLiveWallpaperActivity.this, DashboardActivity.class));
    }

    private void ShareApp() {
        // Shares a store link for the package as plain text through a chooser.
        String shareBody = "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    private void RateApp() {
        // Opens the store page for the package. If no app handles the market scheme, a toast is
        // shown instead of crashing.
        Uri uri = Uri.parse("market://details?id=mi.callertheme.location.tracker");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a dialog with a WebView showing the privacy page and a close control. The dialog is
     * sized to 80% of the display height and 90% of its width; for 2000 by 1080 pixels, that is
     * 1600 by 972.
     */
    public void showPrivacy() {
        Dialog dialog = new Dialog(OnlineLiveWallpaperActivity.this);
        dialog.setContentView(R.layout.activity_privacy);
        View btncancel = dialog.findViewById(R.id.txtClose);
        btncancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        webview = dialog.findViewById(R.id.webView);
        progress = dialog.findViewById(R.id.progressBar);

        // The nested WebViewClient keeps link navigation inside the dialog and hides its spinner
        // when a page finishes loading.
        webview.setWebViewClient(new OnlineLiveWallpaperActivity.WebViewClient());
        webview.loadUrl("http://privacy.example/privacypolicy.html");

        int height = (int) (getDeviceMetrics(OnlineLiveWallpaperActivity.this).heightPixels * 0.8);
        int width = (int) (getDeviceMetrics(OnlineLiveWallpaperActivity.this).widthPixels * 0.9);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = height;
        lp.width = width;

        dialog.show();
    }

    /**
     * Returns the metrics of the default display through the WindowManager system service.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in the same WebView, and returning true stops the system from
            // opening it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar of the most recently opened privacy dialog, which is the one
            // held in the progress field.
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Below Q, if the app is already the default dialer, the caller screen is applied at once;
     * otherwise a change request is sent with SETAS_DEFAULT_DIALER. On Q and later, the role is
     * always requested with DEFAULT_APP_REQ, and the result is checked in onActivityResult. Any
     * exception is swallowed without notice.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecommanager = (TelecomManager) this.getSystemService(Context.TELECOM_SERVICE);
                if (this.getPackageName().equals(telecommanager.getDefaultDialerPackage())) {
                    // The random-video flag is cleared before fileName is saved, leaving the
                    // chosen file as the caller screen.
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineLiveWallpaperActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, this.getPackageName());
                    this.startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(intent, DEFAULT_APP_REQ);
            } else {
                TelecomManager telecommanager = (TelecomManager) this.getSystemService(Context.TELECOM_SERVICE);
                if (this.getPackageName().equals(telecommanager.getDefaultDialerPackage())) {
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineLiveWallpaperActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, this.getPackageName());
                    this.startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Q and later, resultCode is ignored and the held role decides. So a user who cancels
        // while the app already holds the role still gets the caller screen applied.
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            boolean isAlreadyDefaultDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
            if (isAlreadyDefaultDialer) {
                if (sharedPref.getRandomVideo()) {
                    sharedPref.setRandomVideo(false);
                }
                sharedPref.setCallerScreen(fileName);
                myholder.rlDone.setVisibility(View.VISIBLE);
                myholder.rlWatch.setVisibility(View.GONE);
                differentCallerAdapter.notifyDataSetChanged();
                Toast.makeText(OnlineLiveWallpaperActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }
        }

        // Below Q, only an accepted request applies the caller screen; the row then switches to
        // its done state.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode == RESULT_OK) {
            if (sharedPref.getRandomVideo()) {
                sharedPref.setRandomVideo(false);
            }
            if (sharedPref.getRandomVideo()) {
                sharedPref.setRandomVideo(false);
            }
            sharedPref.setCallerScreen(fileName);
            myholder.rlDone.setVisibility(View.VISIBLE);
            myholder.rlWatch.setVisibility(View.GONE);
            differentCallerAdapter.notifyDataSetChanged();
            Toast.makeText(OnlineLiveWallpaperActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }
}
