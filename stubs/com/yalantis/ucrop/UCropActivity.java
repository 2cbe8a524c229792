// Stand-in for uCrop's crop screen: shows the area that will be kept (a centre crop to the aspect of the maximum
// result size) and, on "Crop", writes it as JPEG to the destination, scaled down to fit that size.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * uCrop's own activity shows a toolbar and a crop frame under which the user moves, scales and
 * rotates the image; this stub offers no gestures or rotation, only a fixed preview and one
 * button.
 */
public class UCropActivity extends Activity {
    private Uri source, destination;
    private int maxWidth, maxHeight, quality, maxBitmapSize;
    private Bitmap bitmap;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        maxBitmapSize = intent.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 4096);
        try {
            bitmap = crop(decode());
        } catch (Exception e) {
            fail(e);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(bitmap);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(cropButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private InputStream open(Uri uri) throws IOException {
        return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    // Decodes the source, subsampled so that neither side exceeds maxBitmapSize.
    private Bitmap decode() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxBitmapSize) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IOException("Cannot decode " + source);
        return decoded;
    }

    // Centre crop to maxWidth:maxHeight, then scale down to fit within it (no maximum: the whole image).
    private Bitmap crop(Bitmap image) {
        if (maxWidth <= 0 || maxHeight <= 0) return image;
        int width = image.getWidth(), height = image.getHeight();
        if ((long) width * maxHeight > (long) height * maxWidth) width = (int) ((long) height * maxWidth / maxHeight);
        else height = (int) ((long) width * maxHeight / maxWidth);
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        if (width <= maxWidth) return cropped;
        return Bitmap.createScaledBitmap(cropped, maxWidth, Math.max(1, (int) ((long) height * maxWidth / width)), true);
    }

    private void save() {
        try (OutputStream out = destination.getScheme() == null || "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        // uCrop's result also carries the crop aspect ratio, the output width and height and the
        // crop offsets; this stub returns the output URI alone.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        finish();
    }

    private void fail(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }
}
