package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import common.base.app.util.Tools;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The lint suppression covers the whole class, including the visibility constants passed to
 * setVisibility.
 */
@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public String themeType;
    public LinearLayout menu_diy;
    public LinearLayout diySettingLayout;
    public MovableFloatingActionButton showPreviewFab;
    public MovableFloatingActionButton editFab;
    public ImageView backKeyImage;
    public ImageView dotKeyImage;
    public ImageView pKeyImage;
    public ImageView commaKeyImage;
    public ImageView deleteImageAlt;
    public ImageView enterKeyImage;
    public ImageView nKeyImage;
    public ImageView shiftKeyImage;
    public ImageView qKeyImage;
    public ImageView keyboardBackgroundView;
    public ImageView wKeyImage;
    public ImageView bgImage;
    public ImageView uKeyImage;
    public ImageView tKeyImage;
    public ImageView sKeyImage;
    public ImageView eKeyImage;
    public ImageView yKeyImage;
    public ImageView clipboardKeyImage;
    public ImageView clipboardIconPreview;
    public ImageView capsKeyImage;
    public ImageView hKeyImage;
    public ImageView jKeyImage;
    public ImageView lKeyImage;
    public ImageView cursorKeyImage;
    public ImageView gKeyImage;
    public ImageView deleteKeyImage;
    public ImageView mKeyImage;
    public ImageView vKeyImage;
    public ImageView commaKeyButton;
    public ImageView bKeyButton;
    public ImageView spaceKeyImage;
    public ImageView aKeyButton;
    public ImageView cKeyButton;
    public ImageView decorIcon;
    public ImageView colorIcon;
    public Bitmap key_presed_bitmap;
    public Bitmap dot_presed_bitmap;
    public Bitmap del_presed_bitmap;
    public Bitmap spacekey_presed_bitmap;
    public RelativeLayout previewLayout;
    public RelativeLayout diyPanelLayout;
    public RelativeLayout bottomBar;
    public TextView qKeyLabel;
    public TextView wKeyLabel;
    public TextView rKeyLabel;
    public TextView tKeyLabel;
    public TextView yKeyLabel;
    public TextView uKeyLabel;
    public TextView zKeyLabel;
    public TextView xKeyLabel;
    public TextView oKeyLabel;
    public TextView pKeyLabel;
    public TextView sKeyLabel;
    public TextView vKeyLabel;
    public TextView commaKeyLabel;
    public TextView dotKeyLabel;
    public TextView numKeyLabel;
    public TextView lKeyLabel;
    public TextView mKeyLabel;
    public TextView jKeyLabel;
    public TextView kKeyLabel;
    public TextView iKeyLabel;
    public TextView hKeyLabel;
    public TextView gKeyLabel;
    public TextView cKeyLabel;
    public TextView bKeyLabel;
    public TextView aKeyLabel;
    public TextView dKeyLabel;
    public TextView fKeyLabel;
    public TextView nKeyLabel;
    public TextView eKeyLabel;
    public LinearLayout relativehint;
    /**
     * This field holds the current theme number, while getTotalIndex takes its own parameter of
     * the same name.
     */
    public int currentIndex;

    // Returns the next free number for a "Customize Theme N" folder.
    public int getTotalIndex(int currentIndex) {
        // Any exception in the scan (a folder entry whose name is not "Customize Theme " followed
        // by an integer, or an empty folder, where Collections.max throws) falls through to the
        // catch and the method returns 1, even though existing folders may already use that
        // number.
        try {
            ArrayList<Integer> numbers = new ArrayList<>();
            File root = new File(Data.DiyDefaultTheme);
            if (root.exists()) {
                // root.list() returns null if the path is not a readable directory; in that case
                // the scan is skipped and the result is 1.
                String[] listFile = root.list();
                if (listFile != null) {
                    for (int i = 0; i < listFile.length; i++) {
                        Log.e("jdoe", "file " + listFile[i] + " " + listFile[i].replace("Customize Theme ", ""));
                        // Parsing depends on every entry being named exactly "Customize Theme N".
                        // Stripping the prefix from "Customize Theme 12" leaves "12". Any other
                        // name makes parseInt throw and aborts the whole scan.
                        numbers.add(Integer.parseInt(listFile[i].replace("Customize Theme ", "")));
                    }
                    // Reached only when the folder lists at least one entry; with zero entries
                    // Collections.max throws and the result becomes 1 via the catch.
                    Integer maxValue = Collections.max(numbers);
                    Log.e("jdoe", "final " + maxValue);
                    // The caller's index wins only when it is strictly greater than every existing
                    // number. For example, folders 1, 2 and 5 with currentIndex 7 give 7, while
                    // currentIndex 4 or 5 gives 6.
                    if (currentIndex > maxValue) {
                        return currentIndex;
                    } else {
                        return maxValue + 1;
                    }
                }
            } else {
                // When the root folder is missing it is created here, and numbering starts at 1
                // through the final return.
                root.mkdirs();
            }
        } catch (Exception e) {
            // The catch logs the exception message and continues to the default return instead of
            // rethrowing.
            Log.e("jdoe", Tools.newBuilder("ffffffffffffffffvvvvvvvvvvvvvvdddddddd ").append(e.getMessage()).toString());
        }
        // This is the fallback for a missing folder, a null listing, an empty folder, or any parse
        // failure.
        return 1;
    }

    /**
     * Handles a key release in the preview keyboard. It restores the key's released look and, when
     * the "prevEnable" preference allows it, shows the key popup. Static themes use drawable
     * resources from SimpleIME arrays, and every other themeType uses the bitmaps held in the
     * *_presed_bitmap fields.
     */
    public void getUnPressClick(View view) {
        Log.e("jdoe", "getupPressclick " + view);
        // Any popup left from the previous key is dismissed before anything else, so at most one
        // popup is visible at a time.
        dismissPopUp();
        // themeType must be set before the first touch arrives. Calling equals on a null themeType
        // throws a NullPointerException.
        if (themeType.equals("static")) {

            // Sound plays only in the static branch, and only when the stored "sound_pos" is
            // non-zero; 0, which is also the default, means silent.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }

            if (view.getId() == R.id.buttonq) {
                // The getSharedPreferenceResource result gates the popup: the key image is updated
                // through the helper, and showPopup runs only when the returned flag is true. The
                // "prevEnable" preference defaults to true.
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
                // The image passed for this key is keyboardBackgroundView, not a field named after
                // the key. The popup label is rKeyLabel. Any change to the key-to-view pairing in
                // this chain must be mirrored in the bitmap branch below.
                if (Tools.getSharedPreferenceResource(keyboardBackgroundView, SimpleIME.generalKeys_unpresed[0], this, "prevEnable", true)) {
                    showPopup(keyboardBackgroundView, rKeyLabel);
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
                // The num key uses the side-key drawable instead of the general-key one, matching
                // how it is drawn in the bitmap branch.
                if (Tools.getSharedPreferenceResource(deleteImageAlt, SimpleIME.sidekey_presed[0], this, "prevEnable", true)) {
                    showPopup(deleteImageAlt, numKeyLabel);
                }
            } else if (view.getId() == R.id.buttonshift) {
                shiftKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonDel) {
                deleteKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonENter) {
                backKeyImage.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttondot) {
                // In the static branch the dot key gets no popup, while in the bitmap branch it
                // does.
                dotKeyImage.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttoncomma) {
                // The comma key shares the dot-key drawable set.
                if (Tools.getSharedPreferenceResource(commaKeyButton, SimpleIME.dotKeys_presed[0], this, "prevEnable", true)) {
                    showPopup(commaKeyButton, commaKeyLabel);
                }
            } else if (view.getId() == R.id.buttonSpace1) {
                // The space key has its own drawable array, separate from the general and side key
                // sets.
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
                if (Tools.getSharedPreferenceBitmap(keyboardBackgroundView, key_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(keyboardBackgroundView, rKeyLabel);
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
                // The num, shift, delete and enter keys all reuse del_presed_bitmap as their
                // image.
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
                // Unlike the static branch, the dot key can show a popup here, sharing
                // dot_presed_bitmap with the comma key.
                if (Tools.getSharedPreferenceBitmap(dotKeyImage, dot_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(dotKeyImage, dotKeyLabel);
                }
            } else if (view.getId() == R.id.buttoncomma) {
                if (Tools.getSharedPreferenceBitmap(commaKeyButton, dot_presed_bitmap, this, "prevEnable", true)) {
                    showPopup(commaKeyButton, commaKeyLabel);
                }
            } else if (view.getId() == R.id.buttonSpace1) {
                // The space key uses its own bitmap; an unmatched view id falls through every
                // branch and changes nothing.
                spaceKeyImage.setImageBitmap(spacekey_presed_bitmap);
            }
        }
    }

    /**
     * Swaps the hint row for the DIY menu. Both views must already be bound, since neither is
     * null-checked.
     */
    public void hideDiyhintText() {
        relativehint.setVisibility(View.GONE);
        menu_diy.setVisibility(View.VISIBLE);
    }

    /**
     * Switches from preview mode to the collapsed state, showing the preview FAB, hiding the
     * editor panels and showing the bottom bar.
     */
    public void hidePreview() {
        // The preview FAB is moved to the edit FAB's current x before the edit FAB is hidden, so
        // the visible button appears in the same horizontal spot the user last dragged it to.
        showPreviewFab.setX(editFab.getX());
        previewLayout.setVisibility(View.GONE);
        // The edit FAB is hidden after its position has been read; reading getX from a GONE view
        // still returns its last x, but the order keeps the copy explicit.
        editFab.setVisibility(View.GONE);
        showPreviewFab.setVisibility(View.VISIBLE);
        diyPanelLayout.setVisibility(View.GONE);
        // The bottom bar becomes visible while the panel and the settings layout are hidden, so
        // only one of them occupies the bottom area.
        bottomBar.setVisibility(View.VISIBLE);
        diySettingLayout.setVisibility(View.GONE);
    }
}
