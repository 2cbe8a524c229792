package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.activity.ThemeDetailActivity;
import com.seltetra.new_theme_keyboard.database.ThemeDBAdapter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Online theme detail: preview, recommended grid, direct download and apply; the add-on theme broadcast; permission prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemeDetailTest {
    /**
     * Base for every preview and zip link; the theme, gif and video files named below are paths
     * under it.
     */
    static final String FILES = "https://keyboardthemes.example/files/";
    Application app;
    SharedPreferences tp;

    @Before
    public void setUp() throws Exception {
        app = AppStart.host();
        // Started before each test; ocean() and the download tests fetch from it.
        server.ReplacementServer.start();
        tp = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // Leftover folders would make a theme look already downloaded and change the button text.
        delete(new File(Data.Theme_Download_Path));
    }

    static void delete(File f) {
        // listFiles is null for a plain file or a missing path, which ends the recursion; children
        // go first because File.delete does not remove a non-empty directory.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** The extras ThemeDetailAdapter puts for a theme of the recommended list (the server's data/themes/<name>). */
    Intent detail(String name, String pkg, String preview, String zip) {
        // The preview test passes an empty zip link, and the preview extension decides video or
        // image.
        return new Intent(app, ThemeDetailActivity.class).putExtra("preview", preview).putExtra("apply", "#BBDEFB").putExtra("name", name)
                .putExtra("url", "http://play.google.com/store/apps/details?id=" + pkg).putExtra("pkg_name", pkg).putExtra("img_preview", preview)
                .putExtra("theme_direct_download_link", zip).putExtra("theme_direct_available", "1").putExtra("is_theme_direct_download_free", "1")
                .putExtra("from_flg", "Recommended").putExtra("theme_text_color", "#FFFFFF").putExtra("icPreminum", "0");
    }

    ThemeDetailActivity ocean() throws Exception {
        ThemeDetailActivity a = (ThemeDetailActivity) AppStart.launch(detail("Ocean", "com.example.theme.ocean",
                FILES + "themes/Ocean.png", FILES + "themes/Ocean.zip"));
        // Time for the preview image and the recommended list to load.
        AppStart.run(2);
        return a;
    }

    /** A tap on the direct-download button (MaterialRippleLayout hands its click listener to its child). */
    static void tap(ThemeDetailActivity a, int seconds) throws Exception {
        a.downloadDirButton.performClick();
        // seconds is how long the download or apply work gets to run before the caller asserts.
        AppStart.run(seconds);
    }

    static void click(View root, String text) {
        // Clicks every TextView with exactly this text, depth-first, not just the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void detailShowsPreviewAndRecommendedGridWhoseTapOpensTheNextDetail() throws Exception {
        ThemeDetailActivity a = ocean();
        assertEquals("Ocean", a.app_title.getText().toString());
        // A PNG preview goes to the image view and leaves the video view hidden.
        assertNotNull(a.img_preview.getDrawable());
        assertEquals(View.GONE, a.video_preview.getVisibility());
        // The server lists Ocean and Sunset; the theme on screen is left out.
        assertEquals(1, a.theme_grid.getAdapter().getCount());
        View item = a.theme_grid.getAdapter().getView(0, null, a.theme_grid);
        assertEquals("Sunset", ((TextView) item.findViewById(R.id.textView1)).getText().toString());
        // Tapping a recommended item starts the next detail with that theme's extras and finishes
        // this one.
        item.findViewById(R.id.mView).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.theme.sunset", next.getStringExtra("pkg_name"));
        assertEquals(FILES + "themes/Sunset.zip", next.getStringExtra("theme_direct_download_link"));
        assertEquals("Recommended", next.getStringExtra("from_flg"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewPlaysVideosAndLoadsGifs() throws Exception {
        ThemeDetailActivity video = (ThemeDetailActivity) AppStart.launch(detail("Clip", "com.example.clip", FILES + "clip.mp4", ""));
        AppStart.run(1);
        // An .mp4 preview shows the VideoView with the link as its path.
        assertEquals(View.VISIBLE, video.video_preview.getVisibility());
        assertEquals(FILES + "clip.mp4", shadowOf(video.video_preview).getVideoPath());
        ThemeDetailActivity gif = (ThemeDetailActivity) AppStart.launch(detail("Aurora", "com.example.aurora", FILES + "gifs/Aurora_small.gif", ""));
        AppStart.run(2);
        // A GIF preview stays in the image view, which ends up with a drawable.
        assertEquals(View.GONE, gif.video_preview.getVisibility());
        assertNotNull(gif.img_preview.getDrawable());
    }

    @Test
    public void downloadUnzipsChecksThenApplyWritesThemeSendsHitAndOpensKeyboardTest() throws Exception {
        // Granted up front so the first tap downloads instead of prompting.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeDetailActivity a = ocean();
        // Hits recorded so far; the hit for this apply lands at this index.
        int hits = server.ReplacementServer.userHits.size();
        tap(a, 3);
        String dir = Data.Theme_Download_Path + "Ocean";
        assertEquals("APPLY", a.downloadDirButton.getText().toString());
        // An icon inside Top_Icons proves the zip was unpacked, and the zip itself is deleted
        // afterwards.
        assertTrue(new File(dir + "/Top_Icons/ic_keyboard11.webp").exists());
        assertFalse(new File(dir + ".zip").exists());
        // The download also flags the list of the user's themes for a refresh.
        assertTrue(Data.isMyThemeRefreshNeeded);
        tap(a, 1);
        // Applying takes up to 60 run steps; the loop stops as soon as the button reads APPLIED.
        for (int i = 0; i < 60 && !a.downloadDirButton.getText().toString().equals("APPLIED"); i++) AppStart.run(1);
        assertEquals("APPLIED", a.downloadDirButton.getText().toString());
        assertEquals(dir + "/keyboard_image.webp", tp.getString("keyboard_bg_path", ""));
        assertEquals(dir + "/popup_bg.png", tp.getString("popup_bg", ""));
        assertEquals("com.example.theme.ocean", tp.getString("folderName", ""));
        assertTrue(tp.getBoolean("onlineThemeSelected", false));
        // Colours and font come from the theme's config.json.
        assertEquals(Color.WHITE, tp.getInt("textColorCode", 0));
        assertEquals(Color.parseColor("#BBDEFB"), tp.getInt("hintColorCode", 0));
        assertEquals(dir + "/font.ttf", tp.getString("font_path", ""));
        // 255 is the KeyTrans value applying this theme stores.
        assertEquals(255, tp.getInt("KeyTrans", 0));
        // Gives the hit request time to reach the server.
        AppStart.run(1);
        assertEquals("com.example.theme.ocean", server.ReplacementServer.userHits.get(hits).get("pkg_id"));
        assertEquals(KeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opened again, the downloaded and applied theme shows as such, without the store button.
        ThemeDetailActivity again = ocean();
        assertEquals("APPLIED", again.downloadDirButton.getText().toString());
        assertEquals(View.GONE, again.downloadLayout.getVisibility());
    }

    @Test
    public void incompleteZipIsRemovedAndUnreachableZipReportsServer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A key-style zip lacks the theme's top icons.
        ThemeDetailActivity a = (ThemeDetailActivity) AppStart.launch(detail("Keys", "com.example.keys", FILES + "themes/Ocean.png", FILES + "keys/Ruby.zip"));
        AppStart.run(1);
        tap(a, 3);
        // The toast text is matched exactly, doubled and trailing spaces included.
        assertEquals("Can not Downloaded  try again later ! ", ShadowToast.getTextOfLatestToast());
        // The unpacked folder is deleted when its top icons are missing, and the button is left
        // blank.
        assertFalse(new File(Data.Theme_Download_Path + "Keys").exists());
        assertEquals("", a.downloadDirButton.getText().toString());
        // Gone.zip is not served, so the request fails with the connection toast and no partial
        // zip is left behind.
        ThemeDetailActivity b = (ThemeDetailActivity) AppStart.launch(detail("Gone", "com.example.gone", FILES + "themes/Ocean.png", FILES + "themes/Gone.zip"));
        AppStart.run(1);
        tap(b, 2);
        assertEquals("Server not connected !", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Data.Theme_Download_Path + "Gone.zip").exists());
    }

    @Test
    public void storagePromptNotNowDoesNothingAndGrantAccessAsksThenDownloads() throws Exception {
        // No storage permission is granted here, so a tap brings up the prompt instead of
        // downloading.
        ThemeDetailActivity a = ocean();
        tap(a, 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Data.isPermiationDialogOpen stays set while the prompt shows and is cleared by "Not
        // now", which also leaves no download running.
        assertTrue(Data.isPermiationDialogOpen);
        click(prompt.getWindow().getDecorView(), "Not now");
        AppStart.run(1);
        assertFalse(prompt.isShowing());
        assertFalse(Data.isPermiationDialogOpen);
        assertFalse(a.isDowloading);
        tap(a, 1);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Grant Access");
        // "Grant Access" starts an activity that requests the storage permission.
        Activity ask = AppStart.launch(shadowOf(app).getNextStartedActivity());
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The user allows it.
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer the request, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, new int[]{0});
        AppStart.run(3);
        assertEquals("APPLY", a.downloadDirButton.getText().toString());
    }

    /** An add-on theme app as the host has it installed: its label and keyboard image, read by name. */
    void installAddOn(String pkg, final String label) {
        // A bare PackageInfo is enough for the package to count as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        final Resources own = app.getResources();
        // The shadow package manager hands out these resources for pkg, reusing the host's assets
        // and configuration.
        ShadowPackageManager.resources.put(pkg, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            // Only app_name and keyboard_image resolve, to the host's own ids; any other name gets
            // 0, meaning not found.
            public int getIdentifier(String name, String type, String defPackage) {
                return name.equals("app_name") ? R.string.app_name : name.equals("keyboard_image") ? R.drawable.img_help4 : 0;
            }

            public String getString(int id) {
                // The add-on's name reads as the given label; other strings come from the host.
                return id == R.string.app_name ? label : super.getString(id);
            }
        });
    }

    Intent themeChange(String pkg) {
        // Colours travel as hex strings, and fontstyle names a file under Data.file_path +
        // "/.fontstyle".
        return new Intent("com.keyboard.theme.diamond.keyboardtheme.THEME_CHANGE").putExtra("folderName", pkg)
                .putExtra("fontstyle", "Roboto").putExtra("textColorCode", "#FFEB3B").putExtra("hintColorCode", "#9E9E9E");
    }

    @Test
    public void addOnBroadcastAppliesTheInstalledThemeAndStillHitsForAnUnknownOne() throws Exception {
        // The add-on path reads external storage, so the permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int hits = server.ReplacementServer.userHits.size();
        app.sendBroadcast(themeChange("com.example.addon.missing"));
        AppStart.run(2);
        // Even for an uninstalled package the folder name and online flag are stored, but no theme
        // name, since no label can be read.
        assertEquals("com.example.addon.missing", tp.getString("folderName", ""));
        assertTrue(tp.getBoolean("onlineThemeSelected", false));
        assertEquals("", tp.getString("themeName", ""));
        installAddOn("com.example.addon.neon", "Neon Keys");
        app.sendBroadcast(themeChange("com.example.addon.neon"));
        AppStart.run(2);
        assertEquals("Neon Keys", tp.getString("themeName", ""));
        assertEquals("com.example.addon.neon", tp.getString("onlineSelectedThemePackageName", ""));
        assertEquals("online", tp.getString("from_font", ""));
        assertEquals(Color.parseColor("#FFEB3B"), tp.getInt("textColorCode", 0));
        assertEquals(Data.file_path + "/.fontstyle/Roboto", tp.getString("font_path", ""));
        // The add-on's keyboard image is copied to a file whose path is stored.
        assertTrue(new File(tp.getString("keyboard_bg_path", "")).exists());
        ThemeDBAdapter db = new ThemeDBAdapter().open();
        // The theme database keeps the colours as lowercase hex strings.
        assertEquals("#ffeb3b", db.getTextColor("com.example.addon.neon"));
        assertEquals("#9e9e9e", db.getHintColor("com.example.addon.neon"));
        // One hit per broadcast, in the order sent, whether or not the package is installed.
        assertEquals("com.example.addon.missing", server.ReplacementServer.userHits.get(hits).get("pkg_id"));
        assertEquals("com.example.addon.neon", server.ReplacementServer.userHits.get(hits + 1).get("pkg_id"));
        // Without colour extras the theme stays as it was, and the hit is still sent.
        app.sendBroadcast(new Intent("com.keyboard.theme.diamond.keyboardtheme.THEME_CHANGE").putExtra("folderName", "com.example.addon.neon"));
        AppStart.run(2);
        assertEquals(Color.parseColor("#FFEB3B"), tp.getInt("textColorCode", 0));
        // Three hits in all: missing, neon, and the colourless resend; the resend shows no toast.
        assertEquals(hits + 3, server.ReplacementServer.userHits.size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
