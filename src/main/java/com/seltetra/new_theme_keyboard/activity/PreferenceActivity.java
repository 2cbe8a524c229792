/*
 * Settings screen for the keyboard: each toggle row and its check box write a boolean into the
 * THEME_PREFS SharedPreferences and copy it into a static field on Utils, so the setting takes
 * effect at once and survives a restart. A seek bar stores a sound level the same way, a grid
 * dialog picks the swipe colour, and one row opens SoundListActivity. Each time the screen
 * resumes, loadNativeAd fills the ad_layout container. It reuses the native ad cached in the
 * static Glob.GoogleNativeSmall, which SoundListActivity shares, or loads and caches a new one.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.seltetra.new_theme_keyboard.adapter.ColorGridAdapter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

/**
 * onCreate looks the views up once and keeps them in public fields. It also creates prefs and
 * edit, and every listener writes through that single edit.
 */
public class PreferenceActivity extends AppCompatActivity {
    public CheckBox autoCapitalizationChk, popupOnKeyPressChk, popupFadeAnimationChk, soundOnOffchk, vibrateOnOffchk;
    public RelativeLayout autoCapitalizationLayout, popupOnKeyPressLayout, popupFadeAnimationLayout, vibrationKeyLayout, soundKeyLayout;
    public MaterialRippleLayout backLayout, selectSoundsLayout;
    public ImageView swipeColorButton;
    public View swipeColorView;
    public SeekBar soundSeekBar;
    public RelativeLayout swipeLayout;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public static final int zeroValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        new SFun(this);

        // All keys used here live in this one private preferences file. Each write ends in
        // commit(), so the value is stored synchronously before the handler returns.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        edit = prefs.edit();

        autoCapitalizationLayout = (RelativeLayout) findViewById(R.id.relautocapitalization);
        autoCapitalizationChk = (CheckBox) findViewById(R.id.checkboxautocapitalization);

        popupOnKeyPressLayout = (RelativeLayout) findViewById(R.id.relpopuponkeypress);
        popupOnKeyPressChk = (CheckBox) findViewById(R.id.checkboxpopuponkeypress);

        popupFadeAnimationLayout = (RelativeLayout) findViewById(R.id.relpopupfadeanimation);
        popupFadeAnimationChk = (CheckBox) findViewById(R.id.checkboxpopupfadeanimation);
        soundSeekBar = (SeekBar) findViewById(R.id.seekbarsound);

        soundKeyLayout = (RelativeLayout) findViewById(R.id.soundkey);
        selectSoundsLayout = findViewById(R.id.selectsounds);

        vibrationKeyLayout = (RelativeLayout) findViewById(R.id.vibkey);
        vibrateOnOffchk = (CheckBox) findViewById(R.id.vibrateOnOffchk);

        soundOnOffchk = (CheckBox) findViewById(R.id.soundOnOffchk);

        backLayout = (MaterialRippleLayout) findViewById(R.id.pref_back_layout);

        // Each time the screen is created, these seven flags are forced to false and committed,
        // whatever they held before.
        edit.putBoolean("keynumber_on", false);
        edit.putBoolean("numeric_on", false);
        edit.putBoolean("isWordPrediction", false);
        edit.putBoolean("suggestionEnable", false);
        edit.putBoolean("isEmojiSuggestion", false);
        edit.putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
        edit.putBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false);
        edit.commit();

        soundSeekBar.setMax(100);

        swipeColorButton = findViewById(R.id.swipeColorBtn);
        swipeColorView = findViewById(R.id.swipeColorview);

        swipeLayout = findViewById(R.id.swipe);
        CheckBox swipeChk = findViewById(R.id.chkSwipe);
        GradientDrawable swipeColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);

        // The preview circle shows the stored swipe colour, except that white is drawn as
        // 0xFF226CE0 instead. openColorGridDialog applies the same substitution, so the two places
        // must stay in step.
        swipeColorDrawable.setColor(Utils.swipeColorCode == Color.WHITE ? 0xFF226CE0 : Utils.swipeColorCode);
        swipeColorView.setBackground(swipeColorDrawable);

        // The check box is restored before its listener is attached, so restoring the saved state
        // writes nothing back.
        swipeChk.setChecked(prefs.getBoolean("swipeEnable", false));
        swipeChk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("swipeEnable", hasCheck).commit();
            Utils.swipeEnable = hasCheck;
        });

        // Tapping the whole row flips the state. The setChecked call then also fires the listener
        // above, which repeats the same write with the same value.
        swipeLayout.setOnClickListener(v -> {
            if (swipeChk.isChecked()) {
                edit.putBoolean("swipeEnable", false).commit();
                Utils.swipeEnable = false;
                swipeChk.setChecked(false);
            } else {
                edit.putBoolean("swipeEnable", true).commit();
                Utils.swipeEnable = true;
                swipeChk.setChecked(true);
            }
        });

        swipeColorButton.setOnClickListener(view -> openColorGridDialog());


        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This later setMax replaces the 100 set earlier, so the bar's range becomes 0 to the
        // device's music stream maximum volume.
        soundSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The saved progress is a float truncated to int, with 10.0f used when nothing is saved
        // yet. The SeekBar clamps a saved value above its max down to the max.
        soundSeekBar.setProgress((int) prefs.getFloat("soundProgress", 10.0f));
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue,
                                          boolean fromUser) {

                // Progress 0 is raised to 1, so the stored level is never zero. For example,
                // progress 0 gives Utils.progress 1.0 and mFxVolume 0.01, and progress 7 gives 7.0
                // and 0.07.
                if (progresValue < 1) {
                    Utils.progress = 1.0f;
                } else {
                    Utils.progress = progresValue;
                }
                Utils.mFxVolume = Utils.progress / 100.0f;

                // Both values go through the shared editor, and only the second put is followed by
                // commit(), which saves the two together.
                edit.putFloat("soundProgress", Utils.progress);
                edit.putFloat("soundLevel", Utils.mFxVolume).commit();
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // This listener is attached before the saved sound state is restored below. Those
        // setChecked calls therefore run it and commit the stored value (default true) again to
        // prefs and Utils.isSoundOn.
        soundOnOffchk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("soundEnable", hasCheck).commit();
            Utils.isSoundOn = hasCheck;
        });

        selectSoundsLayout.setOnClickListener(view -> {
            // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK.
            // CLEAR_TOP removes any activities above an existing SoundListActivity in that task
            // instead of stacking another copy. The extra fromKbd is passed as true.
            Intent intent = new Intent(getApplicationContext(), SoundListActivity.class);
            intent.putExtra("fromKbd", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });


        //VIBRATION
        vibrateOnOffchk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("vibEnable", hasCheck).commit();
            Utils.isVibrateOn = hasCheck;
        });
        // The listener is already attached at this point. Restoring the saved value (default true
        // when unset) therefore also commits it back and sets Utils.isVibrateOn.
        if (prefs.getBoolean("vibEnable", true)) {
            vibrateOnOffchk.setChecked(true);
        } else {
            vibrateOnOffchk.setChecked(false);
        }
        vibrationKeyLayout.setOnClickListener(v -> {
            if (vibrateOnOffchk.isChecked()) {
                edit.putBoolean("vibEnable", false).commit();
                Utils.isVibrateOn = false;
                vibrateOnOffchk.setChecked(false);
            } else {
                edit.putBoolean("vibEnable", true).commit();
                Utils.isVibrateOn = true;
                vibrateOnOffchk.setChecked(true);
            }
        });


        // SOUND
        if (prefs.getBoolean("soundEnable", true)) {
            soundOnOffchk.setChecked(true);
        } else {
            soundOnOffchk.setChecked(false);
        }

        soundKeyLayout.setOnClickListener(view -> {
            if (soundOnOffchk.isChecked()) {
                edit.putBoolean("soundEnable", false).commit();
                Utils.isSoundOn = false;
                soundOnOffchk.setChecked(false);
            } else {
                edit.putBoolean("soundEnable", true).commit();
                Utils.isSoundOn = true;
                soundOnOffchk.setChecked(true);
            }
        });


        // Closing needs no save step, because every change was already committed when it was made.
        backLayout.setOnClickListener(v -> finish());

        autoCapitalizationLayout.setOnClickListener(v -> {
            if (autoCapitalizationChk.isChecked()) {
                edit.putBoolean("capsEnable", false).commit();
                Utils.isCapsOn = false;
                autoCapitalizationChk.setChecked(false);
            } else {
                edit.putBoolean("capsEnable", true).commit();
                Utils.isCapsOn = true;
                autoCapitalizationChk.setChecked(true);
            }
            // The toast appears on every row tap, whichever way the state flips. It does not
            // appear when the check box itself is tapped.
            Toast.makeText(getApplicationContext(), "Auto Capitalization", Toast.LENGTH_LONG).show();
        });

        // This state comes from the static Utils.isCapsOn, not from prefs as sound, vibration,
        // swipe and fade do. It is set before the listener exists, so nothing is written.
        if (Utils.isCapsOn) {
            autoCapitalizationChk.setChecked(true);
        } else {
            autoCapitalizationChk.setChecked(false);
        }

        autoCapitalizationChk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("capsEnable", hasCheck).commit();
            Utils.isCapsOn = hasCheck;
        });


        // POP UP
        popupOnKeyPressLayout.setOnClickListener(v -> {
            if (popupOnKeyPressChk.isChecked()) {
                edit.putBoolean("prevEnable", false).commit();
                Utils.isPreviewEnabled = false;
                popupOnKeyPressChk.setChecked(false);
            } else {
                edit.putBoolean("prevEnable", true).commit();
                Utils.isPreviewEnabled = true;
                popupOnKeyPressChk.setChecked(true);
            }
        });

        // Like capitalization, this is read from Utils rather than prefs, and before the listener
        // is attached.
        if (Utils.isPreviewEnabled) {
            popupOnKeyPressChk.setChecked(true);
        } else {
            popupOnKeyPressChk.setChecked(false);
        }
        popupOnKeyPressChk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("prevEnable", hasCheck).commit();
            Utils.isPreviewEnabled = hasCheck;
        });


        popupFadeAnimationLayout.setOnClickListener(v -> {
            if (popupFadeAnimationChk.isChecked()) {
                edit.putBoolean("popupAnim", false).commit();
                Utils.popupAnim = false;
                popupFadeAnimationChk.setChecked(false);
            } else {
                edit.putBoolean("popupAnim", true).commit();
                Utils.popupAnim = true;
                popupFadeAnimationChk.setChecked(true);
            }
        });

        // Fade animation is restored from prefs with a default of false, before its listener is
        // attached.
        popupFadeAnimationChk.setChecked(prefs.getBoolean("popupAnim", false));
        popupFadeAnimationChk.setOnCheckedChangeListener((compoundButton, hasCheck) -> {
            edit.putBoolean("popupAnim", hasCheck).commit();
            Utils.popupAnim = hasCheck;
        });

    }

    /**
     * Clears the container first. If Glob.GoogleNativeSmall already holds an ad, it inflates and
     * binds that ad at once. Otherwise it starts an asynchronous load and returns, and the
     * container stays empty until onNativeAdLoaded fills it.
     */
    public final void loadNativeAd(Activity activity, final LinearLayout frameLayout) {
        frameLayout.removeAllViews();
        if (Glob.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Glob.Google_Native_Banner);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd2) {
                    // Caching the loaded ad in the shared static lets later resumes of this screen
                    // or SoundListActivity show it without a new request.
                    Glob.GoogleNativeSmall = nativeAd2;
                    NativeAdView inflate = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
                    showNativeBanner(nativeAd2, inflate);
                    // Clearing again leaves only this ad view in the container.
                    frameLayout.removeAllViews();
                    frameLayout.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up; load a fresh one
                    Glob.GoogleNativeSmall = null;
                    // With the cache now null, this call takes the loading branch and requests a
                    // new ad for the same container.
                    loadNativeAd(activity, frameLayout);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On failure the cache is cleared and nothing is shown. The next onResume
                    // tries again.
                    Glob.GoogleNativeSmall = null;
                }
            }).build().loadAd(new AdRequest.Builder().build());
            return;
        }
        // Cached path: no request is made, and the stored ad is bound to a freshly inflated view.
        NativeAdView inflate = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
        showNativeBanner(Glob.GoogleNativeSmall, inflate);
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }

    /**
     * Binds one ad to an inflated google_native_banner_v view. It registers the media, headline,
     * body and call-to-action views on the NativeAdView and fills them from the ad. setNativeAd
     * comes last, so those asset views are registered before the ad is attached.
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

    /**
     * onResume calls this, so the ad slot is refilled every time the screen returns to the front.
     */
    public void loadad() {
        loadNativeAd(this, (LinearLayout) findViewById(R.id.ad_layout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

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

        loadad();
    }

    /**
     * Shows a four-column grid of fixed colour ints in a dialog. Picking one stores it in
     * Utils.swipeColorCode and in prefs under swipeColorCode, repaints the preview circle and
     * closes the dialog. Some values occur twice in the array. The clicked position indexes colors
     * directly, so a duplicate just stores the same value.
     */
    public void openColorGridDialog() {
        int colors[] = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528,
                -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292,
                -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933,
                -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
        GridView gridView = new GridView(getApplicationContext());
        gridView.setPadding(20, 20, 20, 20);
        gridView.setVerticalSpacing(20);
        gridView.setHorizontalSpacing(20);

        // The dialog is created before the click listener so the listener can capture it and
        // dismiss it after a pick.
        Dialog gridDialog = new Dialog(PreferenceActivity.this);

        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(2);
        gridView.setAdapter(new ColorGridAdapter(getApplicationContext(), colors));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.swipeColorCode = colors[position];
                edit.putInt("swipeColorCode", Utils.swipeColorCode).commit();
                GradientDrawable swipeColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);
                swipeColorDrawable.setColor(Utils.swipeColorCode == Color.WHITE ? 0xFF226CE0 : Utils.swipeColorCode);
                swipeColorView.setBackground(swipeColorDrawable);
                gridDialog.dismiss();
            }
        });

        gridDialog.setTitle("Choose swipe ic_choosecolor");
        gridDialog.setContentView(gridView);
        gridDialog.show();
    }
}
