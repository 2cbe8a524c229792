/*
 * Full-screen callback for an interstitial shown from DiyKeyboardOpenTestActivity. Dismissal and
 * show failure both clear Glob.AdsOpenIntrestial and call closeScreen on the activity. Only
 * dismissal also requests the next interstitial through the activity's context and records the
 * current time.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.annotations.NotNull;
import com.seltetra.new_theme_keyboard.activity.DiyKeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import java.util.concurrent.TimeUnit;

public class KeyboardOpenInterstitialCallback extends FullScreenContentCallback {
    public final DiyKeyboardOpenTestActivity activity;
    public final String adUnitId;

    public KeyboardOpenInterstitialCallback(DiyKeyboardOpenTestActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Glob.loadIntrestitial(activity.context);
        Glob.AdsOpenIntrestial = false;
        // Epoch milliseconds truncated to whole seconds, e.g. 7,800 ms gives 7, then saved under
        // "mytime" through the activity's helper.
        int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        activity.sFunHelper.setTimeVar("mytime", mytime);
        // The screen closes after the ad is dismissed, or when the ad fails to show.
        activity.closeScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // No preload and no timestamp on this path; only the flag is cleared before closing.
        Glob.AdsOpenIntrestial = false;
        activity.closeScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
