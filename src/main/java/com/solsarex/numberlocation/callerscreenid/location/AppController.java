package com.solsarex.numberlocation.callerscreenid.location;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.sdk.ads.SdkAppController;

import java.io.File;

/**
 * Application subclass that keeps the last created instance and one lazily built video cache proxy
 * per process.
 */
public class AppController extends SdkAppController {
    private static AppController mInstance;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run for this process.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The application context must be an AppController or the cast throws; the first call builds
     * the proxy and later calls reuse it.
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
        // Cached videos go under a "video-cache" folder inside the app's external cache directory.
        HttpProxyCacheServer build = new HttpProxyCacheServer.Builder(this).cacheDirectory(new File(getExternalCacheDir(), "video-cache")).build();
        return build;
    }
}
