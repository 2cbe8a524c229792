// Stand-in for guardanis ImageLoader: loads an image file (an animated GIF plays) into an ImageView with Glide 3.
package com.guardanis.imageloader;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageRequest {
    private final View target;
    private String file;

    private ImageRequest(View target) {
        this.target = target;
    }

    public static ImageRequest create(View target) {
        return new ImageRequest(target);
    }

    public ImageRequest setTargetFile(String path) {
        file = path;
        return this;
    }

    public void execute() {
        Glide.with(target.getContext()).load(new File(file)).into((ImageView) target);
    }
}
