/*
 * Robolectric tests follow the app from launch to its home screen. They cover the splash and its
 * config load, the first-run preferences, the setup guide in each keyboard state, the help pager
 * and the exit screen. Each test takes the host application from AppStart and sets the keyboard's
 * enabled and chosen state through AppStart.keyboardSettings before it opens the screens.
 * Activities are started through AppStart or Robolectric, and the intents they start are then read
 * from the application's shadow. One test adds a shadow InputMethodManager that records the picker
 * request.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.ExitActivity;
import com.seltetra.SplashActivity;
import com.seltetra.new_theme_keyboard.activity.HelpActivity;
import com.seltetra.new_theme_keyboard.activity.SplashScreenActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.MainActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Collections;


/** Launch, first-run seeding, the setup guide's three states, help pages and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherPathTest {
    /**
     * Host application, set again before each test.
     */
    Application app;

    @Before
    public void setUp() {
        app = AppStart.host();
    }

    /**
     * The first flag marks the keyboard as enabled in the system; the second marks it as the
     * chosen default.
     */
    void keyboard(boolean enabled, boolean chosen) {
        AppStart.keyboardSettings(app, enabled, chosen);
    }

    /**
     * A full launch loads the ad config, seeds the first-run values and ends on the guide.
     */
    @Test
    public void launchLoadsAdConfigSeedsFirstRunAndOpensGuide() throws Exception {
        Activity splash = AppStart.launch(new Intent(app, SplashActivity.class));
        // AppStart.follow walks the started activities from the splash, with 12 as its bound, and
        // returns the last one reached.
        Activity last = AppStart.follow(splash, 12);
        assertTrue(last instanceof MainActivity);
        // The Firebase node "Font Keyboard/0" went through SplashConfigListener into Glob and SFun.
        assertEquals(30, Glob.Time_interval);
        // Ad keys are stored in a preferences file named var_ plus the package name.
        SharedPreferences sf = app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE);
        assertEquals("ca-app-pub-3940256099942544/1033173712", sf.getString("Intrestitial_Splash", ""));
        SharedPreferences tp = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // The default is true, so only a stored false passes: the first-run update has run.
        assertFalse(tp.getBoolean("isFrist_update_list_3", true));
        // First run seeds the bundled default theme: the folder name, a background under
        // background/, the font list and the theme name.
        assertEquals("staticTheme", tp.getString("folderName", ""));
        assertTrue(tp.getString("iv_img_bg", "").startsWith("background/"));
        assertTrue(tp.getString("FancyList", "").length() > 0);
        assertEquals("Diamond Theme", tp.getString("themeName", ""));
    }

    /**
     * Offline, the splash waits for its timer before moving on.
     */
    @Test
    public void offlineSplashWaitsForItsTenSecondTimer() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppStart.launch(new Intent(app, SplashActivity.class));
        // Nothing is started after 9 steps; the next 2 steps take it past the timer.
        AppStart.run(9);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        AppStart.run(2);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the keyboard disabled, the guide shows step one, and enabling the keyboard brings the
     * guide back.
     */
    @Test
    public void guideShowsStepOneUntilEnabledAndOpensSettings() {
        keyboard(false, false);
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide's steps are checked after a focus gain, which is delivered here by hand.
        guide.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_step_one_ripple_layout).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.layoutchoose).getVisibility());
        guide.findViewById(R.id.guide_step_one_ripple_layout).performClick();
        // Step one opens the system's input-method settings.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // In Settings, with the app out of the foreground, enabling the keyboard brings the guide back.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Marking the app's own process as cached makes it look as if the app is in the
        // background, as it is while Settings is showing.
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
        keyboard(true, false);
        // The receiver's Runnable is called directly instead of waiting for its scheduled run.
        guide.inputMethodReceiver.run();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's input-method picker, recorded when the app asks for it. */
    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        /**
         * Static, so the test can read it without getting hold of the shadow instance.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    @Test
    @Config(shadows = Picker.class)
    public void guideShowsStepTwoWhenEnabledAndOpensPicker() {
        keyboard(true, false);
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        guide.onWindowFocusChanged(true);
        assertEquals(View.GONE, guide.findViewById(R.id.layoutenable).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layoutchoose).getVisibility());
        assertTrue(com.seltetra.new_theme_keyboard.preference.PreferenceManager.getBooleanData(guide, PreferenceKeys.STAP_1_COMPLETE));
        guide.findViewById(R.id.guide_step_two_ripple_layout).performClick();
        // The tap must reach showInputMethodPicker, which the Picker shadow records.
        assertTrue(Picker.shown);
    }

    /**
     * With the keyboard enabled and chosen, both the launcher and the guide go straight to the
     * home screen.
     */
    @Test
    public void launcherAndGuideGoHomeWhenEnabledAndChosen() throws Exception {
        keyboard(true, true);
        AppStart.launch(new Intent(app, SplashScreenActivity.class));
        // The launcher screen moves to home within 2 steps.
        AppStart.run(2);
        assertEquals(ListOnlineThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ListOnlineThemeActivity.class.getName(), next.getComponent().getClassName());
        // The guide starts home and then finishes itself.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void helpShowsFourStepsAndBackOpensExit() {
        keyboard(false, false);
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The help link on the guide opens the help screen.
        guide.findViewById(R.id.layouthelp).performClick();
        Activity help = AppStart.launch(shadowOf(app).getNextStartedActivity());
        ViewPager pager = help.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // setCurrentItem is zero-based, so item 2 is the third of the four steps.
        assertEquals("STEP 3 OF 4", ((TextView) help.findViewById(R.id.text1)).getText().toString());
        assertNotNull(help.findViewById(R.id.dots_indicator));
        // Back on the guide opens the exit screen instead of closing the app.
        guide.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
