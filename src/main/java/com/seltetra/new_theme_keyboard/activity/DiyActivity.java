/*
 * Runs the screen where a user builds or edits a keyboard theme. A live preview keyboard follows
 * the choices made on the setting pages: key images, label color, font, height, transparency,
 * sound and background. onCreate posts findViewByIdAll, initValue, setKeyboard, PerformOnTouch,
 * PerformOnClick and setVisibility in that order, because each step reads fields the one before it
 * fills. Choices are shared through the THEME_PREFS preferences, written through edit1, and
 * through Utils.themeSaveTmpModel, which saveChanges turns into Utils.themeSaveModel. The apply
 * button runs SaveThemeTask: it captures the preview, stores the theme files and settings, and
 * then opens the keyboard test screen, sometimes after an interstitial ad.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.guardanis.imageloader.ImageRequest;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.Fragment.BackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.FontThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.GifBackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.KeyThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.SoundThemeFragment;
import com.seltetra.new_theme_keyboard.Helper.Blurry;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveTmpModel;
import com.seltetra.new_theme_keyboard.adapter.DiyBgThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyEffectThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyFontThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiySoundThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.adapter.TabTitlesAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.staticData.allURL;
import com.seltetra.new_theme_keyboard.view.DividerItemDecoration;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.seltetra.new_theme_keyboard.view.NonSwipeableViewPager;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;
import com.squareup.picasso.Picasso;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;
import com.yalantis.ucrop.UCrop;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.ui.BackgroundTarget;
import app.ui.BannerAdListener;
import app.ui.DiyInterstitialCallback;
import app.ui.DiyTabAdapter;
import app.ui.LoadBackgroundRunnable;
import app.ui.SaveBitmapRunnable;
import common.base.app.util.Tools;
import io.fabric.sdk.android.services.concurrency.AsyncTask;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import support.base.app.helper.MessageBuilder;

/**
 * Preview screen for building a custom keyboard theme. It resizes the preview keys and their
 * labels as the user adjusts height and text size, and it listens for touches and pager page
 * changes.
 *
 * WrongConstant lint warnings are suppressed for the whole class, so integer constants passed to
 * framework calls here are not checked against their allowed values.
 *
 * The lint suppression covers the whole class, including the visibility constants passed to
 * setVisibility.
 *
 * The "WrongConstant" suppression covers the raw 0 and 8 passed to setVisibility.
 *
 * Lint's WrongConstant check is suppressed for the whole activity, so integer constants passed to
 * framework calls here are not checked against their allowed sets.
 */
@SuppressLint({"WrongConstant"})
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    // Width used when cropping and decoding backgrounds. It starts at 780 and initValue replaces
    // it with the display width in pixels, so code that runs before initValue sees 780. Being
    // static, the value is shared by every instance of this activity.
    public static int crop_weight = 780;
    // Set to true by the SoundPool load listener in loadSound and checked by playSound. It is
    // static and nothing in this class sets it back to false, so once any sound has loaded, later
    // pools count as loaded too.
    public static boolean isSoundLoaded;
    public DiyFontThemeAdpter fontAdapter;
    // Holds the last text color passed to setKeyboardTextColor, not a position or index.
    public int currentIndex;
    public TextView lKeyText;
    public DiyKeyThemeAdpter keyThemeAdapter;
    public ImageView searchKeyImage;
    public TextView zKeyText;
    // Set by saveBitMap to the DiyGifBg.gif copy inside the new theme's folder when a GIF
    // background is saved.
    public File cacheFile;
    public ImageView deleteImageAlt;
    public TextView xKeyText;
    // For AdapterClasses
    public DiySoundThemeAdpter soundAdapter;
    public ImageView numberKeyImage;
    public TextView cKeyText;
    // Entries listed under the DiyDefaultTheme asset folder by CopyDefaultThemesTask, each handled
    // as one zip file per default theme.
    public String[] defaultThemeFiles;
    public ImageView enterKeyImage;
    public TextView vKeyText;
    public LinearLayout diySettingLayout;
    // Folder holding the edited theme's key images, taken from the "keyPath" intent extra.
    // setKeyboard appends file names such as /key_unpresed.png or /Top_Icons/ic_menu11.webp to it.
    public String currentName;
    public TextView bKeyText;
    public ViewPager contentPager;
    public TextView nKeyText;
    // Mode string that drives most branches. When editing it is the "fromTheme" extra, compared
    // with "static", "online", "sdcard" and "diy"; for a new theme initValue sets it to "new".
    public String themeType;
    public TextView mKeyText;
    public ImageView dotKeyImage;
    public ProgressBar progressBar;
    public TextView symbolsKeyText;
    // Drawable read from previewImage2 while saving a new theme; its bitmap is written out as
    // DiyPreview.jpg.
    public BitmapDrawable blurredBackground;
    public LinearLayout popupLayout;
    public TextView commaKeyText;
    public ImageView hashKeyImage;
    public TextView popupText;
    public TextView dotKeyText;
    // The THEME_PREFS preferences. They are assigned in initValue, so any code that reads them
    // must run after initValue.
    public SharedPreferences prefs;
    public ImageView languageKeyImage;
    public MovableFloatingActionButton previewFab;
    public ImageView previewImage;
    public ImageView previewImage2;
    public MovableFloatingActionButton editFab;
    public ImageView effectKeyImage;
    public ImageView backKeyImage;
    // Created lazily by showProgressDialog and reused. It is dismissed through gifDialogInterface
    // and again in onDestroy.
    public ProgressDialog progressDialog;
    public View popupView;
    public ImageView commaKeyImage;
    public ImageView shiftKeyImage;
    public NonSwipeableViewPager nonSwipeableViewPager;
    // Theme folder chosen at the start of saveBitMap; the later steps of saveBitMap write their
    // files into it.
    public File tempDirectory;
    public ImageView keyboardBackgroundView;
    public ImageView symbolKeyImage;
    // Destination chosen for the crop of a gallery image: Image plus a random number under
    // DIYBackground.
    public String backgroundPath;
    public RelativeLayout diyPanelLayout;
    public WindowManager windowManager;
    public String themeFilePath;
    public RelativeLayout bottomBar;
    public ImageView clipboardIconPreview;
    // From the "newtheme" extra, default true. In saveBitMap it is checked first, so while it is
    // true config.json is always built with createJsonFile.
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
    // The activity itself, set in onCreate. It is passed to the setting adapters and used for
    // resource lookups.
    public DiyActivity act;
    public AlertDialog alertDialog1;
    public AssetManager assetManager;
    public Bitmap keyboardIconBitmap;
    public ImageView micKeyImage;
    // The current background bitmap before any effect is applied. setImageBlur blurs from it and
    // setBgcolor tints it. CropBackgroundTask, setKeyboardBackgrounds and showDefaultTheme replace
    // it.
    public Bitmap bitmapBlur;
    public ImageView gifButton;
    public Bitmap backgroundBitmap;
    public ImageView themeIcon;
    public Bitmap croppedBitmap;
    public MagicIndicator magicIndicator;
    // Pressed and released images for the side keys (shift, number, delete, enter). The touch
    // handlers swap them when the theme is not static.
    public Bitmap del_presed_bitmap;
    public Bitmap del_unpresed_bitmap;
    // Pressed and released images for the dot and comma keys, used the same way as the side-key
    // bitmaps.
    public Bitmap dot_presed_bitmap;
    public Bitmap dot_unpresed_bitmap;
    public ImageView fontIcon;
    public Bitmap scaledBitmap;
    public int currentTabIndex;
    // Editor for prefs. Almost every write in this class is followed by its own commit, so each
    // value reaches disk right away.
    public SharedPreferences.Editor edit1;
    public ImageView soundIcon;
    public Bitmap keyBitmap;
    public boolean isThemeChanged;
    // Text Fonts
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
    // Letter-key images for non-static themes. key_presed_bitmap is shown while a key is held,
    // through getUnPressClick. key_unpresed_bitmap is shown at rest and after release, through
    // getPressClick.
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
    // A new PopupWindow is built on every showPopup call. This field holds the latest one so that
    // dismissPopUp, onPause, onResume and onDestroy can close it.
    public PopupWindow mypopupWindow;
    // From the "thmeEdit" extra, default true; false means a brand-new theme. setKeyboard returns
    // right after its background stage when this is false.
    public boolean checkThemeEdit;
    public LayoutInflater inflater;
    public TextView yKeyText;
    // From the "fromDiyList" extra. When true, initValue does not look up assetTheme in
    // MyThemeFragment.assetThemeData.
    public boolean fromDiyList;
    public LayoutInflater layoutInflater;
    public TextView uKeyText;
    public ImageView closeButton;
    public TextView iKeyText;
    // Background for the key-press popup. It is loaded from the theme's popup_bg.png or a built-in
    // drawable, and showPopup applies it on each call.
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
    // Sound id returned by SoundPool.load. Zero means nothing has been loaded, which playSound
    // checks before playing.
    public int soundID;
    public Bitmap spacekey_presed_bitmap;
    public Bitmap spacekey_unpresed_bitmap;
    public SoundPool spool;
    // Theme being edited when themeType is "diy". initValue takes it from themeList at
    // themePosition; in other modes it stays null.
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
    // Context handed to every fragment that ThemePagerAdapter creates.
    public Context appContext;
    public TextView hKeyText;
    public DiyBgThemeAdpter bgAdapter;
    public ImageView opacityIcon;
    public TextView jKeyText;
    public DiyEffectThemeAdpter effectAdapter;
    public boolean isLocked;
    public TextView kKeyText;
    // Page titles for new-theme mode, indexed by ThemePagerAdapter.getPageTitle.
    public String[] tabTitles = new String[]{"BACKGROUND", "GIF BACKGROUND", "KEY", "EFFECT", "FONT STYLE", "SOUND"};
    // Display height in pixels. It starts at 1080 and initValue replaces it with the real screen
    // height.
    public int de_h = 1080;
    // Normal tab icons for the five new-theme pages, in pager order (background, GIF, key, font,
    // sound). tabIconsPressed must keep the same order.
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
    // Icons for the two edit-mode pages, font then sound, matching ThemePagerAdapter's edit-mode
    // page order.
    public int[] extraTabIcons = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound};
    public int[] extraTabIconsPressed = {com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_font_press,
            com.keyboard.theme.diamond.keyboardtheme.R.drawable.tab_sound_press};
    public Handler handlerMain = new Handler();
    // Set by loadDefaultTheme. The preview button checks it so that the default theme loads only
    // once per screen.
    public boolean defaultThemeLoading = false;
    // Compared with SystemClock.elapsedRealtime in the apply handler; the save starts only when
    // 400 ms or more have passed since this value.
    public long mLastClickTime = 0L;
    // Page titles used in edit mode by getPageTitle.
    public String[] effectTabTitles = new String[]{"EFFECT", "FONT STYLE", "SOUND"};
    public Context activityContextSelf = this;

    // Wires the back, apply, edit, preview and two close controls. It must run after
    // findViewByIdAll and initValue, because the handlers read those views and checkThemeEdit.
    public void PerformOnClick() {
        findViewById(com.keyboard.theme.diamond.keyboardtheme.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only marks the theme list as needing a refresh; this listener does not close the
                // screen.
                Data.isMyThemeRefreshNeeded = true;
            }
        });
        this.applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tells MyThemeFragment to reload its data, before either the picker or the save
                // path runs.
                MyThemeFragment.dataneddsrefresh = true;
                // Saving is allowed only while this app's SimpleIME is the default keyboard.
                // Otherwise the system input-method picker opens and the click ends here.
                if (!DiyActivity.this.KeyboardIsSet()) {
                    // "input_method" is the string value of Context.INPUT_METHOD_SERVICE.
                    InputMethodManager imeManager = (InputMethodManager) DiyActivity.this.getSystemService("input_method");
                    if (imeManager != null) {
                        try {
                            imeManager.showInputMethodPicker();
                        } catch (Exception e) {
                            // A picker failure only shows a toast; no save is attempted.
                            Toast.makeText(DiyActivity.this, "InputMethodManager ", Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                }


                // The save writes under external storage, so it runs only once
                // WRITE_EXTERNAL_STORAGE is granted. A refusal does nothing, because noPermission
                // is empty.
                PermissionManager.doPermissionTask(DiyActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        // Guards against double taps: the save starts only when 400 ms or more
                        // have passed since mLastClickTime.
                        if (SystemClock.elapsedRealtime() - DiyActivity.this.mLastClickTime >= 400) {
                            try {
                                // Hides the bottom bar (the same view as bottomBar) while the save
                                // runs.
                                DiyActivity.this.bottomLayout.setVisibility(View.GONE);
                                int delay = 0;
                                // give the preview time to appear before the task starts
                                if (DiyActivity.this.previewLayout.getVisibility() == View.GONE) {
                                    DiyActivity.this.showPreview();
                                    // SaveThemeTask.onPreExecute draws previewLayout into a
                                    // bitmap, and a view with no measured size yields null and a
                                    // failed save. A preview that was just made visible therefore
                                    // gets 500 ms before the task starts; an already shown preview
                                    // gets 0 ms.
                                    delay = 500;
                                }
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The string argument is a placeholder; SaveThemeTask
                                        // ignores it.
                                        new DiyActivity.SaveThemeTask().execute(new String[]{""});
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
                // Moves the preview button to the edit button's horizontal position, so the one
                // visible floating button stays in place while the preview, setting panel and
                // lower panel are hidden.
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
                // Opening the preview also asks for WRITE_EXTERNAL_STORAGE, because
                // loadDefaultTheme may extract theme files to storage.
                PermissionManager.doPermissionTask(DiyActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        // For a new theme the bundled default theme loads the first time the
                        // preview opens. defaultThemeLoading keeps later clicks from loading it
                        // again.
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
                        // Empties the effect container, the same view as containerS.
                        DiyActivity.this.effectContainer.removeAllViews();
                    }

                    @Override
                    public void noPermission(boolean isShowDialogForever) {
                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
        // Both close controls do what hidePreview does, except that hidePreview also moves the
        // preview button to the edit button's x position.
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
        // Same steps as the close layout above.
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


    // Routes touches on every preview key, and on the keyboard background, to onTouch. Several
    // field names here point to the same view (see findViewByIdAll); setting the listener again on
    // a view just replaces it with the same one.
    public void PerformOnTouch() {
        this.shiftKeyImage.setOnTouchListener(this);
        this.symbolKeyImage.setOnTouchListener(this);
        this.hashKeyImage.setOnTouchListener(this);
        // Background touches match no key id in the touch handlers. They only dismiss an open
        // popup and, for a static theme with sound on, play the click.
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
        // keyRImage is the r key. The other letter keys are reached through alias names above,
        // such as symbolKeyImage for buttonq and micKeyImage for buttone.
        this.keyRImage.setOnTouchListener(this);
        this.nKeyImage.setOnTouchListener(this);
        this.mKeyImage.setOnTouchListener(this);
        this.deleteKeyImage.setOnTouchListener(this);


    }


    // True for the Downloads documents provider authority; getPathFromUri then looks the id up in
    // public_downloads.
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    // True for the external storage documents provider, whose ids are "volume:relative/path".
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    // True for the media documents provider, whose ids are "type:number".
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    // True for the photos content authority checked here. For it, getPathFromUri returns the URI's
    // last path segment instead of querying the provider.
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    // Divides pixels by density / 160. For example, 60 px at 480 dpi gives 60 / 3 = 20 dp.
    public static float convertPixelsToDp(float px, Context context) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    // Reads the secure setting default_input_method, a flattened component name in package/class
    // form, and compares it with this app's SimpleIME. A missing setting gives false.
    public boolean KeyboardIsSet() {
        String currentInputMethod = Settings.Secure.getString(getContentResolver(), "default_input_method");
        return currentInputMethod != null && new ComponentName(this, SimpleIME.class).equals(
                ComponentName.unflattenFromString(currentInputMethod));
    }


    // Logs whether the source and destination exist, then delegates the copy to copyFile.
    public static void copyFileWithLog(File src, File dst) {
        Log.e("tavi", "file === " + src.exists() + "file2 " + dst.exists());
        copyFile(src, dst);
    }

    // plain files are copied into a "Key" folder inside the destination
    public static void copyDirectory(File srcPath, File dstPath) {
        // The destination is created before the source is checked, so a missing source still
        // leaves an empty destination folder behind when the exception is thrown.
        if (!dstPath.exists()) {
            dstPath.mkdirs();
        }
        // Throws IllegalArgumentException when the source is missing or when either path is a
        // plain file.
        if (!srcPath.exists()) {
            throw new IllegalArgumentException("sourceDir does not exist");
        } else if (srcPath.isFile() || dstPath.isFile()) {
            throw new IllegalArgumentException("Either sourceDir or destDir is not a directory");
        } else {
            File[] files = srcPath.listFiles();

            Log.e("tavi", "aaaaaaaaaa " + files.length);
            if (files.length > 0) {
                for (File file : files) {
                    Log.e("tavi", "filelist ========== " + file.getAbsolutePath());
                    if (file.isDirectory()) {
                        File smalldir = new File(dstPath, file.getName());
                        smalldir.mkdir();
                        copyDirectory(file, smalldir);
                    } else {
                        Log.e("tavi", "Dest==    " + dstPath + "/Key/");
                        // Files at any depth land in a Key folder under their own destination:
                        // src/a.png goes to dst/Key/a.png, and src/sub/b.png goes to
                        // dst/sub/Key/b.png. Copying a flat key folder this way puts its images
                        // where setAllKey(theme + "/Key") points.
                        File foldername = new File(dstPath + "/Key");
                        if (!foldername.exists()) {
                            foldername.mkdirs();
                        }
                        File file2 = new File(dstPath + "/Key", file.getName());
                        Log.e("tavi", "file5555555  " + file2.getName());
                        // An existing target is overwritten. Otherwise an empty file is created
                        // first and then filled.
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
                                // If the target file could not be created, a directory with that
                                // name is made instead and nothing is copied.
                                file2.mkdir();

                            }
                        }
                    }
                }
            }
        }
    }

    // Copies src to dst in 1 KB chunks. If either file cannot be opened, the method logs and
    // returns without copying. A read error counts as end of file, and a write error skips that
    // chunk and carries on.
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
                // A failed read is treated as 0, which the next check turns into the end of the
                // loop.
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
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Picks a power-of-two decode factor. Example: a 4000×3000 image with a 500×500 request has
    // half sides 2000 and 1500. The factor 1 passes and doubles to 2, 2 passes (1000, 750) and
    // doubles to 4, and 4 fails (500, 375), so the result is 4.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Returns 1 unless the image is larger than the request in at least one dimension.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halved sides still meet the request. The result is the largest
            // power of two that keeps both decoded sides at or above the requested size.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    // Turns a content, file or document URI into a file-system path, or returns null when no rule
    // below matches. Used by CropBackgroundTask on the crop output.
    @TargetApi(19)
    @RequiresApi(api = 19)
    public static String getPathFromUri(Context context, Uri uri) {
        // Plain (non-document) URIs: content URIs are resolved through the _data column, and file
        // URIs give their path directly.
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
            // External storage ids look like "primary:DCIM/a.jpg", which gives the external
            // storage directory plus /DCIM/a.jpg. Only the primary volume is handled; other
            // volumes fall through to null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if (isDownloadsDocument(uri)) {
            // Download ids are parsed as numbers and appended to the public_downloads URI, whose
            // _data column gives the path. A non-numeric id makes Long.valueOf throw
            // NumberFormatException.
            return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), (String) null, (String[]) null);
        } else if (isMediaDocument(uri)) {
            // Media ids look like "image:123": the prefix chooses the images, video or audio
            // table, and 123 becomes the _id selection argument. Any other prefix leaves uri2 null
            // before the query.
            String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
            String str = split2[0];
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
            // Queries only the _data column. The first row's value is returned and the cursor
            // closed; an empty or null cursor gives null.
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

    // Label views used by TextTypeFace, applyTextColor and showDiyTextShadow. findViewByIdAll
    // binds them, and many share a view with the key*Text and *KeyLabel names, e.g. keyLabelA1 is
    // the q label.
    public TextView
            keyLabelB1, keyLabelH1, eKeyLabel, keyLabelC1, keyLabelE1,
            keyLabelJ1, keyLabelF1, iKeyLabel, keyLabelSmallZ1, keyLabelA1, aKeyLabel,
            keyLabelD1, dKeyLabel, fKeyLabel, gKeyLabel, hKeyLabel, jKeyLabel, kKeyLabel,
            keyLabelSmallV1, keyLabelK1, keyLabelI1, cKeyLabel,
            keyLabelG1, bKeyLabel, keyLabelSmallX1, keyLabelSmallW1, keyLabelSmallY1, commaKeyLabel, dotKeyLabel;
    public String themeName;
    public boolean isApplied;
    // Bound to the delete, shift and enter icons; applyTextColor tints them with the text color.
    public ImageView colorIconOne, colorIconTwo, colorIconFour;


    // Shows the setting panel only while the preview is visible; otherwise it does nothing.
    public void ShowDiySetting() {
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

    // Applies one typeface to the key labels. The set is not the same as applyTextColor's:
    // keyLabelSmallY1, commaKeyLabel and dotKeyLabel are left out, so the y, comma and dot keys
    // keep their previous font.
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

    // Plays the click only when a pool exists, a sound id was returned and the load listener has
    // fired. Volume is VolumeProgress / 15 when that is non-zero (9 gives 0.6), otherwise
    // Utils.mFxVolume. The same value goes to both channels, at priority 1, with no loop and
    // normal rate.
    public final void playSound() {
        if (spool != null && soundID != 0 && isSoundLoaded) {
            float f = Utils.VolumeProgress;
            float f1;

            if (f != 0.0f) {

                f1 = f / 15;

            }else {
                f1 = Utils.mFxVolume;
            }

            Log.e("akki", "pro== " + f1);

            spool.play(soundID, f1, f1, 1, 0, 1.0f);

        }

    }

    // Copies the sound adapter's slider progress into Utils and stores it as a 0–1 fraction, so
    // progress 40 becomes 0.4. Does nothing until a sound page has created soundAdapter.
    public void UpdateSound() {
        if (soundAdapter != null) {
            Utils.progress = DiySoundThemeAdpter.GetProgress();
            float f = Utils.progress;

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
        // The delete, shift and enter icons and previewImage get the same color as a color filter,
        // so the icon images are tinted to match the labels.
        colorIconOne.setColorFilter(color);
        previewImage.setColorFilter(color);
        colorIconFour.setColorFilter(color);
        colorIconTwo.setColorFilter(color);
    }


    // Reads text_color as an int from a config.json string and applies it to the labels. Null or
    // empty input is ignored, and parse errors are only logged.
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

    // Expects {"Themes":[...]} with colors as strings such as "#FFFFFF" for Color.parseColor. Each
    // entry is applied in turn, so the last one remains; any error stops the loop silently.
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

    // Applies hint_color from the Themes array through applyTextColor, so it colors the key
    // labels. setKeyboard calls this before addDataTOSdcardTextColor, whose text_color then
    // replaces it.
    public void addDataTOSdcardHintColor(String str) {

        if (str != null && str.length() != 0) {
            try {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("Themes");
                Log.e("akki", "mainResultTabs==" + jSONArray);
                for (int i = 0; i < jSONArray.length(); i++) {
                    applyTextColor(Color.parseColor(jSONArray.getJSONObject(i).getString("hint_color")));
                }
            } catch (Exception e) {
            }
        }
    }


    // Reads hint_color as an int and applies it only to the popup text; other errors are logged.
    public void addDataTOHintCOlor(String str) {
        try {
            if (str != null) {
                try {
                    if (str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        Log.e("akki", "mainResultTabs==" + jSONObject);
                        popupText.setTextColor(jSONObject.getInt("hint_color"));
                    }
                } catch (Exception e) {
                    Log.e("akki", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }

    // Loads the typeface named by font_path and applies it to the labels. A JSON error or an
    // unreadable font file falls back to Typeface.DEFAULT.
    public void addDataTOFontPath(String str) {
        try {
            if (str != null) {
                try {
                    if (str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        Log.e("akki", "mainResultTabsFont==" + jSONObject);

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

    // Builds the config.json text for a saved theme from Utils.themeSaveModel, which saveChanges
    // assigns, so saveChanges has to run first. It also commits folderName, onlineThemeSelected
    // and diy_bg as a side effect. Returns null on a JSON error.
    public String createJsonFile(String str) {
        try {

            Log.e("akki", "Creating jsonnnnnnnnnnnnnnnnnnn " );
            File file = new File(prefs.getString("iv_img_bg", ""));
            // The theme's "name" is the iv_img_bg file name without its last extension:
            // "bg.final.png" gives "bg.final".
            String[] split3 = file.getName().split("\\.");
            String replace = file.getName().replace("." + split3[split3.length - 1], "");
            JSONObject jSONObject = new JSONObject();

            jSONObject.put("id", "1");


            jSONObject.put("name", replace);
            // pkg_name and the folderName preference are the app's package name, a dot and the
            // theme name, for example ending in ".Customize Theme 3".
            jSONObject.put("pkg_name", getPackageName() + "." + str);
            edit1.putString("folderName",getPackageName() + "." + str);
            edit1.putBoolean("onlineThemeSelected",true);
            edit1.putBoolean("diy_bg",true);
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

    // Builds config.json text for an edited diy theme. The name and pack name come from
    // selectedTheme and everything else from Utils.themeSaveModel. It also commits
    // image_preview_color and live_preview_color. Returns null on a JSON error.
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


    // Opens DiyKeyboardOpenTestActivity with extras that tell it which background to show, and
    // reports RESULT_OK to the caller.
    public final void launchKeyboardTest() {
        Intent intent = new Intent(DiyActivity.this, DiyKeyboardOpenTestActivity.class);
        // This branch covers new themes and edits of non-diy themes. Edits of non-diy themes
        // (checkThemeEdit true) add no extras at all.
        if (!checkThemeEdit || !themeType.equals("diy")) {
            if (!checkThemeEdit) {


                Log.e("akki", "gif_select-1-- " + prefs.getBoolean("gif_select", false));
                // For a new theme an image background wins over a GIF: with bg_select set,
                // gif_select goes out false even if a GIF was picked earlier. Only when gif_select
                // alone is set is the GIF in diy_bg_path passed as itemPath.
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
            // Editing a diy theme passes its stored background path and the edit flag.
            intent.putExtra("itemPath", selectedTheme.itemPath);
            intent.putExtra("checkThemeEdit", true);
        }
        // finish() closes this screen, so returning from the test activity does not come back here.
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    // Maps the screen density to a folder name: up to 320 dpi (DENSITY_XHIGH) gives "xhdpi", 640
    // dpi (DENSITY_XXXHIGH) and above gives "xxxhdpi", and anything between gives "xxhdpi" (480
    // dpi gives "xxhdpi"). Errors give "xhdpi".
    public String checkdensity(Activity activity) {
        try {
            String str = "xhdpi";
            int i2 = activity.getResources().getDisplayMetrics().densityDpi;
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

    // Writes inputStream to outputStream in 8 KB chunks, closes both, unzips the written file str
    // into folder str2 and then deletes str. An exception stops these steps, but the zip is still
    // deleted. An Error also deletes it and is rethrown.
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
        file.delete();
    }

    // Decodes the image at str in two passes: the first reads only its size, the second decodes
    // with a power-of-two sample size. Returns the result passed through Bitmap.createBitmap with
    // an identity matrix, or null when the file is missing or cannot be decoded.
    public Bitmap createBitmap(String str, int i, int i2) {
        File file = new File(str);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (FileNotFoundException e) {

        }
        // The width argument i is passed as reqHeight and i2 as reqWidth. With i = 1080, i2 = 720
        // and a 4000×3000 file, the half sides are 1500 and 2000. Factor 1 passes and doubles to
        // 2; factor 2 fails because 750 < 1080, so the sample size is 2.
        options.inSampleSize = calculateInSampleSize(options, i2, i);
        options.inJustDecodeBounds = false;
        try {
            Bitmap decodeStream = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            if (decodeStream != null) {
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
            // Scan failures are only logged; the saved file is left where it is.
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    // Dismisses only a dialog that exists and is showing, so it can be called at any time,
    // including from onDestroy and the GIF page callback.
    public
    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }

    // Closes the current key popup unless the activity is finishing. Exceptions from the window
    // are logged, not thrown.
    public void dismissPopUp() {

        try {
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {

                mypopupWindow.dismiss();

            }
            return;
        } catch (Exception e) {
            Log.e("akki", "dismiss popup unused111 = " + e.getMessage());
            return;
        }
    }

    // Shows the key preview popup over the touched key, with the label's text and the theme's
    // popup background, then closes it 200 ms later.
    public final void showPopup(ImageView mainCharFunctionKeysIcon, TextView textView) {
        try {
            // popupView is normally inflated in findViewByIdAll; this branch inflates it only if
            // that has not happened yet.
            if (popupLayout == null) {
                popupView = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_diy_popup, null);
                popupLayout = popupView.findViewById(R.id.popup);
                popupText = popupView.findViewById(R.id.popup_txt);
            }
            popupLayout.setBackground(popupDrawable);
            popupText.setText(textView.getText());

            if (popupView != null) {
                // A new PopupWindow is made on every call, sized to its content and with no window
                // background, so only popupDrawable on popupLayout is visible.
                mypopupWindow = new PopupWindow(getBaseContext());
                mypopupWindow.setContentView(popupView);
                mypopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                mypopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                mypopupWindow.setBackgroundDrawable(null);
                mypopupWindow.setFocusable(true);
            }
            if (mypopupWindow != null) {

                // The y offset of -230 pixels lifts the popup from below the key to above it. The
                // offset is fixed and does not follow the key height set by setKey_height.
                mypopupWindow.showAsDropDown(mainCharFunctionKeysIcon, 0, -230, Gravity.TOP);

                // Utils.popupAnim selects which of the two animation styles the popup uses.
                if (Utils.popupAnim) {
                    mypopupWindow.setAnimationStyle(R.style.PreviewPopupAnimation);
                } else {
                    mypopupWindow.setAnimationStyle(R.style.KeyPreviewAnimation);
                }

                Handler handler = new Handler(Looper.getMainLooper());
                // The double negation reads as "is showing": the timed dismiss is scheduled only
                // for a popup that actually appeared.
                if (!isFinishing() && !(!mypopupWindow.isShowing())) {
                    if (mypopupWindow != null) {
                        // The runnable reads mypopupWindow when it runs, not when it was posted.
                        // If a newer popup was created in the meantime, the newer one is closed.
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

    // File name written by generateNoteOnSD; loadJSONFromAsset spells out the same name when
    // reading.
    public static final String CONFIG_FILE = "config.json";
    public MovableFloatingActionButton previewDownFab;
    public ImageView qKeyImage, wKeyImage, eKeyImage, rKeyImage, tKeyImage, yKeyImage, uKeyImage,
            iKeyImage, oKeyImage, pKeyImage, aKeyImage, sKeyImage, dKeyImage, fKeyImage, gKeyImage,
            hKeyImage, jKeyImage, kKeyImage, lKeyImage, zKeyImage, xKeyImage, cKeyImage, vKeyImage,
            bKeyImage, nKeyImage, mKeyImage,
            deleteKeyImage,
            menuButton, themeButton, settingButton, voiceButton,
            artButton, soundButton, userButton,
            deleteIcon, shiftIcon, spaceIcon, enterIcon;
    public TextView qKeyLabel, wKeyLabel, rKeyLabel, tKeyLabel, yKeyLabel, uKeyLabel,
            oKeyLabel, pKeyLabel, sKeyLabel,
            lKeyLabel, zKeyLabel, xKeyLabel, vKeyLabel,
            nKeyLabel, mKeyLabel, numberKeyLabel;
    public RelativeLayout contentFrameLayout, previewUpLayout, previewDownLayout;

    // Binds every view field from activity_diy. It must run first in onCreate's sequence, because
    // initValue, setKeyboard and all the listeners read these fields.
    public void findViewByIdAll() {
        inflater = (LayoutInflater) act.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once here. showPopup reuses this view together with its popup and popup_txt
        // children.
        popupView = inflater.inflate(R.layout.view_diy_popup, null);

        previewFab = findViewById(R.id.preview);
        previewLayout = findViewById(R.id.keyboard);
        contentFrameLayout = findViewById(R.id.content_framelayout);
        bottomLayout = findViewById(R.id.bottomView);
        diySettingLayout = findViewById(R.id.diy_setting);

        previewUpLayout = findViewById(R.id.rel_preview_up);
        previewDownLayout = findViewById(R.id.rel_preview_down);
        previewDownFab = findViewById(R.id.preview_down);
        closeKeyboardLayout = findViewById(R.id.close_keyboard);
        closeButton = findViewById(R.id.closeButton);
        recyclerView = findViewById(R.id.setting_title);
        gridView = findViewById(R.id.setting);
        qKeyImage = findViewById(R.id.buttonq);
        wKeyImage = findViewById(R.id.buttonw);
        eKeyImage = findViewById(R.id.buttone);
        rKeyImage = findViewById(R.id.buttonr);
        tKeyImage = findViewById(R.id.buttont);
        yKeyImage = findViewById(R.id.buttony);
        uKeyImage = findViewById(R.id.buttonu);
        iKeyImage = findViewById(R.id.buttoni);
        oKeyImage = findViewById(R.id.buttono);
        pKeyImage = findViewById(R.id.buttonp);
        aKeyImage = findViewById(R.id.buttona);
        sKeyImage = findViewById(R.id.buttons);
        dKeyImage = findViewById(R.id.buttond);
        fKeyImage = findViewById(R.id.buttonf);
        gKeyImage = findViewById(R.id.buttong);
        hKeyImage = findViewById(R.id.buttonh);
        jKeyImage = findViewById(R.id.buttonj);
        kKeyImage = findViewById(R.id.buttonk);
        lKeyImage = findViewById(R.id.buttonl);
        zKeyImage = findViewById(R.id.buttonz);
        xKeyImage = findViewById(R.id.buttonx);
        cKeyImage = findViewById(R.id.buttonc);
        vKeyImage = findViewById(R.id.buttonv);
        bKeyImage = findViewById(R.id.buttonb);
        nKeyImage = findViewById(R.id.buttonn);
        mKeyImage = findViewById(R.id.buttonm);
        dotKeyImage = findViewById(R.id.buttondot);
        // commaKeyImage is bound to buttonf and enterKeyImage to buttono, the f and o keys; the
        // touch handlers use these names for those ids.
        commaKeyImage = findViewById(R.id.buttonf);
        shiftKeyImage = findViewById(R.id.buttonshift);
        deleteKeyImage = findViewById(R.id.buttonDel);
        enterKeyImage = findViewById(R.id.buttono);
        numberKeyImage = findViewById(R.id.buttonnum);
        menuButton = findViewById(R.id.MenuButton);
        themeButton = findViewById(R.id.ic_themeLay);
        settingButton = findViewById(R.id.btn_setting);
        voiceButton = findViewById(R.id.ic_voice_keybord);
        emojiButton = findViewById(R.id.emojiButton);
        artButton = findViewById(R.id.artButton);
        gifButton = findViewById(R.id.gifButton);
        soundButton = findViewById(R.id.soundButton);
        userButton = findViewById(R.id.userButton);
        spaceKeyImage = findViewById(R.id.buttonSpace1);

        /*
         * Setting key label
         */
        qKeyLabel = findViewById(R.id.textViewq);
        wKeyLabel = findViewById(R.id.textVieww);
        eKeyLabel = findViewById(R.id.textViewe);
        rKeyLabel = findViewById(R.id.textViewr);
        tKeyLabel = findViewById(R.id.textViewt);
        yKeyLabel = findViewById(R.id.textViewy);
        uKeyLabel = findViewById(R.id.textViewu);
        iKeyLabel = findViewById(R.id.textViewi);
        oKeyLabel = findViewById(R.id.textViewo);
        pKeyLabel = findViewById(R.id.textViewp);
        aKeyLabel = findViewById(R.id.textViewa);
        sKeyLabel = findViewById(R.id.textViews);
        dKeyLabel = findViewById(R.id.textViewd);
        fKeyLabel = findViewById(R.id.textViewf);
        gKeyLabel = findViewById(R.id.textViewg);
        hKeyLabel = findViewById(R.id.textViewh);
        jKeyLabel = findViewById(R.id.textViewj);
        kKeyLabel = findViewById(R.id.textViewk);
        lKeyLabel = findViewById(R.id.textViewl);
        zKeyLabel = findViewById(R.id.textViewz);
        xKeyLabel = findViewById(R.id.textViewx);
        cKeyLabel = findViewById(R.id.textViewc);
        vKeyLabel = findViewById(R.id.textViewv);
        bKeyLabel = findViewById(R.id.textViewb);
        nKeyLabel = findViewById(R.id.textViewn);
        mKeyLabel = findViewById(R.id.textViewm);
        dotKeyLabel = findViewById(R.id.textViewdot);
        commaKeyLabel = findViewById(R.id.textViewcomma);
        numberKeyLabel = findViewById(R.id.textViewnum);


        /*
         * Setting icons of specific keys
         */

        // Delete Key Image
        deleteIcon = findViewById(R.id.delIcon);
        // Shift Key Image
        shiftIcon = findViewById(R.id.shiftIcon);
        // Space Key Image
        spaceIcon = findViewById(R.id.spaceIcon);
        // Enter Key Image
        enterIcon = findViewById(R.id.enterIcon);

        previewImage = findViewById(R.id.iv_image);

        popupLayout = popupView.findViewById(R.id.popup);
        popupText = popupView.findViewById(R.id.popup_txt);

        relativehint = findViewById(R.id.relativehint);
        menu_diy = (LinearLayout) findViewById(R.id.menu_diy);
        show_diy_hint = findViewById(R.id.show_diy_hint);

        discreteScrollView = findViewById(R.id.discreteScrollView);
        nonSwipeableViewPager = findViewById(R.id.viewpager);
        contentPager = findViewById(R.id.viewPager);
        // Keeps up to five pages on each side alive, so every setting fragment stays created while
        // the user switches tabs.
        contentPager.setOffscreenPageLimit(5);
        progressBar = findViewById(R.id.progressBar1);
        applyButton = (MaterialRippleLayout) findViewById(R.id.save_rel);

        // The rest of the class names the same preview views differently; the press handlers
        // pair each name with its button id (buttond is bgImage, buttono enterKeyImage, buttonf
        // commaKeyImage, and so on).
        decorIconP0 = generalKeyImage1 = keyQImage = symbolKeyImage = findViewById(R.id.buttonq);
        decorIconQ1 = generalKeyImage2 = keyWImage = hashKeyImage = findViewById(R.id.buttonw);
        decorIconK = generalKeyImage3 = keyEImage = micKeyImage = findViewById(R.id.buttone);
        decorIconQ0 = generalKeyImage4 = keyRImage = findViewById(R.id.buttonr);
        decorIconB1 = generalKeyImage5 = keyTImage = settingsKeyImage = findViewById(R.id.buttont);
        decorIconT1 = generalKeyImage6 = keyYImage = languageKeyImage = findViewById(R.id.buttony);
        decorIconL = generalKeyImage7 = keyUImage = tabKeyImage = findViewById(R.id.buttonu);
        clipboardKeyImage = keyIImage = findViewById(R.id.buttoni);
        // keyOImage is the same view as enterKeyImage (buttono), and keyFImage below is
        // commaKeyImage (buttonf). setKey_height resizes the o and f keys through those views.
        keyOImage = enterKeyImage;
        iconView3 = keyPImage = stickerKeyImage = findViewById(R.id.buttonp);
        aKeyButton = keyAImage = findViewById(R.id.buttona);
        decorIconT0 = generalKeyImage8 = keySImage = fontKeyImage = findViewById(R.id.buttons);
        bgImage = keyDImage = findViewById(R.id.buttond);
        keyFImage = commaKeyImage;
        decorIconV = generalKeyImage9 = keyGImage = effectKeyImage = findViewById(R.id.buttong);
        decorIconX = generalKeyImage10 = keyHImage = searchKeyImage = findViewById(R.id.buttonh);
        decorIconR0 = generalKeyImage11 = keyJImage = atKeyImage = findViewById(R.id.buttonj);
        cursorKeyImage = keyKImage = findViewById(R.id.buttonk);
        decorIconV0 = generalKeyImage12 = keyLImage = colorKeyImage = findViewById(R.id.buttonl);
        capsKeyImage = keyZImage = findViewById(R.id.buttonz);
        clipboardIconPreview = keyXImage = findViewById(R.id.buttonx);
        cKeyButton = generalKeyImage13 = keyCImage = findViewById(R.id.buttonc);
        iconView0 = generalKeyImage14 = keyVImage = translateKeyImage = findViewById(R.id.buttonv);
        bKeyButton = keyBImage = findViewById(R.id.buttonb);
        decorIconW0 = generalKeyImage15 = keyNImage = findViewById(R.id.buttonn);
        decorIconN1 = generalKeyImage16 = keyMImage = findViewById(R.id.buttonm);
        // buttonnum is bound here to deleteImageAlt and above to numberKeyImage, so both names
        // reach the number key.
        deleteImageAlt = labeledExtraKeyImage = findViewById(R.id.buttonnum);
        decorIconVa = firstExtraKeyImage = findViewById(R.id.buttonshift);
        // buttonDel gets three more names here besides deleteKeyImage; setKey_height resizes it
        // through secondExtraKeyImage.
        decorIconX0 = deleteImageLow = secondExtraKeyImage = findViewById(R.id.buttonDel);
        backKeyImage = thirdExtraKeyImage = findViewById(R.id.buttonENter);
        commaKeyButton = fourthExtraKeyImage = findViewById(R.id.buttoncomma);
        decorIconZ0 = fifthExtraKeyImage = findViewById(R.id.buttonSpace1);
        sixthExtraKeyImage = findViewById(R.id.buttondot);
        keyQText = keyLabelA1 = findViewById(R.id.textViewq);
        keyWText = keyLabelSmallW1 = findViewById(R.id.textVieww);
        keyEText = findViewById(R.id.textViewe);
        keyRText = keyLabelB1 = findViewById(R.id.textViewr);
        keyTText = keyLabelC1 = findViewById(R.id.textViewt);
        keyYText = keyLabelSmallY1 = findViewById(R.id.textViewy);
        keyUText = keyLabelD1 = findViewById(R.id.textViewu);
        keyIText = findViewById(R.id.textViewi);
        keyOText = keyLabelE1 = findViewById(R.id.textViewo);
        keyPText = keyLabelF1 = findViewById(R.id.textViewp);
        keyAText = findViewById(R.id.textViewa);
        keySText = keyLabelG1 = findViewById(R.id.textViews);
        keyDText = findViewById(R.id.textViewd);
        keyFText = findViewById(R.id.textViewf);
        keyGText = findViewById(R.id.textViewg);
        keyHText = findViewById(R.id.textViewh);
        keyJText = findViewById(R.id.textViewj);
        keyKText = findViewById(R.id.textViewk);
        keyLText = keyLabelH1 = findViewById(R.id.textViewl);
        keyZText = keyLabelSmallZ1 = findViewById(R.id.textViewz);
        keyXText = keyLabelSmallX1 = findViewById(R.id.textViewx);
        keyCText = findViewById(R.id.textViewc);
        keyVText = keyLabelSmallV1 = findViewById(R.id.textViewv);
        keyBText = findViewById(R.id.textViewb);
        keyNText = keyLabelI1 = findViewById(R.id.textViewn);
        keyMText = keyLabelJ1 = findViewById(R.id.textViewm);
        // The number key's label gets four names. initValue writes "?123" through symbolKeyLabel,
        // which is why initValue has to run after this method.
        labeledExtraKeyText = keyLabelK1 = numKeyLabel = symbolKeyLabel = findViewById(R.id.textViewnum);
        menuKeyImage = menuIcon = iconViewY = findViewById(R.id.MenuButton);
        // themeKeyImage and gifPreview are one view (ic_themeLay), so setBitmap's visibility
        // changes on gifPreview apply to the theme key.
        themeKeyImage = gifPreview = findViewById(R.id.ic_themeLay);
        settingKeyImage = settingIcon = iconViewL2 = findViewById(R.id.btn_setting);
        voiceKeyImage = voiceIcon = iconViewK0 = findViewById(R.id.ic_voice_keybord);
        soundKeyImage = volumeIcon = iconViewY0 = findViewById(R.id.soundButton);
        // shareKeyImage, userIcon and iconViewM are the user button. setBitmap hides it whenever a
        // theme-key bitmap is shown.
        shareKeyImage = userIcon = iconViewM = findViewById(R.id.userButton);
        colorIconOne = findViewById(R.id.delIcon);
        colorIconTwo = findViewById(R.id.shiftIcon);
        colorIconFour = findViewById(R.id.enterIcon);
        // floatingButtonA and showPreviewFab are the same button as previewFab (preview).
        floatingButtonA = showPreviewFab = findViewById(R.id.preview);
        // editFab is previewDownFab, bottomBar is bottomLayout, and diyPanelLayout is
        // previewDownLayout, bound again under the names the handlers use.
        editFab = findViewById(R.id.preview_down);
        bottomBar = findViewById(R.id.bottomView);
        diyPanelLayout = findViewById(R.id.rel_preview_down);
        // effectContainer and containerS are the effect_layout; showPreview and setKeyFont clear
        // it through containerS.
        effectContainer = containerS = findViewById(R.id.effect_layout);
        // keyboardBackgroundView and previewImage2 are the keyboard_bg image that shows the theme
        // background in the preview.
        keyboardBackgroundView = previewImage2 = findViewById(R.id.keyboard_bg);
    }

    // Writes jsonString as config.json inside mFolderName, replacing any existing file. The folder
    // must already exist, and failures are only logged.
    public void generateNoteOnSD(String mFolderName, String jsonString) {
        try {
            FileWriter writer = new FileWriter(new File(mFolderName, CONFIG_FILE));
            writer.append(jsonString);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            Log.e("akki", "Error in generateNoteOnSD== " + e.getMessage());
        }
    }

    // Scales the captured preview to a 240×164 thumbnail. Any failure, including a null input or
    // running out of memory, returns null, which SaveThemeTask treats as a failed save.
    public Bitmap getBitmapFromView(Bitmap bitmap) {
        try {
            return Bitmap.createScaledBitmap(bitmap, 240, 164, true);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    // Reads through PreferenceManager, while the setter and the other getters here go through
    // prefs and edit1.
    public String getDiyPrefrenceString(String preferenceName) {
        return PreferenceManager.getStringData(this, preferenceName);
    }

    // Unlike getDiyPrefrenceInt, this getter and getDiyPrefrenceFloat read prefs directly, so they
    // need initValue to have run.
    public Boolean getDiyPrefrenceBoolean(String preferenceName, boolean def) {
        return prefs.getBoolean(preferenceName, def);
    }

    // Returns def while prefs is still null, i.e. before initValue has run.
    public int getDiyPrefrenceInt(String preferenceName, int def) {
        return prefs != null ? prefs.getInt(preferenceName, def) : def;
    }

    public float getDiyPrefrenceFloat(String preferenceName, float def) {
        return prefs.getFloat(preferenceName, def);
    }

    public ImageView arrow;


    // Runs on ACTION_UP. It plays the click when sound_pos is non-zero and puts back the resting
    // image of the key whose id matches.
    public void getPressClick(View v) {
        // Static themes use SimpleIME's resource arrays. There generalKeys_presed[0] is the
        // resting letter-key image, the same one setKeyboard shows first; other themes use the
        // decoded bitmaps.
        if (this.themeType.equals("static")) {
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }
            // Letter keys map to image fields by view id, not by field name. For example, buttond
            // updates bgImage, so renaming a field must keep the id it is paired with.
            if (v.getId() == R.id.buttonq) {
                this.qKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonw) {
                this.wKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttone) {
                this.eKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonr) {
                this.keyRImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttont) {
                this.tKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttony) {
                this.yKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonu) {
                this.uKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttoni) {
                this.clipboardKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttono) {
                this.enterKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonp) {
                this.pKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttona) {
                this.aKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttons) {
                this.sKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttond) {
                this.bgImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonf) {
                this.commaKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttong) {
                this.gKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonh) {
                this.hKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonj) {
                this.jKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonk) {
                this.cursorKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonl) {
                this.lKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonz) {
                this.capsKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonx) {
                this.clipboardIconPreview.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonc) {
                this.cKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonv) {
                this.vKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonb) {
                this.bKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonn) {
                this.nKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonm) {
                this.mKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonnum) {
                // Side keys return to sidekey_unpresed[0], dot and comma to dotKeys_unpresed[0],
                // and space to spacekey_unpresed[0].
                this.deleteImageAlt.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonshift) {
                this.shiftKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonDel) {
                this.deleteKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonENter) {
                this.backKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttondot) {
                this.dotKeyImage.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttoncomma) {
                this.commaKeyButton.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.spaceKeyImage.setImageResource(SimpleIME.spacekey_unpresed[0]);
            }
        } else {
            // Non-static themes: letter keys go back to key_unpresed_bitmap, side keys to
            // del_unpresed_bitmap, dot and comma to dot_unpresed_bitmap and space to
            // spacekey_unpresed_bitmap. A null bitmap leaves the key blank.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }
            if (v.getId() == R.id.buttonq) {
                this.qKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonw) {
                this.wKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttone) {
                this.eKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonr) {
                this.keyRImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttont) {
                this.tKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttony) {
                this.yKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonu) {
                this.uKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoni) {
                this.clipboardKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttono) {
                this.enterKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonp) {
                this.pKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttona) {
                this.aKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttons) {
                this.sKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttond) {
                this.bgImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonf) {
                this.commaKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttong) {
                this.gKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonh) {
                this.hKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonj) {
                this.jKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonk) {
                this.cursorKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonl) {
                this.lKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonz) {
                this.capsKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonx) {
                this.clipboardIconPreview.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonc) {
                this.cKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonv) {
                this.vKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonb) {
                this.bKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonn) {
                this.nKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonm) {
                this.mKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonnum) {
                this.deleteImageAlt.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonshift) {
                this.shiftKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonDel) {
                this.deleteKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonENter) {
                this.backKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttondot) {
                this.dotKeyImage.setImageBitmap(this.dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoncomma) {
                this.commaKeyButton.setImageBitmap(this.dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.spaceKeyImage.setImageBitmap(this.spacekey_unpresed_bitmap);
            }
        }
    }

    // Replaces the single setting grid's adapter with one item for the chosen section and page.
    // Matching is by substring: "bg" is checked on its own, then "gif", "key", "font", "sound" and
    // "effect" form one chain. A value like "gif_bg" therefore runs both the bg and gif blocks,
    // and the gif adapter ends up on the grid.
    public void getDiy_bgsetting(String theme, int pos) {
        ArrayList<CustomBgClass> DiyBgTitle = new ArrayList<>();
        // bgAdapter is cleared on every call and stays null unless a bg or gif block assigns it.
        this.bgAdapter = null;

        if (theme.contains("bg")) {
            if (pos == 0) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_bg_pos_1==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 2) {
                Log.e("diy", "From_bg_pos_2==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 3) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            }
        }
        if (theme.contains("gif")) {
            if (pos == 0) {
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            }
        } else if (theme.contains("key")) {
            if (pos == 0) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", 0));
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.keyThemeAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", 0));
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.keyThemeAdapter);
            }
        } else if (theme.contains("font")) {
            if (pos == 0) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_key_pos_1==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 2) {
                Log.e("diy", "From_key_pos_2==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 3) {
                Log.e("diy", "From_key_pos_3==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 4) {
                Log.e("diy", "From_key_pos_4==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            }
        } else if (theme.contains("sound")) {
            if (pos == 0) {
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", 0));
                this.soundAdapter = new DiySoundThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.soundAdapter);
            }
        } else if (theme.contains("effect")) {
            // The effect section ignores pos and always shows the single keyPress_popup item.
            DiyBgTitle = new ArrayList<>();
            DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "keyPress_popup", 0));
            this.effectAdapter = new DiyEffectThemeAdpter(act, DiyBgTitle, false);
            this.gridView.setAdapter(this.effectAdapter);
        }
    }


    // Renders the view and its background into a new bitmap; null if the view is not measured yet or drawing fails.
    public Bitmap getOriginalBitmapFromView(View view) {

        Bitmap returnedBitmap = null;
        try {
            if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
                Bitmap bitmap;

                // Created at the view's laid-out size in ARGB_8888, 4 bytes per pixel, so a
                // 1080×720 preview takes about 3 MB.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);


                Canvas canvas = new Canvas(bitmap);
                Drawable drawable = view.getBackground();
                // The background drawable is painted first, or plain white when there is none;
                // view.draw then paints the view and its children on top.
                if (drawable != null) {
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                view.draw(canvas);
                return bitmap;
            }
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public MovableFloatingActionButton showPreviewFab;
    public ImageView decorIcon;
    public TextView numKeyLabel;

    // Returns the next free number for a "Customize Theme N" folder.
    public int getTotalIndex(int currentIndex) {
        try {
            ArrayList<Integer> numbers = new ArrayList<>();
            File root = new File(Data.DiyDefaultTheme);
            if (root.exists()) {
                String[] listFile = root.list();
                if (listFile != null) {
                    for (int i = 0; i < listFile.length; i++) {
                        Log.e("jdoe", "file " + listFile[i] + " " + listFile[i].replace("Customize Theme ", ""));
                        // Every entry must be named "Customize Theme " plus a number, so
                        // "Customize Theme 12" parses to 12. Any other name throws
                        // NumberFormatException, and the catch turns that into a result of 1.
                        numbers.add(Integer.parseInt(listFile[i].replace("Customize Theme ", "")));
                    }
                    // With folders 1, 2 and 5, currentIndex 4 gives 6 (maximum plus one) and
                    // currentIndex 7 gives 7. An empty folder makes Collections.max throw, so the
                    // result is 1.
                    Integer maxValue = Collections.max(numbers);
                    Log.e("jdoe", "final " + maxValue);
                    if (currentIndex > maxValue) {
                        return currentIndex;
                    } else {
                        return maxValue + 1;
                    }
                }
            } else {
                // A missing root folder is created, and numbering starts at 1.
                root.mkdirs();
            }
        } catch (Exception e) {
            Log.e("jdoe", Tools.newBuilder("ffffffffffffffffvvvvvvvvvvvvvvdddddddd ").append(e.getMessage()).toString());
        }
        return 1;
    }

    // Runs on ACTION_DOWN. It closes any previous popup first, so at most one is open. It then
    // shows the pressed image for the touched key and, when the Tools call returns true, the popup
    // with that key's label.
    public void getUnPressClick(View view) {
        Log.e("jdoe", "getupPressclick " + view);
        dismissPopUp();
        if (themeType.equals("static")) {

            // Static themes play the click here and again on release in getPressClick; the bitmap
            // branch below plays nothing on press.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }

            if (view.getId() == R.id.buttonq) {
                // The Tools call receives the key view, the pressed image, this activity and the
                // "prevEnable" key with default true. Its boolean result alone decides whether
                // showPopup runs.
                if (Tools.getSharedPreferenceResource(qKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(qKeyImage, qKeyLabel);
                }
            } else if (view.getId() == R.id.buttonw) {
                if (Tools.getSharedPreferenceResource(wKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(wKeyImage, wKeyLabel);
                }
            } else if (view.getId() == R.id.buttone) {
                if (Tools.getSharedPreferenceResource(eKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(eKeyImage, eKeyLabel);
                }
            } else if (view.getId() == R.id.buttonr) {
                // The image passed for this key is keyRImage. The popup label is rKeyLabel. Any change to the key-to-view pairing in
                // this chain must be mirrored in the bitmap branch below.
                if (Tools.getSharedPreferenceResource(keyRImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(keyRImage, rKeyLabel);
                }
            } else if (view.getId() == R.id.buttont) {
                if (Tools.getSharedPreferenceResource(tKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(tKeyImage, tKeyLabel);
                }
            } else if (view.getId() == R.id.buttony) {
                if (Tools.getSharedPreferenceResource(yKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(yKeyImage, yKeyLabel);
                }
            } else if (view.getId() == R.id.buttonu) {
                if (Tools.getSharedPreferenceResource(uKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(uKeyImage, uKeyLabel);
                }
            } else if (view.getId() == R.id.buttoni) {
                if (Tools.getSharedPreferenceResource(clipboardKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(clipboardKeyImage, iKeyLabel);
                }
            } else if (view.getId() == R.id.buttono) {
                if (Tools.getSharedPreferenceResource(enterKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(enterKeyImage, oKeyLabel);
                }
            } else if (view.getId() == R.id.buttonp) {
                if (Tools.getSharedPreferenceResource(pKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(pKeyImage, pKeyLabel);
                }
            } else if (view.getId() == R.id.buttona) {
                if (Tools.getSharedPreferenceResource(aKeyButton, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(aKeyButton, aKeyLabel);
                }
            } else if (view.getId() == R.id.buttons) {
                if (Tools.getSharedPreferenceResource(sKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(sKeyImage, sKeyLabel);
                }
            } else if (view.getId() == R.id.buttond) {
                if (Tools.getSharedPreferenceResource(bgImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(bgImage, dKeyLabel);
                }
            } else if (view.getId() == R.id.buttonf) {
                if (Tools.getSharedPreferenceResource(commaKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(commaKeyImage, fKeyLabel);
                }
            } else if (view.getId() == R.id.buttong) {
                if (Tools.getSharedPreferenceResource(gKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(gKeyImage, gKeyLabel);
                }
            } else if (view.getId() == R.id.buttonh) {
                if (Tools.getSharedPreferenceResource(hKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(hKeyImage, hKeyLabel);
                }
            } else if (view.getId() == R.id.buttonj) {
                if (Tools.getSharedPreferenceResource(jKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(jKeyImage, jKeyLabel);
                }
            } else if (view.getId() == R.id.buttonk) {
                if (Tools.getSharedPreferenceResource(cursorKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(cursorKeyImage, kKeyLabel);
                }
            } else if (view.getId() == R.id.buttonl) {
                if (Tools.getSharedPreferenceResource(lKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(lKeyImage, lKeyLabel);
                }
            } else if (view.getId() == R.id.buttonz) {
                if (Tools.getSharedPreferenceResource(capsKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(capsKeyImage, zKeyLabel);
                }
            } else if (view.getId() == R.id.buttonx) {
                if (Tools.getSharedPreferenceResource(clipboardIconPreview, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(clipboardIconPreview, xKeyLabel);
                }
            } else if (view.getId() == R.id.buttonc) {
                if (Tools.getSharedPreferenceResource(cKeyButton, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(cKeyButton, cKeyLabel);
                }
            } else if (view.getId() == R.id.buttonv) {
                if (Tools.getSharedPreferenceResource(vKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(vKeyImage, vKeyLabel);
                }
            } else if (view.getId() == R.id.buttonb) {
                if (Tools.getSharedPreferenceResource(bKeyButton, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(bKeyButton, bKeyLabel);
                }
            } else if (view.getId() == R.id.buttonn) {
                if (Tools.getSharedPreferenceResource(nKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(nKeyImage, nKeyLabel);
                }
            } else if (view.getId() == R.id.buttonm) {
                if (Tools.getSharedPreferenceResource(mKeyImage, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(mKeyImage, mKeyLabel);
                }
            } else if (view.getId() == R.id.buttonnum) {
                // For the number key the static branch passes sidekey_presed[0], and the popup
                // shows numKeyLabel's text ("?123" once initValue has run).
                if (Tools.getSharedPreferenceResource(deleteImageAlt, SimpleIME.sidekey_presed[0], this, "prevEnable", true)) {
                    showPopup(deleteImageAlt, numKeyLabel);
                }
            } else if (view.getId() == R.id.buttonshift) {
                // Shift, delete, enter and space only change their image; they never show a popup.
                shiftKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonDel) {
                deleteKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonENter) {
                backKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttondot) {
                // In the static branch the dot key only changes its image while the comma key can
                // show a popup; the bitmap branch can show a popup for both.
                dotKeyImage.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttoncomma) {
                if (Tools.getSharedPreferenceResource(commaKeyButton, SimpleIME.dotKeys_presed[0], this, "prevEnable", true)) {
                    showPopup(commaKeyButton, commaKeyLabel);
                }
            } else if (view.getId() == R.id.buttonSpace1) {
                spaceKeyImage.setImageResource(SimpleIME.spacekey_presed[0]);
            }
        } else {
            if (view.getId() == R.id.buttonq) {
                if (Tools.getSharedPreferenceBitmap(qKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(qKeyImage, qKeyLabel);
                }
            } else if (view.getId() == R.id.buttonw) {
                if (Tools.getSharedPreferenceBitmap(wKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(wKeyImage, wKeyLabel);
                }
            } else if (view.getId() == R.id.buttone) {
                if (Tools.getSharedPreferenceBitmap(eKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(eKeyImage, eKeyLabel);
                }
            } else if (view.getId() == R.id.buttonr) {
                if (Tools.getSharedPreferenceBitmap(keyRImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(keyRImage, rKeyLabel);
                }
            } else if (view.getId() == R.id.buttont) {
                if (Tools.getSharedPreferenceBitmap(tKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(tKeyImage, tKeyLabel);
                }
            } else if (view.getId() == R.id.buttony) {
                if (Tools.getSharedPreferenceBitmap(yKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(yKeyImage, yKeyLabel);
                }
            } else if (view.getId() == R.id.buttonu) {
                if (Tools.getSharedPreferenceBitmap(uKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(uKeyImage, uKeyLabel);
                }
            } else if (view.getId() == R.id.buttoni) {
                if (Tools.getSharedPreferenceBitmap(clipboardKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(clipboardKeyImage, iKeyLabel);
                }
            } else if (view.getId() == R.id.buttono) {
                if (Tools.getSharedPreferenceBitmap(enterKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(enterKeyImage, oKeyLabel);
                }
            } else if (view.getId() == R.id.buttonp) {
                if (Tools.getSharedPreferenceBitmap(pKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(pKeyImage, pKeyLabel);
                }
            } else if (view.getId() == R.id.buttona) {
                if (Tools.getSharedPreferenceBitmap(aKeyButton, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(aKeyButton, aKeyLabel);
                }
            } else if (view.getId() == R.id.buttons) {
                if (Tools.getSharedPreferenceBitmap(sKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(sKeyImage, sKeyLabel);
                }
            } else if (view.getId() == R.id.buttond) {
                if (Tools.getSharedPreferenceBitmap(bgImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(bgImage, dKeyLabel);
                }
            } else if (view.getId() == R.id.buttonf) {
                if (Tools.getSharedPreferenceBitmap(commaKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(commaKeyImage, fKeyLabel);
                }
            } else if (view.getId() == R.id.buttong) {
                if (Tools.getSharedPreferenceBitmap(gKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(gKeyImage, gKeyLabel);
                }
            } else if (view.getId() == R.id.buttonh) {
                if (Tools.getSharedPreferenceBitmap(hKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(hKeyImage, hKeyLabel);
                }
            } else if (view.getId() == R.id.buttonj) {
                if (Tools.getSharedPreferenceBitmap(jKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(jKeyImage, jKeyLabel);
                }
            } else if (view.getId() == R.id.buttonk) {
                if (Tools.getSharedPreferenceBitmap(cursorKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(cursorKeyImage, kKeyLabel);
                }
            } else if (view.getId() == R.id.buttonl) {
                if (Tools.getSharedPreferenceBitmap(lKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(lKeyImage, lKeyLabel);
                }
            } else if (view.getId() == R.id.buttonz) {
                if (Tools.getSharedPreferenceBitmap(capsKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(capsKeyImage, zKeyLabel);
                }
            } else if (view.getId() == R.id.buttonx) {
                if (Tools.getSharedPreferenceBitmap(clipboardIconPreview, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(clipboardIconPreview, xKeyLabel);
                }
            } else if (view.getId() == R.id.buttonc) {
                if (Tools.getSharedPreferenceBitmap(cKeyButton, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(cKeyButton, cKeyLabel);
                }
            } else if (view.getId() == R.id.buttonv) {
                if (Tools.getSharedPreferenceBitmap(vKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(vKeyImage, vKeyLabel);
                }
            } else if (view.getId() == R.id.buttonb) {
                if (Tools.getSharedPreferenceBitmap(bKeyButton, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(bKeyButton, bKeyLabel);
                }
            } else if (view.getId() == R.id.buttonn) {
                if (Tools.getSharedPreferenceBitmap(nKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(nKeyImage, nKeyLabel);
                }
            } else if (view.getId() == R.id.buttonm) {
                if (Tools.getSharedPreferenceBitmap(mKeyImage, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(mKeyImage, mKeyLabel);
                }
            } else if (view.getId() == R.id.buttonnum) {
                if (Tools.getSharedPreferenceBitmap(deleteImageAlt, del_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(deleteImageAlt, numKeyLabel);
                }
            } else if (view.getId() == R.id.buttonshift) {
                shiftKeyImage.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonDel) {
                deleteKeyImage.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonENter) {
                backKeyImage.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttondot) {
                if (Tools.getSharedPreferenceBitmap(dotKeyImage, dot_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(dotKeyImage, dotKeyLabel);
                }
            } else if (view.getId() == R.id.buttoncomma) {
                if (Tools.getSharedPreferenceBitmap(commaKeyButton, dot_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(commaKeyButton, commaKeyLabel);
                }
            } else if (view.getId() == R.id.buttonSpace1) {
                spaceKeyImage.setImageBitmap(spacekey_presed_bitmap);
            }
        }
    }

    // Swaps the suggestion hint row for the menu row. SaveThemeTask calls it before capturing, so
    // the captured preview shows the menu row.
    public void hideDiyhintText() {
        relativehint.setVisibility(View.GONE);
        menu_diy.setVisibility(View.VISIBLE);
    }

    // Returns to edit mode: the preview button takes the edit button's x position and becomes the
    // only visible floating button, and the preview and its panels are hidden.
    public void hidePreview() {
        showPreviewFab.setX(editFab.getX());
        previewLayout.setVisibility(View.GONE);
        editFab.setVisibility(View.GONE);
        showPreviewFab.setVisibility(View.VISIBLE);
        diyPanelLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        diySettingLayout.setVisibility(View.GONE);
    }

    public String folderName;
    public TextView symbolKeyLabel;
    public boolean menuColorCheckSave;
    public boolean textShadow;
    public int textShadowValue;
    public int themePosition;
    public String packName;


    // Shows the section titles in discreteScrollView and keeps nonSwipeableViewPager on the same
    // page. Position 1 clears Data.isMenuColor and Data.isTextColor; every other position sets
    // them. Each call adds another pair of listeners to the same scroll view.
    public void initMagicIndicator(ArrayList<CustomBgTitle> mCustomBgTitles) {
        discreteScrollView.setAdapter(new TabTitlesAdapter(mCustomBgTitles));
        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) viewHolder;
                if (holder != null) {
                    nonSwipeableViewPager.setCurrentItem(adapterPosition, true);
                    Log.e("akki", "Position==" + adapterPosition);
                    if (adapterPosition == 1) {
                        Data.isMenuColor = false;
                        Data.isTextColor = false;
                    } else {
                        Data.isMenuColor = true;
                        Data.isTextColor = true;
                    }
                    holder.showText();
                    // The grid is rebuilt with the "font" section for the chosen position,
                    // whatever section the titles came from.
                    getDiy_bgsetting("font", adapterPosition);
                }
            }
        });
        discreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener() {
            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) currentHolder;
                TabTitlesAdapter.ViewHolder current = (TabTitlesAdapter.ViewHolder) newCurrent;

                // During a scroll the pager follows currentPosition, the item still centered, not
                // newPosition.
                if (currentPosition == 1) {
                    Data.isMenuColor = false;
                    Data.isTextColor = false;
                } else {
                    Data.isMenuColor = true;
                    Data.isTextColor = true;
                }

                nonSwipeableViewPager.setCurrentItem(currentPosition, true);

            }

            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                ((TabTitlesAdapter.ViewHolder) currentItemHolder).hideText();
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) currentItemHolder;
            }
        });
    }


    // Reads the intent and seeds the preferences and Utils.themeSaveTmpModel for one of three
    // modes: editing a diy theme, editing a bundled or downloaded theme, or creating a new one. It
    // then loads the click sound, reads the screen metrics and sets up the settings pager and its
    // tab indicator.
    public void initValue() {

        // prefs and edit1 are first assigned here; everything later that reads them depends on
        // this line.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs.edit();
        symbolKeyLabel.setText("?123");
        discreteScrollView.setItemTransitionTimeMillis(50);
        // Horizontal layout. Reversal is requested in the constructor and then turned off again,
        // so items run left to right.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        ((LinearLayoutManager) layoutManager).setReverseLayout(false);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        layoutInflater = getLayoutInflater();

        show_diy_hint.setText("  \" Hell \"  |  Hello  |  Help ");

        // Clears the temporary background and key names left by an earlier session.
        setDiyPrefrenceString("bg_name_tmp", "");
        setDiyPrefrenceString("key_name_tmp", "");

        try {
            fromDiyList = getIntent().getBooleanExtra("fromDiyList", false);
        } catch (Exception e) {
            fromDiyList = false;
        }
        // "thmeEdit" and "newtheme" both default to true, so an intent without them is treated as
        // an edit.
        checkThemeEdit = getIntent().getBooleanExtra("thmeEdit", true);
        createNewTheme = getIntent().getBooleanExtra("newtheme", true);

        Log.e("akki", "checkThemeEdit " + checkThemeEdit);

        themePosition = getIntent().getIntExtra("position", 0);
        themeList = (ArrayList) getIntent().getSerializableExtra("Arraylisttt");
        currentName = getIntent().getStringExtra("keyPath");
        Log.e("akki", "initValue: " + currentName);
        folderName = getIntent().getStringExtra("folderName");
        packName = getIntent().getStringExtra("packName");
        fontPath = getIntent().getStringExtra("fontPath");

        // assetTheme is looked up only for themes not opened from the DIY list, and only when
        // position is inside assetThemeData; otherwise it stays null.
        if ((!fromDiyList) && (MyThemeFragment.assetThemeData.size() > 0) && (themePosition < MyThemeFragment.assetThemeData.size())) {
            assetTheme = MyThemeFragment.assetThemeData.get(themePosition);
        }

        if (checkThemeEdit) {
            themeType = getIntent().getStringExtra("fromTheme");
            Log.e("akki", "from theme " + themeType);
        } else {
            // A new theme gets themeType "new", which matches none of the named types checked in
            // setKeyboard and saveBitMap.
            themeType = "new";
            Utils.transparentKeytmp = 1;
        }
        // Edit mode with a known type: "diy" takes its settings from selectedTheme, and every
        // other type from assetTheme.
        if (checkThemeEdit && themeType != null) {
            if (themeType.equals("diy")) {

                menuColorCheckSave = getIntent().getBooleanExtra("menu_color_check_save", false);
                textShadow = getIntent().getBooleanExtra("text_shadow", false);

                menuColor = getIntent().getIntExtra("menu_color_final", 0);

                textShadowValue = getIntent().getIntExtra("text_shadow_value", 0);
                // themeList comes from the "Arraylisttt" extra, and themePosition has to index
                // into it.
                selectedTheme = themeList.get(themePosition);
                // The theme's own folder, which the save writes back into.
                themePath = selectedTheme.folderName;

                // Seeds the temporary preferences the setting pages read: sound, effect, menu
                // color flag and suggestion size, all from the saved theme.
                edit1.putInt("sound_pos", selectedTheme.selectedSountID);
                edit1.commit();

                edit1.putInt("effect_pos_tmp", selectedTheme.effect_pos);
                edit1.commit();

                edit1.putBoolean("effect_on_tmp", selectedTheme.effect_on);
                edit1.commit();

                setDiyPrefrenceString("effect_path_tmp", selectedTheme.effect_path);

                edit1.putBoolean("menu_color_check", selectedTheme.menu_color_check_save);
                edit1.commit();

                edit1.putInt("suggestion_size", selectedTheme.suggestiontextsize);
                edit1.commit();

                Log.e("akki", "popup_key== " + selectedTheme.prevEnable);

                try {
                    // Keeps only the font file name by removing the font folder prefix, e.g.
                    // folder plus "abc.ttf" becomes "abc.ttf". A null fontPath falls back to
                    // "Default".
                    setDiyPrefrenceString("font_path_tmp", selectedTheme.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                } catch (Exception e) {
                    setDiyPrefrenceString("font_path_tmp", "Default");
                }

                // prevEnable is the preference key the touch handlers pass to Tools when deciding
                // whether to show popups.
                edit1.putBoolean("prevEnable", selectedTheme.prevEnable);
                edit1.commit();

                setTransparncy(selectedTheme.KeyTrans);

                edit1.putInt("keyboardfonttext_size_tmp", selectedTheme.textsize);
                edit1.commit();

                // The shadow slider uses 30 steps per shadow unit, so a stored shadow of 2 puts
                // the slider at 60.
                edit1.putInt("shadow_progress", selectedTheme.text_shadow_value * 30);
                edit1.commit();
                // The temporary model starts as a copy of the theme's values; the setting pages
                // change it and saveChanges reads it back.
                Utils.themeSaveTmpModel = new ThemeSaveTmpModel(DiyActivity.this, selectedTheme.name, selectedTheme.itemPath, "", selectedTheme.textColor,
                        selectedTheme.hintColor, selectedTheme.fontPath, selectedTheme.isPreviewColorChange, selectedTheme.menu_color_check_save, selectedTheme.text_shadow, selectedTheme.effect_on,
                        selectedTheme.prevEnable, selectedTheme.live_preview_color, selectedTheme.menu_color_final, selectedTheme.KeyTrans, selectedTheme.selectedSountID,
                        selectedTheme.effect_pos, selectedTheme.suggestiontextsize, selectedTheme.textsize,
                        selectedTheme.text_shadow_value, selectedTheme.keyboard_gif_bigPreview, selectedTheme.keyboard_gif_smallPreview, selectedTheme.gif_bg_image, selectedTheme.effect_path, selectedTheme.keyboardHeight);

                // setKey_size also writes this text size into the model just created.
                setKey_size(selectedTheme.textsize);

                try {
                    setDiyHintColor(selectedTheme.hintColor);
                } catch (Exception e) {

                }


                if (textShadow) {
                    showDiyTextShadow(textShadowValue);
                }
                if (menuColorCheckSave) {
                    setMenu_Color(menuColor);
                }
            } else {


                try {
                    // Wrapped because assetTheme can be null here. The exception is ignored, and
                    // key transparency stays as it was.
                    setTransparncy(assetTheme.KeyTrans);
                } catch (Exception e) {

                }


                if (assetTheme != null) {
                    // A downloaded theme's own folder, which the save writes back into.
                    if (themeType.equals("sdcard")) {
                        themePath = assetTheme.folderName;
                    }


                    edit1.putInt("sound_pos", assetTheme.selectedSountID);
                    edit1.commit();

                    edit1.putInt("effect_pos_tmp", assetTheme.effect_pos);
                    edit1.commit();

                    setDiyPrefrenceString("effect_path_tmp", assetTheme.effect_path);

                    edit1.putBoolean("effect_on_tmp", assetTheme.effect_on);
                    edit1.commit();

                    edit1.putBoolean("menu_color_check", assetTheme.menu_color_check_save);
                    edit1.commit();

                    // Bundled and downloaded themes start with fixed text size 15, shadow 0 and
                    // suggestion size 50, not the theme's own values.
                    edit1.putInt("keyboardfonttext_size_tmp", 15);
                    edit1.commit();

                    edit1.putInt("shadow_progress", 0);
                    edit1.commit();

                    edit1.putInt("suggestion_size", 50);
                    edit1.commit();


                    setDiyPrefrenceString("font_path_tmp", assetTheme.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                    Log.e("akki", "itemPath0-0 " + assetTheme.itemPath);


                    Utils.themeSaveTmpModel = new ThemeSaveTmpModel(DiyActivity.this, assetTheme.name, assetTheme.itemPath, assetTheme.packName, assetTheme.textColor,
                            assetTheme.hintColor, assetTheme.fontPath, assetTheme.isPreviewColorChange, assetTheme.menu_color_check_save, assetTheme.text_shadow, assetTheme.effect_on,
                            assetTheme.prevEnable, assetTheme.live_preview_color, assetTheme.menu_color_final, assetTheme.KeyTrans, assetTheme.selectedSountID,
                            assetTheme.effect_pos, assetTheme.suggestiontextsize, assetTheme.textsize,
                            assetTheme.text_shadow_value, assetTheme.keyboard_gif_bigPreview, assetTheme.keyboard_gif_smallPreview, assetTheme.gif_bg_image,
                            assetTheme.effect_path, assetTheme.keyboardHeight);

                    setKey_size(14);

                }
            }
        } else {
            Log.e("akki", "dffffffffffffffffffffffffffffffs ");


            // An empty model for the new theme; setting pages fill its fields as the user edits.
            Utils.themeSaveTmpModel = new ThemeSaveTmpModel();

            // setTransparncy divides by 100, so 255 becomes an alpha of 2.55. transparentKeytmp is
            // set to 255 a few lines below.
            setTransparncy(255f);

            setKey_size(14);

            setDiyHintColor(-1);
            Utils.transparentKeytmp = 255;

            // Resets every temporary DIY preference to its starting value, so values from an
            // earlier session do not carry into the new theme. A few keys, such as shadow_progress
            // and keyboardfonttext_size_tmp, are written twice with the same value.
            PreferenceManager.saveData(this, "font_pos", 0);
            PreferenceManager.saveData(this, "gif_name_tmp", "");
            PreferenceManager.saveData(this, "bg_bitmap_tmp", Data.Diy_Default_Bg_Path);
            PreferenceManager.saveData(this, "ColorCode", -1);
            PreferenceManager.saveData(this, "preview_color", -1);
            PreferenceManager.saveData(this, "font_path_tmp", "Default");
            PreferenceManager.saveData(this, "preview_color_change", false);
            PreferenceManager.saveData(this, "menu_color_check", false);
            PreferenceManager.saveData(this, "text_shadow", false);
            edit1.putBoolean("effect_on_tmp", false);
            edit1.commit();
            PreferenceManager.saveData(this, "live_preview_color_tmp", -1);
            PreferenceManager.saveData(this, "menu_color_final_tmp", -1);
            PreferenceManager.saveData(this, "sound_pos", 0);
            PreferenceManager.saveData(this, "effect_pos_tmp", 0);
            // The suggestion size starts from the suggetiontextsize preference, default 10.
            PreferenceManager.saveData(this, "suggestion_size", getDiyPrefrenceInt("suggetiontextsize", 10));
            PreferenceManager.saveData(this, "key_size", 14);
            PreferenceManager.saveData(this, "text_shadow_value_tmp", 0f);
            PreferenceManager.saveData(this, "keyboard_gif_bigPreview", "");
            PreferenceManager.saveData(this, "gif_bg_image", "");
            PreferenceManager.saveData(this, "effect_path_tmp", "");
            PreferenceManager.saveData(this, "height_tmp", Utils.DynamicKeyboardHeight);
            PreferenceManager.saveData(this, "sugg_first", true);
            PreferenceManager.saveData(this, "colorBarTextPosition", 15);
            PreferenceManager.saveData(this, "colorBarHintPosition", 15);
            PreferenceManager.saveData(this, "colorBarMenuPosition", 15);
            PreferenceManager.saveData(this, "colorBarBgPosition", 15);
            // height_progress starts from the progressDefault preference, default 50.
            PreferenceManager.saveData(this, "height_progress", getDiyPrefrenceInt("progressDefault", 50));
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "blur_progress", 0);
            PreferenceManager.saveData(this, "blur_progress_per", 0);
            PreferenceManager.saveData(this, "key_size_per", 15);
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "bg_select", false);
            PreferenceManager.saveData(this, "gif_select", false);
            PreferenceManager.saveData(this, "soundProgress", 10.0F);
            PreferenceManager.saveData(this, "height", Utils.KeyboardHeight);
        }

        // Loads the click for sound_pos after every branch above; loadSound also copies that index
        // into the model's selectedSountID.
        loadSound(this, getDiyPrefrenceInt("sound_pos", 1));

        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // crop_weight becomes the screen width in pixels and de_h the height; later crops and
        // decodes use them.
        crop_weight = metrics.widthPixels;
        de_h = metrics.heightPixels;

        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        // The activity listens to its own pager, so onPageSelected only re-selects the page
        // already chosen.
        contentPager.setOnPageChangeListener(this);
        // The tab adapter takes the edit-mode icons (font, sound) and the five full-mode icons,
        // each with its pressed set, so each array has one entry per pager page of its mode.
        int[] drawableNormal = tabIcons;
        int[] drawablePressed = tabIconsPressed;
        magicIndicator = (MagicIndicator) findViewById(R.id.tabHost);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(.25f);
        // DiyTabAdapter receives both icon sets, edit mode and full mode, each with its pressed
        // version.
        DiyTabAdapter adapter = new DiyTabAdapter(this, extraTabIcons, drawableNormal, extraTabIconsPressed, drawablePressed);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, contentPager);
        Utils.dp2px(getResources(), 65f);
    }

    public ImageView decorIconB1;
    public ImageView decorIconK;
    public ImageView decorIconN1;
    public ImageView decorIconP0;
    public ImageView decorIconQ1;
    public ImageView decorIconR0;
    public ImageView decorIconT0;
    public ImageView decorIconT1;
    public ImageView decorIconV0;
    public ImageView decorIconVa;
    public ImageView decorIconW0;
    public ImageView decorIconX;
    public ImageView decorIconX0;
    public ImageView iconView0;
    public ImageView iconView3;
    public ImageView decorIconL;
    public ImageView decorIconV;
    public MovableFloatingActionButton floatingButtonA;
    public String selectedPath;

    // Every preview key shares this handler: finger down goes to getUnPressClick (pressed image
    // and popup), finger up goes to getPressClick (resting image). It always returns true, so the
    // view keeps receiving the gesture and no click listener runs on these keys.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("jdoe", "onTouch==");
        Log.e("jdoe", "motionEvent.getActionMasked()==" + event.getActionMasked());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                Log.e("jdoe", "ACTION_DOWN==" + event.getX() + " Y==" + event.getY() + " height " + v.getHeight());
                getUnPressClick(v);
                int[] er=new int[2];
                v.getLocationOnScreen(er);
                return true;

            case MotionEvent.ACTION_UP:
                getPressClick(v);
                return true;
        }
        return true;
    }

    // Applies a key set chosen on the key page. It stores the set's folder as keyPath and, 200 ms
    // later, loads the resting images into the preview keys with Glide and decodes the bitmaps the
    // touch handlers swap. Each group (letters, dot, delete, space) is skipped when its resting
    // file is missing, keeping the previous images.
    public void key(final Context context, final String picturePath, final String key_unpresed_path, final String key_presed_path, final String del_unpresed_path, final String del_presed_path, final String dot_unpresed_path, final String dot_presed_path, final String space_unpresed_path, final String space_presed_path, final String popup_bg_picturePath) {
        // Opens the preview if it is hidden; the setting panel is shown or hidden according to
        // Data.fragSettingvisible.
        if (previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }
        edit1.putString("keyPath", picturePath);
        edit1.commit();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (new File(key_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconP0);
                // Decoded at full size; these are the bitmaps swapped in on touch for non-static
                // themes.
                key_presed_bitmap = BitmapFactory.decodeFile(key_presed_path);
                key_unpresed_bitmap = BitmapFactory.decodeFile(key_unpresed_path);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconQ1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconK);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(keyRImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconB1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconT1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconL);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(clipboardKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(enterKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(iconView3);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(aKeyButton);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconT0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(bgImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(commaKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconV);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconX);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconR0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(cursorKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconV0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(capsKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(clipboardIconPreview);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(cKeyButton);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconN1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(bKeyButton);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(iconView0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconW0);


            }
            if (new File(dot_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(dot_unpresed_path))).into(dotKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(dot_unpresed_path))).into(commaKeyButton);
                dot_presed_bitmap = BitmapFactory.decodeFile(dot_presed_path);
                dot_unpresed_bitmap = BitmapFactory.decodeFile(dot_unpresed_path);
            }
            // Delete-style images go to shift (decorIconVa), enter (backKeyImage), the number key
            // (deleteImageAlt) and delete (decorIconX0).
            if (new File(del_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(decorIconVa);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(backKeyImage);
                del_presed_bitmap = BitmapFactory.decodeFile(del_presed_path);
                del_unpresed_bitmap = BitmapFactory.decodeFile(del_unpresed_path);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(deleteImageAlt);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(decorIconX0);


            }
            if (new File(space_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(space_unpresed_path))).into(spaceKeyImage);

                spacekey_unpresed_bitmap = BitmapFactory.decodeFile(space_unpresed_path);
            }
            // The pressed space image is checked on its own, so it can load even when the resting
            // space image is missing.
            if (new File(space_presed_path).exists()) {
                spacekey_presed_bitmap = BitmapFactory.decodeFile(space_presed_path);
            }
           // The popup background is read on every call. A missing file gives a null drawable, so
           // the popup has no background.
           popupDrawable = Drawable.createFromPath(popup_bg_picturePath);


        }, 200);

        Log.e("jdoe", "bg_temp1==");
    }

    // Shows the bundled default theme, first extracting it from the assets when its folders are
    // missing or empty. Extraction runs in CopyDefaultThemesTask, whose onPostExecute calls
    // showDefaultTheme.
    public void loadDefaultTheme() {
        defaultThemeLoading = true;
        File file = new File(Data.DiyDefaultThemeFile);
        File file2 = new File(Data.DiyDefaultFile);
        if (file.exists() && file2.exists()) {
            if (file.listFiles() != null && file.listFiles().length != 0) {
                showDefaultTheme();
                return;
            } else {
                new CopyDefaultThemesTask().execute();
                return;
            }
        }
        // Creates the theme folder when it is missing, then starts the extraction.
        file.mkdir();
        new CopyDefaultThemesTask().execute();
    }

    // Reads str + "/config.json" from the file system by memory-mapping it and decoding with the
    // platform default charset. Returns null when the file cannot be opened or read.
    public String loadJSONFromAsset(String str) {
        Log.e("jdoe", "strrrrr " + str);
        FileChannel channel=null;
        FileInputStream inputStream=null;
        try {
            inputStream = new FileInputStream(new File(str + "/config.json"));
            channel = inputStream.getChannel();
            String jsonText = Charset.defaultCharset().decode(channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())).toString();
           inputStream.close();
            return jsonText;
        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    // Creates a new SoundPool with up to 15 streams on the music stream and loads the click at
    // Utils.soundList[i]; an entry of 0 means no sound. isSoundLoaded is set by the load listener.
    // Any exception, such as an index outside soundList or a null Utils.themeSaveTmpModel, is
    // swallowed.
    public void loadSound(Context context, int i) {
        try {
            Utils.themeSaveTmpModel.selectedSountID=i;
            if (Utils.soundList[i] != 0) {
                this.spool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
                this.soundID = this.spool.load(context, Utils.soundList[i], 1);
                this.spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
                        DiyActivity.isSoundLoaded = true;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Request 1000 is the gallery pick, which starts UCrop.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.e("jdoe", "FabricLogKey come from gallery---" + i + "--" + i2);
        // The DIYBackground folder receives both the crop output and saved edit backgrounds, so it
        // is created before any branch runs.
        if (!new File(Data.file_path + "DIYBackground/").exists()) {
            new File(Data.file_path + "DIYBackground/").mkdir();
        }
        if (i == 1000) {
            Uri data = intent.getData();
            // Crop destination is Image plus a random number from 0 to 9999, e.g. Image4821.jpg. A
            // repeated number overwrites the earlier crop.
            this.backgroundPath = Data.file_path + "DIYBackground/Image" + new Random().nextInt(10000) + ".jpg";
            Uri fromFile = Uri.parse(this.backgroundPath);
            setDiyPrefrenceString("bg_bitmap_tmp", this.backgroundPath);
            if (data != null) {
                Log.e("jdoe", "Des_path==" + this.backgroundPath);
                UCrop.Options options = new UCrop.Options();
                options.setCompressionQuality(100);
                // Crops are capped at screen width by the dynamic keyboard height, so the result
                // already fits the keyboard area.
                options.withMaxResultSize(crop_weight, Utils.DynamicKeyboardHeight);
                options.setMaxBitmapSize(10000);
                UCrop.of(data, fromFile).withOptions(options).withMaxResultSize(crop_weight, Utils.DynamicKeyboardHeight).start(this);
            }
            // The flags are set as soon as the gallery returns, before the crop finishes: image
            // background selected, blur reset to 0 and GIF deselected.
            this.edit1.putBoolean("bg_select", true);
            this.edit1.commit();
            this.edit1.putInt("blur_progress", 0);
            this.edit1.commit();
            this.edit1.putInt("blur_progress_per", 0);
            this.edit1.commit();
            this.edit1.putBoolean("gif_select", false);
            this.edit1.commit();
        } else if (i2 == RESULT_OK && i == UCrop.REQUEST_CROP) {
            Uri output = UCrop.getOutput(intent);
            Data.diyGfSelected = false;
            refreshDiyBgAdapter();

            new DiyActivity.CropBackgroundTask(output).execute("");
            this.edit1.putBoolean("bg_select", true);
            this.edit1.commit();
            this.edit1.putInt("blur_progress", 0);
            this.edit1.commit();
            this.edit1.putInt("blur_progress_per", 0);
            this.edit1.commit();
            this.edit1.putBoolean("gif_select", false);
            this.edit1.commit();
        } else if (i2 == UCrop.RESULT_ERROR) {
            Log.e("jdoe", "cropError==" + UCrop.getError(intent).getLocalizedMessage());
        }
        Log.e("jdoe", "Diy_OnActivityResult===" + i + "--" + i2);
    }

    // Rebuilds the four background setting pages: text color, menu color, blur and background
    // color. settitle_Bg creates a new stickerAdapter, which is then notified.
    public void refreshDiyBgAdapter() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CustomBgTitle("TEXT COLOR", "from_bg"));
        arrayList.add(new CustomBgTitle("MENU COLOR", "from_bg"));
        arrayList.add(new CustomBgTitle("BLUR", "from_bg"));
        arrayList.add(new CustomBgTitle("BG COLOR", "from_bg"));
        settitle_Bg(arrayList);
        stickerAdapter.notifyDataSetChanged();
    }

    // Back first closes the preview. When the preview is already closed, the key transparency
    // being edited is reset to the applied value before leaving.
    public void onBackPressed() {
        if (this.previewLayout != null && this.previewLayout.getVisibility() == View.VISIBLE) {
            hidePreview();
        } else {
            Utils.transparentKeytmp = Utils.transparentKey;
            super.onBackPressed();
        }
    }

    // Only the layout and a few fields are set here; the rest of the setup is posted to run 10 ms
    // later.
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_diy);
        this.sFunHelper = new SFun(this);
        this.appContext = this;
        Data.diyGfSelected = false;
        this.act = this;


        // Keep this order: views, then preferences and mode, then the preview keyboard, then
        // listeners. setVisibility goes last because it hides the preview that setTransparncy and
        // setKey_size in initValue may have opened.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                findViewByIdAll();
                initValue();
                setKeyboard();
                PerformOnTouch();
                PerformOnClick();
                setVisibility();
            }
        }, 10);
    }

    // Dismisses dialogs and the popup so no window outlives the activity. Glide requests for this
    // activity are torn down only when it is finishing.
    public void onDestroy() {
        dismissProgressDialog();
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }

        getWindow().clearFlags(128);
        if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
            mypopupWindow.dismiss();
        }
        if (isFinishing()) {
            try {
                Glide.with((FragmentActivity) this).onDestroy();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    // Frees Glide's requests only when the activity is already finishing.
    public void onLowMemory() {
        super.onLowMemory();
        if (isFinishing()) {
            try {
                Glide.with((FragmentActivity) this).onDestroy();
            } catch (Exception ignored) {
            }
        }
    }

    // Called by contentPager itself, so this only re-selects the page that is already current.
    public void onPageSelected(int i) {
        contentPager.setCurrentItem(i);
    }

    // Closes an open key popup when the screen leaves the foreground.
    public void onPause() {
        super.onPause();
        try {
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
                mypopupWindow.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    // Closes a leftover popup, then attaches the shared banner ad to ad_layout.
    public void onResume() {
        super.onResume();
        try {
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
                mypopupWindow.dismiss();
            }
        } catch (Exception ignored) {
        }
        // One banner AdView is kept in Glob and shared between screens.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // First time: a new banner is created, attached to ad_layout, given a request and a
        // listener, and the method returns.
        if (!Glob.ISBAnnerLOad) {
            Glob.GoogleBannerAdView = new AdView(this);
            Glob.GoogleBannerAdView.setAdUnitId(Glob.Google_Banner);
            AdRequest build = new AdRequest.Builder().build();
            Glob.GoogleBannerAdView.setAdSize(AdSize.BANNER);
            relativeLayout.addView(Glob.GoogleBannerAdView);
            Glob.GoogleBannerAdView.loadAd(build);
            Glob.GoogleBannerAdView.setAdListener(new BannerAdListener(this));
            return;
        }
        if (Glob.GoogleBannerAdView != null) {
            // Later visits move the shared banner here. It is removed from its previous parent
            // first, because a view can have only one parent at a time.
            if (Glob.GoogleBannerAdView.getParent() != null) {
                ((ViewGroup) Glob.GoogleBannerAdView.getParent()).removeView(Glob.GoogleBannerAdView);
            }
            relativeLayout.addView(Glob.GoogleBannerAdView);
        }
    }

    // Folder of the theme being edited, set in initValue for diy and sdcard themes. saveBitMap
    // writes into it and builds key and icon paths from it.
    public String themePath;


    // Writes the captured bitmaps and the theme's files, points the keyboard's preferences at
    // them, and writes config.json. edited_Bitmap is stored as DiyResize.jpg and keyboardBG as
    // DiyBg.jpg, both PNG-encoded. In edit mode the method returns after the preference and config
    // steps, before the new-theme background step.
    public void saveBitMap(Context context, String themeName, Bitmap edited_Bitmap, Bitmap keyboardBG) {
        if (checkThemeEdit) {
            if (themeType.equals("diy")) {
                // When editing a diy theme, the folder is named after the last path segment of
                // themePath under Data.DiyDefaultTheme, and themeName becomes that folder's name so
                // the config.json written below replaces the theme's own.
                tempDirectory = new File(Data.DiyDefaultTheme + new File(themePath).getName());
                themeName = tempDirectory.getName();
                if (!tempDirectory.exists()) {
                    tempDirectory.mkdir();
                }
                // The themeName preference stores the theme's display name, not the folder name.
                setDiyPrefrenceString("themeName", selectedTheme.name);
            } else if (this.assetTheme != null) {
                setDiyPrefrenceString("themeName", this.assetTheme.name);
            }
        } else {
            // New theme: the folder is Data.DiyDefaultTheme + themeName, e.g. ending in "Customize
            // Theme 3/".
            tempDirectory = new File(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString());
            if (!tempDirectory.exists()) {
                tempDirectory.mkdir();
            }
            setDiyPrefrenceString("themeName", themeName);
        }
        String name;
        String previewName;
        if (!checkThemeEdit) {
            name = new StringBuilder(String.valueOf(tempDirectory.getPath())).append("/DiyResize.jpg").toString();
            previewName = new StringBuilder(String.valueOf(tempDirectory.getPath())).append("/DiyBg.jpg").toString();
        } else if (this.themeType.equals("online") || this.themeType.equals("static")) {
            File file = new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString());
            if (!file.exists()) {
                file = new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString());
                file.mkdir();
            }
            name = new StringBuilder(String.valueOf(new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString()).getPath())).append("/DiyBg.jpg").toString();
            previewName = new StringBuilder(String.valueOf(new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString()).getPath())).append("/DiyBg.jpg").toString();
        }else {
            // Diy and sdcard edits write both images inside themePath.
            name = new StringBuilder(String.valueOf(new File(this.themePath).getPath())).append("/DiyResize.jpg").toString();
            previewName = new StringBuilder(String.valueOf(new File(this.themePath).getPath())).append("/DiyBg.jpg").toString();
        }
        // diy_theme_path records where the background image was written.
        this.edit1.putString("diy_theme_path", previewName);
        this.edit1.commit();
        if (!this.checkThemeEdit) {
            // A key set picked on the key page (key_select) is copied from keyPath and the flag
            // cleared. Otherwise the default key folder is copied, the key preferences point at
            // the copy, and the icons point at the default folder.
            if (this.prefs.getBoolean("key_select", false)) {
                copyDirectory(new File(this.prefs.getString("keyPath", "")), this.tempDirectory);
                this.edit1.putBoolean("key_select", false);
                this.edit1.commit();
            } else if (new File(Data.Diy_Default_Key_Path).exists()) {

                copyDirectory(new File(Data.Diy_Default_Key_Path), this.tempDirectory);
                this.edit1.putBoolean("custom_theme", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                this.edit1.putBoolean("offline_font", false);
                this.edit1.commit();
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                // Points at the Key subfolder, because copyDirectory puts the default folder's
                // plain files there.
                setAllKey(Data.DiyDefaultTheme + themeName + "/Key");
                // Store the path of each key icon in the DIY preferences
                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_zoom", Data.Diy_Default_Key_Path + "ic_zoom.png");
                setDiyPrefrenceString("ic_user", Data.Diy_Default_Key_Path + "ic_user.png");
                setDiyPrefrenceString("ic_glf", Data.Diy_Default_Key_Path + "ic_glf.png");
                Log.e("msg1", "ic_glf_path_diy==" + Data.Diy_Default_Key_Path + "ic_glf.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_setting", Data.Diy_Default_Key_Path + "ic_setting.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_art", Data.Diy_Default_Key_Path + "ic_art.png");
                setDiyPrefrenceString("ic_volume", Data.Diy_Default_Key_Path + "ic_volume.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
            }
        }
        File file1 = new File(name);
        File fileutput = new File(previewName);
        // A null bitmap is skipped and no file is written; failures are logged and saving
        // continues.
        if (edited_Bitmap != null) {
            try {
                file1.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file1);
                // The quality of 90 is ignored, because PNG compression is lossless.
                edited_Bitmap.compress(Bitmap.CompressFormat.PNG, 90, ostream);
                ostream.flush();
                ostream.close();
                scanMediaFile(context, file1.getAbsolutePath());
            } catch (IOException e) {
                Log.i("DiyLog", "There was an issue saving the image.");
            }
        }
        if (keyboardBG != null) {
            try {
                fileutput.createNewFile();
                FileOutputStream ostream2 = new FileOutputStream(fileutput);

                keyboardBG.compress(Bitmap.CompressFormat.PNG, 100, ostream2);

                ostream2.flush();
                ostream2.close();
                scanMediaFile(context, fileutput.getAbsolutePath());
            } catch (IOException e2) {
                Log.e("DiyLog", "There was an issue saving the image.");
            }
        }
        // Edit mode: point the keyboard's preferences at the edited theme according to its type,
        // write config.json and return.
        if (this.checkThemeEdit)
        {
            if (this.themeType.equals("static")) {
                 // Bundled theme: Utils.setPhoto receives 0, theme_no is set to 0, the online, key
                 // and diy flags are cleared, and the folder name is emptied.
                 Utils.setPhoto(this,0);
                this.edit1.putBoolean("onlineThemeSelected", false);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                this.edit1.putInt("theme_no", 0);
                this.edit1.commit();
                setDiyPrefrenceString("folderName", "");
                // selectedTheme is only assigned for diy themes, so this block does nothing for a
                // bundled theme.
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }
            } else if (this.themeType.equals("online")) {
                // Online themes use fontPath, from the "fontPath" extra, as the folder name, the
                // onlineTheme preference and the selected package name.
                Utils.setPhotoFromOnlineThemeDiy(this, this.fontPath);
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();
                setDiyPrefrenceString("folderName", this.fontPath);
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                Utils.onlineSelectedThemePackageName = this.fontPath;

                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }
            } else if (this.themeType.equals("diy")) {
                // GIF diy themes record the GIF as keyboard_bg_path and its still image as
                // keyboardGif_bg_image; image diy themes record only the image path.
                if (this.selectedTheme.itemPath.endsWith(".gif")) {
                    Log.e("DiyLog", "temp11_path gif  ---------------=" + this.selectedTheme.itemPath);
                    setDiyPrefrenceString("bg_name", getDiyPrefrenceString("gif_name_tmp"));

                    this.edit1.putString("folderName", this.selectedTheme.packName);
                    this.edit1.putBoolean("onlineThemeSelected", true);
                    this.edit1.putBoolean("diy_bg", true);
                    this.edit1.commit();
                    setDiyPrefrenceString("keyboard_bg_path", this.selectedTheme.itemPath);
                    setDiyPrefrenceString("keyboardGif_bg_image", this.selectedTheme.gif_bg_image);
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                } else {
                    try {
                        Log.e("DiyLog", "itemPath== " + this.selectedTheme.itemPath);
                        setDiyPrefrenceString("keyboard_bg_path", this.selectedTheme.itemPath);
                    } catch (Exception e4) {
                    }
                }
                Log.e("DiyLog", "gif_path===" + getDiyPrefrenceString("keyboard_bg_path"));
                // All diy edits then point the key and icon preferences into themePath/Key.
                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                setDiyPrefrenceString("folderName", this.fontPath);
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", true);
                this.edit1.commit();
                setAllKey(this.themePath + "/Key");
                setDiyPrefrenceString("ic_menu", this.themePath + "/Key/ic_menu.png");
                setDiyPrefrenceString("ic_zoom", this.themePath + "/Key/ic_zoom.png");
                setDiyPrefrenceString("ic_user", this.themePath + "/Key/ic_user.png");
                setDiyPrefrenceString("ic_glf", this.themePath + "/Key/ic_glf.png");
                Log.e("msg1", "ic_glf_path_diy==" + this.themePath + "/Key/ic_glf.png");

                setDiyPrefrenceString("ic_theme", this.themePath + "/Key/ic_theme.png");
                setDiyPrefrenceString("ic_fancy", this.themePath + "/Key/ic_fancy.png");
                setDiyPrefrenceString("ic_setting", this.themePath + "/Key/ic_setting.png");
                setDiyPrefrenceString("ic_emoji", this.themePath + "/Key/ic_emoji.png");
                setDiyPrefrenceString("ic_art", this.themePath + "/Key/ic_art.png");
                setDiyPrefrenceString("ic_volume", this.themePath + "/Key/ic_volume.png");
                setDiyPrefrenceString("ic_voice", this.themePath + "/Key/ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", this.themePath + "/Key/ic_keyboard.png");
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }

            } else if (this.themeType.equals("sdcard")) {
                // Downloaded themes: the background is keyboard_image.webp in the download folder,
                // key images sit directly in themePath, and icons come from its Top_Icons folder
                // as .webp.
                setDiyPrefrenceString("keyboard_bg_path", Data.Theme_Download_Path + this.assetTheme.getName() + "/keyboard_image.webp");
                this.edit1.putBoolean("custom_theme", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("offline_font", false);
                this.edit1.commit();
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                setDiyPrefrenceString("folderName", this.fontPath);
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                setAllKey(this.themePath);
                setDiyPrefrenceString("ic_menu", this.themePath + "/Top_Icons/ic_menu11.webp");
                setDiyPrefrenceString("ic_zoom", this.themePath + "/Top_Icons/ic_zoom11.webp");
                setDiyPrefrenceString("ic_user", this.themePath + "/Top_Icons/ic_user11.webp");
                setDiyPrefrenceString("ic_glf", this.themePath + "/Top_Icons/ic_glf11.webp");
                Log.e("msg1", "ic_glf_path_sdcard==" + this.themePath + "/Top_Icons/ic_glf11.webp");

                setDiyPrefrenceString("ic_theme", this.themePath + "/Top_Icons/ic_theme11.webp");
                setDiyPrefrenceString("ic_fancy", this.themePath + "/Top_Icons/ic_fancy11.webp");
                setDiyPrefrenceString("ic_setting", this.themePath + "/Top_Icons/ic_setting11.webp");
                setDiyPrefrenceString("ic_emoji", this.themePath + "/Top_Icons/ic_emoji11.webp");
                setDiyPrefrenceString("ic_art", this.themePath + "/Top_Icons/ic_art11.webp");
                setDiyPrefrenceString("ic_volume", this.themePath + "/Top_Icons/ic_volume11.webp");
                setDiyPrefrenceString("ic_voice", this.themePath + "/Top_Icons/ic_voice11.webp");
                setDiyPrefrenceString("ic_keyboard", this.themePath + "/Top_Icons/ic_keyboard11.webp");
                setDiyPrefrenceString("custom_theme_path", this.themePath);
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }

            }
            Log.e("DiyLog", "this.checkThemeEdit     " + this.checkThemeEdit);
            Log.e("DiyLog", "this.createnewtheme     " + this.createNewTheme);
            Log.e("DiyLog", "this.fromTheme.equals(\"diy\")     " + this.themeType.equals("diy"));
            // checkThemeEdit is true here, so the first two conditions cover every case.
            // config.json is written by createJsonFile into Data.DiyDefaultTheme + themeName.
            if (this.createNewTheme) {
                generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
            } else if (this.checkThemeEdit) {
                generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
            } else if (this.themeType.equals("diy")) {
                generateNoteOnSD(new StringBuilder(String.valueOf(this.tempDirectory)).append("/").toString(), editJsonFile());
            } else {
                this.edit1.putBoolean("image_preview_color", false);
                this.edit1.commit();
                this.edit1.putBoolean("text_shadow", false);
                this.edit1.commit();
            }
            return;
        }
        // New theme: the background is saved according to the selection flags, as DiyPreview.jpg
        // from the preview image, as three GIF copies, or from the default background.
        if (this.prefs.getBoolean("bg_select", false)) {

            try {
                // The cast expects previewImage2 to hold a BitmapDrawable; anything else throws,
                // and the failure is logged.
                this.blurredBackground = (BitmapDrawable) this.previewImage2.getDrawable();

                Bitmap bt_file = blurredBackground.getBitmap();
                File mFile = new File(this.tempDirectory.getPath(), "/DiyPreview.jpg");
                setDiyPrefrenceString("keyboard_bg_path", this.tempDirectory.getPath() + "/DiyPreview.jpg");
                FileOutputStream ostream3 = new FileOutputStream(mFile);
                Log.e("DiyLog", "saving file 3   1111 ");
                bt_file.compress(Bitmap.CompressFormat.PNG, 100, ostream3);
                ostream3.flush();
                ostream3.close();
            } catch (Exception e22) {
                Log.e("DiyLog", "file not saved " + e22.getMessage());
            }
        } else if (this.prefs.getBoolean("gif_select", false)) {
            File previewFile = new File(this.tempDirectory.getPath(), "/DiyPreview.gif");
            File smallPreviewFile = new File(this.tempDirectory.getPath(), "/DiySmallPreview.gif");
            this.cacheFile = new File(this.tempDirectory.getPath(), "/DiyGifBg.gif");
            Log.e("DiyLog", "copyFile file 4   " + previewFile.getAbsolutePath());
            Log.e("DiyLog", "copyFile file 5    " + smallPreviewFile.getAbsolutePath());
            Log.e("DiyLog", "copyFile file filegifbg " + this.cacheFile.getAbsolutePath());
            // Copies the big and small GIF previews and the GIF background image whose paths are
            // stored in the preferences.
            copyFile(new File(getDiyPrefrenceString("keyboard_gif_bigPreview")), previewFile);
            copyFile(new File(getDiyPrefrenceString("keyboard_gif_smallPreview")), smallPreviewFile);
            copyFile(new File(getDiyPrefrenceString("gif_bg_image")), this.cacheFile);
        } else {
            try {
                setDiyPrefrenceString("keyboard_bg_path", Data.Diy_Default_Bg_Path);
                Bitmap bt22 = BitmapFactory.decodeFile(Data.Diy_Default_Bg_Path);
                FileOutputStream ostream4 = new FileOutputStream(new File(this.tempDirectory.getPath(), "/DiyPreview.jpg"));
                bt22.compress(Bitmap.CompressFormat.PNG, 100, ostream4);
                Log.e("DiyLog", "saving file 3   22222 ");
                ostream4.flush();
                ostream4.close();
            } catch (IOException e222) {
                Log.e("DiyLog", "file not saved ffffffffff" + e222.getMessage());
            }
        }
        // createNewTheme defaults to true, so config.json comes from createJsonFile unless the
        // intent set that flag to false.
        if (this.createNewTheme) {
            generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
        } else if (this.checkThemeEdit) {
            generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
        } else if (this.themeType.equals("diy")) {
            generateNoteOnSD(new StringBuilder(String.valueOf(this.tempDirectory)).append("/").toString(), editJsonFile());
        } else {
            this.edit1.putBoolean("image_preview_color", false);
            this.edit1.commit();
            this.edit1.putBoolean("text_shadow", false);
            this.edit1.commit();
        }
    }

    public ImageView
            decorIconQ0, decorIconZ0, iconViewY,
            iconViewY0, iconViewM,
            iconViewL2, iconViewK0;
    public RelativeLayout containerS;


    // Puts one image set on the preview, in the order callers pass it. bitmap covers every letter
    // key, bitmap1 the menu key, bitmap2 the theme key, bitmap3 settings, bitmap4 voice and
    // bitmap6 the user key. bitmap7 to bitmap11 cover the GIF, emoji, art, volume and close keys.
    // bitmap12 covers dot and comma, bitmap13 shift, number, delete and enter, and bitmap14 space.
    public void setBitmap(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4, Bitmap bitmap5, Bitmap bitmap6, Bitmap bitmap7, Bitmap bitmap8, Bitmap bitmap9, Bitmap bitmap10, Bitmap bitmap11, Bitmap bitmap12, Bitmap bitmap13, Bitmap bitmap14) {
        decorIconP0.setImageBitmap(bitmap);
        decorIconQ1.setImageBitmap(bitmap);

        decorIconK.setImageBitmap(bitmap);
        decorIconQ0.setImageBitmap(bitmap);
        decorIconB1.setImageBitmap(bitmap);
        decorIconT1.setImageBitmap(bitmap);
        decorIconL.setImageBitmap(bitmap);
        clipboardKeyImage.setImageBitmap(bitmap);
        enterKeyImage.setImageBitmap(bitmap);
        iconView3.setImageBitmap(bitmap);
        aKeyButton.setImageBitmap(bitmap);
        decorIconT0.setImageBitmap(bitmap);
        bgImage.setImageBitmap(bitmap);
        commaKeyImage.setImageBitmap(bitmap);

        decorIconV.setImageBitmap(bitmap);
        decorIconX.setImageBitmap(bitmap);

        decorIconR0.setImageBitmap(bitmap);
        cursorKeyImage.setImageBitmap(bitmap);

        decorIconV0.setImageBitmap(bitmap);
        capsKeyImage.setImageBitmap(bitmap);
        clipboardIconPreview.setImageBitmap(bitmap);
        cKeyButton.setImageBitmap(bitmap);
        bKeyButton.setImageBitmap(bitmap);
        iconView0.setImageBitmap(bitmap);
        decorIconW0.setImageBitmap(bitmap);
        decorIconN1.setImageBitmap(bitmap);


        iconViewY.setImageBitmap(bitmap1);

        // With a theme-key bitmap the theme key shows and the user key (iconViewM) hides; with
        // none, the reverse.
        if (bitmap2 != null) {
            try {
                gifPreview.setImageBitmap(bitmap2);
                gifPreview.setVisibility(View.VISIBLE);
                iconViewM.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        } else {
            gifPreview.setVisibility(View.GONE);
            iconViewM.setVisibility(View.VISIBLE);
        }

        if (bitmap3 != null) {
            try {
                iconViewL2.setImageBitmap(bitmap3);
                iconViewL2.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        } else {
            iconViewL2.setVisibility(View.GONE);
        }

        // The voice key falls back to the built-in voice drawable when its bitmap is null or
        // cannot be set.
        if (bitmap4 != null) {
            try {
                iconViewK0.setImageBitmap(bitmap4);
            } catch (Exception ignored) {
                iconViewK0.setImageResource(R.drawable.voice);
            }
        } else {
            iconViewK0.setImageResource(R.drawable.voice);
        }

        // iconViewM still receives bitmap6, even when it was hidden just above.
        iconViewM.setImageBitmap(bitmap6);
        gifButton.setImageBitmap(bitmap7);
        emojiButton.setImageBitmap(bitmap8);
        artButton.setImageBitmap(bitmap9);
        iconViewY0.setImageBitmap(bitmap10);
        closeButton.setImageBitmap(bitmap11);
        dotKeyImage.setImageBitmap(bitmap12);
        commaKeyButton.setImageBitmap(bitmap12);

        deleteImageAlt.setImageBitmap(bitmap13);
        backKeyImage.setImageBitmap(bitmap13);
        decorIconVa.setImageBitmap(bitmap13);
        decorIconX0.setImageBitmap(bitmap13);
        decorIconZ0.setImageBitmap(bitmap14);

    }

    // Turns the edits into Utils.themeSaveModel and stores it with ThemePrefrenceManager.setTheme.
    // In edit mode the values come from Utils.themeSaveTmpModel; for a new theme they come from
    // the temporary preferences. Both paths copy effect_on_tmp to effect_on and set soundEnable
    // from sound_pos. Exceptions are logged and swallowed.
    public void saveChanges(String str) {
        Log.e("akki", "2 themeName " + str);
        try {
            Data.isMyThemeRefreshNeeded = true;
            if (this.checkThemeEdit) {
                Log.e("akki", "itemPath== " + Utils.themeSaveTmpModel.bgPath);
                if (this.themeType.equals("static")) {
                    // Bundled themes save keyboard_image.png in the app's files folder as their
                    // background path.
                    Utils.themeSaveTmpModel.bgPath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
                }
                Log.e("akki", "effect_on_tmp== " + PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                Log.e("akki", "sound_pos " + PreferenceManager.getIntData(this, "sound_pos", 0));
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                // Sound counts as enabled for any sound_pos other than 0.
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                String themeName, bgPath, packName, fontPath;
                int textColor, hintColor, live_preview_color, menu_color_final, KeyTransparency_value, selectedSountID, effect_pos, suggestion_size, text_shadow_value, text_size;

                boolean isPreviewColorChange, menu_color_check_save, text_shadow, effect_on, prevEnable;
                String keyboard_gif_bigPreview, keyboard_gif_smallPreview;

                themeName = Utils.themeSaveTmpModel.getThemeName();
                ThemeSaveTmpModel themeSaveTmpModel = Utils.themeSaveTmpModel;
                bgPath = themeSaveTmpModel.bgPath;
                packName = themeSaveTmpModel.packName;
                textColor = themeSaveTmpModel.textColor;
                hintColor = themeSaveTmpModel.hintColor;
                fontPath = themeSaveTmpModel.fontPath;
                isPreviewColorChange = themeSaveTmpModel.isPreviewColorChange;
                menu_color_check_save = themeSaveTmpModel.menu_color_check_save;
                text_shadow = themeSaveTmpModel.text_shadow;
                effect_on = themeSaveTmpModel.effect_on;
                prevEnable = themeSaveTmpModel.prevEnable;
                live_preview_color = themeSaveTmpModel.live_preview_color;
                menu_color_final = themeSaveTmpModel.menu_color_final;
                KeyTransparency_value = themeSaveTmpModel.KeyTrans;
                selectedSountID = themeSaveTmpModel.selectedSountID;
                effect_pos = themeSaveTmpModel.effect_pos;
                suggestion_size = themeSaveTmpModel.suggestiontextsize;
                text_size = themeSaveTmpModel.textsize;
                text_shadow_value = themeSaveTmpModel.text_shadow_value;
                keyboard_gif_bigPreview = themeSaveTmpModel.keyboard_gif_bigPreview;
                keyboard_gif_smallPreview = themeSaveTmpModel.keyboard_gif_smallPreview;
                try {
                    Utils.themeSaveModel = new ThemeSaveModel(
                            this,
                            themeName,
                            bgPath,
                            true,
                            "diy",
                            packName,
                            textColor,
                            hintColor,

                            fontPath,
                            isPreviewColorChange,
                            menu_color_check_save,
                            text_shadow,
                            effect_on,
                            prevEnable,
                            live_preview_color,
                            menu_color_final,
                            KeyTransparency_value,


                            selectedSountID,
                            effect_pos,
                            suggestion_size,
                            text_size,
                            text_shadow_value,
                            keyboard_gif_bigPreview,
                            keyboard_gif_smallPreview,
                            themeSaveTmpModel.gif_bg_image,
                            themeSaveTmpModel.effect_path,
                            themeSaveTmpModel.keyboardHeight
                    );
                    // The last setTheme argument is true only for online themes.
                    if (themeType.equals("online")) {
                        ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, true);
                    } else {
                        ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                    }
                } catch (Exception e) {
                    Log.e("akki", "ffffffffffffffff ffffffffffff" + e.getMessage());
                }


            } else {
                Log.e("akki", "effect_on_tmp " + PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                Log.e("akki", "sound_pos " + PreferenceManager.getIntData(this, "sound_pos", 0));
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                // New theme: the values come from the temporary preferences in the constructor's
                // argument order. The font path is rebuilt as font folder plus the stored file
                // name, and the suggestion size is stored plus 13, so 10 becomes 23.
                ThemeSaveModel utilsthemeSaveTmpModel = new ThemeSaveModel(
                        this,
                        str,
                        PreferenceManager.getStringData(this, "bg_bitmap_tmp"),
                        true,
                        "diy",
                        "", // default pack name
                        PreferenceManager.getIntData(this, "ColorCode", -1),
                        PreferenceManager.getIntData(this, "preview_color", -1),
                        Data.file_path + Data.font_file_path + PreferenceManager.getStringData(this, "font_path_tmp"),
                        PreferenceManager.getBooleanData(this, "preview_color_change", false),
                        PreferenceManager.getBooleanData(this, "menu_color_check", false),
                        PreferenceManager.getBooleanData(this, "text_shadow", false),
                        PreferenceManager.getBooleanData(this, "effect_on", false),
                        PreferenceManager.getBooleanData(this, "prevEnable", true),
                        PreferenceManager.getIntData(this, "live_preview_color_tmp", 0),
                        PreferenceManager.getIntData(this, "menu_color_final_tmp", 0),
                        Utils.transparentKeytmp,
                        PreferenceManager.getIntData(this, "sound_pos", 0),
                        PreferenceManager.getIntData(this, "effect_pos_tmp", 0),
                        PreferenceManager.getIntData(this, "suggestion_size", 0) + 13,
                        PreferenceManager.getIntData(this, "key_size", 0),
                        (int) getDiyPrefrenceFloat("text_shadow_value_tmp", 0.0f),
                        getDiyPrefrenceString("keyboard_gif_bigPreview"),
                        getDiyPrefrenceString("keyboard_gif_smallPreview"),
                        PreferenceManager.getStringData(this, "gif_bg_image"),
                        PreferenceManager.getStringData(this, "effect_path_tmp"),
                        PreferenceManager.getIntData(this, "height", 0)
                );
                // The model is published to Utils before setTheme runs, so it is set even if
                // storing fails.
                Utils.themeSaveModel = utilsthemeSaveTmpModel;
                try {
                    ThemePrefrenceManager.setTheme(this, utilsthemeSaveTmpModel, false);

                } catch (Exception e2) {
                    Log.e("akki", "ffffffffffffffff CcccccccccccccccccCCC" + e2.getMessage());
                }


            }
            // When a key set was chosen, its temporary key image paths become the live ones, the
            // icons point at the default key folder, and the popup and key names are copied over.
            if (getDiyPrefrenceBoolean("key_select", false)) {
                this.edit1.putBoolean("diy_bg", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                setDiyPrefrenceString("key_unpresed_bitmap", getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("key_presed_bitmap", getDiyPrefrenceString("key_presed_bitmap_tmp"));
                setDiyPrefrenceString("del_unpresed_bitmap", getDiyPrefrenceString("del_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("delkey_presed_bitmap", getDiyPrefrenceString("delkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("dot_unpresed_bitmap", getDiyPrefrenceString("dot_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("dotkey_presed_bitmap", getDiyPrefrenceString("dotkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("spacekey_unpresed", getDiyPrefrenceString("spacekey_unpresed_tmp"));
                setDiyPrefrenceString("spacekey_presed", getDiyPrefrenceString("spacekey_presed_tmp"));


                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_zoom", Data.Diy_Default_Key_Path + "ic_zoom.png");
                setDiyPrefrenceString("ic_user", Data.Diy_Default_Key_Path + "ic_user.png");
                setDiyPrefrenceString("ic_glf", Data.Diy_Default_Key_Path + "ic_glf.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_setting", Data.Diy_Default_Key_Path + "ic_setting.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_art", Data.Diy_Default_Key_Path + "ic_art.png");
                setDiyPrefrenceString("ic_volume", Data.Diy_Default_Key_Path + "ic_volume.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");


                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();


                setDiyPrefrenceString("popup_bg", getDiyPrefrenceString("popup_bg_tmp"));
                setDiyPrefrenceString("key_name", getDiyPrefrenceString("key_name_tmp"));
                Log.e("akki", "diy activity prefrance");
            }
        } catch (Exception e3) {


            Log.e("akki", "ffffffffffffbbbbbbbbbbbbsssssssss " + e3.getMessage());
        }
    }


    // Writes one string to prefs through edit1 and commits it at once.
    public void setDiyPrefrenceString(String str, String str2) {
        this.edit1.putString(str, str2);
        this.edit1.commit();
    }

    // Blurs bitmapBlur by radius i into the background view; 0 and 1 show the original. Nothing
    // changes while a GIF background is selected, so the GIF is not replaced by a still image.
    public void setImageBlur( int i) {
        Log.e("akki", "Progress==" + i);
        if (i == 1 || i == 0) {

            if (!Data.diyGfSelected) {
                this.keyboardBackgroundView.setImageBitmap(this.bitmapBlur);
            }
        } else if (!Data.diyGfSelected) {
            try {
                // Sampling 1 keeps full resolution; any error during the blur is ignored.
                Blurry.with(this).radius(i).sampling(1).from(this.bitmapBlur).into(this.keyboardBackgroundView);
            } catch (Exception unused) {
            }
        }
    }

    // Points the nine key-image preferences at files in folder str: "/t/Key" gives
    // "/t/Key/key_presed.png" up to "/t/Key/popup_bg.png". The pressed delete and dot keys use the
    // delkey_ and dotkey_ preference names.
    public void setAllKey(String str) {
        setDiyPrefrenceString("key_presed_bitmap", str + "/key_presed.png");
        setDiyPrefrenceString("key_unpresed_bitmap", str + "/key_unpresed.png");
        setDiyPrefrenceString("del_unpresed_bitmap", str + "/delkey_unpresed.png");
        setDiyPrefrenceString("delkey_presed_bitmap", str + "/delkey_presed.png");
        setDiyPrefrenceString("dot_unpresed_bitmap", str + "/dotkey_unpresed.png");
        setDiyPrefrenceString("dotkey_presed_bitmap", str + "/dotkey_presed.png");
        setDiyPrefrenceString("spacekey_unpresed", str + "/spacekey_unpresed.png");
        setDiyPrefrenceString("spacekey_presed", str + "/spacekey_presed.png");
        setDiyPrefrenceString("popup_bg", str + "/popup_bg.png");

    }

    // When the preview is hidden, it reopens with the same panel layout that setKeyFont uses.
    public void setGifKeyboardBackgrounds(String str) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);
        }
        // Clears preview_color_change, the flag setBgcolor sets for a solid-color background.
        this.edit1.putBoolean("preview_color_change", false);
        this.edit1.commit();
        // Removes any tint left by setBgcolor before ImageRequest loads the GIF or image file.
        this.keyboardBackgroundView.setColorFilter((ColorFilter) null);
        ImageRequest.create(this.keyboardBackgroundView).setTargetFile(str).execute();
    }

    // Opens the preview if it is hidden and applies the font file str, recording its path in the
    // temporary model even when the file is missing.
    public void setKeyFont(String str) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);
            this.containerS.removeAllViews();
        }
        try {
            Utils.themeSaveTmpModel.fontPath = str;
            if (new File(str).exists()) {
                 fontstyle = Typeface.createFromFile(str);
            }
            // applies the current typeface, which stays the previous one when the file is missing
            TextTypeFace(fontstyle);
        } catch (Exception unused) {
        }
    }

    // Puts the plain bitmapBlur back, which drops any blur from setImageBlur, and tints it with
    // color i. Records the color in live_preview_color_tmp and sets preview_color_change.
    public void setBgcolor(int i) {
        Log.e("akki", "setBgcolor-----------");
        this.keyboardBackgroundView.setImageBitmap(this.bitmapBlur);

        this.keyboardBackgroundView.setColorFilter(i);
        this.edit1.putInt("live_preview_color_tmp", i);
        this.edit1.commit();
        this.edit1.putBoolean("preview_color_change", true);
        this.edit1.commit();
    }

    // Colors the suggestion hint and records the color as preview_color and as the model's
    // hintColor. The preferences are committed before the model is touched, so with a null model
    // they are still written and the exception is printed.
    public void setDiyHintColor( int i) {
        try {
            this.show_diy_hint.setTextColor(i);

            this.edit1.putBoolean("preview_color_select", true);
            this.edit1.commit();
            this.edit1.putInt("preview_color", i);
            this.edit1.commit();
            Utils.themeSaveTmpModel.hintColor = i;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextView keyPText;
    public ImageView keyNImage;
    public TextView keyQText;
    public ImageView labeledExtraKeyImage;
    public TextView keyRText;
    public ImageView keyOImage;
    public TextView keySText;
    public ImageView keyPImage;
    public TextView keyTText;
    public TextView keyUText;
    public TextView keyVText;
    public TextView keyWText;
    public ImageView thirdExtraKeyImage;
    public TextView keyXText;
    public TextView keyYText;
    public ImageView keyEImage;
    public TextView keyZText;
    public ImageView keyUImage;
    public ImageView keyVImage;
    public ImageView sixthExtraKeyImage;
    public ImageView keyFImage;
    public ImageView keyQImage;
    public ImageView keyRImage;
    public ImageView keyWImage;
    public ImageView keyXImage;
    public ImageView keySImage;
    public ImageView keyYImage;
    public ImageView keyZImage;
    public ImageView keyGImage;
    public ImageView keyHImage;
    public ImageView firstExtraKeyImage;
    public ImageView keyIImage;
    public ImageView fourthExtraKeyImage;
    public ImageView keyTImage;
    public ImageView keyAImage;
    public TextView keyAText;
    public ImageView keyBImage;
    public TextView keyBText;
    public TextView keyCText;
    public ImageView keyCImage;
    public TextView keyDText;
    public TextView keyEText;
    public TextView keyFText;
    public TextView keyGText;
    public ImageView fifthExtraKeyImage;
    public ImageView keyJImage;
    public TextView keyHText;
    public ImageView keyKImage;
    public TextView keyIText;
    public TextView keyJText;
    public ImageView keyDImage;
    public TextView keyKText;
    public ImageView secondExtraKeyImage;
    public ImageView keyLImage;
    public TextView keyLText;
    public ImageView keyMImage;
    public TextView keyMText;
    public TextView keyNText;
    public TextView labeledExtraKeyText;
    public TextView keyOText;

    // Resizes the preview to a keyboard height in pixels. MessageBuilder.scaleBy turns height into
    // the preview area height; each of the four rows gets a quarter and each key image a fifth, so
    // 800 px gives 200 px rows and 160 px keys. Key images stretch to fill (FIT_XY) and labels are
    // centered.
    public void setKey_height(int height) {
        int diyAreaHeight = MessageBuilder.scaleBy(height, 23, 100, height);

        if (previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }
        // Replaces the preview's layout params with the new height, keeping its width wrapped.
        previewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, diyAreaHeight));

        // each key row takes a quarter of the preview height
        LinearLayout linerQ = (LinearLayout) findViewById(R.id.linerQ);
        ViewGroup.LayoutParams linerQ_layoutParams = linerQ.getLayoutParams();
        linerQ_layoutParams.height = (diyAreaHeight / 4);
        linerQ.setLayoutParams(linerQ_layoutParams);
        Log.e("dbgtag", "Diy_height=" + (diyAreaHeight / 4));
        LinearLayout lineA = (LinearLayout) findViewById(R.id.lineA);
        ViewGroup.LayoutParams lineA_layoutParams = lineA.getLayoutParams();
        lineA_layoutParams.height = (diyAreaHeight / 4);
        lineA.setLayoutParams(lineA_layoutParams);

        LinearLayout linerZ = (LinearLayout) findViewById(R.id.linerZ);
        ViewGroup.LayoutParams linerZ_layoutParams = linerZ.getLayoutParams();
        linerZ_layoutParams.height = (diyAreaHeight / 4);
        linerZ.setLayoutParams(linerZ_layoutParams);

        LinearLayout linerS = (LinearLayout) findViewById(R.id.linerS);
        ViewGroup.LayoutParams linerS_layoutParams = linerS.getLayoutParams();
        linerS_layoutParams.height = (diyAreaHeight / 4);
        linerS.setLayoutParams(linerS_layoutParams);

        //QWERTYUIOP

        keyQImage.requestLayout();
        // Changing the height through getLayoutParams after requestLayout still takes effect,
        // because the pending layout pass reads the params later.
        keyQImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyQImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyQText.setGravity(Gravity.CENTER);
        keyWImage.requestLayout();
        keyWImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyWImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyWText.setGravity(Gravity.CENTER);
        keyEImage.requestLayout();
        keyEImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyEImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyEText.setGravity(Gravity.CENTER);
        keyRImage.requestLayout();
        keyRImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyRImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyRText.setGravity(Gravity.CENTER);
        keyTImage.requestLayout();
        keyTImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyTImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyTText.setGravity(Gravity.CENTER);
        keyYImage.requestLayout();
        keyYImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyYImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyYText.setGravity(Gravity.CENTER);
        keyUImage.requestLayout();
        keyUImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyUImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyUText.setGravity(Gravity.CENTER);
        keyIImage.requestLayout();
        keyIImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyIImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyIText.setGravity(Gravity.CENTER);
        keyOImage.requestLayout();
        // keyOImage is enterKeyImage, the o key.
        keyOImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyOImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyOText.setGravity(Gravity.CENTER);
        keyPImage.requestLayout();
        keyPImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyPImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyPText.setGravity(Gravity.CENTER);

        //ASDFGHJKL

        keyAImage.requestLayout();
        keyAImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyAImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.keyAText.setGravity(Gravity.CENTER);
        keySImage.requestLayout();
        keySImage.getLayoutParams().height = (diyAreaHeight / 5);
        keySImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keySText.setGravity(Gravity.CENTER);
        keyDImage.requestLayout();
        keyDImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyDImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyDText.setGravity(Gravity.CENTER);
        // keyFImage is commaKeyImage, the f key.
        keyFImage.requestLayout();
        keyFImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyFImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyFText.setGravity(Gravity.CENTER);
        keyGImage.requestLayout();
        keyGImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyGImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyGText.setGravity(Gravity.CENTER);
        keyHImage.requestLayout();
        keyHImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyHImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyHText.setGravity(Gravity.CENTER);
        keyJImage.requestLayout();
        keyJImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyJImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyJText.setGravity(Gravity.CENTER);
        keyKImage.requestLayout();
        keyKImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyKImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyKText.setGravity(Gravity.CENTER);
        keyLImage.requestLayout();
        keyLImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyLImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyLText.setGravity(Gravity.CENTER);

        //ZXCVBNM

        keyZImage.requestLayout();
        keyZImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyZImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyZText.setGravity(Gravity.CENTER);
        keyXImage.requestLayout();
        keyXImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyXImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyXText.setGravity(Gravity.CENTER);
        keyCImage.requestLayout();
        keyCImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyCImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyCText.setGravity(Gravity.CENTER);
        keyVImage.requestLayout();
        keyVImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyVImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyVText.setGravity(Gravity.CENTER);
        keyBImage.requestLayout();
        keyBImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyBImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyBText.setGravity(Gravity.CENTER);
        keyNImage.requestLayout();
        keyNImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyNImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyNText.setGravity(Gravity.CENTER);
        keyMImage.requestLayout();
        keyMImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyMImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyMText.setGravity(Gravity.CENTER);

        // remaining keys
        firstExtraKeyImage.requestLayout();
        // The extra keys are: first is shift, second delete, third enter, labeled the number key,
        // fourth comma, fifth space and sixth dot.
        firstExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        firstExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        secondExtraKeyImage.requestLayout();
        secondExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        secondExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdExtraKeyImage.requestLayout();
        thirdExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        thirdExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        labeledExtraKeyImage.requestLayout();
        labeledExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        labeledExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        labeledExtraKeyText.setGravity(Gravity.CENTER);
        fourthExtraKeyImage.requestLayout();
        fourthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        fourthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        fifthExtraKeyImage.requestLayout();
        fifthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        fifthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        sixthExtraKeyImage.requestLayout();
        sixthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        sixthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    // Sets the label size from textsize added to the key_text_size dimension, converted to dp. At
    // 480 dpi, a 46 px dimension plus 14 gives 60 px, i.e. 20, passed to setTextSize as sp. Only
    // the 26 letter labels change. The rounded value is stored as key_size_tmp and the raw
    // textsize in the model.
    @SuppressLint("WrongConstant")
    public void setKey_size(int textsize) {
        if (previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        float keyTextSizeDp = convertPixelsToDp((int) getResources().getDimension(R.dimen.key_text_size) + textsize, this);

        edit1.putInt("key_size_tmp", (int) keyTextSizeDp);
        edit1.commit();
        Utils.themeSaveTmpModel.textsize = textsize;

        keyQText.setTextSize(keyTextSizeDp);
        keyWText.setTextSize(keyTextSizeDp);
        keyEText.setTextSize(keyTextSizeDp);
        keyRText.setTextSize(keyTextSizeDp);
        keyTText.setTextSize(keyTextSizeDp);
        keyYText.setTextSize(keyTextSizeDp);
        keyUText.setTextSize(keyTextSizeDp);
        keyIText.setTextSize(keyTextSizeDp);
        keyOText.setTextSize(keyTextSizeDp);
        keyPText.setTextSize(keyTextSizeDp);

        keyAText.setTextSize(keyTextSizeDp);
        keySText.setTextSize(keyTextSizeDp);
        keyDText.setTextSize(keyTextSizeDp);
        keyFText.setTextSize(keyTextSizeDp);
        keyGText.setTextSize(keyTextSizeDp);
        keyHText.setTextSize(keyTextSizeDp);
        keyJText.setTextSize(keyTextSizeDp);
        keyKText.setTextSize(keyTextSizeDp);
        keyLText.setTextSize(keyTextSizeDp);

        keyZText.setTextSize(keyTextSizeDp);
        keyXText.setTextSize(keyTextSizeDp);
        keyCText.setTextSize(keyTextSizeDp);
        keyVText.setTextSize(keyTextSizeDp);
        keyBText.setTextSize(keyTextSizeDp);
        keyNText.setTextSize(keyTextSizeDp);
        keyMText.setTextSize(keyTextSizeDp);
    }

    public ImageView generalKeyImage14;
    public ImageView generalKeyImage3;
    public ImageView generalKeyImage7;
    public ImageView shareKeyImage;
    public ImageView generalKeyImage16;
    public ImageView generalKeyImage1;
    public ImageView generalKeyImage4;
    public ImageView generalKeyImage2;
    public String assetFileName;
    public String fontPath2;
    public ImageView generalKeyImage8;
    public ImageView generalKeyImage6;
    public ImageView generalKeyImage9;
    public ImageView generalKeyImage10;
    public ImageView deleteImageLow;
    public Bitmap emojiBitmap;
    public ImageView generalKeyImage5;
    public Bitmap gifBitmap;
    public Bitmap menuBitmap;
    public Bitmap settingBitmap;
    public Bitmap themeBitmap;
    public Bitmap userBitmap;
    public Bitmap voiceBitmap;
    public ImageView voiceKeyImage;
    public ImageView settingKeyImage;
    public Bitmap volumeBitmap;
    public ImageView generalKeyImage13;
    public Bitmap zoomBitmap;
    public ImageView generalKeyImage11;
    public ImageView generalKeyImage12;
    public ImageView generalKeyImage15;
    public ImageView menuKeyImage;

    // Builds the preview for the current mode in stages: key height, popup text color, label
    // color, hint color and font, the default theme for new themes, the background, and, when
    // editing, the key and icon images. New themes stop after the background stage.
    public void setKeyboard() {

        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("diy")) {
                // A diy theme reuses its saved keyboard height; every other case uses a third of
                // the screen height, so 2340 px gives 780.
                setKey_height(selectedTheme.keyboardHeight);
            } else {
                setKey_height(metrics.heightPixels / 3);
            }

        }
        else {
            setKey_height(metrics.heightPixels / 3);
        }
        edit1.commit();

        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("static")) {
                // Popup text is white for bundled themes. Online themes read the hint_color string
                // from the installed theme package, and sdcard and diy themes read it from their
                // config.json.
                popupText.setTextColor(Color.WHITE);
            } else if (themeType != null && themeType.equals("online")) {
                try {
                    // getResourcesForApplication loads the installed theme app's resources by pack
                    // name; a missing package leaves the color unchanged.
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                    int identifier = resources.getIdentifier("hint_color", "string",
                            assetTheme.getPackName());
                    popupText.setTextColor(Color
                            .parseColor(resources.getString(identifier)));

                } catch (PackageManager.NameNotFoundException e) {

                }
            } else if (themeType != null && themeType.equals("sdcard")) {
                addDataTOSdcardHintColor(loadJSONFromAsset(assetFileName));
                Log.e("DiyLog","loadJSONFromAsset 22222 ");
            } else {
                Log.e("DiyLog","loadJSONFromAsset 111111 ");
                // loadJSONFromAsset reads assetFileName + "/config.json".
                addDataTOHintCOlor(loadJSONFromAsset(assetFileName));

            }
        }else {
            popupText.setTextColor(Color.WHITE);
        }

        if (checkThemeEdit) {
            if (themeType != null && themeType.equals("static")) {
                // -1 is opaque white (0xFFFFFFFF) as an ARGB int.
                applyTextColor(-1);
            } else if (themeType != null && themeType.equals("online")) {
                try {
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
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
            // Third stage: hint color and typeface.
            if (themeType.equals("static")) {
                setDiyHintColor(-1);
            } else if (themeType.equals("online")) {
                try {
                    Resources resources = getPackageManager().getResourcesForApplication(
                            assetTheme.getPackName() + "");
                    int identifier = resources.getIdentifier("font_path", "string",
                            assetTheme.getPackName());

                    // If the online theme's font is already in the font folder it is applied now;
                    // otherwise FontDownloadTask fetches it and applies it when finished.
                    String fontPath = resources.getString(identifier);
                    File folder = new File(
                            Data.file_path
                                    + Data.font_file_path);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                    File file = new File(
                            Data.file_path
                                    + Data.font_file_path
                                    + fontPath);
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
                setDiyHintColor(assetTheme.hintColor);
                popupText.setTextColor(assetTheme.hintColor);
                try {
                    // fontPath2 names the downloaded theme's font; a missing or unreadable file
                    // falls back to Typeface.DEFAULT.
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

        // A new theme loads the bundled default theme once storage permission is granted.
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
            // Restores the selected online package name from the onlineTheme preference.
            Utils.onlineSelectedThemePackageName = getDiyPrefrenceString("onlineTheme");
            Log.e("DiyLog", "fromTheme-= " + themeType);
            if (themeType.equals("static")) {
                // Bundled themes load their background from the app's assets and bypass Glide's
                // memory cache.
                Glide.with(act).load("file:///android_asset/background/keyboard_bg11.jpg").asBitmap().skipMemoryCache(true).into(keyboardBackgroundView);
            } else if (themeType.equals("online")) {
                Bitmap bitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                DisplayMetrics displayMetrics = generalKeyImage13.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Resources resources = null;
                try {
                    PackageManager packageManager = getPackageManager();
                    resources = packageManager.getResourcesForApplication(assetTheme.packName + "");
                } catch (PackageManager.NameNotFoundException e3) {
                }
                // A raw keyboard_image resource marks an animated background. It is copied to a
                // file and played with GifLoader, and the drawable version is shown as a still
                // until then.
                int identifier = resources.getIdentifier("keyboard_image", "raw", "" + assetTheme.packName);

                options.inSampleSize = Utils.calculateInSampleSize(options, widthPixels, (int) generalKeyImage13.getResources().getDimension(R.dimen.keyboard_height));
                options.inJustDecodeBounds = false;
                if (identifier != 0) {
                    String baseDir = Data.file_path + "/" + assetTheme.name;
                    // The file name is joined straight onto the theme name, so a theme named Neon
                    // gives file_path + "/NeonKeyboard_image.gif".
                    String path = baseDir+"Keyboard_image.gif";
                    File outputFile = new File(path);
                    try {
                        InputStream buffer_gif = resources.openRawResource(resources.getIdentifier("keyboard_image", "raw", "" + assetTheme.packName));
                        FileOutputStream outputStream = new FileOutputStream(outputFile.getAbsolutePath());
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
                    // The still is scaled to a width equal to the screen height in pixels and a
                    // height of the land_keyboard_height dimension.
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
                    // After 100 ms the copied GIF is loaded; on success it replaces the still, and
                    // on failure the still stays.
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

                if (assetTheme.itemPath != null) {
                    // Downloaded themes load their image from itemPath with no disk or memory
                    // caching, so a changed file is read again.
                    Glide.with(this).load(Uri.fromFile(new File(assetTheme.itemPath))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(keyboardBackgroundView);
                }

            } else if (selectedTheme.isPreviewColorChange) {
                // Diy themes with a solid color clear the image and show the color as the view's
                // background.
                keyboardBackgroundView.setImageResource(0);
                keyboardBackgroundView.setBackgroundColor(selectedTheme.live_preview_color);
            } else {
                try {
                    // Diy themes: a still image loads through Glide, while a .gif path, or a null
                    // path, goes through GifLoader after 100 ms.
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
                    // If starting the load throws, the model's background path is tried instead.
                    Glide.with(this).load(Uri.fromFile(new File(selectedTheme.getBgPath()))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(keyboardBackgroundView);
                }
            }
        }


        // New themes stop here; their key images come from the default theme loaded above.
        if (!checkThemeEdit) {
            return;
        }

        if (themeType.equals("static")) {
            // Bundled theme: every key, icon and the popup use the first entry of SimpleIME's
            // resource arrays.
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
            shiftKeyImage.setImageResource(SimpleIME.delkey_unpresed[0]);
            backKeyImage.setImageResource(SimpleIME.delkey_unpresed[0]);
            deleteImageAlt.setImageResource(SimpleIME.delkey_unpresed[0]);
            deleteImageLow.setImageResource(SimpleIME.delkey_unpresed[0]);
            spaceKeyImage.setImageResource(SimpleIME.spacekey_unpresed[0]);
        } else if (themeType.equals("online")) {
            // An online theme with a pack name takes only its theme and settings icons from its
            // package. All other images are the app's built-in key_*28 and ic_*11 drawables.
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
                try {
                    int identifier = resources.getIdentifier("ic_theme11", "drawable", assetTheme.getPackName() + "");
                    themeBitmap = BitmapFactory.decodeResource(resources, identifier, options);
                    // setBitmap below sets these visibilities again from whether themeBitmap is
                    // null, because themeKeyImage and shareKeyImage are gifPreview and iconViewM.
                    themeKeyImage.setVisibility(View.VISIBLE);
                    shareKeyImage.setVisibility(View.GONE);
                } catch (Resources.NotFoundException e2) {
                    themeKeyImage.setVisibility(View.GONE);
                    shareKeyImage.setVisibility(View.VISIBLE);
                } catch (Exception | OutOfMemoryError e2) {
                    themeKeyImage.setVisibility(View.GONE);
                    shareKeyImage.setVisibility(View.VISIBLE);
                }
                settingBitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier("ic_setting11", "drawable", assetTheme.getPackName() + ""), options);
                settingKeyImage.setVisibility(View.VISIBLE);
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
            // Both online branches end with one setBitmap call in the standard argument order.
            setBitmap(key_unpresed_bitmap, menuBitmap, themeBitmap, settingBitmap, voiceBitmap, zoomBitmap, userBitmap, gifBitmap, emojiBitmap, artBitmap, volumeBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
        } else if (themeType.equals("diy")) {
            // Diy theme: every image is read from the currentName folder. A missing file leaves
            // its stream null, and decodeStream then returns null, so that key or icon is cleared
            // instead of the whole load failing.
            popupDrawable = Drawable.createFromPath(currentName + "/popup_bg.png");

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

            try {
                try {
                    instream21 = new FileInputStream(currentName + "/ic_theme.png");
                } catch (FileNotFoundException e13) {
                }
                themeBitmap = BitmapFactory.decodeStream(instream21);
                // setBitmap later replaces these visibilities, deciding from whether themeBitmap
                // is null.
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
            // Errors from setBitmap are swallowed, leaving whatever images were already set.
            try {
                setBitmap(key_unpresed_bitmap, menuBitmap, themeBitmap, settingBitmap, voiceBitmap, zoomBitmap, userBitmap, gifBitmap, emojiBitmap, artBitmap, volumeBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
            } catch (Exception e22) {
                if (selectedTheme.menu_color_check_save) {
                }
            }
            // With a saved menu color, the top-row icons switch to the built-in ic_*11 drawables
            // and are tinted SRC_IN, which keeps each icon's shape and replaces its color.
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
            // Other edit types such as sdcard: key images come from currentName and icons from its
            // Top_Icons folder as .webp. All decodes share one try, so the first missing file
            // stops the rest, and later fields keep their previous bitmaps.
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

    // Names used by setMenu_Color for the menu, settings, voice, volume and user keys bound in
    // findViewByIdAll.
    public ImageView menuIcon, settingIcon, voiceIcon,
            volumeIcon, userIcon;

    // Shows a picked image as the background and makes it the base for blur and tint, clearing the
    // GIF and solid-color flags. The image is set 100 ms later; a null bitmap shows
    // Utils.defaultBgColor instead.
    public void setKeyboardBackgrounds(Bitmap bitmap) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);

        }
        edit1.putBoolean("preview_color_change", false);
        edit1.commit();
        edit1.putBoolean("gif_select", false);
        edit1.commit();

        Log.e("akki", "setKeyboardBackgrounds==");
        // Removes a tint and a background left over from a color or GIF choice.
        previewImage2.setColorFilter(null);
        try {
            previewImage2.setBackground(null);
        } catch (Exception e) {
        }
        if (bitmap != null) {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previewImage2.setImageBitmap(bitmap);
                    }
                }, 100);
                Log.e("akki", "bg_temp==" + bitmap);
            } catch (Exception | OutOfMemoryError e2) {
                previewImage2.setBackgroundColor(Utils.defaultBgColor);
            }
        } else {
            previewImage2.setBackgroundColor(Utils.defaultBgColor);
        }

        // bitmapBlur is replaced at once, before the image appears, and becomes null when bitmap
        // is null.
        bitmapBlur = bitmap;

    }

    // Applies textColor to labels and icons and records it as currentIndex, as the model's
    // textColor, and in the ColorCode and color_select preferences.
    public void setKeyboardTextColor(int textColor) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }
        this.currentIndex = textColor;
        Utils.themeSaveTmpModel.textColor = textColor;
        applyTextColor(this.currentIndex);

        int colorCode = this.currentIndex;
        this.edit1.putInt("ColorCode", colorCode);
        this.edit1.commit();
        this.edit1.putBoolean("color_select", true);
        this.edit1.commit();

    }

    // Switches the top-row icons to the built-in ic_*11 drawables and tints them SRC_IN with
    // menu_color_final (gifPreview is the theme key). The color is recorded in
    // menu_color_final_tmp, menu_color_check and the model.
    public void setMenu_Color(int menu_color_final) {
        Log.e("akki", "setMenu_Color==");
        this.edit1.putBoolean("menu_color_check", true);
        this.edit1.putInt("menu_color_final_tmp", menu_color_final);
        this.edit1.commit();

        Utils.themeSaveTmpModel.menu_color_check_save = true;
        Utils.themeSaveTmpModel.menu_color_final = menu_color_final;

        this.menuIcon.setImageResource(R.drawable.ic_menu11);
        this.gifPreview.setImageResource(R.drawable.ic_theme11);
        this.settingIcon.setImageResource(R.drawable.ic_setting11);
        this.voiceIcon.setImageResource(R.drawable.ic_voice11);
        this.closeButton.setImageResource(R.drawable.ic_keyboard11);
        this.emojiButton.setImageResource(R.drawable.ic_emoji11);
        this.artButton.setImageResource(R.drawable.ic_art11);
        this.gifButton.setImageResource(R.drawable.ic_glf11);
        this.volumeIcon.setImageResource(R.drawable.ic_volume11);
        this.userIcon.setImageResource(R.drawable.ic_user11);


        this.menuIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.gifPreview.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.settingIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.voiceIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.closeButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.emojiButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.artButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.gifButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.volumeIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.userIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));

    }


    // Opens the preview if it is hidden and applies an already created typeface, without recording
    // a font path.
    public void setOfflinFont(Typeface typeface) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        TextTypeFace(typeface);
    }

    // Sets every key image's alpha to DIY_TRANS / 100: 40 gives 0.4, and the 255 that initValue
    // passes for a new theme gives 2.55.
    public void setTransparncy(float DIY_TRANS) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        float transValue = DIY_TRANS / 100;
        Log.e("akki", "DIy_trans--" + transValue);

        decorIconP0.setAlpha(transValue);
        decorIconQ1.setAlpha(transValue);
        decorIconK.setAlpha(transValue);
        keyRImage.setAlpha(transValue);
        decorIconB1.setAlpha(transValue);
        decorIconT1.setAlpha(transValue);
        decorIconL.setAlpha(transValue);
        clipboardKeyImage.setAlpha(transValue);
        enterKeyImage.setAlpha(transValue);
        iconView3.setAlpha(transValue);
        aKeyButton.setAlpha(transValue);
        decorIconT0.setAlpha(transValue);
        bgImage.setAlpha(transValue);
        commaKeyButton.setAlpha(transValue);
        decorIconV.setAlpha(transValue);
        decorIconX.setAlpha(transValue);
        decorIconR0.setAlpha(transValue);
        cursorKeyImage.setAlpha(transValue);
        decorIconV0.setAlpha(transValue);
        capsKeyImage.setAlpha(transValue);
        clipboardIconPreview.setAlpha(transValue);
        cKeyButton.setAlpha(transValue);
        decorIconN1.setAlpha(transValue);
        bKeyButton.setAlpha(transValue);
        iconView0.setAlpha(transValue);
        decorIconW0.setAlpha(transValue);
        decorIconX0.setAlpha(transValue);
        deleteImageAlt.setAlpha(transValue);
        spaceKeyImage.setAlpha(transValue);
        commaKeyImage.setAlpha(transValue);
        dotKeyImage.setAlpha(transValue);
        backKeyImage.setAlpha(transValue);
        decorIconVa.setAlpha(transValue);
    }


    // Starting layout: only the preview button and bottom bar are shown. diyPanelLayout becomes
    // INVISIBLE rather than GONE, so it keeps its space in the layout.
    public void setVisibility() {
        this.previewLayout.setVisibility(View.GONE);
        previewFab.setVisibility(View.VISIBLE);
        this.diyPanelLayout.setVisibility(View.INVISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
        diySettingLayout.setVisibility(View.GONE);

    }

    // Builds one settings page per title, each a grid with its own adapter, into a new
    // StickerSubDataAdapter for nonSwipeableViewPager, then links the titles with
    // initMagicIndicator. The section is taken from the first title's from value, so model must
    // not be empty. Each adapter field ends up holding the last page's adapter.
    public void settitle_Bg(ArrayList<CustomBgTitle> model) {
        ArrayList<CustomBgClass> title_child = new ArrayList();
        this.stickerAdapter = new StickerSubDataAdapter();
        // Background pages get text and menu color, plus blur and background color. With a GIF
        // selected, blur is left out, since setImageBlur does nothing while a GIF is selected.
        if (model.get(0).getFrom().contains("bg")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                if (!Data.diyGfSelected) {
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", i));
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                } else {
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                }

                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.bgAdapter = new DiyBgThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.bgAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                // setAdapter runs on every pass of the loop, so the pager ends up with all pages
                // added.
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().contains("from_gif")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.bgAdapter = new DiyBgThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.bgAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);

        } else if (model.get(0).getFrom().equals("from_key")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.keyThemeAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().equals("from_font")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.fontAdapter = new DiyFontThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.fontAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().equals("from_sound")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.soundAdapter = new DiySoundThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.soundAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().contains("effect")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_popup", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.effectAdapter = new DiyEffectThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.effectAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        }
    }

    public Bitmap artIconBitmap;
    public Bitmap emojiIconBitmap;
    public Bitmap glfIconBitmap;
    public Bitmap menuIconBitmap;
    public Bitmap settingIconBitmap;
    public Bitmap themeIconBitmap;
    public Bitmap userIconBitmap;
    public Bitmap voiceIconBitmap;
    public Bitmap volumeIconBitmap;
    public Bitmap zoomIconBitmap;

    public void showDefaultTheme() {
        Log.e("themelog", "showDefaultTheme " + com.seltetra.new_theme_keyboard.staticData.Data.DiyDefaultThemeFile);
        File file = new File(com.seltetra.new_theme_keyboard.staticData.Data.DiyDefaultThemeFile);
        Log.e("themelog", "showDefaultTheme " + file.exists());

        if (file.exists()) {
            File[] filePath = file.listFiles();
            if (filePath != null && filePath.length != 0) {
                for (int i = 0; i < filePath.length; i++) {

                    File[] filename = filePath[i].listFiles();

                    if (filePath[i].getName().equals("Default")) {
                        for (int j = 0; j < filename.length; j++) {

                            File Image_file = filename[j];
                            // The match uses contains, so any file whose name includes
                            // Keyboard_image.jpg is taken.
                            if (Image_file.getName().contains("Keyboard_image.jpg")) {
                                try {
                                    File fl = new File(Image_file.getAbsolutePath());
                                    if (fl.exists()) {
                                        Log.e("themelog", "Defoult bg path " + Image_file.getAbsolutePath());
                                        // Picasso shows the image, while the same file is also
                                        // decoded at full size to serve as the base for blur and
                                        // tint.
                                        Picasso.get().load(Uri.fromFile(fl)).into(previewImage2);
                                        bitmapBlur = BitmapFactory.decodeFile(Image_file.getAbsolutePath());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (Image_file.getName().equals("Key")) {

                                // Popup background from Key/popup_bg.png; it is null when the file
                                // is missing.
                                popupDrawable = Drawable.createFromPath(Image_file.getAbsolutePath() + "/popup_bg.png");

                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(Image_file.getAbsolutePath() + "/key_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                key_unpresed_bitmap = BitmapFactory.decodeStream(inputStream);

                                InputStream inputStream1 = null;
                                try {
                                    inputStream1 = new FileInputStream(Image_file.getAbsolutePath() + "/key_presed.png");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                key_presed_bitmap = BitmapFactory.decodeStream(inputStream1);

                                InputStream inputStream2 = null;
                                try {
                                    inputStream2 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                dot_unpresed_bitmap = BitmapFactory.decodeStream(inputStream2);

                                InputStream inputStream3 = null;
                                try {
                                    inputStream3 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                dot_presed_bitmap = BitmapFactory.decodeStream(inputStream3);

                                InputStream inputStream4 = null;
                                try {
                                    inputStream4 = new FileInputStream(Image_file.getAbsolutePath() + "/delkey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                del_unpresed_bitmap = BitmapFactory.decodeStream(inputStream4);

                                InputStream inputStream5 = null;
                                try {
                                    inputStream5 = new FileInputStream(Image_file.getAbsolutePath() + "/delkey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                del_presed_bitmap = BitmapFactory.decodeStream(inputStream5);

                                InputStream inputStream6 = null;
                                try {
                                    inputStream6 = new FileInputStream(Image_file.getAbsolutePath() + "/spacekey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                spacekey_unpresed_bitmap = BitmapFactory.decodeStream(inputStream6);

                                InputStream inputStream7 = null;
                                try {
                                    inputStream7 = new FileInputStream(Image_file.getAbsolutePath() + "/spacekey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                spacekey_presed_bitmap = BitmapFactory.decodeStream(inputStream7);

                                InputStream inputStream8 = null;
                                try {
                                    inputStream8 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_menu.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }

                                try {
                                    menuIconBitmap = BitmapFactory.decodeStream(inputStream8);
                                    InputStream inputStream9 = null;
                                    try {
                                        inputStream9 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_theme.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    themeIconBitmap = BitmapFactory.decodeStream(inputStream9);
                                    // The theme key is shown and the user key hidden, which
                                    // setBitmap also does when the theme icon is non-null.
                                    gifPreview.setVisibility(View.VISIBLE);
                                    iconViewM.setVisibility(View.GONE);
                                    InputStream inputStream10 = null;
                                    try {
                                        inputStream10 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_setting.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    settingIconBitmap = BitmapFactory.decodeStream(inputStream10);
                                    iconViewL2.setVisibility(View.VISIBLE);
                                    InputStream inputStream11 = null;
                                    try {
                                        inputStream11 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_voice.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    voiceIconBitmap = BitmapFactory.decodeStream(inputStream11);

                                    InputStream inputStream12 = null;
                                    try {
                                        inputStream12 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_zoom.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    zoomIconBitmap = BitmapFactory.decodeStream(inputStream12);
                                    InputStream inputStream13 = null;
                                    try {
                                        inputStream13 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_user.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    userIconBitmap = BitmapFactory.decodeStream(inputStream13);

                                    InputStream inputStream14 = null;
                                    try {
                                        inputStream14 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_glf.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    glfIconBitmap = BitmapFactory.decodeStream(inputStream14);
                                    InputStream inputStream15 = null;
                                    try {
                                        inputStream15 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_emoji.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    emojiIconBitmap = BitmapFactory.decodeStream(inputStream15);
                                    InputStream inputStream16 = null;
                                    try {
                                        inputStream16 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_art.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    artIconBitmap = BitmapFactory.decodeStream(inputStream16);

                                    InputStream inputStream17 = null;
                                    try {
                                        inputStream17 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_volume.png");
                                    } catch (FileNotFoundException e) {
                                        // a missing image leaves the bitmap null
                                    }

                                    volumeIconBitmap = BitmapFactory.decodeStream(inputStream17);

                                    InputStream inputStream18 = null;
                                    try {
                                        inputStream18 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_keyboard.png");
                                    } catch (FileNotFoundException e) {
                                        // a missing image leaves the bitmap null
                                    }

                                    keyboardIconBitmap = BitmapFactory.decodeStream(inputStream18);

                                    try {
                                        setBitmap(key_unpresed_bitmap, menuIconBitmap, themeIconBitmap, settingIconBitmap, voiceIconBitmap, zoomIconBitmap, userIconBitmap, glfIconBitmap, emojiIconBitmap, artIconBitmap, volumeIconBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                                    } catch (Exception e) {
                                        // the preview keeps its previous images
                                    }

                                } catch (OutOfMemoryError e) {
                                    // Running out of memory while decoding the icons ends the
                                    // method; images already set stay.
                                    return;
                                }
                            }
                        }

                    }
                }
            }

        }

    }

    // Adds a shadow of radius shadow_value, offset half a pixel right and down, in
    // diy_setting_text_shadow_color to the key labels. Records it in text_shadow,
    // text_shadow_value_tmp and the model, where it is cast to int (2.7 becomes 2).
    public void showDiyTextShadow(float shadow_value) {
        edit1.putBoolean("text_shadow", true);
        edit1.commit();
        Utils.themeSaveTmpModel.text_shadow_value = (int) shadow_value;
        Utils.themeSaveTmpModel.text_shadow = true;
        edit1.putFloat("text_shadow_value_tmp", shadow_value);
        edit1.commit();

        keyLabelB1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelB1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelH1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        eKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelC1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelE1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelJ1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelF1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        iKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallZ1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelA1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        aKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelD1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        dKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        fKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        gKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        hKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        jKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        kKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallV1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelK1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelI1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        bKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelG1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        cKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallX1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallW1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallY1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        commaKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        dotKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));


    }

    // Shows the suggestion hint row in place of the menu row.
    public void showDiyhintText() {
        relativehint.setVisibility(View.VISIBLE);
        menu_diy.setVisibility(View.GONE);

    }


    // Sets the hint size to (suggestiontextsize + 50) × 15 / 100 in integer math: 10 gives 9 and
    // 50 gives 15. The raw value is stored in the model.
    public void showDiyhintTextsize(int suggestiontextsize) {

        show_diy_hint.setVisibility(View.VISIBLE);
        show_diy_hint.setTextSize((suggestiontextsize + 50) * 15 / 100);
        Utils.themeSaveTmpModel.suggestiontextsize = suggestiontextsize;

    }


    // Opens the preview from the preview button: the edit button takes its x position, and a
    // hidden preview is shown with its panels while the effect container is emptied.
    public void showPreview() {
        editFab.setX(floatingButtonA.getX());
        com.seltetra.new_theme_keyboard.staticData.Data.checkMenuColor = false;
        if (previewLayout.getVisibility() != View.VISIBLE) {
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);

            bottomBar.setVisibility(View.GONE);

            diySettingLayout.setVisibility(View.VISIBLE);

            containerS.removeAllViews();


        }


    }


    // Creates the spinner dialog once and shows it unless the activity is finishing;
    // dismissProgressDialog hides it again.
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Downloading Gif Background");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    // Extracts zipFile into location, dropping each entry's first path segment:
    // "Default/Key/key_presed.png" becomes location/Key/key_presed.png, while a name with no "/"
    // keeps its whole name. Returns TRUE when done, FALSE on an I/O error, and null when the
    // archive cannot be opened or another error occurs.
    public Boolean unzip(String zipFile, String location) {
        int size;
        int BUFFER_SIZE = 8192;
        ZipInputStream zin;
        try {
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            zin = null;
        }
        try {
            if (zin == null) {
                return null;
            }
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER_SIZE];
            String destination = new File(location).getCanonicalPath();

            while ((ze = zin.getNextEntry()) != null) {

                String name = ze.getName();
                // drop the archive's top-level folder
                String relative_name = name.substring(name.indexOf("/") + 1);

                // Create right directory or file
                File target = new File(location, relative_name);
                String targetPath = target.getCanonicalPath();
                // An entry whose resolved path lies outside location, such as one containing
                // "../", throws FileNotFoundException. That is an IOException, so extraction stops
                // and the result is FALSE.
                if (!targetPath.equals(destination) && !targetPath.startsWith(destination + File.separator)) {
                    throw new FileNotFoundException("Invalid path: " + target.getAbsolutePath());
                }
                File dir = ze.isDirectory() ? target : target.getParentFile();

                // Parent folders are created as needed; failing to create one stops with
                // FileNotFoundException.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                }

                if (!ze.isDirectory()) {
                    FileOutputStream fout = new FileOutputStream(target);

                    while ((size = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }

                    fout.close();

                }
            }

            try {
                zin.close();
            } catch (IOException ex) {
                // the archive was read completely
            }

            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        } catch (Throwable e) {
            return null;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Used by CropBackgroundTask to retry loading the crop one second later.
    public Handler handler = new Handler();
    public RelativeLayout containerLayout;

    // Used by SaveThemeTask to check connectivity and to request interstitial ads.
    public Context activityContext = DiyActivity.this;
    public ImageView secondDecorIcon;

    // When editing an existing theme only the font and sound pages are shown.
    public class ThemePagerAdapter extends FragmentPagerAdapter {
        public ThemePagerAdapter(FragmentManager childFragmentManager) {
            // Only the visible page reaches RESUMED.
            super(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Each call creates a new fragment. In edit mode page 0 is fonts and 1 is sound; in full
         * mode 0 is background, 1 GIF, 2 keys, 3 fonts and 4 sound. Positions outside these fall
         * back to the first page's fragment type.
         */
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
                    // The GIF page gets a callback that shows and hides this activity's progress
                    // dialog.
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
            // 2 pages in edit mode, 5 otherwise; these counts have to match the icon arrays given
            // to DiyTabAdapter in initValue.
            return checkThemeEdit ? 2 : 5;
        }

        public CharSequence getPageTitle(int i) {
            // Titles are upper-cased entries from effectTabTitles in edit mode and from tabTitles
            // otherwise, indexed by page.
            return checkThemeEdit ? effectTabTitles[i].toUpperCase() : tabTitles[i].toUpperCase();
        }
    }

    // Copies the bundled default DIY themes from the assets to storage.
    public class CopyDefaultThemesTask extends AsyncTask<Void, Void, Void> {
        public Void doInBackground(Void... voidArr) {
            assetManager = getAssets();
            try {
                // Every file in the DiyDefaultTheme asset folder is treated as a zip named after
                // its theme.
                defaultThemeFiles = assetManager.list("DiyDefaultTheme");
            } catch (IOException unused) {
            }
            for (int i = 0; i < defaultThemeFiles.length; i++) {
                try {
                    // The base folder and the DiyDefaultThemeFile folder are created on each pass
                    // if missing.
                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdir();
                    }
                    if (!new File(Data.file_path + "/DiyDefaultThemeFile/").exists()) {
                        new File(Data.file_path + "/DiyDefaultThemeFile/").mkdir();
                    }
                    InputStream open = assetManager.open("DiyDefaultTheme/" + defaultThemeFiles[i]);
                    String replace = defaultThemeFiles[i].replace(".zip", "");
                    // A theme is skipped when Data.file_path plus its name without .zip exists.
                    // Otherwise the zip is copied into DiyDefaultThemeFile and extracted into a
                    // folder of that name, and copyAssetFiles deletes the zip.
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

        /**
         * Runs on the UI thread after extraction and shows the default theme.
         */
        public void onPostExecute(Void voidR) {
            showDefaultTheme();
        }
    }

    // Downloads the font fontFileName from allURL.ThemeFont into the font folder and applies it
    // when done. Progress is published as a percentage string: 50000 of 200000 bytes gives "25".
    public class FontDownloadTask extends AsyncTask<Integer, String, String> {
        public String fontFileName;
        public int lastReadCount;

        public FontDownloadTask(String str) {
            fontFileName = str;
        }

        public String doInBackground(Integer... numArr) {
            try {
                URL url = new URL(allURL.ThemeFont + "/" + fontFileName);
                // The first connection is used only for the content length; the data comes through
                // a second stream from url.openStream.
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

        /**
         * Runs whether or not the download worked. A missing or broken file is ignored, and the
         * labels keep their typeface.
         */
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                fontstyle = Typeface.createFromFile(new File(Data.file_path + Data.font_file_path + fontFileName));
                TextTypeFace(fontstyle);
            } catch (Exception unused) {
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Decodes a finished crop into bitmapBlur, crop_weight wide and as tall as the stored keyboard
    // height, writes it as a JPEG to the crop_path preference, then shows it. The apply button is
    // hidden while this runs.
    public class CropBackgroundTask extends AsyncTask<String, String, String> {
        public File cropFile;
        public Uri croppedImageUri;
        public FileOutputStream croppedPhotoStream;
        public final DiyActivity activity = DiyActivity.this;
        public Uri sourceUri;

        public CropBackgroundTask(Uri uri) {
            croppedImageUri = uri;
            sourceUri = uri;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public String doInBackground(String... strArr) {
            // cropFile is the local path resolved from the crop URI; onPostExecute checks it
            // again.
            cropFile = new File(getPathFromUri(DiyActivity.this, croppedImageUri));

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // A stored height of 0 means none, so a third of the screen is used; a 2340 px
                // screen gives 780.
                if (prefs.getInt("height", 0) == 0) {
                    bitmapBlur = createBitmap(getPathFromUri(DiyActivity.this,croppedImageUri), crop_weight, metrics.heightPixels / 3);

                } else {
                    bitmapBlur = createBitmap(getPathFromUri(DiyActivity.this,croppedImageUri), crop_weight, getDiyPrefrenceInt("height", 0));
                }

                Log.e("akki", "crop_path== " + prefs.getString("crop_path", ""));

                // The temporary background path becomes crop_path, the file written next.
                setDiyPrefrenceString("bg_bitmap_tmp", prefs.getString("crop_path", ""));

                croppedPhotoStream = new FileOutputStream(prefs.getString("crop_path", ""));
                bitmapBlur.compress(Bitmap.CompressFormat.JPEG, 100, croppedPhotoStream);

            } catch (Exception |OutOfMemoryError error) {
            }
            return null;
        }

        public void onPostExecute(String str) {
            progressBar.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);

            try {
                // If the crop file exists, Glide loads it into BackgroundTarget; otherwise
                // LoadBackgroundRunnable runs one second later. Any failure falls back to the
                // default color through setKeyboardBackgrounds(null).
                if (cropFile.exists()) {
                    Glide.with(DiyActivity.this).load(cropFile).asBitmap().into(new BackgroundTarget(this));
                } else {
                    handler.postDelayed(new LoadBackgroundRunnable(this), 1000);
                }

            } catch (Exception | OutOfMemoryError exception) {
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
        /**
         * Set in onPreExecute when the preview capture failed; the other two steps then skip the
         * save.
         */
        public boolean hasError;
        /**
         * Chosen in doInBackground: "Customize Theme " plus the next free number.
         */
        public String themeName;
        public final DiyActivity activity = DiyActivity.this;

        /**
         * Picks the next theme number, reserves it for new themes, stores the settings with
         * saveChanges, and hands SaveBitmapRunnable to the UI thread.
         */
        public String doInBackground(String... strArr) {
            if (!hasError) {
                UpdateSound();

                int updateSound = getDiyPrefrenceInt("customThemeCount", 1);
                // customThemeCount (default 1) is the lowest acceptable number: a count of 4 with
                // folders 1 to 5 gives 6.
                int customeIndex = getTotalIndex(updateSound);

                themeName = "Customize Theme " + customeIndex;
                Log.e("akki", "1 themeName " + themeName);
                if (!checkThemeEdit) {

                    // Only new themes advance the counter, to the chosen number plus one, and
                    // record their folder in Customize_Theme.
                    edit1.putInt("customThemeCount", customeIndex + 1);
                    edit1.commit();
                    setDiyPrefrenceString("Customize_Theme", Data.DiyDefaultTheme + themeName);

                }

                saveChanges(themeName);

                // SaveBitmapRunnable receives this task and runs on the UI thread.
                runOnUiThread(new SaveBitmapRunnable(this));

            }
            return null;
        }

        /**
         * After a save, an interstitial is shown when the device is online, ads are enabled,
         * Glob.Time_interval seconds have passed since the stored "mytime", and an ad is loaded.
         * In the other online cases the test screen opens directly. Offline only a toast appears
         * and the screen stays open.
         */
        @SuppressLint("WrongThread")
        public void onPostExecute(String str) {
            if (!hasError) {
                if (Glob.isOnline(activityContext)) {
                    if (Glob.IntrestitialShowCheck) {
                        int currenttime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        int prevoustime = sFunHelper.getTimeVar("mytime");
                        // Seconds since the stored time: now 1000 and mytime 900 give 100, which
                        // passes an interval of 60.
                        int intervaltime = currenttime - prevoustime;

                        if (intervaltime >= Glob.Time_interval) {
                            if (Glob.mInterstitialAdAll != null) {
                                // The ad is shown only while the activity is at least STARTED. The
                                // callback is set either way and carries "saved".
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    Glob.AdsOpenIntrestial = true;

                                    Glob.mInterstitialAdAll.show(DiyActivity.this);
                                }

                                Glob.mInterstitialAdAll.setFullScreenContentCallback(new DiyInterstitialCallback(DiyActivity.this, "saved"));
                            } else {

                                // With no ad ready, one is requested for next time and the test
                                // screen opens now.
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
                    Toast.makeText(DiyActivity.this, "Please connect to the internet.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(DiyActivity.this, "Error in save keyboard try again !", Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(str);
        }

        /**
         * Runs on the UI thread, which is why the preview is captured here. The hint row is
         * hidden, previewLayout is drawn into originalBitmap and scaled into previewBitmap, and
         * then the preview is closed.
         */
        public void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);

            hideDiyhintText();
            if (checkThemeEdit) {
                if (!themeType.equals("diy")) {
                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                } else if (selectedTheme != null && selectedTheme.itemPath != null && selectedTheme.itemPath.endsWith(".gif")) {
                    // For a GIF diy theme the GIF becomes keyboard_gif_bigPreview and the still
                    // background is cleared, so the capture shows the keys over a transparent
                    // area.
                    edit1.putString("keyboard_gif_bigPreview", selectedTheme.itemPath);
                    edit1.commit();
                    DiyActivity.this.previewLayout.setBackgroundColor(0);
                    DiyActivity.this.previewImage2.setImageResource(0);
                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                } else {

                    originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                    previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

                }

            } else if (getDiyPrefrenceBoolean("gif_select", false)) {
                // Same for a new theme with a GIF chosen; its GIF path is stored as diy_bg_path
                // for launchKeyboardTest.
                DiyActivity.this.previewLayout.setBackgroundColor(0);
                edit1.putString("diy_bg_path", prefs.getString("keyboard_gif_bigPreview", ""));
                edit1.commit();
                DiyActivity.this.previewImage2.setImageResource(0);
                originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

            } else {
                originalBitmap = DiyActivity.this.getOriginalBitmapFromView(DiyActivity.this.previewLayout);
                previewBitmap = DiyActivity.this.getBitmapFromView(originalBitmap);

            }

            hidePreview();
            // A failed capture marks the task as failed: doInBackground then does nothing and
            // onPostExecute shows the error toast.
            if (previewBitmap == null || originalBitmap == null) {
                hasError = true;
            }
        }

    }

    // Lets the GIF page show and hide this activity's progress dialog; ThemePagerAdapter passes an
    // implementation to it.
    public interface gifDialogInterface {
        void dismiss();

        void show();
    }

    // Declares a single callback for a change of touch effect.
    public interface effectCallback {

        void changeTouchEffect();
    }
}
