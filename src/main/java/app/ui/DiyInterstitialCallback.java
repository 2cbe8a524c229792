/*
 * Full-screen callback for an interstitial shown from DiyActivity. Whether the ad is dismissed or
 * fails to show, it clears Glob.AdsOpenIntrestial and starts the keyboard test. Only dismissal
 * also requests the next interstitial and stores the current time.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.annotations.NotNull;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.concurrent.TimeUnit;

public class DiyInterstitialCallback extends FullScreenContentCallback {
    public final DiyActivity activity;
    public final String adUnitId;

    public DiyInterstitialCallback(DiyActivity activity,String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The next interstitial is requested with the activity's context before the flag is
        // cleared.
        Glob.loadIntrestitial(activity.activityContext);
        Glob.AdsOpenIntrestial = false;
        // Epoch milliseconds become whole seconds with the fraction dropped, e.g. 12,345 ms gives
        // 12, then the value is saved under "mytime" through the activity's helper.
        int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        activity.sFunHelper.setTimeVar("mytime", mytime);
        // The keyboard test starts after dismissal, or when the ad fails to show.
        activity.launchKeyboardTest();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // This path skips the preload and the timestamp, clearing only the flag.
        Glob.AdsOpenIntrestial = false;
        activity.launchKeyboardTest();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
