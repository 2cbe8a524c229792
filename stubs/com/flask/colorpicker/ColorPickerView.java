// Stand-in for the QuadFlask colour picker: a grid of colour swatches, one column per hue (density columns) and rows from
// light to dark plus a grey row; tapping a swatch selects it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Both wheel types draw the same swatch grid in this stub, unlike the real picker, which draws
     * a flower or a circle wheel.
     */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private static final float[][] ROWS = {{0.35f, 1f}, {0.6f, 1f}, {1f, 1f}, {1f, 0.75f}, {1f, 0.5f}};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int columns = 12;
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        columns = Math.max(2, density);
    }

    public void setSelectedColor(int color) {
        selected = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selected;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    // Swatch colour at a column and row; the last row runs from white to black.
    private int colorAt(int column, int row) {
        if (row == ROWS.length) return Color.HSVToColor(new float[]{0, 0, 1f - column / (float) (columns - 1)});
        return Color.HSVToColor(new float[]{360f * column / columns, ROWS[row][0], ROWS[row][1]});
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, width * (ROWS.length + 1) / columns);
    }

    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) columns;
        for (int row = 0; row <= ROWS.length; row++) {
            for (int column = 0; column < columns; column++) {
                int color = colorAt(column, row);
                float cx = (column + 0.5f) * cell, cy = (row + 0.5f) * cell;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(cx, cy, cell * 0.4f, paint);
                if ((color | 0xFF000000) == (selected | 0xFF000000)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell * 0.08f);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(cx, cy, cell * 0.47f, paint);
                }
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float cell = getWidth() / (float) columns;
        int column = Math.min(columns - 1, Math.max(0, (int) (event.getX() / cell)));
        int row = Math.min(ROWS.length, Math.max(0, (int) (event.getY() / cell)));
        setSelectedColor(colorAt(column, row));
        if (listener != null) listener.onColorSelected(selected);
        return true;
    }
}
