/*
 * Drives the keyboard end to end under Robolectric, covering typing, holding, swiping, editor
 * kinds, themes, suggestions, the top bar's panels, GIFs and shortcuts. Each test first writes
 * theme preferences or files, then calls open to launch the test screen and bind the keyboard to
 * its editor, then types, holds, swipes or taps. It checks the editor's text, the suggestion row,
 * drawn pixels or the intents the keyboard starts. The keyboard reads preferences when it binds,
 * so open must follow those writes and be called again after later ones. The helpers use the act
 * and ime fields that open sets, so they only work after open.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.FancyFont;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.activity.ContactListActivity;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.activity.PreferenceActivity;
import com.seltetra.new_theme_keyboard.activity.VoiceTypingLangListActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.permission.RecordAudio_Permission;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The keyboard: SimpleIME as the manifest declares it, bound by the host to KeyboardOpenTestActivity's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KeyboardTest {
    /**
     * The host application from setUp, used for preferences, system services and recorded activity
     * starts.
     */
    Application app;
    /**
     * The theme preference file; tests write keys here before open so the newly bound keyboard
     * reads them.
     */
    SharedPreferences tp;
    /**
     * The test screen most recently launched; its testEdit is the editor the keyboard types into.
     */
    KeyboardOpenTestActivity act;
    /**
     * The keyboard service bound to act's editor; replaced by every open, so references to its
     * views go stale after reopening.
     */
    SimpleIME ime;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the host state AppStart.host gives.
        app = AppStart.host();
        tp = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // FileProvider keeps the roots it has read for the process; each test has its own files dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The test screen with its editor of the given input type (0: as laid out), and the keyboard on it. */
    void open(int inputType) throws Exception {
        // A fresh screen each time, so text and editor settings from an earlier open do not carry
        // over.
        act = (KeyboardOpenTestActivity) AppStart.launch(new Intent(app, KeyboardOpenTestActivity.class));
        // The type is set before the keyboard binds, so the keyboard sees it when it starts on the
        // editor; 0 keeps whatever the layout declares.
        if (inputType != 0) act.testEdit.setInputType(inputType);
        ime = (SimpleIME) AppStart.keyboard(act);
    }

    /**
     * The editor's whole current content, read after each step to compare with the expected
     * string.
     */
    String text() {
        return act.testEdit.getText().toString();
    }

    /**
     * Sends one key code through AppStart.press as if that key were hit; negative codes are the
     * keyboard's special keys.
     */
    void press(int code) {
        AppStart.press(ime.kv, code);
    }

    /** A finger's tap at the centre of a view on its window. */
    static void tap(View v) throws Exception {
        // Scrolls the view into sight first, so the computed point lands on it and not on
        // something covering it.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The centre in window coordinates, e.g. a view at (100, 40) sized 60 by 30 is tapped at
        // (130, 55).
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up go to the root view at the same point 50 ms apart, so normal touch dispatch
        // finds the target as for a real tap.
        AppStart.touch(v.getRootView(), t, t, MotionEvent.ACTION_DOWN, x, y);
        AppStart.touch(v.getRootView(), t, t + 50, MotionEvent.ACTION_UP, x, y);
        AppStart.run(1);
    }

    /**
     * The keyboard's own decor view, since its views live in the input method's window and not in
     * act.
     */
    View view(int id) {
        return ime.getWindow().getWindow().getDecorView().findViewById(id);
    }

    /**
     * Texts of the visible suggestion row.
     */
    List<String> hints() {
        List<String> texts = new ArrayList<>();
        // When the scroll is hidden the list stays empty, so stale children left in the row never
        // count as suggestions.
        if (ime.hintScroll.getVisibility() == View.VISIBLE) AppStart.collectText(ime.hintRow, texts);
        return texts;
    }

    /**
     * Renders the view into a bitmap of its own size and reads one colour; the view must already
     * be laid out, since a zero width or height makes createBitmap throw.
     */
    static int pixel(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /**
     * Pops the oldest activity start recorded by the application, or null when none is queued.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void typingLettersShiftDeleteSymbolsEnterLongPressSoundAndVibration() throws Exception {
        // Sound, sound choice and vibration are switched on before open so the bound keyboard
        // plays and vibrates on each key.
        tp.edit().putBoolean("soundEnable", true).putInt("selectedSountID", 2).putBoolean("vibEnable", true).commit();
        open(0);
        AppStart.type(ime, "Hi yo");
        // Capital at the sentence start by itself, then lower case; each key clicks and vibrates.
        assertEquals("Hi yo", text());
        assertTrue(shadowOf(ime.soundPool).wasResourcePlayed(R.raw.key_click_2));
        // 25 is the vibration length the shadowed vibrator recorded for the last key.
        assertEquals(25, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Trace: delete removes the o, shift makes the next x capital and then releases, so the
        // second x stays lower case.
        press(-5);
        press(-1);
        press('x');
        press('x');
        assertEquals("Hi yXx", text());
        // The symbols layout has no q key; 1, then -6 and ~ are typed there, -2 returns to letters
        // and -4 adds the new line.
        press(-2);
        assertNull(AppStart.find(ime.kv, 'q'));
        press('1');
        press(-6);
        press('~');
        press(-2);
        press(-4);
        assertEquals("Hi yXx1~\n", text());
        // Held, a letter types its popup character and delete repeats.
        Keyboard.Key q = AppStart.find(ime.kv, 'q'), del = AppStart.find(ime.kv, -5);
        // hold waits a second, so q types its popup character 1, giving ten characters.
        hold(q);
        assertEquals("Hi yXx1~\n1", text());
        hold(del);
        // The held delete must remove at least five of those ten characters in one second, proving
        // it repeats.
        assertTrue(text().length() < 6);
    }

    @Test
    public void swipeAcrossTheKeysTypesTheWord() throws Exception {
        // Swipe typing is off unless this preference is set before open.
        tp.edit().putBoolean("swipeEnable", true).commit();
        open(0);
        // Keys only have positions once the keyboard is laid out, so render comes before reading
        // key coordinates.
        AppStart.render(ime.kv);
        // Down on w, through w, h, a and t, up on t.
        long t = SystemClock.uptimeMillis();
        // Six points, one per letter of the trail: the first is the down on w, the last the up on
        // t, and the four between are moves.
        String trail = "wwhatt";
        for (int i = 0; i < trail.length(); i++) {
            Keyboard.Key key = AppStart.find(ime.kv, trail.charAt(i));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == trail.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 150 ms apart from the shared down time t, so the up arrives at t + 750 as
            // one gesture.
            AppStart.touch(ime.kv, t, t + 150 * i, action, key.x + key.width / 2f, key.y + key.height / 2f);
        }
        AppStart.run(1);
        // The swiped word is committed with a space after it.
        assertEquals("what ", text());
    }

    /**
     * Presses the key's centre, lets the main looper run one second so long-press and repeat
     * timers fire, then releases at the current time.
     */
    void hold(Keyboard.Key key) {
        AppStart.render(ime.kv);
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long t = SystemClock.uptimeMillis();
        AppStart.touch(ime.kv, t, t, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.touch(ime.kv, t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        // Drains what the release posts, so the text is final before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fieldKindsAndNumberRow() throws Exception {
        // With the number row on, the letters layout gets a digit row at the top: 43 keys, the
        // first being 1.
        tp.edit().putBoolean("keynumber_on", true).commit();
        open(0);
        assertEquals(43, ime.kv.getKeyboard().getKeys().size());
        assertEquals('1', ime.kv.getKeyboard().getKeys().get(0).codes[0]);
        // A number field opens on the digits, without the number row.
        open(InputType.TYPE_CLASS_NUMBER);
        // SimpleIME.isNumPwd and isEmailAddress are static flags set from the editor's type when
        // the keyboard binds.
        assertTrue(SimpleIME.isNumPwd);
        assertNull(AppStart.find(ime.kv, 'q'));
        // The digit layout has 34 keys and no letters.
        assertEquals(34, ime.kv.getKeyboard().getKeys().size());
        // An email field has @ where the comma is; a password field gets no suggestions.
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        assertTrue(SimpleIME.isEmailAddress);
        AppStart.type(ime, "a@b");
        assertEquals("a@b", text());
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AppStart.type(ime, "wh");
        assertEquals("wh", text());
        // A password editor gets no suggestions even after a prefix that gives one in a plain
        // editor.
        assertTrue(hints().isEmpty());
        // Enter in a one-line field with an action performs the action.
        act = (KeyboardOpenTestActivity) AppStart.launch(new Intent(app, KeyboardOpenTestActivity.class));
        int[] action = {0};
        act.testEdit.setSingleLine();
        act.testEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Records the action id; the listener reports it handled whenever the id is not zero.
        act.testEdit.setOnEditorActionListener((v, id, e) -> (action[0] = id) != 0);
        ime = (SimpleIME) AppStart.keyboard(act);
        press(-4);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        // The action was sent instead of a newline, so the editor stays empty.
        assertEquals("", text());
    }

    @Test
    public void inputViewShowsTheAppliedTheme() throws Exception {
        // Theme images are written under the files dir so the saved paths point at real files.
        File dir = new File(app.getFilesDir(), "theme");
        dir.mkdirs();
        // Solid colours make any pixel of the drawn background or key show which image was used.
        String bg = png(dir, "keyboard_image", 0xFF3366CC), key = png(dir, "key_unpresed", 0xFFE91E63);
        png(dir, "key_presed", 0xFF880E4F);
        ThemeSaveModel model = new ThemeSaveModel();
        model.themeName = "Test";
        model.bgPath = bg;
        model.textColor = 0xFF00FF00;
        model.hintColor = 0xFFFFFF00;
        // The saved height must come back as the keyboard's height once the theme is read.
        model.keyboardHeight = 300;
        model.KeyTrans = 255;
        model.menu_color_check_save = true;
        model.menu_color_final = 0xFFFF5722;
        ThemePrefrenceManager.setTheme(app, model, false);
        // What the download apply writes besides (ThemeDetailActivity.SetThemeInBgTask).
        tp.edit().putBoolean("onlineThemeSelected", true).putBoolean("custom_theme", true)
                .putString("key_unpresed_bitmap", key).putString("key_presed_bitmap", dir + "/key_presed.png").commit();
        open(0);
        // Each value saved in the model shows on the bound keyboard: height, label colour, hint
        // colour and the menu icon's tint.
        assertEquals(300, ime.kv.getKeyboard().getHeight());
        assertEquals(0xFF00FF00, ime.kv.labelPaint.getColor());
        assertEquals(0xFFFFFF00, ime.kv.hintColor);
        assertEquals(new PorterDuffColorFilter(0xFFFF5722, PorterDuff.Mode.SRC_IN), ((ImageView) view(R.id.ime_menu)).getColorFilter());
        View bgView = view(R.id.ime_bg);
        // A pixel two in from the bottom-left corner of the background view must be the background
        // image's colour.
        assertEquals(0xFF3366CC, pixel(bgView, 2, bgView.getHeight() - 2));
        Keyboard.Key q = AppStart.find(ime.kv, 'q');
        // Four pixels inside the q key's corner, so the key's fill is read and not its border.
        assertEquals(0xFFE91E63, pixel(ime.kv, q.x + 4, q.y + 4));
        // Back to the built-in theme: its keys, white text and the default height.
        ThemePrefrenceManager.setDefaultTheme(app);
        open(0);
        assertEquals(Utils.KeyboardHeight, ime.kv.getKeyboard().getHeight());
        assertEquals(Color.WHITE, ime.kv.labelPaint.getColor());
        assertNull(((ImageView) view(R.id.ime_menu)).getColorFilter());
        // The built-in theme draws q in some colour other than the saved key image.
        assertTrue(pixel(ime.kv, AppStart.find(ime.kv, 'q').x + 4, AppStart.find(ime.kv, 'q').y + 4) != 0xFFE91E63);
    }

    /**
     * Writes a 48 by 48 PNG of one solid colour as name.png in dir and returns its path.
     */
    static String png(File dir, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void suggestionsFillAsTheUserTypesAndATapCommits() throws Exception {
        // Next-word prediction is set up once by the home screen.
        AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        // Lets the home screen's set-up work run before the keyboard opens.
        AppStart.run(2);
        open(0);
        AppStart.type(ime, "wh");
        // The prefix wh completes to what.
        assertEquals(Arrays.asList("what"), hints());
        tap(ime.hintRow.getChildAt(0));
        // A tap commits the suggested word with a space and then shows the next words that follow
        // it.
        assertEquals("what ", text());
        assertEquals(Arrays.asList("is", "are", "do", "time"), hints());
        // Prediction off: nothing after a word, completions still; suggestions off: the icons stay.
        tp.edit().putBoolean("isWordPrediction", false).commit();
        open(0);
        // With prediction off, typing a word and a space leaves the row empty, while the following
        // prefix still completes.
        AppStart.type(ime, "what ");
        assertTrue(hints().isEmpty());
        AppStart.type(ime, "wh");
        assertEquals(Arrays.asList("what"), hints());
        // With suggestions off nothing is offered, and the top bar's icons show instead.
        tp.edit().putBoolean("suggestionEnable", false).commit();
        open(0);
        AppStart.type(ime, "wh");
        assertTrue(hints().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.ime_icons).getVisibility());
    }

    @Test
    public void predictionTxtGivesTheNextWordsTheNextWordDictionaryLacks() throws Exception {
        AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        AppStart.run(2);
        open(0);
        AppStart.run(1);
        // The trailing space ends the word, so the row shows the next words for will.
        AppStart.type(ime, "will ");
        assertEquals(Arrays.asList("be"), hints());
    }

    @Test
    public void topBarPanelsEmojiArtFancyFontsClipboardAndTemplates() throws Exception {
        open(0);
        tap(view(R.id.ime_emoji));
        assertEquals(View.VISIBLE, ime.panel.getVisibility());
        // The third tab of the emoji panel.
        tap(ime.tabs.getChildAt(2));
        // Each item of a tab shows its own tile.
        assertNotEquals(shadowOf(ime.grid.getChildAt(0).findViewById(R.id.imageView1).getBackground()).getCreatedFromResId(),
                shadowOf(ime.grid.getChildAt(1).findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        tap(ime.grid.getChildAt(1));
        // The tile's text is typed into the editor; SimpleIME.ART is indexed by tab, then by item.
        assertEquals(SimpleIME.ART[2][1], text());
        tap(view(R.id.ime_abc));
        assertEquals(View.VISIBLE, ime.kv.getVisibility());
        act.testEdit.setText("");
        tap(view(R.id.ime_art));
        tap(ime.grid.getChildAt(0));
        assertEquals(SimpleIME.ART[0][0], text());
        // A fancy font turns letters fancy until it is tapped again.
        act.testEdit.setText("");
        tap(view(R.id.ime_fancy));
        // Picking a font closes the panel.
        tap(ime.grid.getChildAt(1));
        assertEquals(View.GONE, ime.panel.getVisibility());
        AppStart.type(ime, "a");
        // Opening the fonts again and tapping the same item switches it off, so the first a is
        // fancy and the second is plain.
        tap(view(R.id.ime_fancy));
        tap(ime.grid.getChildAt(1));
        AppStart.type(ime, "a");
        // FancyFont.myValues is looked up by the character's code.
        assertEquals(FancyFont.myValues.get((int) 'a') + "a", text());
        // Copied texts are offered and typed.
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "copied text"));
        act.testEdit.setText("");
        tap(view(R.id.ime_clip));
        // The first entry of the clipboard panel, holding the clip just set.
        tap(ime.grid.getChildAt(0).findViewById(R.id.clip_txt));
        assertEquals("copied text", text());
        // Templates (behind the menu key while suggestions show) are filtered by the line typed; a
        // tap replaces it; a new line can be kept.
        act.testEdit.setText("");
        // The menu key shows templates only while suggestions show, so a word is typed first.
        AppStart.type(ime, "see");
        tap(view(R.id.ime_menu));
        tap(view(R.id.ime_template));
        // Only one template matches the line see.
        assertEquals(1, ime.grid.getChildCount());
        tap(ime.grid.getChildAt(0));
        assertEquals("See you soon.", text());
        act.testEdit.setText("");
        AppStart.type(ime, "Back at six");
        tap(view(R.id.ime_menu));
        tap(view(R.id.ime_template));
        // The add button saves the typed line into the templates preference.
        tap(view(R.id.ime_add));
        assertTrue(tp.getString("templates", "").contains("Back at six"));
    }

    @Test
    public void topBarGifKeyShowsTrendingGifsAndATapSendsOne() throws Exception {
        // Started before open so the keyboard's GIF requests have something to answer them.
        server.ReplacementServer.start();
        open(0);
        View first = firstGif();
        // The regular panel grid is hidden while the GIFs show.
        assertEquals(View.GONE, ime.grid.getVisibility());
        // The pivot row and the first page of 18 of the server's GIFs.
        assertEquals(1 + 18, ime.gifAdapter.getItemCount());
        // A plain editor takes no GIF content: the GIF's link is typed.
        tap(first);
        // The editor declares no content types, so the GIF's link is committed as text.
        assertEquals("https://api.tenor.com/files/tenor/angry_face.gif", text());
        // An editor that takes GIFs gets the file, downloaded to the files dir, through the app's provider.
        act = (KeyboardOpenTestActivity) AppStart.launch(new Intent(app, KeyboardOpenTestActivity.class));
        ContentInfo[] got = new ContentInfo[1];
        // Declaring image/gif makes this editor accept GIFs as content; returning null reports the
        // whole payload consumed.
        act.testEdit.setOnReceiveContentListener(new String[]{"image/gif"}, (v, payload) -> {
            got[0] = payload;
            return null;
        });
        ime = (SimpleIME) AppStart.keyboard(act);
        tap(firstGif());
        // The download runs in the background, so the test polls up to 40 rounds until content
        // arrives.
        for (int i = 0; i < 40 && got[0] == null; i++) AppStart.run(1);
        // The shared URI is built from the package name plus .provider, under the path named
        // files, ending in the file's name.
        assertEquals("content://" + app.getPackageName() + ".provider/files/angry_face.gif", got[0].getClip().getItemAt(0).getUri().toString());
        assertTrue(new File(app.getFilesDir(), "angry_face.gif").length() > 0);
    }

    /** Taps the GIF key and waits for the first page; returns the first GIF. */
    View firstGif() throws Exception {
        tap(view(R.id.ime_glf));
        for (int i = 0; i < 40 && ime.gifAdapter.getItemCount() < 2; i++) AppStart.run(1);
        // Adapter position 1 is the first GIF, since position 0 is the pivot row.
        return ime.gifs.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void topBarShortcutsOpenTheAppContactsSettingsAndVoice() throws Exception {
        open(0);
        // Discards the oldest recorded start, so each later started() returns the one its tap
        // caused.
        started();
        tap(view(R.id.ime_theme));
        Intent home = started();
        assertEquals(ListOnlineThemeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen gets flg 0; the default -1 would show that no flg was sent.
        assertEquals(0, home.getIntExtra("flg", -1));
        tap(view(R.id.ime_setting));
        assertEquals(PreferenceActivity.class.getName(), started().getComponent().getClassName());
        // Voice: the microphone permission first, then the language list until one is picked.
        tap(view(R.id.ime_voice));
        // Without the microphone permission, voice asks for it instead of opening the language
        // list.
        assertEquals(RecordAudio_Permission.class.getName(), started().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(view(R.id.ime_voice));
        assertEquals(VoiceTypingLangListActivity.class.getName(), started().getComponent().getClassName());
        // Contacts: a picked contact is typed into the editor.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the Contacts provider below under the contacts authority, so the picker's
        // queries reach it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        tap(view(R.id.ime_user));
        // The picker is launched from the recorded intent, since starts are only recorded and not
        // run.
        Activity list = AppStart.launch(started());
        assertTrue(list instanceof ContactListActivity);
        AppStart.run(1);
        tap(((ListView) list.findViewById(R.id.contact_list)).getChildAt(0));
        // Picking a contact finishes the picker and types the name and number in the keyboard's
        // format.
        assertTrue(list.isFinishing());
        assertEquals("Name: Ann\nContact Number: 555 0101", text());
    }

    /** The device's contacts, with one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * The values go in by position, so they fill the caller's columns only in that order.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // MatrixCursor.addRow throws unless the projection has exactly four columns, one per
            // value here.
            c.addRow(new Object[]{"Ann", "555 0101", Phone.TYPE_MOBILE, null});
            return c;
        }

        /**
         * Reports no MIME type for any URI.
         */
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored: nothing is stored, insert gives no URI and delete and update report
         * zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
