/*
 * Shows a two-column grid of caller-screen themes fetched from a server, alongside a side drawer
 * that opens other screens. loadThemesFromServer turns the JSON reply into Theme objects and
 * appends them to themeArrayList, which DifferentCallerAdapter uses as its own list; it also
 * stores the image URLs in SharedPref. Tapping a card copies the list and the tapped index into
 * Common and opens the image viewer. ShowVideoAds runs a staged animation and a PRDownloader
 * download for one row, and keeps that row and the file path in fields. openDefaultAppDialog and
 * onActivityResult later read those fields to save the caller screen once the dialer request
 * succeeds.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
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

import org.json.JSONException;
import org.json.JSONObject;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

public class OnlineThemeActivity extends AppCompatActivity {

    ImageView imgDrawer, imggDownload;
    ActionBarDrawerToggle mDrawerToggle;
    Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private String[] mNavigationDrawerItemTitles;
    RecyclerView differentCallerRecyclerview;
    /**
     * The adapter is given this same list instance in init, so appending here and calling
     * notifyDataSetChanged is all it needs; assigning a new list to this field would leave the
     * adapter on the old one.
     */
    ArrayList<Theme> themeArrayList = new ArrayList<>();
    DifferentCallerAdapter differentCallerAdapter;
    ProgressBar progressBar;
    TextView txtNodta;


    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press and only closes; the next press leaves the
        // screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // The static flag is set before leaving so that a later onResume that checks it, like
            // the one below, shows the back interstitial once and clears it.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_theme);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        // init must run before setDrawer, because setDrawer attaches its click listener to
        // imgDrawer, which init looks up.
        init();
        setDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        // Rebinding every row also redraws the random view and download counts and resets each
        // watch button's colors, since onBindViewHolder sets these on every bind.
        if (themeArrayList != null && themeArrayList.size() != 0) {
            if (differentCallerAdapter != null) {
                differentCallerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void init() {

        imgDrawer = findViewById(R.id.imgDrawer);
        imggDownload = findViewById(R.id.imggDownload);
        differentCallerRecyclerview = findViewById(R.id.differentCallerRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        txtNodta = findViewById(R.id.txtNodta);
        // Both preference helpers must exist before loadThemesFromServer below, which reads its
        // request URL from appPrefs and whose reply writes the image list to sharedPref.
        appPrefs = new AppPrefs(OnlineThemeActivity.this);
        sharedPref = new SharedPref(OnlineThemeActivity.this);
        differentCallerRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        differentCallerAdapter = new DifferentCallerAdapter(OnlineThemeActivity.this, themeArrayList);
        // Stable ids come from getItemId, which returns the position, so an item's id is its index
        // in the list.
        differentCallerAdapter.setHasStableIds(true);
        differentCallerRecyclerview.setAdapter(differentCallerAdapter);


        // The request is asynchronous, so the grid starts empty and fills when the reply arrives.
        loadThemesFromServer();

        imggDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OnlineThemeActivity.this, DownloadedCallerActivity.class));
            }
        });


    }

    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        setupToolbar();


        // Index 0 is a header row with no icon; selectItem ignores position 0 and maps positions 1
        // to 6 to the entries below.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6]= new DataModel(R.drawable.ic_privacy_policy,"Privacy Policy");


        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
                R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout = findViewById(R.id.drawer_layout);

        // The toggle's own indicator is disabled in setupDrawerToggle, so this image is the
        // control that opens and closes the drawer.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        setupDrawerToggle();
        // The toggle is still registered as the drawer listener, so it follows drawer open and
        // close events even though its icon is hidden.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name1));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    void setupDrawerToggle() {
        // Both description strings are the app name; the toggle uses them as accessibility text
        // for opening and closing the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Created in init; supplies the URL that the theme list is requested from.
     */
    AppPrefs appPrefs;

    private void loadThemesFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        // Volley delivers both callbacks on the main thread, so they can touch the views directly.
        StringRequest themeRequest = new StringRequest(Request.Method.POST, appPrefs.getWebSocketUrl(), response -> {
            progressBar.setVisibility(View.GONE);
            ArrayList<String> image_url_list = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(response);
                // A missing key or a non-numeric count throws JSONException, which is handled by
                // the catch below.
                int count = object.getInt("theme_category_cnt");
                for (int i = 0; i < count; i++) {
                    Theme themeData = new Theme();
                    // Image names are 1-based. With img_baseurl B, theme_category_url C and a
                    // count of 3, the loop builds B+C+"1.webp", B+C+"2.webp" and B+C+"3.webp", and
                    // names the themes "1" to "3".
                    int index = i + 1;
                    themeData.setThumbnail(object.getString("img_baseurl") + object.getString("theme_category_url") + index + ".webp");
                    // The thumbnail and the full image share one URL. The adapter loads the full
                    // image into the card.
                    themeData.setThemeImage(object.getString("img_baseurl") + object.getString("theme_category_url") + index + ".webp");
                    themeData.setName(index + "");
                    themeData.setContentType("theme");

                    image_url_list.add(object.getString("img_baseurl") + object.getString("theme_category_url") + index + ".webp");
                    // Entries are appended and never replaced, so a second call would add the
                    // themes again after the first set.
                    themeArrayList.add(themeData);

                }
                // Gson writes the URL list as a JSON array of strings, which SharedPref stores as
                // a single string.
                String jsonString = new Gson().toJson(image_url_list);
                sharedPref.setThemeImageList(jsonString);
                differentCallerAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply shows the no-data text, as a failed request does.
                txtNodta.setVisibility(View.VISIBLE);
                differentCallerRecyclerview.setVisibility(View.GONE);
            }
        }, error -> {
            // On a network or server error the spinner is hidden and the no-data text takes the
            // place of the grid.
            try {
                txtNodta.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                differentCallerRecyclerview.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A new request queue is created on every call of this method.
        RequestQueue requestQueue = Volley.newRequestQueue(OnlineThemeActivity.this);
        requestQueue.add(themeRequest);
    }


    /**
     * Holds the absolute path of the file from the last ShowVideoAds call; the caller-screen paths
     * save this value.
     */
    String fileName;
    /**
     * The row from the last ShowVideoAds call. The dialer paths show its done state, so
     * ShowVideoAds must have run before them.
     */
    DifferentCallerAdapter.MyViewHolder myholder;

    /**
     * Staged sequence on the main looper: the label changes after 1 s, the lock animation runs
     * after 2 s, and the download starts after about 4 s. The holder passed in is captured for
     * every step, and it and the downloaded file are what the dialer result applies.
     */
    public void ShowVideoAds(String url, String path, String fileName, DifferentCallerAdapter.MyViewHolder holder) {
        try {
            progree = 0;
            myholder = holder;
            // The field keeps the full path, while the bare file name is what goes on to the
            // downloader together with its directory.
            this.fileName = new File(path, fileName).getAbsolutePath();
            // A Handler built without a looper binds to the calling thread's looper, so this
            // method must be called on the main thread.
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

                                    VideoComplete(url, path, fileName, holder);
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


    public void VideoComplete(String url, String path, String fileName, DifferentCallerAdapter.MyViewHolder holder) {
        // Initialization runs on every call, with the database option that lets the library keep
        // records of its downloads.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(this, config);
        // videoDownload builds and starts the request and returns its download id.
        PRDownloader.getStatus(videoDownload(url,
                path, fileName, holder));
        progree = 0;
    }


    /**
     * Returns the id PRDownloader assigns to the download. The listeners update the holder passed
     * in, which is the same row that ShowVideoAds stored in myholder.
     */
    int videoDownload(String url, String dirPath, String fileName, DifferentCallerAdapter.MyViewHolder holder) {
        return PRDownloader.download(url, dirPath, fileName)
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
                        // The percentage uses integer arithmetic. For example, 512,000 of
                        // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        holder.circularProgress.setCurrentProgress(progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // On success the spinner hides and the row switches to the blue "Set As
                        // Caller" style. The file stays under the path held in fileName.
                        Toast.makeText(OnlineThemeActivity.this, "Download Successful", Toast.LENGTH_SHORT).show();
                        holder.circularProgress.setVisibility(View.GONE);
                        holder.txtWatch.setText("Set As Caller");
                        holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_blue));
                        holder.txtWatch.setTextColor(getResources().getColor(R.color.txt_blue));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The row leaves its downloading state, so the user sees the failure.
                        Toast.makeText(OnlineThemeActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        holder.circularProgress.setVisibility(View.GONE);
                        holder.txtWatch.setText("Watch AD");
                    }
                });
    }


    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Positions follow the drawerItem array in setDrawer: 1 personalize, 2 location info, 3 number
     * locator, 4 share, 5 rate, 6 privacy, and 0, the header, does nothing. Each action starts
     * before the drawer closes with animation.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                PersonaLized();
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 2:
                LocationInfo();
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 3:
                startActivity(new Intent(this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 4:
                ShareApp();
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 5:
                RateApp();
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 6:
                showPrivacy();
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            default:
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
     * The chooser lets the user pick the target app. The subject is the app name and the text is a
     * fixed link to the app's listing.
     */
    private void ShareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=mi.callertheme.location.tracker");
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    private void RateApp() {
        // The market: scheme needs an installed app that handles it. If there is none,
        // startActivity throws ActivityNotFoundException, which becomes a toast.
        Uri uri = Uri.parse("market://details?id=" + "mi.callertheme.location.tracker");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    WebView webview;
    ProgressBar progress;

    /**
     * Builds a dialog that holds a WebView and stores its spinner in the progress field, so that
     * WebViewClient can hide it when the page finishes.
     */
    public void showPrivacy() {
        Dialog privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.activity_privacy);
        TextView txtClose = privacyDialog.findViewById(R.id.txtClose);
        txtClose.setOnClickListener(view -> privacyDialog.dismiss());
        webview = privacyDialog.findViewById(R.id.webView);
        progress = privacyDialog.findViewById(R.id.progressBar);

        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://privacy.example/privacypolicy.html");
        // Sizes come from the full display. On a 1080 by 2000 pixel screen the dialog is 972
        // pixels wide and 1600 high.
        privacyDialog.getWindow().getAttributes().height = (int) ((getDeviceMetrics(OnlineThemeActivity.this).heightPixels) * 0.8);
        privacyDialog.getWindow().getAttributes().width = (int) ((getDeviceMetrics(OnlineThemeActivity.this).widthPixels) * 0.9);
        privacyDialog.show();
    }


    /**
     * Keeps link navigation inside the dialog's WebView and hides the dialog's spinner when a page
     * finishes. It depends on showPrivacy having set the progress field first.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the link inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
        }


    }

    /**
     * Reads the default display's size through the window service. The values are in pixels.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Binds Theme items to online_row cards. Its list is the activity's themeArrayList itself, so
     * items appended there show up after notifyDataSetChanged.
     */
    public class DifferentCallerAdapter extends RecyclerView.Adapter<DifferentCallerAdapter.MyViewHolder> {
        ArrayList<Theme> themeList = new ArrayList<>();
        Context context;
        int Pos;

        public DifferentCallerAdapter(Context context, ArrayList<Theme> themeList) {
            this.context = context;
            this.themeList = themeList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.online_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            try {
                if (themeList.size() != 0) {
                    // Glide loads the image asynchronously into imgThumb, so the card can appear
                    // before its picture.
                    Glide.with(context).load(themeList.get(position).getThemeImage())
                            .into(holder.imgThumb);
                }

                // Every bind resets the watch button to the blue style and sets fresh click
                // listeners, whatever state the holder was left in.
                holder.cnsWatch.setBackground(getResources().getDrawable(R.drawable.dwn_blue));
                holder.txtWatch.setTextColor(getResources().getColor(R.color.txt_blue));
                holder.mainCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole list and the tapped index go into the static fields of Common
                        // before the viewer opens. position is the value captured when this row
                        // was bound.
                        Common.data.clear();
                        Common.data.addAll(themeList);
                        Common.selectPos = position;
                        Intent i = new Intent(OnlineThemeActivity.this, NewImageShowActivity.class);
                        i.putExtra("type", ".webp");
                        startActivity(i);
                    }
                });
                // The watch button does exactly what a tap on the card does.
                holder.cnsWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Common.data.clear();
                        Common.data.addAll(themeList);
                        Common.selectPos = position;
                        Intent i = new Intent(OnlineThemeActivity.this, NewImageShowActivity.class);
                        i.putExtra("type", ".webp");
                        startActivity(i);
                    }
                });

                // Random display counts shown on each card
                Random rand = new Random();
                // nextInt(36) returns 0 to 35, so the view count runs from 15K to 50K, and a new
                // value is drawn on every bind.
                int random = 15 + rand.nextInt(36);

                holder.txtView.setText(random + "K");

                // nextFloat returns 0 up to 1, scaled across a span of 3.4. For 0.5 the value is
                // 2.3 + 1.7 = 4.0, shown as "4.00K".
                float rand2 = 2.3f + rand.nextFloat() * (5.7f - 2.3f);

                // String.format uses the default locale, so some devices show a comma as the
                // decimal separator.
                holder.txtDwn.setText((String.format("%.2f", rand2)) + "K");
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
            // The id equals the position, which is what the stable-id setting made in init relies
            // on.
            return position;
        }

        /**
         * Caches the row's views. imgLock, rlWatch, cnsWatch, txtWatch and circularProgress are
         * changed by the download sequence, and rlDone and rlWatch by the caller-setting paths.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgThumb, imgLock;
            CircularProgressIndicator circularProgress;
            ConstraintLayout progressllayout, cnsWatch;
            TextView txtWatch, txtView, txtDwn;
            RelativeLayout rlDone;
            LinearLayout rlWatch;
            CardView mainCard;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgThumb = itemView.findViewById(R.id.imgThumb);
                circularProgress = itemView.findViewById(R.id.circularProgress);
                progressllayout = itemView.findViewById(R.id.progressllayout);
                cnsWatch = itemView.findViewById(R.id.cnsWatch);
                imgLock = itemView.findViewById(R.id.imgLock);
                txtWatch = itemView.findViewById(R.id.txtWatch);
                rlDone = itemView.findViewById(R.id.rlDone);
                rlWatch = itemView.findViewById(R.id.rlWatch);
                txtView = itemView.findViewById(R.id.txtView);
                txtDwn = itemView.findViewById(R.id.txtDwn);
                mainCard = itemView.findViewById(R.id.mainCard);


            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so the recycler only reuses a holder for the
            // same position.
            return position;
        }
    }

    private ValueAnimator scaleDown;
    LinearLayout prevWatch;

    /**
     * Pulses the given view, hides it, then slides the given container sideways. ShowVideoAds
     * passes the lock icon and the watch container.
     */
    public void zoomGlowEffect(View view, LinearLayout txtWatch, ConstraintLayout progressllayout) {
        // The view scales to 1.5 in 200 ms, and one reversed repeat brings it back to 1.0, so the
        // pulse lasts 400 ms before the end listener runs.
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
                prevWatch = txtWatch;
                // The slide target is 6% of the display width. On a 1080-pixel screen the
                // container moves to x = 64.8.
                int width = getWindowManager().getDefaultDisplay().getWidth();
                float slideX = (float) (width * .06);
                ObjectAnimator anim = ObjectAnimator.ofFloat(txtWatch, "x", slideX);
                anim.setDuration(500);
                anim.start();
                anim.addListener(new AnimatorEndListener() {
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
     * Request codes that let onActivityResult tell the two dialer requests apart.
     */
    private final static int SETAS_DEFAULT_DIALER = 197;
    static final int DEFAULT_APP_REQ = 320;

    int progree = 0;

    /**
     * Asks for this app to become the default dialer, or applies the downloaded caller screen at
     * once if it already is. Below Q it compares the current default dialer package with this app
     * and sends the change-dialer intent. From Q onward it always sends a role request and leaves
     * the rest to onActivityResult. Any exception is caught and dropped. fileName and myholder
     * must already be set.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                    getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {
                    // Clears the random-video setting if it is on, then saves the downloaded
                    // file's path as the caller screen and shows the row's done state.
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineThemeActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                // The context is cast to Activity, so the role result comes back to that
                // activity's onActivityResult. A context that is not an Activity throws, and the
                // catch below swallows it.
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(intent, DEFAULT_APP_REQ);
            } else {
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                    getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {
                    if (sharedPref.getRandomVideo()) {
                        sharedPref.setRandomVideo(false);
                    }
                    sharedPref.setCallerScreen(fileName);
                    myholder.rlDone.setVisibility(View.VISIBLE);
                    myholder.rlWatch.setVisibility(View.GONE);
                    differentCallerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineThemeActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the role request the result code is not checked. The role is read back from
        // RoleManager instead, so the theme is applied whenever the app holds the dialer role
        // after the dialog closes.
        if ((requestCode == DEFAULT_APP_REQ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            boolean isDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
            if (isDialer) {
                if (sharedPref.getRandomVideo()) {
                    sharedPref.setRandomVideo(false);
                }
                sharedPref.setCallerScreen(fileName);
                myholder.rlDone.setVisibility(View.VISIBLE);
                myholder.rlWatch.setVisibility(View.GONE);
                differentCallerAdapter.notifyDataSetChanged();
                Toast.makeText(OnlineThemeActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }
        }

        // This path applies the theme only when the user accepted the change of dialer.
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
            Toast.makeText(OnlineThemeActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Created in init; it stores the theme URL list, the random-video setting and the
     * caller-screen path.
     */
    SharedPref sharedPref;
}
