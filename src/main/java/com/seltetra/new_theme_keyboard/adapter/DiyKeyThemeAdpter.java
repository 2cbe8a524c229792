/*
 * Shows one keyboard customisation panel, picked by the `from` tag of an entry in `bgItems`: a
 * menu colour bar with a colour-picker button, a key transparency slider, or a key height slider.
 * Each control writes through one shared `SharedPreferences` editor into the theme preferences and
 * commits at once. Each control also pushes the new value into the hosting activity, since
 * `context` is cast to `DiyActivity` when a control is used. The adapter reads and writes the
 * global flags `Data.isMenuColor` and `Data.checkMenuColor` and the value
 * `Utils.transparentKeytmp`, so their current values decide how the colour bar and transparency
 * slider behave.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.ColorSeekBar;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;

import java.util.ArrayList;

public class DiyKeyThemeAdpter extends BaseAdapter {
    public Context context;
    public final LayoutInflater inflater;
    public ArrayList<CustomBgClass> bgItems;
    /**
     * Stays false until the colour bar first reports a change outside menu-colour mode, so that
     * first report never changes the background.
     */
    public boolean colorChangeSeen = false;
    /**
     * Holds the last colour from the colour bar or the picker dialog, and the listeners hand it to
     * the activity.
     */
    public int menu_color;
    /**
     * Sets the colour the picker dialog opens with; it stays white unless something else assigns
     * it.
     */
    public int pickerColor = Color.WHITE;
    /**
     * Holds a third of the display height in pixels, set in the constructor, as the base height
     * that the height slider offsets.
     */
    public int defaultKeyboardHeight = 0;
    /**
     * Holds the last key height computed by the height slider.
     */
    public int height;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public DiyKeyThemeAdpter(Context c, ArrayList<CustomBgClass> bgItems) {
        this.context = c;
        this.bgItems = bgItems;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // A display 1920 px tall gives a base of 640 px.
        defaultKeyboardHeight = (outMetrics.heightPixels) / 3;
        // Creates one editor for all writes; every change below is followed by a synchronous
        // `commit()`.
        prefs = c.getSharedPreferences(PreferenceKeys.THEME_PREFS, this.context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Only position 0 is ever shown, whatever the size of `bgItems`, so the list must hold at
     * least one entry.
     */
    public int getCount() {
        return 1;
    }

    public Object getItem(int i) {
        return bgItems.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the tagged holder on recycled views and picks the panel from
     * `bgItems.get(bgItems.get(i).getPosition())`, so that position must be a valid index.
     * Listeners are attached again on every call.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        
        if (view == null) {
            view = inflater.inflate(R.layout.diy_key_raw_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.e("msg ", "key_trans _From------------" + bgItems.get(i).getPosition());
        Log.e("msg ", "key_trans _From------------" + bgItems.get(0).getFrom());

        // Sets `Data.isMenuColor` here so that `ColorBarChangeListener` treats bar moves as
        // menu-colour changes rather than background changes.
        if (bgItems.get(bgItems.get(i).getPosition()).getFrom().contains("menu_color")) {
            Data.isMenuColor = true;
            holder.bgImage.setVisibility(View.VISIBLE);
            holder.backgroundPreview.setVisibility(View.VISIBLE);
            holder.bgImage.setOnClickListener(new MenuClickListener());
            holder.colorSlider.setOnColorChangeListener(new ColorBarChangeListener());
            holder.keyTransPreview.setVisibility(View.GONE);


        } else if (bgItems.get(bgItems.get(i).getPosition()).getFrom().contains("key_trans")) {
            // For the transparency panel, only its own preview is shown, and the colour and height
            // panels are hidden.
            holder.keyTransPreview.setVisibility(View.VISIBLE);
            holder.keyHeightPreview.setVisibility(View.GONE);

            holder.bgImage.setVisibility(View.GONE);
            holder.backgroundPreview.setVisibility(View.GONE);


            // Only the displayed text is capped at "100 %"; the seek bar itself has a maximum of
            // 100, set in ViewHolder. 1 and values above 100 stand for opaque keys, as the keyboard
            // reads them.
            if (Utils.transparentKeytmp == 1 || Utils.transparentKeytmp > 100)
                holder.percentageText.setText("100 %");
            else
                holder.percentageText.setText(Utils.transparentKeytmp + "%");

            // The stored value 1 is shown as a full bar. Values above 100 are clamped by `SeekBar`
            // to its maximum of 100.
            holder.keyTransSeekBar.setProgress(Utils.transparentKeytmp == 1 ? 100 : Utils.transparentKeytmp);

            // On a freshly inflated view the listener is attached after the restore above, so
            // restoring does not call it.
            holder.keyTransSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    // Publishes the raw slider value globally before saving and forwarding it.
                    Utils.transparentKeytmp = i;

                    // Integer multiply-then-divide by 100 leaves the value unchanged, so progress
                    // 37 shows "37%".
                    holder.percentageText.setText((Utils.transparentKeytmp * 100) / 100 + "%");
                    prefsEditor.putBoolean("key_trans", true);
                    prefsEditor.commit();

                    ((DiyActivity) context).setTransparncy(Utils.transparentKeytmp);

                     prefsEditor.commit();

                }

               
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

               
                public void onStopTrackingTouch(SeekBar seekBar) {


                }

            });

        } else if (bgItems.get(bgItems.get(i).getPosition()).getFrom().contains("key_height")) {
            holder.keyTransPreview.setVisibility(View.GONE);
            holder.keyHeightPreview.setVisibility(View.VISIBLE);

            holder.bgImage.setVisibility(View.GONE);
            holder.backgroundPreview.setVisibility(View.GONE);

            // Restores the saved height progress, with 50 as the default.
            holder.keyHeightSeekBar.setProgress(prefs.getInt("height_progress",50));
            // Shows progress as a percentage of 73: 50 shows 68 % and 73 shows 100 %. The
            // one-element array lets the listener below update it.
            final int[] percentageValue = {(prefs.getInt("height_progress", 50) * 100) / 73};
            holder.heightPercentage.setText(percentageValue[0] + " %");

            holder.keyHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    prefsEditor.putBoolean("portrait_key_height", true);
                    prefsEditor.commit();
                    // A progress of 0 is saved as 1, but the text and height below still use 0.
                    if (i == 0)
                        prefsEditor.putInt("height_progress", 1);
                    else
                        prefsEditor.putInt("height_progress", i);

                    percentageValue[0] = (i * 100) / 73;
                    holder.heightPercentage.setText(percentageValue[0] + " %");
                    // Progress 50 gives exactly the base height. Progress 80 adds 30 dp converted
                    // to pixels, and values below 50 subtract.
                    height = Utils.pxFromDp(context, i - 50) + defaultKeyboardHeight;
                    // Stores the same height under three keys and sends it to the activity before
                    // the final commit.
                    prefsEditor.putInt("keyboardHeight", height);
                    prefsEditor.putInt("height", height);
                    ((DiyActivity)context).setKey_height(height);
                    prefsEditor.putInt("height_tmp", height);
                    prefsEditor.commit();
                    
                }

               
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

               
                public void onStopTrackingTouch(SeekBar seekBar) {


                }

            });

        }

        return view;
    }

    /**
     * Serves only as a view cache for `BaseAdapter`. The sliders are configured once per inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public LinearLayout backgroundPreview, keyHeightPreview, keyTransPreview;
        public ImageView bgImage;
        public ColorSeekBar colorSlider;
        public CustomTextViewSubTitle heightPercentage, percentageText;
        public SeekBar keyHeightSeekBar, keyTransSeekBar;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            backgroundPreview = itemView.findViewById(R.id.background_preview);
            bgImage = this.itemView.findViewById(R.id.bg_img);
            colorSlider = this.itemView.findViewById(R.id.colorSlider);
            heightPercentage = this.itemView.findViewById(R.id.height_percentage);
            keyHeightPreview = this.itemView.findViewById(R.id.key_height_preview);
            keyHeightSeekBar = this.itemView.findViewById(R.id.key_height_seekBar);
            keyTransPreview = this.itemView.findViewById(R.id.key_trans_preview);
            keyTransSeekBar = this.itemView.findViewById(R.id.key_trans_seekBar);
            keyTransSeekBar.setMax(100);
            percentageText = this.itemView.findViewById(R.id.percentage);

            colorSlider.setMaxPosition(100);
            colorSlider.setColorSeeds(R.array.material_colors);
            // Places the colour bar thumb at the saved menu colour position, default 15, on a
            // 0–100 scale.
            colorSlider.setColorBarPosition(prefs.getInt("colorBarMenuPosition", 15));
            colorSlider.setBarHeight(3f);
            colorSlider.setThumbHeight(20f);
            colorSlider.setBarMargin(10f);
        }

    }

    /**
     * Opens the colour-picker dialog when the colour image is tapped.
     */
    public class MenuClickListener implements View.OnClickListener {
       
        public void onClick(View arg0) {
            openmenuDialog();
        }
    }

    public class ColorBarChangeListener implements ColorSeekBar.OnColorChangeListener {
       
        /**
         * In menu-colour mode, the first report while `Data.checkMenuColor` is false only sets
         * that flag. Later reports save the bar position, store the colour in preferences and pass
         * it to the activity.
         */
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            menu_color = color;
            Log.e("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            if (Data.isMenuColor) {
                Log.e("msg ", " C01221 setMenu_Color---------" + Data.checkMenuColor);
                if (Data.checkMenuColor) {
                    prefsEditor.putInt("colorBarMenuPosition", colorBarPosition);
                    prefsEditor.commit();
                    displaymenuColor(menu_color);
                    ((DiyActivity) context).setMenu_Color(menu_color);

                } else Data.checkMenuColor = true;
            } else {
                // the first callback only arms the listener; later ones apply the background color
                if (colorChangeSeen) {
                    prefsEditor.putInt("colorBarBgPosition", colorBarPosition);
                    prefsEditor.commit();
                    ((DiyActivity) context).setBgcolor(menu_color);
                } else colorChangeSeen = true;
            }

        }
    }

    /**
     * Only persists the colour: it sets the `menu_color_check` flag and the `menu_color` value,
     * then commits. No view is changed.
     */
    public void displaymenuColor(int colour) {
        prefsEditor.putBoolean("menu_color_check", true);
        prefsEditor.putInt("menu_color", colour);

        prefsEditor.commit();

    }

    /**
     * Builds a flower-wheel picker with density 12 and a hex edit field, opening on `pickerColor`.
     * Colours touched while the dialog is open do nothing until "ok" is pressed.
     */
    public void openmenuDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose Color")
                .initialColor(pickerColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                   
                    public void onColorSelected(int selectedColor) {
                       

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                   
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // "ok" saves the chosen colour and applies it to the activity, the same
                        // path the colour bar uses.
                        menu_color = selectedColor;
                        displaymenuColor(selectedColor);
                        ((DiyActivity) context).setMenu_Color(menu_color);

                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }


                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                   
                    // "cancel" leaves every stored and displayed colour unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.black))
                .build()
                .show();
    }
}
