/*
 * Runs the keyboard as an InputMethodService. onCreate sets up the long-lived helpers:
 * preferences, the suggestion engine, the word-pair table, sound, the clipboard watcher and
 * templates. onCreateInputView rebuilds the view with its theme, and onStartInputView classifies
 * each new field, then picks the key page and fills the hint strip. Key events from MyKeyboardView
 * arrive through onPress and onKey, which commit text to the current InputConnection and then
 * recompute auto-caps and hints. Top-bar taps go through onBarClick, which swaps the keys for a
 * grid or GIF panel of the same height; closePanel brings the keys back.
 */
package com.seltetra.new_theme_keyboard.service;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.FancyFont;
import com.seltetra.new_theme_keyboard.activity.ContactListActivity;
import com.seltetra.new_theme_keyboard.activity.PreferenceActivity;
import com.seltetra.new_theme_keyboard.activity.VoiceTypingLangListActivity;
import com.seltetra.new_theme_keyboard.adapter.ArtAdapter;
import com.seltetra.new_theme_keyboard.adapter.ClipboardAdapter;
import com.seltetra.new_theme_keyboard.adapter.EmojiHeartAdapter;
import com.seltetra.new_theme_keyboard.adapter.FancyFontAdapter;
import com.seltetra.new_theme_keyboard.adapter.HintAdapter;
import com.seltetra.new_theme_keyboard.adapter.StickerAdapter;
import com.seltetra.new_theme_keyboard.adapter.StickerListAdapter;
import com.seltetra.new_theme_keyboard.adapter.StickerModel;
import com.seltetra.new_theme_keyboard.adapter.TemplateAdapter;
import com.seltetra.new_theme_keyboard.database.ThemeDBAdapter;
import com.seltetra.new_theme_keyboard.mApp;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.permission.RecordAudio_Permission;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.receivers.RepeatListener;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.widget.adapter.AbstractRVItem;
import com.tenor.android.demo.search.adapter.GifSearchAdapter;
import com.tenor.android.demo.search.adapter.rvitem.GifRVItem;
import com.tenor.android.demo.search.adapter.view.IGifSearchView;
import com.tenor.android.demo.search.presenter.impl.GifSearchPresenter;
import com.tenor.android.demo.search.widget.TenorStaggeredGridLayoutManager;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.Dictionary;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.DictionaryBackgroundLoader;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.Suggest;

/**
 * The app's input method: MyKeyboardView with the applied theme, the suggestion strip, the top-bar
 * panels (emoji art, fancy fonts, stickers, clipboard, templates, GIFs) and shortcuts into the app.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, DictionaryBackgroundLoader.Listener, IGifSearchView {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so it
     * gives a static handle on the running keyboard.
     */
    public static InputMethodService ims;
    /**
     * Recomputed for each field in onStartInputView; caps is also changed by shift in onKey and by
     * updateCaps.
     */
    public static boolean caps, isEmailAddress, isFancyFontDisplay, isNumPwd, tmpShowSuggestion;
    // Drawables of the built-in ("static") theme; callers read entry 0.
    public static int[] generalKeys_presed = {R.drawable.key_presed28}, generalKeys_unpresed = {R.drawable.key_unpresed28};
    public static int[] sidekey_presed = {R.drawable.sidekey_presed28}, sidekey_unpresed = {R.drawable.sidekey_unpresed28};
    public static int[] dotKeys_presed = {R.drawable.dotkey_presed28}, dotKeys_unpresed = {R.drawable.dotkey_unpresed28};
    public static int[] spacekey_presed = {R.drawable.spacekey_presed28}, spacekey_unpresed = {R.drawable.spacekey_unpresed28};
    public static int[] delkey_unpresed = {R.drawable.delkey_unpresed28}, popUpDrawables = {R.drawable.preview_bg10};
    public static int[] menuKeys = {R.drawable.ic_menu11}, setting = {R.drawable.ic_setting11}, voiceKeys = {R.drawable.ic_voice11};
    public static int[] theme_key = {R.drawable.ic_theme11}, shareKeys = {R.drawable.ic_user11}, gifKeys = {R.drawable.ic_glf11};
    public static int[] emojiKeys = {R.drawable.ic_emoji11}, artKeys = {R.drawable.ic_art11}, soundKeys = {R.drawable.ic_volume11};
    public static int[] closeKeys = {R.drawable.ic_keyboard11};
    // Emoji art of the seven categories of EmojiHeartAdapter; each item's tile is the drawable <category><n>.
    public static final String[] ART_TABS = {"\u2764", "🐣", "🍔", "😜", "💕", "😊", "🌳"};
    /**
     * Index i of ART_TABS, ART_TILES and ART all belong to the same category, so the three arrays
     * must keep the same order and length.
     */
    public static final String[] ART_TILES = {"heart", "easter", "food", "fun", "love", "mood", "nature"};
    /**
     * Each row's length sets how many tiles artItems makes, and typeArt indexes the row by the
     * tapped position, so the tiles and these texts stay in step.
     */
    public static final String[][] ART = {
            {"💗💗　💗💗\n💗💗💗💗💗\n　💗💗💗\n　　💗", "❤️🧡💛💚💙💜", "💞 Love you 💞"},
            {"🐣🐰🥚🌷\nHappy Easter!", "🥚🥚🥚\n🐰🐰🐰", "🌸🐇🌸"},
            {"🍕🍔🍟\n🌭🍿🥤", "🍩☕ Coffee time", "🍰🎂🧁"},
            {"😜🤪😝\nLOL 😂", "🎉🎈🎊 Party!", "( ͡° ͜ʖ ͡°)"},
            {"💑 💕 💏", "🌹 For you 🌹", "😘💋😍"},
            {"😊 Good morning ☀️", "😴 Good night 🌙", "😢💔 Miss you"},
            {"🌳🌲🌴\n🌼🌻🌸", "⛰️🌄🏞️", "🌊🐚🏖️"}};
    /**
     * Used only when no "templates" array has been saved; once the user adds one, the saved array
     * replaces this list entirely.
     */
    public static final String[] TEMPLATES = {"I'm on my way.", "I'll call you later.", "Thank you!", "Can't talk now, text me.", "See you soon."};

    public SharedPreferences prefs;
    public MyKeyboardView kv;
    public View panel;
    public GridView grid;
    public RecyclerView gifs;
    public GifSearchAdapter<SimpleIME> gifAdapter;
    public LinearLayout hintRow, tabs;
    public View icons, hintScroll;
    public TextView addTemplate;
    public HintAdapter hintAdapter;
    /**
     * hints backs hintAdapter and is refilled after every key. clips lives only in memory.
     * templates is saved as a JSON array under "templates".
     */
    public ArrayList<String> hints = new ArrayList<>(), clips = new ArrayList<>(), templates = new ArrayList<>();
    public ArrayList<StickerModel> stickers = new ArrayList<>();
    /**
     * Text of the current line when the template panel opened; it is used both for filtering and
     * for how much text a picked template replaces.
     */
    public String templatePrefix = "";
    public Suggest suggest;
    public BiGram biGram;
    public FancyFont fancyFont;
    public ClipboardManager clipboard;
    /**
     * Kept in a field because unregistering needs the same listener object that onCreate
     * registered.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipListener = this::saveClip;
    public SoundPool soundPool;
    /**
     * loadedSound starts at -1, so the first onStartInputView always loads a sound; soundId 0
     * means no key click. page is the index last passed to setPage.
     */
    public int soundId, loadedSound = -1, page, keyboardHeight;
    /**
     * capsLock is the double-tap shift state that holds caps on; numberRow selects the keyboard
     * XML with the extra row.
     */
    public boolean capsLock, numberRow;
    /**
     * Uptime of the last shift tap, used for the 400 ms double-tap test in onKey.
     */
    public long lastShift;
    /**
     * Created on first voice use and reused afterwards; it is cancelled when the input view closes
     * and destroyed with the service.
     */
    public SpeechRecognizer recognizer;

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        fancyFont = new FancyFont();
        // FancyFont's tables are static, so they are filled once per process rather than on every
        // service creation.
        if (FancyFont.stringarr.isEmpty()) {
            FancyFont.addFont();
        }
        // Up to four click sounds can overlap; the sound itself is loaded in onStartInputView.
        soundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 0);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Stays registered for the service's whole life, so text copied in any app reaches clips;
        // onDestroy removes it.
        clipboard.addPrimaryClipChangedListener(clipListener);
        suggest = new Suggest(this);
        suggest.setCorrectionMode(true, 2, 3, 1);
        suggest.setupSuggestionsForKeyboard(mApp.getExternalDictionaryFactory(this).getBuildersForKeyboard(this), this);
        biGram = new BiGram(this);
        // PredictionLoad is handed biGram to fill. Because loadBiGramFreqtFile swaps the table in
        // whole, lookups before then simply find no pairs.
        new PredictionLoad(this, biGram).execute();
        // If parsing throws, templates keeps whatever entries were read before the failure,
        // possibly none.
        try {
            // With nothing saved, the default is TEMPLATES encoded as JSON, so both cases go
            // through the same parsing.
            JSONArray saved = new JSONArray(prefs.getString("templates", new JSONArray(Arrays.asList(TEMPLATES)).toString()));
            for (int i = 0; i < saved.length(); i++) {
                templates.add(saved.getString(i));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registrations; soundPool and recognizer cannot be used after this.
        clipboard.removePrimaryClipChangedListener(clipListener);
        soundPool.release();
        if (recognizer != null) {
            recognizer.destroy();
        }
        // A newer instance may already have replaced ims, so it is cleared only when it still
        // refers to this one.
        if (ims == this) {
            ims = null;
        }
        super.onDestroy();
    }

    // Builds the input view afresh from the current preferences, so a newly applied theme shows.
    @Override
    public View onCreateInputView() {
        // Refreshes the Utils values read below, such as heights and colours, before anything uses
        // them.
        Utils.setStaticVariables(this);
        View root = getLayoutInflater().inflate(R.layout.keyboard_input, null);
        kv = root.findViewById(R.id.ime_keys);
        // The view's own key preview is off; onPress shows previews through kv.pressEvent when
        // Utils.isPreviewEnabled is set.
        kv.setPreviewEnabled(false);
        kv.setOnKeyboardActionListener(this);
        panel = root.findViewById(R.id.ime_panel);
        grid = root.findViewById(R.id.ime_grid);
        gifs = root.findViewById(R.id.ime_gifs);
        tabs = root.findViewById(R.id.ime_tabs);
        hintRow = root.findViewById(R.id.ime_hints);
        hintScroll = root.findViewById(R.id.ime_hints_scroll);
        icons = root.findViewById(R.id.ime_icons);
        addTemplate = root.findViewById(R.id.ime_add);
        // The adapter wraps the live hints list, so refilling hints and calling fill is enough to
        // redraw the strip.
        hintAdapter = new HintAdapter(this, hints, dp(44), dp(88));
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Heights chosen in FontListActivity or by the theme, else a third (landscape: half) of the screen.
        keyboardHeight = land ? Utils.DynamicKeyboardHeightLandScape : Utils.DynamicKeyboardHeight;
        // Values under 10 count as unset. Worked example: a 2400-pixel-tall portrait screen gives
        // 2400 / 3 - 20 = 780 pixels.
        if (keyboardHeight < 10) {
            keyboardHeight = getResources().getDisplayMetrics().heightPixels / (land ? 2 : 3) - 20;
        }
        // applyTheme needs kv and the bar views found above, so it must come after the lookups.
        applyTheme(root);
        View.OnClickListener click = this::onBarClick;
        // Every bar button goes to onBarClick, which tells them apart by view id; a new button
        // needs both an id here and a branch there.
        for (int id : new int[]{R.id.ime_menu, R.id.ime_emoji, R.id.ime_art, R.id.ime_fancy, R.id.ime_sticker, R.id.ime_clip, R.id.ime_template,
                R.id.ime_user, R.id.ime_glf, R.id.ime_theme, R.id.ime_setting, R.id.ime_voice, R.id.ime_keyboard, R.id.ime_abc, R.id.ime_add}) {
            root.findViewById(id).setOnClickListener(click);
        }
        // The bar's delete button goes through onKey(-5, null), the same path as the keyboard's
        // delete key, so selections and surrogate pairs are handled the same way.
        root.findViewById(R.id.ime_del).setOnTouchListener(new RepeatListener(400, 60, v -> onKey(-5, null)));
        return root;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Worked example: an email field has class TEXT and variation EMAIL_ADDRESS, so
        // isEmailAddress is true and isFancyFontDisplay false, and no suggestions show. A phone
        // field sets isNumPwd and opens on symbol page 1.
        int cls = info.inputType & InputType.TYPE_MASK_CLASS, var = info.inputType & InputType.TYPE_MASK_VARIATION;
        boolean text = cls == InputType.TYPE_CLASS_TEXT, password = text && (var == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || var == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || var == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        isNumPwd = cls == InputType.TYPE_CLASS_NUMBER || cls == InputType.TYPE_CLASS_PHONE || cls == InputType.TYPE_CLASS_DATETIME;
        isEmailAddress = text && (var == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || var == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        // Fancy letters are never used in password, email or URI fields, and tmpShowSuggestion
        // also respects the field's NO_SUGGESTIONS flag.
        isFancyFontDisplay = text && !password && !isEmailAddress && var != InputType.TYPE_TEXT_VARIATION_URI;
        tmpShowSuggestion = isFancyFontDisplay && (info.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0;
        // The number row is also off while a language change is pending, as MyKeyBoard.refresh does.
        numberRow = !isNumPwd && prefs.getInt("flg_lang_change", 0) == 0 && prefs.getBoolean("keynumber_on", false);
        // The whole view is rebuilt for each field, so theme, height and number-row changes made
        // since the last field take effect.
        setInputView(onCreateInputView());
        // The pool loads only when the chosen sound changed. Index 0, or one outside soundList,
        // leaves soundId 0, which onPress treats as silence.
        if (loadedSound != Utils.selectedSountID) {
            loadedSound = Utils.selectedSountID;
            soundId = loadedSound > 0 && loadedSound < Utils.soundList.length ? soundPool.load(this, Utils.soundList[loadedSound], 1) : 0;
        }
        fancyFont.SelectFancyFonts(Utils.SelectedFancyFont);
        // Shift lock does not carry over to a new field; setPage then recomputes auto-caps.
        capsLock = false;
        setPage(isNumPwd ? 1 : 0);
        // Code 0 stands for no key here, so the strip is filled from any text already in the
        // field.
        showhintnewkeyboard(0, getCurrentInputConnection());
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        if (kv != null) {
            // Removes any key preview still showing and stops voice listening, so neither outlives
            // the field.
            kv.dismissPreviewPopUp();
        }
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    // Page 0 is letters, 1 and 2 the two symbol pages; the number-row variants have a fifth row.
    public void setPage(int p) {
        page = p;
        // With numberRow on, both symbol pages 1 and 2 use symbols_num. With it off, page 1 is
        // symbols and page 2 is symbols_shift.
        int xml = p == 0 ? (numberRow ? R.xml.qwerty_num : R.xml.qwerty) : numberRow ? R.xml.symbols_num : p == 1 ? R.xml.symbols : R.xml.symbols_shift;
        MyKeyBoard keyboard = new MyKeyBoard(this, xml, keyboardHeight, p);
        // In email fields, every key whose first code is ',' is rewritten to type and show '@'.
        // This repeats on each page change because a new MyKeyBoard is built every time.
        if (isEmailAddress) {
            for (MyKeyBoard.Key key : keyboard.getKeys()) {
                if (key.codes[0] == ',') {
                    key.codes = new int[]{'@'};
                    key.label = "@";
                }
            }
        }
        kv.setKeyboard(keyboard);
        // A page change can turn auto-caps on or off, since only page 0 capitalises.
        updateCaps();
    }

    // Auto-capitalises at a sentence start when the capitalisation preference is on.
    public void updateCaps() {
        InputConnection ic = getCurrentInputConnection();
        // While capsLock is on, caps stays as shift set it. Otherwise caps is true only on the
        // letter page with the preference on, in a fancy-capable text field, and when the editor
        // reports sentence-cap mode at the cursor.
        if (!capsLock) {
            caps = page == 0 && Utils.isCapsOn && isFancyFontDisplay && ic != null
                    && ic.getCursorCapsMode(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) != 0;
        }
        // Redraws every key so the labels match the current caps value.
        kv.invalidateAllKeys();
    }

    @Override
    public void onPress(int primaryCode) {
        // MyKeyboardView.onLongPress returns this flag (and flips it). Set, a long press aborts the
        // key, as onLongPress typed its popup character or own code or toggled fancy letters;
        // clear, shift, space and enter still go on release and a held delete keeps repeating.
        Utils.deleteFlg = primaryCode != -5 && primaryCode != -4 && primaryCode != -1 && primaryCode != 32;
        if (Utils.isSoundOn && soundId != 0) {
            // Worked example: Utils.progress 6 gives a volume of 0.4; 15 or more plays at full
            // volume.
            float volume = Math.min(1f, Utils.progress / 15f);
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
        if (Utils.isVibrateOn) {
            VibratorCompatWrapper vibrator = VibratorCompatWrapper.getInstance(this);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(25);
            }
        }
        // Previews only codes above space, so control keys, space and lower codes never show one.
        if (Utils.isPreviewEnabled && primaryCode > 32) {
            kv.pressEvent(primaryCode, getCurrentInputConnection());
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // With no editor connected, the key is dropped along with the caps and hint updates.
        if (ic == null) {
            return;
        }
        // MyKeyboardView published a swipe just before this, the key under the lifted finger.
        if (Utils.isSwipe) {
            // A pending swipe takes precedence over the key code and is committed with a trailing
            // space. Resetting the flag and the trail makes the next tap type normally.
            ic.commitText(swipedWord(Utils.SwipeWords) + " ", 1);
            Utils.isSwipe = false;
            Utils.SwipeWords = "";
        } else switch (primaryCode) {
            case -5:
                CharSequence selected = ic.getSelectedText(0), before = ic.getTextBeforeCursor(2, 0);
                // A selection is replaced by nothing, so one delete clears all of it.
                if (selected != null && selected.length() > 0) {
                    ic.commitText("", 1);
                } else {
                    // Otherwise one char is deleted, or two when the last two chars form a
                    // surrogate pair, such as an emoji above U+FFFF, so it is never split in half.
                    ic.deleteSurroundingText(before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1, 0);
                }
                break;
            case -1:
                // Shift cycles through states. A tap while off turns caps on; a second tap within
                // 400 ms while caps is on sets capsLock; any tap while locked clears both. Worked
                // example: taps at 0 and 300 ms lock caps, while taps at 0 and 500 ms turn caps on
                // and then off.
                long now = SystemClock.uptimeMillis();
                if (capsLock) {
                    caps = capsLock = false;
                } else if (caps && now - lastShift < 400) {
                    capsLock = true;
                } else {
                    caps = !caps;
                }
                lastShift = now;
                kv.invalidateAllKeys();
                // Returns before updateCaps, which would recompute caps from the cursor and undo
                // the tap.
                return;
            case -2:
                // -2 switches between letters and symbol page 1, and -6 between the two symbol
                // pages. setPage already refreshes caps, and the hint strip is left unchanged.
                setPage(page == 0 ? 1 : 0);
                return;
            case -6:
                setPage(page == 1 ? 2 : 1);
                return;
            case -4:
                // sendKeyChar turns '\n' into an Enter key event rather than committing text.
                sendKeyChar('\n');
                break;
            default:
                // Any other non-positive code types nothing.
                if (primaryCode <= 0) {
                    return;
                }
                // toChars handles code points above U+FFFF, which become two chars.
                String s = new String(Character.toChars(primaryCode));
                if (caps) {
                    // Locale.ROOT keeps case mapping independent of the device language.
                    s = s.toUpperCase(Locale.ROOT);
                }
                // The cased character is looked up by its code point only while fancy letters
                // apply to an English layout in a fancy-capable field; characters missing from the
                // map stay plain.
                if (Utils.isApplyFancy && isFancyFontDisplay && Utils.isEnglish() && FancyFont.myValues.containsKey(s.codePointAt(0))) {
                    s = FancyFont.myValues.get(s.codePointAt(0));
                }
                ic.commitText(s, 1);
        }
        // Every typing path ends here, so auto-caps and suggestions follow the new text.
        updateCaps();
        showhintnewkeyboard(primaryCode, ic);
    }

    // Fills the suggestion strip for the text before the cursor: completions of the word being
    // typed, or with no word, predictions after the previous word. Empty, the top-bar icons show.
    public void showhintnewkeyboard(int code, InputConnection ic) {
        hints.clear();
        // Suggestions need the strip preference, a field that allows them and fancy letters turned
        // off; otherwise the strip empties and the icons come back.
        if (Utils.SuggestionView && tmpShowSuggestion && !Utils.isApplyFancy && ic != null) {
            String word = currentWord(ic);
            if (word.isEmpty()) {
                // Worked example: "see you " before the cursor gives word "", s "see you" and
                // previous "you". Text ending in "1 " gives an empty previous, which resets the
                // sentence.
                CharSequence before = ic.getTextBeforeCursor(64, 0);
                String s = before == null ? "" : before.toString().replaceAll("\\s+$", "");
                String previous = s.substring(s.length() - trailingLetters(s));
                if (previous.isEmpty()) {
                    // The previous word is handed to suggest before getSuggestions is called with
                    // the empty word.
                    suggest.resetNextWordSentence();
                } else {
                    suggest.pickWord(previous);
                }
            }
            // When no word is being typed, suggestions are requested only if word prediction is
            // on.
            if (!word.isEmpty() || Utils.isWordPrediction) {
                for (String hint : suggest.getSuggestions(word, 8)) {
                    // Worked example: typing "Hel" turns a hint "hello" into "Hello"; lower-case
                    // input leaves hints as given.
                    hints.add(!word.isEmpty() && Character.isUpperCase(word.charAt(0)) ? Character.toUpperCase(hint.charAt(0)) + hint.substring(1) : hint);
                }
                // The next-word dictionary knows nothing after this word: the word pairs of prediction.txt.
                if (hints.isEmpty() && word.isEmpty() && suggest.previousWord != null) {
                    hints.addAll(biGram.getNextWords(suggest.previousWord, 8));
                }
            }
        }
        // The strip is rebuilt from hints every time; a tap reads hints by position when it
        // happens.
        fill(hintRow, hintAdapter, (parent, view, position, id) -> pickHint(hints.get(position)));
        // The strip and the icons share the space, so exactly one of them is visible.
        hintScroll.setVisibility(hints.isEmpty() ? View.GONE : View.VISIBLE);
        icons.setVisibility(hints.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The first dictionary word that starts and ends as the traced letters and whose letters come
    // in their order; else the traced letters.
    public String swipedWord(String trail) {
        // Candidates are all suggestions for the first traced letter. A word matches when its
        // letters appear in the trail in order and its last letter equals the trail's last letter.
        // Worked example: trail "hytrello" against "hello" matches h, skips y, t and r, then
        // matches e, l, l and o; i reaches 5 and both end in o, so "hello" is returned. A double
        // letter needs the trail to repeat it.
        String t = trail.toLowerCase(Locale.ROOT);
        for (String word : suggest.getSuggestions(t.substring(0, 1), Integer.MAX_VALUE)) {
            int i = 0;
            for (char c : t.toCharArray()) if (i < word.length() && word.charAt(i) == c) i++;
            if (i == word.length() && word.charAt(i - 1) == t.charAt(t.length() - 1)) return word;
        }
        // With no match, the lower-cased trail itself is typed.
        return t;
    }

    public String currentWord(InputConnection ic) {
        // Looks back at most 48 chars, so a longer word is cut to its last 48.
        CharSequence before = ic.getTextBeforeCursor(48, 0);
        String s = before == null ? "" : before.toString();
        return s.substring(s.length() - trailingLetters(s));
    }

    public int trailingLetters(String s) {
        int n = 0;
        while (n < s.length() && (Character.isLetter(s.charAt(s.length() - 1 - n)) || s.charAt(s.length() - 1 - n) == '\'')) {
            n++;
        }
        return n;
    }

    // Replaces the word being typed with the tapped suggestion.
    public void pickHint(String word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // Deletes exactly the word currentWord sees, so the typed letters are replaced rather
            // than added to.
            ic.deleteSurroundingText(currentWord(ic).length(), 0);
            ic.commitText(word + " ", 1);
            updateCaps();
            // 32 stands for the space just committed; the strip then shows predictions after the
            // picked word.
            showhintnewkeyboard(32, ic);
        }
    }

    // Shows each view of the adapter in a row, forwarding taps to the listener.
    public void fill(LinearLayout row, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each item is built fresh without a recycled view, and a tap passes null for the
            // parent and the position as both position and id.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> listener.onItemClick(null, v, position, position));
            row.addView(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void onBarClick(View v) {
        int id = v.getId();
        if (id == R.id.ime_menu || id == R.id.ime_abc) {
            // Returns to the keys with an empty strip and the icons showing.
            closePanel();
            hints.clear();
            hintRow.removeAllViews();
            hintScroll.setVisibility(View.GONE);
            icons.setVisibility(View.VISIBLE);
        } else if (id == R.id.ime_emoji) {
            showArtCategory(0);
        } else if (id == R.id.ime_art) {
            openPanel(new ArtAdapter(this, artItems(0), 0), 4);
        } else if (id == R.id.ime_fancy) {
            openPanel(new FancyFontAdapter(this, FancyFont.FancyFontList, kv.getWidth()), 2);
        } else if (id == R.id.ime_sticker) {
            showStickerCategory(null);
        } else if (id == R.id.ime_clip) {
            // Reads the clipboard first, so text copied before the listener was registered is
            // listed too.
            saveClip();
            openPanel(new ClipboardAdapter(this, clips), 1);
        } else if (id == R.id.ime_template) {
            showTemplates();
        } else if (id == R.id.ime_add) {
            // Keeps the current line's text, trimmed, as a new template and saves the whole list
            // under "templates", the key onCreate reads; the panel is then rebuilt to show it.
            templates.add(templatePrefix.trim());
            prefs.edit().putString("templates", new JSONArray(templates).toString()).apply();
            showTemplates();
        } else if (id == R.id.ime_user) {
            open(ContactListActivity.class);
        } else if (id == R.id.ime_glf) {
            showGifs();
        } else if (id == R.id.ime_theme) {
            // The app's home screen on its theme tab (flg 0).
            startActivity(new Intent(this, ListOnlineThemeActivity.class).putExtra("flg", 0)
                    .putExtra("fromKbd", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (id == R.id.ime_setting) {
            // open adds FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
            // service.
            open(PreferenceActivity.class);
        } else if (id == R.id.ime_voice) {
            startVoice();
        } else if (id == R.id.ime_keyboard) {
            // Asks the system to hide the keyboard window.
            requestHideSelf(0);
        }
    }

    public boolean open(Class<?> activity) {
        // NEW_TASK is required when starting an activity from a service context; the result is
        // always true.
        startActivity(new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    // The panel takes the place of the keys, at the keyboard's height.
    public void openPanel(BaseAdapter adapter, int columns) {
        // openPanel also clears tabs and hides the add-template button, so callers that need those
        // must set them after this call.
        grid.setNumColumns(columns);
        grid.setAdapter(adapter);
        grid.setVisibility(View.VISIBLE);
        gifs.setVisibility(View.GONE);
        tabs.removeAllViews();
        addTemplate.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        // The panel copies the current keyboard's height, so switching between keys and panel
        // keeps the same height.
        params.height = kv.getKeyboard().getHeight();
        panel.setLayoutParams(params);
        panel.setVisibility(View.VISIBLE);
        // kv is made INVISIBLE rather than GONE, so it keeps its place in the layout.
        kv.setVisibility(View.INVISIBLE);
    }

    public void closePanel() {
        // The grid, tabs and adapters are left as they were; the next openPanel replaces them.
        panel.setVisibility(View.GONE);
        kv.setVisibility(View.VISIBLE);
    }

    public ArrayList<String> artItems(int category) {
        ArrayList<String> items = new ArrayList<>();
        // One tile per text in ART[category]. Worked example: category 2 gives "food1:offline",
        // "food2:offline" and "food3:offline".
        for (int i = 1; i <= ART[category].length; i++) {
            items.add(ART_TILES[category] + i + ":offline");
        }
        return items;
    }

    public void showArtCategory(int category) {
        openPanel(new EmojiHeartAdapter(this, artItems(category), category), 3);
        // The tabs are added after openPanel, which clears them. The open category gets a
        // translucent white background, and tapping any tab reopens the panel for its category.
        for (int i = 0; i < ART_TABS.length; i++) {
            final int tab = i;
            TextView label = new TextView(this);
            label.setText(ART_TABS[i]);
            label.setTextSize(20);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(10), 0, dp(10), 0);
            label.setBackgroundColor(i == category ? 0x55FFFFFF : 0);
            label.setOnClickListener(v -> showArtCategory(tab));
            tabs.addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void typeArt(int category, int position) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // category and position must be within ART; the clickevent methods below supply a
            // fixed category.
            ic.commitText(ART[category][position], 1);
        }
    }

    /**
     * Category indexes 0 to 6 follow the order of ART_TILES: heart, easter, food, fun, love, mood,
     * nature.
     */
    public void clickeventHeartEmoji(int position) {
        typeArt(0, position);
    }

    public void clickeventEasterEmoji(int position) {
        typeArt(1, position);
    }

    public void clickeventFoodEmoji(int position) {
        typeArt(2, position);
    }

    public void clickeventFunEmoji(int position) {
        typeArt(3, position);
    }

    public void clickeventLoveEmoji(int position) {
        typeArt(4, position);
    }

    public void clickeventMoodEmoji(int position) {
        typeArt(5, position);
    }

    public void clickeventNatureEmoji(int position) {
        typeArt(6, position);
    }

    // Tapping the applied fancy font again turns fancy letters off.
    public void FancyFontItemClick(int position) {
        // Worked example: with fancy on using font 3, tapping 3 turns it off, and tapping 5 turns
        // it on with font 5. The tapped index is stored and selected either way.
        Utils.isApplyFancy = !(Utils.isApplyFancy && Utils.SelectedFancyFont == position);
        Utils.SelectedFancyFont = position;
        fancyFont.SelectFancyFonts(position);
        kv.init();
        FancyFontButtonHide();
    }

    // Called after fancy letters were switched on or off: back to the keys, which show the change.
    public void FancyFontButtonHide() {
        closePanel();
        kv.invalidateAllKeys();
        // Also refreshes the strip, because suggestions are left out while fancy letters are on.
        showhintnewkeyboard(0, getCurrentInputConnection());
    }

    // Sticker folders are Utils.storePath/sticker/<category>/ with <category>.png as the tab icon.
    public void showStickerCategory(String category) {
        ArrayList<StickerModel> categories = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which is treated as
        // having no categories.
        File[] folders = new File(Utils.storePath, "sticker").listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            categories.add(new StickerModel(folder.getName(), true, 0, "", ""));
        }
        // Sorted by name, so the first tab, used when category is null, is always the same one.
        categories.sort((a, b) -> a.path.compareTo(b.path));
        // With no folders the category is "", so the sticker root itself is listed.
        Utils.selectedCateGory = category != null ? category : categories.isEmpty() ? "" : categories.get(0).path;
        stickers.clear();
        File[] files = new File(Utils.storePath + "/sticker/" + Utils.selectedCateGory).listFiles((dir, name) -> name.endsWith(".png"));
        for (File file : files == null ? new File[0] : files) {
            // Names drop the four chars of ".png", so "cat.png" becomes "cat"; StickerClick adds
            // the extension back.
            stickers.add(new StickerModel(file.getName().substring(0, file.getName().length() - 4), true, 0, "", ""));
        }
        stickers.sort((a, b) -> a.path.compareTo(b.path));
        // Each cell is a third of the keyboard's width and half its height.
        openPanel(new StickerAdapter(this, stickers, kv.getWidth() / 3, kv.getKeyboard().getHeight() / 2, Utils.selectedCateGory), 3);
        // Filled after openPanel, which clears tabs; tapping a tab reloads the panel with that
        // folder's name.
        fill(tabs, new StickerListAdapter(this, categories, "sticker"), (parent, view, position, id) -> showStickerCategory(categories.get(position).path));
    }

    // Sends the sticker image to editors that accept PNG content.
    public void StickerClick(int position, String folderPath) {
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection ic = getCurrentInputConnection();
        // A missing connection, or an editor that lists no matching MIME type, gets a toast
        // instead.
        if (!accepts(info, "image/png") || ic == null) {
            Toast.makeText(this, "This app does not accept stickers.", Toast.LENGTH_SHORT).show();
            return;
        }
        // folderPath must end with a separator because the name is appended directly.
        // getUriForFile throws when no FileProvider with the authority <package>.provider covers
        // the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(folderPath + stickers.get(position).path + ".png"));
        // The read grant lets the receiving app open the content URI.
        InputConnectionCompat.commitContent(ic, info, new InputContentInfoCompat(uri, new ClipDescription("sticker", new String[]{"image/png"}), null),
                InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
    }

    // Whether the editor takes content of the type, e.g. "image/png".
    public static boolean accepts(EditorInfo info, String mime) {
        boolean accepted = false;
        for (String type : info == null ? new String[0] : EditorInfoCompat.getContentMimeTypes(info)) {
            accepted |= ClipDescription.compareMimeTypes(mime, type);
        }
        return accepted;
    }

    // Tenor's trending GIFs, in the panel's place of the grid.
    public void showGifs() {
        // openPanel with no adapter is used for its sizing and tab clearing; the grid is then
        // swapped for the GIF list.
        openPanel(null, 1);
        grid.setVisibility(View.GONE);
        gifs.setVisibility(View.VISIBLE);
        // A new adapter each time, so results from an earlier opening do not carry over.
        gifAdapter = new GifSearchAdapter<>(this);
        gifAdapter.setOnGifClickListener(this::sendGif);
        gifAdapter.addPivotRV();
        gifs.setLayoutManager(new TenorStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gifs.setAdapter(gifAdapter);
        // Results come back through onReceiveSearchResultsSucceed or onReceiveSearchResultsFailed
        // on this object, which serves as the presenter's view.
        new GifSearchPresenter(this).trending(18, "", false);
    }

    /**
     * The service itself is the context handed to the presenter.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onReceiveSearchResultsSucceed(GifsResponse response, boolean isAppend) {
        ArrayList<AbstractRVItem> items = new ArrayList<>();
        for (Result gif : response.getResults()) {
            items.add(new GifRVItem<>(2, gif));
        }
        // isAppend is passed through, so a further page adds to the list instead of replacing it.
        gifAdapter.insert(items, isAppend);
    }

    @Override
    public void onReceiveSearchResultsFailed(BaseError error, boolean isAppend) {
        // A failed request shows the adapter's empty state.
        gifAdapter.notifyListEmpty();
    }

    // Editors that take GIFs get the file (downloaded to the files dir) through the provider, others its link.
    public void sendGif(Result gif) {
        // An editor that does not take GIFs gets the GIF's URL typed as text through addClip.
        if (!accepts(getCurrentInputEditorInfo(), "image/gif")) {
            addClip(gif.getUrl());
            return;
        }
        // The file is named after the GIF id in the files dir, which getUriForFile needs the
        // provider to cover.
        File file = new File(getFilesDir(), gif.getId() + ".gif");
        PRDownloader.download(gif.getUrl(), getFilesDir().getPath(), file.getName()).build().start(new OnDownloadListener() {
            public void onDownloadComplete() {
                // The connection is fetched again when the download ends, because the user may
                // have moved to another field by then.
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    Uri uri = FileProvider.getUriForFile(SimpleIME.this, getPackageName() + ".provider", file);
                    InputConnectionCompat.commitContent(ic, getCurrentInputEditorInfo(), new InputContentInfoCompat(uri,
                            new ClipDescription(gif.getName(), new String[]{"image/gif"}), null), InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
                }
            }

            public void onError(com.downloader.Error error) {
                Toast.makeText(SimpleIME.this, "The GIF could not be loaded.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Keeps copied texts, newest first.
    public void saveClip() {
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is kept, coerced to text. Worked example: copying "a", then "b",
        // then "a" again leaves clips as ["a", "b"], because the old copy is removed before the
        // new one goes to the front. Null or empty text is skipped.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(this);
        if (text != null && text.length() > 0) {
            clips.remove(text.toString());
            clips.add(0, text.toString());
        }
    }

    public void addClip(String clip) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // Commits any text at the cursor; sendGif also uses it for GIF links.
            ic.commitText(clip, 1);
        }
    }

    // Templates are filtered by the text of the current line; a tap replaces that text.
    public void showTemplates() {
        InputConnection ic = getCurrentInputConnection();
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(200, 0);
        String line = before == null ? "" : before.toString();
        // Worked example: "Hi\nSee" before the cursor gives templatePrefix "See". With no newline,
        // the whole 200-char look-back is used.
        templatePrefix = line.substring(line.lastIndexOf('\n') + 1);
        TemplateAdapter adapter = new TemplateAdapter(this, templates, value -> {
            InputConnection connection = getCurrentInputConnection();
            if (connection != null) {
                // A leading space is kept. Worked example: " See" (4 chars) deletes 3, leaving " "
                // followed by the template.
                connection.deleteSurroundingText(templatePrefix.startsWith(" ") ? templatePrefix.length() - 1 : templatePrefix.length(), 0);
                connection.commitText(value, 1);
            }
            closePanel();
        });
        // The panel opens first, and the filter then narrows the list by templatePrefix.
        openPanel(adapter, 1);
        adapter.getFilter().filter(templatePrefix);
    }

    // No template starts with the typed text: offer to keep it as one.
    public void templateAddFunction() {
        // The add button shows only when Utils.tempTemplateItem holds more than spaces; its label
        // and the text ime_add saves are both the trimmed templatePrefix.
        if (!Utils.tempTemplateItem.trim().isEmpty()) {
            addTemplate.setText("+ \"" + templatePrefix.trim() + "\"");
            addTemplate.setVisibility(View.VISIBLE);
        }
    }

    // Voice typing in the language picked in VoiceTypingLangListActivity.
    public void startVoice() {
        // The checks run in order: microphone permission first, then a saved voice language and an
        // available recognizer. A failed check opens the matching activity instead of listening.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            open(RecordAudio_Permission.class);
        } else if (!prefs.getBoolean("voice_lang", false) || !SpeechRecognizer.isRecognitionAvailable(this)) {
            open(VoiceTypingLangListActivity.class);
        } else {
            // One recognizer per service, created on first use; its listener commits the top
            // result with a trailing space.
            if (recognizer == null) {
                recognizer = SpeechRecognizer.createSpeechRecognizer(this);
                recognizer.setRecognitionListener(new RecognitionListener() {
                    public void onResults(Bundle results) {
                        ArrayList<String> found = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        InputConnection ic = getCurrentInputConnection();
                        if (found != null && !found.isEmpty() && ic != null) {
                            ic.commitText(found.get(0) + " ", 1);
                        }
                    }

                    public void onError(int error) {
                        Toast.makeText(SimpleIME.this, "Voice typing failed, try again.", Toast.LENGTH_SHORT).show();
                    }

                    public void onReadyForSpeech(Bundle params) {
                        Toast.makeText(SimpleIME.this, "Speak now", Toast.LENGTH_SHORT).show();
                    }

                    public void onBeginningOfSpeech() {
                    }

                    public void onRmsChanged(float rmsdB) {
                    }

                    public void onBufferReceived(byte[] buffer) {
                    }

                    public void onEndOfSpeech() {
                    }

                    public void onPartialResults(Bundle partialResults) {
                    }

                    public void onEvent(int eventType, Bundle params) {
                    }
                });
            }
            // The language tag comes from "lang_pos" and defaults to en-IN when none is saved.
            recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, prefs.getString("lang_pos", "en-IN")));
        }
    }

    // Background, key images, icons, colours and key transparency of the applied theme. Downloaded
    // and DIY themes give file paths; an add-on theme package gives its colours through the
    // ThemeData row; the built-in theme uses the app's drawables.
    public void applyTheme(View root) {
        boolean online = prefs.getBoolean("onlineThemeSelected", false);
        // files is true for downloaded custom and DIY themes, whose images are file paths stored
        // in the preferences; otherwise a non-empty pack names an add-on theme.
        boolean files = online && (prefs.getBoolean("custom_theme", false) || prefs.getBoolean("DiyActivity.key", false));
        String pack = prefs.getString("onlineTheme", "");
        // Only add-on themes read colours from the database. A missing row, a failed open or an
        // unparsable colour keeps the current Utils colours.
        if (online && !files && !pack.isEmpty()) {
            try {
                ThemeDBAdapter db = new ThemeDBAdapter().open();
                if (db.getId(pack)) {
                    Utils.textColorCode = Color.parseColor(db.getTextColor(pack));
                    Utils.hintColorCode = Color.parseColor(db.getHintColor(pack));
                    kv.labelPaint.setColor(Utils.textColorCode);
                }
                db.close();
            } catch (Exception ignored) {
            }
        }
        // Applied for every theme, so kv always shows the hint colour currently in Utils.
        kv.hintColor = Utils.hintColorCode;
        kv.setPopup();
        ImageView background = root.findViewById(R.id.ime_bg);
        // A chosen solid colour takes precedence over any image.
        if (prefs.getBoolean("image_preview_color", false)) {
            background.setBackgroundColor(prefs.getInt("live_preview_color", Color.WHITE));
        } else {
            File image = null;
            // The keys are tried in this order, and the first one naming an existing file wins.
            for (String key : new String[]{"keyboard_bg_path", "keyboardGif_bg_image", "iv_img_bg"}) {
                File candidate = new File(prefs.getString(key, ""));
                if (image == null && candidate.isFile()) {
                    image = candidate;
                }
            }
            // A GIF is animated by Glide; other images are decoded here. The built-in theme may
            // name an asset of background/ instead of a file.
            String asset = prefs.getString("iv_img_bg", "");
            if (image != null && image.getName().endsWith(".gif")) {
                // Caching is off, so a replaced file at the same path is read again.
                Glide.with(getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(background);
            } else if (image != null) {
                // createFromPath returns null for a file it cannot decode, which leaves the view
                // without an image.
                background.setImageDrawable(Drawable.createFromPath(image.getPath()));
            } else if (asset.startsWith("background/")) {
                try {
                    background.setImageDrawable(Drawable.createFromStream(getAssets().open(asset), asset));
                } catch (IOException ignored) {
                }
            }
        }
        int[] ids = {R.id.ime_menu, R.id.ime_emoji, R.id.ime_art, R.id.ime_fancy, R.id.ime_user, R.id.ime_glf, R.id.ime_theme, R.id.ime_setting, R.id.ime_voice, R.id.ime_keyboard};
        String[] keys = {"ic_menu", "ic_emoji", "ic_art", "ic_fancy", "ic_user", "ic_glf", "ic_theme", "ic_setting", "ic_voice", "ic_keyboard"};
        for (int i = 0; i < ids.length; i++) {
            // Icons are replaced only for file-based themes and only when the file decodes; the
            // sticker, clipboard and template buttons keep their built-in images.
            Drawable icon = files ? Drawable.createFromPath(prefs.getString(keys[i], "")) : null;
            if (icon != null) {
                ((ImageView) root.findViewById(ids[i])).setImageDrawable(icon);
            }
        }
        // The tint covers all 13 bar buttons, including the three without theme images. SRC_IN
        // changes only the colour and keeps the icon's shape.
        if (prefs.getBoolean("menu_color_check_save", false)) {
            for (int id : new int[]{R.id.ime_menu, R.id.ime_emoji, R.id.ime_art, R.id.ime_fancy, R.id.ime_sticker, R.id.ime_clip, R.id.ime_template,
                    R.id.ime_user, R.id.ime_glf, R.id.ime_theme, R.id.ime_setting, R.id.ime_voice, R.id.ime_keyboard}) {
                ((ImageView) root.findViewById(id)).setColorFilter(prefs.getInt("menu_color_final", Color.WHITE), PorterDuff.Mode.SRC_IN);
            }
        }
        if (files) {
            NinePatchDrawable keyUp = ninePatch("key_unpresed_bitmap"), keyDown = ninePatch("key_presed_bitmap");
            NinePatchDrawable delUp = ninePatch("del_unpresed_bitmap"), delDown = ninePatch("delkey_presed_bitmap");
            Drawable popup = Drawable.createFromPath(prefs.getString("popup_bg", ""));
            // Custom keys are applied only when both key states decode. The other arguments reuse
            // kv's current drawables, and a missing popup image keeps the current preview
            // background.
            if (keyUp != null && keyDown != null) {
                kv.setOnlineKeyboard(keyUp, keyDown, kv.spaceButton, kv.shiftOffButton, kv.shiftOnButton, kv.backButton, kv.enterButton,
                        popup != null ? popup : kv.previewBackground, kv.arrowDrawable2, kv.arrowDrawable1, kv.arrowDrawable4, kv.arrowDrawable3,
                        ninePatch("spacekey_presed"), ninePatch("spacekey_unpresed"), delUp, delDown, delDown, delUp,
                        ninePatch("dot_unpresed_bitmap"), ninePatch("dotkey_presed_bitmap"));
            }
        }
        // KeyTrans is a percentage from the DIY editor; 1 (built-in theme) and 255 (downloads) are opaque.
        int trans = prefs.getInt("KeyTrans", 255), alpha = trans == 1 || trans > 100 ? 255 : trans * 255 / 100;
        // Worked example: KeyTrans 40 gives 40 * 255 / 100 = 102, 100 gives 255, and 0 gives fully
        // transparent keys. mutate() gives each drawable its own state, so the alpha does not
        // spread to other users of the same resource.
        for (Drawable key : new Drawable[]{kv.keyUnpressed, kv.keyPressed, kv.dotKeyUnpressed, kv.dotKeyPressed, kv.spaceKeyUnpressed,
                kv.spaceKeyPressed, kv.delKeyUnpressed, kv.delKeyPressed, kv.sideKeyUnpressed, kv.sideKeyPressed}) {
            if (key != null) {
                key.mutate().setAlpha(alpha);
            }
        }
    }

    // Theme key images are plain PNGs: they get a nine-patch chunk that stretches their middle third.
    public NinePatchDrawable ninePatch(String key) {
        // Returns null when the stored path is missing or does not decode.
        Bitmap bitmap = BitmapFactory.decodeFile(prefs.getString(key, ""));
        if (bitmap == null) {
            return null;
        }
        // A bitmap that already carries a chunk uses it unchanged.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
            buffer.put((byte) 0).put((byte) 2).put((byte) 2).put((byte) 9).position(32);
            // The stretchable region is the middle third. Worked example: a 90 by 60 image
            // stretches x from 30 to 60 and y from 20 to 40, so corners and edges keep their own
            // size.
            buffer.putInt(w / 3).putInt(w - w / 3).putInt(h / 3).putInt(h - h / 3);
            for (int i = 0; i < 9; i++) {
                buffer.putInt(1);
            }
            chunk = buffer.array();
        }
        // An empty Rect means no content padding.
        return new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
    }

    public int dp(int value) {
        // Worked example: 44 dp at density 2.75 is 121 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // The whole string is committed at once; caps and the hint strip are not refreshed on this
        // path.
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Dictionary loading events need no handling here.
     */
    @Override
    public void onDictionaryLoadingStarted(Dictionary dictionary) {
    }

    @Override
    public void onDictionaryLoadingDone(Dictionary dictionary) {
    }

    @Override
    public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
    }
}
