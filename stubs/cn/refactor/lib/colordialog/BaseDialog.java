// Stand-in for ColorDialog (the app-customised copy): a rounded card with a coloured header (optional icon), title, content,
// secondary content and a row of buttons; the setters chain and return the concrete dialog.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class BaseDialog<D extends BaseDialog<D>> extends Dialog {
    // Header colours by dialog type: info, help, wrong, success, warning.
    private static final int[] TYPE_COLORS = {0xFF2196F3, 0xFF9C27B0, 0xFFF44336, 0xFF4CAF50, 0xFFFF9800};
    final float dp;
    final LinearLayout card, buttons;
    final FrameLayout header;
    final ImageView icon;
    final TextView title, content, otherContent;
    private int typeColor = TYPE_COLORS[0];
    private boolean animate;

    BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dp = context.getResources().getDisplayMetrics().density;
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * dp);
        card.setBackground(background);
        card.setClipToOutline(true);
        header = new FrameLayout(context);
        header.setPadding(0, px(12), 0, px(12));
        header.setBackgroundColor(typeColor);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        header.addView(icon, new FrameLayout.LayoutParams(px(56), px(56), Gravity.CENTER));
        card.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = text(context, 18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        content = text(context, 15, Color.DKGRAY);
        otherContent = text(context, 13, Color.GRAY);
        buttons = new LinearLayout(context);
        buttons.setPadding(px(12), px(8), px(12), px(12));
        card.addView(buttons);
        setContentView(card, new ViewGroup.LayoutParams(px(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    final int px(float value) {
        return Math.round(value * dp);
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(px(16), px(8), px(16), 0);
        view.setVisibility(View.GONE);
        card.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    final D self() {
        return (D) this;
    }

    // Adds a button at index (-1: at the end); a null colour means the dialog type's colour.
    final Button addButton(int index, CharSequence text, Integer color, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setTag(color == null);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color == null ? typeColor : color);
        background.setCornerRadius(6 * dp);
        button.setBackground(background);
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, px(40), 1f);
        params.setMargins(px(4), px(4), px(4), 0);
        buttons.addView(button, index, params);
        return button;
    }

    public D setDialogType(int type) {
        typeColor = TYPE_COLORS[type >= 0 && type < TYPE_COLORS.length ? type : 0];
        header.setBackgroundColor(typeColor);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (Boolean.TRUE.equals(button.getTag())) ((GradientDrawable) button.getBackground()).setColor(typeColor);
        }
        return self();
    }

    public D setAnimationEnable(boolean enable) {
        animate = enable;
        return self();
    }

    public D setTitleText(CharSequence text) {
        setText(title, text);
        return self();
    }

    public D setContentText(CharSequence text) {
        setText(content, text);
        return self();
    }

    public D setOtherContentText(CharSequence text) {
        setText(otherContent, text);
        return self();
    }

    protected void onStart() {
        super.onStart();
        if (!animate) return;
        card.setScaleX(0.8f);
        card.setScaleY(0.8f);
        card.setAlpha(0f);
        card.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
    }
}
