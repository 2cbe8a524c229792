/*
 * Shows the home screen's interstitial and then carries out the menu action it was placed in front
 * of. Both the dismissed path and the failed-to-show path end in finish. finish clears the shared
 * Glob ad state, requests the next interstitial and then runs the action, so the user's tap is
 * never lost.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.concurrent.TimeUnit;

/**
 * Interstitial shown from the home screen before a menu action (e.g. "diy"): once the ad is gone,
 * or could not be shown, the next ad is requested and the action runs.
 */
public class AdCallback extends FullScreenContentCallback {
    public final ListOnlineThemeActivity activity;
    public final String action;

    public AdCallback(ListOnlineThemeActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // "mytime" starts the interval the home screen waits before the next interstitial.
        activity.funHelper.setTimeVar("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Glob.loge("interstitial not shown: " + error.getMessage());
        finish();
    }

    public void finish() {
        // The flag and the ad are cleared before the reload, so the next load starts from an empty
        // slot.
        Glob.AdsOpenIntrestial = false;
        Glob.mInterstitialAdAll = null;
        Glob.loadIntrestitial(activity);
        // Runs last, after the next ad has already been requested.
        activity.performMenuAction(action);
    }
}
