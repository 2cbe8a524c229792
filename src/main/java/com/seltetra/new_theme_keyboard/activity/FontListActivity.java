/*
 * Provides a settings screen for keypad text size, key text color, hint color, and portrait and
 * landscape keyboard height. Each choice goes both into static fields on Utils and into the
 * THEME_PREFS shared preferences, with commit after each change. onCreate reads the stored values
 * to highlight a size button and place both seek bars, then wires the listeners. The color buttons
 * open a picker whose OK button passes the chosen color through the color field into displayColor.
 * Each height bar maps progress 50 to a default height from screen metrics, with each step adding
 * or removing one dp. onResume fills the ad slot, reusing the native ad cached in
 * Glob.GoogleNativeSmall when there is one.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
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
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

public class FontListActivity extends AppCompatActivity {

    /**
     * Size buttons switch between press and unpress drawables, so the pressed image marks the
     * chosen keypad text size.
     */
    public ImageView smallbtn, mediumbtn, largebtn;
    /**
     * Holds the color chosen in the picker dialog; displayColor reads it, so it must be assigned
     * before displayColor runs.
     */
    public int color;
    /**
     * Single editor created in onCreate and shared by every listener; each group of writes ends in
     * commit, so values are stored synchronously.
     */
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    /**
     * Passed to the picker as its starting color; -1 has every bit set, which is opaque white in
     * ARGB.
     */
    public int initialPickerColor = -1;
    public ImageView textColorBtn, previewColorBtn;
    public MaterialRippleLayout settingFontRippleLayout;
    /**
     * Default heights in pixels computed from display metrics in onCreate; they stay 0 until then.
     */
    public int defaultKeyboardHeight = 0, defaultKeyboardHeightland = 0;
    public View textColorView, previewTextColorView;
    public SeekBar seekbarportraitkey, landheightSeeker;

    /**
     * Shared by the three size buttons and switched on view id. Small and large are converted from
     * dp, while medium stores the literal 7. onCreate compares the stored value against these same
     * expressions to restore the highlight.
     */
    public View.OnClickListener fontSizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnsmall:
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_press);
                    largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
                    Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 2);
                    break;
                case R.id.btnmedium:
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_press);
                    largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
                    Utils.keypadtextSize = 7;
                    break;
                case R.id.btnlarge:
                    largebtn.setImageResource(R.drawable.ic_setting_largefont_press);
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
                    Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 8);
                    Log.e("kbdlog", "keypadtextSize_Setting=" + Utils.keypadtextSize);
                    break;
            }
            // Runs after whichever branch matched, so the current Utils.keypadtextSize is
            // persisted under "keypadtextSize" on every click.
            edit.putInt("keypadtextSize", Utils.keypadtextSize);
            edit.commit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts_setting);
        // prefs must be opened before edit is taken from it; every key read or written on this
        // screen lives in this one preferences file.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS,
                Context.MODE_PRIVATE);
        new SFun(this);
        edit = prefs.edit();
        DisplayMetrics metrics;
        // Metrics come from the default display and feed only the default height calculation
        // further down.
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        settingFontRippleLayout = findViewById(R.id.settingfont_ripple_lay);
        smallbtn = findViewById(R.id.btnsmall);
        mediumbtn = findViewById(R.id.btnmedium);
        largebtn = findViewById(R.id.btnlarge);
        textColorBtn = findViewById(R.id.textColorBtn);
        previewColorBtn = findViewById(R.id.ChngePreviewColorBtn);

        textColorView = findViewById(R.id.textColorview);
        previewTextColorView = findViewById(R.id.previewTextColorview);
        // Setting the roundrect background first lets the cast below treat it as a
        // GradientDrawable whose fill can be recolored as a swatch.
        textColorView.setBackgroundResource(R.drawable.roundrect);
        GradientDrawable tempDrawable = (GradientDrawable) textColorView.getBackground();
        tempDrawable.setColor(Utils.textColorCode);

        previewTextColorView.setBackgroundResource(R.drawable.roundrect);
        GradientDrawable grad = (GradientDrawable) previewTextColorView.getBackground();
        // The hint swatch reads from preferences with a default of 0, which is fully transparent,
        // while the text swatch uses the static Utils.textColorCode.
        grad.setColor(prefs.getInt("hintColorCode", 0));

        // The boolean passed to openDialog decides the target: true updates the key text color,
        // false the hint color.
        textColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color = Utils.textColorCode;
                FontListActivity.this.openDialog(true);
            }
        });

        previewColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color = Utils.hintColorCode;
                FontListActivity.this.openDialog(false);
            }
        });

        // Restores the size highlight with a default of 14 when nothing is stored; a value equal
        // to none of the three expressions leaves the buttons with their layout images.
        Utils.keypadtextSize = prefs.getInt("keypadtextSize", 14);
        if (Utils.keypadtextSize == 7) {
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_press);
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
            largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
        } else if (Utils.keypadtextSize == (int) Utils.dp2px(getResources(), 8)) {
            largebtn.setImageResource(R.drawable.ic_setting_largefont_press);
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
        } else if (Utils.keypadtextSize == (int) Utils.dp2px(getResources(), 2)) {
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_press);
            largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
        }

        smallbtn.setOnClickListener(fontSizeClickListener);
        mediumbtn.setOnClickListener(fontSizeClickListener);
        largebtn.setOnClickListener(fontSizeClickListener);

        // The header ripple row acts as a back button.
        settingFontRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontListActivity.this.onBackPressed();
            }
        });


        // Integer division, for example a 1920x1080 portrait display gives 1920/3 - 20 = 620 px
        // for portrait and 1080/2 - 20 = 520 px for landscape.
        defaultKeyboardHeight = metrics.heightPixels / 3 - 20;
        defaultKeyboardHeightland = metrics.widthPixels / 2 - 20;

        seekbarportraitkey = (SeekBar) findViewById(R.id.seekbarportraitkey);
        Log.e("kbdlog", "progressDefault=" + prefs.getInt("progressDefault", 0));
        // Falls back to the middle position 50 when no dynamic height exists (-1) or no progress
        // is stored. The portrait listener never stores 0, so 0 here only means unset.
        if (Utils.DynamicKeyboardHeight == -1 || prefs.getInt("progressDefault", 0) == 0) {
            seekbarportraitkey.setProgress(50);
        } else {
            seekbarportraitkey.setProgress(prefs.getInt("progressDefault", 0));
        }
        // Writes the current static height under "height" every time the screen opens, even when
        // it is still -1.
        edit.putInt("height", Utils.DynamicKeyboardHeight);
        edit.commit();

        landheightSeeker = (SeekBar) findViewById(R.id.seekBarLandHeight);
        // An unset landscape height is seeded with the default. Otherwise the bar takes its
        // position from the static Utils.progressDefaultLand, not from preferences.
        if (Utils.DynamicKeyboardHeightLandScape == -1) {
            Utils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
            landheightSeeker.setProgress(50);
        } else {
            landheightSeeker.setProgress(Utils.progressDefaultLand);
        }
        landheightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only runs on release, so dragging writes nothing. Progress 70 gives i = 20, and the
            // height becomes 520 px plus 20 dp converted to pixels.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int pro = landheightSeeker.getProgress();
                int i = pro;
                edit.putInt("progressDefaultLand", pro);
                Utils.progressDefaultLand = pro;
                i = i - 50;
                Log.e("kbdlog", " land progress" + i + " land and " + Utils.pxFromDp(getApplicationContext(), (float) i));

                // Progress below 50 makes i negative, which shrinks the landscape height below its
                // default.
                Utils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland + Utils.pxFromDp(getApplicationContext(), (float) i);
                Log.e("kbdlog", " progress > 50" + " = " + defaultKeyboardHeightland + " - " + Utils.pxFromDp(getApplicationContext(), (float) i) + " = " + Utils.DynamicKeyboardHeightLandScape);

                edit.putInt("keyboardHeightLand", Utils.DynamicKeyboardHeightLandScape);
                edit.commit();
            }
        });
        // Portrait height uses the same mapping around 50 but is saved under both "keyboardHeight"
        // and "height".
        seekbarportraitkey.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekbarportraitkey.getProgress();
                // Progress 0 is stored as 1 because onCreate reads a stored 0 as no saved progress
                // and would reset the bar to 50.
                if (progress == 0) {
                    edit.putInt("progressDefault", 1);
                } else {
                    edit.putInt("progressDefault", progress);
                }
                Log.e("kbdlog", "Cls_Font_progress----" + progress);

                //one dp = 1 progress;
                //50 progress = 0 dp;
                int per = ((progress * 100) / 73);
                Log.e("kbdlog", "per==" + per);
                int i = progress;
                i = i - 50;
                Log.e("kbdlog", "progress" + i + " and " + Utils.pxFromDp(getApplicationContext(), (float) i));

                // Uses the raw progress, not the clamped stored value: progress 30 gives i = -20,
                // so the height becomes defaultKeyboardHeight minus 20 dp in pixels.
                Utils.DynamicKeyboardHeight = (defaultKeyboardHeight + Utils.pxFromDp(getApplicationContext(), (float) i));
                Log.e("kbdlog", "Cls_Font_DynamicKeyboardHeight----" + Utils.DynamicKeyboardHeight);
                edit.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
                edit.putInt("height", Utils.DynamicKeyboardHeight);
                edit.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Builds a flower-wheel color picker with density 12 and a visible hex edit box. OK stores the
     * selected color in color and calls displayColor with the same target flag; cancel only closes
     * the dialog.
     */
    public void openDialog(final boolean textColor) {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose Color")
                .initialColor(initialPickerColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Toast.makeText(getApplicationContext(), "Color Successfully Set", Toast.LENGTH_SHORT).show();
                        color = selectedColor;
                        displayColor(textColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) continue;
                                if (sb == null) sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.black))
                .build()
                .show();
    }

    /**
     * Each branch writes the color to its static field and two preference keys and repaints the
     * matching swatch, followed by a single commit. The text branch also stores the
     * isColorCodeChange flag, while the hint branch sets Utils.isHintColorSet in memory only.
     */
    public void displayColor(boolean isTextColor) {
        if (isTextColor) {
            Utils.textColorCode = color;
            edit.putBoolean("isColorCodeChange", true);
            edit.putInt("textColorCode", Utils.textColorCode);
            edit.putInt("text_color", Utils.textColorCode);
            GradientDrawable tempDrawable = (GradientDrawable) textColorView.getBackground();
            tempDrawable.setColor(Utils.textColorCode);
        } else {
            Utils.hintColorCode = color;
            GradientDrawable tempDrawable = (GradientDrawable) previewTextColorView.getBackground();
            tempDrawable.setColor(Utils.hintColorCode);
            edit.putInt("hintColorCode", Utils.hintColorCode);
            edit.putInt("hint", Utils.hintColorCode);
            Utils.isHintColorSet = true;
        }
        edit.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the ad slot is cleared and refilled each
        // time.
        loadad();
    }

    public void loadad() {
        LinearLayout adholder = findViewById(R.id.ad_layout);
        loadNativeBanner(this, adholder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static final int zero = 0;


    // Shows the cached native ad if there is one, otherwise loads a new one into the layout
    public final void loadNativeBanner(final Activity activity, final LinearLayout layout) {
        // Clearing the layout first leaves the slot empty while a new ad loads, and also when
        // loading fails.
        layout.removeAllViews();
        if (Glob.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Glob.Google_Native_Banner);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Caching the ad in the static Glob field lets later calls, from any screen,
                    // show it without a new request.
                    Glob.GoogleNativeSmall = nativeAd;
                    @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
                    showNativeBanner(nativeAd, adView);
                    layout.removeAllViews();
                    layout.addView(adView);

                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click drops the cached ad and immediately requests a replacement into the
                    // same layout.
                    Glob.GoogleNativeSmall = null;
                    loadNativeBanner(activity, layout);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the cache on failure makes the next call try a fresh load.
                    Glob.GoogleNativeSmall = null;
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {

            @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
            showNativeBanner(Glob.GoogleNativeSmall, adView);
            layout.removeAllViews();
            layout.addView(adView);
        }
    }

    /**
     * Expects the inflated layout to contain the ad_media, ad_headline, ad_body and
     * ad_call_to_action ids. It registers each asset view on adView and fills it from the ad.
     * setNativeAd comes last, after every asset view is registered and filled.
     */
    public void showNativeBanner(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
        } else {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView notification = adView.findViewById(R.id.ad_notification_view);
        TextView bodyview = adView.findViewById(R.id.ad_body);
        Button button = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headline);
        adView.setBodyView(bodyview);
        adView.setCallToActionView(button);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

}
