/*
 * Loads a crop task's source URI with Glide as a Bitmap and hands the result to the activity's
 * setKeyboardBackgrounds, showing a short toast if loading fails. Running it only starts the load;
 * the Bitmap arrives later through the anonymous target's callbacks.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;

public class LoadBackgroundRunnable implements Runnable {

    public final DiyActivity.CropBackgroundTask cropTask;

    public LoadBackgroundRunnable(DiyActivity.CropBackgroundTask cropTask) {
        this.cropTask = cropTask;
    }

    @Override
    public void run() {
        // with(activity) ties the request to the activity, and asBitmap makes the target receive a
        // Bitmap rather than a Drawable.
        Glide.with(this.cropTask.activity).load(this.cropTask.sourceUri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Log.e("akki", "onResourceReady");
                cropTask.activity.setKeyboardBackgrounds(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(cropTask.activity, "Error Cropiing Image", Toast.LENGTH_SHORT).show();
                super.onLoadFailed(e, errorDrawable);
            }
        });
    }
}
