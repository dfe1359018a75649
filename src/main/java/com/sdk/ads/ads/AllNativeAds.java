/*
 * Fills a caller's ViewGroup with an AdMob native ad, or a banner-size fallback when no native ad
 * loads, in a small shape (NativeBanner) and a large shape (NativeAds). Each shape keeps two
 * static preload slots. The public show method first puts a placeholder layout in the container,
 * then shows whatever a slot holds and starts a request to refill a slot, so loading and showing
 * interleave across calls. When both slots are empty it loads straight into the container through
 * the private Old method and also starts filling slot 0. Each public method does nothing when the
 * stored ads flag equals "off".
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sdk.ads.AppPreference;
import com.sdk.ads.R;
import com.sdk.ads.databinding.AdUnitAdmobMedBinding;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1Binding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBinding;

/**
 * Keeps two alternating preloaded slots for each ad shape. The small shape is a native ad in the
 * small template, with a LARGE_BANNER fallback: slot 0 is unifiedNativeBannerAd/bannerAdView and slot
 * 1 is unifiedNativeBannerAd1/bannerAdView1. The large shape is a native ad in the large template,
 * with a MEDIUM_RECTANGLE fallback: slot 0 is unifiedNativeAd/adView and slot 1 is
 * unifiedNativeAd1/adView1. Showing one slot refills the other, so a preloaded ad is usually
 * waiting for the next call. All state is static and shared by every caller.
 */
public class AllNativeAds {
    /**
     * The loader's forNativeAd callback fills a native slot, and only that loader's onAdImpression
     * callback empties it; the show method does not empty it when placing it. A slot whose ad has
     * been placed but has not yet recorded an impression still counts as filled, and a later show
     * call can pick the same ad again.
     */
    private static NativeAd unifiedNativeAd, unifiedNativeAd1, unifiedNativeBannerAd, unifiedNativeBannerAd1;
    /**
     * A fallback banner is stored as soon as its request starts, before it finishes loading. It is
     * cleared when it is shown or when its load fails, so a non-null banner means "requested", not
     * "ready". It is made with the application context, so it keeps no screen alive.
     */
    private static AdView adView, adView1, bannerAdView, bannerAdView1;

    /**
     * Requests one native ad for small slot 0 with the native unit key and returns at once; the
     * results arrive later through the callbacks below. While the native request is pending both
     * slot-0 fields are still null. A NativeBanner call in that window therefore sees slot 0 as
     * empty and starts another request for it, and whichever result arrives later overwrites the
     * field. Because it is public, a screen can call it early so that its first NativeBanner call
     * finds slot 0 filled.
     */
    public static void NativeBannerAdLoad(Context context) {
        // The comparison is case-sensitive, so only the exact string "off" skips the request.
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
            // Only stores the ad; nothing is inflated here, and the show method renders it later
            // into whatever container it is given.
            builder.forNativeAd(nativeAd -> {
                unifiedNativeBannerAd = nativeAd;
            });
            AdLoader adLoader = builder
                    .withAdListener(new AdListener() {
                        // The native request failed, so the same slot is filled with a
                        // LARGE_BANNER request on the banner unit instead; NativeBanner may attach
                        // this AdView to a container before it has any content.
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            bannerAdView = new AdView(context.getApplicationContext());
                            bannerAdView.setAdUnitId(new AppPreference(context).getBannerKey());
                            bannerAdView.setAdSize(AdSize.LARGE_BANNER);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            bannerAdView.loadAd(adRequest);
                            bannerAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Code to be executed when an ad finishes loading.

                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 1");
                                }

                                // Clearing the field makes the next NativeBanner call treat slot 0
                                // as empty and request it again. A view already handed to a
                                // container stays there empty.
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 1" + adError.toString());
                                    // Code to be executed when an ad request fails.
                                    bannerAdView = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression1: Yes");
                                    // Code to be executed when an impression is recorded
                                    // for an ad.
                                    super.onAdImpression();
                                }
                            });
                        }

                        // Fires after a native ad from this loader records an impression. Emptying
                        // the slot here is what makes a later NativeBanner call move on to slot 1
                        // and refill slot 0.
                        @Override
                        public void onAdImpression() {
                            Log.e("@@TAG", "Native onAdImpression1: Yes");
                            unifiedNativeBannerAd = null;
                            super.onAdImpression();
                        }

                        // Only logs; the ad is stored in the forNativeAd callback, not here.
                        @Override
                        public void onAdLoaded() {

                            Log.e("@@TAG", "Native onAdLoaded1: Yes");

                            super.onAdLoaded();

                        }
                    })
                    .build();
            // Starts the asynchronous request; nothing in slot 0 changes until one of the
            // callbacks runs.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same flow as NativeBannerAdLoad but for slot 1. It is private and is started only by
     * NativeBanner after it has shown slot 0, which keeps the two slots alternating.
     */
    private static void NativeBannerAdLoad1(Context context) {
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
            builder.forNativeAd(nativeAd -> {
                unifiedNativeBannerAd1 = nativeAd;
            });
            AdLoader adLoader = builder
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d("TAGError", "Native: " + adError.toString());
                            // This fallback writes only slot-1 fields, so a slot-0 request and a
                            // slot-1 request can be pending at the same time without touching each
                            // other.
                            bannerAdView1 = new AdView(context.getApplicationContext());
                            bannerAdView1.setAdUnitId(new AppPreference(context).getBannerKey());
                            bannerAdView1.setAdSize(AdSize.LARGE_BANNER);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            bannerAdView1.loadAd(adRequest);
                            bannerAdView1.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {

                                    // Code to be executed when an ad request fails.
                                    bannerAdView1 = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }
                            });
                        }

                        // Emptying slot 1 means that a later NativeBanner call that also finds
                        // slot 0 empty takes the live-load path instead of showing this ad again.
                        @Override
                        public void onAdImpression() {

                            unifiedNativeBannerAd1 = null;
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdLoaded() {

                            super.onAdLoaded();

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a small ad in BannerContainer, replacing its children, and touches views, so it has to
     * run on the UI thread. It prefers slot 0 (native, then banner). Failing that it shows slot 1
     * and refills slot 0; if both are empty it loads live into the container and refills slot 0.
     * Trace from all-empty: call 1 loads live and requests slot 0; call 2 shows slot 0 and
     * requests slot 1; once that ad's impression clears slot 0, call 3 shows slot 1 and requests
     * slot 0 again.
     */
    public static void NativeBanner(Activity context, ViewGroup BannerContainer) {
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The placeholder is inflated with attachToParent false, so it takes BannerContainer's
            // layout params and is added exactly once by the next two lines; every branch below
            // clears the container again before adding its own view.
            SdkDefaultAdsContainer1Binding sdkDefaultAdsContainer1Binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.sdk_default_ads_container1, BannerContainer, false);
            BannerContainer.removeAllViews();
            BannerContainer.addView(sdkDefaultAdsContainer1Binding.getRoot());
            if (!new AppPreference(context).getAdsFlag().equals("off")) {
                // Slot 0 counts as empty only when both its native ad and its banner are null; a
                // banner that is still loading counts as filled.
                if (unifiedNativeBannerAd == null && bannerAdView == null) {
                    if (unifiedNativeBannerAd1 == null) {
                        if (bannerAdView1 == null) {
                            // Nothing is preloaded in either slot, so NativeBannerOld loads into
                            // this container directly and slot 0 is requested for the next call.
                            // Slot 1 is left alone here; it is requested only after slot 0 has
                            // been shown.
                            NativeBannerOld(context, BannerContainer);
                            NativeBannerAdLoad(context);
                        } else {
                            if (unifiedNativeBannerAd1 != null) {
                                AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                        R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                                adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.GONE);
                                adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.VISIBLE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                BannerContainer.removeAllViews();
                                BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                                adsAmActivityNativeAdsTempBinding.myTemplateSmall.setStyles(styles);
                                adsAmActivityNativeAdsTempBinding.myTemplateSmall.setNativeAd(unifiedNativeBannerAd1);

                            } else if (bannerAdView1 != null) {
                                // Slot 1 holds only a fallback banner. The field is cleared right
                                // after the view is attached, because a View may have only one
                                // parent and this AdView now belongs to BannerContainer.
                                BannerContainer.removeAllViews();
                                BannerContainer.addView(bannerAdView1);
                                bannerAdView1 = null;

                            }
                            // Slot 0 is known to be empty on this path, so it is requested for the
                            // next call.
                            if (unifiedNativeBannerAd == null) {
                                if (bannerAdView == null) {
                                    NativeBannerAdLoad(context);
                                }
                            }
                        }
                    } else {
                        // Slot 1 holds a native ad, which is rendered with the small card visible,
                        // the large card gone and a default NativeTemplateStyle. The field stays
                        // set until the slot-1 impression callback clears it.
                        if (unifiedNativeBannerAd1 != null) {
                            AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                    R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                            adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.GONE);
                            adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.VISIBLE);
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                            adsAmActivityNativeAdsTempBinding.myTemplateSmall.setStyles(styles);
                            adsAmActivityNativeAdsTempBinding.myTemplateSmall.setNativeAd(unifiedNativeBannerAd1);
                        } else if (bannerAdView1 != null) {
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(bannerAdView1);
                            bannerAdView1 = null;
                        }
                        // Only slot 0 is refilled on this path; slot 1 waits for its impression
                        // callback to empty it and for a later slot-0 show to request it.
                        if (unifiedNativeBannerAd == null) {
                            if (bannerAdView == null) {
                                NativeBannerAdLoad(context);
                            }
                        }
                    }
                } else {
                    // Slot 0 is filled, so it is shown even when slot 1 is also ready; the native
                    // ad is checked before the banner.
                    if (unifiedNativeBannerAd != null) {
                        AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                        adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.GONE);
                        adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                        adsAmActivityNativeAdsTempBinding.myTemplateSmall.setStyles(styles);
                        adsAmActivityNativeAdsTempBinding.myTemplateSmall.setNativeAd(unifiedNativeBannerAd);

                    } else if (bannerAdView != null) {
                        // A banner that is still loading is attached too and draws once its
                        // request finishes. The field is cleared so that this AdView is not given
                        // to another container later.
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(bannerAdView);
                        bannerAdView = null;

                    }
                    // Slot 0 was just shown, so slot 1 is requested unless it already holds a
                    // native ad or a pending banner.
                    if (unifiedNativeBannerAd1 == null) {
                        if (bannerAdView1 == null) {
                            NativeBannerAdLoad1(context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads one small native ad straight into BannerContainer without touching either slot, so
     * later calls cannot reuse the ad it shows. It does not check the ads flag itself;
     * NativeBanner, its only caller, already has. A native failure switches to a LARGE_BANNER,
     * which is added only after it loads. Until then, or for good if both requests fail, the
     * placeholder stays visible.
     */
    private static void NativeBannerOld(Context context, ViewGroup BannerContainer) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        SdkDefaultAdsContainer1Binding sdkDefaultAdsContainer1Binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.sdk_default_ads_container1, BannerContainer, false);
        BannerContainer.removeAllViews();
        BannerContainer.addView(sdkDefaultAdsContainer1Binding.getRoot());
        AdLoader adLoader = null;
        // Any exception thrown while building or starting the request is printed and dropped,
        // which leaves the placeholder in the container.
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
            builder.forNativeAd(
                    ad -> {
                        AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                        adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.GONE);
                        adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                        adsAmActivityNativeAdsTempBinding.myTemplateSmall.setStyles(styles);
                        adsAmActivityNativeAdsTempBinding.myTemplateSmall.setNativeAd(ad);

                    });
            adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("AMNativeBanner", "Error-" + loadAdError.getMessage());
                    // This fallback uses the context passed in (an Activity when called from
                    // NativeBanner), not the application context the slot banners use, and it
                    // lives only in this container.
                    AdView fallbackBanner = new AdView(context);
                    fallbackBanner.setAdUnitId(new AppPreference(context).getBannerKey());
                    fallbackBanner.setAdSize(AdSize.LARGE_BANNER);


                    // The banner joins the container only in onAdLoaded, where it replaces the
                    // placeholder. A banner failure only logs its message and code, so the
                    // placeholder remains.
                    fallbackBanner.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(fallbackBanner);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.e("Medium_Rect", adError.getMessage() + "-" + adError.getCode());
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();
                    fallbackBanner.loadAd(adRequest);

                }

            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as NativeBannerAdLoad, but for large slot 0 and with a MEDIUM_RECTANGLE fallback
     * kept in adView. Because it is public, a screen can call it early so that its first NativeAds
     * call finds slot 0 filled instead of taking the live-load path.
     */
    public static void NativeAdsLoad(Context context) {
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
            builder.forNativeAd(nativeAd -> {
                unifiedNativeAd = nativeAd;
            });
            AdLoader adLoader = builder
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // The fallback for the large slots is MEDIUM_RECTANGLE, which matches
                            // the large template, not the LARGE_BANNER of the small slots.
                            adView = new AdView(context.getApplicationContext());
                            adView.setAdUnitId(new AppPreference(context).getBannerKey());
                            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Code to be executed when an ad finishes loading.

                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 1");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 1" + adError.toString());
                                    // Code to be executed when an ad request fails.
                                    adView = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression1: Yes");
                                    // Code to be executed when an impression is recorded
                                    // for an ad.
                                    super.onAdImpression();
                                }
                            });
                        }

                        @Override
                        public void onAdImpression() {

                            Log.e("@@TAG", "Native onAdImpression1: Yes");

                            // Emptying slot 0 after an impression is what moves the next NativeAds
                            // call on to slot 1 and a fresh slot-0 request.
                            unifiedNativeAd = null;
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdLoaded() {

                            Log.e("@@TAG", "Native onAdLoaded1: Yes");
                            super.onAdLoaded();

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Slot-1 twin of NativeAdsLoad. It is private and is started only by NativeAds right after
     * slot 0 has been shown; its callbacks write only unifiedNativeAd1 and adView1.
     */
    private static void NativeAdsLoad1(Context context) {
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
            builder.forNativeAd(nativeAd -> {
                unifiedNativeAd1 = nativeAd;
            });
            AdLoader adLoader = builder
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d("TAGError", "Native: " + adError.toString());
                            adView1 = new AdView(context.getApplicationContext());
                            adView1.setAdUnitId(new AppPreference(context).getBannerKey());
                            adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView1.loadAd(adRequest);
                            adView1.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Code to be executed when an ad finishes loading.

                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 Loaded -> 2");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 adError -> 2" + adError.toString());
                                    // Code to be executed when an ad request fails.
                                    adView1 = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    Log.e("NativeAdTest", "MEDIUM_RECTANGLE1 onAdImpression -> 2");
                                    // Code to be executed when an impression is recorded
                                    // for an ad.
                                    super.onAdImpression();
                                }
                            });
                        }

                        @Override
                        public void onAdImpression() {

                            Log.e("@@TAG", "Native onAdImpression2: Yes");
                            // Once the slot-1 ad records an impression the slot is free; if slot 0
                            // is also empty by then, the next NativeAds call takes the live-load
                            // path.
                            unifiedNativeAd1 = null;
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdLoaded() {

                            Log.e("@@TAG", "Native onAdLoaded2: Yes");
                            super.onAdLoaded();

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Large-shape counterpart of NativeBanner with the same slot order and refill rules. It uses
     * the large template card and, for banners, a MEDIUM_RECTANGLE AdView placed after an
     * invisible layout. Example: slot 0 holds a loading adView and slot 1 a native ad. The call
     * attaches the banner, clears adView and leaves slot 1 alone because it is filled. The
     * following call finds slot 0 empty, shows the slot-1 native ad and requests slot 0.
     */
    public static void NativeAds(Activity context, ViewGroup BannerContainer) {
        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            SdkDefaultAdsContainerBinding sdkDefaultAdsContainerBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.sdk_default_ads_container, BannerContainer, false);
            BannerContainer.removeAllViews();
            BannerContainer.addView(sdkDefaultAdsContainerBinding.getRoot());
            if (!new AppPreference(context).getAdsFlag().equals("off")) {
                // A MEDIUM_RECTANGLE request still pending in adView counts as a filled slot 0.
                if (unifiedNativeAd == null && adView == null) {
                    if (unifiedNativeAd1 == null) {
                        if (adView1 == null) {
                            // With nothing preloaded, NativeAdsOld fills this container directly
                            // while slot 0 starts loading for the following call.
                            NativeAdsOld(context, BannerContainer);
                            NativeAdsLoad(context);
                        } else {
                            if (unifiedNativeAd1 != null) {
                                AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                        R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                                adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.VISIBLE);
                                adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.GONE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                BannerContainer.removeAllViews();
                                BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                                adsAmActivityNativeAdsTempBinding.myTemplateLarge.setStyles(styles);
                                adsAmActivityNativeAdsTempBinding.myTemplateLarge.setNativeAd(unifiedNativeAd1);

                            } else if (adView1 != null) {
                                BannerContainer.removeAllViews();
                                // The ad_unit_admob_med layout is added as INVISIBLE, so it keeps
                                // its layout space without drawing, and the AdView is added after
                                // it; BannerContainer's own layout type decides how the two sit.
                                AdUnitAdmobMedBinding unitAdmobMedBinding = DataBindingUtil.inflate(context.getLayoutInflater(), R.layout.ad_unit_admob_med, BannerContainer, false);
                                unitAdmobMedBinding.getRoot().setVisibility(View.INVISIBLE);
                                BannerContainer.addView(unitAdmobMedBinding.getRoot());
                                BannerContainer.addView(adView1);
                                adView1 = null;

                            }
                            if (unifiedNativeAd == null) {
                                if (adView == null) {
                                    NativeAdsLoad(context);
                                }
                            }
                        }
                    } else {
                        // The slot-1 native ad goes into the large template with the small card
                        // hidden; the field stays set until the slot-1 impression callback clears
                        // it.
                        if (unifiedNativeAd1 != null) {
                            AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                    R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                            adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.VISIBLE);
                            adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.GONE);
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            BannerContainer.removeAllViews();
                            BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                            adsAmActivityNativeAdsTempBinding.myTemplateLarge.setStyles(styles);
                            adsAmActivityNativeAdsTempBinding.myTemplateLarge.setNativeAd(unifiedNativeAd1);
                        } else if (adView1 != null) {
                            // Same invisible layout plus banner as the branch above. The field is
                            // cleared once the view is attached.
                            BannerContainer.removeAllViews();
                            AdUnitAdmobMedBinding unitAdmobMedBinding = DataBindingUtil.inflate(context.getLayoutInflater(), R.layout.ad_unit_admob_med, BannerContainer, false);
                            unitAdmobMedBinding.getRoot().setVisibility(View.INVISIBLE);
                            BannerContainer.addView(unitAdmobMedBinding.getRoot());
                            BannerContainer.addView(adView1);
                            adView1 = null;
                        }
                        // Only slot 0 is requested here; slot 1 is requested again only after slot
                        // 0 has been shown.
                        if (unifiedNativeAd == null) {
                            if (adView == null) {
                                NativeAdsLoad(context);
                            }
                        }
                    }
                } else {
                    // Slot 0 is filled, so it is shown even if slot 1 is also ready; a native ad
                    // is checked before the banner.
                    if (unifiedNativeAd != null) {
                        AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                                R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                        adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.VISIBLE);
                        adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.GONE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                        adsAmActivityNativeAdsTempBinding.myTemplateLarge.setStyles(styles);
                        adsAmActivityNativeAdsTempBinding.myTemplateLarge.setNativeAd(unifiedNativeAd);

                    } else if (adView != null) {
                        BannerContainer.removeAllViews();
                        AdUnitAdmobMedBinding unitAdmobMedBinding = DataBindingUtil.inflate(context.getLayoutInflater(), R.layout.ad_unit_admob_med, BannerContainer, false);
                        unitAdmobMedBinding.getRoot().setVisibility(View.INVISIBLE);
                        BannerContainer.addView(unitAdmobMedBinding.getRoot());
                        // Cleared right after attaching, because a View may have only one parent
                        // and this one now belongs to BannerContainer.
                        BannerContainer.addView(adView);
                        adView = null;

                    }
                    // With slot 0 used, slot 1 is requested unless it already holds an ad or a
                    // pending banner.
                    if (unifiedNativeAd1 == null) {
                        if (adView1 == null) {
                            NativeAdsLoad1(context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Large-shape counterpart of NativeBannerOld. It loads one native ad into the large template
     * inside BannerContainer, falls back to a MEDIUM_RECTANGLE banner on the passed context and
     * stores nothing in the slots. It has no try/catch, so an exception while building or starting
     * the request propagates out through NativeAds to its caller.
     */
    private static void NativeAdsOld(Context context, ViewGroup BannerContainer) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        SdkDefaultAdsContainerBinding sdkDefaultAdsContainerBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.sdk_default_ads_container, BannerContainer, false);
        BannerContainer.removeAllViews();
        BannerContainer.addView(sdkDefaultAdsContainerBinding.getRoot());

        AdLoader.Builder builder = new AdLoader.Builder(context, new AppPreference(context).getNativeKey());
        builder.forNativeAd(
                ad -> {
                    AdsAmActivityNativeAdsTempBinding adsAmActivityNativeAdsTempBinding = DataBindingUtil.inflate(layoutInflater,
                            R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);

                    adsAmActivityNativeAdsTempBinding.cardLargeTemplate.setVisibility(View.VISIBLE);
                    adsAmActivityNativeAdsTempBinding.cardSmallTemplate.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    BannerContainer.removeAllViews();
                    BannerContainer.addView(adsAmActivityNativeAdsTempBinding.getRoot());

                    adsAmActivityNativeAdsTempBinding.myTemplateLarge.setStyles(styles);
                    adsAmActivityNativeAdsTempBinding.myTemplateLarge.setNativeAd(ad);

                });

        // A native failure starts the banner request. The banner replaces the placeholder only in
        // its onAdLoaded; a banner failure only logs, leaving the placeholder in place.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                AdView fallbackBanner = new AdView(context);
                fallbackBanner.setAdUnitId(new AppPreference(context).getBannerKey());
                fallbackBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);


                fallbackBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(fallbackBanner);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Medium_Rect", adError.getMessage() + "-" + adError.getCode());
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                fallbackBanner.loadAd(adRequest);

            }

        }).build();

        // Starts the native request and returns; everything this method shows arrives later
        // through the callbacks above, which hold on to BannerContainer until they run.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
