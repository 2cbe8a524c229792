/*
 * Runs a splash screen that, when online, copies ad settings from SFun into Glob statics and loads
 * a splash interstitial if its unit id is non-empty. It also registers SplashConfigListener on a
 * Firebase Realtime Database path. A ten-second CountDownTimer polls each second for a loaded ad
 * and shows it once the process is at least STARTED. After that, the ad callbacks, a load failure
 * or the timer's finish start SplashScreenActivity. The adHandled flag is shared between the timer
 * and the load callback, and AppOpenManager.isShowingAd is true from onCreate until a path that
 * navigates resets it.
 */
package com.seltetra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.feedback.SplashConfigListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.FirebaseDatabase;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.AppOpenManager;
import com.seltetra.new_theme_keyboard.activity.SplashScreenActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

public class SplashActivity extends AppCompatActivity {

    /**
     * Multiplies by the display density: for example, 8 dp at density 2.0 gives 16 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Set to true only when a splash interstitial load is requested in onCreate.
     */
    public boolean adRequested;
    public CountDownTimer splashTimer;
    public SFun prefs;
    public InterstitialAd interstitialAd;
    /**
     * Becomes true when an ad is shown or fails to load, and then stops onFinish from starting
     * SplashScreenActivity a second time.
     */
    public boolean adHandled;

    public SplashActivity() {
        // SFun only stores this activity here and reads preferences later in onCreate, after the
        // activity has a usable context.
        prefs = new SFun(this);
        adRequested = false;
        // A 10000 ms total with 1000 ms intervals gives about ten onTick calls before onFinish, so
        // a loaded ad waits at most about ten seconds to be shown.
        splashTimer = new CountDownTimer(10000L, 1000L) {
            public void onFinish() {
                splashTimer.cancel();
                // Still false if the load is pending or the app never reached STARTED. In that
                // case the timer is the only path that navigates.
                if (!adHandled) {
                    Log.e("onFinish: ", "dddd");
                    AppOpenManager.isShowingAd= false;
                    startActivity(new Intent(SplashActivity.this, SplashScreenActivity.class));
                }
            }

            public void onTick(long millisUntilFinished) {
                Log.e("jdoe", "onTick: " + millisUntilFinished);
                // Once an ad is present, adHandled is set only when the app is at least STARTED and
                // the ad is shown. Otherwise later ticks retry, and onFinish navigates if none shows.
                if (interstitialAd != null) {
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        adHandled = true;
                        AppOpenManager.isShowingAd = true;
                        interstitialAd.show(SplashActivity.this);
                        // A shown ad is not shown again on a later tick; its callback navigates.
                        splashTimer.cancel();
                    }
                    // The callback is attached after show() is called. Until the ad is shown, it is
                    // reattached on every later tick.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show gets no retry: the flag is reset and the splash moves
                            // on at once.
                            AppOpenManager.isShowingAd= false;
                            splashTimer.cancel();
                            startActivity(new Intent(SplashActivity.this, SplashScreenActivity.class));
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                             AppOpenManager.isShowingAd= false;
                            splashTimer.cancel();
                            Log.e("onFinish: ", "aaaaaaaaaaa");
                            startActivity(new Intent(SplashActivity.this, SplashScreenActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
            }
        };
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Marks that an ad may be on screen for the whole splash. Each path that navigates to
        // SplashScreenActivity sets it back to false.
        AppOpenManager.isShowingAd = true;
        if (Glob.isOnline(getApplicationContext())) {
            Glob.IntrestitialShowCheck = prefs.getboolvalue("Ads_show");
            Glob.Time_interval = prefs.getTimeVar("AdSecond");
            Glob.Google_Banner = prefs.getVar("Google_banner");
            Glob.Google_Native = prefs.getVar("Google_native_Big");
            Glob.Google_Native_Banner = prefs.getVar("Google_native_Small");
            Glob.Google_Intertitial = prefs.getVar("Intrestitial_All");
            Glob.Google_Intertitial_Splash = prefs.getVar("Intrestitial_Splash");
            Glob.id_google_AppOpenAd_Splesh= prefs.getVar("Google_Ad_OPEN");
            // SFun returns "" for a missing key, so when no splash unit id has been stored this
            // skips the ad, and the timer is then never started on this online path.
            if (!Glob.Google_Intertitial_Splash.equals("")) {

                adRequested = true;
                AdRequest
                        adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(this, Glob.Google_Intertitial_Splash, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        // Only stores the ad. Showing it is left to the next onTick, which also
                        // checks the lifecycle state.
                        interstitialAd = loadedAd;
                        Log.e("onAdLoaded: ", "   aaaaaaaaaaaaa");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.e("onAdFailedToLoad: ", "bb  "+loadAdError.getMessage());
                        AppOpenManager.isShowingAd= false;
                        // The timer keeps running after a load failure, but this flag makes its
                        // onFinish skip a second start of SplashScreenActivity.
                        adHandled = true;
                        Log.e("jdoe", "onAdFailedToLoad: ");
                        Log.e("onFinish: ", "bbbb");
                        startActivity(new Intent(SplashActivity.this, SplashScreenActivity.class));
                    }
                });

                splashTimer.start();

            }
            // Registered on every online launch, whether or not a splash unit id is set.
            FirebaseDatabase.getInstance().getReference().child("Font Keyboard").child("0").addValueEventListener(new SplashConfigListener(this));

            // Returning here keeps the online path from reaching the timer start below, so the
            // timer starts only once and only when an ad was requested.
            return;

        }
        // Offline path: no ad is loaded, so interstitialAd stays null, the ticks do nothing, and
        // onFinish starts SplashScreenActivity after about ten seconds.
        splashTimer.start();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty without calling super, so the back button does nothing while the splash is
     * showing.
     */
    public void onBackPressed() {
    }
}
