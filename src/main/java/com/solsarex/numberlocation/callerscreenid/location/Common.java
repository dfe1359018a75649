package com.solsarex.numberlocation.callerscreenid.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Theme;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.Btn;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens, and the drawer's share, rate and privacy actions.
 * data and selectPos hand the chosen theme list and position to NewImageShowActivity; btndata and
 * btnselectPos do the same for the dial-key styles.
 */
public class Common {
    public static ArrayList<Theme> data = new ArrayList<>();
    public static int selectPos;
    public static List<Btn> btndata = new ArrayList<>();
    public static int btnselectPos;
    // "1" while the user is away in a permission settings screen, "0" once back with both granted.
    public static String prmission_ad = "0";

    private static final String STORE_ID = "mi.callertheme.location.tracker";

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + STORE_ID);
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Opens the store listing through the market scheme; with no app to handle it, a toast is
     * shown instead.
     */
    public static void rateApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + STORE_ID));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the privacy page in a WebView dialog of 90 % of the screen's width and 80 % of its
     * height. Links stay inside the WebView, and the spinner hides when a page has loaded.
     */
    public static void showPrivacy(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.activity_privacy);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());
        WebView webView = dialog.findViewById(R.id.webView);
        final ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("http://callerapp.example/privacypolicy.html");
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.height = (int) (metrics.heightPixels * 0.8d);
        attributes.width = (int) (metrics.widthPixels * 0.9d);
        dialog.show();
    }
}
