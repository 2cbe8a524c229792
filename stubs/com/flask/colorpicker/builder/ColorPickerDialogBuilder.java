// Stand-in for the QuadFlask colour picker: builds an AlertDialog holding a ColorPickerView and, when asked, a hex field
// (#RRGGBB or #AARRGGBB) that follows and sets the selected colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView picker;
    private final EditText hex;
    private final LinearLayout layout;
    private OnColorSelectedListener listener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        picker = new ColorPickerView(context);
        hex = new EditText(context);
        hex.setSingleLine(true);
        hex.setVisibility(View.GONE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        layout.addView(picker);
        layout.addView(hex);
        picker.setOnColorSelectedListener(new OnColorSelectedListener() {
            public void onColorSelected(int color) {
                showHex(color);
                if (listener != null) listener.onColorSelected(color);
            }
        });
        hex.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!hex.hasFocus()) return;
                try {
                    int color = Color.parseColor(s.toString().startsWith("#") ? s.toString() : "#" + s);
                    if (color == picker.getSelectedColor()) return;
                    picker.setSelectedColor(color);
                    if (listener != null) listener.onColorSelected(color);
                } catch (IllegalArgumentException ignored) {
                    // not a complete colour yet
                }
            }
        });
    }

    private void showHex(int color) {
        hex.setText(String.format("#%08X", color));
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        picker.setSelectedColor(color);
        showHex(color);
        return this;
    }

    /**
     * The type is ignored in this stub, so every dialog shows the swatch grid, while the real
     * builder picks its wheel renderer from it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        picker.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClick) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int color = picker.getSelectedColor();
                // allColors holds only the selected colour in this stub, where the real builder
                // passes its whole set of preview colours.
                onClick.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        hex.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        hex.setTextColor(color);
        return this;
    }

    public AlertDialog build() {
        return builder.setView(layout).create();
    }
}
