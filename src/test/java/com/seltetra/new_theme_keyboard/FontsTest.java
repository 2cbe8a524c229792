/*
 * Robolectric tests that drive the fonts screen from its list to the keyboard test screen. setUp
 * empties the shared font folder before each test, so one test's downloads cannot leak into the
 * next. fonts() launches FontActivity and waits until three fonts are listed. row() lays the grid
 * out so that a row can be tapped, and AppStart.follow then walks the activities that the tap
 * starts. The checks compare the saved font file with its stub .ttf and read the theme preferences
 * written for the chosen font, with storage permission and network state set per test through
 * shadows.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.MYFontAdpter;
import com.seltetra.new_theme_keyboard.activity.FontActivity;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Fonts screen: list, download, default font, and the keyboard test screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FontsTest {
    /**
     * Host application from AppStart.host(); each test uses it for preferences, shadows and
     * intents.
     */
    Application app;
    /**
     * Built once from the same two Data strings the app concatenates, so the font_path assertions
     * below can rebuild the expected path from them.
     */
    final File fontDir = new File(Data.file_path + Data.font_file_path);

    @Before
    public void setUp() throws Exception {
        app = AppStart.host();
        server.ReplacementServer.start();
        // Data.file_path is fixed at the first test's files folder: start each test without fonts.
        if (fontDir.exists()) for (File f : fontDir.listFiles()) f.delete();
        // The folder is deleted after its files because File.delete fails on a non-empty
        // directory; the default-font test needs it absent so it can see that the folder gets
        // made.
        fontDir.delete();
    }

    /**
     * Opens the theme preferences fresh on each call, so every assertion reads what the activity
     * has committed so far.
     */
    SharedPreferences tp() {
        return app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    FontActivity fonts() throws Exception {
        FontActivity fonts = (FontActivity) AppStart.launch(new Intent(app, FontActivity.class));
        // Runs at most 15 rounds of AppStart.run(1) and stops as soon as three fonts are listed;
        // if the list never arrives the loop just ends, leaving the size checks, or the empty list
        // in the offline test, to decide.
        for (int i = 0; i < 15 && fonts.fontitems.size() < 3; i++) AppStart.run(1);
        return fonts;
    }

    MYFontAdpter.FontViewHolder row(FontActivity fonts, int position) {
        RecyclerView grid = fonts.findViewById(R.id.gridView1);
        // Lays the grid out at 720 by 1000 px, which is 360dp at xhdpi (360 × 2). Without a layout
        // pass, findViewHolderForAdapterPosition finds no bound rows and returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        // Null for any position not laid out inside those 1000 px, so a click on the result would
        // throw.
        return (MYFontAdpter.FontViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void previewTapDownloadsFontWritesPrefsAndOpensKeyboardTest() throws Exception {
        FontActivity fonts = fonts();
        assertEquals(3, fonts.fontitems.size());
        assertEquals("Default", fonts.fontitems.get(0).getName());
        assertEquals(View.GONE, fonts.progressBar.getVisibility());
        // Granted before the tap; the permission test skips this and gets a dialog instead of a
        // download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(fonts, 1).imageLayout.performClick();
        // The download path is followed for 3 steps, while the tests where no download happens
        // follow 2.
        Activity last = AppStart.follow(fonts, 3);
        assertTrue(last instanceof KeyboardOpenTestActivity);
        String name = fonts.fontitems.get(1).getName();
        // The stub source carries a .ttf extension, but the saved copy is named by the bare font
        // name; the two must match byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/fonts/" + name + ".ttf").toPath()), Files.readAllBytes(new File(fontDir, name).toPath()));
        // Tapping row 1 stores that position both as selected_pos and as font_pos.
        assertEquals(1, tp().getInt("selected_pos", -1));
        assertEquals(1, tp().getInt("font_pos", -1));
        assertEquals(name, tp().getString("font_name", ""));
        assertEquals(name, tp().getString("font_name_tmp", ""));
        // The stored path is the plain concatenation of the two Data strings and the name, the
        // same string fontDir is built from.
        assertEquals(Data.file_path + Data.font_file_path + name, tp().getString("font_path", ""));
        assertEquals("online", tp().getString("from_font", ""));
        assertEquals("online", tp().getString("font_style", ""));
    }

    @Test
    public void defaultRowAppliesDefaultFontWithoutDownload() throws Exception {
        FontActivity fonts = fonts();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Preset to 2 so that reading 0 afterwards proves the tap wrote it.
        tp().edit().putInt("selected_pos", 2).commit();
        // The default row is tapped on its name text rather than on imageLayout.
        row(fonts, 0).fontNameText.performClick();
        assertTrue(AppStart.follow(fonts, 2) instanceof KeyboardOpenTestActivity);
        assertEquals(0, tp().getInt("selected_pos", -1));
        assertEquals("Default", tp().getString("font_name", ""));
        // The default font gets a path of the same shape as downloaded fonts, ending in "Default",
        // though no file is written there.
        assertEquals(Data.file_path + Data.font_file_path + "Default", tp().getString("font_path", ""));
        // The font folder is made, and nothing is written into it for the default font.
        assertEquals(0, fontDir.list().length);
    }

    @Test
    public void keyboardTestFocusesEditorRaisesKeyboardAndBackReturnsToFonts() throws Exception {
        FontActivity fonts = fonts();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(fonts, 2).imageLayout.performClick();
        KeyboardOpenTestActivity test = (KeyboardOpenTestActivity) AppStart.follow(fonts, 3);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE);
        assertTrue(test.testEdit.isFocused());
        // Opening the test screen both focuses the editor and shows the soft keyboard.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        test.findViewById(R.id.keyboard_test_back).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertTrue(test.isFinishing());
        // Back finishes the test screen without starting any other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Back on the fonts screen, the applied font carries the selection marker.
        assertEquals(View.VISIBLE, row(fonts, 2).selectedIndicator.getVisibility());
        assertEquals(View.GONE, row(fonts, 0).selectedIndicator.getVisibility());
    }

    @Test
    public void fontOnDiskIsAppliedWithoutDownloadingAgain() throws Exception {
        FontActivity fonts = fonts();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String name = fonts.fontitems.get(1).getName();
        fontDir.mkdirs();
        // Three marker bytes under the font's name; reading them back unchanged shows the tap used
        // the file on disk instead of downloading over it.
        Files.write(new File(fontDir, name).toPath(), new byte[]{1, 2, 3});
        row(fonts, 1).imageLayout.performClick();
        assertTrue(AppStart.follow(fonts, 2) instanceof KeyboardOpenTestActivity);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(fontDir, name).toPath()));
        assertEquals(Data.file_path + Data.font_file_path + name, tp().getString("font_path", ""));
    }

    @Test
    public void withoutPermissionTheTapOnlyAsksAndWritesNothing() throws Exception {
        FontActivity fonts = fonts();
        row(fonts, 1).imageLayout.performClick();
        // One round lets the permission request dialog appear.
        AppStart.run(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // contains() is false, so font_path was never written, not even as an empty string.
        assertFalse(tp().contains("font_path"));
        assertFalse(new File(fontDir, fonts.fontitems.get(1).getName()).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineShowsRetryWhichLoadsTheListOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Keeps the shadow's current network so it can be restored for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the screen reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        FontActivity fonts = fonts();
        assertEquals(View.VISIBLE, fonts.noInternetLayout.getVisibility());
        assertEquals(View.GONE, fonts.progressBar.getVisibility());
        assertEquals(0, fonts.fontitems.size());
        shadowOf(cm).setActiveNetworkInfo(online);
        // MaterialRippleLayout hands its click listener to the view it wraps.
        fonts.refreshLayout.getChildAt(0).performClick();
        AppStart.run(2);
        assertEquals(View.GONE, fonts.noInternetLayout.getVisibility());
        // Checked on the adapter rather than fontitems, so the reloaded list must also have
        // reached the grid.
        assertEquals(3, fonts.fontGridView.getAdapter().getItemCount());
    }
}
