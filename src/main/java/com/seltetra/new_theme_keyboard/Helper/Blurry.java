/*
 * Builds a blurred copy of a bitmap. First it shrinks the bitmap by an integer sampling factor.
 * Then it runs three rounds of separable box blur over the packed ARGB ints, with all four
 * channels averaged on their own. A fluent Composer collects context, radius, sampling and source.
 * into runs blur and sets the result on an ImageView. The result stays at the reduced size, and
 * the ImageView scales it for display.
 */
package com.seltetra.new_theme_keyboard.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: Blurry.with(ctx).radius(r).sampling(s).from(bitmap).into(view).
 * The bitmap is shrunk by the sampling factor and box-blurred three times (close to a Gaussian).
 */
public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        public final Context context;
        /**
         * Blur radius in pixels of the shrunk bitmap. With sampling 4, a radius of 25 reaches
         * about 100 source pixels.
         */
        public int radius = 25;
        public int sampling = 1;
        public Bitmap source;

        public Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            // Values below 1 become 1, so blur never divides a size by zero.
            this.sampling = Math.max(1, sampling);
            return this;
        }

        public Composer from(Bitmap bitmap) {
            this.source = bitmap;
            return this;
        }

        public void into(ImageView view) {
            // from must be called first, because a null source fails inside blur.
            view.setImageDrawable(new BitmapDrawable(context.getResources(), blur(source, radius, sampling)));
        }
    }

    public static Bitmap blur(Bitmap source, int radius, int sampling) {
        // Each side is divided and floored, but never below 1. For example, 100x50 with sampling 4
        // becomes 25x12.
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        // copy gives a mutable ARGB_8888 bitmap, which setPixels needs. It also keeps the caller's
        // bitmap untouched, even when scaling returns the same object.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        // A second buffer of the same size. The two arrays swap roles as source and destination on
        // every pass.
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3; i++) {
            // Each pass blurs rows and writes them transposed, so two passes cover both axes.
            boxBlurRows(pixels, temp, w, h, radius);
            boxBlurRows(temp, pixels, h, w, radius);
        }
        // After an even number of transposes, pixels is back in row order with width w.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Averages each pixel with radius neighbours on each side of its row (edges repeated) and
    // stores the result at the transposed position in out.
    public static void boxBlurRows(int[] in, int[] out, int w, int h, int radius) {
        // The window has 2*radius+1 pixels. A radius of 0 gives a size of 1 and copies each pixel
        // unchanged.
        int size = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices are clamped to 0..w-1, so the window repeats the edge pixel past either
                // end of the row.
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                // The unsigned shift keeps alpha in 0..255 even though an int pixel can be
                // negative.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Integer division truncates. Worked example with radius 1 on the row 0,30,60: the
                // first window sums 0+0+30, giving 10. Sliding adds 60 and drops 0, giving 30. The
                // next step adds the clamped 60 and drops 0, giving 50.
                out[x * h + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // The sum slides in constant time per pixel: it adds the pixel entering on the
                // right and drops the pixel leaving on the left, both clamped.
                int add = in[row + Math.min(x + radius + 1, w - 1)];
                int drop = in[row + Math.max(x - radius, 0)];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }
}
