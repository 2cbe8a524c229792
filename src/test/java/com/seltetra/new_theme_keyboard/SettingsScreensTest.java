/*
 * Robolectric tests drive the Settings tab. Each test opens the home activity on that tab, taps a
 * row and launches the activity it started. It then checks the theme preferences in tp and the
 * static Utils or Glob fields the screen mirrors them into. A ReplacementServer, started once for
 * the class, answers the More apps and Feedback requests, and await keeps the main thread turning
 * with real sleeps while those replies arrive. The helpers chain as home then open; tap, find and
 * pick reach widgets nested inside wrappers and dialogs.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.FeedBackActivity;
import com.seltetra.PlayRateDialog;
import com.seltetra.RateDialog;
import com.seltetra.new_theme_keyboard.activity.FontListActivity;
import com.seltetra.new_theme_keyboard.activity.PreferenceActivity;
import com.seltetra.new_theme_keyboard.activity.SoundListActivity;
import com.seltetra.new_theme_keyboard.activity.VoiceTypingLangListActivity;
import com.seltetra.new_theme_keyboard.moreapps.AutoScrollViewPager;
import com.seltetra.new_theme_keyboard.moreapps.PlayStoreActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.permission.RecordAudio_Permission;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** The Settings tab's screens: preferences, sounds, text size and colours, voice language, more apps, rate, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsScreensTest {
    /**
     * Application handed out by AppStart.host() before each test; intents and broadcasts are read
     * from its shadow.
     */
    Application app;
    /**
     * The theme preferences file that every settings screen writes; tests seed values here before
     * opening a screen and read them back afterwards.
     */
    SharedPreferences tp;

    /**
     * Runs once before any test in the class; feedbackErrorIsReportedAndKeepsTheForm stops the
     * server and restarts it in a finally block, so later tests can still reach it.
     */
    @BeforeClass
    public static void server() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        app = AppStart.host();
        tp = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    /** Home opened on its Settings tab; returns it. */
    ListOnlineThemeActivity home() throws Exception {
        ListOnlineThemeActivity home = (ListOnlineThemeActivity) AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        home.findViewById(R.id.tabbar_setting_iv).performClick();
        // Empty loop: each call removes one queued intent, so this drains everything home queued,
        // and the next getNextStartedActivity in open returns only the intent from the row tap.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return home;
    }

    /** Taps a Settings row and brings up the screen it starts. */
    Activity open(int row) throws Exception {
        home().findViewById(row).performClick();
        // If the row started nothing, getNextStartedActivity is null and launch receives null.
        return AppStart.launch(shadowOf(app).getNextStartedActivity());
    }

    /** Lets background work (real HTTP) land until done, at most about 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 30 rounds of 250 ms sleep (7.5 s) plus the main-thread turns, roughly 10 s. A
        // timeout does not fail here; the caller's assertions catch a result that never came.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            // Gives the main thread a turn so callbacks that background threads posted are handled
            // before done is checked again.
            AppStart.run(1);
            Thread.sleep(250);
        }
    }

    /** A tap on a MaterialRippleLayout reaches its child, which holds the listener. */
    static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The first view of a class under root. */
    static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first, pre-order: root is checked before its children, and the first match in
        // child order wins; null when nothing under root is an instance of cls.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void preferencesWriteEachToggleAndItsUtilsMirror() throws Exception {
        // Seeded as true so the assertion after opening proves that merely opening the preference
        // screen writes false.
        tp.edit().putBoolean("isWordPrediction", true).commit();
        PreferenceActivity pref = (PreferenceActivity) open(R.id.setting_preference);
        assertFalse(tp.getBoolean("isWordPrediction", true));
        pref.swipeLayout.performClick();
        // Each toggle must update both the stored flag and the Utils static the keyboard reads.
        assertTrue(tp.getBoolean("swipeEnable", false) && Utils.swipeEnable);
        pref.swipeColorButton.performClick();
        // The swatch dialog's content view holds the GridView as its first child.
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Each circle keeps its own colour.
        View first = ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0);
        // Rendering position 1 after position 0 would overwrite cell 0's colour if cells shared
        // one drawable, which the next assertion would catch.
        grid.getAdapter().getView(1, null, grid);
        assertEquals(grid.getAdapter().getItem(0), ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
        // Picks position 1 (id 1); the int asserted next is whatever the adapter holds there,
        // written to both prefs and Utils.
        grid.performItemClick(null, 1, 1);
        assertEquals(-1092784, tp.getInt("swipeColorCode", 0));
        assertEquals(-1092784, Utils.swipeColorCode);
        pref.soundSeekBar.setProgress(5);
        // Progress 5 is stored as 5f, and the level is progress / 100: 5 / 100 = 0.05.
        assertEquals(5f, tp.getFloat("soundProgress", 0), 0);
        assertEquals(0.05f, tp.getFloat("soundLevel", 0), 1e-6);
        pref.soundKeyLayout.performClick();
        pref.vibrationKeyLayout.performClick();
        // Both flags start unseeded; one tap on each row must leave both false in prefs and in
        // Utils.
        assertFalse(tp.getBoolean("soundEnable", true) || Utils.isSoundOn);
        assertFalse(tp.getBoolean("vibEnable", true) || Utils.isVibrateOn);
        // The starting states are captured rather than seeded, so the checks below only prove that
        // each tap inverts its flag.
        boolean caps = Utils.isCapsOn, preview = Utils.isPreviewEnabled;
        pref.autoCapitalizationLayout.performClick();
        pref.popupOnKeyPressLayout.performClick();
        pref.popupFadeAnimationLayout.performClick();
        assertEquals(!caps, tp.getBoolean("capsEnable", caps));
        assertEquals(!preview, tp.getBoolean("prevEnable", preview));
        assertTrue(tp.getBoolean("popupAnim", false) && Utils.popupAnim);
        // selectSoundsLayout is a ripple wrapper; tap clicks its child, where the listener sits.
        tap(pref.selectSoundsLayout);
        Intent sounds = shadowOf(app).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), sounds.getComponent().getClassName());
        // The sound list is told it was started from the keyboard settings through the fromKbd
        // extra.
        assertTrue(sounds.getBooleanExtra("fromKbd", false));
    }

    @Test
    public void soundTapPlaysAtSetVolumeAndStoresChoice() throws Exception {
        // Seeded progress 6 must come out as the 0.4 left volume asserted below.
        tp.edit().putFloat("soundProgress", 6f).commit();
        SoundListActivity sounds = (SoundListActivity) open(R.id.setting_sound);
        // One grid cell per entry of Utils.soundList.
        assertEquals(Utils.soundList.length, sounds.soundGrid.getAdapter().getCount());
        sounds.soundGrid.performItemClick(null, 2, 2);
        // The shadow SoundPool never finishes loading by itself; marking soundList[2] loaded fires
        // the activity's load listener, which plays it and records the playback.
        shadowOf(sounds.spool).notifyResourceLoaded(Utils.soundList[2], true);
        assertEquals(0.4f, shadowOf(sounds.spool).getResourcePlaybacks(Utils.soundList[2]).get(0).leftVolume, 1e-6);
        // The key is spelled selectedSountID as stored; default 1 so 2 proves a write.
        assertEquals(2, tp.getInt("selectedSountID", 1));
        assertEquals(2, Utils.selectedSountID);
        View cell = sounds.soundAdapter.getView(2, null, sounds.soundGrid);
        // A freshly rendered cell 2 shows the check mark, so selection is read from state, not
        // kept in an old view.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivSelected).getVisibility());
        // Position 0 is "no sound": stored, nothing loaded.
        sounds.soundGrid.performItemClick(null, 0, 0);
        // Default 1 again, so reading 0 proves the "no sound" choice was stored.
        assertEquals(0, tp.getInt("selectedSountID", 1));
    }

    /** The user taps a swatch (column, row) in the open colour picker and presses "ok". */
    static void pick(int column, int row) throws Exception {
        // Lets the picker dialog show and lay out, so the wheel has a non-zero width to divide.
        AppStart.run(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // The wheel is treated as a grid 12 cells wide with square cells, so a cell's side is
        // width / 12.
        float cell = wheel.getWidth() / 12f;
        // Touches the centre of the cell: with a 720 px wheel, cell = 60 and column 6, row 2 gives
        // x = 390, y = 150. Only ACTION_UP is sent; the picker selects on release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (column + 0.5f) * cell, (row + 0.5f) * cell, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the OK callback store the colour before the caller asserts.
        AppStart.run(1);
    }

    @Test
    public void fontScreenStoresSizeColoursAndHeights() throws Exception {
        FontListActivity font = (FontListActivity) open(R.id.setting_font_size);
        // The medium size button stores 7 in prefs and in Utils.
        font.mediumbtn.performClick();
        assertEquals(7, tp.getInt("keypadtextSize", 0));
        assertEquals(7, Utils.keypadtextSize);
        font.textColorBtn.performClick();
        // Column 0, row 2 must yield opaque red in both colour keys.
        pick(0, 2);
        assertEquals(0xFFFF0000, tp.getInt("textColorCode", 0));
        assertEquals(0xFFFF0000, tp.getInt("text_color", 0));
        assertTrue(tp.getBoolean("isColorCodeChange", false));
        font.previewColorBtn.performClick();
        // Column 6, row 2 must yield opaque cyan as the hint colour.
        pick(6, 2);
        assertEquals(0xFF00FFFF, tp.getInt("hintColorCode", 0));
        assertEquals(0xFF00FFFF, Utils.hintColorCode);
        // Dragging the portrait bar to 70 raises the keyboard 20 dp above a third of the screen.
        font.seekbarportraitkey.setProgress(70);
        // setProgress alone only triggers onProgressChanged; the heights are saved in
        // onStopTrackingTouch, so the test calls that listener method itself.
        shadowOf(font.seekbarportraitkey).getOnSeekBarChangeListener().onStopTrackingTouch(font.seekbarportraitkey);
        // If heightPixels were 1280 and pxFromDp(20) returned 40, this is 1280 / 3 = 426 (integer
        // division), minus 20, plus 40 = 446; both height keys hold it.
        int height = app.getResources().getDisplayMetrics().heightPixels / 3 - 20 + Utils.pxFromDp(app, 20);
        assertEquals(height, tp.getInt("keyboardHeight", 0));
        assertEquals(height, tp.getInt("height", 0));
        assertEquals(70, tp.getInt("progressDefault", 0));
        font.landheightSeeker.setProgress(40);
        shadowOf(font.landheightSeeker).getOnSeekBarChangeListener().onStopTrackingTouch(font.landheightSeeker);
        // Landscape: half the width minus 20 minus pxFromDp(10); with 720 px and 20 px that is 360
        // - 20 - 20 = 320.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 2 - 20 - Utils.pxFromDp(app, 10), tp.getInt("keyboardHeightLand", 0));
    }

    /** The Google app's part: it answers the language query with these tags. */
    void recognizerAnswers(String... tags) {
        // The language query goes out as an ordered broadcast; this receiver answers it through
        // setResultExtras, which the sender reads in its result receiver.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = new Bundle();
                // putStringArrayList requires an ArrayList, so the varargs are copied into one.
                extras.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, new ArrayList<>(Arrays.asList(tags)));
                setResultExtras(extras);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS));
    }

    @Test
    public void voiceLanguageListFiltersAndStoresTheChoice() throws Exception {
        recognizerAnswers("en-US", "de-DE", "hi-IN", "en-IN");
        VoiceTypingLangListActivity voice = (VoiceTypingLangListActivity) open(R.id.setting_voice);
        // Lets the ordered broadcast and its reply be delivered before the list is counted.
        AppStart.run(1);
        // One row per tag returned.
        assertEquals(4, voice.lst.getAdapter().getCount());
        voice.editsearch.setText("deutsch");
        // "deutsch" appears in none of the tags, so the filter must match the languages' display
        // names.
        assertEquals(1, voice.lst.getAdapter().getCount());
        View row = voice.lst.getAdapter().getView(0, null, voice.lst);
        row.findViewById(R.id.voicerl_lang).performClick();
        // The choice is stored as its tag, and the row tap also finishes the screen.
        assertEquals("de-DE", tp.getString("lang_pos", ""));
        assertTrue(tp.getBoolean("voice_lang", false));
        assertTrue(voice.isFinishing());
    }

    /** Started by the keyboard's voice key while the microphone is not allowed. */
    @Test
    public void recordAudioAsksThenCloses() throws Exception {
        // Launched directly, as the keyboard's voice key would start it.
        Activity ask = AppStart.launch(new Intent(app, RecordAudio_Permission.class));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> grant = new ArrayList<>();
        // The button is found by its visible text.
        prompt.getWindow().getDecorView().findViewsWithText(grant, "Grant Access", View.FIND_VIEWS_WITH_TEXT);
        grant.get(0).performClick();
        AppStart.run(1);
        // Tapping Grant Access closes this screen and starts the activity that performs the system
        // permission request.
        assertTrue(ask.isFinishing());
        Activity system = AppStart.launch(shadowOf(app).getNextStartedActivity());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(system).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void moreAppsFillsPagerAndGridFromServerAndOpensLinks() throws Exception {
        ListOnlineThemeActivity home = home();
        // Home fetches the same list; once it has landed it is emptied, so More apps asks the server itself.
        await(() -> Glob.Big_native.size() > 0);
        Glob.Big_native.clear();
        home.findViewById(R.id.setting_more_apps).performClick();
        // PlayStoreActivity is launched from the intent queued by the row tap.
        PlayStoreActivity store = (PlayStoreActivity) AppStart.launch(shadowOf(app).getNextStartedActivity());
        await(() -> Glob.Big_native.size() > 0);
        // The server's list holds six apps.
        assertEquals(6, Glob.Big_native.size());
        AutoScrollViewPager pager = store.findViewById(R.id.viewpager);
        // Four of the six go to the pager and two to the grid; the link check below shows the grid
        // starts at list index 4.
        assertEquals(4, pager.getAdapter().getCount());
        int page = pager.getCurrentItem();
        // Time has to pass before the pager's auto-scroll moves it off the page it started on.
        AppStart.run(4);
        assertNotEquals(page, pager.getCurrentItem());
        RecyclerView grid = store.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until measured and laid out; without this
        // findViewHolderForAdapterPosition returns null.
        grid.measure(720, 1280);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Glob.Big_native.get(4).getApp_link(), link.getDataString());
    }

    @Test
    public void rateFiveStarsOpensStoreFewerOpensPlayRateDialog() throws Exception {
        ListOnlineThemeActivity home = home();
        home.findViewById(R.id.setting_rate).performClick();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        // Five stars followed by the action button opens the store page for this package and sets
        // RateAllow in RatingApps.
        rate.star5.performClick();
        rate.actionButton.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("RatingApps", Context.MODE_PRIVATE).getBoolean("RateAllow", false));
        assertFalse(rate.isShowing());
        // Second round with four stars: no store intent, and the PlayRateDialog appears instead.
        home.findViewById(R.id.setting_rate).performClick();
        rate = (RateDialog) ShadowDialog.getLatestDialog();
        rate.star4.performClick();
        rate.actionButton.performClick();
        PlayRateDialog low = (PlayRateDialog) ShadowDialog.getLatestDialog();
        assertTrue(low.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The feedback option in the low-rating dialog starts FeedBackActivity.
        low.findViewById(R.id.play_rate_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackPostsFormToServer() throws Exception {
        FeedBackActivity form = (FeedBackActivity) open(R.id.setting_feedback);
        form.emailField.setText("user@example.com");
        form.suggestionField.setText("More blue themes");
        form.findViewById(R.id.feedback_submit).performClick();
        // The form finishes only once the server has answered.
        await(form::isFinishing);
        // The server records each posted form; the last entry is this test's.
        Map<String, String> sent = ReplacementServer.feedback.get(ReplacementServer.feedback.size() - 1);
        assertEquals("user@example.com", sent.get("email"));
        // package_name is added by the form itself from the app, not typed by the user.
        assertEquals(app.getPackageName(), sent.get("package_name"));
        assertEquals("More blue themes", sent.get("summary"));
        assertEquals("Feedback Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackErrorIsReportedAndKeepsTheForm() throws Exception {
        FeedBackActivity form = (FeedBackActivity) open(R.id.setting_feedback);
        form.emailField.setText("user@example.com");
        form.suggestionField.setText("Offline");
        // Count taken before the server is stopped, so the assertion after proves nothing was
        // recorded.
        int before = ReplacementServer.feedback.size();
        ReplacementServer.stop();
        try {
            form.findViewById(R.id.feedback_submit).performClick();
            // Waits for the failure toast instead of the form finishing, since it never finishes
            // on error.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ReplacementServer.start();
        }
        assertEquals(before, ReplacementServer.feedback.size());
        assertEquals("Error,Try Again Later", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The typed text survives, so the user can send it again.
        assertEquals("Offline", form.suggestionField.getText().toString());
    }
}
