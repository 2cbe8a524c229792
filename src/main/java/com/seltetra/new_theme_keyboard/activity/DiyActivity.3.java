package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.seltetra.new_theme_keyboard.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * WrongConstant lint warnings are suppressed for the whole class, so integer constants passed to
 * framework calls here are not checked against their allowed values.
 */
@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener,
        ViewPager.OnPageChangeListener {

    /**
     * File name used by generateNoteOnSD; every save targets this single name inside the given
     * folder.
     */
    public static final String CONFIG_FILE = "config.json";

    public MaterialRippleLayout applyButton;
    public DiscreteScrollView discreteScrollView;
    public View popupView;
    public LinearLayout popupLayout, relativehint, menu_diy;
    public ProgressBar progressBar;
    public DiyActivity act;
    public ImageView closeButton;
    public MovableFloatingActionButton previewFab, previewDownFab;
    public ImageView qKeyImage, wKeyImage, eKeyImage, rKeyImage, tKeyImage, yKeyImage, uKeyImage,
            iKeyImage, oKeyImage, pKeyImage, aKeyImage, sKeyImage, dKeyImage, fKeyImage, gKeyImage,
            hKeyImage, jKeyImage, kKeyImage, lKeyImage, zKeyImage, xKeyImage, cKeyImage, vKeyImage,
            bKeyImage, nKeyImage, mKeyImage, dotKeyImage, commaKeyImage, shiftKeyImage,
            deleteKeyImage, enterKeyImage, numberKeyImage, spaceKeyImage,
            menuButton, themeButton, settingButton, voiceButton,
            emojiButton, artButton, gifButton, soundButton, userButton,
            deleteIcon, shiftIcon, spaceIcon, enterIcon, previewImage;
    public TextView qKeyLabel, wKeyLabel, eKeyLabel, rKeyLabel, tKeyLabel, yKeyLabel, uKeyLabel,
            iKeyLabel, oKeyLabel, pKeyLabel, aKeyLabel, sKeyLabel, dKeyLabel, fKeyLabel, gKeyLabel,
            hKeyLabel, jKeyLabel, kKeyLabel, lKeyLabel, zKeyLabel, xKeyLabel, cKeyLabel, vKeyLabel,
            bKeyLabel, nKeyLabel, mKeyLabel, dotKeyLabel, commaKeyLabel, numberKeyLabel;
    public NonSwipeableViewPager nonSwipeableViewPager;
    public GridView gridView;
    public RecyclerView recyclerView;
    public RelativeLayout contentFrameLayout, previewLayout, bottomLayout, previewUpLayout, previewDownLayout;
    public LinearLayout closeKeyboardLayout, diySettingLayout;
    public TextView popupText, show_diy_hint;
    public LayoutInflater inflater;
    public ViewPager contentPager;
    public int currentIndex;
    public SharedPreferences prefs;

    /**
     * Binds every keyboard preview view and the popup. It must run after the content view is set
     * and after act is assigned, because the inflater is obtained through act; until then all view
     * fields stay null.
     */
    public void findViewByIdAll() {
        inflater = (LayoutInflater) act.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup is inflated with no parent, so it is not attached to the activity layout;
        // popupLayout and popupText below are looked up inside this detached view, not through
        // findViewById on the activity.
        popupView = inflater.inflate(R.layout.view_diy_popup, null);

        previewFab = findViewById(R.id.preview);
        previewLayout = findViewById(R.id.keyboard);
        contentFrameLayout = findViewById(R.id.content_framelayout);
        bottomLayout = findViewById(R.id.bottomView);
        diySettingLayout = findViewById(R.id.diy_setting);

        previewUpLayout = findViewById(R.id.rel_preview_up);
        previewDownLayout = findViewById(R.id.rel_preview_down);
        previewDownFab = findViewById(R.id.preview_down);
        closeKeyboardLayout = findViewById(R.id.close_keyboard);
        closeButton = findViewById(R.id.closeButton);
        recyclerView = findViewById(R.id.setting_title);
        gridView = findViewById(R.id.setting);
        qKeyImage = findViewById(R.id.buttonq);
        wKeyImage = findViewById(R.id.buttonw);
        eKeyImage = findViewById(R.id.buttone);
        rKeyImage = findViewById(R.id.buttonr);
        tKeyImage = findViewById(R.id.buttont);
        yKeyImage = findViewById(R.id.buttony);
        uKeyImage = findViewById(R.id.buttonu);
        iKeyImage = findViewById(R.id.buttoni);
        oKeyImage = findViewById(R.id.buttono);
        pKeyImage = findViewById(R.id.buttonp);
        aKeyImage = findViewById(R.id.buttona);
        sKeyImage = findViewById(R.id.buttons);
        dKeyImage = findViewById(R.id.buttond);
        fKeyImage = findViewById(R.id.buttonf);
        gKeyImage = findViewById(R.id.buttong);
        hKeyImage = findViewById(R.id.buttonh);
        jKeyImage = findViewById(R.id.buttonj);
        kKeyImage = findViewById(R.id.buttonk);
        lKeyImage = findViewById(R.id.buttonl);
        zKeyImage = findViewById(R.id.buttonz);
        xKeyImage = findViewById(R.id.buttonx);
        cKeyImage = findViewById(R.id.buttonc);
        vKeyImage = findViewById(R.id.buttonv);
        bKeyImage = findViewById(R.id.buttonb);
        nKeyImage = findViewById(R.id.buttonn);
        mKeyImage = findViewById(R.id.buttonm);
        dotKeyImage = findViewById(R.id.buttondot);
        commaKeyImage = findViewById(R.id.buttoncomma);
        shiftKeyImage = findViewById(R.id.buttonshift);
        deleteKeyImage = findViewById(R.id.buttonDel);
        enterKeyImage = findViewById(R.id.buttonENter);
        numberKeyImage = findViewById(R.id.buttonnum);
        menuButton = findViewById(R.id.MenuButton);
        themeButton = findViewById(R.id.ic_themeLay);
        settingButton = findViewById(R.id.btn_setting);
        voiceButton = findViewById(R.id.ic_voice_keybord);
        emojiButton = findViewById(R.id.emojiButton);
        artButton = findViewById(R.id.artButton);
        gifButton = findViewById(R.id.gifButton);
        soundButton = findViewById(R.id.soundButton);
        userButton = findViewById(R.id.userButton);
        spaceKeyImage = findViewById(R.id.buttonSpace1);

        /*
         * Setting key label
         */
        qKeyLabel = findViewById(R.id.textViewq);
        wKeyLabel = findViewById(R.id.textVieww);
        eKeyLabel = findViewById(R.id.textViewe);
        rKeyLabel = findViewById(R.id.textViewr);
        tKeyLabel = findViewById(R.id.textViewt);
        yKeyLabel = findViewById(R.id.textViewy);
        uKeyLabel = findViewById(R.id.textViewu);
        iKeyLabel = findViewById(R.id.textViewi);
        oKeyLabel = findViewById(R.id.textViewo);
        pKeyLabel = findViewById(R.id.textViewp);
        aKeyLabel = findViewById(R.id.textViewa);
        sKeyLabel = findViewById(R.id.textViews);
        dKeyLabel = findViewById(R.id.textViewd);
        fKeyLabel = findViewById(R.id.textViewf);
        gKeyLabel = findViewById(R.id.textViewg);
        hKeyLabel = findViewById(R.id.textViewh);
        jKeyLabel = findViewById(R.id.textViewj);
        kKeyLabel = findViewById(R.id.textViewk);
        lKeyLabel = findViewById(R.id.textViewl);
        zKeyLabel = findViewById(R.id.textViewz);
        xKeyLabel = findViewById(R.id.textViewx);
        cKeyLabel = findViewById(R.id.textViewc);
        vKeyLabel = findViewById(R.id.textViewv);
        bKeyLabel = findViewById(R.id.textViewb);
        nKeyLabel = findViewById(R.id.textViewn);
        mKeyLabel = findViewById(R.id.textViewm);
        dotKeyLabel = findViewById(R.id.textViewdot);
        commaKeyLabel = findViewById(R.id.textViewcomma);
        numberKeyLabel = findViewById(R.id.textViewnum);


        /*
         * Setting icons of specific keys
         */

        // Delete Key Image
        deleteIcon = findViewById(R.id.delIcon);
        // Shift Key Image
        shiftIcon = findViewById(R.id.shiftIcon);
        // Space Key Image
        spaceIcon = findViewById(R.id.spaceIcon);
        // Enter Key Image
        enterIcon = findViewById(R.id.enterIcon);

        previewImage = findViewById(R.id.iv_image);

        popupLayout = popupView.findViewById(R.id.popup);
        popupText = popupView.findViewById(R.id.popup_txt);

        relativehint = findViewById(R.id.relativehint);
        menu_diy = (LinearLayout) findViewById(R.id.menu_diy);
        show_diy_hint = findViewById(R.id.show_diy_hint);

        discreteScrollView = findViewById(R.id.discreteScrollView);
        nonSwipeableViewPager = findViewById(R.id.viewpager);
        contentPager = findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby content pages does not rebuild them, at the cost of holding their views in
        // memory.
        contentPager.setOffscreenPageLimit(5);
        progressBar = findViewById(R.id.progressBar1);
        applyButton = (MaterialRippleLayout) findViewById(R.id.save_rel);
    }

    /**
     * Writes jsonString as the whole content of CONFIG_FILE inside mFolderName. A null jsonString
     * is written as the text "null" by append.
     */
    public void generateNoteOnSD(String mFolderName, String jsonString) {
        try {
            // FileWriter truncates an existing config.json, so every call replaces the whole file
            // rather than appending to earlier content. The folder must already exist or the
            // constructor throws an IOException.
            FileWriter writer = new FileWriter(new File(mFolderName, CONFIG_FILE));
            writer.append(jsonString);
            writer.flush();
            // If append or flush throws, close is skipped and the writer stays open; the exception
            // is only logged, so the caller gets no signal that the write failed.
            writer.close();
        } catch (IOException e) {
            Log.e("akki", "Error in generateNoteOnSD== " + e.getMessage());
        }
    }

    /**
     * Scales the given bitmap to a fixed 240 x 164 size with filtering, ignoring its aspect ratio,
     * so a 1080 x 1920 input is squashed to those exact dimensions.
     */
    public Bitmap getBitmapFromView(Bitmap bitmap) {
        try {
            return Bitmap.createScaledBitmap(bitmap, 240, 164, true);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public String getDiyPrefrenceString(String preferenceName) {
        // Reads through PreferenceManager with this activity as context, so it does not depend on
        // the prefs field being set.
        return PreferenceManager.getStringData(this, preferenceName);
    }

    public Boolean getDiyPrefrenceBoolean(String preferenceName, boolean def) {
        // Throws a NullPointerException if prefs has not been assigned yet; there is no null guard
        // here, unlike getDiyPrefrenceInt.
        return prefs.getBoolean(preferenceName, def);
    }

    public int getDiyPrefrenceInt(String preferenceName, int def) {
        // Unlike the boolean and float getters, this one tolerates prefs not yet being assigned
        // and falls back to def instead of throwing a NullPointerException.
        return prefs != null ? prefs.getInt(preferenceName, def) : def;
    }

    public float getDiyPrefrenceFloat(String preferenceName, float def) {
        // Same precondition as the boolean getter: prefs must be assigned before this is called.
        return prefs.getFloat(preferenceName, def);
    }


}
