/*
 * Builds the single settings row of the DIY keyboard screen. It shows one of five panels, for key
 * text color, key text size, suggestion text size, suggestion text color or text shadow, chosen by
 * the "from" string of the item the row points at. Each panel's controls write their values into
 * the THEME_PREFS preferences through one shared editor and push them at once to the host
 * activity. A color can come from a ColorSeekBar listener or from a flower-wheel picker dialog,
 * and either path first stores it in menu_color before handing it on. The context is cast to
 * DiyActivity throughout, so the adapter must be built with that activity.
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
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.ColorSeekBar;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;

import java.util.ArrayList;

public class DiyFontThemeAdpter extends BaseAdapter {
    public Context context;
    public ArrayList<CustomBgClass> items;
    /**
     * Last color chosen by any color bar or picker dialog; every path overwrites it just before
     * passing it to the activity, so it only holds a value briefly between steps.
     */
    public int menu_color;
    /**
     * Obtained through the "layout_inflater" system service name and used to inflate the row
     * layout.
     */
    public final LayoutInflater inflater;

    // The first color callback of each bar only arms the flag; later ones are applied.
    public boolean textColorReady;

    /**
     * Preferences and editor are opened once in the constructor; every listener below puts values
     * on this one editor and commits right after, so writes are saved on each change.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Shared by HintColorListener and the hint branch of TextColorListener, so a callback from
     * either bar can arm it for the other.
     */
    public boolean hintColorReady;
    /**
     * -1 has every ARGB bit set, so each picker dialog opens on opaque white.
     */
    public int initialColor;

    public DiyFontThemeAdpter(Context context, ArrayList<CustomBgClass> items) {
        this.textColorReady = false;
        this.hintColorReady = false;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.initialColor = -1;
        preferences = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Opens a flower-wheel picker with density 12 and a hex edit field whose text is black. Only
     * the OK button has an effect: it saves the color in menu_color and sends it to the activity
     * as the key text color. Live selection and Cancel do nothing.
     */
    public void openmenuDialog() {
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose Color").initialColor(this.initialColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            public void onColorSelected(int selectedColor) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] selectedColors) {
                DiyFontThemeAdpter.this.menu_color = selectedColor;
                ((DiyActivity) DiyFontThemeAdpter.this.context).setKeyboardTextColor(DiyFontThemeAdpter.this.menu_color);
                // For each non-null entry in selectedColors, appends a line with '#' and the
                // uppercase hex digits, so 0xFFFF0000 becomes "#FFFF0000". The header is created
                // only on the first non-null entry, so str stays null when there is none.
                StringBuilder str = null;
                if (selectedColors != null) {
                    for (Integer color : selectedColors) {
                        if (color != null) {
                            if (str == null) {
                                str = new StringBuilder("Color List:");
                            }
                            str.append("\r\n#"+Integer.toHexString(color).toUpperCase());
                        }
                    }
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).showColorEdit(true).setColorEditTextColor(this.context.getResources().getColor(android.R.color.black)).build().show();
    }

    /**
     * This is the same picker as openmenuDialog, but the result goes to the suggestion hint color
     * instead of the key text.
     */
    public void openmenuDialogSuggedtion_Color() {
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose Color").initialColor(this.initialColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            public void onColorSelected(int selectedColor) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] selectedColors) {
                DiyFontThemeAdpter.this.menu_color = selectedColor;
                ((DiyActivity) DiyFontThemeAdpter.this.context).setDiyHintColor(DiyFontThemeAdpter.this.menu_color);
                StringBuilder str = null;
                if (selectedColors != null) {
                    for (Integer color : selectedColors) {
                        if (color != null) {
                            if (str == null) {
                                str = new StringBuilder("Color List:");
                            }
                            str.append("\r\n#"+Integer.toHexString(color).toUpperCase());
                        }
                    }
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).showColorEdit(true).setColorEditTextColor(this.context.getResources().getColor(android.R.color.black)).build().show();
    }

    /**
     * Always one row, so the list only ever asks getView for position 0.
     */
    public int getCount() {
        return 1;
    }

    /**
     * Returns the item at that index of items; an empty list makes ArrayList.get throw.
     */
    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses the holder kept in the view tag when a row view is recycled. The one-element arrays
     * let the anonymous listeners below update a value that the enclosing method also sets.
     */
    public View getView(int position, View m_view, ViewGroup parent) {
        ViewHolder wrapper;
        int[] shadowProgress = new int[1];

        final int[] sizeProgress = new int[1];
        int[] value = new int[1];
        if (m_view == null) {
            m_view = this.inflater.inflate(R.layout.diy_font_raw_item, null);
            wrapper = new ViewHolder(m_view);
            m_view.setTag(wrapper);
        } else {
            wrapper = (ViewHolder) m_view.getTag();
        }

        // Looks up the item whose index is given by getPosition() of the item at position, then
        // tests its "from" string with contains in this fixed order. A string holding more than
        // one key takes the first branch that matches. If none matches, the previews keep whatever
        // visibility they had from the layout or an earlier binding.
        if (this.items.get(this.items.get(position).getPosition()).getFrom().contains("font_color")) {

            ((DiyActivity) this.context).hideDiyhintText();
            wrapper.fontColorPreview.setVisibility(View.VISIBLE);
            wrapper.fontSizePreview.setVisibility(View.GONE);
            wrapper.suggTextColorPreview.setVisibility(View.GONE);
            wrapper.suggTextSizePreview.setVisibility(View.GONE);
            wrapper.textShadowPreview.setVisibility(View.GONE);

            // Tapping the image opens the key text color dialog, while moving the color bar sends
            // colors through TextColorListener.
            wrapper.bgImage.setOnClickListener(new OpenDialogClickListener());
            wrapper.fontColorSeekBar.setOnColorChangeListener(new TextColorListener());

        } else if (this.items.get(this.items.get(position).getPosition()).getFrom().contains("font_size")) {
            ((DiyActivity) this.context).hideDiyhintText();

            wrapper.fontColorPreview.setVisibility(View.GONE);
            wrapper.fontSizePreview.setVisibility(View.VISIBLE);
            wrapper.suggTextColorPreview.setVisibility(View.GONE);
            wrapper.suggTextSizePreview.setVisibility(View.GONE);
            wrapper.textShadowPreview.setVisibility(View.GONE);

            Log.e("akki", "keyboardfonttext_size_tmp==" + preferences.getInt("keyboardfonttext_size_tmp", 15));
            // The bar starts at the stored size, default 15. The label shows it against 25 using
            // integer division, so 15 gives 15*100/25 = 60% and 13 gives 52%.
            wrapper.fontSizeSeekBar.setProgress(preferences.getInt("keyboardfonttext_size_tmp", 15));
            sizeProgress[0] = (preferences.getInt("keyboardfonttext_size_tmp", 15) * 100) / 25;
            wrapper.fontSizePercentage.setText(sizeProgress[0] + "%");
            wrapper.fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Sets the bar to the value stored under keyboardfont_progress. When no such
                    // value is stored, the default is the progress just reported, so the bar keeps
                    // its current value.
                    wrapper.fontSizeSeekBar.setProgress(preferences.getInt("keyboardfont_progress", progress));
                    Log.e("akki", " Setting progress--------------------------" + progress);
                    int newKeyHeight = ((int) context.getResources().getDimension(R.dimen.key_text_size)) + progress;
                    DiyActivity.convertPixelsToDp(newKeyHeight, context);
                    // Stores the new size under key_size and keyboardfonttext_size_tmp, along with
                    // two flags, and passes it to the activity. The tmp key is the one read back
                    // on the next binding, so a size of 20 reopens at 20 and shows 80%.
                    DiyFontThemeAdpter.this.editor.putBoolean("text_size", true);
                    DiyFontThemeAdpter.this.editor.putInt("key_size", progress);
                    ((DiyActivity) DiyFontThemeAdpter.this.context).setKey_size(progress);
                    DiyFontThemeAdpter.this.editor.putInt("keyboardfonttext_size_tmp", progress);
                    DiyFontThemeAdpter.this.editor.putBoolean("saveclickfontsizechanges_size", true);
                    sizeProgress[0] = (progress * 100) / 25;
                    wrapper.fontSizePercentage.setText(sizeProgress[0] + "%");
                    Log.e("akki", "setting onProgressChanged -----------------");
                    DiyFontThemeAdpter.this.editor.commit();
                }
            });

        } else if (this.items.get(this.items.get(position).getPosition()).getFrom().contains("suggest_text_size")) {

            wrapper.fontColorPreview.setVisibility(View.GONE);
            wrapper.fontSizePreview.setVisibility(View.GONE);
            wrapper.suggTextColorPreview.setVisibility(View.GONE);
            wrapper.suggTextSizePreview.setVisibility(View.VISIBLE);
            wrapper.textShadowPreview.setVisibility(View.GONE);

            ((DiyActivity) this.context).showDiyhintText();
            // Range 0..100; the label shows the bar value itself followed by " %".
            wrapper.suggTextSizeSeekBar.setMax(100);

            // While sugg_first is set, the bar opens at 50 and the activity's hint size is left as
            // it is. Otherwise the stored suggestion_size, defaulting to Utils.suggestiontextsize,
            // is shown and also pushed to the activity so the preview matches the bar.
            if (preferences.getBoolean("sugg_first", false)) {
                wrapper.suggTextSizeSeekBar.setProgress(50);
                value[0] = 50;
            } else {
                value[0] = preferences.getInt("suggestion_size", Utils.suggestiontextsize);

                wrapper.suggTextSizeSeekBar.setProgress(value[0]);
                ((DiyActivity) this.context).showDiyhintTextsize(value[0]);
            }

            wrapper.suggPercentage.setText(value[0] + " %");
            wrapper.suggTextSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Each move saves the size, refreshes the label and preview, and sets
                    // chenge_suggestionsize.
                    DiyFontThemeAdpter.this.editor.putInt("suggestion_size", progress);
                    wrapper.suggPercentage.setText(progress + " %");
                    ((DiyActivity) DiyFontThemeAdpter.this.context).showDiyhintTextsize(progress);
                    DiyFontThemeAdpter.this.editor.putBoolean("chenge_suggestionsize", true);

                    // Clearing sugg_first makes later bindings start from the saved size instead
                    // of 50.
                    DiyFontThemeAdpter.this.editor.putBoolean("sugg_first", false);

                    DiyFontThemeAdpter.this.editor.commit();
                }
            });

        } else if (this.items.get(this.items.get(position).getPosition()).getFrom().contains("suggest_text_color")) {

            wrapper.fontColorPreview.setVisibility(View.GONE);
            wrapper.fontSizePreview.setVisibility(View.GONE);
            wrapper.suggTextColorPreview.setVisibility(View.VISIBLE);
            wrapper.suggTextSizePreview.setVisibility(View.GONE);
            wrapper.textShadowPreview.setVisibility(View.GONE);

            // In this panel the image opens the suggestion color dialog, and the hint bar reports
            // through HintColorListener.
            wrapper.fontColorImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DiyFontThemeAdpter.this.openmenuDialogSuggedtion_Color();
                }
            });
            wrapper.hintColorSeekBar.setOnColorChangeListener(new HintColorListener());
        } else if (this.items.get(this.items.get(position).getPosition()).getFrom().contains("font_shaddow")) {

            wrapper.fontColorPreview.setVisibility(View.GONE);
            wrapper.fontSizePreview.setVisibility(View.GONE);
            wrapper.suggTextColorPreview.setVisibility(View.GONE);
            wrapper.suggTextSizePreview.setVisibility(View.GONE);
            wrapper.textShadowPreview.setVisibility(View.VISIBLE);


            // Range 0..100, starting at the stored shadow_progress, which defaults to 0.
            wrapper.fontShadowSeekBar.setMax(100);
            wrapper.fontShadowSeekBar.setProgress(preferences.getInt("shadow_progress", 0));
            shadowProgress[0] = preferences.getInt("shadow_progress", 0);
            wrapper.shadowPercentage.setText(shadowProgress[0] + " %");
            wrapper.fontShadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    DiyFontThemeAdpter.this.editor.putInt("shadow_progress", progress);
                    shadowProgress[0] = progress;
                    wrapper.shadowPercentage.setText(shadowProgress[0] + " %");
                    // After the commit, the activity gets progress / 30 with integer division. So
                    // 0–29 gives 0, 30–59 gives 1, 60–89 gives 2 and 90–100 gives 3.
                    DiyFontThemeAdpter.this.editor.commit();
                    ((DiyActivity) DiyFontThemeAdpter.this.context).showDiyTextShadow(progress / 30);
                }
            });
        }
        return m_view;
    }

    /**
     * Holds the row's view lookups so a recycled view skips findViewById. It is an inner class
     * because its constructor reads the adapter's preferences.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public LinearLayout fontColorPreview;
        public CustomTextViewSubTitle  fontSizePercentage;
        public LinearLayout fontSizePreview;
        public ImageView fontColorImage;
        public ColorSeekBar fontColorSeekBar;
        public SeekBar fontShadowSeekBar;
        public SeekBar fontSizeSeekBar;
        public ColorSeekBar hintColorSeekBar;

        public CustomTextViewSubTitle  shadowPercentage;
        public CustomTextViewSubTitle  suggPercentage;
        public LinearLayout suggTextColorPreview;
        public LinearLayout suggTextSizePreview;
        public SeekBar suggTextSizeSeekBar;

        public LinearLayout textShadowPreview;

        public View rootView;


        /**
         * Every view is looked up once here, whichever panel the row ends up showing, because
         * getView switches panels by visibility alone.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            bgImage = rootView.findViewById(R.id.bg_img);

            fontColorPreview = rootView.findViewById(R.id.font_color_preview);
            fontSizePercentage = rootView.findViewById(R.id.fontsize_percentage);
            fontSizePreview = rootView.findViewById(R.id.font_size_preview);
            fontColorImage = rootView.findViewById(R.id.setting_fontcolor_img);
            fontColorSeekBar = rootView.findViewById(R.id.setting_fontcolorseekbar);
            fontShadowSeekBar = rootView.findViewById(R.id.setting_fontshadow);
            fontSizeSeekBar = rootView.findViewById(R.id.setting_fontsizeseekbar);
            hintColorSeekBar = rootView.findViewById(R.id.setting_hintcolor);
            shadowPercentage = rootView.findViewById(R.id.shadow_percentage);
            suggPercentage = rootView.findViewById(R.id.sugg_percentage);

            suggTextColorPreview = rootView.findViewById(R.id.sugg_text_color);
            suggTextSizePreview = rootView.findViewById(R.id.sugg_text_size);
            suggTextSizeSeekBar = rootView.findViewById(R.id.sugge_seekBarTextSize);

            textShadowPreview = rootView.findViewById(R.id.text_shadow_preview);

            // Both color bars share one setup: positions 0..100, colors seeded from the
            // material_colors array, and a start at the stored position, defaulting to 15. Each
            // bar reads its own key, colorBarTextPosition or colorBarHintPosition.
            fontColorSeekBar.setMaxPosition(100);
            fontColorSeekBar.setColorSeeds(R.array.material_colors);
            fontColorSeekBar.setColorBarPosition(DiyFontThemeAdpter.this.preferences.getInt("colorBarTextPosition", 15));
            fontColorSeekBar.setBarHeight(3.0f);
            fontColorSeekBar.setThumbHeight(20.0f);
            fontColorSeekBar.setBarMargin(10.0f);

            hintColorSeekBar.setMaxPosition(100);
            hintColorSeekBar.setColorSeeds(R.array.material_colors);
            hintColorSeekBar.setColorBarPosition(DiyFontThemeAdpter.this.preferences.getInt("colorBarHintPosition", 15));
            hintColorSeekBar.setBarHeight(3.0f);
            hintColorSeekBar.setThumbHeight(20.0f);
            hintColorSeekBar.setBarMargin(10.0f);
        }
    }

    /**
     * Sends color bar changes to the suggestion hint color.
     */
    public class HintColorListener implements ColorSeekBar.OnColorChangeListener {
        public HintColorListener() {
        }

        /**
         * The color is always copied to menu_color, but the first callback only sets
         * hintColorReady. From the second callback on, the bar position is saved and the color is
         * pushed to the activity. For example, a first call at position 40 saves nothing, and a
         * later one at 42 saves 42 and applies its color.
         */
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            DiyFontThemeAdpter.this.menu_color = color;

            Log.e("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            if (DiyFontThemeAdpter.this.hintColorReady) {
                DiyFontThemeAdpter.this.editor.putInt("colorBarHintPosition", colorBarPosition);
                DiyFontThemeAdpter.this.editor.commit();
                ((DiyActivity) DiyFontThemeAdpter.this.context).setDiyHintColor(DiyFontThemeAdpter.this.menu_color);
                return;
            }
            DiyFontThemeAdpter.this.hintColorReady = true;
        }

    }

    /**
     * Opens the key text color dialog when the bound view is tapped.
     */
    public class OpenDialogClickListener implements View.OnClickListener {
        public OpenDialogClickListener() {
        }

        public void onClick(View v) {
            DiyFontThemeAdpter.this.openmenuDialog();
        }
    }

    /**
     * Sends color bar changes to either the key text or the suggestion hint, depending on
     * Data.isTextColor at the moment of each callback.
     */
    public class TextColorListener implements ColorSeekBar.OnColorChangeListener {
        public TextColorListener() {
        }

        /**
         * Text mode uses its own textColorReady flag and key. Hint mode uses the shared
         * hintColorReady and colorBarHintPosition, so an earlier HintColorListener callback may
         * already have armed it, and the first call here is then applied.
         */
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            DiyFontThemeAdpter.this.menu_color = color;

            Log.e("msg ", " setMenu_Color11---------" + Data.isMenuColor);

            if (Data.isTextColor) {
                if (DiyFontThemeAdpter.this.textColorReady) {
                    DiyFontThemeAdpter.this.editor.putInt("colorBarTextPosition", colorBarPosition);
                    DiyFontThemeAdpter.this.editor.commit();
                    ((DiyActivity) DiyFontThemeAdpter.this.context).setKeyboardTextColor(DiyFontThemeAdpter.this.menu_color);
                    return;
                }
                DiyFontThemeAdpter.this.textColorReady = true;
            } else if (DiyFontThemeAdpter.this.hintColorReady) {
                DiyFontThemeAdpter.this.editor.putInt("colorBarHintPosition", colorBarPosition);
                DiyFontThemeAdpter.this.editor.commit();
                ((DiyActivity) DiyFontThemeAdpter.this.context).setDiyHintColor(DiyFontThemeAdpter.this.menu_color);
            } else {
                DiyFontThemeAdpter.this.hintColorReady = true;
            }
        }

    }

}
