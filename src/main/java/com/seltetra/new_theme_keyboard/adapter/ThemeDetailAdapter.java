/*
 * Lists recommended themes with a screenshot and a name, loaded through Glide. Tapping a theme
 * flagged as directly available with a non-empty download link opens ThemeDetailActivity with the
 * theme's data as intent extras; any other theme opens its store page by package name. In both
 * cases the hosting activity is then finished, so the Context passed in must be an Activity.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.OnlineThemeModel;
import com.seltetra.new_theme_keyboard.activity.ThemeDetailActivity;

import java.util.ArrayList;
import java.util.Random;

public class ThemeDetailAdapter extends BaseAdapter {

    public final Context activity;
    public ArrayList<OnlineThemeModel> staticThemeData;
    public LayoutInflater inflater;
    /**
     * Five entries, all the same loading drawable.
     */
    public int[] placeholderImages = {R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder, R.drawable.loadingplaceholder};
    /**
     * A new Random is assigned on every getView call.
     */
    public Random random;

    public ThemeDetailAdapter(Context activity, ArrayList<OnlineThemeModel> staticThemeData) {
        this.activity = activity;
        this.staticThemeData = staticThemeData;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return staticThemeData.size();
    }

    @Override
    public Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is built only for a newly inflated row and kept in its tag; recycled rows
        // reuse it.
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommended_theme, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener reads the theme bound to this row.
        final OnlineThemeModel theme = staticThemeData.get(position);

        //Using Glide
        random = new Random();
        // nextInt(length - 1) yields 0 to 3 for five entries, and the same index is used for both
        // the placeholder and the error image.
        int num = random.nextInt(placeholderImages.length - 1);
        // SOURCE keeps the downloaded original on disk, while skipMemoryCache bypasses the
        // in-memory cache, so each bind decodes again from disk or network.
        Glide.with(activity)
                .load(staticThemeData.get(position).screenshot)
                .placeholder(placeholderImages[num])
                .error(placeholderImages[num])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(vh.image);

        vh.nameText.setText(staticThemeData.get(position).getName());

        vh.themeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag must be exactly "1" and the link must be non-null and non-empty; a
                // theme failing either check goes to the store page instead.
                if (theme.getTheme_direct_available() != null && theme.getTheme_direct_available().equals("1") &&
                        theme.getTheme_direct_download_link() != null && !theme.getTheme_direct_download_link().equals("")) {

                    Intent inn = new Intent(activity, ThemeDetailActivity.class);
                    Log.e("kbdev", "img_preview " + theme.getTheme_small_preview());
                    // These keys must match the ones the detail screen reads; from_flg is always
                    // "Recommended" for this list.
                    inn.putExtra("preview", theme.getFullpreivew());
                    inn.putExtra("apply", theme.getApplybutton());
                    inn.putExtra("name", theme.getName());
                    inn.putExtra("url", theme.getUrl());
                    inn.putExtra("pkg_name", theme.getPackName());
                    inn.putExtra("img_preview", theme.getTheme_small_preview());
                    inn.putExtra("theme_direct_download_link", theme.getTheme_direct_download_link());
                    inn.putExtra("theme_direct_available", theme.getTheme_direct_available());
                    inn.putExtra("is_theme_direct_download_free", theme.getTheme_direct_available_free());
                    inn.putExtra("from_flg", "Recommended");
                    inn.putExtra("theme_color",theme.getTheme_color());
                    inn.putExtra("theme_text_color",theme.getTheme_text_color());
                    inn.putExtra("icPreminum",theme.getIsPremium());
                    activity.startActivity(inn);
                } else {
                    // Reads the entry again by position; this is the same model as theme while the
                    // list is unchanged.
                    goToApp(activity, staticThemeData.get(position).getName(), staticThemeData.get(position).getPackName());
                }
                ((Activity) activity).finish();
            }
        });

        return convertView;
    }

    /**
     * Caches a row's image, click target and name views; this adapter stores it in the view tag
     * rather than through a RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView image;
        public View themeView;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            image = this.rootView.findViewById(R.id.imageView1);
            themeView = this.rootView.findViewById(R.id.mView);
            nameText = this.rootView.findViewById(R.id.textView1);

        }
    }

    @SuppressLint("WrongConstant")
    public void goToApp(Context c, String name, String link) {
        Intent detailIntent;
        // First tries the web store page for the package, opened without history as a new document
        // in its own task.
        detailIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + link));
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            c.startActivity(detailIntent);

        } catch (ActivityNotFoundException e) {
            // If no app handles the web page, this retries the same package with the market
            // scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
            c.startActivity(intent);
        } catch (Exception ex) {
            // Any other failure of the first attempt shows a toast instead of opening anything.
            Toast.makeText(c, "Error,Try Again Later", Toast.LENGTH_LONG).show();
        }
    }
}
