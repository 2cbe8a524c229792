// Stand-in for Tenor core: UI helpers.
package com.tenor.android.core.util;

import android.content.Context;

public class AbstractUIUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
