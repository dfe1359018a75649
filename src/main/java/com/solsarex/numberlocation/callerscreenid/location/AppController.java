/*
 * Application subclass that, at process start, records the theme server URL, fetches the ads
 * configuration in the background and stores it for the ad code. It also lazily provides one video
 * caching proxy per app. onCreate stores the static instance first, so getInstance returns null
 * until then. The request is asynchronous, so code that reads AppPreference soon after start can
 * run before the response has been written.
 */
package com.solsarex.numberlocation.callerscreenid.location;

import android.content.Context;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.sdk.ads.AppPreference;
import com.sdk.ads.SdkAppController;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Ads.APIInterface;
import com.solsarex.numberlocation.callerscreenid.location.Ads.Example;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppController extends SdkAppController {
    private static AppController mInstance;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Written with commit, so the URL is on disk before the ads request is queued.
        new AppPrefs(this).setWebSocketUrl(getString(R.string.theme_server_url));
        // The ads configuration (flag, ad units, interstitial counters) comes from the ads server.
        new Retrofit.Builder().baseUrl(getString(R.string.server_base_url)).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIInterface.class).keyRequestCall(getString(R.string.ads_config_url)).enqueue(new Callback<Example>() {
            // Retrofit delivers this on the main thread for any HTTP status. body() is null for
            // non-2xx responses, and the check below skips that case, leaving the earlier stored
            // values as they were.
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                Example example = response.body();
                if (example != null) {
                    AppPreference appPreference = new AppPreference(AppController.this);
                    appPreference.setAdsFlag(example.getAdsFlag());
                    appPreference.setNativeKey(example.getNativeAdsKeys());
                    appPreference.setBannerKey(example.getBannerAdsKey());
                    appPreference.setInterstitialKey(example.getInterstitialAdsKeys());
                    appPreference.setFrontPressCounter(example.getInterstitialFrontCounterFlag());
                    appPreference.setBackPressCounter(example.getInterstitialBackCounterFlag());
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                Log.e("AppController", "ads configuration not fetched: " + t);
            }
        });
    }

    /**
     * Returns the instance stored in onCreate, or null if called before it.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Builds the proxy on first use and keeps it on the application object, so later calls share
     * one instance. The cast requires the app's Application to be this class.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppController app = (AppController) context.getApplicationContext();
        HttpProxyCacheServer httpProxyCacheServer = app.proxy;
        if (httpProxyCacheServer == null) {
            httpProxyCacheServer = app.newProxy();
            app.proxy = httpProxyCacheServer;
        }
        return httpProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        // Cached files go in a video-cache folder under the app's external cache directory.
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(new File(getExternalCacheDir(), "video-cache")).build();
    }
}
