// Stand-in for Tenor core: told whether a drawable load into a view worked.
package com.tenor.android.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IDrawableLoaderTaskListener<T extends ImageView, D extends Drawable> {
    void success(T target, D drawable);

    void failure(T target, D errorDrawable);
}
