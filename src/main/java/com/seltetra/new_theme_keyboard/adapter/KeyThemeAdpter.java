/*
 * Backs a list of downloadable key themes: each row shows a preview image loaded by Picasso, and a
 * tick when its name matches the saved "key_name_tmp" preference. Tapping a preview hands the row
 * to ThemeItemClickListener. After permission is granted, that listener either downloads the theme
 * or fills this adapter's key image path fields and calls setKEy. setKEy copies those fields into
 * the theme preferences and passes them to DiyActivity.key, so the path fields must be set before
 * it runs. The adapter also offers zip extraction and file copy helpers.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.KeyThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class KeyThemeAdpter extends BaseAdapter {
    public Random random;
    public Activity activity;
    public Context context;
    public ArrayList<KeyThemeModel> data;
    public String deleteKeyPressedPath;
    public String deleteKeyUnpressedPath;
    public String dotKeyPressedPath;
    public String dotKeyUnpressedPath;
    /**
     * Every getView call overwrites this field, so it holds the last row bound, not the one
     * tapped.
     */
    public KeyThemeModel boundItem = null;
    public String keyPressedPath;
    public String keyUnpressedPath;
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    public String spaceKeyPressedPath;
    public String spaceKeyUnpressedPath;
    /**
     * Placeholder drawables that getView picks from at random while a preview loads.
     */
    public int[] images = {R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder};
    public String popupBgPath;
    public String menuIconPath;
    public String zoomIconPath;
    public String userIconPath;
    public String glfIconPath;
    public String themeIconPath;
    public String fancyIconPath;
    public String settingIconPath;
    public String voiceIconPath;
    public String emojiIconPath;
    public String artIconPath;
    public String volumeIconPath;
    public String keyboardIconPath;


    /**
     * Opens the THEME_PREFS file and keeps one Editor, shared by this adapter and its click
     * callbacks; any exception here leaves prefs and edit null.
     */
    public KeyThemeAdpter(Context context2, ArrayList<KeyThemeModel> data2, Activity activity2) {
        try {
            this.context = context2;

            this.activity = activity2;
            this.data = data2;
            SharedPreferences prefs2 = context2.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            this.prefs = prefs2;
            this.edit = prefs2.edit();


        } catch (Exception e) {
        }

    }

    /**
     * Extracts every entry under outputPath after stripping the first path segment of its name, so
     * "blue/key_presed.png" becomes outputPath/key_presed.png and a name with no slash is kept
     * whole. Returns TRUE once all entries are written and FALSE on any IOException, including an
     * entry whose canonical path falls outside outputPath; files written before a failure stay on
     * disk.
     */
    public static Boolean unzip(String filePath, String outputPath) throws Throwable {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(filePath)));
        try {
            byte[] buffer = new byte[8192];
            String basePath = new File(outputPath).getCanonicalPath();
            while (true) {
                ZipEntry nextEntry = zis.getNextEntry();
                ZipEntry ze = nextEntry;
                if (nextEntry != null) {
                    String filename = ze.getName();
                    // drop the archive's top-level folder
                    filename = filename.substring(filename.indexOf("/") + 1, filename.length());
                    File file = new File(outputPath, filename);
                    String filePathCanonical = file.getCanonicalPath();
                    // A stripped name such as "../x" resolves outside basePath and is rejected,
                    // while the top folder entry "blue/" strips to an empty name that resolves to
                    // basePath itself and is allowed.
                    if (!filePathCanonical.equals(basePath) && !filePathCanonical.startsWith(basePath + File.separator)) {
                        throw new IOException("Invalid path: " + filePathCanonical);
                    }
                    // A directory entry creates itself; a file entry makes sure its parent folders
                    // exist.
                    File dir = ze.isDirectory() ? file : file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                    } else if (!ze.isDirectory()) {
                        FileOutputStream fout = new FileOutputStream(file);
                        // Reading returns -1 at the end of the current entry, not of the whole
                        // archive.
                        while (true) {
                            int count = zis.read(buffer);
                            if (count == -1) {
                                break;
                            }
                            fout.write(buffer, 0, count);
                        }
                        fout.close();
                    }
                } else {
                    // A null entry means the archive is exhausted.
                    try {
                        zis.close();
                    } catch (IOException e) {
                    }
                    break;
                }
            }
            return Boolean.TRUE;
        } catch (IOException e2) {
            return Boolean.FALSE;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Copies file into file2 in 1 KB chunks. A failure opening either stream propagates, but an
     * IOException while copying is only printed and leaves a partial file2; both streams are
     * closed either way.
     */
    public void copyFile(File file, File file2) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            OutputStream out = new FileOutputStream(file2);
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    int read = in.read(buf);
                    int len = read;
                    if (read <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row's ViewHolder from its tag, or inflates item_keytheme and tags it
        // with a new one.
        ViewHolder holder = null;
        if (convertView == null) {

            try {
                LayoutInflater mInflater = activity.getLayoutInflater();

                convertView = mInflater.inflate(R.layout.item_keytheme, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } catch (Exception e) {
            }
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final CircleProgressBar progressBar=(CircleProgressBar)convertView.findViewById(R.id.progress_download);
        this.boundItem = this.data.get(position);
        this.random = new Random();
        // nextInt(length - 1) yields 0 to 4, so the placeholder comes from the first five entries.
        Picasso.get().load(this.boundItem.preview_image).placeholder(this.images[this.random.nextInt(this.images.length - 1)]).into(holder.previewImage);


        // mkdir creates only the last folder level, so the parent of Data.file_path must already
        // exist.
        File file = new File(Data.file_path);
        if (!file.exists()) {
            new File(Data.file_path).mkdir();
        }
        // Expected extracted folder for this theme; whether it exists decides if a tap downloads
        // or applies directly.
        final File mediaFileName = new File(Data.file_path + "/" + this.data.get(position).name);



        // The tick shows only on the row whose name equals the one last stored by
        // PermissionGrantedCallback.
        String key_name_tmp = this.prefs.getString("key_name_tmp", "");
        if (key_name_tmp.equals(this.data.get(position).name)){
            holder.selectedIcon.setVisibility(View.VISIBLE);

        }else{
            holder.selectedIcon.setVisibility(View.GONE);

        }
        // The listener captures this row's position, folder and progress bar at bind time.
        holder.previewImage.setOnClickListener(new ThemeItemClickListener(this, position, mediaFileName,progressBar));

        return convertView;
    }


    /**
     * Stores the nine key and popup path fields under their _tmp keys, sets key_select and marks
     * the source as "sdcard", and commits synchronously. It then passes tile_path and the same
     * paths to DiyActivity.key. context must be a DiyActivity or the cast throws, and path fields
     * not yet set are stored and passed as null.
     */
    public void setKEy(String tile_path) {

        edit.putString("key_presed_bitmap_tmp", this.keyPressedPath);
        edit.putString("key_unpresed_bitmap_tmp", this.keyUnpressedPath);
        edit.putString("del_unpresed_bitmap_tmp", this.deleteKeyUnpressedPath);
        edit.putString("delkey_presed_bitmap_tmp", this.deleteKeyPressedPath);
        edit.putString("dot_unpresed_bitmap_tmp", this.dotKeyUnpressedPath);
        edit.putString("dotkey_presed_bitmap_tmp", this.dotKeyPressedPath);
        edit.putString("spacekey_unpresed_tmp", this.spaceKeyUnpressedPath);
        edit.putString("spacekey_presed_tmp", this.spaceKeyPressedPath);
        edit.putString("popup_bg_tmp", this.popupBgPath);
        edit.putBoolean("key_select", true);
        edit.putString("from_key", "sdcard");
        edit.commit();

        ((DiyActivity) context).key(context, tile_path, this.keyUnpressedPath, this.keyPressedPath, this.deleteKeyUnpressedPath, this.deleteKeyPressedPath, this.dotKeyUnpressedPath, this.dotKeyPressedPath, this.spaceKeyUnpressedPath, this.spaceKeyPressedPath, this.popupBgPath);

    }

    /**
     * Caches the preview and tick views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ImageView previewImage;
        public ImageView selectedIcon;

        public ViewHolder(View view) {
            this.previewImage = (ImageView) view.findViewById(R.id.imageView1);
            this.selectedIcon = (ImageView) view.findViewById(R.id.imageView2);
        }
    }

}
