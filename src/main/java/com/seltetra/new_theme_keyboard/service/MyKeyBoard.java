/*
 * Builds a keyboard layout whose total height comes from the caller and whose key heights are
 * recomputed from saved theme preferences. The constructor stores that height, derives the
 * number-row height from it and calls refresh, which picks how many rows share the height and
 * passes the row height to setKeyHeight to restack every key. getHeight reports the caller's
 * height, and getNearestKeys returns only the key containing the touch point. keyboardHeight and
 * mKeyHeight are static, so all instances share them and the most recently constructed or
 * refreshed keyboard sets them.
 */
package com.seltetra.new_theme_keyboard.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;

import java.util.List;

public class MyKeyBoard extends Keyboard {


    public boolean keyNumberOn = false;
    public int yOffset;
    public int mode = 0;
    public int numberRowHeight = 40;
    public static int keyboardHeight;
    public static int mKeyHeight;
    public SharedPreferences prefs;


    /**
     * prefs, mode and keyboardHeight must be assigned before refresh runs, because refresh reads
     * all three.
     */
    public MyKeyBoard(Context context, int xmlLayoutResId, int _keyboardheight, int _mode) {
        super(context, xmlLayoutResId);

        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        mode = _mode;
        keyboardHeight = _keyboardheight;
        // Integer arithmetic gives 16 percent, rounded down; a height of 500 yields a number row
        // of 80.
        numberRowHeight = (keyboardHeight * 16) / 100;
        refresh();
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return super.createKeyFromXml(res, parent, x, y, parser);
    }

    @Override
    public int getHeight() {
        return keyboardHeight;
    }

    /**
     * Scans keys in list order and returns the index of the first key whose bounds contain the
     * point, or an empty array when none does.
     */
    @Override
    public int[] getNearestKeys(int x, int y) {
        List<MyKeyBoard.Key> keyArray = getKeys();
        int _nCurrentIndex = 0;
        for (MyKeyBoard.Key k : keyArray.toArray(new Key[keyArray.size()])) {
            if (k.isInside(x, y)) {
                return new int[]{_nCurrentIndex};
            }
            _nCurrentIndex++;
        }
        return new int[]{};
    }

    public void refresh() {

        // The number row is shown only when flg_lang_change is 0, SimpleIME.isNumPwd is false and
        // keynumber_on is true; an exception while reading that preference turns it off.
        if (prefs.getInt("flg_lang_change", 0) == 0 && !SimpleIME.isNumPwd) {
            try {
                keyNumberOn = prefs.getBoolean("keynumber_on", false);
            } catch (Exception ex) {
                keyNumberOn = false;
            }
        } else {
            keyNumberOn = false;
        }

        if (mode == 0) {
            // For languages other than these three codes, a visible number row takes its own
            // height off the total before the rest is split into rows.
            if (Utils.CurrentLang != 39 && Utils.CurrentLang != 48 && Utils.CurrentLang != 44) {

                if (keyNumberOn) {
                    if (Utils.CurrentLang == 31 || Utils.CurrentLang == 51 || Utils.CurrentLang == 58) {
                        // Example: height 500 with a number row of 80 gives (500 - 80) / 5 = 84
                        // here, or 105 on the four-row branch below.
                        mKeyHeight = (keyboardHeight - (numberRowHeight)) / 5;
                    } else {
                        mKeyHeight = (keyboardHeight - (numberRowHeight)) / 4;
                    }
                } else if (Utils.CurrentLang == 31 || Utils.CurrentLang == 51 || Utils.CurrentLang == 58) {

                    // keynumberother_lang defaults to true, giving four rows; false splits the
                    // height into five.
                    boolean isKeyNumberrow = prefs.getBoolean("keynumberother_lang", true);
                    if (isKeyNumberrow) {
                        mKeyHeight = keyboardHeight / 4;
                    } else {
                        mKeyHeight = keyboardHeight / 5;
                    }
                } else {
                    mKeyHeight = keyboardHeight / 4;
                }
            } else {
                if (keyNumberOn) {
                    mKeyHeight = keyboardHeight / 5;
                } else {
                    mKeyHeight = keyboardHeight / 4;
                }
            }
        } else {
            if (keyNumberOn) {
                mKeyHeight = (keyboardHeight - (numberRowHeight)) / 4;
            } else {
                mKeyHeight = keyboardHeight / 4;
            }
        }
        setKeyHeight(mKeyHeight);
        getNearestKeys(0, 0);
    }


    /**
     * Keys are visited in list order, and each one's original y is read before it is overwritten.
     * Whenever y rises above the previous row's y, yOffset grows by mKeyHeight rather than by the
     * height argument, and that key and the keys after it take the new offset.
     */
    @Override
    public void setKeyHeight(int height) {

        int preY = 0;
        yOffset = 0;
        for (MyKeyBoard.Key mKey : getKeys())
        {
            mKey.height = height;
            int y = mKey.y;
            if (y != 0) {
                if (y - preY > 0) {
                    if (mKey.label != null) {
                        // yOffset starts at zero on each call and grows by one key height per row.
                        yOffset += 0 + mKeyHeight;
                    } else {
                        yOffset += 0 + mKeyHeight;
                    }
                    preY = y;
                }
                if (keyNumberOn) {
                    // With a number row, lower rows move up by the gap between a full row and the
                    // number row; with mKeyHeight 105 and number row 80, the second row lands at
                    // 80 and the third at 185.
                    mKey.y = yOffset - (mKeyHeight - numberRowHeight);
                } else {
                    mKey.y = yOffset;

                }
            } else {
                // Keys at y 0 form the top row; they take the number-row height only when the
                // number row is on.
                if (keyNumberOn) {
                    mKey.height = numberRowHeight;
                    mKey.y = yOffset;
                    preY = y;
                }
            }
        }
        // Also records the height in the base keyboard after the per-key values are set.
        super.setKeyHeight(height);

    }
}
