/*
 * Shows a two-column grid of caller-screen themes fetched from a server, with a navigation drawer,
 * a privacy-policy dialog and interstitial ad calls. A Volley POST fills themeArrayList, which the
 * inner adapter shares by reference, so notifyDataSetChanged is all it takes for parsed themes to
 * appear. Tapping a tile copies the list into Common.data and opens a preview screen. A separate
 * staged path runs ShowVideoAds, then zoomGlowEffect, then VideoComplete, then videoDownload. It
 * animates one row, downloads its image with PRDownloader and drives that row's progress ring and
 * labels. ShowVideoAds stores the row and file path in myholder and fileName, which
 * openDefaultAppDialog and onActivityResult need when they save the caller screen, so it has to
 * run before either of them.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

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
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

public class OnlineAbstractActivity extends AppCompatActivity {
    /**
     * Keeps every link inside the privacy dialog's WebView and hides that dialog's spinner when a
     * page finishes loading.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL into the same view and returning true keeps navigation inside the
            // dialog instead of handing the link to another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Depends on showPrivacy assigning progress before this client is attached, so it
            // always hides the spinner of the most recently opened dialog.
            OnlineAbstractActivity.this.progress.setVisibility(View.GONE);
        }
    }
    /**
     * Request code for the TelecomManager change-dialer intent; onActivityResult matches it
     * together with RESULT_OK.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    /**
     * Request codes only need to differ from each other.
     */
    static final int DEFAULT_APP_REQ = 320;
    AppPrefs appPrefs;
    ProgressBar progressBar;
    SharedPref sharedPref;
    /**
     * The same list object is passed to the adapter, so it must be filled in place and never
     * replaced.
     */
    ArrayList<Theme> themeArrayList = new ArrayList<>();
    DifferentCallerAdapter differentCallerAdapter;
    private static ValueAnimator scaleDown;
    /**
     * Row picked by the latest ShowVideoAds call, read when the dialer result marks a row as done.
     */
    DifferentCallerAdapter.MyViewHolder myholder;
    /**
     * Absolute path of the file downloaded for myholder; this is the value saved as the caller
     * screen.
     */
    String fileName;
    ImageView imggDownload, imgDrawer;
    TextView txtNodta;

    @Override
    public void onBackPressed() {
        // An open drawer closes first, and only a second back press leaves the screen after
        // setting isBack.
        if (this.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.mDrawerLayout.closeDrawers();
        } else {
            // The flag is read and cleared in onResume, which is where the back interstitial is
            // shown.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_abstract);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // init must run before setDrawer, because setDrawer attaches a listener to imgDrawer and
        // init is what looks that view up.
        init();
        setDrawer();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            // Clearing the flag before showing the ad means one back press triggers the back
            // interstitial at most once.
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack( this);
        }
        // Redraws the grid on return, for example after a download changed a row, but only once
        // the list holds themes.
        if (themeArrayList != null) {
            if (themeArrayList.size() != 0) {
                if (differentCallerAdapter != null) {
                    differentCallerAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    RecyclerView differentCallerRecyclerview;

    private void init() {
        imgDrawer = findViewById(R.id.imgDrawer);
        imggDownload = findViewById(R.id.imggDownload);
        differentCallerRecyclerview = findViewById(R.id.differentCallerRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        txtNodta = findViewById(R.id.txtNodta);
        appPrefs = new AppPrefs(this);
        sharedPref = new SharedPref(this);
        // Lays the themes out in two columns.
        differentCallerRecyclerview.setLayoutManager(new GridLayoutManager(this,2));
        differentCallerAdapter = new DifferentCallerAdapter(this, themeArrayList);
        // Stable ids come from getItemId, which returns the position itself.
        differentCallerAdapter.setHasStableIds(true);
        differentCallerRecyclerview.setAdapter(differentCallerAdapter);
        // Queued after the adapter is attached, so the response can fill the shared list and
        // refresh the grid.
        loadThemesFromServer();
        imggDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen of downloaded callers.
                startActivity(new Intent(OnlineAbstractActivity.this, DownloadedCallerActivity.class));
            }
        });
    }

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;

    ActionBarDrawerToggle mDrawerToggle;

    private void setDrawer() {
        // Both titles start as the activity title.
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        setupToolbar();
        // Seven entries whose indexes must match the cases in selectItem; index 0 is a header with
        // icon 0 and has no case there.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        // getSupportActionBar is only non-null after setupToolbar has called setSupportActionBar,
        // so setupToolbar must come first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // imgDrawer opens and closes the drawer by hand, because setupDrawerToggle turns off the
        // toggle's own indicator.
        imgDrawer.setOnClickListener(v -> {
            if (OnlineAbstractActivity.this.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                OnlineAbstractActivity.this.mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                OnlineAbstractActivity.this.mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        setupDrawerToggle();
        // Must follow setupDrawerToggle, which creates mDrawerToggle.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Forwards the tapped row index unchanged to selectItem.
            selectItem(position);
        }
    }

    Toolbar toolbar;

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This title is stored but not drawn, since setDisplayShowTitleEnabled(false) was called
        // just before.
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupDrawerToggle() {
        // The same string resource serves for both the open and the close accessibility text.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }
    private void loadThemesFromServer() {
        // The spinner stays visible until the success or the error callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Expects a JSON object holding "img_baseurl", "base_url" and an array "Caller_Images",
        // each element with folder_name, thumbnail, themeImage, name and contentType; no request
        // body is set here.
        StringRequest themeRequest = new StringRequest(Request.Method.POST, appPrefs.getWebSocketUrl(),
                response -> {
                    progressBar.setVisibility(View.GONE);
                    List<String> imageUrlList = new ArrayList<String>();
                    try {
                        JSONObject catalogue = new JSONObject(response);
                        JSONArray data = catalogue.getJSONArray("Caller_Images");

                        // An empty array adds nothing, but the empty list is still saved and the
                        // grid is refreshed.
                        for (int i = 0; data.length() > i; i++) {
                            Theme theme = new Theme();
                            JSONObject json = data.getJSONObject(i);
                            // Plain string concatenation, so img_baseurl needs a trailing
                            // separator. For example, base B, folder a and thumbnail t.jpg give
                            // Ba/thumbnail/t.jpg.
                            theme.setThumbnail(catalogue.getString("img_baseurl") + json.getString("folder_name") + "/thumbnail/" + json.getString("thumbnail"));
                            theme.setThemeImage(catalogue.getString("img_baseurl") + json.getString("folder_name") + "/themeImage/" + json.getString("themeImage"));
                            theme.setName(json.getString("name"));
                            theme.setContentType(json.getString("contentType"));
                            // Built from base_url with no folder name, so it differs from the
                            // theme image URL. Base B2 and themeImage t.jpg give
                            // B2themeImage/t.jpg.
                            imageUrlList.add(catalogue.getString("base_url") + "themeImage/" + json.getString("themeImage"));
                            // Themes are added one by one, so a JSONException midway leaves the
                            // earlier ones in the list while the catch hides the grid.
                            themeArrayList.add(theme);
                        }

                        // Saved as a JSON array of strings, and only after every element has
                        // parsed.
                        Gson gson = new Gson();
                        String json = gson.toJson(imageUrlList);
                        sharedPref.setThemeImageList(json);
                        differentCallerAdapter.notifyDataSetChanged();


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply shows the no-data text, as a failed request does.
                        txtNodta.setVisibility(View.VISIBLE);
                        differentCallerRecyclerview.setVisibility(View.GONE);
                    }
                }, error -> {
            // Any Volley failure hides both the spinner and the grid and shows the no-data text
            // instead.
            try {
                txtNodta.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                differentCallerRecyclerview.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Builds a new request queue on each call rather than reusing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(themeRequest);
    }

    int progree=0;
    /**
     * Staged timeline on the calling thread's looper. After 1 s the label reads "Downloading.",
     * after another 1 s the lock icon pulses, and 2 s later VideoComplete starts the download.
     * That is about 4 s after the call. progree is reset at the start, and the row and the file
     * it downloads become the ones the dialer result applies.
     */
    public void ShowVideoAds(final String themeImage, final String rootDir, final String filename, final DifferentCallerAdapter.MyViewHolder holder) {
        try {
            progree=0;
            myholder = holder;
            // For example, rootDir /d and filename x.jpg give /d/x.jpg.
            fileName = new File(rootDir, filename).getAbsolutePath();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.txtWatch.setText("Downloading.");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The lock icon pulses first, then the watch strip slides, as set out
                            // in zoomGlowEffect.
                            zoomGlowEffect(holder.imgLock,holder.rlWatch,holder.cnsWatch);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the looper thread, after the label change and the
                                    // pulse have been scheduled.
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

    private void RewardedVideoAd(final String themeImage, final String rootDir, final String filename, final DifferentCallerAdapter.MyViewHolder holder) {
        // Passes its arguments to ShowVideoAds unchanged.
        ShowVideoAds(themeImage, rootDir, filename, holder);
    }

    public void VideoComplete(final String themeImage, final String rootDir, final String filename, final DifferentCallerAdapter.MyViewHolder holder) {
        // Turning on the database makes PRDownloader keep records of its downloads.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        // Initialises PRDownloader on every call, just before the download it starts.
        PRDownloader.initialize(this, config);
        // The download writes to rootDir/filename, which matches the fileName path stored in
        // ShowVideoAds.
        int downloadId = videoDownload(themeImage, rootDir, filename, holder);
        PRDownloader.getStatus(downloadId);
        progree=0;
    }

    int videoDownload(final String themeImage, final String rootDir, final String filename, final DifferentCallerAdapter.MyViewHolder holder) {
        // Chains the listeners onto the request and starts it, returning the id PRDownloader
        // assigns.
        int downloadId = PRDownloader.download(themeImage, rootDir, filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // The ring appears on start or resume and is hidden again on completion or
                        // error.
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
                        // Integer arithmetic truncates the percentage. For example, 250 of 1000
                        // bytes gives 25, and 999 of 1000 gives 99.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        holder.circularProgress.setCurrentProgress(progressPercent);
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // On completion the row switches to the Set As Caller label with the green
                        // background and text colour.
                        Toast.makeText(OnlineAbstractActivity.this, "Download Successful", Toast.LENGTH_SHORT).show();
                        holder.circularProgress.setVisibility(View.GONE);
                        holder.txtWatch.setText("Set As Caller");
                        holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_green));
                        holder.txtWatch.setTextColor(getResources().getColor(R.color.txt_green));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The row leaves its downloading state, so the user sees the failure.
                        Toast.makeText(OnlineAbstractActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        // Only the ring and the label are reset here; the background is left as it
                        // was.
                        holder.circularProgress.setVisibility(View.GONE);
                        holder.txtWatch.setText("Watch AD");
                    }

                });
        return downloadId;
    }

    LinearLayout prevWatch;
    /**
     * Pulses view to 1.5x over 200 ms. One reversed repeat brings it back to 1.0x, for 400 ms in
     * total. After that view is hidden and txtWatch slides to 6% of the display width. scaleDown is
     * static, so only the latest pulse is held.
     */
    public void zoomGlowEffect(final View view, final LinearLayout txtWatch,final ConstraintLayout cnsWatch) {
        // Animates the absolute scale to 1.5 for both axes of the lock icon.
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
                // The icon stays hidden but keeps its space in the layout.
                view.setVisibility(View.INVISIBLE);
                prevWatch = txtWatch;
                // For example, a display 1080 px wide gives a slideX of 64.8 px.
                int width =  getWindowManager().getDefaultDisplay().getWidth();
                float slideX = (float) (width * 0.06);
                        // The x property is the view's left edge within its parent, so the strip
                        // moves to that absolute offset rather than by it.
                        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(txtWatch, "x", slideX);
                        slideAnimator.setDuration(500);
                        slideAnimator.start();
                        slideAnimator.addListener(new AnimatorEndListener() {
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
     * Binds the shared Theme list to online_row cards, showing each theme image, with the card and
     * the watch button both opening the preview.
     */
    public class DifferentCallerAdapter extends RecyclerView.Adapter<DifferentCallerAdapter.MyViewHolder> {

        Context context;
        /**
         * The initial empty list is replaced by the list passed to the constructor.
         */
        ArrayList<Theme> themeList = new ArrayList<>();
        int Pos;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgThumb;
            CircularProgressIndicator circularProgress;
            ConstraintLayout progressllayout, cnsWatch;
            ImageView imgLock;
            RelativeLayout rlDone;
            LinearLayout rlWatch;
            TextView txtView,txtDwn,txtWatch;
            CardView mainCard;

            public MyViewHolder(View v) {
                super(v);
                imgThumb = v.findViewById(R.id.imgThumb);
                circularProgress = v.findViewById(R.id.circularProgress);
                progressllayout = v.findViewById(R.id.progressllayout);
                cnsWatch = v.findViewById(R.id.cnsWatch);
                imgLock = v.findViewById(R.id.imgLock);
                txtWatch = v.findViewById(R.id.txtWatch);
                rlDone = v.findViewById(R.id.rlDone);
                rlWatch = v.findViewById(R.id.rlWatch);
                txtView = v.findViewById(R.id.txtView);
                txtDwn = v.findViewById(R.id.txtDwn);
                mainCard=v.findViewById(R.id.mainCard);

            }
        }

        /**
         * Keeps the caller's list reference, so changes to it show after notifyDataSetChanged.
         */
        public DifferentCallerAdapter(Context context, ArrayList<Theme> themeList) {
            this.context = context;
            this.themeList = themeList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.online_row, parent, false);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // getItemCount is the list size, so a bind only happens when the list is non-empty
                // anyway.
                if (themeList.size() != 0) {
                    // Loads the full theme image, not the thumbnail URL, into the tile.
                    Glide.with(context).load(themeList.get(position).getThemeImage()).into(holder.imgThumb);
                }

                // Every bind applies the green style that a finished download also applies.
                holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_green));
                holder.txtWatch.setTextColor(getResources().getColor(R.color.txt_green));
                holder.mainCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Common.data is cleared before the copy so that it mirrors only the
                        // current list, and selectPos indexes into it.
                        Common.data.clear();
                        Common.data.addAll(themeList);
                        // position is captured when the row is bound; since ids and view types
                        // equal the position, each row keeps its own index.
                        Common.selectPos = position;
                        Intent intent = new Intent(OnlineAbstractActivity.this, NewImageShowActivity.class);
                        intent.putExtra("type", ".jpeg");
                        startActivity(intent);
                    }
                });
                // Does the same as a card tap, including the ".jpeg" type extra.
                holder.cnsWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Common.data.clear();
                        Common.data.addAll(themeList);
                        Common.selectPos = position;
                        Intent intent = new Intent(OnlineAbstractActivity.this, NewImageShowActivity.class);
                        intent.putExtra("type", ".jpeg");
                        startActivity(intent);

                    }
                });
                Random rand = new Random();
                // nextInt(36) yields 0 to 35, so adding 15 gives a view count from 15 to 50
                // inclusive. Both counts change on every bind.
                int randomNum = rand.nextInt((50 - 15) + 1) + 15;
                // Falls in the range 2.3 inclusive to 5.7 exclusive.
                float value = new Random().nextFloat() * (5.7f - 2.3f) + 2.3f;
                holder.txtView.setText(randomNum+"K");
                // Two decimals in the default locale. For example, 3.456 is shown as 3.46K.
                holder.txtDwn.setText(String.format("%.2f",value)+"K");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return themeList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids stay stable only while the list order does not change.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are only recycled within that same
            // position.
            return position;
        }
    }

    private void selectItem(int position) {
        // Cases 1 to 6 match the drawerItem indexes; index 0, the header, falls through and leaves
        // the drawer open.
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
                startActivity(new Intent(OnlineAbstractActivity.this, NewNumLocatorActivity.class));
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
        startActivity(new Intent(OnlineAbstractActivity.this, HomeBannerActivity.class));
    }
    private void LocationInfo() {
        startActivity(new Intent(OnlineAbstractActivity.this, DashboardActivity.class));
    }

    private void ShareApp() {
        Intent Share_Intent = new Intent(Intent.ACTION_SEND);
        Share_Intent.setType("text/plain");
        Share_Intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The shared body is a store-page link for the app, sent as plain text.
        String Shared_Body = "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker";
        Share_Intent.putExtra(Intent.EXTRA_TEXT, Shared_Body);
        startActivity(Intent.createChooser(Share_Intent, "choose one"));
    }

    private void RateApp() {
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=mi.callertheme.location.tracker");
        Intent GoogleIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(GoogleIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }
    WebView webview;
    ProgressBar progress;
    public void showPrivacy() {
        // A new dialog is built on every call, and the webview and progress fields are pointed at
        // its views.
        Dialog privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.activity_privacy);
        (privacyDialog.findViewById(R.id.txtClose)).setOnClickListener(view -> privacyDialog.dismiss());
        webview = privacyDialog.findViewById(R.id.webView);
        progress = privacyDialog.findViewById(R.id.progressBar);
        // The client is attached before loadUrl so that the first page also hides the spinner when
        // it finishes.
        webview.setWebViewClient(new OnlineAbstractActivity.WebViewClient());
        webview.loadUrl("http://privacy.example/privacypolicy.html");
        // The dialog takes 80% of the screen height and 90% of its width; a 1080×2340 display
        // gives 972×1872.
        privacyDialog.getWindow().getAttributes().height = (int) ((double) getDeviceMetrics(this).heightPixels * 0.8d);
        privacyDialog.getWindow().getAttributes().width = (int) ((double) getDeviceMetrics(this).widthPixels * 0.9d);
        privacyDialog.show();
    }

    public static DisplayMetrics getDeviceMetrics(Context context) {
        // Fills the metrics of the default display, obtained through the WindowManager service.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
    /**
     * This method open dialog to choose this app as default app from list of dialer apps
     */
    public void openDefaultAppDialog(Context context) {
        try {
            // Three branches: below M and from M to P each use the TelecomManager intent, while Q
            // and later request the dialer role through RoleManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {
                    // Already the default dialer, so the caller screen is recorded at once without
                    // a request.
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    // If ShowVideoAds never ran, myholder is null and the exception this throws is
                    // swallowed by the empty catch, after the preference has already been saved.
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineAbstractActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager;
                roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                // The role request is launched even when the role is already held;
                // onActivityResult then checks isRoleHeld.
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(intent, DEFAULT_APP_REQ);
            } else {
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineAbstractActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception ignored){}
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the role request the result code is ignored and the role is checked directly, so
        // only actually holding it records the screen.
        if(requestCode == DEFAULT_APP_REQ){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager;
                roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
                if(roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    // Saves the path stored by ShowVideoAds, then marks the remembered row as
                    // done.
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineAbstractActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Answer to the TelecomManager change-dialer request, RESULT_OK when the user accepted
        // it; only then is the caller screen recorded.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode == RESULT_OK) {
                if (sharedPref.getRandomVideo()) {
                    sharedPref.setRandomVideo(false);
                }
                if (sharedPref.getRandomVideo()) {
                    sharedPref.setRandomVideo(false);
                }
                // Same steps as the already-default branch of openDefaultAppDialog; they rely on
                // ShowVideoAds having set fileName and myholder.
                sharedPref.setCallerScreen(fileName);
                myholder.rlDone.setVisibility(View.VISIBLE);
                myholder.rlWatch.setVisibility(View.GONE);
                differentCallerAdapter.notifyDataSetChanged();
                Toast.makeText(OnlineAbstractActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }
}
