/*
 * Robolectric tests of the home screen, ListOnlineThemeActivity, and its tabs. setUp makes each
 * test start as a user who has enabled and chosen the keyboard and granted storage, and it resets
 * the static Glob ad fields so tests can see whether start-up sets them. home() launches the
 * activity and runs three rounds before returning it. The helpers find views by their text, tap
 * dialog buttons, build a saved DIY theme on disk, switch the shadow network and answer the exit
 * screen. Results are read from the theme preferences, the Glob statics, and the intents and
 * dialogs that the Robolectric shadows record.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.ExitActivity;
import com.seltetra.MiUiPermissionactivity;
import com.seltetra.RateDialog;
import com.seltetra.FeedBackActivity;
import com.seltetra.new_theme_keyboard.Fragment.GIFMainFragment;
import com.seltetra.new_theme_keyboard.Fragment.MYSettingFragment;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.activity.FontActivity;
import com.seltetra.new_theme_keyboard.activity.FontListActivity;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.activity.PreferenceActivity;
import com.seltetra.new_theme_keyboard.activity.SoundListActivity;
import com.seltetra.new_theme_keyboard.activity.VoiceTypingLangListActivity;
import com.seltetra.new_theme_keyboard.moreapps.PlayStoreActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.MainActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.NextWordDictionary;

/** Home screen and its tabs: start-up, My Themes, GIF, Settings, DIY button, back and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeTest {
    Application app;
    SharedPreferences tp;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, whereas FontsTest starts it in every @Before.
        server.ReplacementServer.start();
    }

    @Before
    public void setUp() {
        app = AppStart.host();
        tp = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // The user has enabled and chosen this keyboard and allows storage when My Themes asks.
        AppStart.keyboardSettings(app, true, true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Glob fields are static and outlive a test in the same JVM, so without this reset an
        // earlier start-up could make later checks of IntrestitialShowCheck, Time_interval and
        // Big_native pass by accident.
        Glob.IntrestitialShowCheck = false;
        Glob.Time_interval = 0;
        Glob.Big_native.clear();
    }

    ListOnlineThemeActivity home(Intent intent) throws Exception {
        Activity home = AppStart.launch(intent);
        // Three rounds let start-up work finish before the cast; the cast throws if launch
        // produced some other activity.
        AppStart.run(3);
        return (ListOnlineThemeActivity) home;
    }

    ListOnlineThemeActivity home() throws Exception {
        return home(new Intent(app, ListOnlineThemeActivity.class));
    }

    void network(boolean connected) {
        // true installs a connected Wi-Fi NetworkInfo; false installs null, which the screens
        // treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The first visible view in root showing text. */
    static View text(View root, String text) {
        // Depth-first, pre-order search. Only a TextView's own visibility is checked, so the
        // children of a hidden ViewGroup are still searched. contentEquals matches styled text as
        // well as plain strings.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing matches, so tap() would throw a NullPointerException for a missing
        // label.
        return null;
    }

    static void tap(Dialog dialog, String text) {
        text(dialog.getWindow().getDecorView(), text).performClick();
        // Idling the main looper lets handlers that the click posted run before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** A DIY theme as the editor saves it: background, resized and preview images, key images and config.json. */
    File diyTheme(String name) throws Exception {
        // The folder path is the plain concatenation of Data.DiyDefaultTheme and the name.
        File dir = new File(Data.DiyDefaultTheme + name);
        // mkdirs on Key creates the theme folder and its Key subfolder together.
        new File(dir, "Key").mkdirs();
        for (String image : new String[]{"DiyBg.jpg", "DiyResize.jpg", "DiyPreview.jpg", "Key/key_presed.png"}) {
            // All four image files are copies of one bundled background. Files.copy fails if a
            // target already exists, which is why the My Themes test deletes the DIY folder first.
            try (InputStream in = app.getAssets().open("background/keyboard_bg11.jpg")) {
                Files.copy(in, new File(dir, image).toPath());
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "config.json"))) {
            // Written with single quotes and then swapped to double quotes by replace, so no value
            // here may itself contain an apostrophe.
            out.write(("{'pkg_name':'" + name + "','text_color':-1,'hint_color':-3355444,'font_path':'Default','isPreviewColorChange':false,"
                    + "'live_preview_color':-1,'menu_color_check_save':false,'menu_color_final':0,'text_shadow_value':0,'text_shadow':false,"
                    + "'keyboard_gif_bigPreview':'','keyboard_gif_smallPreview':'','gif_bg_image':'','KeyTrans':255,'effect_on':false,"
                    + "'effect_path':'','selectedSountID':0,'effect_pos':0,'suggestiontextsize':14,'textsize':14,'prevEnable':true,"
                    + "'keyboardHeight':250}").replace('\'', '"').getBytes());
        }
        return dir;
    }

    @Test
    public void startUpOnlineFromTheGuideReadsFlagsPromoListAndSetsUpPrediction() throws Exception {
        // Starting from MainActivity, the launch is followed for 4 steps to reach home.
        Activity home = AppStart.follow(AppStart.launch(new Intent(app, MainActivity.class)), 4);
        assertTrue(home instanceof ListOnlineThemeActivity);
        // Firebase keyboard_intrest_show / keyboard_intres_second, and the six cross-promo apps the server lists.
        assertTrue(Glob.IntrestitialShowCheck);
        assertEquals(30, Glob.Time_interval);
        assertEquals(6, Glob.Big_native.size());
        // The app-store check answers "no update": no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(tp.getBoolean("emojisupport", false));
        assertTrue(tp.getBoolean(PreferenceKeys.LOAD_PREDICTION, false));
        // A new dictionary loaded from the app's data must rank "am" first after "i", showing
        // prediction data is in place.
        NextWordDictionary next = new NextWordDictionary(app, "en");
        next.load();
        assertEquals("am", next.getNextWords("i").get(0).word);
        assertTrue(((ListOnlineThemeActivity) home).getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MyThemeFragment);
    }

    @Test
    public void startUpOfflineShowsNoInternetUntilTheConnectionReturns() throws Exception {
        network(false);
        ListOnlineThemeActivity home = home();
        assertTrue(home.internetDialog.isShowing());
        // Tapping retry while still offline keeps the dialog up and only shows a toast.
        home.internetDialog.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(home.internetDialog.isShowing());
        assertFalse(Glob.IntrestitialShowCheck);

        network(true);
        // Changing the shadow network alone notifies nobody; the broadcast is what reaches the
        // screen's connectivity receiver.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.run(1);
        assertFalse(home.internetDialog.isShowing());
        // The receiver adds the Firebase listeners and the ad config of "Font Keyboard/0" (ConfigListener).
        assertTrue(Glob.IntrestitialShowCheck);
        assertEquals(30, Glob.Time_interval);
        assertEquals("ca-app-pub-3940256099942544/1033173712", Glob.Google_Intertitial);
        // The same value is also persisted under Intrestitial_All in the "var_" + package name
        // preferences.
        assertEquals("ca-app-pub-3940256099942544/1033173712", app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).getString("Intrestitial_All", ""));
        // The cross-promo list is fetched only at an online start.
        assertTrue(Glob.Big_native.isEmpty());
    }

    static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion ends there
        // and delete also works on single files and on absent folders.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) delete(children[i]);
        file.delete();
    }

    /** Taps the My Themes card (among those the pager holds) that shows the theme's name. */
    static void tapCard(ViewPager pager, String name) {
        // Only searches the cards the pager currently holds as children; if the name is not among
        // them nothing is tapped, and the following getNextStartedActivity returns null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            // Taps every matching card, not only the first.
            if (name.contentEquals(((TextView) card.findViewById(R.id.card_theme_name)).getText())) card.findViewById(R.id.card_theme_view).performClick();
        }
    }

    @Test
    public void myThemesShowsCardsAndAppliesOrDeletesASavedDiyTheme() throws Exception {
        // A device with only a downloaded theme, an add-on theme app and one saved DIY theme.
        delete(new File(Data.Theme_Download_Path));
        // Removes downloads and DIY themes left by earlier tests, so only the themes set up below
        // are listed.
        delete(new File(Data.DiyDefaultTheme));
        ThemePrefrenceManager.setDefaultTheme(app);
        MyThemeFragment.unzip("stubs/data/themes/Ocean.zip", Data.Theme_Download_Path + "Ocean");
        PackageInfo addOn = new PackageInfo();
        // The add-on is a package named after the app's package plus ".neon"; its label "Neon" is
        // the name the list shows.
        addOn.packageName = app.getPackageName() + ".neon";
        addOn.applicationInfo = new ApplicationInfo();
        addOn.applicationInfo.packageName = addOn.packageName;
        addOn.applicationInfo.nonLocalizedLabel = "Neon";
        shadowOf(app.getPackageManager()).installPackage(addOn);
        File blue = diyTheme("Blue");
        ListOnlineThemeActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The asset theme, the five bundled themes unpacked from assets/DefaultTheme, add-ons, then downloads.
        List<String> names = new ArrayList<>();
        for (StaticThemeModel theme : MyThemeFragment.assetThemeData) names.add(theme.name);
        assertEquals(Arrays.asList("Classic", "Bubbles Theme", "Butterfly Theme", "Gradient Background Theme", "Heart Balloon Theme",
                "Rainbow Theme", "Neon", "Ocean"), names);
        // 8 cards, which is 1 asset theme + 5 bundled + 1 add-on + 1 download, the same as the
        // names above.
        assertEquals(8, pager.getAdapter().getCount());
        // A card opens its theme in the editor.
        tapCard(pager, "Bubbles Theme");
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(DiyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("sdcard", edit.getStringExtra("fromTheme"));
        // Position 1 is the index of "Bubbles Theme" in assetThemeData.
        assertEquals(1, edit.getIntExtra("position", -1));

        RecyclerView grid = home.findViewById(R.id.gridView1);
        // The saved-theme grid holds only the Blue DIY theme.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.cardviewTheme).performClick();
        tap(ShadowDialog.getLatestDialog(), "Apply");
        AppStart.run(1);
        // The keyboard background is set to the preview image, not to DiyBg.jpg.
        assertEquals(blue.getPath() + "/DiyPreview.jpg", tp.getString("keyboard_bg_path", ""));
        assertEquals(blue.getPath() + "/Key/key_presed.png", tp.getString("key_presed_bitmap", ""));
        assertEquals("Blue", tp.getString("folderName", ""));
        assertEquals("Blue", tp.getString("themeName", ""));
        assertTrue(tp.getBoolean("onlineThemeSelected", false));
        assertEquals(KeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Deleting the applied theme removes its folder and restores the default theme.
        grid.getChildAt(0).findViewById(R.id.cardviewTheme).performClick();
        tap(ShadowDialog.getLatestDialog(), "Delete");
        // leave_yes confirms the delete in the follow-up dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_yes).performClick();
        assertFalse(blue.exists());
        assertFalse(tp.getBoolean("onlineThemeSelected", true));
        assertEquals("Diamond Theme", tp.getString("themeName", ""));
        // With its only theme gone, the grid's empty-state image shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataImg).getVisibility());
    }

    @Test
    public void bundledThemesAreUnpackedOnlyOnTheFirstVisit() throws Exception {
        int cards = ((ViewPager) home().findViewById(R.id.viewPager)).getAdapter().getCount();
        // The first visit unpacks the bundled themes and records that in LOAD_DEFAULT_THEME.
        assertTrue(tp.getBoolean(PreferenceKeys.LOAD_DEFAULT_THEME, false));
        File album = new File(Data.Theme_Download_Path + "Rainbow Theme/" + Data.DefaultThemeAlbum);
        // delete must succeed, which also proves the first visit wrote the album image.
        assertTrue(album.delete());
        ListOnlineThemeActivity again = home();
        // Not unpacked again, so the theme without its album image is left out.
        assertFalse(album.exists());
        // One card fewer, because the Rainbow theme without its album image is skipped.
        assertEquals(cards - 1, ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void gifTabShowsTrendingPagesTagsAndSearchesAfterTyping() throws Exception {
        ListOnlineThemeActivity home = home();
        home.gifTabIcon.performClick();
        AppStart.run(2);
        // The GIF tab's fragment is registered under its simple class name as the tag.
        GIFMainFragment gif = (GIFMainFragment) home.getSupportFragmentManager().findFragmentByTag(GIFMainFragment.class.getSimpleName());
        // A pivot row and the first trending page of 18; scrolling to the end loads the rest.
        assertEquals(1 + 18, gif.rvCategoryData.getAdapter().getItemCount());
        // Scrolls 10000 px, well past the end of the grid on a 1280 px tall screen, to reach the
        // end and trigger loading the next page.
        gif.rvCategoryData.scrollBy(0, 10000);
        AppStart.run(1);
        assertEquals(1 + 20, gif.rvCategoryData.getAdapter().getItemCount());

        // The "Tags" category shows the tag grid; a tag shows its GIFs.
        gif.gifCategoriesItem.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, gif.category_recycle_tag.getVisibility());
        AppStart.run(1);
        ((View) text(gif.rvTags, "party").getParent()).performClick();
        AppStart.run(1);
        assertEquals(View.VISIBLE, gif.category_tag.getVisibility());
        assertEquals("party", gif.categoryTagQuery.getText().toString());
        assertEquals(1 + 3, gif.categoryTagGif.getAdapter().getItemCount());

        // Typing searches 800 ms after the last change.
        gif.gifCategoriesItem.getChildAt(0).performClick();
        AppStart.run(1);
        gif.search_gif_hint.setText("happy");
        // 700 ms is short of the 800 ms delay, so the results must still be hidden.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, gif.search_tag_gif.getVisibility());
        AppStart.run(1);
        assertEquals(View.VISIBLE, gif.search_tag_gif.getVisibility());
        // One header row plus the two search results.
        assertEquals(1 + 2, gif.search_tag_gif.getAdapter().getItemCount());
        // Clearing the text brings back the category grid, which pages again; a search cleared
        // before it runs is dropped.
        gif.search_gif_hint.setText("");
        AppStart.run(1);
        // After clearing the search, paging at the end of the grid works again, reaching 1 + 20.
        gif.rvCategoryData.scrollBy(0, 10000);
        AppStart.run(1);
        assertEquals(1 + 20, gif.rvCategoryData.getAdapter().getItemCount());
        gif.search_gif_hint.setText("sad");
        // Set and cleared before the delay passes, so the pending "sad" search must not show
        // results.
        gif.search_gif_hint.setText("");
        AppStart.run(1);
        assertEquals(View.GONE, gif.search_tag_gif.getVisibility());
    }

    @Test
    public void settingsTabRowsOpenTheirScreens() throws Exception {
        ListOnlineThemeActivity home = home();
        home.settingTabIcon.performClick();
        assertTrue(home.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MYSettingFragment);
        // rows and screens are parallel arrays: the row at index i must open the screen at the
        // same index.
        int[] rows = {R.id.setting_preference, R.id.setting_sound, R.id.setting_font_size, R.id.setting_fonts, R.id.setting_voice,
                R.id.setting_more_apps, R.id.setting_feedback};
        Class<?>[] screens = {PreferenceActivity.class, SoundListActivity.class, FontListActivity.class, FontActivity.class,
                VoiceTypingLangListActivity.class, PlayStoreActivity.class, FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each iteration sees only the
            // start caused by its own row.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.setting_rate).performClick();
        // Rate opens a dialog in place rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void diyButtonOpensANewThemeOnlyOnline() throws Exception {
        ListOnlineThemeActivity home = home();
        // The interstitial is due (no "mytime" yet) but none has loaded, so the editor opens at once.
        assertTrue(Glob.IntrestitialShowCheck);
        home.fabDiy.performClick();
        ShadowActivity.IntentForResult diy = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DiyActivity.class.getName(), diy.intent.getComponent().getClassName());
        assertEquals(1001, diy.requestCode);
        assertTrue(diy.intent.getBooleanExtra("newtheme", false));
        // Defaulting to true means only an extra explicitly set to false passes.
        assertFalse(diy.intent.getBooleanExtra("thmeEdit", true));

        network(false);
        home.fabDiy.performClick();
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        // Offline, the button only shows a toast and starts nothing for a result.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    /** Opens the exit screen home asked for, taps a button and hands its result back to home. */
    void exitAnswer(ListOnlineThemeActivity home, ShadowActivity.IntentForResult request, int button) {
        // setup() takes the exit screen through create, start and resume using home's request
        // intent.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        // Set so the exit screen sees that it was started for a result.
        shadowOf(exit).setCallingActivity(home.getComponentName());
        exit.findViewById(button).performClick();
        assertTrue(exit.isFinishing());
        // Delivers the exit screen's result code to home under the original request, as if the
        // exit screen had returned.
        shadowOf(home).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
    }

    @Test
    public void backReturnsToHomeThenTheExitScreenStaysRatesOrCloses() throws Exception {
        // The keyboard opens home on its settings tab.
        ListOnlineThemeActivity home = home(new Intent(app, ListOnlineThemeActivity.class).putExtra("flg", 2));
        assertTrue(home.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MYSettingFragment);
        // The first back only switches to My Themes and opens no exit screen.
        home.onBackPressed();
        assertTrue(home.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MyThemeFragment);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        home.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(19999, exit.requestCode);
        // The same request is answered three times: "no" leaves home running, "rate" opens the
        // store page, "yes" finishes home.
        exitAnswer(home, exit, R.id.exit_no);
        assertFalse(home.isFinishing());
        exitAnswer(home, exit, R.id.exit_rate);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        exitAnswer(home, exit, R.id.exit_yes);
        assertTrue(home.isFinishing());

        // Screens that do not wait for a result (splash, setup guide) get the rating dialog on the exit screen itself.
        ExitActivity plain = Robolectric.buildActivity(ExitActivity.class).setup().get();
        plain.findViewById(R.id.exit_rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        plain.findViewById(R.id.exit_yes).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void xiaomiPhonesAreSentToThePopupPermissionOnce() throws Exception {
        // Saved so the finally block can restore the static field for later tests in the same JVM.
        String manufacturer = Build.MANUFACTURER;
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            ListOnlineThemeActivity home = home();
            // The first dialog shown on home is the popup-permission prompt.
            Dialog dialog = ShadowDialog.getShownDialogs().get(0);
            dialog.findViewById(R.id.btnPositive).performClick();
            Activity guide = AppStart.launch(shadowOf(app).getNextStartedActivity());
            assertTrue(guide instanceof MiUiPermissionactivity);
            guide.findViewById(R.id.miui_open).performClick();
            Intent editor = shadowOf(app).getNextStartedActivity();
            // The guide opens an explicit component in another package and passes the app's
            // package name as extra_pkgname.
            assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"), editor.getComponent());
            assertEquals(app.getPackageName(), editor.getStringExtra("extra_pkgname"));
            // Cleared so that only dialogs from the second visit are counted.
            ShadowDialog.reset();
            home();
            // No prompt on the second visit, so the device is sent to the permission screen only
            // once.
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }
}
