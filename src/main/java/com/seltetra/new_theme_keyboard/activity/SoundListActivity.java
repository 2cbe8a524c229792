/*
 * Lists the keyboard's selectable key sounds in a grid backed by Utils.soundList and hands item
 * clicks to a SoundItemClickListener built with this activity. It keeps the screen on, routes the
 * volume keys to the music stream and holds a SoundPool for that stream, recreating the pool in
 * onResume if it is null. On every resume it fills ad_layout with a native ad, using the same
 * cache-or-load logic as PreferenceActivity. It shares the static Glob.GoogleNativeSmall cache
 * with that screen.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SoundItemClickListener;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.annotations.NotNull;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.adapter.SoundAdapter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

/**
 * Fields such as spool, prefs, editor and soundID are public, so the click listener, which
 * receives this activity, can reach them.
 */
public class SoundListActivity extends AppCompatActivity {
    public GridView soundGrid;
    public SoundPool spool;
    public SoundAdapter soundAdapter;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public MaterialRippleLayout backLayout;
    public int soundID;
    public static final int zeroValue = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sound);

        new SFun(this);

        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS,MODE_PRIVATE);
        editor = prefs.edit();

        // The volume keys on this screen adjust the music stream, the same stream the SoundPool
        // below plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most 10 streams play at once. The last argument is the sample-rate conversion
        // quality, which the platform does not use.
        spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        soundGrid = findViewById(R.id.soundGrid);
        // The adapter is given the static Utils.soundList itself, so the grid shows whatever that
        // list holds.
        soundAdapter = new SoundAdapter(getApplicationContext(), Utils.soundList);
        soundGrid.setAdapter(soundAdapter);

        // All tap handling lives in SoundItemClickListener, which receives this activity.
        soundGrid.setOnItemClickListener(new SoundItemClickListener(this));


        backLayout = (MaterialRippleLayout) findViewById(R.id.sound_back_layout);
        backLayout.setOnClickListener(v -> finish());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The pool is only replaced when null, so the one built in onCreate is kept across pause
        // and resume.
        if (spool == null) {
            spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }

        // Refills the ad slot on every resume, reusing the shared cached ad when there is one.
        loadad();
    }


    public void loadad() {
        loadNativeAd(this, (LinearLayout) findViewById(R.id.ad_layout));
    }


    /**
     * Clears the container first. If Glob.GoogleNativeSmall holds an ad, it binds that ad
     * immediately. Otherwise it starts an asynchronous load and returns, and the container stays
     * empty until the load callback fills it.
     */
    public final void loadNativeAd(Activity activity, final LinearLayout frameLayout) {
        frameLayout.removeAllViews();
        if (Glob.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Glob.Google_Native_Banner);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd2) {
                    // Caching the ad in the shared static lets either activity show it later
                    // without a new request.
                    Glob.GoogleNativeSmall = nativeAd2;
                    NativeAdView inflate = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
                    showNativeBanner(nativeAd2, inflate);
                    frameLayout.removeAllViews();
                    frameLayout.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up; load a fresh one
                    Glob.GoogleNativeSmall = null;
                    // The cache was just cleared, so this call requests a new ad for the same
                    // container.
                    loadNativeAd(activity, frameLayout);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load leaves the container empty and the cache null, so the next
                    // resume retries.
                    Glob.GoogleNativeSmall = null;
                }
            }).build().loadAd(new AdRequest.Builder().build());
            return;
        }
        NativeAdView inflate = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
        showNativeBanner(Glob.GoogleNativeSmall, inflate);
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }

    /**
     * Registers the media, headline, body and call-to-action views before filling them.
     * setNativeAd runs last, once all asset views are registered.
     */
    public void showNativeBanner(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(nativeAdMedia);
        if (nativeAdView.getMediaView() == null) {
            nativeAdMedia.setMediaContent(nativeAd.getMediaContent());
        }
        nativeAdMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView textView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.ad_notification_view);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.ad_body);
        Button button = (Button) nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setHeadlineView(textView);
        nativeAdView.setBodyView(textView3);
        nativeAdView.setCallToActionView(button);
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
