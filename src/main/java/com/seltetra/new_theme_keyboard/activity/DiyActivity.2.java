package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.adapter.DiySoundThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.service.Utils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {

    public LinearLayout diySettingLayout,popupLayout;

    public SharedPreferences prefs;
    public SharedPreferences.Editor edit1;

    public SoundPool spool;
    public int soundID;
    public RelativeLayout previewLayout;

    public String themeType;

    public TextView
            keyLabelB1, keyLabelH1, eKeyLabel, keyLabelC1, keyLabelE1,
            keyLabelJ1, keyLabelF1, iKeyLabel, keyLabelSmallZ1, keyLabelA1, aKeyLabel,
            keyLabelD1, dKeyLabel, fKeyLabel, gKeyLabel, hKeyLabel, jKeyLabel, kKeyLabel,
            keyLabelSmallV1, keyLabelK1, keyLabelI1, cKeyLabel,
            keyLabelG1, bKeyLabel, keyLabelSmallX1, keyLabelSmallW1, keyLabelSmallY1, commaKeyLabel, dotKeyLabel;
    public TextView popupText;
    public StaticThemeModel selectedTheme;
    public String themeName;
    public boolean isApplied;

    // For AdapterClasses
    public DiySoundThemeAdpter soundAdapter;
    public StickerSubDataAdapter stickerAdapter;

    public View popupView;
    public PopupWindow mypopupWindow;
    public Drawable popupDrawable;

    public static boolean isSoundLoaded;

    // Text Fonts
    public
    Typeface fontstyle;

    public
    ProgressDialog progressDialog;


    public int currentIndex;
    public
    boolean checkThemeEdit;
    public ImageView colorIconOne, colorIconTwo, colorIconFour, previewImage;


    public void ShowDiySetting() {
        // The setting panel opens only while the preview is visible; otherwise the call does
        // nothing.
        if (previewLayout.getVisibility()==View.VISIBLE)
        {
            diySettingLayout.setVisibility(View.VISIBLE);
            return;
        }
        else
        {
            return;
        }

    }

    /**
     * Only part of the labels receives the font: keyLabelSmallY1, commaKeyLabel and dotKeyLabel
     * are left unchanged, unlike in applyTextColor.
     */
    public void TextTypeFace(Typeface fontstyle) {

        keyLabelB1.setTypeface(fontstyle);
        keyLabelH1.setTypeface(fontstyle);
        eKeyLabel.setTypeface(fontstyle);
        keyLabelC1.setTypeface(fontstyle);
        keyLabelE1.setTypeface(fontstyle);
        keyLabelJ1.setTypeface(fontstyle);
        keyLabelF1.setTypeface(fontstyle);
        iKeyLabel.setTypeface(fontstyle);
        keyLabelSmallZ1.setTypeface(fontstyle);
        keyLabelA1.setTypeface(fontstyle);
        aKeyLabel.setTypeface(fontstyle);
        keyLabelD1.setTypeface(fontstyle);
        dKeyLabel.setTypeface(fontstyle);
        fKeyLabel.setTypeface(fontstyle);

        gKeyLabel.setTypeface(fontstyle);
        hKeyLabel.setTypeface(fontstyle);
        jKeyLabel.setTypeface(fontstyle);
        kKeyLabel.setTypeface(fontstyle);
        keyLabelSmallV1.setTypeface(fontstyle);
        keyLabelK1.setTypeface(fontstyle);
        keyLabelI1.setTypeface(fontstyle);
        cKeyLabel.setTypeface(fontstyle);
        keyLabelG1.setTypeface(fontstyle);
        bKeyLabel.setTypeface(fontstyle);

        keyLabelSmallX1.setTypeface(fontstyle);
        keyLabelSmallW1.setTypeface(fontstyle);

    }

    public final void playSound() {
        // Plays only once a sound is loaded and has a nonzero ID; otherwise taps are silent.
        if (spool != null && soundID != 0 && isSoundLoaded) {
            float f = Utils.VolumeProgress;
            float f1;

            // A nonzero VolumeProgress is scaled from a 0..15 range to the 0..1 range SoundPool
            // expects, e.g. 6 becomes 0.4; at exactly 0 the stored effect volume is used instead.
            if (f != 0.0f) {

                f1 = f / 15;

            }else {
                f1 = Utils.mFxVolume;
            }

            Log.e("akki", "pro== " + f1);

            spool.play(soundID, f1, f1, 1, 0, 1.0f);

        }

    }

    public void UpdateSound() {
        if (soundAdapter != null) {
            Utils.progress = DiySoundThemeAdpter.GetProgress();
            float f = Utils.progress;

            // Adapter progress is a 0..100 percentage, so dividing by 100 gives a 0..1 volume,
            // e.g. 75 becomes 0.75. This is the same value playSound falls back to.
            Utils.mFxVolume = f / 100;

            soundAdapter.SetPrefData(f / 100);

        }

    }

    //Update key labels and icons
    public final void applyTextColor(int color) {
        keyLabelB1.setTextColor(color);
        keyLabelH1.setTextColor(color);
        eKeyLabel.setTextColor(color);
        keyLabelC1.setTextColor(color);
        keyLabelE1.setTextColor(color);
        keyLabelJ1.setTextColor(color);
        keyLabelF1.setTextColor(color);
        iKeyLabel.setTextColor(color);
        keyLabelSmallZ1.setTextColor(color);
        keyLabelA1.setTextColor(color);
        aKeyLabel.setTextColor(color);
        keyLabelD1.setTextColor(color);
        dKeyLabel.setTextColor(color);
        fKeyLabel.setTextColor(color);
        gKeyLabel.setTextColor(color);
        hKeyLabel.setTextColor(color);
        jKeyLabel.setTextColor(color);
        kKeyLabel.setTextColor(color);
        keyLabelSmallV1.setTextColor(color);
        keyLabelK1.setTextColor(color);
        keyLabelI1.setTextColor(color);
        cKeyLabel.setTextColor(color);
        keyLabelG1.setTextColor(color);
        bKeyLabel.setTextColor(color);
        keyLabelSmallX1.setTextColor(color);
        keyLabelSmallW1.setTextColor(color);
        keyLabelSmallY1.setTextColor(color);
        commaKeyLabel.setTextColor(color);
        dotKeyLabel.setTextColor(color);
        colorIconOne.setColorFilter(color);
        previewImage.setColorFilter(color);
        colorIconFour.setColorFilter(color);
        colorIconTwo.setColorFilter(color);
    }


    public void addDataTOTextCOlor(String str) {
        try {
            if (str != null) {
                try {
                    if (str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        Log.e("akki", "mainResultTabsTxt==" + jSONObject);
                        applyTextColor(jSONObject.getInt("text_color"));

                    }
                } catch (Exception e) {
                    Log.e("akki", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each entry in "Themes" is applied in order, so only the last entry's color remains visible.
     * Colors here are strings for Color.parseColor, while addDataTOTextCOlor expects an int. An
     * invalid color, or a missing key, silently stops the loop.
     */
    public void addDataTOSdcardTextColor(String str) {

        if (str != null && str.length() != 0) {
            try {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("Themes");
                for (int i = 0; i < jSONArray.length(); i++) {
                    applyTextColor(Color.parseColor(jSONArray.getJSONObject(i).getString("text_color")));

                }
            } catch (Exception e) {
            }
        }
    }

    public void addDataTOSdcardHintColor(String str) {

        if (str != null && str.length() != 0) {
            try {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("Themes");
                Log.e("akki", "mainResultTabs==" + jSONArray);
                for (int i = 0; i < jSONArray.length(); i++) {
                    // The hint color is applied to all key labels and icons through
                    // applyTextColor, not to popupText.
                    applyTextColor(Color.parseColor(jSONArray.getJSONObject(i).getString("hint_color")));
                }
            } catch (Exception e) {
            }
        }
    }


    public void addDataTOHintCOlor(String str) {
        try {
            if (str != null) {
                try {
                    if (str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        Log.e("akki", "mainResultTabs==" + jSONObject);
                        // Requires popupText to exist, i.e. showPopup has inflated the popup at
                        // least once; before then the resulting exception is only logged.
                        popupText.setTextColor(jSONObject.getInt("hint_color"));
                    }
                } catch (Exception e) {
                    Log.e("akki", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    public void addDataTOFontPath(String str) {
        try {
            if (str != null) {
                try {
                    if (str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        Log.e("akki", "mainResultTabsFont==" + jSONObject);

                        // An unreadable or missing font file throws, and the catch below resets
                        // every label to Typeface.DEFAULT rather than leaving the old font.
                        fontstyle = Typeface.createFromFile(new File(jSONObject.getString("font_path")));
                        Log.e("akki", "fontStyle=-=" + fontstyle);
                        TextTypeFace(fontstyle);
                    }
                }

                catch (JSONException e){
                    TextTypeFace(Typeface.DEFAULT);
                }
                catch (Exception e) {
                    TextTypeFace(Typeface.DEFAULT);
                    Log.e("akki", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    public String createJsonFile(String str) {
        try {

            Log.e("akki", "Creating jsonnnnnnnnnnnnnnnnnnn " );
            File file = new File(prefs.getString("iv_img_bg", ""));
            // The extension is stripped by replacing "." plus the last dotted segment; if the name
            // has no dot, split returns the whole name and replacing "." + name leaves it
            // unchanged. An empty iv_img_bg preference yields an empty name.
            String[] split3 = file.getName().split("\\.");
            String replace = file.getName().replace("." + split3[split3.length - 1], "");
            JSONObject jSONObject = new JSONObject();

            jSONObject.put("id", "1");


            jSONObject.put("name", replace);
            // The package name is suffixed with str, and the same value is stored as folderName,
            // so the theme JSON and the preferences name the same folder.
            jSONObject.put("pkg_name", getPackageName() + "." + str);
            edit1.putString("folderName",getPackageName() + "." + str);
            edit1.putBoolean("onlineThemeSelected",true);
            edit1.putBoolean("diy_bg",true);
            // commit() writes synchronously, so the flags are persisted before the JSON is built
            // and returned. A JSONException after this point still leaves these preferences
            // changed while null is returned.
            edit1.commit();

            jSONObject.put("text_color", Utils.themeSaveModel.textColor);


            jSONObject.put("hint_color", Utils.themeSaveModel.hintColor);
            jSONObject.put("font_path", Utils.themeSaveModel.fontPath);
            jSONObject.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            jSONObject.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            jSONObject.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jSONObject.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jSONObject.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jSONObject.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jSONObject.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jSONObject.put("effect_on", Utils.themeSaveModel.effect_on);
            jSONObject.put("effect_path", Utils.themeSaveModel.effect_path);
            jSONObject.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jSONObject.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jSONObject.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jSONObject.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jSONObject.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jSONObject.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jSONObject.put("textsize", Utils.themeSaveModel.textsize);
            jSONObject.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jSONObject.put("keyboardHeight", Utils.themeSaveModel.keyboardHeight);
            return jSONObject.toString();
        } catch (JSONException e) {

            Log.e("akki", "Error in createJsonFile== " + e.getMessage());
            Log.e("akki", "fson error = " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the theme JSON for an existing theme using selectedTheme's name and package, so
     * selectedTheme must be non-null. It also persists image_preview_color and live_preview_color
     * to preferences as a side effect. Returns null if a JSONException occurs.
     */
    public String editJsonFile() {
        try {
            JSONObject jSONObject = new JSONObject();

              Log.e("akki","hint_color=="+selectedTheme.packName);
              jSONObject.put("id","1");
              jSONObject.put("name", selectedTheme.name);
            jSONObject.put("pkg_name", selectedTheme.packName);
            jSONObject.put("text_color", Utils.themeSaveModel.textColor);
            jSONObject.put("hint_color", Utils.themeSaveModel.hintColor);
            jSONObject.put("font_path", Utils.themeSaveModel.fontPath);
            jSONObject.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            edit1.putBoolean("image_preview_color",Utils.themeSaveModel.isPreviewColorChange);
            edit1.commit();
            jSONObject.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            edit1.putInt("live_preview_color",Utils.themeSaveModel.live_preview_color);
            edit1.commit();
            jSONObject.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jSONObject.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jSONObject.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jSONObject.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jSONObject.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jSONObject.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jSONObject.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jSONObject.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jSONObject.put("effect_on", Utils.themeSaveModel.effect_on);
            jSONObject.put("effect_path", Utils.themeSaveModel.effect_path);
            jSONObject.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jSONObject.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jSONObject.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jSONObject.put("textsize", Utils.themeSaveModel.textsize);
            jSONObject.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jSONObject.put("keyboardHeight", Utils.themeSaveModel.keyboardHeight);

            return jSONObject.toString();
        } catch (JSONException e) {
            Log.e("akki", "Error in editjsonFile== " + e.getMessage());
            return null;
        }
    }


    public final void launchKeyboardTest() {
        Intent intent = new Intent(DiyActivity.this, DiyKeyboardOpenTestActivity.class);
        // Edit mode with a "diy" theme is the only case that passes the saved theme's itemPath.
        // Edit mode with any other theme type starts the test activity with no extras at all.
        if (!checkThemeEdit || !themeType.equals("diy")) {
            if (!checkThemeEdit) {


                Log.e("akki", "gif_select-1-- " + prefs.getBoolean("gif_select", false));
                // bg_select is checked before gif_select, so when both flags are true the plain
                // background wins and gif_select is sent as false.
                if (prefs.getBoolean("bg_select",false))
                {
                    intent.putExtra("gif_select", false);

                }
                else if(prefs.getBoolean("gif_select",false))
                {

                    intent.putExtra("itemPath",prefs.getString("diy_bg_path",""));
                    intent.putExtra("gif_select",true);
                }
                else {
                    intent.putExtra("gif_select", false);
                }
                   intent.putExtra("checkThemeEdit", false);
            }
        } else {
            intent.putExtra("itemPath", selectedTheme.itemPath);
            intent.putExtra("checkThemeEdit", true);
        }
        // setResult(-1) equals RESULT_OK, and finish() closes this screen, so returning from the
        // test activity does not come back here.
        startActivity(intent);
        setResult(-1);
        finish();
    }

    public String checkdensity(Activity activity) {
        try {
            String str = "xhdpi";
            int i2 = activity.getResources().getDisplayMetrics().densityDpi;
            // Densities up to xhdpi (320) map to "xhdpi", 640 and above to "xxxhdpi", and
            // everything between to "xxhdpi"; for example 480 dpi gives "xxhdpi". Lower densities
            // such as mdpi also report "xhdpi".
            if (i2 <= DisplayMetrics.DENSITY_XHIGH) {
                return str;
            }
            if (i2 >= DisplayMetrics.DENSITY_XXXHIGH) {
                str = "xxxhdpi";
            } else {
                str = "xxhdpi";
            }
            return str;
        } catch (Exception unused) {
            return "xhdpi";
        }
    }

    /**
     * Copies inputStream to outputStream in 8 KB chunks, closes both, then unzips str into str2.
     * The file at str is deleted on every path, including when unzip throws; only a Throwable that
     * is not an Exception is rethrown, after deleting the file.
     */
    public void copyAssetFiles(InputStream inputStream, OutputStream outputStream, String str, String str2) {
        File file;
        try {
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            unzip(str, str2);
            file = new File(str);
        } catch (IOException ex) {

            file = new File(str);
        } catch (NullPointerException ex) {

            file = new File(str);
        } catch (Exception e) {
            file = new File(str);
        } catch (Throwable th) {
            File file2 = new File(str);
            file2.delete();
            throw th;
        }
        // Reached after success or any caught Exception, so the archive at str never outlives this
        // call.
        file.delete();
    }

    public Bitmap createBitmap(String str, int i, int i2) {
        File file = new File(str);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image bounds into options, so inSampleSize can be chosen
        // before any pixels are decoded; if the file is missing, the bounds stay unset and
        // decoding is still attempted below.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (FileNotFoundException e) {

        }
        // Height goes into the width slot and width into the height slot: calculateInSampleSize
        // receives (options, i2, i), so the caller's third argument is used where the helper
        // expects the required width.
        options.inSampleSize = calculateInSampleSize(options, i2, i);
        options.inJustDecodeBounds = false;
        try {
            Bitmap decodeStream = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            if (decodeStream != null) {
                // The decoded bitmap is copied through an identity Matrix with filtering on, so
                // the caller gets a new Bitmap of the same size; null is returned whenever
                // decoding yields nothing or the file cannot be opened.
                return Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), new Matrix(), true);
            }
        } catch (FileNotFoundException e) {

        }
        return null;
    }

    // Asks the media scanner to index the given file
    public final void scanMediaFile(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {}
            });
        } catch (Exception e) {
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    public
    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }

    public void dismissPopUp() {

        try {
            // Dismissing while the activity is finishing is skipped, and any exception is logged
            // rather than thrown.
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {

                mypopupWindow.dismiss();

            }
            return;
        } catch (Exception e) {
            Log.e("akki", "dismiss popup unused111 = " + e.getMessage());
            return;
        }
    }

    public final void showPopup(ImageView mainCharFunctionKeysIcon, TextView textView) {
        try {
            // The popup view is inflated once and reused. A fresh PopupWindow is still created on
            // each call, and the field then refers only to the latest window.
            if (popupLayout == null) {
                popupView = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_diy_popup, null);
                popupLayout = popupView.findViewById(R.id.popup);
                popupText = popupView.findViewById(R.id.popup_txt);
            }
            popupLayout.setBackground(popupDrawable);
            popupText.setText(textView.getText());

            if (popupView != null) {
                mypopupWindow = new PopupWindow(getBaseContext());
                mypopupWindow.setContentView(popupView);
                mypopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                mypopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                mypopupWindow.setBackgroundDrawable(null);
                mypopupWindow.setFocusable(true);
            }
            if (mypopupWindow != null) {

                // The -230 pixel y offset lifts the key preview above the tapped key. The offset
                // is in raw pixels, so its visual height depends on screen density.
                mypopupWindow.showAsDropDown(mainCharFunctionKeysIcon, 0, -230, Gravity.TOP);

                // The animation style is set after showAsDropDown, so it applies only to later
                // show or dismiss transitions of this window.
                if (Utils.popupAnim) {
                    mypopupWindow.setAnimationStyle(R.style.PreviewPopupAnimation);
                } else {
                    mypopupWindow.setAnimationStyle(R.style.KeyPreviewAnimation);
                }

                Handler handler = new Handler(Looper.getMainLooper());
                if (!isFinishing() && !(!mypopupWindow.isShowing())) {
                    if (mypopupWindow != null) {
                        // The preview closes itself after 200 ms. The runnable reads the field
                        // when it runs, so a newer popup created within that time is the one
                        // dismissed.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {

                                    mypopupWindow.dismiss();
                                } catch (NullPointerException ex) {

                                }
                            }
                        }, 200);
                    }
                }

            }
        } catch (Exception ex) {

        }
    }

}
