/*
 * Reads ad configuration from a Firebase snapshot and copies each value into static Glob fields
 * and then into the activity's prefs. On the first successful read for an activity, it also starts
 * loading the splash interstitial and starts the splash timer. Shared state lives on the activity:
 * adRequested guards the one-time load, interstitialAd receives a loaded ad, and adHandled is set
 * when loading fails. A missing key stops the update at that key, so earlier Glob fields change
 * while later ones, the prefs and the ad load do not happen.
 */
package app.feedback;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.seltetra.SplashActivity;
import com.seltetra.new_theme_keyboard.AppOpenManager;
import com.seltetra.new_theme_keyboard.activity.SplashScreenActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements ValueEventListener {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Cancellation is only logged; no ad load, timer start or navigation follows from it.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("onDataChangsssse: ", "aaaaaaa" + error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            // The cast assumes the node's value is a Map of child keys to values.
            JSONObject json = new JSONObject((Map) snapshot.getValue());
            // Each get call throws JSONException if its key is absent or cannot be converted, so
            // all eight keys must be present.
            Glob.Time_interval = json.getInt("Time_interval");
            Glob.Google_Banner = json.getString("Google_Banner");
            Glob.Google_Native = json.getString("Google_Native");
            Glob.Google_Native_Banner = json.getString("Google_Native_Small");
            Glob.Google_Intertitial = json.getString("Google_Intertitial");
            Glob.Google_Intertitial_Splash = json.getString("Intrestitial_Splash");
            Glob.id_google_AppOpenAd_Splesh = json.getString("Google_one_time_open_ads");
            Glob.IntrestitialShowCheck = json.getBoolean( "Adshow");

            // Prefs are written only after every key has been read, so a failed read leaves the
            // stored prefs unchanged.
            activity.prefs.setTimeVar("AdSecond", Glob.Time_interval);
            activity.prefs.setVar("Google_banner", Glob.Google_Banner);
            activity.prefs.setVar("Google_native_Big", Glob.Google_Native);
            activity.prefs.setVar("Google_native_Small", Glob.Google_Native_Banner);
            activity.prefs.setVar("Intrestitial_All", Glob.Google_Intertitial);
            activity.prefs.setVar("Intrestitial_Splash", Glob.Google_Intertitial_Splash);
            activity.prefs.setVar("Google_Ad_OPEN", Glob.id_google_AppOpenAd_Splesh);

            activity.prefs.setboolvalue("Ads_show", Glob.IntrestitialShowCheck);

            // onDataChange may run more than once. The flag makes the ad load and timer start
            // happen only on the first read that reaches this point.
            if (!activity.adRequested) {
                activity.adRequested = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                // Uses the splash unit ID just read. The callback fires later, so the timer below
                // starts without waiting for the load to finish.
                InterstitialAd.load(this.activity, Glob.Google_Intertitial_Splash, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.e("onAdFailedToLoad: ", "aa  " + loadAdError.getMessage());
                                AppOpenManager.isShowingAd = false;
                                // On failure it marks the ad as handled and moves on to
                                // SplashScreenActivity at once.
                                activity.adHandled = true;
                                Log.e("tavo", "onAdFailedToLoad: ");
                                Log.e("onFinish: ", "cccc");
                                activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                            }

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The loaded ad is only stored on the activity; nothing here shows
                                // it.
                                activity.interstitialAd = interstitialAd;
                                Log.e("onAdLoaded: ", "   aaaaaaaaaaaaa11111");
                            }
                        });
                activity.splashTimer.start();
            }
        } catch (JSONException e) {
            // A failed read is only logged. No prefs are written and neither the ad load nor the
            // timer is started by this listener.
            e.printStackTrace();
            Log.e("tavo", "aaaaaaaabbbb" + e.getMessage());
        }
    }
}
