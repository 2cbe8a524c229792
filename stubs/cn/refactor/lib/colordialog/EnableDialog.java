// Stand-in for ColorDialog (the app-customised copy): a notice with a single positive button.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class EnableDialog extends BaseDialog<EnableDialog> {
    private Button positive;

    public interface OnPositiveListener {
        void onClick(EnableDialog dialog);
    }

    public EnableDialog(Context context) {
        super(context);
    }

    public EnableDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        buttons.removeView(positive);
        positive = addButton(-1, text, null, new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(EnableDialog.this);
            }
        });
        return this;
    }
}
