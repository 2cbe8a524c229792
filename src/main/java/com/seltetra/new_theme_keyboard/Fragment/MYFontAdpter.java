/*
 * Binds a list of FontFreeModel entries to RecyclerView rows and hosts the download task behind
 * them. Each bind picks one of three looks: a system font shown as text in its own typeface,
 * position 0 shown as plain text, or any other row shown as a preview image. It also attaches the
 * apply and download listeners with the row's position. Those listeners and their callbacks share
 * this adapter's fonts, context, activity and single SharedPreferences editor, and the saved
 * selected_pos decides which row shows the selected marker.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.FontFreeModel;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MYFontAdpter extends RecyclerView.Adapter<MYFontAdpter.FontViewHolder> {

    /**
     * Indexed by adapter position. The listeners and DownloadFont look entries up by the position
     * they captured, so changing the list without rebinding leaves them pointing at other fonts.
     */
    public ArrayList<FontFreeModel> fonts;
    public Context context;
    public SharedPreferences prefs;
    /**
     * One editor serves the adapter's whole life and is shared with every click callback and
     * DownloadFont. Puts from any of them stay pending until one of them commits.
     */
    public SharedPreferences.Editor edit;
    /**
     * Overwritten on each bind, so it holds the typeface of the last row bound, not of any chosen
     * font.
     */
    public Typeface currentTypeface;
    public Activity activity;


    public Integer itemName = null;

    /**
     * Leaves every field null. getItemCount and onBindViewHolder need the fonts, prefs and context
     * that only the three-argument constructor sets.
     */
    public MYFontAdpter() {
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they identify a row slot rather than a font.
        return (long) i;
    }

    public void hideKeyboard(Context context) {
        try {
            // The cast requires the context to be an AppCompatActivity. Only NullPointerException
            // is caught below, so other contexts throw.
            View currentFocus = ((AppCompatActivity) context).getWindow().getCurrentFocus();
            // With nothing focused there is no window token to hide the keyboard from, so nothing
            // is done.
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
        }
    }

    @SuppressLint("WrongConstant")
    public void onBindViewHolder(FontViewHolder fontViewHolder, int position) {
        // selected_pos defaults to 0, so with nothing saved the first row shows the marker.
        if (position == this.prefs.getInt("selected_pos", 0)) {
            fontViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            fontViewHolder.selectedIndicator.setVisibility(View.GONE);
        }
        if (this.fonts.get(position).getFromfont().equals("system")) {
            fontViewHolder.fontNameText.setVisibility(View.VISIBLE);
            fontViewHolder.textLayout.setVisibility(View.VISIBLE);
            fontViewHolder.previewImage.setVisibility(View.GONE);
            fontViewHolder.imageLayout.setVisibility(View.GONE);
            // For system rows the stored name is passed to createFromFile as a file path.
            this.currentTypeface = Typeface.createFromFile(this.fonts.get(position).getName());
            fontViewHolder.fontNameText.setTypeface(this.currentTypeface);
        } else if (position == 0) {
            this.currentTypeface = Typeface.DEFAULT;
            fontViewHolder.fontNameText.setVisibility(View.VISIBLE);
            fontViewHolder.textLayout.setVisibility(View.VISIBLE);
            fontViewHolder.previewImage.setVisibility(View.GONE);
            fontViewHolder.imageLayout.setVisibility(View.GONE);
        } else {
            // Glide shows the blank drawable until the preview image loads.
            Glide.with(this.context).load(this.fonts.get(position).getPreview_img()).placeholder(R.drawable.blank).into(fontViewHolder.previewImage);
            fontViewHolder.previewImage.setVisibility(View.VISIBLE);
            fontViewHolder.imageLayout.setVisibility(View.VISIBLE);
            fontViewHolder.fontNameText.setVisibility(View.GONE);
            fontViewHolder.textLayout.setVisibility(View.GONE);
        }
        // New listeners are made on every bind so they carry the current position and holder. Name
        // taps go to the apply flow and preview taps go to the download flow.
        fontViewHolder.fontNameText.setOnClickListener(new ApplyFontClickListener(this, position,fontViewHolder));
        fontViewHolder.imageLayout.setOnClickListener(new DownloadFontClickListener(this,position,fontViewHolder));
    }

    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false));
    }

    public MYFontAdpter(Context context, ArrayList<FontFreeModel> arrayList, Activity activity) {
        this.context = context;
        this.fonts = arrayList;
        // Selections live in the THEME_PREFS file, and onBindViewHolder reads selected_pos back
        // from it.
        this.prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = this.prefs.edit();
        this.activity=activity;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public RelativeLayout imageLayout;
        public ImageView selectedIndicator;
        public TextView fontNameText;
        public CircleProgressBar downloadProgress;
        public View textLayout;

        public FontViewHolder(View view) {
            super(view);
            this.previewImage = (ImageView) view.findViewById(R.id.imageView1);
            this.imageLayout = (RelativeLayout) view.findViewById(R.id.relImage);
            this.selectedIndicator = (ImageView) view.findViewById(R.id.imageView2);
            this.fontNameText = (TextView) view.findViewById(R.id.text);
            this.downloadProgress = (CircleProgressBar) view.findViewById(R.id.progress_download);
            this.textLayout=view.findViewById(R.id.rec1);
        }
    }

    // Downloads the font file into the font folder, then stores it as the selected font.
    public class DownloadFont extends AsyncTask<String, Integer, String> {
        public CircleProgressBar progressBar;
        /**
         * The adapter position this task reads its font from, both in the background and when it
         * finishes.
         */
        public final int position;

        public DownloadFont(RelativeLayout relativeLayout, CircleProgressBar progressBar, int position) {
            this.progressBar = progressBar;
            this.position = position;
        }

        public void onPreExecute() {
            super.onPreExecute();
            // The progress bar appears only when the target file is absent, so a font already on
            // disk starts with no visible progress.
            if (!new File(Data.file_path + Data.font_file_path + MYFontAdpter.this.fonts.get(this.position).getName()).exists()) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }

        public void onProgressUpdate(Integer... values) {
            this.progressBar.setProgress(values[0]);
        }

        public String doInBackground(String... strArr) {
            // mkdir creates only the last folder level. If it fails, opening the output file below
            // throws and the task returns null.
            if (!new File(Data.file_path + Data.font_file_path).exists()) {
                new File(Data.file_path + Data.font_file_path).mkdir();
            }
            String name = MYFontAdpter.this.fonts.get(this.position).getName();
            // The "Default" row has no file, so there is nothing to download and it counts as done.
            if (MYFontAdpter.this.fonts.get(this.position).getFont_file().isEmpty()) {
                return name;
            }
            try {
                // Both paths are made canonical, so a name with ".." segments that climbs out of
                // the font folder fails the prefix test and nothing is downloaded.
                File fontDir = new File(Data.file_path + Data.font_file_path).getCanonicalFile();
                File fontFile = new File(Data.file_path + Data.font_file_path + name).getCanonicalFile();
                if (!fontFile.getPath().startsWith(fontDir.getPath() + File.separator)) {
                    return null;
                }
                URL url = new URL(MYFontAdpter.this.fonts.get(this.position).getFont_file());
                // This connection is used only for the content length. The bytes come from a
                // separate stream opened by url.openStream.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                FileOutputStream fileOutputStream = new FileOutputStream(fontFile);
                byte[] bArr = new byte[1024];
                long j = 0;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        j += (long) read;
                        // Percent of bytes read so far: for example, 1024 of 4096 gives
                        // 100*1024/4096 = 25. It is computed in long so that 100 times the count
                        // does not overflow an int.
                        publishProgress(new Integer[]{(int) ((100 * j) / ((long) contentLength))});
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        // At end of stream the file is flushed and closed, and the returned name
                        // marks success for onPostExecute.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        return name;
                    }
                }
            } catch (Exception e) {
                // Any failure, including a partial write, returns null, so onPostExecute does not
                // mark the font as selected.
                return null;
            }
        }

        public void onPostExecute(String str) {
            // The progress bar is hidden for success and failure alike.
            this.progressBar.setVisibility(View.GONE);
            if (str == null) {
                return;
            }
            Utils.isFontStyle = true;
            // The selection keys are stored and the test screen opens only after a completed
            // download.
            MYFontAdpter.this.edit.putInt("selected_pos", this.position);
            MYFontAdpter.this.edit.putInt("font_pos", this.position);
            MYFontAdpter.this.edit.putString("font_name", MYFontAdpter.this.fonts.get(this.position).getName());
            MYFontAdpter.this.edit.putString("font_name_tmp", MYFontAdpter.this.fonts.get(this.position).getName());
            new StringBuilder().append("check_File---").append(new File(Data.file_path + Data.font_file_path + MYFontAdpter.this.fonts.get(this.position).getName()).exists());
            MYFontAdpter.this.edit.putString("font_path", Data.file_path + Data.font_file_path + MYFontAdpter.this.fonts.get(this.position).getName());
            MYFontAdpter.this.edit.commit();
            // Rebinding moves the selected marker to the downloaded row.
            MYFontAdpter.this.notifyDataSetChanged();

            // Unlike the two callbacks, this opens the test screen at once, with no 200 ms delay.
            MYFontAdpter.this.context.startActivity(new Intent(MYFontAdpter.this.context,KeyboardOpenTestActivity.class));


        }
    }
}
