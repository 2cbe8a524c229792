package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.ui.DiyInterstitialCallback;
import app.ui.SaveBitmapRunnable;
import app.ui.BackgroundTarget;
import app.ui.LoadBackgroundRunnable;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.Fragment.BackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.FontThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.GifBackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.KeyThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.SoundThemeFragment;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.staticData.allURL;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {

    public int currentIndex;

    public String[] defaultThemeFiles;
    public AssetManager assetManager;

    public DisplayMetrics metrics;

    public SharedPreferences prefs;
    public SFun sFunHelper;
    public SharedPreferences.Editor edit1;

    public boolean checkThemeEdit;

    public Handler handler = new Handler();

    public RelativeLayout previewLayout;
    public RelativeLayout containerLayout;
    public Bitmap bitmapBlur;
    /**
     * Fixed width, in pixels, of the cropped background bitmap. Shared by all instances.
     */
    public static int crop_weight = 780;

    public ImageView artButton;
    public MaterialRippleLayout applyButton;
    public ImageView closeButton;

    public String themeType;
    public ProgressBar progressBar;

    public ImageView bgImage;

    public ImageView decorIcon;

    public ImageView previewImage;
    public ImageView previewImage2;

    public StaticThemeModel selectedTheme;

    public TextView aKeyLabel, iKeyLabel, jKeyLabel;
    public TextView eKeyLabel;
    public ImageView commaKeyButton;
    public TextView commaKeyLabel;

    /**
     * Refers to this activity instance. It is used for the online check and for loading ads.
     */
    public Context activityContext = DiyActivity.this;
    public Context appContext;

    public Typeface fontstyle;
    public ImageView secondDecorIcon;

    public DiyKeyThemeAdpter keyThemeAdapter;

    /**
     * tabTitles has six entries but the adapter serves at most five pages.
     */
    public String[] tabTitles = {"BACKGROUND", "GIF BACKGROUND", "KEY", "EFFECT", "FONT STYLE", "SOUND"};
    public String[] effectTabTitles = {"EFFECT", "FONT STYLE", "SOUND"};

    // When editing an existing theme only the font and sound pages are shown.
    public class ThemePagerAdapter extends FragmentPagerAdapter {
        public ThemePagerAdapter(FragmentManager childFragmentManager) {
            // Behaviour 1 is FragmentPagerAdapter's resume-only-current-fragment mode: only the
            // visible page reaches RESUMED.
            super(childFragmentManager, 1);
        }

        public Fragment getItem(int i) {
            if (checkThemeEdit) {
                switch (i) {
                    case 0:
                        return new FontThemeFragment(appContext);
                    case 1:
                        return new SoundThemeFragment(appContext);
                    default:
                        return new FontThemeFragment(appContext);
                }
            }

            switch (i) {
                case 0:
                    return new BackgroundThemeFragment(appContext);
                case 1:
                    // The GIF page shows and dismisses the activity's progress dialog through this
                    // callback.
                    return new GifBackgroundThemeFragment(appContext, new gifDialogInterface() {
                        public void dismiss() {
                            DiyActivity.this.dismissProgressDialog();
                        }

                        public void show() {
                            DiyActivity.this.showProgressDialog();
                        }
                    });
                case 2:
                    return new KeyThemeFragment(appContext);
                case 3:
                    return new FontThemeFragment(appContext);
                case 4:
                    return new SoundThemeFragment(appContext);
                default:
                    return new BackgroundThemeFragment(appContext);
            }
        }

        public int getCount() {
            // Two pages when editing (font, sound) and five otherwise (background, GIF background,
            // key, font, sound). The title arrays are indexed with this page position.
            return checkThemeEdit ? 2 : 5;
        }

        public CharSequence getPageTitle(int i) {
            return checkThemeEdit ? effectTabTitles[i].toUpperCase() : tabTitles[i].toUpperCase();
        }
    }

    // Copies the bundled default DIY themes from the assets to storage.
    public class CopyDefaultThemesTask extends AsyncTask<Void, Void, Void> {
        public Void doInBackground(Void... voidArr) {
            assetManager = getAssets();
            try {
                defaultThemeFiles = assetManager.list("DiyDefaultTheme");
            } catch (IOException unused) {
            }
            // Every asset under DiyDefaultTheme is tried on its own. An IOException on one file is
            // logged and the loop moves on to the next.
            for (int i = 0; i < defaultThemeFiles.length; i++) {
                try {
                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdir();
                    }
                    if (!new File(Data.file_path + "/DiyDefaultThemeFile/").exists()) {
                        new File(Data.file_path + "/DiyDefaultThemeFile/").mkdir();
                    }
                    InputStream open = assetManager.open("DiyDefaultTheme/" + defaultThemeFiles[i]);
                    String replace = defaultThemeFiles[i].replace(".zip", "");
                    // A theme counts as already installed when a file or folder named after the
                    // asset without ".zip" exists. For example, "a.zip" is skipped if
                    // Data.file_path + "a" exists.
                    if (!new File(Data.file_path + replace).exists()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(Data.file_path + "/DiyDefaultThemeFile/" + defaultThemeFiles[i]);
                        copyAssetFiles(open, fileOutputStream, Data.file_path + "/DiyDefaultThemeFile/" + defaultThemeFiles[i], Data.file_path + "/DiyDefaultThemeFile/" + replace);
                    }
                } catch (IOException e) {
                    Log.e("akki", "doInBackground: " + e);
                }
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            // Runs on the UI thread after every copy attempt has finished, successful or not.
            showDefaultTheme();
        }
    }

    /**
     * Downloads the named font from the ThemeFont base URL into the font folder, then applies it
     * to the key labels. Download errors are printed and the task still finishes.
     */
    public class FontDownloadTask extends AsyncTask<Integer, String, String> {
        public String fontFileName;
        public int lastReadCount;

        public FontDownloadTask(String str) {
            fontFileName = str;
        }

        public String doInBackground(Integer... numArr) {
            try {
                URL url = new URL(allURL.ThemeFont + "/" + fontFileName);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                FileOutputStream fileOutputStream = new FileOutputStream(Data.file_path + Data.font_file_path + fontFileName);
                byte[] bArr = new byte[1024];
                long j = 0;

                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    lastReadCount = read;
                    if (read == -1) {
                        break;
                    }
                    j += (long) read;
                    // Percent done as an integer, using 64-bit math so 100 * j cannot overflow.
                    // For example, 512000 of 1024000 bytes gives 50. contentLength comes from the
                    // response header.
                    publishProgress(new String[]{"" + ((int) ((100 * j) / ((long) contentLength)))});
                    fileOutputStream.write(bArr, 0, lastReadCount);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                // If the file is missing or unreadable, createFromFile throws and the current
                // typeface is kept.
                fontstyle = Typeface.createFromFile(new File(Data.file_path + Data.font_file_path + fontFileName));
                TextTypeFace(fontstyle);
            } catch (Exception unused) {
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Resizes the picked image to crop_weight by the saved keyboard height, writes it to
     * crop_path, and then shows it as the background.
     */
    public class CropBackgroundTask extends AsyncTask<String, String, String> {
        public File cropFile;
        public Uri croppedImageUri;
        public FileOutputStream croppedPhotoStream;

        public CropBackgroundTask(Uri uri) {
            croppedImageUri = uri;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public String doInBackground(String... strArr) {
            // This path is resolved from the URI again inside the try block below.
            cropFile = new File(getPathFromUri(DiyActivity.this, croppedImageUri));

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // A stored height of 0 means none has been saved yet, so a third of the screen
                // height is used instead. For example, 2400 px gives 800. The width is always
                // crop_weight.
                if (prefs.getInt("height", 0) == 0) {
                    bitmapBlur = createBitmap(getPathFromUri(DiyActivity.this,croppedImageUri), crop_weight, metrics.heightPixels / 3);

                } else {
                    bitmapBlur = createBitmap(getPathFromUri(DiyActivity.this,croppedImageUri), crop_weight, getDiyPrefrenceInt("height", 0));
                }

                Log.e("akki", "crop_path== " + prefs.getString("crop_path", ""));

                // bg_bitmap_tmp is pointed at crop_path before the JPEG is written there at
                // quality 100.
                setDiyPrefrenceString("bg_bitmap_tmp", prefs.getString("crop_path", ""));

                croppedPhotoStream = new FileOutputStream(prefs.getString("crop_path", ""));
                bitmapBlur.compress(Bitmap.CompressFormat.JPEG, 100, croppedPhotoStream);

            } catch (Exception |OutOfMemoryError error) {
            }
            return null;
        }

        public void onPostExecute(String str) {
            progressBar.setVisibility(8);
            applyButton.setVisibility(0);

            try {
                // If the cropped file exists, Glide loads it into the background. Otherwise
                // loading is retried once after 1000 ms.
                if (cropFile.exists()) {
                    Glide.with(DiyActivity.this).load(cropFile).asBitmap().into(new BackgroundTarget(this));
                } else {
                    handler.postDelayed(new LoadBackgroundRunnable(this), 1000);
                }

            } catch (Exception | OutOfMemoryError exception) {
                // If loading throws, the keyboard backgrounds are set to null.
                setKeyboardBackgrounds(null);
            }
        }

        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
        }
    }

    // Captures the preview, stores the theme and then shows an interstitial ad if one is due.
    public class SaveThemeTask extends AsyncTask<String, String, String> {
        public Bitmap originalBitmap;
        public Bitmap previewBitmap;
        public boolean hasError;
        public String themeName;

        public String doInBackground(String... strArr) {
            // hasError is set in onPreExecute when the preview capture failed. In that case
            // nothing is saved.
            if (!hasError) {
                UpdateSound();

                // The counter defaults to 1 when no theme has been created yet. getTotalIndex
                // turns it into the number used in the theme name.
                int updateSound = getDiyPrefrenceInt("customThemeCount", 1);
                int customeIndex = getTotalIndex(updateSound);

                themeName = "Customize Theme " + customeIndex;
                Log.e("akki", "1 themeName " + themeName);
                // Only a new theme advances the counter and records its name. An edited theme is
                // saved under the name computed above.
                if (!checkThemeEdit) {

                    edit1.putInt("customThemeCount", customeIndex + 1);
                    edit1.commit();
                    setDiyPrefrenceString("Customize_Theme", Data.DiyDefaultTheme + themeName);

                }

                saveChanges(themeName);

                // Bitmap saving is handed to the UI thread because it works with the captured
                // views.
                runOnUiThread(new SaveBitmapRunnable(this));

            }
            return null;
        }

        @SuppressLint("WrongThread")
        public void onPostExecute(String str) {
            if (!hasError) {
                if (Glob.isOnline(activityContext)) {
                    if (Glob.IntrestitialShowCheck) {
                        // Times are whole seconds. For example, now 1000 and last shown 940 give
                        // an interval of 60, which is compared with Glob.Time_interval.
                        int currenttime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        int prevoustime = sFunHelper.getTimeVar("mytime");
                        int intervaltime = currenttime - prevoustime;

                        if (intervaltime >= Glob.Time_interval) {
                            if (Glob.mInterstitialAdAll != null) {
                                // The ad is shown only while the activity is at least STARTED. The
                                // callback labelled "saved" is attached whether or not it was
                                // shown.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    Glob.AdsOpenIntrestial = true;

                                    Glob.mInterstitialAdAll.show(DiyActivity.this);
                                }

                                Glob.mInterstitialAdAll.setFullScreenContentCallback(new DiyInterstitialCallback(DiyActivity.this, "saved"));
                            } else {

                                // No ad is loaded yet, so one is requested for next time and the
                                // keyboard test opens straight away.
                                Glob.loadIntrestitial(activityContext);
                                Glob.AdsOpenIntrestial = false;

                                launchKeyboardTest();

                            }
                        } else {
                            launchKeyboardTest();
                        }
                    } else {
                        launchKeyboardTest();
                    }
                } else {
                    // When offline, only this message is shown and the keyboard test is not
                    // opened.
                    Toast.makeText(DiyActivity.this, "Please connect to the internet.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(DiyActivity.this, "Error in save keyboard try again !", Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(str);
        }

        public void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);

            hideDiyhintText();
            // Edited themes that are not of type "diy" are captured as they are shown. A GIF-based
            // "diy" theme first stores its GIF path and clears the static background.
            if (checkThemeEdit) {
                if (!themeType.equals("diy")) {
                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                } else if (selectedTheme != null && selectedTheme.itemPath != null && selectedTheme.itemPath.endsWith(".gif")) {
                    edit1.putString("keyboard_gif_bigPreview", selectedTheme.itemPath);
                    edit1.commit();
                    // The background colour and image are cleared so the captured preview does not
                    // include them.
                    DiyActivity.this.previewLayout.setBackgroundColor(0);
                    DiyActivity.this.previewImage2.setImageResource(0);
                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                } else {

                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                }

            } else if (getDiyPrefrenceBoolean("gif_select", false)) {
                DiyActivity.this.previewLayout.setBackgroundColor(0);
                // A new GIF theme stores the GIF preview path as its background path before the
                // capture.
                edit1.putString("diy_bg_path", prefs.getString("keyboard_gif_bigPreview", ""));
                edit1.commit();
                DiyActivity.this.previewImage2.setImageResource(0);
                originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

            } else {
                originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

            }

            // The preview is hidden only after both bitmaps have been taken.
            hidePreview();
            // Either capture being null marks the save as failed, and doInBackground then does
            // nothing.
            if (previewBitmap == null || originalBitmap == null) {
                hasError = true;
            }
        }

    }

    /**
     * Lets the GIF background page drive the activity's progress dialog.
     */
    public interface gifDialogInterface {
        void dismiss();

        void show();
    }

    public interface effectCallback {

        void changeTouchEffect();
    }

}
