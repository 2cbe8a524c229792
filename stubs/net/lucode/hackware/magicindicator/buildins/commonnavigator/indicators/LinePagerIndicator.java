// Stand-in for MagicIndicator: a line under the selected title (under its content in MODE_WRAP_CONTENT)
// that slides along while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    public void onPositionDataProvide(List<PositionData> positions) {
        this.positions = positions;
        invalidate();
    }

    private float left(PositionData p) {
        return mode == MODE_WRAP_CONTENT ? p.contentLeft : p.left;
    }

    private float right(PositionData p) {
        return mode == MODE_WRAP_CONTENT ? p.contentRight : p.right;
    }

    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || lineHeight <= 0) return;
        PositionData from = positions.get(Math.min(position, positions.size() - 1));
        PositionData to = positions.get(Math.min(position + 1, positions.size() - 1));
        float l = left(from) + (left(to) - left(from)) * offset;
        float r = right(from) + (right(to) - right(from)) * offset;
        paint.setColor(colors.isEmpty() ? 0xFF3F51B5 : colors.get(position % colors.size()));
        canvas.drawRect(l, getHeight() - lineHeight, r, getHeight(), paint);
    }
}
