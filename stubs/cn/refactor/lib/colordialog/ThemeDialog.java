// Stand-in for ColorDialog (the app-customised copy): a theme's preview image (or animated GIF preview) and title with Apply
// ("Applied" and disabled when it is the current theme), Edit (custom, not online themes) and Delete (when allowed).
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ThemeDialog extends BaseDialog<ThemeDialog> {
    private final ImageView image;
    private final Button apply, edit, delete;
    private OnApplyListener applyListener;
    private OnEditListener editListener;
    private OnDeleteListener deleteListener;
    private boolean onlineTheme, customTheme, gifTheme;
    private String imagePath, gifPath;
    private int placeholder;

    public interface OnApplyListener {
        void onClick(ThemeDialog dialog);
    }

    public interface OnEditListener {
        void onClick(ThemeDialog dialog);
    }

    public interface OnDeleteListener {
        void onClick(ThemeDialog dialog);
    }

    public ThemeDialog(Context context) {
        super(context);
        header.setPadding(0, 0, 0, 0);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(150)));
        apply = addButton(-1, "Apply", 0xFF4CAF50, new View.OnClickListener() {
            public void onClick(View v) {
                if (applyListener != null) applyListener.onClick(ThemeDialog.this);
            }
        });
        edit = addButton(-1, "Edit", 0xFF2196F3, new View.OnClickListener() {
            public void onClick(View v) {
                if (editListener != null) editListener.onClick(ThemeDialog.this);
            }
        });
        delete = addButton(-1, "Delete", 0xFFF44336, new View.OnClickListener() {
            public void onClick(View v) {
                if (deleteListener != null) deleteListener.onClick(ThemeDialog.this);
            }
        });
        edit.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
    }

    public ThemeDialog setApplied(boolean applied) {
        apply.setText(applied ? "Applied" : "Apply");
        apply.setEnabled(!applied);
        apply.setAlpha(applied ? 0.6f : 1f);
        return this;
    }

    public ThemeDialog setAllowDelete(boolean allow) {
        delete.setVisibility(allow ? View.VISIBLE : View.GONE);
        return this;
    }

    public ThemeDialog setOnlineTheme(boolean online) {
        onlineTheme = online;
        edit.setVisibility(customTheme && !onlineTheme ? View.VISIBLE : View.GONE);
        return this;
    }

    public ThemeDialog setCustomTheme(boolean custom) {
        customTheme = custom;
        edit.setVisibility(customTheme && !onlineTheme ? View.VISIBLE : View.GONE);
        return this;
    }

    public ThemeDialog setCustomGifTheme(boolean isGif, String gifPath) {
        gifTheme = isGif;
        this.gifPath = gifPath;
        return this;
    }

    public ThemeDialog setImagePath(String path, int placeholderRes) {
        imagePath = path;
        placeholder = placeholderRes;
        return this;
    }

    public ThemeDialog setApplyListener(OnApplyListener listener) {
        applyListener = listener;
        return this;
    }

    public ThemeDialog setEditListener(OnEditListener listener) {
        editListener = listener;
        return this;
    }

    public ThemeDialog setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
        return this;
    }

    protected void onStart() {
        super.onStart();
        String source = gifTheme && !TextUtils.isEmpty(gifPath) ? gifPath : imagePath;
        if (TextUtils.isEmpty(source)) {
            if (placeholder != 0) image.setImageResource(placeholder);
        } else {
            Glide.with(getContext()).load(source).placeholder(placeholder).centerCrop().into(image);
        }
    }
}
