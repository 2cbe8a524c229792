package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public DiyKeyThemeAdpter keyThemeAdapter;
    public ImageView generalKeyImage14;
    public ImageView deleteImageAlt;
    public ImageView enterKeyImage;
    public ImageView iconView3;
    public ImageView dotKeyImage;
    public ImageView generalKeyImage3;
    public TextView popupText;
    public ImageView generalKeyImage7;
    public ImageView shareKeyImage;
    public ImageView emojiButton;
    public ImageView generalKeyImage16;
    public ImageView backKeyImage;
    public ImageView commaKeyImage;
    public ImageView generalKeyImage1;
    public ImageView generalKeyImage4;
    public ImageView generalKeyImage2;
    public String assetFileName;
    public String fontPath2;
    public ImageView clipboardIconPreview;
    public ImageView generalKeyImage8;
    public ImageView generalKeyImage6;
    public String themeType;
    public ImageView capsKeyImage;
    public ImageView generalKeyImage9;
    public ImageView gifButton;
    public ImageView generalKeyImage10;
    public ImageView deleteImageLow;
    public ImageView soundKeyImage;
    public ImageView clipboardKeyImage;
    public ImageView spaceKeyImage;
    public StickerSubDataAdapter stickerAdapter;
    public Bitmap artBitmap;
    public StaticThemeModel assetTheme;
    public DiyActivity act;
    public Bitmap emojiBitmap;
    public ImageView generalKeyImage5;
    public Bitmap bitmapBlur;
    public Bitmap gifBitmap;
    public Bitmap keyboardIconBitmap;
    public Bitmap del_presed_bitmap;
    public Bitmap del_unpresed_bitmap;
    public Bitmap dot_presed_bitmap;
    public Bitmap dot_unpresed_bitmap;
    public ImageView previewImage2;
    public Bitmap menuBitmap;
    public int currentIndex;
    public SharedPreferences.Editor edit1;
    public Bitmap settingBitmap;
    public Typeface fontstyle;
    public ImageView aKeyButton;
    public ImageView themeKeyImage;
    public Bitmap themeBitmap;
    public ImageView artButton;
    public Bitmap userBitmap;
    public ImageView bKeyButton;
    public Bitmap voiceBitmap;
    public ImageView voiceKeyImage;
    public Bitmap key_presed_bitmap;
    public Bitmap key_unpresed_bitmap;
    public ImageView settingKeyImage;
    public Bitmap volumeBitmap;
    public TextView commaKeyLabel;
    public ImageView generalKeyImage13;
    public Bitmap zoomBitmap;
    public DisplayMetrics metrics;
    public boolean checkThemeEdit;
    public ImageView closeButton;
    public Drawable popupDrawable;
    public ImageView keyboardBackgroundView;
    public ImageView commaKeyButton;
    public ImageView generalKeyImage11;
    public ImageView cursorKeyImage;
    public TextView iKeyLabel;
    public Bitmap spacekey_presed_bitmap;
    public Bitmap spacekey_unpresed_bitmap;
    public StaticThemeModel selectedTheme;
    public String currentName;
    public TextView jKeyLabel;
    public ImageView bgImage;
    public ImageView previewImage;
    public ImageView generalKeyImage12;
    public ImageView generalKeyImage15;
    public ImageView menuKeyImage;

    /**
     * Sets the key height, picks the hint, text and font colours, loads the keyboard background
     * and fills every key and top-bar icon for the current theme. Each stage branches on themeType
     * ("static", "online", "sdcard", "diy" or any other value), and checkThemeEdit false means a
     * fresh default preview instead of an existing theme.
     */
    public void setKeyboard() {

        // Only a DIY theme being edited keeps its own saved height. Every other case uses a third
        // of the screen height, so a 2400 px tall display gives 800 px.
        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("diy")) {
                setKey_height(selectedTheme.keyboardHeight);
            } else {
                setKey_height(metrics.heightPixels / 3);
            }

        }
        else {
            setKey_height(metrics.heightPixels / 3);
        }
        // commit() writes synchronously, so the height stored by setKey_height is on disk before
        // anything later reads the preferences.
        edit1.commit();

        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("static")) {
                // -1 is 0xFFFFFFFF, opaque white.
                popupText.setTextColor(-1);
            } else if (themeType != null && themeType.equals("online")) {
                try {
                    // An online theme is a separate installed package, so its colours and images
                    // are read from that package's resources by name. If the package is not
                    // installed, the exception is swallowed and the popup text keeps its current
                    // colour.
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                    // getIdentifier returns 0 when the theme package has no string of that name.
                    int identifier = resources.getIdentifier("hint_color", "string",
                            assetTheme.getPackName());
                    popupText.setTextColor(Color
                            .parseColor(resources.getString(identifier)));

                } catch (PackageManager.NameNotFoundException e) {

                }
            } else if (themeType != null && themeType.equals("sdcard")) {
                // sdcard themes and asset themes both read their JSON description through
                // loadJSONFromAsset(assetFileName) but parse it with different helpers.
                addDataTOSdcardHintColor(loadJSONFromAsset(assetFileName));
                Log.e("DiyLog","loadJSONFromAsset 22222 ");
            } else {
                Log.e("DiyLog","loadJSONFromAsset 111111 ");
                addDataTOHintCOlor(loadJSONFromAsset(assetFileName));

            }
        }else {
            // A fresh default preview always uses white hint text.
            popupText.setTextColor(-1);
        }

        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("static")) {
                // Static themes and fresh previews share white key text, the same as the hint
                // colour above.
                applyTextColor(-1);
            } else if (themeType != null && themeType.equals("online")) {
                try {
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                    // The online key text colour comes from the theme package's "theme_color"
                    // string, in any format Color.parseColor accepts, such as "#RRGGBB".
                    int identifier = resources.getIdentifier("theme_color", "string",
                            assetTheme.getPackName());
                    int color = Color
                            .parseColor(resources.getString(identifier));
                    applyTextColor(color);


                } catch (PackageManager.NameNotFoundException e) {

                }
            } else if (themeType != null && themeType.equals("sdcard")) {
                addDataTOSdcardTextColor(loadJSONFromAsset(assetFileName));
            } else {
                addDataTOTextCOlor(loadJSONFromAsset(assetFileName));
            }
        }else {
            applyTextColor(-1);
        }

        if (checkThemeEdit) {
            if (themeType.equals("static")) {
                setDiyHintColor(-1);
            } else if (themeType.equals("online")) {
                try {
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                    // The font file name is read from the theme package's "font_path" string and
                    // resolved against the shared font folder below.
                    int identifier = resources.getIdentifier("font_path", "string",
                            assetTheme.getPackName());

                    String fontPath = resources.getString(identifier);
                    File folder = new File(
                            Data.file_path
                                    + Data.font_file_path);
                    // mkdir creates only the last path element, so Data.file_path must already
                    // exist for the font folder to be created.
                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                    File file = new File(
                            Data.file_path
                                    + Data.font_file_path
                                    + fontPath);
                    // A font that is not on disk yet is fetched by FontDownloadTask. Otherwise the
                    // cached file is applied at once.
                    if (!file.exists()) {
                        new FontDownloadTask(fontPath).execute();
                    } else {
                        fontstyle = Typeface
                                .createFromFile(file);
                        TextTypeFace(fontstyle);
                    }

                    int identifier2 = resources.getIdentifier(
                            "hint_color", "string",
                            assetTheme.getPackName());
                    setDiyHintColor(Color.parseColor(resources
                            .getString(identifier2)));
                } catch (Exception e) {
                }
            } else if (themeType.equals("sdcard")) {
                // sdcard themes carry the hint colour in the model itself, and the popup text gets
                // the same colour.
                setDiyHintColor(assetTheme.hintColor);
                popupText.setTextColor(assetTheme.hintColor);
                try {
                    // A font file that cannot be loaded falls back to Typeface.DEFAULT, so the
                    // keys always get a typeface.
                    fontstyle = Typeface.createFromFile(new File(fontPath2));
                    Log.e("DiyLog","fontStyle=-="+fontstyle);
                    TextTypeFace(fontstyle);
                } catch (Exception e) {
                    fontstyle = Typeface.DEFAULT;
                    Log.e("DiyLog","fontStyle=-="+fontstyle);
                    TextTypeFace(fontstyle);
                }
            } else {
                addDataTOFontPath(loadJSONFromAsset(assetFileName));
            }
        }

        // A fresh preview loads the default theme only after storage write permission is granted.
        // If the user refuses, nothing is loaded.
        if (!checkThemeEdit) {
            PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    loadDefaultTheme();
                }

                @Override
                public void noPermission(boolean isMandatory) {
                }
            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }

        if (checkThemeEdit) {
            // Remembers which online theme package was last picked in the DIY preferences before
            // the background is chosen.
            Utils.onlineSelectedThemePackageName = getDiyPrefrenceString("onlineTheme");
            Log.e("DiyLog", "fromTheme-= " + themeType);
            if (themeType.equals("static")) {
                // Static themes always use the bundled keyboard_bg11.jpg. Skipping the memory
                // cache avoids showing a stale bitmap left over from an earlier theme.
                Glide.with(act).load("file:///android_asset/background/keyboard_bg11.jpg").asBitmap().skipMemoryCache(true).into(keyboardBackgroundView);
            } else if (themeType.equals("online")) {
                Bitmap bitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // These metrics come from the view's resources, but they describe the same display
                // as the activity.
                DisplayMetrics displayMetrics = generalKeyImage13.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Resources resources = null;
                try {
                    PackageManager packageManager = getPackageManager();
                    // If the theme package is missing, resources stays null.
                    resources = packageManager.getResourcesForApplication(assetTheme.packName + "");
                } catch (PackageManager.NameNotFoundException e3) {
                }
                // A raw "keyboard_image" resource marks an animated background. When only a
                // drawable of that name exists, a still image is used instead.
                int identifier = resources.getIdentifier("keyboard_image", "raw", "" + assetTheme.packName);

                // The sample size scales the decode towards the screen width and the
                // keyboard_height dimension. A sample size of 2 decodes at half width and half
                // height.
                options.inSampleSize = Utils.calculateInSampleSize(options, widthPixels, (int) generalKeyImage13.getResources().getDimension(R.dimen.keyboard_height));
                options.inJustDecodeBounds = false;
                if (identifier != 0) {
                    // The GIF is copied next to the theme data as "<name>Keyboard_image.gif". No
                    // separator is added between baseDir and the file name.
                    String baseDir = Data.file_path + "/" + assetTheme.name;
                    String path = baseDir+"Keyboard_image.gif";
                    File outputFile = new File(path);
                    try {
                        InputStream buffer_gif = resources.openRawResource(resources.getIdentifier("keyboard_image", "raw", "" + assetTheme.packName));
                        FileOutputStream outputStream = new FileOutputStream(outputFile.getAbsolutePath());
                        // Copies in 1 KB chunks. read() returns -1 at end of stream, which ends
                        // the loop.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int count = buffer_gif.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, count);
                        }
                        buffer_gif.close();
                        outputStream.close();

                    } catch (Exception e) {
                    }
                    // Shows the still drawable first so something is visible while the GIF loads.
                    // The width is the screen height and the height is the landscape keyboard
                    // height.
                    keyboardBackgroundView.setImageBitmap(Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(resources, resources.getIdentifier("keyboard_image", "drawable", assetTheme.packName + ""), options),
                            heightPixels, (int) generalKeyImage13.getResources().getDimension(R.dimen.land_keyboard_height), false));

                    try {
                        int dC = Utils.defaultBgColor;
                        keyboardBackgroundView.setBackgroundColor(dC);
                    } catch (Exception e4) {
                        Log.e("DiyLog", "ffffffffffffffff dddddddddddddddddddddddddddd" + e4.getMessage());
                        keyboardBackgroundView.setBackgroundColor(Utils.defaultBgColor);
                    }
                    // The GIF is loaded 100 ms later on the main thread, from the copied file, and
                    // replaces the still image only on success.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageView imageView = keyboardBackgroundView;
                            GlideTaskParams<ImageView, Drawable> imagePathDrawable = new GlideTaskParams<>(imageView, Uri.fromFile(new File(path)) + "");
                            imagePathDrawable.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                                @Override
                                public void failure(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                                }

                                @Override
                                public void success(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                                    imageView.setImageDrawable(drawable);
                                }
                            });
                            GifLoader.loadGif(DiyActivity.this, imagePathDrawable);
                        }
                    }, 100);
                } else if (resources.getIdentifier("keyboard_image", "drawable", "" + assetTheme.packName) != 0) {
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resources.getIdentifier("keyboard_image", "drawable", assetTheme.packName + ""), options), heightPixels, (int) generalKeyImage13.getResources().getDimension(R.dimen.land_keyboard_height), false);
                    keyboardBackgroundView.setImageBitmap(bitmap);
                    bitmapBlur = bitmap;
                }
            } else if (themeType.equals("sdcard")) {

                // An sdcard theme without an itemPath keeps whatever background the view already
                // had.
                if (assetTheme.itemPath != null) {
                    // Caching is turned off because the file at this path can be replaced with new
                    // content under the same name.
                    Glide.with(this).load(Uri.fromFile(new File(assetTheme.itemPath))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(keyboardBackgroundView);
                }

            } else if (selectedTheme.isPreviewColorChange) {
                keyboardBackgroundView.setImageResource(0);
                keyboardBackgroundView.setBackgroundColor(selectedTheme.live_preview_color);
            } else {
                try {
                    // Non-GIF files go through Glide as a bitmap. A GIF, or a null itemPath, goes
                    // to the delayed GifLoader path.
                    if (selectedTheme.itemPath != null && !selectedTheme.itemPath.endsWith(".gif")) {
                        Glide.with(this).load(Uri.fromFile(new File(selectedTheme.itemPath))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(keyboardBackgroundView);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageView imageView = keyboardBackgroundView;
                                    GlideTaskParams<ImageView, Drawable> imagePathDrawable = new GlideTaskParams<>(imageView, Uri.fromFile(new File(selectedTheme.itemPath)) + "");
                                    imagePathDrawable.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                                        @Override
                                        public void failure(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                                        }

                                        @Override
                                        public void success(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                                            imageView.setImageDrawable(drawable);
                                        }
                                    });
                                    GifLoader.loadGif(DiyActivity.this, imagePathDrawable);
                                } catch (Exception e) {

                                }
                            }
                        }, 100);
                    }
                } catch (Exception e) {
                    Glide.with(this).load(Uri.fromFile(new File(selectedTheme.getBgPath()))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(keyboardBackgroundView);
                }
            }
        }


        // A fresh preview stops here, because loadDefaultTheme fills the keys once permission is
        // granted.
        if (!checkThemeEdit) {
            return;
        }

        if (themeType.equals("static")) {
            // Static themes take entry 0 of every SimpleIME resource table. All letter keys share
            // one pressed-key image.
            popupDrawable = getResources().getDrawable(SimpleIME.popUpDrawables[0]);
            generalKeyImage1.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage2.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage3.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage4.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage5.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage6.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage7.setImageResource(SimpleIME.generalKeys_presed[0]);
            clipboardKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            enterKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            iconView3.setImageResource(SimpleIME.generalKeys_presed[0]);
            aKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage8.setImageResource(SimpleIME.generalKeys_presed[0]);
            bgImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            commaKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage9.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage10.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage11.setImageResource(SimpleIME.generalKeys_presed[0]);
            cursorKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage12.setImageResource(SimpleIME.generalKeys_presed[0]);
            capsKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            clipboardIconPreview.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage13.setImageResource(SimpleIME.generalKeys_presed[0]);
            bKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage14.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage15.setImageResource(SimpleIME.generalKeys_presed[0]);
            generalKeyImage16.setImageResource(SimpleIME.generalKeys_presed[0]);

            menuKeyImage.setImageResource(SimpleIME.menuKeys[0]);
            settingKeyImage.setImageResource(SimpleIME.setting[0]);
            voiceKeyImage.setImageResource(SimpleIME.voiceKeys[0]);
            themeKeyImage.setImageResource(SimpleIME.theme_key[0]);
            shareKeyImage.setImageResource(SimpleIME.shareKeys[0]);
            gifButton.setImageResource(SimpleIME.gifKeys[0]);
            emojiButton.setImageResource(SimpleIME.emojiKeys[0]);
            artButton.setImageResource(SimpleIME.artKeys[0]);
            soundKeyImage.setImageResource(SimpleIME.soundKeys[0]);
            closeButton.setImageResource(SimpleIME.closeKeys[0]);
            dotKeyImage.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            commaKeyButton.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            previewImage.setImageResource(SimpleIME.delkey_unpresed[0]);
            backKeyImage.setImageResource(SimpleIME.delkey_unpresed[0]);
            deleteImageAlt.setImageResource(SimpleIME.delkey_unpresed[0]);
            deleteImageLow.setImageResource(SimpleIME.delkey_unpresed[0]);
            spaceKeyImage.setImageResource(SimpleIME.spacekey_unpresed[0]);
        } else if (themeType.equals("online")) {
            // An empty package name means no online package is set, so the bundled "28" and "11"
            // resources are used instead.
            if (assetTheme.getPackName().length() > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                Resources resources = null;
                try {
                    resources = act.getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                } catch (PackageManager.NameNotFoundException e) {
                }
                popupDrawable = getResources().getDrawable(SimpleIME.popUpDrawables[0]);
                key_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.key_unpresed28);
                key_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.key_presed28);
                menuBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_menu11);
                // The theme key is shown only when the package's ic_theme11 decodes. Otherwise the
                // share key takes its slot, so exactly one of the two is visible.
                try {
                    int identifier = resources.getIdentifier("ic_theme11", "drawable", assetTheme.getPackName() + "");
                    themeBitmap = BitmapFactory.decodeResource(resources, identifier, options);
                    themeKeyImage.setVisibility(View.VISIBLE);
                    shareKeyImage.setVisibility(View.GONE);
                } catch (Resources.NotFoundException e2) {
                    themeKeyImage.setVisibility(View.GONE);
                    shareKeyImage.setVisibility(View.VISIBLE);
                } catch (Exception | OutOfMemoryError e2) {
                    themeKeyImage.setVisibility(View.GONE);
                    shareKeyImage.setVisibility(View.VISIBLE);
                }
                // The setting icon always comes from the theme package, while the remaining icons
                // come from this app's own resources.
                settingBitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier("ic_setting11", "drawable", assetTheme.getPackName() + ""), options);
                settingKeyImage.setVisibility(View.VISIBLE);
                // The voice icon reuses the ic_volume11 drawable here, unlike the branch below,
                // which uses ic_voice11.
                voiceBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_volume11);
                zoomBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_zoom11);
                userBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_user11);
                gifBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_glf11);
                emojiBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_emoji11);
                artBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_art11);
                volumeBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_volume11);
                keyboardIconBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_keyboard11);
                dot_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.dotkey_unpresed28);
                dot_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.dotkey_presed28);
                del_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.delkey_unpresed28);
                del_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.delkey_presed28);
                spacekey_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.spacekey_unpresed28);
                spacekey_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.spacekey_presed28);
            } else {

                popupDrawable = getResources().getDrawable(SimpleIME.popUpDrawables[0]);
                key_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.key_unpresed28);
                key_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.key_presed28);
                menuBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_menu11);
                themeBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_theme11);
                settingBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_setting11);
                voiceBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_voice11);
                zoomBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_zoom11);
                userBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_user11);
                gifBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_glf11);
                emojiBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_emoji11);
                artBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_art11);
                volumeBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_volume11);
                keyboardIconBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_keyboard11);
                dot_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.dotkey_unpresed28);
                del_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.delkey_unpresed28);
                del_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.delkey_presed28);
                spacekey_unpresed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.spacekey_unpresed28);
                spacekey_presed_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.spacekey_presed28);

            }
            // Only the unpressed key, dot, delete and space bitmaps go to setBitmap. The pressed
            // variants stay in fields.
            setBitmap(key_unpresed_bitmap, menuBitmap, themeBitmap, settingBitmap, voiceBitmap, zoomBitmap, userBitmap, gifBitmap, emojiBitmap, artBitmap, volumeBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
        } else if (themeType.equals("diy")) {
            // A DIY theme lives in the folder named by currentName, one PNG per key state and
            // icon.
            popupDrawable = Drawable.createFromPath(currentName + "/popup_bg.png");

            // Each file is opened in its own try, so a missing image leaves just that one stream
            // null instead of stopping the rest of the loading.
            InputStream instream = null;
            try {
                instream = new FileInputStream(currentName + "/key_unpresed.png");
            } catch (FileNotFoundException e2) {
            }
            key_unpresed_bitmap = BitmapFactory.decodeStream(instream);
            String s = currentName + "/key_presed.png";
            Log.e("DiyLog", "key_presed_bitmap===" + s);
            InputStream instream2 = null;
            try {
                instream2 = new FileInputStream(s);
            } catch (FileNotFoundException e3) {
            }
            key_presed_bitmap = BitmapFactory.decodeStream(instream2);

            InputStream instream3 = null;
            try {
                instream3 = new FileInputStream(currentName + "/dotkey_unpresed.png");
            } catch (FileNotFoundException e4) {
            }
            dot_unpresed_bitmap = BitmapFactory.decodeStream(instream3);
            InputStream instream4 = null;
            try {
                instream4 = new FileInputStream(currentName + "/dotkey_presed.png");
            } catch (FileNotFoundException e5) {
            }
            dot_presed_bitmap = BitmapFactory.decodeStream(instream4);

            InputStream instream16 = null;

            try {
                instream16 = new FileInputStream(currentName + "/delkey_unpresed.png");
            } catch (FileNotFoundException e6) {
            }
            del_unpresed_bitmap = BitmapFactory.decodeStream(instream16);
            InputStream instream17 = null;

            try {
                instream17 = new FileInputStream(currentName + "/delkey_presed.png");
            } catch (FileNotFoundException e7) {

            }
            del_presed_bitmap = BitmapFactory.decodeStream(instream17);
            InputStream instream18 = null;

            try {
                instream18 = new FileInputStream(currentName + "/spacekey_unpresed.png");
            } catch (FileNotFoundException e8) {

            }
            spacekey_unpresed_bitmap = BitmapFactory.decodeStream(instream18);
            InputStream instream19 = null;

            try {
                instream19 = new FileInputStream(currentName + "/spacekey_presed.png");
            } catch (FileNotFoundException e9) {
            }
            spacekey_presed_bitmap = BitmapFactory.decodeStream(instream19);
            InputStream instream20 = null;

            try {
                instream20 = new FileInputStream(currentName + "/ic_menu.png");
            } catch (FileNotFoundException e10) {
            }
            menuBitmap = BitmapFactory.decodeStream(instream20);
            InputStream instream21 = null;

            // The outer catch switches the top-bar slot to the share key if decoding the theme
            // icon throws.
            try {
                try {
                    instream21 = new FileInputStream(currentName + "/ic_theme.png");
                } catch (FileNotFoundException e13) {
                }
                themeBitmap = BitmapFactory.decodeStream(instream21);
                themeKeyImage.setVisibility(View.VISIBLE);
                shareKeyImage.setVisibility(View.GONE);
            } catch (Exception e11) {
                themeKeyImage.setVisibility(View.GONE);
                shareKeyImage.setVisibility(View.VISIBLE);
            }

            InputStream instream22 = null;
            try {
                try {
                    instream22 = new FileInputStream(currentName + "/ic_setting.png");
                } catch (FileNotFoundException e13) {
                }
                settingBitmap = BitmapFactory.decodeStream(instream22);
                settingKeyImage.setVisibility(View.VISIBLE);
            } catch (Exception e12) {
                settingKeyImage.setVisibility(View.GONE);
            }

            InputStream instream23 = null;

            // If the voice icon fails to decode, the view falls back to the built-in voice
            // drawable.
            try {
                try {
                    instream23 = new FileInputStream(currentName + "/ic_voice.png");
                } catch (FileNotFoundException e13) {
                }
                voiceBitmap = BitmapFactory.decodeStream(instream23);
            } catch (Exception e14) {
                voiceKeyImage.setImageResource(R.drawable.voice);
            }

            InputStream instream24 = null;

            try {
                instream24 = new FileInputStream(currentName + "/ic_zoom.png");
            } catch (FileNotFoundException e15) {
            }
            zoomBitmap = BitmapFactory.decodeStream(instream24);
            InputStream instream25 = null;

            try {
                instream25 = new FileInputStream(currentName + "/ic_user.png");
            } catch (FileNotFoundException e16) {
            }
            userBitmap = BitmapFactory.decodeStream(instream25);
            InputStream instream26 = null;

            try {
                instream26 = new FileInputStream(currentName + "/ic_glf.png");
            } catch (FileNotFoundException e17) {
            }
            gifBitmap = BitmapFactory.decodeStream(instream26);
            InputStream instream27 = null;

            try {
                instream27 = new FileInputStream(currentName + "/ic_emoji.png");
            } catch (FileNotFoundException e18) {
            }
            emojiBitmap = BitmapFactory.decodeStream(instream27);
            InputStream instream28 = null;

            try {
                instream28 = new FileInputStream(currentName + "/ic_art.png");
            } catch (FileNotFoundException e19) {
            }
            artBitmap = BitmapFactory.decodeStream(instream28);
            InputStream instream29 = null;

            try {
                instream29 = new FileInputStream(currentName + "/ic_volume.png");
            } catch (FileNotFoundException e20) {
            }
            volumeBitmap = BitmapFactory.decodeStream(instream29);
            InputStream instream30 = null;

            try {
                instream30 = new FileInputStream(currentName + "/ic_keyboard.png");
            } catch (FileNotFoundException e21) {
            }
            keyboardIconBitmap = BitmapFactory.decodeStream(instream30);
            try {
                // Errors from setBitmap are caught, so the colour override below still runs.
                setBitmap(key_unpresed_bitmap, menuBitmap, themeBitmap, settingBitmap, voiceBitmap, zoomBitmap, userBitmap, gifBitmap, emojiBitmap, artBitmap, volumeBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
            } catch (Exception e22) {
                if (selectedTheme.menu_color_check_save) {
                }
            }
            // When the saved menu colour is turned on, the built-in top icons replace the DIY
            // ones. SRC_IN keeps each icon's alpha shape but paints it entirely in
            // menu_color_final.
            if (selectedTheme.menu_color_check_save) {
                menuKeyImage.setImageResource(R.drawable.ic_menu11);
                themeKeyImage.setImageResource(R.drawable.ic_theme11);
                settingKeyImage.setImageResource(R.drawable.ic_setting11);
                voiceKeyImage.setImageResource(R.drawable.ic_voice11);
                closeButton.setImageResource(R.drawable.ic_keyboard11);
                emojiButton.setImageResource(R.drawable.ic_emoji11);
                artButton.setImageResource(R.drawable.ic_art11);
                gifButton.setImageResource(R.drawable.ic_glf11);
                soundKeyImage.setImageResource(R.drawable.ic_volume11);
                shareKeyImage.setImageResource(R.drawable.ic_user11);
                menuKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                themeKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                settingKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                voiceKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                shareKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                gifButton.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                emojiButton.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                artButton.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                soundKeyImage.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));
                closeButton.setColorFilter(new PorterDuffColorFilter(selectedTheme.menu_color_final, PorterDuff.Mode.SRC_IN));

            }
        } else {
            // Any other theme type reads its images from currentName, with the top icons as WebP
            // files under Top_Icons. All the files are opened in one try, so the first missing
            // file skips the rest, and those fields keep their previous values when setBitmap is
            // called.
            try {
                popupDrawable = Drawable.createFromPath(currentName + "/popup_bg.png");
                key_unpresed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/key_unpresed.png"));
                String s2 = currentName + "/key_presed.png";
                key_presed_bitmap = BitmapFactory.decodeStream(new FileInputStream(s2));
                dot_unpresed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/dotkey_unpresed.png"));
                dot_presed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/dotkey_presed.png"));
                del_unpresed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/delkey_unpresed.png"));
                del_presed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/delkey_presed.png"));
                spacekey_unpresed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/spacekey_unpresed.png"));
                spacekey_presed_bitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/spacekey_presed.png"));
                String s3 = currentName + "/Top_Icons/ic_menu11.webp";

                menuBitmap = BitmapFactory.decodeStream(new FileInputStream(s3));

                themeBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_theme11.webp"));
                settingBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_setting11.webp"));
                voiceBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_voice11.webp"));
                zoomBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_zoom11.webp"));
                userBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_user11.webp"));
                gifBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_glf11.webp"));
                emojiBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_emoji11.webp"));
                artBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_art11.webp"));
                volumeBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_volume11.webp"));
                keyboardIconBitmap = BitmapFactory.decodeStream(new FileInputStream(currentName + "/Top_Icons/ic_keyboard11.webp"));

            } catch (FileNotFoundException e23) {
                e23.printStackTrace();
            }
            setBitmap(key_unpresed_bitmap, menuBitmap, themeBitmap, settingBitmap, voiceBitmap, zoomBitmap, userBitmap, gifBitmap, emojiBitmap, artBitmap, volumeBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
        }
    }
}
