/*
 * List adapter that shows a thumbnail for each GIF background and, on tap, saves the choice to the
 * theme preferences and fetches the files the keyboard preview needs. getView binds a row and
 * attaches a click handler. That handler writes preference keys, shows the dialog from
 * DiyActivity.gifDialogInterface, derives local paths from the item's small and big GIF locations,
 * and starts up to three AndroidNetworking downloads. Only the big-GIF step reports back: on
 * success, or when the file is already found, it calls DiyActivity.setGifKeyboardBackgrounds and
 * closes the dialog; on error it only closes the dialog.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.GifBackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Model.GifBackgroundThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class GifThemeAdpter extends BaseAdapter {
    public Context context = null;
    public DiyActivity.gifDialogInterface dialogListener;
    public GifBackgroundThemeFragment fragment;
    public GifBackgroundThemeModel boundItem = null;
    public ArrayList<GifBackgroundThemeModel> data;
    /**
     * Shared editor; each click writes through it and commits at once, so the keys are on disk
     * before any download starts.
     */
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    public File myDir;
    /**
     * Path of the big GIF under GIFBACK. It is set on each click and read later by the download
     * callback, so a second tap before the first download ends changes the path that callback
     * passes on.
     */
    public String bg_imagefile;

    /**
     * The fragment must already be attached, because the preferences come from its activity. The
     * context is later cast to DiyActivity in the click handler.
     */
    public GifThemeAdpter(Context context2, GifBackgroundThemeFragment gifBackgroundThemeFragment, ArrayList<GifBackgroundThemeModel> arrayList, DiyActivity.gifDialogInterface gifdialoginterface) {
        this.context = context2;
        this.fragment = gifBackgroundThemeFragment;
        this.data = arrayList;
        SharedPreferences sharedPreferences = gifBackgroundThemeFragment.getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.edit = sharedPreferences.edit();
        this.dialogListener = gifdialoginterface;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return this.data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GifViewHolder gifViewHolder;
        // A new row is inflated with its holder stored in the tag; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            gifViewHolder = null;
            try {
                view = this.fragment.getLayoutInflater().inflate(R.layout.item_diygif_background, null);
				gifViewHolder = new GifViewHolder(view);
                view.setTag(gifViewHolder);
                
            } catch (Exception unused) {
            }
        } else {
            gifViewHolder = (GifViewHolder) view.getTag();
        }
        // boundItem is overwritten on every getView call, so it holds whichever row was bound last,
        // not the tapped one; the click handler reads data.get(i) instead.
        this.boundItem = this.data.get(i);
        // mkdir creates only the last folder level, so the parent of Data.file_path must already
        // exist.
        if (!new File(Data.file_path).exists()) {
            new File(Data.file_path).mkdir();
        }
        new Random();
		 // The thumbnail is loaded by Glide straight from the item's small-GIF location, not from
		 // a downloaded copy.
		 Glide.with(this.context).load(this.boundItem.getGIF_Small_Bg()).into(gifViewHolder.gifImage);
        gifViewHolder.gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks a GIF as the chosen background and clears the still-image choice;
                // data.get(i) uses the row position captured when this listener was set.
                GifThemeAdpter.this.edit.putBoolean("gif_select", true);
                GifThemeAdpter.this.edit.putBoolean("bg_select", false);
                GifThemeAdpter.this.edit.putString("gif_name_tmp", GifThemeAdpter.this.data.get(i).getName());
                GifThemeAdpter.this.edit.putString("from_bg", "sdcard");
                GifThemeAdpter.this.edit.commit();
				
                GifThemeAdpter.this.myDir = new File(Data.file_path + "/DIYGIFBackground");
                GifThemeAdpter.this.myDir.mkdirs();
				
                // The dialog opens before the downloads and is closed only by the big-GIF branch
                // below.
                GifThemeAdpter.this.dialogListener.show();

                // Path split, e.g. "img/DIYGIFBackground/cat/a.gif": removing "/DIYGIFBackground/"
                // gives "img/cat/a.gif", substring is "/a.gif" (keeping its slash) and str is
                // "img/cat". If no "/" remains after the removal, lastIndexOf returns -1 and
                // substring throws.
                String replace = GifThemeAdpter.this.data.get(i).getGIF_Small_Bg().replace("/DIYGIFBackground/", "");
			 String substring = replace.substring(replace.lastIndexOf("/"));
					
			 String str = replace.replace(substring, "");
				new File(Data.file_path + "/DIYGIFBackground/GIFBACK").mkdir();
					
				// This checks the folder named by str, which is where the preview download below
				// writes.
				File file2 = new File(Data.file_path + "/DIYGIFBackground/" + str, substring);
				// gif_bg_image is saved before the file exists; the download below writes that
				// file when it is missing.
				GifThemeAdpter.this.edit.putString("gif_bg_image", Data.file_path + "/DIYGIFBackground/" + str + substring);
                GifThemeAdpter.this.edit.commit();
					
					// Skipped when the file is already on disk, so a repeat tap does not fetch the
					// preview again; its callbacks report nothing.
					if (!file2.exists()) {
						// The file name passed here has its slash removed, giving "x.gif" inside
						// the str folder.
						AndroidNetworking.download(GifThemeAdpter.this.data.get(i).getImgPreview(), Data.file_path + "/DIYGIFBackground/" + str, substring.replace("/", "")).setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
							@Override
							public void onProgress(long j, long j2) {
							}
						}).startDownload(new DownloadListener() {
							@Override
							public void onDownloadComplete() {
							}

							@Override
							public void onError(ANError aNError) {
							}
						});
					}
                GifThemeAdpter gifThemeAdpter = GifThemeAdpter.this;
                // The same split is applied to the big GIF; substring2 becomes the file name under
                // GIFBACK.
                String replace2 = gifThemeAdpter.data.get(i).getGIF_Big_Bg().replace("/DIYGIFBackground/", "");
                String substring2 = replace2.substring(replace2.lastIndexOf("/"));
                String str2 = replace2.replace(substring2, "");
                Log.e("akki", "onClick:ffffffffffff " + str2);
                Log.e("akki", "onClick:substring2 " + substring2);
                Log.e("akki", "onClick:replace3 " + replace2);
				
                new File(Data.file_path + "/DIYGIFBackground/GIFBACK").mkdir();
				// E.g. substring2 "/a.gif" gives Data.file_path +
				// "/DIYGIFBackground/GIFBACK/a.gif".
				GifThemeAdpter.this.bg_imagefile = Data.file_path + "/DIYGIFBackground/GIFBACK" + substring2;
				File file = new File(Data.file_path + "/DIYGIFBackground/" + str2, substring2);
                // Both keys point at the GIFBACK copy of the big GIF, which is also where the
                // download below writes.
                GifThemeAdpter.this.edit.putString("keyboard_gif_bigPreview", GifThemeAdpter.this.bg_imagefile);
                GifThemeAdpter.this.edit.putString("bg_bitmap_tmp", GifThemeAdpter.this.bg_imagefile);
                GifThemeAdpter.this.edit.commit();
               // When the file is absent, the big GIF is fetched into GIFBACK. When it is present,
               // the background is applied and the dialog closed at once.
               if (!file.exists()) {
			 AndroidNetworking.download(GifThemeAdpter.this.data.get(i).getGIF_Big_Bg(), Data.file_path + "/DIYGIFBackground/GIFBACK", substring2.replace("/", "")).setTag("downloadTest").setPriority(Priority.MEDIUM).build().setDownloadProgressListener(new DownloadProgressListener() {
				@Override
				public void onProgress(long j, long j2) {
				}
			}).startDownload(new DownloadListener() {
				@Override
				public void onDownloadComplete() {
					((DiyActivity) GifThemeAdpter.this.context).setGifKeyboardBackgrounds(GifThemeAdpter.this.bg_imagefile);
					GifThemeAdpter.this.dialogListener.dismiss();
					Data.diyGfSelected = true;
				}

				@Override
				public void onError(ANError aNError) {
					// On failure the dialog closes, but no background is applied and diyGfSelected
					// is left as it was.
					GifThemeAdpter.this.dialogListener.dismiss();
				}
			});
		} else {
			((DiyActivity) GifThemeAdpter.this.context).setGifKeyboardBackgrounds(GifThemeAdpter.this.bg_imagefile);
			GifThemeAdpter.this.dialogListener.dismiss();
			Data.diyGfSelected = true;
		}
                GifThemeAdpter gifThemeAdpter2 = GifThemeAdpter.this;
                // The third step copies the small GIF into GIFBACK under its own file name and
                // points keyboard_gif_smallPreview at it. Like the preview step, it runs with no
                // result callback.
                String replace3 = gifThemeAdpter2.data.get(i).getGIF_Small_Bg().replace("/DIYGIFBackground/", "");
                String substring3 = replace3.substring(replace3.lastIndexOf("/"));
                String str3 = replace3.replace(substring3, "");
                Log.e("akki", "onClick: replace5" + replace3);
                Log.e("akki", "onClick: substring3" + substring3);
                Log.e("akki", "onClick: replace6" + str3);
                GifThemeAdpter.this.edit.putString("keyboard_gif_smallPreview", Data.file_path + "/DIYGIFBackground/GIFBACK" + substring3);
                GifThemeAdpter.this.edit.commit();
                File file3 = new File(Data.file_path + "/DIYGIFBackground/GIFBACK", substring3);
                if (!file3.exists()) {
                    AndroidNetworking.download(GifThemeAdpter.this.data.get(i).getGIF_Small_Bg(), Data.file_path + "/DIYGIFBackground/GIFBACK", substring3.replace("/", "")).setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long j, long j2) {
                        }
                    }).startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                        }

                        @Override
                        public void onError(ANError aNError) {
                        }
                    });
                }
            }
        });
        return view;
    }
	
    /**
     * Holds only the thumbnail view for reuse when a row is recycled.
     */
    public class GifViewHolder {
        public ImageView gifImage;

        public GifViewHolder(View view) {
			View inflate = view;
            this.gifImage = (ImageView) inflate.findViewById(R.id.gif_imageView1);
			ImageView imageViewmask = (ImageView) inflate.findViewById(R.id.imageViewmask1);
			ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageView2);
			CircleProgressBar circleProgressBar=(CircleProgressBar)inflate.findViewById(R.id.progress_download);
            }
    }
}
