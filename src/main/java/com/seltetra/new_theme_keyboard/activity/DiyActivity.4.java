package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.adapter.DiyBgThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyEffectThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyFontThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiySoundThemeAdpter;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {

    public DiyActivity act;
    public ImageView arrow, aKeyButton, bKeyButton, cKeyButton, commaKeyButton, keyboardBackgroundView, eKeyImage, uKeyImage, vKeyImage, qKeyImage, wKeyImage, jKeyImage, sKeyImage, yKeyImage, tKeyImage, gKeyImage, lKeyImage, deleteKeyImage, mKeyImage, hKeyImage, shiftKeyImage, backKeyImage, capsKeyImage, clipboardIconPreview, clipboardKeyImage, commaKeyImage, cursorKeyImage, deleteImageAlt, dotKeyImage, enterKeyImage, nKeyImage, pKeyImage, spaceKeyImage, bgImage;
    public Bitmap dot_unpresed_bitmap, key_unpresed_bitmap, spacekey_unpresed_bitmap, del_unpresed_bitmap;
    public String themeType;
    public int currentIndex;
    public DiyBgThemeAdpter bgAdapter;
    public DiyEffectThemeAdpter effectAdapter;
    public DiyFontThemeAdpter fontAdapter;
    public DiyKeyThemeAdpter keyThemeAdapter;
    public DiySoundThemeAdpter soundAdapter;
    public GridView gridView;


    // Sets the image for a key when a touch ends, and plays the key sound first whenever the
    // stored "sound_pos" is not 0. In "static" themes the images come from the drawable resource
    // arrays on SimpleIME, always index 0. In any other theme the bitmaps held in the
    // *_unpresed_bitmap fields are used, so those fields must be set before any key in a
    // non-static theme is touched. themeType must not be null, or equals throws.
    public void getPressClick(View v) {
        if (this.themeType.equals("static")) {
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }
            // Letter keys map to image fields by view id, not by field name. For example, buttonr
            // updates keyboardBackgroundView and buttond updates bgImage, so renaming a field must
            // keep the id it is paired with.
            if (v.getId() == R.id.buttonq) {
                this.qKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonw) {
                this.wKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttone) {
                this.eKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonr) {
                this.keyboardBackgroundView.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttont) {
                this.tKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttony) {
                this.yKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonu) {
                this.uKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttoni) {
                this.clipboardKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttono) {
                this.enterKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonp) {
                this.pKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttona) {
                this.aKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttons) {
                this.sKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttond) {
                this.bgImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonf) {
                this.commaKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttong) {
                this.gKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonh) {
                this.hKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonj) {
                this.jKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonk) {
                this.cursorKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonl) {
                this.lKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonz) {
                this.capsKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonx) {
                this.clipboardIconPreview.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonc) {
                this.cKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonv) {
                this.vKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonb) {
                this.bKeyButton.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonn) {
                this.nKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonm) {
                this.mKeyImage.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonnum) {
                // Side keys (num, shift, delete, enter) share the side-key image; dot and comma
                // share the dot-key image; space has its own. An id with no match changes no
                // image, though the sound has already played.
                this.deleteImageAlt.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonshift) {
                this.shiftKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonDel) {
                this.deleteKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonENter) {
                this.backKeyImage.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttondot) {
                this.dotKeyImage.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttoncomma) {
                this.commaKeyButton.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.spaceKeyImage.setImageResource(SimpleIME.spacekey_unpresed[0]);
            }
        } else {
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playSound();
            }
            // Same id-to-field pairing as the static branch, with bitmaps in place of resource
            // ids: side keys get del_unpresed_bitmap, dot and comma get dot_unpresed_bitmap.
            if (v.getId() == R.id.buttonq) {
                this.qKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonw) {
                this.wKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttone) {
                this.eKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonr) {
                this.keyboardBackgroundView.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttont) {
                this.tKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttony) {
                this.yKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonu) {
                this.uKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoni) {
                this.clipboardKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttono) {
                this.enterKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonp) {
                this.pKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttona) {
                this.aKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttons) {
                this.sKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttond) {
                this.bgImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonf) {
                this.commaKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttong) {
                this.gKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonh) {
                this.hKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonj) {
                this.jKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonk) {
                this.cursorKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonl) {
                this.lKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonz) {
                this.capsKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonx) {
                this.clipboardIconPreview.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonc) {
                this.cKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonv) {
                this.vKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonb) {
                this.bKeyButton.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonn) {
                this.nKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonm) {
                this.mKeyImage.setImageBitmap(this.key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonnum) {
                this.deleteImageAlt.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonshift) {
                this.shiftKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonDel) {
                this.deleteKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonENter) {
                this.backKeyImage.setImageBitmap(this.del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttondot) {
                this.dotKeyImage.setImageBitmap(this.dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoncomma) {
                this.commaKeyButton.setImageBitmap(this.dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.spaceKeyImage.setImageBitmap(this.spacekey_unpresed_bitmap);
            }
        }
    }

    // Fills gridView with a one-item option list chosen by the theme tab name and the selected
    // position. A name is matched with contains, so the first check whose text appears in it wins.
    // A position with no case for that tab leaves the grid's current adapter in place. The "act"
    // field must be set before this is called, since every adapter is built with it.
    public void getDiy_bgsetting(String theme, int pos) {
        ArrayList<CustomBgClass> DiyBgTitle = new ArrayList<>();
        // Only bgAdapter is cleared. The key, font, sound and effect adapters keep whatever was
        // built last until their own tab replaces them.
        this.bgAdapter = null;

        // This check is separate from the chain below, so a name containing both "bg" and "gif"
        // has its adapter set twice. The "gif" adapter, set later, is the one the grid shows.
        if (theme.contains("bg")) {
            if (pos == 0) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_bg_pos_1==" + pos);
                DiyBgTitle = new ArrayList<>();
                // The menu_color item takes pos (here always 1) as its third value, while the
                // other background items pass 0.
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 2) {
                Log.e("diy", "From_bg_pos_2==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 3) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", 0));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            }
        }
        // This starts the chain for gif, key, font, sound and effect. Only the first matching name
        // among these is handled, so "gif" takes priority over the others.
        if (theme.contains("gif")) {
            if (pos == 0) {
                DiyBgTitle = new ArrayList<>();
                // For gif, pos is 0 on this branch, so this matches the 0 passed on the "bg" path.
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_bg_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.bgAdapter = new DiyBgThemeAdpter(act, DiyBgTitle, false);
                this.gridView.setAdapter(this.bgAdapter);
            }
        } else if (theme.contains("key")) {
            if (pos == 0) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", 0));
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.keyThemeAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", 0));
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.keyThemeAdapter);
            }
        } else if (theme.contains("font")) {
            if (pos == 0) {
                Log.e("diy", "From_key_pos_0==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 1) {
                Log.e("diy", "From_key_pos_1==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 2) {
                Log.e("diy", "From_key_pos_2==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 3) {
                Log.e("diy", "From_key_pos_3==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            } else if (pos == 4) {
                Log.e("diy", "From_key_pos_4==" + pos);
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", 0));
                this.fontAdapter = new DiyFontThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.fontAdapter);
            }
        } else if (theme.contains("sound")) {
            if (pos == 0) {
                DiyBgTitle = new ArrayList<>();
                DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", 0));
                this.soundAdapter = new DiySoundThemeAdpter(act, DiyBgTitle);
                this.gridView.setAdapter(this.soundAdapter);
            }
        } else if (theme.contains("effect")) {
            // Effect ignores pos; any position shows the keyPress_popup item.
            DiyBgTitle = new ArrayList<>();
            DiyBgTitle.add(new CustomBgClass(R.drawable.ic_choosecolor, "keyPress_popup", 0));
            this.effectAdapter = new DiyEffectThemeAdpter(act, DiyBgTitle, false);
            this.gridView.setAdapter(this.effectAdapter);
        }
    }


    // Renders the view and its background into a new bitmap; null if the view is not measured yet or drawing fails.
    public Bitmap getOriginalBitmapFromView(View view) {

        // Stays null when the view has no measured size yet, so callers must handle a null result
        // before layout has run.
        Bitmap returnedBitmap = null;
        try {
            // Both measured dimensions must be positive because Bitmap.createBitmap throws on a
            // zero width or height; an unmeasured view skips straight to the null return.
            if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
                Bitmap bitmap;

                // The size comes from getWidth and getHeight, the laid-out size, while the guard
                // checks the measured size. A view that is measured but not laid out still has
                // zero width or height here, and the resulting exception is caught below and turns
                // into null.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);


                Canvas canvas = new Canvas(bitmap);
                // The background is drawn first and the view on top of it, so a transparent view
                // keeps its own background in the image. Swapping these two steps would hide the
                // view's content behind the background.
                Drawable drawable = view.getBackground();
                if (drawable != null) {
                    drawable.draw(canvas);
                } else {
                    // With no background, white fills the bitmap so transparent areas of the view
                    // do not come out transparent in the image.
                    canvas.drawColor(Color.WHITE);
                }
                view.draw(canvas);
                return bitmap;
            }
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


}
