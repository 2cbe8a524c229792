// Stand-in for Tenor core: loads a (possibly animated) GIF into an ImageView with Glide 3 and reports to the listener.
package com.tenor.android.core.loader.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;

public class GifLoader {
    @SuppressWarnings("unchecked")
    public static <C extends Context, T extends ImageView, D extends Drawable> void loadGif(C context, GlideTaskParams<T, D> params) {
        final T target = params.getTarget();
        final IDrawableLoaderTaskListener<T, D> listener = params.getListener();
        Glide.with(context).load(params.getPath()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(target) {
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        if (listener != null) listener.success(target, (D) resource);
                    }

                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (listener != null) listener.failure(target, (D) errorDrawable);
                    }
                });
    }
}
