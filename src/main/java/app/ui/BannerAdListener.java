/*
 * Tracks banner load state in the shared static flag Glob.ISBAnnerLOad: true after a successful
 * load, false after a failure; every other ad event is a no-op.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

public class BannerAdListener extends AdListener {
    public BannerAdListener(DiyActivity activity) {

    }


    /**
     * Resetting the flag here keeps an earlier success from leaving it true after a later failed
     * load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("aaaa", "banner onAdLoaded Fail: ");
        Glob.ISBAnnerLOad = false;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("aaaa", "banner onAdLoaded: ");
        Glob.ISBAnnerLOad = true;
    }

    @Override
    public void onAdClosed() {
    }
}
