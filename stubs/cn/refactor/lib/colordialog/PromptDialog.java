// Stand-in for ColorDialog (the app-customised copy): a prompt with an icon, a positive button and, when set, a negative one.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class PromptDialog extends BaseDialog<PromptDialog> {
    private Button positive, negative;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(PromptDialog dialog);
    }

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        buttons.removeView(positive);
        positive = addButton(-1, text, null, new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }

    public PromptDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        buttons.removeView(negative);
        negative = addButton(0, text, Color.GRAY, new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }
}
