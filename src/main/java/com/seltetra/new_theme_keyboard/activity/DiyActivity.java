package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.adapter.DiyBgThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyEffectThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyFontThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiySoundThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.seltetra.new_theme_keyboard.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressLint({"WrongConstant"})
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public static int crop_weight = 780;
    public static boolean isSoundLoaded;
    public DiyFontThemeAdpter fontAdapter;
    public int currentIndex;
    public TextView lKeyText;
    public DiyKeyThemeAdpter keyThemeAdapter;
    public ImageView searchKeyImage;
    public TextView zKeyText;
    public File cacheFile;
    public ImageView deleteImageAlt;
    public TextView xKeyText;
    public DiySoundThemeAdpter soundAdapter;
    public ImageView numberKeyImage;
    public TextView cKeyText;
    public String[] defaultThemeFiles;
    public ImageView enterKeyImage;
    public TextView vKeyText;
    public LinearLayout diySettingLayout;
    public String currentName;
    public TextView bKeyText;
    public ViewPager contentPager;
    public TextView nKeyText;
    public String themeType;
    public TextView mKeyText;
    public ImageView dotKeyImage;
    public ProgressBar progressBar;
    public TextView symbolsKeyText;
    public BitmapDrawable blurredBackground;
    public LinearLayout popupLayout;
    public TextView commaKeyText;
    public ImageView hashKeyImage;
    public TextView popupText;
    public TextView dotKeyText;
    public SharedPreferences prefs;
    public ImageView languageKeyImage;
    public MovableFloatingActionButton previewFab;
    public ImageView previewImage;
    public ImageView previewImage2;
    public MovableFloatingActionButton editFab;
    public ImageView effectKeyImage;
    public ImageView backKeyImage;
    public ProgressDialog progressDialog;
    public View popupView;
    public ImageView commaKeyImage;
    public ImageView shiftKeyImage;
    public NonSwipeableViewPager nonSwipeableViewPager;
    public File tempDirectory;
    public ImageView keyboardBackgroundView;
    public ImageView symbolKeyImage;
    public String backgroundPath;
    public RelativeLayout diyPanelLayout;
    public WindowManager windowManager;
    public String themeFilePath;
    public RelativeLayout bottomBar;
    public ImageView clipboardIconPreview;
    public boolean createNewTheme;
    public ImageView tabKeyImage;
    public ImageView settingsKeyImage;
    public String fontPath;
    public MaterialRippleLayout applyButton;
    public ImageView capsKeyImage;
    public ImageView stickerKeyImage;
    public GridView gridView;
    public SFun sFunHelper;
    public ImageView gifPreview;
    public RecyclerView recyclerView;
    public ArrayList<StaticThemeModel> themeList;
    public ImageView themeKeyImage;
    public ImageView colorKeyImage;
    public ImageView emojiButton;
    public ImageView clipboardKeyImage;
    public ImageView spaceKeyImage;
    public StickerSubDataAdapter stickerAdapter;
    public Bitmap artBitmap;
    public StaticThemeModel assetTheme;
    public DiyActivity act;
    public AlertDialog alertDialog1;
    public AssetManager assetManager;
    public Bitmap keyboardIconBitmap;
    public ImageView micKeyImage;
    public Bitmap bitmapBlur;
    public ImageView gifButton;
    public Bitmap backgroundBitmap;
    public ImageView themeIcon;
    public Bitmap croppedBitmap;
    public MagicIndicator magicIndicator;
    public Bitmap del_presed_bitmap;
    public Bitmap del_unpresed_bitmap;
    public Bitmap dot_presed_bitmap;
    public Bitmap dot_unpresed_bitmap;
    public ImageView fontIcon;
    public Bitmap scaledBitmap;
    public int currentTabIndex;
    public SharedPreferences.Editor edit1;
    public ImageView soundIcon;
    public Bitmap keyBitmap;
    public boolean isThemeChanged;
    public Typeface fontstyle;
    public ImageView aKeyButton;
    public ImageView effectIcon;
    public int menuColor;
    public ThemePagerAdapter pagerAdapter;
    public Bitmap keyPressedBitmap;
    public int textColor;
    public ImageView backgroundIcon;
    public Bitmap previewBitmap;
    public TextView qKeyText;
    public ImageView bKeyButton;
    public Bitmap gifFrameBitmap;
    public TextView wKeyText;
    public RelativeLayout bottomLayout;
    public ImageView keyIcon;
    public TextView eKeyText;
    public Bitmap key_presed_bitmap;
    public Bitmap key_unpresed_bitmap;
    public ImageView colorIcon;
    public Bitmap fontPreviewBitmap;
    public TextView rKeyText;
    public ImageView cKeyButton;
    public Bitmap effectBitmap;
    public TextView tKeyText;
    public LinearLayout menu_diy;
    public DisplayMetrics metrics;
    public PopupWindow mypopupWindow;
    public boolean checkThemeEdit;
    public LayoutInflater inflater;
    public TextView yKeyText;
    public boolean fromDiyList;
    public LayoutInflater layoutInflater;
    public TextView uKeyText;
    public ImageView closeButton;
    public TextView iKeyText;
    public Drawable popupDrawable;
    public LinearLayout closeKeyboardLayout;
    public ImageView blurIcon;
    public TextView oKeyText;
    public ImageView commaKeyButton;
    public ImageView fontKeyImage;
    public TextView pKeyText;
    public LinearLayout relativehint;
    public RelativeLayout effectContainer;
    public ImageView cursorKeyImage;
    public TextView aKeyText;
    public TextView show_diy_hint;
    public int soundID;
    public Bitmap spacekey_presed_bitmap;
    public Bitmap spacekey_unpresed_bitmap;
    public SoundPool spool;
    public StaticThemeModel selectedTheme;
    public String fontName;
    public TextView sKeyText;
    public ImageView bgImage;
    public RelativeLayout previewLayout;
    public TextView dKeyText;
    public ImageView translateKeyImage;
    public ImageView soundKeyImage;
    public TextView fKeyText;
    public DiscreteScrollView discreteScrollView;
    public ImageView atKeyImage;
    public TextView gKeyText;
    public Display display;
    public Context appContext;
    public TextView hKeyText;
    public DiyBgThemeAdpter bgAdapter;
    public ImageView opacityIcon;
    public TextView jKeyText;
    public DiyEffectThemeAdpter effectAdapter;
    public boolean isLocked;
    public TextView kKeyText;
    // The labels line up with pager positions; tabIcons and tabIconsPressed have five entries
    // against six titles, so index-based lookups must not assume equal lengths.
    public String[] tabTitles = new String[]{"BACKGROUND", "GIF BACKGROUND", "KEY", "EFFECT", "FONT STYLE", "SOUND"};
    public int de_h = 1080;
    public int[] tabIcons = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_bg,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_gif_bg,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_key,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound};
    public int[] tabIconsPressed = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_bg_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_gif_bg_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_key_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound_press};
    // These pair with the last two entries of effectTabTitles, FONT STYLE and SOUND.
    public int[] extraTabIcons = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound};
    public int[] extraTabIconsPressed = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound_press};
    // Created on the thread that builds the activity, the main thread, so posted work runs on the
    // UI thread.
    public Handler handlerMain = new Handler();
    public boolean defaultThemeLoading = false;
    public long mLastClickTime = 0L;
    public String[] effectTabTitles = new String[]{"EFFECT", "FONT STYLE", "SOUND"};
    // Assigned during construction, so it is the activity itself, but it is not usable as a
    // Context before onCreate.
    public Context activityContextSelf = this;

    public void PerformOnClick() {
        findViewById(com.keyboard.theme.diamond.keyboardtheme.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only flags the theme list for refresh; the activity is not finished here.
                Data.isMyThemeRefreshNeeded = true;
            }
        });
        this.applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Set before the keyboard check, so the theme list refreshes even when the save
                // never runs.
                MyThemeFragment.dataneddsrefresh = true;
                // Without this keyboard set as the default input method, nothing is saved. The
                // system picker is shown instead, and the user must tap Apply again afterwards.
                if (!DiyActivity.this.KeyboardIsSet()) {
                    InputMethodManager imeManager = (InputMethodManager) DiyActivity.this.getSystemService("input_method");
                    if (imeManager != null) {
                        try {
                            imeManager.showInputMethodPicker();
                        } catch (Exception e) {
                            Toast.makeText(DiyActivity.this, "InputMethodManager ", Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                }


                PermissionManager.doPermissionTask(DiyActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        // Taps less than 400 ms after mLastClickTime are ignored. This handler
                        // only reads the stamp and never updates it.
                        if (SystemClock.elapsedRealtime() - DiyActivity.this.mLastClickTime >= 400) {
                            try {
                                DiyActivity.this.bottomLayout.setVisibility(View.GONE);
                                // When the preview is already visible the task is posted with no
                                // delay, but still on a later main-loop turn.
                                int delay = 0;
                                // give the preview time to appear before the task starts
                                if (DiyActivity.this.previewLayout.getVisibility() == View.GONE) {
                                    DiyActivity.this.showPreview();
                                    delay = 500;
                                }
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The string argument is a placeholder; the task's use of
                                        // it is not shown here.
                                        new DiyActivity.ThemeBitmapTask().execute(new String[]{""});
                                    }
                                }, (long) delay);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void noPermission(boolean isShowDialogForever) {
                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
        this.editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two floating buttons swap places, so the one shown next appears where the
                // user last dragged the other.
                DiyActivity.this.previewFab.setX(DiyActivity.this.editFab.getX());
                DiyActivity.this.previewLayout.setVisibility(View.GONE);
                DiyActivity.this.editFab.setVisibility(View.GONE);
                DiyActivity.this.previewFab.setVisibility(View.VISIBLE);
                DiyActivity.this.diyPanelLayout.setVisibility(View.GONE);
                DiyActivity.this.bottomBar.setVisibility(View.VISIBLE);
                DiyActivity.this.diySettingLayout.setVisibility(View.GONE);
            }
        });
        this.previewFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionManager.doPermissionTask(DiyActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        // Preview loads the default theme only when no theme is being edited and a
                        // load is not already under way.
                        if (!DiyActivity.this.checkThemeEdit && !DiyActivity.this.defaultThemeLoading) {
                            DiyActivity.this.loadDefaultTheme();
                        }
                        DiyActivity.this.editFab.setX(DiyActivity.this.previewFab.getX());
                        Data.checkMenuColor = false;
                        DiyActivity.this.previewLayout.setVisibility(View.VISIBLE);
                        DiyActivity.this.editFab.setVisibility(View.VISIBLE);
                        DiyActivity.this.diyPanelLayout.setVisibility(View.VISIBLE);
                        DiyActivity.this.bottomBar.setVisibility(View.GONE);
                        DiyActivity.this.diySettingLayout.setVisibility(View.VISIBLE);
                        // Clears any effect views left from earlier so they do not stack on
                        // repeated previews.
                        DiyActivity.this.effectContainer.removeAllViews();
                    }

                    @Override
                    public void noPermission(boolean isShowDialogForever) {
                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
        // This listener and closeButton's perform the same switch back to the edit view; keep them
        // in step.
        this.closeKeyboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyActivity.this.previewLayout.setVisibility(View.GONE);
                DiyActivity.this.editFab.setVisibility(View.GONE);
                DiyActivity.this.previewFab.setVisibility(View.VISIBLE);
                DiyActivity.this.diyPanelLayout.setVisibility(View.GONE);
                DiyActivity.this.bottomBar.setVisibility(View.VISIBLE);
                DiyActivity.this.diySettingLayout.setVisibility(View.GONE);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyActivity.this.previewLayout.setVisibility(View.GONE);
                DiyActivity.this.editFab.setVisibility(View.GONE);
                DiyActivity.this.previewFab.setVisibility(View.VISIBLE);
                DiyActivity.this.diyPanelLayout.setVisibility(View.GONE);
                DiyActivity.this.bottomBar.setVisibility(View.VISIBLE);
                DiyActivity.this.diySettingLayout.setVisibility(View.GONE);
            }
        });
    }


    // The activity itself is the touch listener for every preview key and the background, so
    // onTouch has to tell them apart by view.
    public void PerformOnTouch() {
        this.shiftKeyImage.setOnTouchListener(this);
        this.symbolKeyImage.setOnTouchListener(this);
        this.hashKeyImage.setOnTouchListener(this);
        this.keyboardBackgroundView.setOnTouchListener(this);
        this.micKeyImage.setOnTouchListener(this);
        this.settingsKeyImage.setOnTouchListener(this);


        this.languageKeyImage.setOnTouchListener(this);
        this.clipboardKeyImage.setOnTouchListener(this);
        this.numberKeyImage.setOnTouchListener(this);
        this.enterKeyImage.setOnTouchListener(this);
        this.aKeyButton.setOnTouchListener(this);
        this.tabKeyImage.setOnTouchListener(this);
        this.bgImage.setOnTouchListener(this);
        this.commaKeyImage.setOnTouchListener(this);
        this.stickerKeyImage.setOnTouchListener(this);
        this.themeKeyImage.setOnTouchListener(this);
        this.fontKeyImage.setOnTouchListener(this);
        this.cursorKeyImage.setOnTouchListener(this);
        this.soundKeyImage.setOnTouchListener(this);
        this.capsKeyImage.setOnTouchListener(this);
        this.clipboardIconPreview.setOnTouchListener(this);


        this.cKeyButton.setOnTouchListener(this);
        this.effectKeyImage.setOnTouchListener(this);
        this.bKeyButton.setOnTouchListener(this);
        this.searchKeyImage.setOnTouchListener(this);
        this.atKeyImage.setOnTouchListener(this);
        this.dotKeyImage.setOnTouchListener(this);
        this.commaKeyButton.setOnTouchListener(this);
        this.colorKeyImage.setOnTouchListener(this);
        this.translateKeyImage.setOnTouchListener(this);
        this.spaceKeyImage.setOnTouchListener(this);
        this.backKeyImage.setOnTouchListener(this);
        this.deleteImageAlt.setOnTouchListener(this);


    }



    // These checks match the URI authority exactly; a null authority yields false rather than
    // throwing.
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }



    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    // One dp is one pixel at 160 dpi. For example, 480 px at densityDpi 480 gives 480 / 3 = 160
    // dp.
    public static float convertPixelsToDp(float px, Context context) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    public boolean KeyboardIsSet() {
        return new ComponentName(this, SimpleIME.class).equals(
                ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), "default_input_method")));
    }


    // Logs whether both files exist before the copy.
    public static void copyFileWithLog(File src, File dst) {
        Log.e("tavi", "file === " + src.exists() + "file2 " + dst.exists());
        copyFile(src, dst);
    }

    // plain files are copied into a "Key" folder inside the destination
    public static void copyDirectory(File srcPath, File dstPath) {
        if (!dstPath.exists()) {
            dstPath.mkdirs();
        }
        if (!srcPath.exists()) {
            throw new IllegalArgumentException("sourceDir does not exist");
        } else if (srcPath.isFile() || dstPath.isFile()) {
            throw new IllegalArgumentException("Either sourceDir or destDir is not a directory");
        } else {
            // listFiles returns null when the directory cannot be read, and the length access that
            // follows would then throw a NullPointerException instead of skipping the folder.
            File[] files = srcPath.listFiles();

            Log.e("tavi", "aaaaaaaaaa " + files.length);
            if (files.length > 0) {
                for (File file : files) {
                    Log.e("tavi", "filelist ========== " + file.getAbsolutePath());
                    if (file.isDirectory()) {
                        File smalldir = new File(dstPath, file.getName());
                        // The returned flag is ignored; if the folder already exists the recursive
                        // call still copies into it, and existing files are overwritten.
                        smalldir.mkdir();
                        copyDirectory(file, smalldir);
                    } else {
                        Log.e("tavi", "Dest==    " + dstPath + "/Key/");
                        File foldername = new File(dstPath + "/Key");
                        if (!foldername.exists()) {
                            foldername.mkdirs();
                        }
                        // This is the same path that both copy branches rebuild, so an existing
                        // target file is overwritten in place and a missing one is created first
                        // and then filled.
                        File file2 = new File(dstPath + "/Key", file.getName());
                        Log.e("tavi", "file5555555  " + file2.getName());
                        if (file2.exists()) {
                            DiyActivity.copyFileWithLog(file, new File(dstPath + "/Key", file.getName()));
                        } else {
                            try {
                                file2.createNewFile();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                            if (file2.exists()) {
                                DiyActivity.copyFileWithLog(file, new File(dstPath + "/Key", file.getName()));
                            } else {
                                // When the file cannot be created, a directory with the file's
                                // name is made in its place and nothing is copied for this entry.
                                file2.mkdir();

                            }
                        }
                    }
                }
            }
        }
    }

    public static void copyFile(File src, File dst) {
        FileInputStream in;
        try {
            in = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            Log.e("tavi", "File not found  file" + e.getMessage());
            return;
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(dst);
        } catch (FileNotFoundException e) {
            Log.e("tavi", "File not found  file2" + e.getMessage());
            return;
        }
        byte[] buffer = new byte[1024];
        while (true) {
            int read;
            try {
                read = in.read(buffer);
            } catch (IOException e) {
                Log.e("tavi", "File not found  bArr" + e.getMessage());
                read = 0;
            }
            if (read <= 0) {
                break;
            }
            try {
                out.write(buffer, 0, read);
            } catch (IOException e) {
                Log.e("tavi", "File not found  read" + e.getMessage());
            }
        }
        try {
            // If closing the input throws, the output close is skipped.
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    @TargetApi(19)
    @RequiresApi(api = 19)
    public static String getPathFromUri(Context context, Uri uri) {
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, (String) null, (String[]) null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        } else if (isExternalStorageDocument(uri)) {
            // An external-storage document id has the form "volume:relative/path". Only the
            // "primary" volume is mapped; other volumes return null. An id without ':' makes
            // split[1] throw.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if (isDownloadsDocument(uri)) {
            // A downloads document id is parsed as a number, so a non-numeric id throws
            // NumberFormatException out of this method.
            return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), (String) null, (String[]) null);
        } else if (isMediaDocument(uri)) {
            String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
            String str = split2[0];
            // Any type other than image, video or audio leaves the URI null. The query then fails,
            // and getDataColumn returns the selection string.
            Uri uri2 = null;
            if ("image".equals(str)) {
                uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(str)) {
                uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(str)) {
                uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(context, uri2, "_id=?", new String[]{split2[1]});
        }
        return null;
    }

    // on any failure the selection string itself is returned
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = new String[]{column};
        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);

            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow(column));
                cursor.close();
                return string;
            } else if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable e) {
            return selection;
        }
    }
}
