/*
 * Glide target that receives a decoded Bitmap on behalf of a background-crop task and routes it to
 * that task's activity.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;

/**
 * Hands the decoded Bitmap to setKeyboardBackgrounds. On failure it shows a short toast.
 */
public class BackgroundTarget extends SimpleTarget<Bitmap> {

    /**
     * Only the task's activity is read here, both to apply the bitmap and as the toast's Context.
     */
    public final DiyActivity.CropBackgroundTask cropBackgroundTask;

    public BackgroundTarget(DiyActivity.CropBackgroundTask cropBackgroundTask) {
        this.cropBackgroundTask = cropBackgroundTask;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        Log.e("akki", "onResourceReady");
        this.cropBackgroundTask.activity.setKeyboardBackgrounds(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        Toast.makeText(this.cropBackgroundTask.activity, "Error Cropiing Image", Toast.LENGTH_SHORT).show();
        // After the toast, the failure is still passed on to SimpleTarget's own handling.
        super.onLoadFailed(e, errorDrawable);
    }
}
