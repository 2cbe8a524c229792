/*
 * Drives a one-row editor panel for a custom keyboard theme. The row shows one of four sections
 * (text colour, menu colour, background colour or blur), chosen by the "from" string of an item in
 * items. Colour sliders and flower-wheel picker dialogs store the chosen colour in the shared
 * menu_color field. They save slider positions and related flags to the THEME_PREFS preferences
 * through one editor and pass the colour to the hosting DiyActivity, so context must be a
 * DiyActivity. Each slider listener skips its first callback through a flag, and the blur seek bar
 * saves its progress and a derived percentage.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.ColorSeekBar;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;

import java.util.ArrayList;

public class DiyBgThemeAdpter extends BaseAdapter {
    public ArrayList<CustomBgClass> items;
    public final LayoutInflater inflater;
    public Context context;
    /**
     * Stays false until the background slider first calls back; that first call only sets it, so
     * nothing is saved or applied for it.
     */
    public boolean colorInitialized = false;
    /**
     * Plays the same first-callback role for the text colour slider.
     */
    public boolean checkFontColor = false;
    /**
     * Holds the last colour picked in any section, not just the menu one; every slider listener
     * and every dialog overwrites it.
     */
    public int menu_color;
    public SharedPreferences prefs;
    /**
     * One editor is shared by all handlers, and each write path ends with commit, which saves
     * synchronously.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Opaque white in ARGB, used as the starting colour of all three picker dialogs.
     */
    public int initialColor = 0xffffffff;

    /**
     * Resetting the static Data.checkMenuColor makes the menu slider skip its first callback again
     * for each new adapter, even though the flag is shared across instances.
     */
    public DiyBgThemeAdpter(Context context, ArrayList<CustomBgClass> items, boolean isAds) {
        super();
        this.context = context;
        this.items = items;
        Data.checkMenuColor = false;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public int getCount() {
        // With a count of one the list only asks for position 0, so getView builds a single row.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diy_bg_raw_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Both images take the same drawable from the item, whichever section ends up visible.
        holder.bgImage.setImageResource(items.get(i).getImageResId());
        holder.textColorImage.setImageResource(items.get(i).getImageResId());


        // The item's position field is used as an index back into items: for i = 0 with
        // getPosition() returning 2, items.get(2).getFrom() picks the section. The checks run in
        // order with contains, so the first matching substring wins. A string that matches none
        // leaves visibility as the layout or an earlier bind set it.
        if (items.get(items.get(i).getPosition()).getFrom().contains("text_color")) {
            holder.bgImage.setVisibility(View.GONE);
            holder.textColorPreview.setVisibility(View.VISIBLE);
            holder.backgroundPreview.setVisibility(View.GONE);
            holder.bgPreview.setVisibility(View.GONE);
            holder.blurPreview.setVisibility(View.GONE);
            // Listeners are attached on every bind, replacing those left from an earlier bind of a
            // recycled row.
            holder.textColorImage.setOnClickListener(new TextColorClickListener());

            holder.textcolorSlider.setOnColorChangeListener(new TextColorChangeListener());
        } else if (items.get(items.get(i).getPosition()).getFrom().contains("menu_color")) {
            // The static flag is set whenever the menu section is shown and is not cleared here.
            Data.isMenuColor = true;
            holder.bgImage.setVisibility(View.VISIBLE);
            holder.backgroundPreview.setVisibility(View.VISIBLE);
            holder.bgPreview.setVisibility(View.GONE);
            holder.textColorPreview.setVisibility(View.GONE);
            holder.blurPreview.setVisibility(View.GONE);

            holder.bgImage.setOnClickListener(new MenuClickListener());
            holder.colorSeekBar.setOnColorChangeListener(new MenuColorChangeListener());

        } else if (items.get(items.get(i).getPosition()).getFrom().contains("bg_color")) {
            holder.bgImage.setVisibility(View.VISIBLE);
            holder.backgroundPreview.setVisibility(View.GONE);
            holder.textColorPreview.setVisibility(View.GONE);
            holder.bgPreview.setVisibility(View.VISIBLE);
            holder.blurPreview.setVisibility(View.GONE);

            // In this section the click goes to bgImageAlt, while the visibility calls above only
            // touch bgImage and the preview containers.
            holder.bgImageAlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBgColorDialog();
                }
            });
            holder.colorSeekBar1.setOnColorChangeListener(new BgColorChangeListener());

        } else if (items.get(items.get(i).getPosition()).getFrom().contains("blur")) {
            Log.e("akki", "blur " + i);
            holder.backgroundPreview.setVisibility(View.GONE);
            holder.textColorPreview.setVisibility(View.GONE);
            holder.blurPreview.setVisibility(View.VISIBLE);
            holder.bgPreview.setVisibility(View.GONE);

            // On a freshly inflated row no listener is attached yet when the progress is restored,
            // so restoring it does not write back to the preferences.
            holder.blurSeekBar.setProgress(prefs.getInt("blur_progress", 0));
            // The label shows the stored percentage with a space before the sign, while
            // BlurProgressListener writes it without one: a stored 20 shows "20 %" until the bar
            // moves, then "20%".
            holder.blurText.setText(prefs.getInt("blur_progress_per", 0) + " %");

            holder.blurSeekBar.setOnSeekBarChangeListener(new BlurProgressListener(holder.blurText));
        }

        return convertView;
    }

    /**
     * Caches the row's sub-views and configures the three colour sliders once per inflation. It
     * reads prefs from the enclosing adapter, so it relies on the constructor having set that
     * field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage, bgImageAlt;
        public SeekBar blurSeekBar;
        public CustomTextViewSubTitle blurText;
        public ColorSeekBar colorSeekBar, colorSeekBar1, textcolorSlider;
        public LinearLayout backgroundPreview, bgPreview, blurPreview, textColorPreview;
        public View rootView;
        public ImageView textColorImage;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            backgroundPreview = view.findViewById(R.id.background_preview);
            bgImage = rootView.findViewById(R.id.bg_img);
            bgImageAlt = rootView.findViewById(R.id.bg_img1);
            bgPreview = rootView.findViewById(R.id.bg_preview);
            blurSeekBar = rootView.findViewById(R.id.blur_image);
            blurPreview = rootView.findViewById(R.id.blur_preview);
            blurText = rootView.findViewById(R.id.blur_txt);
            colorSeekBar = (ColorSeekBar) rootView.findViewById(R.id.colorSlider);
            colorSeekBar1 = (ColorSeekBar) rootView.findViewById(R.id.colorSlider1);
            textColorImage = rootView.findViewById(R.id.textColor_img);
            textColorPreview = rootView.findViewById(R.id.textColor_preview);
            textcolorSlider = (ColorSeekBar) rootView.findViewById(R.id.textcolorSlider);
            // Each slider spans positions 0 to 100 over the material_colors seeds and starts at
            // its own saved position key, or 15 when none is stored.
            textcolorSlider.setMaxPosition(100);
            textcolorSlider.setColorSeeds(R.array.material_colors);
            textcolorSlider.setColorBarPosition(prefs.getInt("colorBarTextPosition", 15));
            textcolorSlider.setBarHeight(3.0f);
            textcolorSlider.setThumbHeight(20.0f);
            textcolorSlider.setBarMargin(10.0f);

            colorSeekBar.setMaxPosition(100);
            colorSeekBar.setColorSeeds(R.array.material_colors);
            colorSeekBar.setColorBarPosition(prefs.getInt("colorBarMenuPosition", 15));
            colorSeekBar.setBarHeight(3.0f);
            colorSeekBar.setThumbHeight(20.0f);
            colorSeekBar.setBarMargin(10.0f);

            colorSeekBar1.setMaxPosition(100);
            colorSeekBar1.setColorSeeds(R.array.material_colors);
            colorSeekBar1.setColorBarPosition(prefs.getInt("colorBarBgPosition", 15));
            colorSeekBar1.setBarHeight(3.0f);
            colorSeekBar1.setThumbHeight(20.0f);
            colorSeekBar1.setBarMargin(10.0f);

        }
    }


    public class TextColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        /**
         * i is saved as colorBarTextPosition and i2 is the colour applied; i1 is not read.
         */
        @Override
        public void onColorChangeListener(int i, int i1, int i2) {
            menu_color = i2;
            // The first callback after the adapter is created only sets checkFontColor, so neither
            // the position nor the colour is saved or applied for it.
            if (checkFontColor) {
                prefsEditor.putInt("colorBarTextPosition", i);
                prefsEditor.commit();
                ((DiyActivity) context).setKeyboardTextColor(menu_color);
            } else {
                checkFontColor = true;
            }
        }


    }

    public class TextColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openTextColorDialog();
        }
    }

    public class BgColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        @Override
        public void onColorChangeListener(int i, int i1, int i2) {
            // Besides the bar position, this path writes gif_select as false before the colour
            // reaches the activity.
            menu_color = i2;
            if (colorInitialized) {
                prefsEditor.putInt("colorBarBgPosition", i);
                prefsEditor.putBoolean("gif_select", false);
                prefsEditor.commit();
                ((DiyActivity) context).setBgcolor(menu_color);
            } else {
                colorInitialized = true;
            }
        }
    }


    public class MenuColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        @Override
        public void onColorChangeListener(int i, int i1, int i2) {
            menu_color = i2;
            // Unlike the other two sliders, this guard is the static Data.checkMenuColor, shared
            // by all adapter instances and reset in the constructor.
            if (Data.checkMenuColor) {
                prefsEditor.putInt("colorBarMenuPosition", i);
                prefsEditor.commit();
                // Also stores the colour and menu_color_check through displaymenuColor, so one
                // menu slider move leaves three preference values set.
                displaymenuColor(menu_color);
                ((DiyActivity) context).setMenu_Color(menu_color);
            } else {
                Data.checkMenuColor = true;
            }
        }
    }

    public class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openmenuDialog();
        }
    }


    /**
     * Opens a flower colour wheel with a hex edit field, starting at initialColor. A colour is
     * applied only through the ok button; the live selection and cancel callbacks do nothing.
     */
    public void openmenuDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose Color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Saves and applies the picked colour but leaves colorBarMenuPosition
                        // alone, so the menu slider keeps its previous position.
                        menu_color = selectedColor;
                        displaymenuColor(menu_color);
                        ((DiyActivity) context).setMenu_Color(menu_color);
                        // Null entries are skipped and the others are formatted as upper-case hex,
                        // so 0xFF00FF00 is appended as "#FF00FF00".
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) {
                                    continue;
                                }
                                if (sb == null) {
                                    sb = new StringBuilder("Color List:");
                                }
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.black))
                .build()
                .show();

    }

    /**
     * Marks a custom menu colour as set and saves it.
     */
    public void displaymenuColor(int menu_color) {
        // The flag and the colour value are written in a single commit.
        prefsEditor.putBoolean("menu_color_check", true);
        prefsEditor.putInt("menu_color", menu_color);
        prefsEditor.commit();
    }

    /**
     * Uses the same dialog set-up as openmenuDialog. On ok it clears gif_select and hands the
     * colour to the activity, without storing the colour or a slider position itself.
     */
    public void openBgColorDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose Background Color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        menu_color = selectedColor;
                        prefsEditor.putBoolean("gif_select", false);
                        prefsEditor.commit();
                        ((DiyActivity) context).setBgcolor(menu_color);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) {
                                    continue;
                                }
                                if (sb == null) {
                                    sb = new StringBuilder("Color List:");
                                }
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Action for 'Cancel' Button.
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.black))
                .build()
                .show();

    }

    /**
     * Uses the same dialog set-up again. On ok the colour goes only to the activity, and nothing
     * is written to the preferences here.
     */
    public void openTextColorDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose Text Color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        menu_color = selectedColor;
                        ((DiyActivity) context).setKeyboardTextColor(menu_color);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) {
                                    continue;
                                }
                                if (sb == null) {
                                    sb = new StringBuilder("Color List:");
                                }
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Action for 'Cancel' Button.
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.black))
                .build()
                .show();
    }


    /**
     * Keeps the row's percentage label so that every progress change can update it.
     */
    public class BlurProgressListener implements SeekBar.OnSeekBarChangeListener {

        public CustomTextViewSubTitle progressText;

        public BlurProgressListener(CustomTextViewSubTitle blurText) {
            progressText = blurText;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The bar's current progress replaces the parameter before it is applied as the blur
            // amount.
            progress = seekBar.getProgress();
            ((DiyActivity) context).setImageBlur(progress);
            // Integer division truncates: progress 5 gives 20 and progress 3 gives 12.
            int per = progress * 100 / 25;
            // Both the raw progress and the percentage are stored, because getView restores the
            // bar from one and the label from the other.
            prefsEditor.putInt("blur_progress", progress);
            prefsEditor.putInt("blur_progress_per", per);
            progressText.setText(per + "%");
            prefsEditor.commit();
        }

        /**
         * Only progress changes matter here; the start and end of a touch are ignored.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }


}
