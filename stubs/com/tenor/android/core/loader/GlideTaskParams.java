// Stand-in for Tenor core: what to load (a URL or file URI) into which view, and whom to tell.
package com.tenor.android.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class GlideTaskParams<T extends ImageView, D extends Drawable> {
    private final T target;
    private final String path;
    private IDrawableLoaderTaskListener<T, D> listener;

    public GlideTaskParams(T target, String path) {
        this.target = target;
        this.path = path;
    }

    public GlideTaskParams<T, D> setListener(IDrawableLoaderTaskListener<T, D> listener) {
        this.listener = listener;
        return this;
    }

    public T getTarget() { return target; }

    public String getPath() { return path; }

    public IDrawableLoaderTaskListener<T, D> getListener() { return listener; }
}
