/*
 * Draws and drives a themed soft keyboard view on top of the framework KeyboardView. The
 * constructors call init to choose typefaces, colors and swipe permission from SharedPreferences
 * and the static Utils state, then load nine-patch key drawables, and finally call setPopup to
 * prepare one PopupWindow that is static on Utils and shared by every view. onDraw paints key
 * backgrounds, icons, hint characters and labels, and records the rectangles of character keys.
 * onTouchEvent later scans those rectangles to build a swipe word and a tapered trail of Paths.
 * Key previews, long-press popups of alternate characters and swipe results all pass through that
 * shared popup and static fields on Utils and SimpleIME, so pressEvent must store an
 * InputConnection before the popup buttons can commit text.
 */
package com.seltetra.new_theme_keyboard.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.FancyFont;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-wide NewApi suppression covers calls such as Drawable.setTint and View.setBackground,
 * which are made without version checks.
 */
@SuppressLint({"NewApi"})
public class MyKeyboardView extends KeyboardView {
    // Names of downloaded font files. init indexes this list with CurrentFontStyle minus the size
    // of the asset font list, so asset fonts come first in one combined numbering. Being static,
    // the list is shared by all instances.
    public static ArrayList<String> fontArray = new ArrayList<>();
    // Last touch point. ACTION_DOWN sets it, and each single-pointer move moves it to the current
    // point, so every new trail segment starts where the previous one ended; it is also one corner
    // of swipeBounds.
    public float downX;
    public float downY;
    // Connection last passed to pressEvent; the buttons of the long-press popup commit their text
    // through it.
    public InputConnection inputConnection;
    // Theme preferences opened in init and again in setOnlineKeyboard. onDraw reads
    // keypadtextSize, numeric_on and KeyboardLangName from them on every frame, so init has to run
    // before the first draw.
    public SharedPreferences prefs;
    // Running stroke width while drawSwipePaths walks the trail; each call resets it to
    // swipeCount.
    public float strokeWidth;
    public LayoutInflater inflater;
    // Pointer count of the latest touch event; onDraw draws the trail only while it is 1.
    public int pointerCount;
    public Paint strokePaint;
    // Path built for the current move event. It stays null until the first single-pointer move,
    // which is why the reset at ACTION_UP sits in its own try.
    public Path swipePath;
    // Screen Y of this view, captured together with windowLocation on the first preview. It is
    // used to tell whether a preview placed above a key would start above the top of the screen.
    public int screenOffsetY;
    // 26 small hint strings drawn in the corner of keys, in key order, when numeric_on is set on
    // the 33-key layout; keys past index 25 get none.
    public String[] numericHints = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
    // 36 hint strings for the 43-key layout. The first 20 are empty, so the first 20 keys draw
    // nothing visible and only keys 20 to 35 show a symbol.
    public String[] symbolHints = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
    // Preview background resources; the constructors use only the first entry, and
    // setOnlineKeyboard can later replace the drawable.
    public int[] previewBackgrounds = new int[]{R.drawable.preview_bg10, R.drawable.preview_bg11, R.drawable.preview_bg12, R.drawable.preview_bg13, R.drawable.preview_bg14, R.drawable.preview_bg15, R.drawable.preview_bg16, R.drawable.preview_bg20, R.drawable.preview_bg21, R.drawable.preview_bg22, R.drawable.preview_bg23, R.drawable.preview_bg24, R.drawable.preview_bg25, R.drawable.preview_bg26, R.drawable.preview_bg30, R.drawable.preview_bg31, R.drawable.preview_bg32, R.drawable.preview_bg33, R.drawable.preview_bg34, R.drawable.preview_bg35, R.drawable.preview_bg36};
    // Whether the swipe trail and swipe word are active for this view; init and setOnlineKeyboard
    // overwrite this initial copy of Utils.swipeEnable.
    public boolean isSwipeEnabled = Utils.swipeEnable;
    // Per-gesture swipe state. onTouchEvent sets it false for multi-pointer moves and true for
    // single-pointer moves, and ACTION_UP only publishes a swipe word while it is true. It starts
    // from isSwipeEnabled's initial value.
    public boolean tempSwipe = this.isSwipeEnabled;
    // Both lists are refreshed from getKeyboard().getKeys() in each onDraw. onLongPress uses
    // allKeys.size() to recognise the 33-key layout, and onTouchEvent and pressEvent walk keys, so
    // both stay null until the first draw.
    public List<Keyboard.Key> allKeys = null;
    public List<Keyboard.Key> keys = null;
    // Key text and icon color, -1 by default. It is replaced from Utils.textColorCode in the
    // constructors and in onDraw, and from the textColorCode preference in init.
    public int textColor = -1;
    // Text color of the preview TextView, applied in setPopup. Only setOnlineKeyboard sets it from
    // the hintColorCode preference.
    public int hintColor = -1;
    // Trail segments, oldest first. onTouchEvent drops the oldest once the list holds more than
    // 15, so it holds at most 16, and ACTION_UP clears it.
    public ArrayList<Path> swipePaths = new ArrayList<>();
    // Box around the latest trail segment, including its historical samples. The field is final,
    // so the same RectF is reused.
    public final RectF swipeBounds = new RectF();
    // Starting width, cap and per-segment growth that drawSwipePaths uses once the trail has 7 or
    // more segments. The attribute constructor reads them from dimension resources; the
    // context-only constructor leaves them at 0.
    public int swipeCount;
    public int swipeMaxCount;
    public int swipeIncrement;
    // Multiplier for the constant stroke width and for the growth step. The attribute constructor
    // picks it from Utils.w.
    public float strokeScale = 1.0F;
    // Stroke width used for every segment while the trail has fewer than 7 paths, before
    // strokeScale is applied.
    public int swipeStrokeWidth;
    // Icons drawn over key backgrounds in the foreground pass of onDraw; setOnlineKeyboard swaps
    // and tints them.
    public NinePatchDrawable shiftOnButton;
    public NinePatchDrawable shiftOffButton;
    public NinePatchDrawable spaceButton;
    public NinePatchDrawable backButton;
    public NinePatchDrawable enterButton;
    // Background of the shared preview TextView, applied in setPopup.
    public Drawable previewBackground;
    // Pixels by which the icons of codes -978903, -2264, -1, -5 and -4 extend to the left of their
    // key. It is 0 except on screens wider than 1000 px and taller than 1900 px with an English
    // character layout, where init sets it to 10 dp.
    public int horizontalInset = 0;
    public Context context;
    // Paint for the language name on the space key and for the small hint characters. Its size is
    // key_small_text_size plus half of Utils.keypadtextSize.
    public Paint textPaint = new Paint();
    // Custom typeface chosen in init; showKeyPreview also sets it on the preview for the
    // isLangGroupC languages. It stays null while no custom font has been loaded.
    public Typeface typeface = null;
    // Paint for the main key labels. onDraw changes its size per key and, outside the isLangGroupC
    // languages, resets its typeface to the default.
    public Paint labelPaint = new Paint();
    // Paint using the fancyfont.ttf asset, used for the small marker drawn above the code 44 key
    // when fancy fonts are displayed.
    public Paint fancyPaint = new Paint();
    // arrowDrawable1 is drawn for code -2255, arrowDrawable2 for -2253, arrowDrawable3 for -2258
    // and arrowDrawable4 for -2251.
    public NinePatchDrawable arrowDrawable2;
    public NinePatchDrawable arrowDrawable1;
    public NinePatchDrawable arrowDrawable4;
    public NinePatchDrawable arrowDrawable3;
    // Background pairs used by the first switch in onDraw: normal keys, the space key, the
    // delete-style codes -5 and -2264, side keys, and the dot pair for comma, period and .com
    // labels. Each pair is set to the key's bounds, and the pressed drawable is drawn while
    // key.pressed is true.
    public NinePatchDrawable keyUnpressed;
    public NinePatchDrawable keyPressed;
    public NinePatchDrawable spaceKeyUnpressed;
    public NinePatchDrawable delKeyPressed;
    public NinePatchDrawable delKeyUnpressed;
    public NinePatchDrawable sideKeyUnpressed;
    public NinePatchDrawable sideKeyPressed;
    public NinePatchDrawable spaceKeyPressed;
    public NinePatchDrawable dotKeyUnpressed;
    public NinePatchDrawable dotKeyPressed;
    // Position of the view in its window, computed on the first preview and reused afterwards, so
    // later moves of the view are not picked up.
    public int[] windowLocation = null;
    // Size of the last character key onDraw met; every hit rectangle in keyLefts and keyTops is
    // tested with this one size.
    public int keyWidth = 0;
    public int keyHeight = 0;
    // Letters collected while swiping. Each newly entered character key adds its label unless the
    // word already ends with it. ACTION_UP hands the word to Utils.SwipeWords when it has at least
    // two characters, then clears it.
    public String swipeWord = new String();
    // Top-left corners of character keys in the order onDraw meets them, in arrays of 126 slots
    // made by the constructors. onTouchEvent reads them by a running index to hit-test the
    // pointer.
    public int[] keyLefts = null;
    public int[] keyTops = null;

    // Handler that redraws the view on any message it receives, whatever its contents.
    public class InvalidateHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            MyKeyboardView.this.invalidate();
        }
    }

    // Programmatic constructor. It runs init (fonts, colors, prefs, swipe permission) before
    // loading the default drawables, sizes the hit tables, and prepares the shared popup last so
    // setPopup sees the loaded preview background. Unlike the attribute constructor it does not
    // read the swipe stroke dimensions, so those stay 0.
    public MyKeyboardView(Context context) {
        super(context, null);
        new InvalidateHandler();
        this.textColor = Utils.textColorCode;
        this.context = context;
        init();
        initSwipePaint();
        this.keyLefts = new int[126];
        this.keyTops = new int[126];
        // Default theme drawables are cast to NinePatchDrawable; a resource of another drawable
        // type would throw ClassCastException here and abort construction.
        this.dotKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.dotkey_unpresed28);
        this.dotKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.dotkey_presed28);
        this.keyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.key_unpresed28);
        this.keyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.key_presed28);
        this.spaceKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.spacekey_unpresed28);
        this.spaceKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.spacekey_presed28);
        this.delKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.delkey_presed28);
        this.delKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.delkey_unpresed28);
        this.sideKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.sidekey_unpresed28);
        this.sideKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.sidekey_presed28);
        this.previewBackground = getResources().getDrawable(this.previewBackgrounds[0]);
        this.shiftOffButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_shift_off20);
        this.shiftOnButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_shift_on20);
        this.spaceButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_space20);
        this.backButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_back20);
        this.enterButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_enter20);
        this.arrowDrawable2 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_2);
        this.arrowDrawable1 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_1);
        this.arrowDrawable4 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_4);
        this.arrowDrawable3 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_3);
        // Runs after previewBackground is loaded because setPopup applies it to the shared preview
        // view.
        setPopup();
    }

    // Draws the trail oldest first. With fewer than 7 segments, every one uses swipeStrokeWidth
    // times strokeScale. From 7 on, the width starts at swipeCount and, after each segment, grows
    // by swipeIncrement times strokeScale while it is at most swipeMaxCount, so newer segments are
    // thicker. Example: swipeCount 4, swipeIncrement 2, strokeScale 0.5 and swipeMaxCount 10 give
    // widths 4, 5, 6 … 10, 11, then 11 for every later segment, because the check runs before each
    // step. strokePaint keeps the last width set.
    public final void drawSwipePaths(Canvas canvas) {
        this.strokeWidth = (float) this.swipeCount;
        for (int i = 0; i < this.swipePaths.size(); i++) {
            // The segment count, not the loop index, picks the mode, so all segments switch to
            // tapering together once the seventh is added.
            if (this.swipePaths.size() < 7) {
                strokePaint.setStrokeWidth(((float) this.swipeStrokeWidth) * this.strokeScale);
                canvas.drawPath(this.swipePaths.get(i), this.strokePaint);
            } else {
                this.strokePaint.setStrokeWidth(this.strokeWidth);
                canvas.drawPath(this.swipePaths.get(i), this.strokePaint);
                if (this.strokeWidth <= ((float) this.swipeMaxCount)) {
                    this.strokeWidth += ((float) this.swipeIncrement) * this.strokeScale;
                }
            }
        }
    }

    // Returns false for the listed codes and true for every other key, including codes -1, -5, -4
    // and 32. onDraw uses it to decide which keys get a hit rectangle, and onTouchEvent to decide
    // which keys can join a swipe word. Only codes[0] is checked.
    public final boolean isCharacterKey(Keyboard.Key key) {
        if (key.codes[0] == -2830 || key.codes[0] == -2831 || key.codes[0] == -5000 || key.codes[0] == -6002 || key.codes[0] == -6003 || key.codes[0] == -1762 || key.codes[0] == -1763 || key.codes[0] == -1764 || key.codes[0] == -1765 || key.codes[0] == 978907 || key.codes[0] == -97890 || key.codes[0] == -9789001 || key.codes[0] == -972550 || key.codes[0] == -978903 || key.codes[0] == -99255 || key.codes[0] == -97255 || key.codes[0] == -978901 || key.codes[0] == -978902 || key.codes[0] == -9789020) {
            return false;
        }
        return true;
    }

    // True when Utils.CurrentLang is one of the listed language indices. onDraw draws numeric or
    // symbol hints only for these, and onLongPress uses it on the 33-key layout.
    public final boolean isLangGroupA() {
        return Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2 || Utils.CurrentLang == 5 || Utils.CurrentLang == 6 || Utils.CurrentLang == 7 || Utils.CurrentLang == 9 || Utils.CurrentLang == 11 || Utils.CurrentLang == 13 || Utils.CurrentLang == 15 || Utils.CurrentLang == 18 || Utils.CurrentLang == 19 || Utils.CurrentLang == 20 || Utils.CurrentLang == 22 || Utils.CurrentLang == 24 || Utils.CurrentLang == 25 || Utils.CurrentLang == 28 || Utils.CurrentLang == 29 || Utils.CurrentLang == 30 || Utils.CurrentLang == 33 || Utils.CurrentLang == 34 || Utils.CurrentLang == 36 || Utils.CurrentLang == 41 || Utils.CurrentLang == 42 || Utils.CurrentLang == 43 || Utils.CurrentLang == 45;
    }

    // Language indices for which a long press on any layout other than the 33-key one opens the
    // popup of alternate characters; for other languages the long press sends the key's own code.
    public final boolean isLangGroupB() {
        return Utils.CurrentLang == 3 || Utils.CurrentLang == 8 || Utils.CurrentLang == 10 || Utils.CurrentLang == 12 || Utils.CurrentLang == 26 || Utils.CurrentLang == 27 || Utils.CurrentLang == 31 || Utils.CurrentLang == 35 || Utils.CurrentLang == 38;
    }

    // Hides the shared preview popup if it is showing. Any exception, for example a
    // NullPointerException while Utils.popup is still null, is swallowed, so the touch and timer
    // paths can call it without checks.
    public void dismissPreviewPopUp() {
        try {
            if (Utils.popup.isShowing()) {
                Utils.popup.dismiss();
            }
        } catch (Exception e) {
        }
    }

    // Converts dp to pixels as dp × densityDpi / 160, rounded: at 480 dpi, 10 dp gives 10 × 3 = 30
    // px.
    public int dpToPx(int dp) {
        return Math.round(((float) dp) * (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    // Another language index set. onDraw uses it to choose label sizing and the fancy-font path,
    // and showKeyPreview tests the same indices inline to decide whether the preview uses the
    // custom typeface.
    public final boolean isLangGroupC() {
        return Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2 || Utils.CurrentLang == 5 || Utils.CurrentLang == 6 || Utils.CurrentLang == 7 || Utils.CurrentLang == 8 || Utils.CurrentLang == 9 || Utils.CurrentLang == 10 || Utils.CurrentLang == 11 || Utils.CurrentLang == 12 || Utils.CurrentLang == 18 || Utils.CurrentLang == 19 || Utils.CurrentLang == 20 || Utils.CurrentLang == 24 || Utils.CurrentLang == 25 || Utils.CurrentLang == 26 || Utils.CurrentLang == 28 || Utils.CurrentLang == 29 || Utils.CurrentLang == 30 || Utils.CurrentLang == 33 || Utils.CurrentLang == 34 || Utils.CurrentLang == 35 || Utils.CurrentLang == 36 || Utils.CurrentLang == 42 || Utils.CurrentLang == 47 || Utils.CurrentLang == 48;
    }

    // Resets swipeBounds to the box spanned by the previous point (downX, downY) and the current
    // point; onTouchEvent then widens it with historical samples before downX and downY move on.
    // Example: previous (100, 50) and current (80, 70) give left 80, right 100, top 50 and bottom
    // 70.
    public final void updateSwipeBounds(float drawX, float drawY) {
        this.swipeBounds.left = Math.min(this.downX, drawX);
        this.swipeBounds.right = Math.max(this.downX, drawX);
        this.swipeBounds.top = Math.min(this.downY, drawY);
        this.swipeBounds.bottom = Math.max(this.downY, drawY);
    }

    // Sets up the trail paint. Flag 1 turns on anti-aliasing, STROKE style draws only the path
    // outlines, and round joins and caps give smooth bends and ends. The width is left for
    // drawSwipePaths to set per segment. A swipe color of -1 counts as unset and a fixed built-in
    // color is used instead.
    public final void initSwipePaint() {
        this.strokePaint = new Paint(1);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeMiter(50.0f);
        if (Utils.swipeColorCode != -1) {
            this.strokePaint.setColor(Utils.swipeColorCode);
        } else {
            this.strokePaint.setColor(-14521120);
        }
    }

    // Places the shared Utils.popup, which holds previewKey, above oldKey and either shows it or
    // moves it; it does nothing when oldKey is null. addHeight and addWidth come from
    // showKeyPreview and enlarge the popup beyond the key's size.
    public final void showPreviewPopup(TextView previewKey, Keyboard.Key oldKey, int addHeight, int addWidth) {
        if (oldKey != null) {
            // Measuring with UNSPECIFIED specs (mode 0) gives the text view's natural size before
            // the popup is sized.
            previewKey.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // Width is the larger of the text's natural width and the key width plus the view's
            // padding, plus addWidth. A 96 px key with 10 px padding on each side and 80 px of
            // text gives max(80, 116) + 15 = 131.
            int pWidth = Math.max(previewKey.getMeasuredWidth(), oldKey.width + previewKey.getPaddingLeft() + previewKey.getPaddingRight()) + addWidth;
            int pHeight = oldKey.height + addHeight;
            // Centers the popup over the key and puts its bottom edge on the key's top. Continuing
            // the example with key x 200, y 0, height 150 and addHeight 20: x = 200 − (131 − 96) /
            // 2 = 183 (integer division) and y = 0 − 170 = −170.
            int x = oldKey.x - ((pWidth - oldKey.width) / 2);
            int y = (oldKey.y - pHeight) + 0;
            // Window and screen positions are looked up only on the first call and cached for
            // later calls; the +0 adjustments leave them unchanged.
            if (this.windowLocation == null) {
                this.windowLocation = new int[2];
                getLocationInWindow(this.windowLocation);
                int[] iArr = this.windowLocation;
                iArr[0] = iArr[0] + 0;
                iArr = this.windowLocation;
                iArr[1] = iArr[1] + 0;
                int[] pos = new int[2];
                getLocationOnScreen(pos);
                this.screenOffsetY = pos[1];
            }
            // Converts view-relative coordinates to window coordinates for showAtLocation.
            int drawX = x + this.windowLocation[0];
            int drawY = y + this.windowLocation[1];
            // If the popup's top would fall above the screen (the view's screen Y plus drawY is
            // below 0), it moves 2.5 key widths toward the middle of the view and down by its own
            // height, so it overlaps the key instead. Example with screenOffsetY 100: 100 − 170 <
            // 0, and the key's right edge at 296 is in the left half of a 1080 px view, so drawX
            // becomes 183 + 240 = 423 and drawY becomes 0.
            if (this.screenOffsetY + drawY < 0) {
                if (oldKey.x + oldKey.width <= getWidth() / 2) {
                    drawX += (int) (((double) oldKey.width) * 2.5d);
                } else {
                    drawX -= (int) (((double) oldKey.width) * 2.5d);
                }
                drawY += pHeight;
            }
            // A popup that is already visible is only moved and resized, with −5/−20 offsets. No
            // new dismissal is scheduled, so the timer posted when it was first shown still closes
            // it. A new popup is shown with a −18 vertical offset.
            if (Utils.popup.isShowing()) {
                Utils.popup.update(drawX - 5, drawY - 20, pWidth, pHeight);
                return;
            }
            Utils.popup.setWidth(pWidth);
            Utils.popup.setHeight(pHeight);
            Utils.popup.showAtLocation(this, 0, drawX, drawY - 18);
            // Each newly shown preview closes itself 200 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            }, 200);
        }
    }

    // Builds the alternate-character popup for a long press. It inflates popup_lay with two rows
    // and twenty buttons, sizes and themes every button, and labels and shows a number of them
    // that depends on keyCount. It then swaps the shared Utils.popup content from the key preview
    // to this layout until the popup is dismissed. Any exception, such as keynames being shorter
    // than the case reads, is swallowed and no popup appears.
    @SuppressLint({"PrivateResource"})
    public final void showPopupKeys(final Keyboard.Key key, int extraWidth, int keyCount, String[] keynames) {
        try {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            View mainLinear = inflater.inflate(R.layout.popup_lay, null, false);
            LinearLayout layout = (LinearLayout) mainLinear.findViewById(R.id.popup_linear1);
            LinearLayout secondRowLayout = (LinearLayout) mainLinear.findViewById(R.id.popup_linear2);
            // More than 10 characters shows the second row and makes each button 10 px narrower;
            // with 10 or fewer the second row is GONE. Called with extraWidth 10 and 16
            // characters, each button is key.width + 0 wide.
            if (keyCount > 10) {
                extraWidth -= 10;
                secondRowLayout.setVisibility(View.VISIBLE);
            } else {
                secondRowLayout.setVisibility(View.GONE);
            }
            // Button width is the key width plus extraWidth. Height is show_preview_height minus 20
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(key.width + extraWidth, ((int) getResources().getDimension(R.dimen.show_preview_height)) - 20);
            Button Button1 = (Button) mainLinear.findViewById(R.id.buttona);
            Button Button2 = (Button) mainLinear.findViewById(R.id.buttonb);
            Button Button3 = (Button) mainLinear.findViewById(R.id.buttonc);
            Button Button4 = (Button) mainLinear.findViewById(R.id.buttond);
            Button Button5 = (Button) mainLinear.findViewById(R.id.buttone);
            Button Button6 = (Button) mainLinear.findViewById(R.id.buttonf);
            Button Button7 = (Button) mainLinear.findViewById(R.id.buttong);
            Button Button8 = (Button) mainLinear.findViewById(R.id.buttonh);
            Button Button9 = (Button) mainLinear.findViewById(R.id.buttoni);
            Button Button10 = (Button) mainLinear.findViewById(R.id.buttonj);
            Button Button11 = (Button) mainLinear.findViewById(R.id.buttonk);
            Button Button12 = (Button) mainLinear.findViewById(R.id.buttonl);
            Button Button13 = (Button) mainLinear.findViewById(R.id.buttonm);
            Button Button14 = (Button) mainLinear.findViewById(R.id.buttonn);
            Button Button15 = (Button) mainLinear.findViewById(R.id.buttono);
            Button Button16 = (Button) mainLinear.findViewById(R.id.buttonp);
            Button Button17 = (Button) mainLinear.findViewById(R.id.buttonq);
            Button Button18 = (Button) mainLinear.findViewById(R.id.buttonr);
            Button Button19 = (Button) mainLinear.findViewById(R.id.buttons);
            Button Button20 = (Button) mainLinear.findViewById(R.id.buttont);
            // All twenty buttons share one LayoutParams object, so they get the same width and
            // height.
            Button1.setLayoutParams(params);
            Button2.setLayoutParams(params);
            Button3.setLayoutParams(params);
            Button4.setLayoutParams(params);
            Button5.setLayoutParams(params);
            Button6.setLayoutParams(params);
            Button7.setLayoutParams(params);
            Button8.setLayoutParams(params);
            Button9.setLayoutParams(params);
            Button10.setLayoutParams(params);
            Button11.setLayoutParams(params);
            Button12.setLayoutParams(params);
            Button13.setLayoutParams(params);
            Button14.setLayoutParams(params);
            Button15.setLayoutParams(params);
            Button16.setLayoutParams(params);
            Button17.setLayoutParams(params);
            Button18.setLayoutParams(params);
            Button19.setLayoutParams(params);
            Button20.setLayoutParams(params);
            // Every button shares the keyUnpressed nine-patch instance as its background; onDraw
            // re-bounds this same object for normal keys.
            Button1.setBackground(this.keyUnpressed);
            Button2.setBackground(this.keyUnpressed);
            Button3.setBackground(this.keyUnpressed);
            Button4.setBackground(this.keyUnpressed);
            Button5.setBackground(this.keyUnpressed);
            Button6.setBackground(this.keyUnpressed);
            Button7.setBackground(this.keyUnpressed);
            Button8.setBackground(this.keyUnpressed);
            Button9.setBackground(this.keyUnpressed);
            Button10.setBackground(this.keyUnpressed);
            Button11.setBackground(this.keyUnpressed);
            Button12.setBackground(this.keyUnpressed);
            Button13.setBackground(this.keyUnpressed);
            Button14.setBackground(this.keyUnpressed);
            Button15.setBackground(this.keyUnpressed);
            Button16.setBackground(this.keyUnpressed);
            Button17.setBackground(this.keyUnpressed);
            Button18.setBackground(this.keyUnpressed);
            Button19.setBackground(this.keyUnpressed);
            Button20.setBackground(this.keyUnpressed);
            Button1.setTextColor(this.textColor);
            Button2.setTextColor(this.textColor);
            Button3.setTextColor(this.textColor);
            Button4.setTextColor(this.textColor);
            Button5.setTextColor(this.textColor);
            Button6.setTextColor(this.textColor);
            Button7.setTextColor(this.textColor);
            Button8.setTextColor(this.textColor);
            Button9.setTextColor(this.textColor);
            Button10.setTextColor(this.textColor);
            Button11.setTextColor(this.textColor);
            Button12.setTextColor(this.textColor);
            Button13.setTextColor(this.textColor);
            Button14.setTextColor(this.textColor);
            Button15.setTextColor(this.textColor);
            Button16.setTextColor(this.textColor);
            Button17.setTextColor(this.textColor);
            Button18.setTextColor(this.textColor);
            Button19.setTextColor(this.textColor);
            Button20.setTextColor(this.textColor);
            // keyCount picks how many buttons get text and become visible. For 1–3, 5–10, 14 and
            // 17 the number matches keyCount. The other handled counts use fixed numbers: 4 shows
            // 18, 13 shows 16, 16 shows 20, 23 shows 15, 24 shows 13, 25 shows 12 and 27 shows 11,
            // reading that many entries from keynames. Any other count leaves the buttons' text
            // and visibility as inflated.
            switch (keyCount) {
                case 1:
                    Button1.setText(keynames[0]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.GONE);
                    Button3.setVisibility(View.GONE);
                    Button4.setVisibility(View.GONE);
                    Button5.setVisibility(View.GONE);
                    Button6.setVisibility(View.GONE);
                    Button7.setVisibility(View.GONE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 2:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.GONE);
                    Button4.setVisibility(View.GONE);
                    Button5.setVisibility(View.GONE);
                    Button6.setVisibility(View.GONE);
                    Button7.setVisibility(View.GONE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 3:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.GONE);
                    Button5.setVisibility(View.GONE);
                    Button6.setVisibility(View.GONE);
                    Button7.setVisibility(View.GONE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                // This case fills and shows 18 buttons, so keynames needs at least 18 entries; a
                // shorter array throws, and the outer catch drops the popup.
                case 4:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button15.setText(keynames[14]);
                    Button16.setText(keynames[15]);
                    Button17.setText(keynames[16]);
                    Button18.setText(keynames[17]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.VISIBLE);
                    Button16.setVisibility(View.VISIBLE);
                    Button17.setVisibility(View.VISIBLE);
                    Button18.setVisibility(View.VISIBLE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 5:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.GONE);
                    Button7.setVisibility(View.GONE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 6:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.GONE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 7:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.GONE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 8:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.GONE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 9:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.GONE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 10:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.GONE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                // A count of 13 fills and shows 16 buttons, so keynames[15] has to exist.
                case 13:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button15.setText(keynames[14]);
                    Button16.setText(keynames[15]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.VISIBLE);
                    Button16.setVisibility(View.VISIBLE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 14:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                // All twenty buttons are filled, from keynames[0] to keynames[19].
                case 16:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button15.setText(keynames[14]);
                    Button16.setText(keynames[15]);
                    Button17.setText(keynames[16]);
                    Button18.setText(keynames[17]);
                    Button19.setText(keynames[18]);
                    Button20.setText(keynames[19]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.VISIBLE);
                    Button16.setVisibility(View.VISIBLE);
                    Button17.setVisibility(View.VISIBLE);
                    Button18.setVisibility(View.VISIBLE);
                    Button19.setVisibility(View.VISIBLE);
                    Button20.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button15.setText(keynames[14]);
                    Button16.setText(keynames[15]);
                    Button17.setText(keynames[16]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.VISIBLE);
                    Button16.setVisibility(View.VISIBLE);
                    Button17.setVisibility(View.VISIBLE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                // A count of 23 fills only the first 15 buttons, so characters after keynames[14]
                // are not offered.
                case 23:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button14.setText(keynames[13]);
                    Button15.setText(keynames[14]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.VISIBLE);
                    Button15.setVisibility(View.VISIBLE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 24:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button13.setText(keynames[12]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.VISIBLE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 25:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button12.setText(keynames[11]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.VISIBLE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                case 27:
                    Button1.setText(keynames[0]);
                    Button2.setText(keynames[1]);
                    Button3.setText(keynames[2]);
                    Button4.setText(keynames[3]);
                    Button5.setText(keynames[4]);
                    Button6.setText(keynames[5]);
                    Button7.setText(keynames[6]);
                    Button8.setText(keynames[7]);
                    Button9.setText(keynames[8]);
                    Button10.setText(keynames[9]);
                    Button11.setText(keynames[10]);
                    Button1.setVisibility(View.VISIBLE);
                    Button2.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button4.setVisibility(View.VISIBLE);
                    Button5.setVisibility(View.VISIBLE);
                    Button6.setVisibility(View.VISIBLE);
                    Button7.setVisibility(View.VISIBLE);
                    Button8.setVisibility(View.VISIBLE);
                    Button9.setVisibility(View.VISIBLE);
                    Button10.setVisibility(View.VISIBLE);
                    Button11.setVisibility(View.VISIBLE);
                    Button12.setVisibility(View.GONE);
                    Button13.setVisibility(View.GONE);
                    Button14.setVisibility(View.GONE);
                    Button15.setVisibility(View.GONE);
                    Button16.setVisibility(View.GONE);
                    Button17.setVisibility(View.GONE);
                    Button18.setVisibility(View.GONE);
                    Button19.setVisibility(View.GONE);
                    Button20.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Each button commits its own current text through the InputConnection stored by
            // pressEvent, placing the cursor after it. When both suggestion flags are on, it
            // refreshes suggestions with the long-pressed key's first code rather than the chosen
            // character. It then closes the popup, which also fires the restore listener below.
            Button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button1.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button2.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button3.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button4.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button5.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button6.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button7.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button8.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button9.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button10.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button11.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button12.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button13.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button14.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button15.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button16.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button17.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button18.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button19.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            Button20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyKeyboardView.this.inputConnection.commitText(Button20.getText(), 1);
                    if (Utils.SuggestionView && SimpleIME.tmpShowSuggestion) {
                        ((SimpleIME) SimpleIME.ims).showhintnewkeyboard(key.codes[0], MyKeyboardView.this.inputConnection);
                    }
                    MyKeyboardView.this.dismissPreviewPopUp();
                }
            });
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            // Measuring with UNSPECIFIED gives the layout's natural size; GONE buttons take no
            // space, so the popup fits the visible buttons only.
            mainLinear.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            int[] loc = new int[2];
            // Position of this view in its window, used to anchor the popup above the key.
            getLocationInWindow(loc);
            // The shared popup switches to the button layout and becomes touchable so the buttons
            // receive clicks; in preview mode it is not touchable.
            Utils.popup.setContentView(mainLinear);
            Utils.popup.setTouchable(true);
            Utils.popup.setWidth(mainLinear.getMeasuredWidth());
            Utils.popup.setHeight(mainLinear.getMeasuredHeight());
            // Restores preview mode on dismissal: the listener removes itself, the popup stops
            // taking touches, and the preview TextView becomes its content again, so later
            // showKeyPreview calls work. Any dismissal fires it, including one through
            // dismissPreviewPopUp.
            Utils.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.popup.setOnDismissListener(null);
                    Utils.popup.setTouchable(false);
                    Utils.popup.setContentView(Utils.keyPreviewText);
                }
            });
            // The popup's bottom lines up with the key's top edge: window x plus key.x, and window
            // y plus key.y minus the measured height.
            Utils.popup.showAtLocation(this, 0, loc[0] + key.x, loc[1] + key.y - mainLinear.getMeasuredHeight());
        } catch (Exception e) {
        }
    }

    // Rebuilds text paints, typefaces, colors and swipe permission from Utils, SimpleIME and the
    // theme preferences. The constructors call it, and onLongPress calls it again after toggling
    // fancy fonts. The font is chosen in two layers: first CurrentFontStyle selects an asset,
    // system or downloaded font, then a non-default font_path preference overrides that choice. It
    // ends with invalidate so the view redraws with the new paints.
    public void init() {
        // Every listed density sets the inset to 0; any other density keeps the current value.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case 120:
                this.horizontalInset = 0;
                break;
            case 160:
                this.horizontalInset = 0;
                break;
            case 240:
                this.horizontalInset = 0;
                break;
            case 320:
                this.horizontalInset = 0;
                break;
            case 480:
                this.horizontalInset = 0;
                break;
            case 640:
                this.horizontalInset = 0;
                break;
        }
        int i_SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        int i_SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        // Only screens wider than 1000 px and taller than 1900 px with an English character layout
        // get a 10 dp inset for the shift, delete and enter icons.
        if (i_SCREEN_WIDTH > 1000 && i_SCREEN_HEIGHT > 1900 && Utils.isEnglishCharacter()) {
            this.horizontalInset = Utils.DpToPx(getContext(), 10);
        }
        // Creates the download folder for fonts under Utils.rootPath if it is missing, before any
        // font path below is checked.
        File file = new File(Utils.rootPath + "/fontFiles");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Style 0 means the default typeface. While fancy mode is applied on an English layout the
        // default is used as well, and onDraw takes the fancy glyphs from FancyFont.
        if (Utils.CurrentFontStyle == 0) {
            this.textPaint.setTypeface(Typeface.DEFAULT);
            this.labelPaint.setTypeface(Typeface.DEFAULT);
        } else if (Utils.isEnglish() && SimpleIME.isFancyFontDisplay && Utils.isApplyFancy) {
            this.labelPaint.setTypeface(Typeface.DEFAULT);
            this.textPaint.setTypeface(Typeface.DEFAULT);
        } else {
            try {
                if (Utils.isEnglish() && SimpleIME.isFancyFontDisplay && !Utils.isApplyFancy) {
                    // Style numbers past the asset list refer to downloaded fonts: with 5 asset
                    // fonts, style 7 loads fontArray[2] from rootPath/fontFiles. If that file is
                    // missing, typeface keeps its previous value. If loading throws, the same
                    // offset index is looked up in the asset list instead.
                    if (Utils.CurrentFontStyle > Utils.fontFromAsset.size() - 1) {
                        if (new File(Utils.rootPath + "/fontFiles/" + fontArray.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size())).exists()) {
                            try {
                                this.typeface = Typeface.createFromFile(Utils.rootPath + "/fontFiles/" + fontArray.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                            } catch (Exception e) {
                                if (Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()).startsWith("/system")) {
                                    this.typeface = Typeface.createFromFile(Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                                } else {
                                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                                }
                            }
                        }
                    } else if (Utils.fontFromAsset.get(Utils.CurrentFontStyle).startsWith("/system")) {
                        // Asset list entries that start with /system are loaded as absolute font
                        // files on the device; all other entries are loaded from app assets.
                        this.typeface = Typeface.createFromFile(Utils.fontFromAsset.get(Utils.CurrentFontStyle));
                    } else {
                        this.typeface = Typeface.createFromAsset(getContext().getAssets(), Utils.fontFromAsset.get(Utils.CurrentFontStyle));
                    }
                    this.labelPaint.setTypeface(this.typeface);
                    this.textPaint.setTypeface(this.typeface);
                } else {
                    if (Utils.CurrentFontStyle > Utils.fontFromAsset.size() - 1) {
                        if (new File(Utils.rootPath + "/fontFiles/" + fontArray.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size())).exists()) {
                            try {
                                this.typeface = Typeface.createFromFile(Utils.rootPath + "/fontFiles/" + fontArray.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                            } catch (Exception e2) {
                                if (Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()).startsWith("/system")) {
                                    this.typeface = Typeface.createFromFile(Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                                } else {
                                    this.typeface = Typeface.createFromAsset(getContext().getAssets(), Utils.fontFromAsset.get(Utils.CurrentFontStyle - Utils.fontFromAsset.size()));
                                }
                            }
                        }
                    } else if (Utils.fontFromAsset.get(Utils.CurrentFontStyle).startsWith("/system")) {
                        this.typeface = Typeface.createFromFile(Utils.fontFromAsset.get(Utils.CurrentFontStyle));
                    } else {
                        this.typeface = Typeface.createFromAsset(getContext().getAssets(), Utils.fontFromAsset.get(Utils.CurrentFontStyle));
                    }
                    this.labelPaint.setTypeface(this.typeface);
                    this.textPaint.setTypeface(this.typeface);
                }
            } catch (Exception e3) {
                this.textPaint.setTypeface(Typeface.DEFAULT);
                this.labelPaint.setTypeface(Typeface.DEFAULT);
                Utils.CurrentFontStyle = 0;
            }
        }
        // From here on the theme preferences drive the preview switch, the text color, the label
        // shadow, and a font_path that overrides the typeface chosen above.
        this.prefs = this.context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // Stored on Utils so the long-press and swipe code in this class can check whether
        // previews may be shown.
        Utils.isPreviewEnabled = this.prefs.getBoolean("prevEnable", true);
        Log.e("devlog", "Utils.isPreviewEnabled " + Utils.isPreviewEnabled);
        // Defaults to -1 when the preference is unset. onDraw overwrites this field and
        // textPaint's color from Utils.textColorCode on every frame, while labelPaint keeps the
        // color set here.
        this.textColor = this.prefs.getInt("textColorCode", -1);
        // The shadow radius comes from text_shadow_value, offset 2 px right and 2 px down. It is
        // set on labelPaint only, so hints and the language name get no shadow.
        if (this.prefs.getBoolean("text_shadow_main", false)) {
            this.labelPaint.setShadowLayer((float) this.prefs.getInt("text_shadow_value", 0), 2.0f, 2.0f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        }
        String font_path = this.prefs.getString("font_path", "");
        try {
            // An empty path, any path containing Default, or the text null all select the default
            // typeface. Anything else is loaded as a font file, and a missing or unreadable file
            // throws into the catch below, which also falls back to the default.
            if (font_path.equals("Default") || font_path.contains("Default") || font_path.equals("")) {
                this.textPaint.setTypeface(Typeface.DEFAULT);
                this.labelPaint.setTypeface(Typeface.DEFAULT);
                Log.e("devlog", "selectected font1111 ===== default ");
            } else if (font_path.equals("null")) {
                this.textPaint.setTypeface(Typeface.DEFAULT);
                this.labelPaint.setTypeface(Typeface.DEFAULT);
                Log.e("devlog", "selectected font ===== default ");
            } else {
                // The loaded typeface is also kept in typeface, which showKeyPreview applies to
                // previews.
                Typeface typ = this.typeface = Typeface.createFromFile(new File(font_path));
                this.textPaint.setTypeface(typ);
                this.labelPaint.setTypeface(this.typeface);
                Log.e("devlog", "selectected font ===== " + font_path);
            }
            // These paint settings apply only when the font block succeeds. The identical block
            // after the catch then runs in every case and overrides them, so fancyPaint ends at
            // key_text_size without the 15 added here.
            this.fancyPaint.setTextAlign(Paint.Align.CENTER);
            this.fancyPaint.setTextSize(getResources().getDimension(R.dimen.key_text_size) + 15.0f);
            this.fancyPaint.setAntiAlias(true);
            this.fancyPaint.setColor(this.textColor);
            this.fancyPaint.setStrokeWidth(1.0f);
            this.fancyPaint.setStyle(Paint.Style.FILL);
            // fancyfont.ttf is loaded from assets on every init, both here and again after the
            // catch.
            this.fancyPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fancyfont.ttf"));
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // Integer division: keypadtextSize 14 and keypadtextSize 15 both add 7 to the small
            // text size.
            this.textPaint.setTextSize(getResources().getDimension(R.dimen.key_small_text_size) + ((float) (Utils.keypadtextSize / 2)));
            this.textPaint.setAntiAlias(true);
            this.textPaint.setColor(this.textColor);
            this.textPaint.setStrokeWidth(1.0f);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            this.labelPaint.setColor(this.textColor);
            this.labelPaint.setStyle(Paint.Style.FILL);
            this.labelPaint.setAntiAlias(true);
            // The condition reduces to CurrentLang == 0; whatever it sets is replaced by the swipe
            // block at the end of init.
            if (Utils.CurrentLang == 0 && Utils.CurrentLang != 1 && Utils.CurrentLang != 2) {
                Utils.isSwipe = false;
                Utils.isMoving = false;
                this.isSwipeEnabled = false;
            } else {
                this.isSwipeEnabled = Utils.swipeEnable;
            }
            invalidate();
        } catch (Exception e4) {
            this.textPaint.setTypeface(Typeface.DEFAULT);
            this.labelPaint.setTypeface(Typeface.DEFAULT);
            Log.w("msg", "Error in Font: " + e4.getMessage());
        }
        // Runs whether or not the font block above threw, so these are the settings the paints
        // keep.
        this.fancyPaint.setTextAlign(Paint.Align.CENTER);
        this.fancyPaint.setTextSize(getResources().getDimension(R.dimen.key_text_size));
        this.fancyPaint.setAntiAlias(true);
        this.fancyPaint.setColor(this.textColor);
        this.fancyPaint.setStrokeWidth(1.0f);
        this.fancyPaint.setStyle(Paint.Style.FILL);
        this.fancyPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fancyfont.ttf"));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(getResources().getDimension(R.dimen.key_small_text_size) + ((float) (Utils.keypadtextSize / 2)));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setColor(this.textColor);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setAntiAlias(true);
        // Final swipe decision: only language indices 0, 1 and 2 keep the global swipe setting.
        // Every other language turns swipe off and clears the shared isSwipe and isMoving flags.
        if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {
            this.isSwipeEnabled = Utils.swipeEnable;
        } else {
            Utils.isSwipe = false;
            Utils.isMoving = false;
            this.isSwipeEnabled = false;
        }
        invalidate();
    }

    // Fills the shared preview TextView with the key's label, chooses its typeface, and positions
    // it through showPreviewPopup with a size boost that depends on orientation. The label must be
    // non-null for toString to succeed; both callers shown here run this inside try blocks.
    @TargetApi(16)
    public final void showKeyPreview(Keyboard.Key key) {
        if (Utils.isEnglishCharacter() && SimpleIME.caps) {
            // Upper- or lower-casing by SimpleIME.caps applies only to English character layouts;
            // other scripts show the label as defined.
            Utils.keyPreviewText.setText(key.label.toString().toUpperCase());
        } else if (Utils.isEnglishCharacter() && !SimpleIME.caps) {
            Utils.keyPreviewText.setText(key.label.toString().toLowerCase());
        } else {
            Utils.keyPreviewText.setText(key.label.toString());
        }
        // Same language indices as isLangGroupC. These use the custom typeface; all others use the
        // bold default.
        if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2 || Utils.CurrentLang == 5 || Utils.CurrentLang == 6 || Utils.CurrentLang == 7 || Utils.CurrentLang == 8 || Utils.CurrentLang == 9 || Utils.CurrentLang == 10 || Utils.CurrentLang == 11 || Utils.CurrentLang == 12 || Utils.CurrentLang == 18 || Utils.CurrentLang == 19 || Utils.CurrentLang == 20 || Utils.CurrentLang == 24 || Utils.CurrentLang == 25 || Utils.CurrentLang == 26 || Utils.CurrentLang == 28 || Utils.CurrentLang == 29 || Utils.CurrentLang == 30 || Utils.CurrentLang == 33 || Utils.CurrentLang == 34 || Utils.CurrentLang == 35 || Utils.CurrentLang == 36 || Utils.CurrentLang == 42 || Utils.CurrentLang == 47 || Utils.CurrentLang == 48) {
            Utils.keyPreviewText.setTypeface(this.typeface);
        } else {
            Utils.keyPreviewText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // In portrait the preview is taller and wider than in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait adds 20 px of height and 15 px of width to the key size; landscape adds 40
            // px of height and 10 px of width.
            showPreviewPopup(Utils.keyPreviewText, key, 20, 15);
        } else {
            showPreviewPopup(Utils.keyPreviewText, key, 40, 10);
        }
    }

    // Lets the base KeyboardView draw first, then paints over each key in two passes: a background
    // chosen by key code or label, and a foreground of icons, hint characters and labels. Along
    // the way it records the rectangles of character keys for onTouchEvent, and at the end it
    // draws the swipe trail. Color and text size are re-read from Utils and preferences on every
    // frame, so settings changes show on the next redraw.
    @Override
    public void onDraw(Canvas canvas) {
        // Without a keyboard there are no keys to paint or hit-test, so the base draw is skipped
        // as well.
        if (getKeyboard() == null) {
            return;
        }
        super.onDraw(canvas);
        this.textColor = Utils.textColorCode;
        // Reading the preference each frame also updates the static Utils.keypadtextSize that init
        // and label sizing use.
        Utils.keypadtextSize = this.prefs.getInt("keypadtextSize", 14);
        this.textPaint.setTextSize(getResources().getDimension(R.dimen.key_small_text_size) + ((float) (Utils.keypadtextSize / 2)));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPaint.setStyle(Paint.Style.FILL);
        // keys and allKeys are the same list from the current keyboard, so a keyboard swap takes
        // effect here on the next draw.
        this.keys = null;
        this.keys = getKeyboard().getKeys();
        this.allKeys = getKeyboard().getKeys();
        // hintKeyIndex counts every key that reaches the label branch and picks its hint string;
        // hitKeyIndex counts only character keys and is the slot in keyLefts and keyTops.
        int hintKeyIndex = 0;
        int hitKeyIndex = 0;
        for (Keyboard.Key key : this.keys) {
            // Key background: when a group's drawables are missing, the next group's drawables are tried.
            switch (key.codes[0]) {
                // When the side-key drawables are null, these codes fall through to the -2264 case
                // and on through the later groups. As a last resort they reach case 32, which
                // draws the space background and the language name on the key. Example: -2830 with
                // both the side and the delete drawables null ends in case 32.
                case -978903:
                case -6003:
                case -2831:
                case -2830:
                    // Pressed state picks which side-key drawable is drawn; both are bounded to
                    // the key first.
                    if (this.sideKeyUnpressed != null && this.sideKeyPressed != null) {
                        this.sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.sideKeyPressed.draw(canvas);
                        } else {
                            this.sideKeyUnpressed.draw(canvas);
                        }
                        break;
                    }
                case -2264:
                    if (this.delKeyPressed != null && this.delKeyUnpressed != null) {
                        // The tint is set on the shared delKeyPressed instance, so it stays
                        // applied when the same drawable is later drawn for code -5 keys.
                        this.delKeyPressed.setTint(-16776961);
                        this.delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.delKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.delKeyPressed.draw(canvas);
                        } else {
                            this.delKeyUnpressed.draw(canvas);
                        }
                        break;
                    }
                // Second side-key group, reached either directly by these codes or by fall-through
                // from -2264.
                case -2258:
                case -2255:
                case -2253:
                case -2251:
                case -1763:
                    if (this.sideKeyUnpressed != null && this.sideKeyPressed != null) {
                        this.sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.sideKeyPressed.draw(canvas);
                        } else {
                            this.sideKeyUnpressed.draw(canvas);
                        }
                        break;
                    }
                // Delete-style background for -5, also reached by fall-through when the side
                // drawables above are missing.
                case -5:
                    if (this.delKeyPressed != null && this.delKeyUnpressed != null) {
                        this.delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.delKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.delKeyPressed.draw(canvas);
                        } else {
                            this.delKeyUnpressed.draw(canvas);
                        }
                        break;
                    }
                // Codes -4, -2 and -1 use the side-key pair; if that pair is missing they fall
                // into the space case.
                case -4:
                case -2:
                case -1:
                    if (this.sideKeyUnpressed != null && this.sideKeyPressed != null) {
                        this.sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.sideKeyPressed.draw(canvas);
                        } else {
                            this.sideKeyUnpressed.draw(canvas);
                        }
                        break;
                    }
                // Space key: draws its background when both drawables exist, then the current
                // keyboard language name between two fixed characters, centered and 10 px below
                // the key's middle, with textPaint.
                case 32: {
                    Paint p1 = new Paint();
                    p1.setTextSize(30.0f);
                    p1.setAntiAlias(true);
                    p1.setColor(this.textColor);
                    p1.setStrokeWidth(1.0f);
                    p1.setStyle(Paint.Style.FILL);
                    if (!(this.spaceKeyUnpressed == null || this.spaceKeyPressed == null)) {
                        this.spaceKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.spaceKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        if (key.pressed) {
                            this.spaceKeyPressed.draw(canvas);
                        } else {
                            this.spaceKeyUnpressed.draw(canvas);
                        }
                    }
                    // The language name defaults to English (UK) when the preference is unset, and
                    // it is drawn even when the space drawables are missing.
                    canvas.drawText("\u25c2 " + this.prefs.getString("KeyboardLangName", "English (UK)") + " \u25b8", (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + 10), this.textPaint);
                    break;
                }
                default: {
                    CharSequence label = key.label;
                    // A key without a label gets the normal key background only if the keyboard
                    // contains a key with code 432, and the background is drawn once for each such
                    // key. Without one, nothing is drawn behind the key here.
                    if (label == null) {
                        for (Keyboard.Key otherKey : this.keys) {
                            if (otherKey.codes[0] == 432) {
                                NinePatchDrawable unpressed = this.keyUnpressed;
                                if (unpressed != null && this.keyPressed != null) {
                                    unpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                    this.keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                } else if (unpressed != null && this.keyPressed != null) {
                                    this.keyUnpressed = (NinePatchDrawable) this.context.getResources().getDrawable(R.drawable.key_unpresed28);
                                    this.keyPressed = (NinePatchDrawable) this.context.getResources().getDrawable(R.drawable.key_presed28);
                                    this.keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                    this.keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                }
                                if (this.keyPressed != null && this.keyUnpressed != null) {
                                    if (key.pressed) {
                                        this.keyPressed.draw(canvas);
                                    } else {
                                        this.keyUnpressed.draw(canvas);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Comma, period, .com and one other fixed label use the dot background pair.
                    // Exceptions while drawing the comma or period are logged, and the key is
                    // skipped.
                    if (label.toString().equals(",")) {
                        try {
                            if (this.dotKeyUnpressed != null && this.dotKeyPressed != null) {
                                this.dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                this.dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                if (key.pressed) {
                                    this.dotKeyPressed.draw(canvas);
                                } else {
                                    this.dotKeyUnpressed.draw(canvas);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("devlog", "onDraw: eeeeeeeeeee  " + e.getMessage());
                        }
                        break;
                    }
                    if (key.label.toString().equals(".")) {
                        try {
                            if (this.dotKeyUnpressed != null && this.dotKeyPressed != null) {
                                this.dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                this.dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                if (key.pressed) {
                                    this.dotKeyPressed.draw(canvas);
                                } else {
                                    this.dotKeyUnpressed.draw(canvas);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("devlog", "ffffffffffffffffccccccc " + e.getMessage());
                        }
                        break;
                    }
                    if (key.label.toString().equals("\u2026") || key.label.toString().equals(".com")) {
                        if (this.dotKeyUnpressed != null && this.dotKeyPressed != null) {
                            this.dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                            this.dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                            if (key.pressed) {
                                this.dotKeyPressed.draw(canvas);
                            } else {
                                this.dotKeyUnpressed.draw(canvas);
                            }
                        }
                        break;
                    }
                    // Ordinary keys: bounds are set on the normal pair each time, because one
                    // drawable instance serves all keys in turn.
                    NinePatchDrawable unpressed = this.keyUnpressed;
                    if (unpressed != null && this.keyPressed != null) {
                        unpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    } else if (unpressed != null && this.keyPressed != null) {
                        this.keyUnpressed = (NinePatchDrawable) this.context.getResources().getDrawable(R.drawable.key_unpresed28);
                        this.keyPressed = (NinePatchDrawable) this.context.getResources().getDrawable(R.drawable.key_presed28);
                        this.keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        this.keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    }
                    try {
                        if (this.keyPressed != null && this.keyUnpressed != null) {
                            if (key.pressed) {
                                this.keyPressed.draw(canvas);
                            } else {
                                this.keyUnpressed.draw(canvas);
                            }
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        // An exception or OutOfMemoryError while drawing a key ends onDraw at
                        // once, so later keys, labels and the swipe trail are not drawn in this
                        // frame.
                        return;
                    }
                    break;
                }
            }
            // Key foreground: icons, hints and labels.
            int code = key.codes[0];
            // Foreground by code: these codes get only an icon, and the shift, delete and enter
            // icons extend horizontalInset pixels to the left of the key. Code 32 gets nothing
            // here because its label was drawn with the background. Every other code goes to the
            // hint and label branch.
            if (code == -978903) {
                if (this.shiftOnButton != null) {
                    this.shiftOnButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                    this.shiftOnButton.draw(canvas);
                }
            } else if (code == -2264) {
                if (this.backButton != null) {
                    this.backButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                    this.backButton.draw(canvas);
                }
            } else if (code == -2258) {
                if (this.arrowDrawable3 != null) {
                    this.arrowDrawable3.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    this.arrowDrawable3.draw(canvas);
                }
            } else if (code == -2255) {
                if (this.arrowDrawable1 != null) {
                    this.arrowDrawable1.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    this.arrowDrawable1.draw(canvas);
                }
            } else if (code == -2253) {
                if (this.arrowDrawable2 != null) {
                    this.arrowDrawable2.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    this.arrowDrawable2.draw(canvas);
                }
            } else if (code == -2251) {
                if (this.arrowDrawable4 != null) {
                    this.arrowDrawable4.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    this.arrowDrawable4.draw(canvas);
                }
            } else if (code == -1) {
                // The shift icon follows SimpleIME.caps rather than the key's own on or off state.
                if (!SimpleIME.caps) {
                    if (this.shiftOffButton != null) {
                        this.shiftOffButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                        this.shiftOffButton.draw(canvas);
                    }
                } else if (this.shiftOnButton != null) {
                    this.shiftOnButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                    this.shiftOnButton.draw(canvas);
                }
            } else if (code == -5) {
                if (this.backButton != null) {
                    this.backButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                    this.backButton.draw(canvas);
                }
            } else if (code == -4) {
                if (this.enterButton != null) {
                    this.enterButton.setBounds(key.x - this.horizontalInset, key.y + 0, key.x + key.width, key.y + key.height);
                    this.enterButton.draw(canvas);
                }
            } else if (code != 32) {
                // Hints are drawn only on the 33-key layout (numericHints) or the 43-key layout
                // (symbolHints), with numeric_on set and a language in isLangGroupA. Each hint is
                // centered key_small_text_x in from the key's right edge and key_small_text_y
                // below its top.
                boolean numericOn = this.prefs.getBoolean("numeric_on", false);
                if (this.keys.size() == 33 && numericOn && isLangGroupA()) {
                    if (hintKeyIndex < this.numericHints.length) {
                        canvas.drawText(this.numericHints[hintKeyIndex], (float) (key.x + key.width - ((int) getResources().getDimension(R.dimen.key_small_text_x))), (float) (key.y + ((int) getResources().getDimension(R.dimen.key_small_text_y))), this.textPaint);
                    }
                }
                if (this.keys.size() == 43 && numericOn && isLangGroupA()) {
                    if (hintKeyIndex < this.symbolHints.length) {
                        canvas.drawText(this.symbolHints[hintKeyIndex], (float) (key.x + key.width - ((int) getResources().getDimension(R.dimen.key_small_text_x))), (float) (key.y + ((int) getResources().getDimension(R.dimen.key_small_text_y))), this.textPaint);
                    }
                }
                // Incremented for every key here, labelled or not, so the hint order follows the
                // keyboard's key order.
                hintKeyIndex++;
                if (key.label != null) {
                    // Label size: ?123 and sym have their own sizes; every other label uses
                    // key_text_size plus Utils.keypadtextSize.
                    if (isLangGroupC()) {
                        // In these languages ?123 uses key_text_size, while the other languages
                        // below use key123_text_size.
                        if (key.label.toString().equals("?123")) {
                            this.labelPaint.setTextSize((float) ((int) getResources().getDimension(R.dimen.key_text_size)));
                        } else if (key.label.toString().equals("sym")) {
                            Log.w("msg", "MyKeyboad system==");
                            this.labelPaint.setTextSize((float) ((int) getResources().getDimension(R.dimen.keysym_text_size)));
                        } else {
                            this.labelPaint.setTextSize((float) (((int) getResources().getDimension(R.dimen.key_text_size)) + Utils.keypadtextSize));
                        }
                        // A label is upper-cased only when Utils.tmpdeletefalg, an English
                        // character layout and caps are all true; otherwise it is lower-cased, so
                        // the label's defined case is not kept on this path.
                        String label = Utils.tmpdeletefalg && Utils.isEnglishCharacter() && SimpleIME.caps ? key.label.toString().toUpperCase() : key.label.toString().toLowerCase();
                        // Fancy mode on an English layout: each code is mapped through
                        // FancyFont.myValues, shifted down by 32 when caps is on (a, 97, becomes
                        // A, 65). Supported glyphs are appended, and unsupported ones fall back to
                        // the plain character. If a code has no mapping, the plain label is drawn
                        // at once and msg is reset to it.
                        if (Utils.isEnglish() && SimpleIME.isFancyFontDisplay && Utils.isApplyFancy) {
                            String msg = "";
                            for (int i = 0; i < key.codes.length; i++) {
                                int c = SimpleIME.caps ? key.codes[i] - 32 : key.codes[i];
                                if (FancyFont.myValues.containsKey(c)) {
                                    String s = FancyFont.myValues.get(c);
                                    if (Utils.isSupported(this.context, s)) {
                                        msg = msg + s;
                                    } else {
                                        char ch = (char) key.codes[i];
                                        if (SimpleIME.caps) {
                                            ch = Character.toUpperCase(ch);
                                        }
                                        msg = msg + ch;
                                    }
                                    // The built string is drawn only after the last code, so a key
                                    // with several codes shows one combined string.
                                    if (i == key.codes.length - 1) {
                                        canvas.drawText(msg, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin))), this.labelPaint);
                                    }
                                } else {
                                    // With fancy display, the code 44 key gets a small marker in
                                    // fancyPaint at its center, and its label is pushed 12 px
                                    // lower to make room. The marker is abc while fancy is applied
                                    // and F otherwise.
                                    if (key.codes[0] == 44 && Utils.isEnglish() && SimpleIME.isFancyFontDisplay) {
                                        canvas.drawText("abc", (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y), this.fancyPaint);
                                        canvas.drawText(label, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin)) + 12), this.labelPaint);
                                    } else {
                                        canvas.drawText(label, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin))), this.labelPaint);
                                    }
                                    msg = label;
                                }
                            }
                        } else if (key.codes[0] == 44 && Utils.isEnglish() && SimpleIME.isFancyFontDisplay) {
                            canvas.drawText("F", (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y), this.fancyPaint);
                            canvas.drawText(label, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin)) + 12), this.labelPaint);
                        } else {
                            canvas.drawText(label, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin))), this.labelPaint);
                        }
                    } else {
                        // Other languages use the default typeface and keep the label's defined
                        // case, unless the same three conditions force upper case.
                        if (key.label.toString().equals("?123")) {
                            this.labelPaint.setTextSize((float) ((int) getResources().getDimension(R.dimen.key123_text_size)));
                        } else if (key.label.toString().equals("sym")) {
                            this.labelPaint.setTextSize((float) ((int) getResources().getDimension(R.dimen.keysym_text_size)));
                        } else {
                            this.labelPaint.setTextSize((float) (((int) getResources().getDimension(R.dimen.key_text_size)) + Utils.keypadtextSize));
                        }
                        // This typeface reset stays on labelPaint for later keys and frames until
                        // init sets a typeface again.
                        this.labelPaint.setTypeface(Typeface.DEFAULT);
                        String label = Utils.tmpdeletefalg && Utils.isEnglishCharacter() && SimpleIME.caps ? key.label.toString().toUpperCase() : key.label.toString();
                        canvas.drawText(label, (float) ((key.width / 2) + key.x), (float) ((key.height / 2) + key.y + ((int) getResources().getDimension(R.dimen.text_top_margin))), this.labelPaint);
                    }
                }
                // Character keys record their top-left corner in draw order. keyWidth and
                // keyHeight end up as the size of the last such key, and onTouchEvent hit-tests
                // every slot with that size.
                if (isCharacterKey(key)) {
                    this.keyLefts[hitKeyIndex] = key.x;
                    this.keyTops[hitKeyIndex] = key.y;
                    this.keyHeight = key.height;
                    this.keyWidth = key.width;
                    hitKeyIndex++;
                }
            }
        }
        // The trail is drawn only for the 33-key layout, or for the 43-key layout outside email
        // fields, while swipe is enabled. With several fingers down, the pending swipe flag is
        // cleared instead.
        if ((this.isSwipeEnabled && this.keys.size() == 33) || (this.isSwipeEnabled && this.keys.size() == 43 && !SimpleIME.isEmailAddress)) {
            if (this.pointerCount == 1) {
                drawSwipePaths(canvas);
            } else {
                Utils.isSwipe = false;
            }
        }
    }

    // Handles a long press. On layouts other than the 33-key one it opens the alternate-character
    // popup for isLangGroupB languages or sends the key's code, and for code 44 in English fancy
    // display it toggles fancy fonts. On the 33-key layout in isLangGroupA languages it opens the
    // popup or adds to the swipe word. The return value alternates through Utils.deleteFlg, except
    // for the fancy toggle, which returns true at once.
    @Override
    public boolean onLongPress(Keyboard.Key key) {
        String[] popupNames;
        // A swipe word of two or more characters marks a swipe as under way. On the 33-key layout
        // this turns the long press into adding a character to the word.
        if (this.swipeWord.length() < 2) {
            Utils.isMoving = false;
        } else {
            Utils.isMoving = true;
        }
        // Keys with these codes skip all popup handling and only reach the deleteFlg toggle at the
        // end.
        longPress:
        if (key.codes[0] != -978903 && key.codes[0] != -2264 && key.codes[0] != -1 && key.codes[0] != 32 && key.codes[0] != -6003 && key.codes[0] != -6002 && key.codes[0] != -2831 && key.codes[0] != -2830 && key.codes[0] != -5 && key.codes[0] != -4) {
            // Every layout other than the 33-key one takes this branch.
            if (this.allKeys.size() != 33) {
                if (!Utils.isEnglish()) {
                    if (isLangGroupB()) {
                        try {
                            // popupCharacters comes from the key definition; when it is null,
                            // length() throws and the catch sends the key code instead. Each
                            // character becomes one button label, cased by caps on English
                            // character layouts, and the popup is shown only when previews are
                            // enabled.
                            CharSequence popupChars = key.popupCharacters;
                            if (popupChars.length() < 1) {
                                getOnKeyboardActionListener().onKey(key.codes[0], null);
                            } else {
                                popupNames = new String[popupChars.length()];
                                for (int i = 0; i < popupChars.length(); i++) {
                                    popupNames[i] = popupChars.charAt(i) + "";
                                    if (!Utils.isEnglishCharacter() || !SimpleIME.caps) {
                                        if (Utils.isEnglishCharacter() && !SimpleIME.caps) {
                                            popupNames[i] = popupNames[i].toLowerCase();
                                        }
                                    } else {
                                        popupNames[i] = popupNames[i].toUpperCase();
                                    }
                                }
                                // The single-key preview is closed first because the popup reuses
                                // the same window.
                                dismissPreviewPopUp();
                                if (Utils.isPreviewEnabled) {
                                    showPopupKeys(key, 10, popupChars.length(), popupNames);
                                }
                            }
                        } catch (Exception e) {
                            getOnKeyboardActionListener().onKey(key.codes[0], null);
                        }
                    } else {
                        getOnKeyboardActionListener().onKey(key.codes[0], null);
                    }
                } else if (key.codes[0] != 44 || !SimpleIME.isFancyFontDisplay) {
                    if (isLangGroupB()) {
                        try {
                            CharSequence popupChars = key.popupCharacters;
                            if (popupChars.length() < 1) {
                                getOnKeyboardActionListener().onKey(key.codes[0], null);
                            } else {
                                popupNames = new String[popupChars.length()];
                                for (int i = 0; i < popupChars.length(); i++) {
                                    popupNames[i] = popupChars.charAt(i) + "";
                                    if (!Utils.isEnglishCharacter() || !SimpleIME.caps) {
                                        if (Utils.isEnglishCharacter() && !SimpleIME.caps) {
                                            popupNames[i] = popupNames[i].toLowerCase();
                                        }
                                    } else {
                                        popupNames[i] = popupNames[i].toUpperCase();
                                    }
                                }
                                dismissPreviewPopUp();
                                if (Utils.isPreviewEnabled) {
                                    showPopupKeys(key, 10, popupChars.length(), popupNames);
                                }
                            }
                        } catch (Exception e2) {
                            getOnKeyboardActionListener().onKey(key.codes[0], null);
                        }
                    } else {
                        getOnKeyboardActionListener().onKey(key.codes[0], null);
                    }
                } else if (Utils.isApplyFancy) {
                    Utils.isApplyFancy = false;
                    dismissPreviewPopUp();
                    ((SimpleIME) SimpleIME.ims).FancyFontButtonHide();
                    Utils.deleteFlg = false;
                    init();
                    invalidate();
                    return true;
                } else {
                    Utils.isApplyFancy = true;
                    dismissPreviewPopUp();
                    ((SimpleIME) SimpleIME.ims).FancyFontButtonHide();
                    Utils.deleteFlg = false;
                    init();
                    invalidate();
                    return true;
                }
            } else if (isLangGroupA()) {
                try {
                    // Only while no swipe is in progress: a single alternate character is sent
                    // straight through onKey, and more than one opens the popup. An empty
                    // popupCharacters throws on charAt(0) and lands in the catch.
                    if (!Utils.isMoving) {
                        try {
                            CharSequence popupChars = key.popupCharacters;
                            // With at most one character, charAt(0) is sent as a key code, and the
                            // break leaves the labeled block and goes to the deleteFlg toggle.
                            if (popupChars.length() <= 1) {
                                char key_code = popupChars.charAt(0);
                                if (Utils.isPreviewEnabled) {
                                }
                                getOnKeyboardActionListener().onKey((int) key_code, null);
                                break longPress;
                            }
                            popupNames = new String[popupChars.length()];
                            for (int i = 0; i < popupChars.length(); i++) {
                                popupNames[i] = popupChars.charAt(i) + "";
                            }
                            dismissPreviewPopUp();
                            // With previews disabled, execution continues past this block and the
                            // first alternate character is appended to swipeWord.
                            if (Utils.isPreviewEnabled) {
                                showPopupKeys(key, 10, popupChars.length(), popupNames);
                                break longPress;
                            }
                        } catch (Exception e3) {
                            // The fallback on any failure follows the non-33 path: non-English
                            // layouts send the key code, code 44 in fancy display toggles fancy
                            // fonts, and other keys send the key code.
                            if (!Utils.isEnglish()) {
                                getOnKeyboardActionListener().onKey(key.codes[0], null);
                            } else if (key.codes[0] != 44 || !SimpleIME.isFancyFontDisplay) {
                                getOnKeyboardActionListener().onKey(key.codes[0], null);
                            } else if (Utils.isApplyFancy) {
                                Utils.isApplyFancy = false;
                                dismissPreviewPopUp();
                                ((SimpleIME) SimpleIME.ims).FancyFontButtonHide();
                                Utils.deleteFlg = false;
                                init();
                                invalidate();
                                return true;
                            } else {
                                Utils.isApplyFancy = true;
                                dismissPreviewPopUp();
                                ((SimpleIME) SimpleIME.ims).FancyFontButtonHide();
                                Utils.deleteFlg = false;
                                init();
                                invalidate();
                                return true;
                            }
                            break longPress;
                        }
                    }
                    // During a swipe, or with previews off, the first alternate character joins
                    // the swipe word; a missing popupCharacters throws into the empty catch.
                    this.swipeWord += key.popupCharacters.charAt(0);
                } catch (Exception e4) {
                }
            }
        }
        // deleteFlg toggles on each pass: false becomes true and the press is reported as
        // unhandled, true becomes false and it is reported as handled, so successive long presses
        // alternate. Returning false leaves the press to the base KeyboardView.
        if (!Utils.deleteFlg) {
            Utils.deleteFlg = true;
            return false;
        }
        Utils.deleteFlg = false;
        return true;
    }

    // Tracks swipes on top of normal key handling. ACTION_DOWN (0) records the start point.
    // ACTION_MOVE (2) hit-tests the pointer against keyLefts and keyTops from the last onDraw to
    // grow swipeWord and append a trail Path. ACTION_UP (1) publishes the word through Utils and
    // clears the trail. Exceptions in the tracking are swallowed, and every event then goes on to
    // the base KeyboardView.
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        try {
            int index = me.getActionIndex();
            // Stored for onDraw, which draws the trail only while one pointer is down.
            this.pointerCount = me.getPointerCount();
            me.getPointerId(index);
            // drawX/drawY and eventX/eventY are the same coordinates of the pointer at the action
            // index; the first pair feeds the trail and the second the hit test.
            float drawX = me.getX(index);
            float drawY = me.getY(index);
            float eventX = me.getX(index);
            float eventY = me.getY(index);
            switch (me.getActionMasked()) {
                case 0:
                    // New gesture: the trail starts here and any visible preview is closed.
                    this.downX = drawX;
                    this.downY = drawY;
                    Log.e("devlog", "dismisspopup1");
                    dismissPreviewPopUp();
                    invalidate();
                    break;
                case 1:
                    try {
                        // A single-pointer swipe ends here. A word of two or more characters is
                        // published as Utils.SwipeWords, with Utils.isSwipe set to this view's
                        // swipe permission, and then the word and trail are reset. Outside the
                        // 33-key layout the isSwipe flag is cleared again, so only that layout
                        // reports swipes.
                        if (this.pointerCount == 1 && this.tempSwipe) {
                            Utils.isMoving = false;
                            if (this.swipeWord.length() > 1) {
                                Utils.isSwipe = this.isSwipeEnabled;
                                Utils.SwipeWords = this.swipeWord;
                            }
                            this.swipeWord = "";
                            invalidate();
                            // When no move has created swipePath yet, reset throws and the catch
                            // skips the clear; the code after the catch still runs.
                            try {
                                this.swipePath.reset();
                                this.swipePaths.clear();
                            } catch (Exception e) {
                            }
                            if (this.keys.size() != 33 || !this.isSwipeEnabled) {
                                Utils.isSwipe = false;
                            }
                        } else {
                            // Multi-touch or cancelled swipe: the flags are cleared, and 25 ms
                            // later the preview is closed and the view redrawn.
                            Utils.isSwipe = false;
                            Utils.isMoving = false;
                            this.tempSwipe = false;
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyKeyboardView.this.dismissPreviewPopUp();
                                    Log.e("devlog", "dismisspopup2");
                                    MyKeyboardView.this.invalidate();
                                }
                            }, 25);
                        }
                    } catch (Exception e3) {
                        try {
                            Utils.isSwipe = false;
                            try {
                                this.swipePath.reset();
                                this.swipePaths.clear();
                            } catch (Exception e4) {
                            }
                            invalidate();
                        } catch (Exception e5) {
                        }
                    }
                    break;
                case 2:
                    // keyIndex selects the slot in keyLefts and keyTops as the keys are walked in
                    // the same list order onDraw used. It advances after each key in
                    // single-pointer handling, but in the multi-pointer case only on a hit.
                    int keyIndex = 0;
                    for (Keyboard.Key key : this.keys) {
                        int code = key.codes[0];
                        // Keys with these codes, and any key isCharacterKey rejects, take no part
                        // in swipe tracking.
                        if (code == -978903 || code == -1 || code == 32 || code == -6003 || code == -6002 || code == -2831 || code == -2830 || code == -5 || code == -4 || !isCharacterKey(key)) {
                            continue;
                        }
                        try {
                            // With more than one pointer, swipe tracking is off, and a key under
                            // the pointer shows a preview only when the word is non-empty and does
                            // not already end with its label. A key not under the pointer falls
                            // through to the single-pointer code below, which sets tempSwipe back
                            // to true.
                            if (this.pointerCount != 1) {
                                this.tempSwipe = false;
                                if (eventX >= ((float) this.keyLefts[keyIndex]) && eventX <= ((float) (this.keyLefts[keyIndex] + this.keyWidth)) && eventY >= ((float) this.keyTops[keyIndex]) && eventY <= ((float) (this.keyTops[keyIndex] + this.keyHeight))) {
                                    keyIndex++;
                                    if (this.swipeWord != null && !this.swipeWord.contains("null") && this.swipeWord.length() > 0 && !this.swipeWord.endsWith(key.label.toString()) && Utils.isPreviewEnabled) {
                                        showKeyPreview(key);
                                        continue;
                                    }
                                    Utils.isSwipe = false;
                                    continue;
                                }
                            }
                            // tempSwipe is reassigned for every key, so after the loop it holds
                            // the outcome for the last key examined.
                            this.tempSwipe = true;
                            // Inside a key's rectangle, the first letter starts the word and
                            // clears tempSwipe and isSwipe for that key. Later letters are added
                            // only when they differ from the end of the word, so h, then e, then
                            // three move events over l give hel. A word containing the text null
                            // counts as empty.
                            if (eventX >= ((float) this.keyLefts[keyIndex]) && eventX <= ((float) (this.keyLefts[keyIndex] + this.keyWidth)) && eventY >= ((float) this.keyTops[keyIndex]) && eventY <= ((float) (this.keyTops[keyIndex] + this.keyHeight))) {
                                if (this.swipeWord == null || this.swipeWord.contains("null") || this.swipeWord.length() <= 0) {
                                    this.tempSwipe = false;
                                    Utils.isSwipe = false;
                                    this.swipeWord += key.label;
                                } else if (!this.swipeWord.endsWith(key.label.toString())) {
                                    this.swipeWord += key.label;
                                    // Reaching a new letter closes any preview still shown.
                                    if (Utils.popup.isShowing()) {
                                        dismissPreviewPopUp();
                                        Log.e("devlog", "dismisspopup4");
                                    }
                                }
                            }
                            keyIndex++;
                        } catch (Exception e2) {
                        }
                    }
                    // For a single-pointer swipe, a new segment is built from the previous point
                    // through the event's historical samples to the current point, and swipeBounds
                    // grows to cover them. The current point then becomes the next start. Once
                    // more than 15 segments are stored, the oldest is dropped first.
                    if (this.pointerCount == 1 && this.tempSwipe) {
                        Utils.isMoving = true;
                        if (this.swipePaths.size() > 15) {
                            this.swipePaths.remove(0);
                        }
                        updateSwipeBounds(drawX, drawY);
                        this.swipePath = new Path();
                        this.swipePath.moveTo(this.downX, this.downY);
                        // Historical samples are the intermediate positions batched into this move
                        // event; joining them keeps the trail following the finger between events.
                        int historySize = me.getHistorySize();
                        for (int i = 0; i < historySize; i++) {
                            float historicalX = me.getHistoricalX(i);
                            float historicalY = me.getHistoricalY(i);
                            // After updateSwipeBounds, left is not greater than right, so a sample
                            // cannot be both left of left and right of right, and the else-if is
                            // enough; the same holds for top and bottom.
                            if (historicalX < this.swipeBounds.left) {
                                this.swipeBounds.left = historicalX;
                            } else if (historicalX > this.swipeBounds.right) {
                                this.swipeBounds.right = historicalX;
                            }
                            if (historicalY < this.swipeBounds.top) {
                                this.swipeBounds.top = historicalY;
                            } else if (historicalY > this.swipeBounds.bottom) {
                                this.swipeBounds.bottom = historicalY;
                            }
                            this.swipePath.lineTo(historicalX, historicalY);
                        }
                        // The current point becomes the start of the next segment, so consecutive
                        // segments join up.
                        this.downX = drawX;
                        this.downY = drawY;
                        this.swipePath.lineTo(drawX, drawY);
                        this.swipePaths.add(this.swipePath);
                        invalidate();
                    } else {
                        Utils.isSwipe = false;
                        Utils.isMoving = false;
                        this.tempSwipe = false;
                        invalidate();
                    }
                    break;
            }
        } catch (Exception e) {
        }
        return super.onTouchEvent(me);
    }

    // Receives each pressed key code together with the editor's InputConnection, which it stores
    // for the long-press popup buttons. It walks the keys from the last onDraw, so before the
    // first draw keys is null and the catch swallows the error.
    public void pressEvent(int key, InputConnection ic) {
        this.inputConnection = ic;
        // Codes in this list get no preview; pressing a key with any other code previews it.
        if (key != -1 && key != -5 && key != -978903 && key != -4 && key != 32 && key != -2830 && key != -2831 && key != -6002 && key != -6003 && key != -1762 && key != -1763 && key != -1764 && key != -1765 && key != -97890 && key != -9789001 && key != -972550 && key != -978901 && key != -978902 && key != -9789020 && key != -99255 && key != -97255 && key != -2250 && key != -2251 && key != -2252 && key != -2264 && key != -2253 && key != -2254 && key != -2255 && key != -2256 && key != -2257 && key != -2258 && key != -2259 && key != -2260 && key != -2261 && key != -2262 && key != -2263) {
            try {
                for (Keyboard.Key k : this.keys) {
                    // Every key with a matching first code is previewed in turn; with duplicates,
                    // the last one decides where the popup ends up.
                    if (k.codes[0] == key) {
                        showKeyPreview(k);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // Layout-inflation constructor. It follows the same setup order as the context-only one, then
    // sets the trail scale from Utils.w and reads the stroke width, growth step, starting width
    // and cap from dimension resources.
    @SuppressLint("UseCompatLoadingForDrawables")
    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new InvalidateHandler();
        this.textColor = Utils.textColorCode;
        this.context = context;
        init();
        initSwipePaint();
        this.keyLefts = new int[126];
        this.keyTops = new int[126];
        this.dotKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.dotkey_unpresed28);
        this.dotKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.dotkey_presed28);
        this.keyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.key_unpresed28);
        this.keyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.key_presed28);
        this.spaceKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.spacekey_unpresed28);
        this.spaceKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.spacekey_presed28);
        this.delKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.delkey_presed28);
        this.delKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.delkey_unpresed28);
        this.sideKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.sidekey_unpresed28);
        this.sideKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.sidekey_presed28);
        this.previewBackground = getResources().getDrawable(this.previewBackgrounds[0]);
        this.shiftOffButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_shift_off20);
        this.shiftOnButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_shift_on20);
        this.spaceButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_space20);
        this.backButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_back20);
        this.enterButton = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.btn_enter20);
        this.arrowDrawable2 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_2);
        this.arrowDrawable1 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_1);
        this.arrowDrawable4 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_4);
        this.arrowDrawable3 = (NinePatchDrawable) context.getResources().getDrawable(R.drawable.arrow_3);
        setPopup();
        // Utils.w below 330 gives a quarter scale, below 490 half scale, otherwise full. With 400
        // the scale is 0.5, so a swipe_stroke_width of 12 px draws 6 px wide.
        if (Utils.w < 330) {
            this.strokeScale = 0.25f;
        } else if (Utils.w < 490) {
            this.strokeScale = 0.5f;
        } else {
            this.strokeScale = 1.0f;
        }
        // Dimensions are read in pixels and truncated to int.
        this.swipeStrokeWidth = (int) context.getResources().getDimension(R.dimen.swipe_stroke_width);
        this.swipeIncrement = (int) context.getResources().getDimension(R.dimen.swipe_increment_int);
        this.swipeCount = (int) context.getResources().getDimension(R.dimen.swipe_count);
        this.swipeMaxCount = (int) context.getResources().getDimension(R.dimen.swipe_max_count);
    }

    // Replaces every key background and icon with the given drawables, reloads the swipe
    // permission and preview text color from preferences, and tints the icons with textColor. It
    // then rebuilds the shared preview and redraws. In the parameter list, spacekey_pressed comes
    // before spacekey_unpressed, and delkey_unpressed before delkey_pressed.
    public void setOnlineKeyboard(NinePatchDrawable key_unpressed, NinePatchDrawable key_pressed, NinePatchDrawable spacebardrawable, NinePatchDrawable shiftoffdrawable, NinePatchDrawable shiftondrawable, NinePatchDrawable backdrawable, NinePatchDrawable enterdrawable, Drawable previewbgdrawable, NinePatchDrawable arrow2drawable, NinePatchDrawable arrow1drawable, NinePatchDrawable arrow4drawable, NinePatchDrawable arrow3drawable, NinePatchDrawable spacekey_pressed, NinePatchDrawable spacekey_unpressed, NinePatchDrawable delkey_unpressed, NinePatchDrawable delkey_pressed, NinePatchDrawable sidekey_pressed, NinePatchDrawable sidekey_unpressed, NinePatchDrawable dotkey_unpressed, NinePatchDrawable dotkey_pressed) {
        this.dotKeyUnpressed = dotkey_unpressed;
        this.dotKeyPressed = dotkey_pressed;
        this.keyUnpressed = key_unpressed;
        this.keyPressed = key_pressed;
        this.spaceKeyUnpressed = spacekey_unpressed;
        this.spaceKeyPressed = spacekey_pressed;
        this.delKeyPressed = delkey_pressed;
        this.delKeyUnpressed = delkey_unpressed;
        this.sideKeyUnpressed = sidekey_unpressed;
        this.sideKeyPressed = sidekey_pressed;
        this.backButton = backdrawable;
        this.enterButton = enterdrawable;
        this.shiftOffButton = shiftoffdrawable;
        this.shiftOnButton = shiftondrawable;
        this.spaceButton = spacebardrawable;
        this.arrowDrawable2 = arrow2drawable;
        this.arrowDrawable1 = arrow1drawable;
        this.arrowDrawable4 = arrow4drawable;
        this.arrowDrawable3 = arrow3drawable;
        // Reopens the same theme preferences that init uses.
        this.prefs = getContext().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.prefs.getString("onlineTheme", "");
        // Swipe permission now comes from the swipeEnable preference, defaulting to false, rather
        // than from init's language check.
        this.isSwipeEnabled = this.prefs.getBoolean("swipeEnable", false);
        this.textColor = this.textColor;
        // Defaults to 0 when unset; setPopup applies this value as the preview text color.
        this.hintColor = this.prefs.getInt("hintColorCode", 0);
        this.previewBackground = previewbgdrawable;
        this.labelPaint.setColor(this.textColor);
        this.textPaint.setColor(this.textColor);
        try {
            // SRC_IN keeps each icon's shape and alpha but paints it in textColor. Tinting stops
            // at the first null drawable, and the drawables after it keep their own colors.
            this.shiftOnButton.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.shiftOffButton.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.spaceButton.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.enterButton.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.backButton.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.arrowDrawable2.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.arrowDrawable1.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.arrowDrawable4.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
            this.arrowDrawable3.setColorFilter(new PorterDuffColorFilter(this.textColor, PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
            Log.e("devlog", "mykeyboardview " + e.getMessage());
        }
        // Re-applied so the preview uses the new background and hintColor.
        setPopup();
        invalidate();
    }

    // Prepares the PopupWindow and preview TextView that are static on Utils and shared by all
    // keyboard views, creating each only when it is missing. Later calls only re-apply the text
    // color, background, padding and window settings. The popup starts in preview mode: the
    // preview TextView as content, no window background, not touchable, and an animation style
    // chosen by Utils.popupAnim.
    @SuppressLint({"NewApi"})
    public void setPopup() {
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (Utils.popup == null) {
            // Created only once; later views reuse the existing window, which stays bound to the
            // context of the view that created it.
            Utils.popup = new PopupWindow(this.context);
        }
        if (Utils.keyPreviewText == null) {
            // Inflated once from the preview layout and kept static, so every view sets its colors
            // on this same TextView.
            Utils.keyPreviewText = (TextView) this.inflater.inflate(R.layout.preview10, null, false);
        }
        Utils.keyPreviewText.setTextColor(this.hintColor);
        Utils.keyPreviewText.setBackground(this.previewBackground);
        // Custom font styles get 8 dp of top padding; the default style leaves the padding as it
        // was.
        if (Utils.CurrentFontStyle != 0) {
            Utils.keyPreviewText.setPadding(0, Utils.pxFromDp(this.context, 8.0f), 0, 0);
        }
        Utils.popup.setContentView(Utils.keyPreviewText);
        // With a null window background, the preview TextView's own background is the only one
        // drawn.
        Utils.popup.setBackgroundDrawable(null);
        Utils.popup.setTouchable(false);
        // Utils.popupAnim chooses between two animation styles for showing and hiding the popup.
        if (Utils.popupAnim) {
            Utils.popup.setAnimationStyle(R.style.PreviewPopupAnimation);
        } else {
            Utils.popup.setAnimationStyle(R.style.KeyPreviewAnimation);
        }
    }
}
