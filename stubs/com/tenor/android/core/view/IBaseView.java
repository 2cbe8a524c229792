// Stand-in for Tenor core: a screen that presenters report to.
package com.tenor.android.core.view;

import android.content.Context;

public interface IBaseView {
    Context getContext();
}
