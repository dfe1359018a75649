package com.sdk.ads;

import android.app.Application;

/**
 * The application base of apps that carry the ads module. The module's parts need nothing from it
 * beyond Application: they read the stored configuration through AppPreference.
 */
public class SdkAppController extends Application {
}
