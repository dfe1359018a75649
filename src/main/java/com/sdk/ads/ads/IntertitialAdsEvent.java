/*
 * Decides when to show interstitials from AllInterstitialAdPriorityOne and
 * AllInterstitialAdPriorityTwo, switching between the two classes on each show. CallInterstitial
 * asks both to load. The show methods count their calls in static fields and show only on every
 * Nth call, with N read from AppPreference. OnCreate and OnBack share one switch, while
 * ShowInterstitialAdsOnListener keeps its own counter and switch and hands the caller's
 * continuation to the ad's close callback or runs it at once.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;

import com.sdk.ads.AppPreference;

import java.util.Arrays;
import java.util.List;

public class IntertitialAdsEvent {
    public static boolean isBack = false;
    public static String Strcheckad = "StrClosed";
    /**
     * Counts OnCreate calls made while ads are on and the setting is non-zero; with a setting of
     * 3, calls 3, 6 and 9 show an ad.
     */
    public static int frontPressCounter = 0;
    public static int backPressCounter = 0;
    /**
     * Holds 0 or 1 and picks the class for the next OnCreate or OnBack show; both methods flip it,
     * so an OnCreate show followed by an OnBack show uses class one, then class two.
     */
    public static int intertitialCounter = 0;
    public static int intertitialCounters = 0;
    public static int classSelection = 0;
    public static List<String> TestDeviceID = Arrays.asList( "3482AD8EECF2F0163A6DD4831DBB0AA4" );

    /* Load Interstitial Ads */
    public static void CallInterstitial(Context context){

        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            AllInterstitialAdPriorityOne.LoadInterstitialAd(context);
            AllInterstitialAdPriorityTwo.LoadInterstitialAd(context);
        }
    }

    /* Show Interstitial Ads On Create */
    public static void ShowInterstitialAdsOnCreate(Context context){

        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            // A setting of 0 turns these shows off and also keeps the modulo below from dividing
            // by zero.
            if (new AppPreference(context).getFrontPressCounter() != 0) {
                frontPressCounter++;
                if (frontPressCounter % new AppPreference(context).getFrontPressCounter() == 0) {
                    if (intertitialCounter == 0){
                        AllInterstitialAdPriorityOne.ShowInterstitialAd(context, ()->{

                        });
                        intertitialCounter = 1;
                    } else if (intertitialCounter == 1) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(context,()->{
                        });
                        intertitialCounter = 0;
                    }
                }
            }
        }
    }

    /* Show Interstitial Ads On Back pressed */
    public static void ShowInterstitialAdsOnBack(Activity context){

        if (!new AppPreference(context).getAdsFlag().equals("off")) {
            if (new AppPreference(context).getBackPressCounter() != 0) {
                backPressCounter++;
                if (backPressCounter % new AppPreference(context).getBackPressCounter() == 0) {
                    if (intertitialCounter == 0){
                        AllInterstitialAdPriorityOne.ShowInterstitialAd(context, new InterCloseCallBack() {
                            @Override
                            public void onAdsClose() {

                            }
                        });
                        intertitialCounter = 1;
                    } else if (intertitialCounter == 1) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(context, new InterCloseCallBack() {
                            @Override
                            public void onAdsClose() {

                            }
                        });
                        intertitialCounter = 0;
                    }
                }
            }
        }
    }

    /* Show Interstitial Ads On Interstitial callback listener */
    public static void ShowInterstitialAdsOnListener(Activity activity, InterCloseCallBack nextFunction){

        AppPreference appPreference=new AppPreference(activity);
        int frontPressCount = appPreference.getFrontPressCounter();

        // frontPressCount > 0 both enables the show and guards the modulo; this flag check ignores
        // case.
        if (frontPressCount > 0 &&
                !appPreference.getAdsFlag().equalsIgnoreCase("off")) {
            // Shows on counter values 0, N, 2N, and so on: with N = 2, calls 1, 3 and 5 show an ad
            // and calls 2 and 4 continue at once.
            if (classSelection==0 && intertitialCounters%frontPressCount==0){
                AllInterstitialAdPriorityOne.ShowInterstitialAd(activity,()->{
                    nextFunction.onAdsClose();
                });
                classSelection=1;
            }else if (classSelection==1 && intertitialCounters%frontPressCount==0){
                AllInterstitialAdPriorityTwo.ShowInterstitialAd(activity,()->{
                    nextFunction.onAdsClose();
                });
                classSelection=0;
            }else{
                nextFunction.onAdsClose();
            }
            // Incremented after the decision, so the check above always sees the count of earlier
            // calls.
            intertitialCounters++;
        }else {
            nextFunction.onAdsClose();
        }
    }
}
