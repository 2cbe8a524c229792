/*
 * Backs a RecyclerView list of the user's saved DIY keyboard themes. Each row shows a preview and
 * a name, and it is marked when it matches the current Utils.themeSaveModel. A card tap goes
 * through ThemeClickListener and its dialog listeners, which call back here to write background
 * and key image paths into the theme preferences, rebuild the current theme model from the theme's
 * config file, or delete the theme folder after confirmation. The public fields, notably the
 * shared preference editor, the progress dialog and the clickEnabled flag, are the state those
 * listeners share. A background task can also compose a framed share picture.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiyListThemeAdapter extends RecyclerView.Adapter<DiyListThemeAdapter.ViewHolder> {

    /**
     * Rows are bound by index into this list, and listeners keep the index they were bound with,
     * so the list should change only together with a notify call.
     */
    public ArrayList<StaticThemeModel> themeList;
    public Context context;
    /**
     * One slot per theme, sized once in the constructor from the starting list size;
     * ShareImageTask reads its row's slot when the theme is a GIF.
     */
    public Bitmap[] BackImage;
    /**
     * Debounce flag: ThemeClickListener clears it on a card tap and ClickEnableRunnable sets it
     * back a second later.
     */
    public boolean clickEnabled = true;
    public ProgressDialog progressDialog;
    public showerrorlayoutinterface emptyListener;
    public final SharedPreferences prefs1;
    /**
     * A single editor is shared by this adapter and the dialog listeners; uninstallAppData
     * replaces it with a fresh one before its reset writes.
     */
    public SharedPreferences.Editor edit;

    public DiyListThemeAdapter(Context mContext, ArrayList<StaticThemeModel> list, showerrorlayoutinterface listener) {
        context = mContext;
        // The caller's list object is kept, not copied, so removals in uninstallAppData change the
        // caller's list too.
        this.themeList = list;
        progressDialog = new ProgressDialog(context);
        prefs1 = mContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        BackImage = new Bitmap[list.size()];
        emptyListener = listener;
        edit = prefs1.edit();

    }

    /**
     * True only when the system default input method setting names this app's SimpleIME. The
     * stored value is a flattened component name, so it is parsed with unflattenFromString before
     * comparing; a missing setting gives false.
     */
    public boolean KeyboardIsSet() {
        ComponentName disabledComponent = new ComponentName(context, SimpleIME.class);
        String defaultInputServiceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultInputServiceId != null && disabledComponent.equals(ComponentName.unflattenFromString(defaultInputServiceId));
    }

    /**
     * Called by uninstallAppData once the list becomes empty.
     */
    public interface showerrorlayoutinterface {
        public void show();
    }

    @Override
    public int getItemCount() {
        return this.themeList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_theme2, parent, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bottomLayout.setVisibility(View.VISIBLE);
        StaticThemeModel finalItem = themeList.get(position);
        // For a GIF theme, the big GIF preview goes into the main image and the resized background
        // into the second image. Any other theme, including one with no itemPath, shows only the
        // resized background in the main image.
        if (themeList.get(position).itemPath != null) {
            if (themeList.get(position).itemPath.endsWith(".gif")) {
                Glide.with(context).load(new File(finalItem.keyboard_gif_bigPreview)).into(holder.previewImage);
                // Memory and disk caching are skipped for the resized background, so a file
                // rewritten at the same path is loaded again rather than served from cache.
                Glide.with(context).load(new File(finalItem.resizebgPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.gifPreviewImage);

            } else {
                Glide.with(context).load(new File(finalItem.resizebgPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.previewImage);
            }
        } else {
            Glide.with(context).load(new File(finalItem.resizebgPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.previewImage);
        }

        holder.titleText.setText(this.themeList.get(position).name);

        // The check mark and dark mask show only on the row whose name equals the current theme's
        // name; any exception here, such as no current theme model, hides both.
        try {
            if (!Utils.themeSaveModel.getThemeName().equals(themeList.get(position).getName())) {
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.blackMask.setVisibility(View.GONE);
            } else {
                holder.checkboxLayout.setVisibility(View.VISIBLE);
                holder.blackMask.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.blackMask.setVisibility(View.GONE);
        }

        // The trash button goes straight to the confirmation dialog, the same one DeleteListener
        // opens from the theme dialog.
        holder.deleteLayout.setOnClickListener(view -> uninstallAppData(position, "Diy", themeList.get(position).packName, holder));

        // Each bind creates a new listener that captures this adapter, the bound position and the
        // holder.
        holder.cardView.setOnClickListener(new ThemeClickListener(this, position, holder));
    }

    /**
     * Builds a share picture off the main thread, then sends an ACTION_SEND intent; without a
     * picture it falls back to a text-only share.
     */
    public class ShareImageTask extends AsyncTask<Void, Void, Uri> {
        public Context context;
        public String shareText;
        public String packageName;
        public int position;

        public Uri shareUri;
        public String shareTarget;

        public ShareImageTask(Context context, int position, String shareText, String packageName, String shareTarget) {
            this.shareTarget = shareTarget;
            this.context = context;
            this.packageName = packageName;
            this.position = position;

            // The name is wrapped in asterisks, so "Ruby" becomes "*Ruby*".
            this.shareText = "*" + shareText + "*";
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Uri doInBackground(Void... inputs) {
            try {
                // Nothing is built unless the background file exists, and shareUri then stays
                // null.
                if (new File(themeList.get(position).bgPath).exists()) {
                    Bitmap bgg;
                    // For a GIF theme, the row's BackImage bitmap is merged with the decoded
                    // background through Utils.MergeBitmap; otherwise the background alone is
                    // used.
                    if (themeList.get(position).itemPath.endsWith(".gif")) {
                        bgg = Utils.MergeBitmap(BackImage[position], BitmapFactory.decodeFile(new File(themeList.get(position).bgPath).getAbsolutePath()));
                    } else {
                        bgg = BitmapFactory.decodeFile(new File(themeList.get(position).bgPath).getAbsolutePath());
                    }
                    Bitmap backmask =
                            BitmapFactory.decodeResource(context.getResources(), R.drawable.mobile_share_preview_mask_2);
                    // The mask bitmap is used only for its size: the background is scaled to the
                    // mask's width and height.
                    Bitmap bgThumb =
                            Bitmap.createScaledBitmap(bgg, backmask.getWidth(), backmask.getHeight(), true);
                    Bitmap frameOverlay =
                            BitmapFactory.decodeResource(context.getResources(), R.drawable.mobile_share_preview_frame);
                    // The output takes the frame's size and is drawn in order: scaled background
                    // first, frame on top.
                    Bitmap resultBitmap =
                            Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas comboImage = new Canvas(resultBitmap);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                    // The thumbnail's top-left corner sits at 56% of the width and 39.7% of the
                    // height; for a 1000 by 800 frame that is x 560, y 317.6.
                    comboImage.drawBitmap(bgThumb, (float) ((double) comboImage.getWidth() * 56 / 100), (float) ((double) comboImage.getHeight() * 39.7 / 100), null);
                    comboImage.drawBitmap(frameOverlay, 0, 0, null);
                    // Saves the picture into the device image store and keeps the returned content
                    // URI.
                    shareUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), resultBitmap, "title", null));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (OutOfMemoryError error) {
            }

            // An out-of-memory error is swallowed above, so the task still returns whatever
            // shareUri holds, possibly null.
            return shareUri;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Uri result) {
            super.onPostExecute(result);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // matches requires the whole string to equal "all"; any other value limits the intent
            // to that package.
            if (!shareTarget.matches("all")) {
                shareIntent.setPackage(shareTarget);
            }

            if (result != null) {
                try {
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, context.getApplicationContext().getResources().getString(R.string.share_text1) + shareText + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, result);
                    context.startActivity(shareIntent);
                } catch (OutOfMemoryError | Exception exception) {
                    Toast.makeText(context, "Share File Faild", Toast.LENGTH_LONG).show();
                }
            } else {
                // Without an image, the same text is shared as plain text.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getApplicationContext().getResources().getString(R.string.share_text1) + shareText + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName);
                context.startActivity(shareIntent);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void shareApp(Context context, String shareText, String packageName, int position, String shareTarget) {
        new ShareImageTask(context, position, shareText, packageName, "all").execute();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CardView cardView;
        public MaterialRippleLayout deleteLayout;
        public ImageView previewImage, gifPreviewImage;
        public TextView titleText;
        public LinearLayout checkboxLayout;
        public ImageView blackMask;
        public RelativeLayout bottomLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            cardView = (CardView) rootView.findViewById(R.id.cardviewTheme);
            deleteLayout = (MaterialRippleLayout) rootView.findViewById(R.id.delele_theme_layout);
            previewImage = (ImageView) rootView.findViewById(R.id.imageView1);
            gifPreviewImage = (ImageView) rootView.findViewById(R.id.img11);
            checkboxLayout = (LinearLayout) rootView.findViewById(R.id.iv_checkbox);
            RelativeLayout shareLayout = rootView.findViewById(R.id.liner);
            RelativeLayout liner1 = rootView.findViewById(R.id.liner1);
            bottomLayout = rootView.findViewById(R.id.rel_bottom);
            titleText = (TextView) rootView.findViewById(R.id.textView1);
            blackMask = rootView.findViewById(R.id.rl_black_mask);
        }
    }

    /**
     * Shows a full-screen confirmation dialog; "no" only cancels it. "Yes" removes the theme
     * folder from disk, resets the current theme if it was this one, and drops the row from the
     * list.
     */
    public void uninstallAppData(final int position, String p, String packageName, ViewHolder holder) {

        final Dialog dialog = new Dialog(this.context, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.theme_delete_dialog);
        View yes = dialog.findViewById(R.id.leave_yes);
        dialog.findViewById(R.id.leave_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Files are deleted first, before the list entry is removed.
                deleteRecursive(new File(themeList.get(position).folderName));
                // The null checks let deletion run even when no current theme model exists; the
                // reset happens only when the deleted name equals the current theme's name.
                if (Utils.themeSaveModel != null && Utils.themeSaveModel.getThemeName() != null
                        && Utils.themeSaveModel.getThemeName().equals(themeList.get(position).getName())) {
                    edit = prefs1.edit();
                    Utils.setPhoto(context, 0);
                    // Falls back to the default theme and clears the three flags ApplyListener
                    // sets when applying.
                    ThemePrefrenceManager.setDefaultTheme(context);
                    edit.putBoolean("onlineThemeSelected", false);
                    edit.putBoolean("diy_bg", false);
                    edit.putBoolean("DiyActivity.key", false);
                    edit.commit();
                }
                notifyItemRemoved(position);
                themeList.remove(position);
                // The full refresh rebinds every row, so click handlers that captured old
                // positions are replaced with the new indices.
                notifyDataSetChanged();
                // emptyListener may be null; an empty list then only refreshes.
                if (themeList.size() == 0 && emptyListener != null) {
                    emptyListener.show();
                }
                // With fewer than four themes left, for example going from four to three, the
                // global flag that ApplyListener clears is set.
                if (themeList.size() < 4) {
                    com.seltetra.new_theme_keyboard.staticData.Data.isMyThemeRefreshNeeded = true;
                }
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Deletes depth-first: a directory's children are removed before the directory itself, because
     * a non-empty directory cannot be deleted; a plain file is just deleted.
     */
    public void deleteRecursive(File f) {
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                deleteRecursive(file);
            }
        }
        f.delete();
    }

    /**
     * Rebuilds the current theme from a config JSON string plus the row's stored fields; an empty
     * string does nothing. pkg_name is committed under folderName and onlineTheme before the other
     * keys are read, so a config missing text_color leaves those two saved before the
     * JSONException branch runs.
     */
    public void addDataTODataModelDiy(String configStr, int position) {
        if (configStr.length() != 0) {
            try {
                final JSONObject jsonObject = new JSONObject(configStr);
                edit.putString("folderName", jsonObject.getString("pkg_name"));
                edit.putString("onlineTheme", jsonObject.getString("pkg_name"));
                edit.commit();

                Context context = DiyListThemeAdapter.this.context;
                String name = DiyListThemeAdapter.this.themeList.get(position).getName();
                String itemPath = DiyListThemeAdapter.this.themeList.get(position).itemPath;
                String packName = jsonObject.getString("pkg_name");
                int textColor = jsonObject.getInt("text_color");
                int hintColor = jsonObject.getInt("hint_color");
                String fontPath = jsonObject.getString("font_path");
                boolean isPreviewColorChange = DiyListThemeAdapter.this.themeList.get(position).isPreviewColorChange;

                boolean menu_color_check_save = DiyListThemeAdapter.this.themeList.get(position).menu_color_check_save;
                boolean text_shadow = DiyListThemeAdapter.this.themeList.get(position).text_shadow;
                boolean effect_on = DiyListThemeAdapter.this.themeList.get(position).effect_on;
                boolean prevEnable = DiyListThemeAdapter.this.themeList.get(position).prevEnable;
                int live_preview_color = DiyListThemeAdapter.this.themeList.get(position).live_preview_color;
                int menu_color_final = DiyListThemeAdapter.this.themeList.get(position).menu_color_final;
                int keyTrans = DiyListThemeAdapter.this.themeList.get(position).KeyTrans;
                int selectedSountID = DiyListThemeAdapter.this.themeList.get(position).selectedSountID;
                int effect_pos = DiyListThemeAdapter.this.themeList.get(position).effect_pos;
                int suggestiontextsize = DiyListThemeAdapter.this.themeList.get(position).suggestiontextsize;
                int textsize = DiyListThemeAdapter.this.themeList.get(position).textsize;
                int text_shadow_value = DiyListThemeAdapter.this.themeList.get(position).text_shadow_value;
                String keyboard_gif_bigPreview = DiyListThemeAdapter.this.themeList.get(position).keyboard_gif_bigPreview;

                String keyboard_gif_smallPreview = DiyListThemeAdapter.this.themeList.get(position).keyboard_gif_smallPreview;
                String gif_bg_image = DiyListThemeAdapter.this.themeList.get(position).gif_bg_image;
                String effect_path = DiyListThemeAdapter.this.themeList.get(position).effect_path;
                // The new model becomes the global Utils.themeSaveModel, which onBindViewHolder
                // and ThemeClickListener compare names against, and is then stored through
                // ThemePrefrenceManager.
                com.seltetra.new_theme_keyboard.service.Utils.themeSaveModel = new ThemeSaveModel(context, name, itemPath, true, "diy", packName, textColor, hintColor, fontPath, isPreviewColorChange, menu_color_check_save, text_shadow, effect_on, prevEnable, live_preview_color, menu_color_final, keyTrans, selectedSountID, effect_pos, suggestiontextsize, textsize, text_shadow_value, keyboard_gif_bigPreview, keyboard_gif_smallPreview, gif_bg_image, effect_path, DiyListThemeAdapter.this.themeList.get(position).keyboardHeight);
                ThemePrefrenceManager.setTheme(DiyListThemeAdapter.this.context, com.seltetra.new_theme_keyboard.service.Utils.themeSaveModel, false);
            } catch (JSONException e) {
                // On malformed or incomplete JSON, the app's own package name is put as
                // folderName; it is not committed here, so it is saved by the shared editor's next
                // commit.
                edit.putString("folderName", this.context.getPackageName());
            } catch (Exception e) {
                // Any other exception is only logged, and the global model stays unchanged.
                Log.e("jorin", "========" + e.getMessage());
            }
        }
    }


    /**
     * Reads a file from the file system, not from assets: the path with ".json" appended,
     * memory-mapped and decoded with the platform default charset. Any failure returns null.
     */
    public String loadJSONFromAsset(String path) {
        FileInputStream fis = null;
        String str;
        try {
            fis = new FileInputStream(new File(path + ".json"));
            FileChannel fc = fis.getChannel();
            str = Charset.defaultCharset().decode(fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())).toString();
            fis.close();
            return str;
        } catch (Exception e) {
        } finally {
            try {
                // If opening the file fails, fis is still null, so the close is skipped.
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stores the background path; for an empty path or a GIF path, the GIF background image is
     * stored too. A null bgPath makes the equals call throw, and the catch stores
     * Data.Diy_Default_Bg_Path instead.
     */
    public void setBgPath(String bgPath, String themeName, String gif_bg_image) {
        try {
            if (bgPath.equals("") || bgPath.endsWith(".gif")) {
                edit.putString("keyboardGif_bg_image", gif_bg_image);
                edit.putString("keyboard_bg_path", bgPath);
            } else {
                edit.putString("keyboard_bg_path", bgPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            edit.putString("keyboard_bg_path", com.seltetra.new_theme_keyboard.staticData.Data.Diy_Default_Bg_Path);
        }
        // The commit runs whether or not the fallback path was used.
        edit.commit();
    }

    /**
     * Writes 21 image paths under keyPath, each committed at once; keyPath "/t/keys" gives
     * key_presed_bitmap "/t/keys/key_presed.png". Some keys differ from their file names, for
     * example del_unpresed_bitmap points at delkey_unpresed.png.
     */
    public void setKeyPath(String keyPath) {
        edit.putString("key_presed_bitmap", keyPath + "/key_presed.png").commit();
        edit.putString("key_unpresed_bitmap", keyPath + "/key_unpresed.png").commit();
        edit.putString("del_unpresed_bitmap", keyPath + "/delkey_unpresed.png").commit();
        edit.putString("delkey_presed_bitmap", keyPath + "/delkey_presed.png").commit();
        edit.putString("dot_unpresed_bitmap", keyPath + "/dotkey_unpresed.png").commit();
        edit.putString("dotkey_presed_bitmap", keyPath + "/dotkey_presed.png").commit();
        edit.putString("spacekey_unpresed", keyPath + "/spacekey_unpresed.png").commit();
        edit.putString("spacekey_presed", keyPath + "/spacekey_presed.png").commit();
        edit.putString("ic_menu", keyPath + "/ic_menu.png").commit();
        edit.putString("ic_zoom", keyPath + "/ic_zoom.png").commit();
        edit.putString("ic_user", keyPath + "/ic_user.png").commit();
        edit.putString("ic_glf", keyPath + "/ic_glf.png").commit();
        edit.putString("ic_theme", keyPath + "/ic_theme.png").commit();
        edit.putString("ic_fancy", keyPath + "/ic_fancy.png").commit();
        edit.putString("ic_setting", keyPath + "/ic_setting.png").commit();
        edit.putString("ic_emoji", keyPath + "/ic_emoji.png").commit();
        edit.putString("ic_art", keyPath + "/ic_art.png").commit();
        edit.putString("ic_volume", keyPath + "/ic_volume.png").commit();
        edit.putString("ic_voice", keyPath + "/ic_voice.png").commit();
        edit.putString("ic_keyboard", keyPath + "/ic_keyboard.png").commit();
        edit.putString("popup_bg", keyPath + "/popup_bg.png").commit();
        edit.commit();
    }
}
