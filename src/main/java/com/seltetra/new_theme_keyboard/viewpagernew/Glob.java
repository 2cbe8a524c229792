/*
 * Holds app-wide advertising state in static fields: ad unit ids, ad objects shared across
 * screens, and a list of cross-promotion entries. loadIntrestitial requests an interstitial with
 * the current Google_Intertitial id and publishes the result in mInterstitialAdAll for later
 * readers. Every field is mutable and global, so whichever screen assigns a field last decides
 * what the others see.
 */
package com.seltetra.new_theme_keyboard.viewpagernew;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.seltetra.new_theme_keyboard.moreapps.AppAddDataList;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;

/**
 * Ad configuration (filled from the remote config), the shared ad objects and the cross-promotion
 * list.
 */
public class Glob {
    /**
     * These two settings default to 0 and false until assigned.
     */
    public static int Time_interval;
    public static boolean IntrestitialShowCheck;
    /**
     * The ad unit ids stay empty strings until assigned, so a load made before then requests an
     * empty id.
     */
    public static String Google_Banner = "";
    public static String Google_Native = "";
    public static String Google_Native_Banner = "";
    public static String Google_Intertitial = "";
    public static String Google_Intertitial_Splash = "";
    public static String id_google_AppOpenAd_Splesh = "";

    public static InterstitialAd mInterstitialAdAll;
    // True while an interstitial is on screen, so the app-open ad stays away.
    public static boolean AdsOpenIntrestial;
    public static AdView GoogleBannerAdView;
    public static boolean ISBAnnerLOad;
    public static NativeAd GoogleNativeSmall;

    /**
     * Starts as an empty list.
     */
    public static ArrayList<AppAddDataList> Big_native = new ArrayList<>();

    // Loads the general interstitial into mInterstitialAdAll; a failed load leaves it null.
    public static void loadIntrestitial(Context context) {
        // Loading is asynchronous: the method returns at once, and mInterstitialAdAll keeps its
        // previous value until one of the callbacks replaces it.
        InterstitialAd.load(context, Google_Intertitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                mInterstitialAdAll = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                mInterstitialAdAll = null;
                loge("interstitial not loaded: " + error.getMessage());
            }
        });
    }

    public static boolean isOnline(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    public static void loge(String message) {
        Log.e("Glob", message);
    }
}
