package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Lint's WrongConstant check is suppressed for the whole activity, so integer constants passed to
 * framework calls here are not checked against their allowed sets.
 */
@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {

    public ImageView previewImage2, gifPreview;
    public ImageView iconViewM, iconViewL2;

    public RelativeLayout previewLayout;

    public TextView show_diy_hint;

    public RelativeLayout diyPanelLayout;
    public LinearLayout diySettingLayout;

    public TextView aKeyLabel;
    public TextView bKeyLabel;
    public TextView cKeyLabel;
    public TextView dKeyLabel;
    public TextView eKeyLabel;
    public TextView fKeyLabel;
    public TextView gKeyLabel;
    public TextView hKeyLabel;
    public TextView iKeyLabel;
    public TextView jKeyLabel;
    public TextView kKeyLabel;

    public MovableFloatingActionButton floatingButtonA;
    public MovableFloatingActionButton editFab;

    public Drawable popupDrawable;

    public RelativeLayout containerS;

    public Bitmap artIconBitmap;
    public Bitmap emojiIconBitmap;
    public Bitmap glfIconBitmap;
    public Bitmap keyboardIconBitmap;
    public Bitmap menuIconBitmap;
    public Bitmap settingIconBitmap;
    public Bitmap themeIconBitmap;
    public Bitmap userIconBitmap;
    public Bitmap voiceIconBitmap;
    public Bitmap volumeIconBitmap;
    public Bitmap zoomIconBitmap;

    public Bitmap bitmapBlur;

    public Bitmap key_presed_bitmap;
    public Bitmap key_unpresed_bitmap;

    public Bitmap del_presed_bitmap;
    public Bitmap del_unpresed_bitmap;

    public Bitmap dot_presed_bitmap;
    public Bitmap dot_unpresed_bitmap;

    public Bitmap spacekey_presed_bitmap;
    public Bitmap spacekey_unpresed_bitmap;


    public int currentIndex;

    public LinearLayout relativehint;
    public RelativeLayout bottomBar;

    public TextView keyLabelA1;
    public TextView keyLabelB1;
    public TextView keyLabelC1;
    public TextView keyLabelD1;
    public TextView keyLabelE1;
    public TextView keyLabelF1;
    public TextView keyLabelG1;
    public TextView keyLabelH1;
    public TextView keyLabelI1;
    public TextView keyLabelJ1;
    public TextView keyLabelK1;

    public TextView keyLabelSmallZ1;

    public TextView keyLabelSmallV1;

    public TextView keyLabelSmallW1;

    public TextView keyLabelSmallX1;

    public TextView keyLabelSmallY1;

    public TextView commaKeyLabel;

    public TextView dotKeyLabel;

    public LinearLayout menu_diy;


    public ProgressDialog progressDialog;
    public SharedPreferences.Editor edit1;

    /**
     * Loads the "Default" theme folder under Data.DiyDefaultThemeFile into the preview: the
     * background image plus every key and toolbar icon bitmap from its "Key" subfolder. If the
     * root folder is missing, empty or unreadable, nothing changes and the fields keep their
     * earlier values.
     */
    public void showDefaultTheme() {
        Log.e("themelog", "showDefaultTheme " + com.seltetra.new_theme_keyboard.staticData.Data.DiyDefaultThemeFile);
        File file = new File(com.seltetra.new_theme_keyboard.staticData.Data.DiyDefaultThemeFile);
        Log.e("themelog", "showDefaultTheme " + file.exists());

        if (file.exists()) {
            File[] filePath = file.listFiles();
            if (filePath != null && filePath.length != 0) {
                for (int i = 0; i < filePath.length; i++) {

                    // listFiles() is read for every child, but only the child named "Default" is
                    // walked, so it must be a directory there, or filename is null and the inner
                    // loop throws.
                    File[] filename = filePath[i].listFiles();

                    if (filePath[i].getName().equals("Default")) {
                        for (int j = 0; j < filename.length; j++) {

                            File Image_file = filename[j];
                            // contains() rather than equals() means any file whose name merely
                            // includes "Keyboard_image.jpg" is also taken as the background; if
                            // several match, the last one listed wins.
                            if (Image_file.getName().contains("Keyboard_image.jpg")) {
                                try {
                                    File fl = new File(Image_file.getAbsolutePath());
                                    if (fl.exists()) {
                                        Log.e("themelog", "Defoult bg path " + Image_file.getAbsolutePath());
                                        // Picasso loads the view asynchronously, while the decode
                                        // below runs on this thread, so bitmapBlur is ready before
                                        // the preview image may be.
                                        Picasso.get().load(Uri.fromFile(fl)).into(previewImage2);
                                        bitmapBlur = BitmapFactory.decodeFile(Image_file.getAbsolutePath());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The "Key" entry is a folder; every image below is found by a fixed
                            // file name inside it.
                            if (Image_file.getName().equals("Key")) {

                                // createFromPath returns null when popup_bg.png is absent or
                                // cannot be decoded, so popupDrawable may be null afterwards.
                                popupDrawable = Drawable.createFromPath(Image_file.getAbsolutePath() + "/popup_bg.png");

                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(Image_file.getAbsolutePath() + "/key_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // A stream left null by a missing file makes decodeStream return
                                // null, so each bitmap field may be null from here on.
                                key_unpresed_bitmap = BitmapFactory.decodeStream(inputStream);

                                InputStream inputStream1 = null;
                                try {
                                    inputStream1 = new FileInputStream(Image_file.getAbsolutePath() + "/key_presed.png");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                key_presed_bitmap = BitmapFactory.decodeStream(inputStream1);

                                InputStream inputStream2 = null;
                                try {
                                    inputStream2 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                dot_unpresed_bitmap = BitmapFactory.decodeStream(inputStream2);

                                InputStream inputStream3 = null;
                                try {
                                    inputStream3 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                dot_presed_bitmap = BitmapFactory.decodeStream(inputStream3);

                                InputStream inputStream4 = null;
                                try {
                                    inputStream4 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                del_unpresed_bitmap = BitmapFactory.decodeStream(inputStream4);

                                InputStream inputStream5 = null;
                                try {
                                    inputStream5 = new FileInputStream(Image_file.getAbsolutePath() + "/dotkey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                del_presed_bitmap = BitmapFactory.decodeStream(inputStream5);

                                InputStream inputStream6 = null;
                                try {
                                    inputStream6 = new FileInputStream(Image_file.getAbsolutePath() + "/spacekey_unpresed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                spacekey_unpresed_bitmap = BitmapFactory.decodeStream(inputStream6);

                                InputStream inputStream7 = null;
                                try {
                                    inputStream7 = new FileInputStream(Image_file.getAbsolutePath() + "/spacekey_presed.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }
                                spacekey_presed_bitmap = BitmapFactory.decodeStream(inputStream7);

                                InputStream inputStream8 = null;
                                try {
                                    inputStream8 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_menu.png");
                                } catch (FileNotFoundException e) {
                                    // a missing image leaves the bitmap null
                                }

                                // This block catches only OutOfMemoryError. The icons are decoded
                                // one after another at full size, and running out of memory
                                // anywhere in it abandons the whole method.
                                try {
                                    menuIconBitmap = BitmapFactory.decodeStream(inputStream8);
                                    InputStream inputStream9 = null;
                                    try {
                                        inputStream9 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_theme.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    themeIconBitmap = BitmapFactory.decodeStream(inputStream9);
                                    // These visibility changes happen partway through the icon
                                    // decoding, so an OutOfMemoryError after this point still
                                    // leaves the gif preview shown and the M icon hidden.
                                    gifPreview.setVisibility(View.VISIBLE);
                                    iconViewM.setVisibility(View.GONE);
                                    InputStream inputStream10 = null;
                                    try {
                                        inputStream10 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_setting.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    settingIconBitmap = BitmapFactory.decodeStream(inputStream10);
                                    iconViewL2.setVisibility(View.VISIBLE);
                                    InputStream inputStream11 = null;
                                    try {
                                        inputStream11 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_voice.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    voiceIconBitmap = BitmapFactory.decodeStream(inputStream11);

                                    InputStream inputStream12 = null;
                                    try {
                                        inputStream12 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_zoom.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    zoomIconBitmap = BitmapFactory.decodeStream(inputStream12);
                                    InputStream inputStream13 = null;
                                    try {
                                        inputStream13 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_user.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    userIconBitmap = BitmapFactory.decodeStream(inputStream13);

                                    InputStream inputStream14 = null;
                                    try {
                                        inputStream14 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_glf.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    glfIconBitmap = BitmapFactory.decodeStream(inputStream14);
                                    InputStream inputStream15 = null;
                                    try {
                                        inputStream15 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_emoji.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    emojiIconBitmap = BitmapFactory.decodeStream(inputStream15);
                                    InputStream inputStream16 = null;
                                    try {
                                        inputStream16 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_art.png");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    artIconBitmap = BitmapFactory.decodeStream(inputStream16);

                                    InputStream inputStream17 = null;
                                    try {
                                        inputStream17 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_volume.png");
                                    } catch (FileNotFoundException e) {
                                        // a missing image leaves the bitmap null
                                    }

                                    volumeIconBitmap = BitmapFactory.decodeStream(inputStream17);

                                    InputStream inputStream18 = null;
                                    try {
                                        inputStream18 = new FileInputStream(Image_file.getAbsolutePath() + "/ic_keyboard.png");
                                    } catch (FileNotFoundException e) {
                                        // a missing image leaves the bitmap null
                                    }

                                    keyboardIconBitmap = BitmapFactory.decodeStream(inputStream18);

                                    // setBitmap gets the unpressed variants only; the pressed
                                    // bitmaps are loaded and kept in fields but are not passed
                                    // here.
                                    try {
                                        setBitmap(key_unpresed_bitmap, menuIconBitmap, themeIconBitmap, settingIconBitmap, voiceIconBitmap, zoomIconBitmap, userIconBitmap, glfIconBitmap, emojiIconBitmap, artIconBitmap, volumeIconBitmap, keyboardIconBitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                                    } catch (Exception e) {
                                        // the preview keeps its previous images
                                    }

                                } catch (OutOfMemoryError e) {
                                    // Returning here also ends the outer loops, so no later entry
                                    // in the "Default" folder is processed after memory runs out.
                                    return;
                                }
                            }
                        }

                    }
                }
            }

        }

    }

    /**
     * Turns text shadow on and applies the radius to every preview key label. The preference keeps
     * the float value, while the temporary theme model keeps it truncated to int; for example 2.7
     * is saved as 2.7 but the model holds 2.
     */
    public void showDiyTextShadow(float shadow_value) {
        edit1.putBoolean("text_shadow", true);
        // Each commit() writes synchronously on the calling thread; the flag is persisted before
        // the value, so an interruption between the two leaves text_shadow true with the previous
        // value.
        edit1.commit();
        Utils.themeSaveTmpModel.text_shadow_value = (int) shadow_value;
        Utils.themeSaveTmpModel.text_shadow = true;
        edit1.putFloat("text_shadow_value_tmp", shadow_value);
        edit1.commit();

        // Offset (0.5, 0.5) and the color resource are the same for every label; only the radius
        // comes from the caller.
        keyLabelB1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelB1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelH1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        eKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelC1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelE1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelJ1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelF1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        iKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallZ1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelA1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        aKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelD1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        dKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        fKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        gKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        hKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        jKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        kKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallV1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelK1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelI1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        bKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelG1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        cKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallX1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallW1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        keyLabelSmallY1.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        commaKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        dotKeyLabel.setShadowLayer(shadow_value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));



    }

    /**
     * Swaps the DIY menu for the hint area; nothing here switches them back.
     */
    public void showDiyhintText() {
        relativehint.setVisibility(View.VISIBLE);
        menu_diy.setVisibility(View.GONE);

    }


    /**
     * The suggestion size is mapped to a text size of (size + 50) * 15 / 100 using integer
     * arithmetic, so it truncates before reaching setTextSize. For example, 50 gives 15, 0 gives 7
     * (750 / 100), and 100 gives 22.
     */
    public void showDiyhintTextsize(int suggestiontextsize) {

        show_diy_hint.setVisibility(View.VISIBLE);
        show_diy_hint.setTextSize((suggestiontextsize + 50) * 15 / 100);
        // The raw slider value is stored, not the computed text size, so the formula has to be
        // applied again wherever the model is read.
        Utils.themeSaveTmpModel.suggestiontextsize = suggestiontextsize;

    }


    /**
     * Opens the DIY editing preview. editFab is lined up with floatingButtonA on every call, but
     * the layout changes and the clearing of containerS happen only when the preview is not
     * already visible, so repeated calls keep the current container contents.
     */
    public void showPreview() {
        editFab.setX(floatingButtonA.getX());
        // Resets the shared checkMenuColor flag every time the preview is shown, even when it was
        // already visible.
        com.seltetra.new_theme_keyboard.staticData.Data.checkMenuColor = false;
        if (previewLayout.getVisibility() != View.VISIBLE) {
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);

            bottomBar.setVisibility(View.GONE);

            diySettingLayout.setVisibility(View.VISIBLE);

            containerS.removeAllViews();


        }


    }


    /**
     * The dialog is built once and reused on later calls, and its title stays fixed at the first
     * setup.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Downloading Gif Background");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Showing a dialog over an activity that is finishing can fail with a window error, so it
        // is shown only while the activity is alive.
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    /**
     * Extracts zipFile into location with the first path segment of every entry removed. It
     * returns TRUE on success, FALSE on an I/O error or an entry that leads outside location, and
     * null when the archive cannot be opened or any other Throwable occurs. Files written before a
     * failure stay on disk.
     */
    public Boolean unzip(String zipFile, String location) {
        int size;
        // 8192 bytes is the chunk size used to copy each entry's data.
        int BUFFER_SIZE = 8192;
        ZipInputStream zin;
        try {
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            zin = null;
        }
        try {
            if (zin == null) {
                // A missing archive returns null, not FALSE, so callers can tell "not opened"
                // apart from "failed while extracting".
                return null;
            }
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The canonical destination is the reference for the containment check below; symbolic
            // links and ".." are resolved on both sides before comparing.
            String destination = new File(location).getCanonicalPath();

            while ((ze = zin.getNextEntry()) != null) {

                String name = ze.getName();
                // drop the archive's top-level folder
                String relative_name = name.substring(name.indexOf("/") + 1);

                // Create right directory or file
                File target = new File(location, relative_name);
                String targetPath = target.getCanonicalPath();
                // Rejects entries whose resolved path escapes location, such as "x/../../f".
                // Matching on destination plus a separator keeps a sibling like "/data/themes2"
                // from passing as inside "/data/themes". The exception is a subclass of
                // IOException, so the method returns FALSE.
                if (!targetPath.equals(destination) && !targetPath.startsWith(destination + File.separator)) {
                    throw new FileNotFoundException("Invalid path: " + target.getAbsolutePath());
                }
                // For a file entry, the parent folder is created first, because an archive does
                // not have to list directory entries before the files inside them.
                File dir = ze.isDirectory() ? target : target.getParentFile();

                // mkdirs() returns false when the folder already exists, so isDirectory() is
                // checked first to keep existing folders from counting as failures.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                }

                if (!ze.isDirectory()) {
                    // An existing file at target is overwritten; if two entries map to the same
                    // relative name, the later one wins.
                    FileOutputStream fout = new FileOutputStream(target);

                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so this loop copies exactly one entry.
                    while ((size = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }

                    fout.close();

                }
            }

            // A failure on close is ignored, because all entries have already been written by this
            // point.
            try {
                zin.close();
            } catch (IOException ex) {
                // the archive was read completely
            }

            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        } catch (Throwable e) {
            // Anything other than an IOException, for example a RuntimeException from a malformed
            // entry, is turned into null rather than thrown.
            return null;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
