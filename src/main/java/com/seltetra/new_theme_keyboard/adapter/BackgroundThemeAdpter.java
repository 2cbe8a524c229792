/*
 * Lays out grouped background themes as a grid of headers and rows inside a single adapter. Each
 * section map holds item lists keyed by section, and each non-empty section becomes one header
 * position followed by ceil(size / columnCount) row positions, each row showing up to columnCount
 * thumbnails. getCount builds the shared headerKeys, sectionOffsets and sectionRanges tables that
 * isHeaderPosition, getItemTypeAtPosition, getItem and getView read, so getCount must run before
 * those. Tapping a thumbnail calls setClick, which, after a storage-permission check, records the
 * choice in the theme preferences and downloads the full background into the DIYBackground folder
 * when no copy is there. It then hands the decoded bitmap to the hosting DiyActivity.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import core.base.app.util.MessageBuilder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.BackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Model.GenericModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackgroundThemeAdpter extends ArrayAdapter<Map<String, List<Object>>> {
    public ProgressDialog progressDialog;
    public final Activity hostActivity;
    public Context context;
    public BackgroundThemeFragment fragment;
    public SharedPreferences prefs;
    public String previewUrl;
    public SharedPreferences.Editor edit;
    /**
     * Number of thumbnails per row. It must be positive, because getCount divides by it and
     * getItem multiplies by it.
     */
    public int columnCount;
    public LayoutInflater inflater;
    public View.OnClickListener clickListener;
    /**
     * Full path of the most recently chosen background file. setClick sets it, and its
     * asynchronous load and download callbacks read it again later.
     */
    public String bg_imagefile;
    public File myDir;
    public File myDir1;
    public Map<String, String> headerTitles;
    /**
     * Position of each header as a decimal string, filled by getCount. isHeaderPosition checks
     * membership in this list.
     */
    public List<String> headerKeys = new ArrayList();
    /**
     * Maps a section key to its inclusive position range "header,lastRow", e.g. "0,3" for a header
     * at 0 and rows 1 to 3.
     */
    public Map<Object, String> sectionRanges = new LinkedHashMap();
    /**
     * Maps String.valueOf of a section key to that section's header position. getItem subtracts
     * this to find a row's index within its section.
     */
    public Map<String, Integer> sectionOffsets = new LinkedHashMap();
    /**
     * Section maps in display order, each mapping a section key to its items. getView casts those
     * items to GenericModel.
     */
    public List<Map<String, List<Object>>> sections = new ArrayList();

    /**
     * The int i is passed to ArrayAdapter as its layout resource, and i2 becomes columnCount. Any
     * exception while getting the private theme preferences or building the progress dialog is
     * dropped, which leaves the remaining fields null.
     */
    public BackgroundThemeAdpter(Activity activity2, LayoutInflater layoutInflater, Context context2, BackgroundThemeFragment backgroundThemeFragment, int i, List<Map<String, List<Object>>> list, Map<String, String> map, int i2, View.OnClickListener onClickListener) {
        super(context2, i, list);
        this.sections = list;
        this.columnCount = i2;
        this.hostActivity = activity2;
        try {
            this.inflater = layoutInflater;
            this.clickListener = onClickListener;
            this.headerTitles = map;
            this.context = context2;
            this.fragment = backgroundThemeFragment;
            this.prefs = context2.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            this.edit = this.prefs.edit();
            this.progressDialog = new ProgressDialog(context2);
        } catch (Exception e) {
        }
    }

    /**
     * Walks every section in order, gives each non-empty one a header slot plus its row slots, and
     * records those positions in the three tables. Example: with columnCount 3 and sections of 7
     * and 3 items, this gives header 0 with rows 1–3 (range "0,3"), header 4 with row 5 (range
     * "4,5"), and a count of 6.
     */
    public int getCount() {
        int i = 0;
        for (Map<String, List<Object>> it : this.sections) {
            for (Object next : it.keySet()) {
                List list = it.get(next);
                // Ceiling division: 7 items in 3 columns gives 7/3 + 1 = 3 rows, while 6 items
                // give exactly 2.
                int size = list.size() % this.columnCount == 0 ? list.size() / this.columnCount : (list.size() / this.columnCount) + 1;
                // An empty list yields size 0, so it gets no header, no table entries and adds
                // nothing to the count.
                if (size > 0) {
                    this.headerKeys.add(String.valueOf(i));
                    this.sectionOffsets.put(String.valueOf(next), Integer.valueOf(i));
                    this.sectionRanges.put(next, i + "," + (i + size));
                    i++;
                }
                i += size;
            }
        }
        return i;
    }

    /**
     * Returns the first section whose inclusive range holds position i; both the header and the
     * rows match. Returns "Unknown" when no range does, such as before getCount has run.
     */
    public Object getItemTypeAtPosition(int i) {
        for (Object next : this.sectionRanges.keySet()) {
            String[] split = this.sectionRanges.get(next).split(",");
            int intValue = Integer.valueOf(split[0]).intValue();
            int intValue2 = Integer.valueOf(split[1]).intValue();
            if (i >= intValue && i <= intValue2) {
                return next;
            }
        }
        return "Unknown";
    }

    /**
     * Looks up the header position stored by getCount. A key with no entry makes the unboxing
     * throw a NullPointerException.
     */
    public int getOffsetForItemType(Object obj) {
        return this.sectionOffsets.get(obj).intValue();
    }

    @SuppressLint({"WrongConstant"})
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout;
        try {
            if (isHeaderPosition(i)) {
                View inflate = this.inflater.inflate(R.layout.grid_header_view, (ViewGroup) null);
                ((CustomTextViewSubTitle) inflate.findViewById(R.id.headerText)).setText(String.valueOf(this.headerTitles != null ? this.headerTitles.get(getItemTypeAtPosition(i)) : getItemTypeAtPosition(i)));
                return inflate;
            }
            int i2 = 0;

            linearLayout = (LinearLayout) this.inflater.inflate(R.layout.row_item, (ViewGroup) null);
            Map<String, List<Object>> item = getItem(i);
            if (item != null) {
                // This list holds only this row's slice of up to columnCount items, as built by
                // getItem.
                List list = item.get(getItemTypeAtPosition(i));
                while (true) {
                    int i3 = i2;
                    if (i3 >= this.columnCount) {
                        break;
                    }
                    // Passing linearLayout as the parent with attachToRoot false builds the cell's
                    // layout params for a LinearLayout; the cell is attached later by addView.
                    final RelativeLayout relativeLayout = (RelativeLayout) this.inflater.inflate(R.layout.grid_item, linearLayout, false);
                    ImageView imageView = (ImageView) relativeLayout.findViewWithTag("camera_image");
                    RelativeLayout relativeLayout2 = (RelativeLayout) relativeLayout.findViewWithTag("1");
                    final ImageView imageView2 = (ImageView) relativeLayout.findViewWithTag("imgTick");
                    View findViewById = relativeLayout.findViewById(R.id.itemContainer);
                    // Cells past the end of a short last row keep their slot but hide their
                    // content, so every row has columnCount cells and the columns stay aligned.
                    if (i3 < list.size()) {

                        final GenericModel genericModel = (GenericModel) list.get(i3);
                        this.previewUrl = genericModel.getPreview();
                        if (this.previewUrl == "") {
                            findViewById.setVisibility(View.GONE);
                        }


                        // The tick appears when the saved name equals this item's name, as
                        // saved by setClick.
                        if (this.prefs.getString("bg_name_tmp", "").equals(genericModel.getName())) {
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            imageView2.setVisibility(View.GONE);
                        }

                        imageView.setTag(com.facebook.R.id.image, Integer.valueOf(i3));
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Thumbnails are square at a quarter of the display width whatever
                        // columnCount is, e.g. 270 by 270 pixels on a screen 1080 pixels wide.
                        // context must be an Activity for the display lookup.
                        int i4 = displayMetrics.widthPixels / 4;
                        imageView.getLayoutParams().width = i4;
                        imageView.getLayoutParams().height = i4;
                        Picasso.get().load(genericModel.getPreview()).placeholder(R.drawable.blank1).into(imageView);
                        // The click captures the row position i, not the cell index, and passes it
                        // to setClick along with the model.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                BackgroundThemeAdpter.this.setClick(genericModel, i);
                            }
                        });

                    } else {
                        findViewById.setVisibility(View.GONE);
                    }

                    linearLayout.addView(relativeLayout);
                    i2 = i3 + 1;
                }
            }
            return linearLayout;
        } catch (Exception e) {
            return view;
        }
    }

    public void hideProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }


    /**
     * True only for positions that getCount listed as headers.
     */
    public boolean isHeaderPosition(int i) {
        return this.headerKeys.contains(String.valueOf(i));
    }

    /**
     * All the work happens in the permission callback. doNext records the choice, derives a local
     * file name, then either loads the existing file or downloads it first; noPermission does
     * nothing. The notifyDataSetChanged at the end runs as soon as doPermissionTask returns.
     */
    public void setClick(final GenericModel genericModel, final int position) {
        PermissionManager.doPermissionTask(this.hostActivity, new PermissionManager.callBack() {
            public void doNext() {
                try {
                    // Marks a background as chosen, stores its name for the tick check in getView
                    // and resets both blur values to 0. commit writes these before any file work
                    // starts.
                    BackgroundThemeAdpter.this.edit.putBoolean("bg_select", true);
                    Log.e("BgThemeLog", "finalModel1--- " + genericModel.getName());
                    BackgroundThemeAdpter.this.edit.putString("bg_name_tmp", genericModel.getName());
                    BackgroundThemeAdpter.this.edit.putString("from_bg", "sdcard");
                    BackgroundThemeAdpter.this.edit.putInt("blur_progress", 0);
                    BackgroundThemeAdpter.this.edit.putInt("blur_progress_per", 0);
                    BackgroundThemeAdpter.this.edit.commit();
                    BackgroundThemeAdpter.this.myDir1 = new File(Data.file_path + "/DIYBackground");
                    BackgroundThemeAdpter.this.myDir1.mkdirs();
                    Log.e("BgThemeLog", "DiyLogbg_Tag=" + genericModel.getBackground());
                    Log.e("BgThemeLog", "DiyLogbg_bg=" + genericModel.getPreview());
                    BackgroundThemeAdpter.this.myDir = new File(Data.file_path);
                    BackgroundThemeAdpter.this.myDir.mkdirs();
                    // The file name is the model name plus the extension taken from the preview
                    // URL's last dot. For example, name "sky" with preview ".../sky_p.jpg" gives
                    // "/sky.jpg", and bg_imagefile ends with "/DIYBackground//sky.jpg". A preview
                    // with no dot makes substring throw, which the catch below only prints.
                    String substring = "/" + genericModel.getName() + genericModel.getPreview().substring(genericModel.getPreview().lastIndexOf("."));
                    BackgroundThemeAdpter.this.bg_imagefile = Data.file_path + "/DIYBackground/" + substring;


                    // When an earlier download left this file in place, it is decoded straight
                    // from disk and no network request is made.
                    if (new File(Data.file_path + "/DIYBackground/", substring).exists()) {
                        Log.e("BgThemeLog", "data other--------" + BackgroundThemeAdpter.this.bg_imagefile);
                        // Two loads of the same file are started, and both hand their bitmap to
                        // DiyActivity.setKeyboardBackgrounds. The second load bypasses Glide's
                        // memory and disk caches, so the file is decoded fresh.
                        Glide.with(BackgroundThemeAdpter.this.context).load(BackgroundThemeAdpter.this.bg_imagefile).asBitmap().into(new SimpleTarget<Bitmap>() {
                            public void onLoadFailed(Exception exc, Drawable drawable) {
                                Toast.makeText(BackgroundThemeAdpter.this.context, "Error", Toast.LENGTH_SHORT).show();
                                super.onLoadFailed(exc, drawable);
                            }

                            public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                                Log.e("BgThemeLog", "onResourceReady");
                                ((DiyActivity) BackgroundThemeAdpter.this.context).setKeyboardBackgrounds(resource);
                            }
                        });
                        // These run right after the loads are queued, not when they finish,
                        // because Glide delivers the bitmap later through the target.
                        BackgroundThemeAdpter.this.progressDialog.dismiss();
                        BackgroundThemeAdpter.this.notifyDataSetChanged();
                        // Clears the shared diyGfSelected flag and asks the host to rebuild its
                        // DIY background list. context must be a DiyActivity for these casts.
                        Data.diyGfSelected = false;
                        ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                        Glide.with(BackgroundThemeAdpter.this.context.getApplicationContext()).load(Uri.fromFile(new File(BackgroundThemeAdpter.this.bg_imagefile))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            public void onLoadFailed(Exception exc, Drawable drawable) {
                                super.onLoadFailed(exc, drawable);
                                BackgroundThemeAdpter.this.hideProgressDialog();
                                BackgroundThemeAdpter.this.notifyDataSetChanged();
                                Data.diyGfSelected = false;
                                ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                            }

                            public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                                ((DiyActivity) BackgroundThemeAdpter.this.context).setKeyboardBackgrounds(resource);
                                BackgroundThemeAdpter.this.hideProgressDialog();
                                BackgroundThemeAdpter.this.notifyDataSetChanged();
                                Data.diyGfSelected = false;
                                ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                            }
                        });
                    } else {
                        // The dialog is shown only on the download path, and both download
                        // outcomes hide it again.
                        if (progressDialog != null) {
                            BackgroundThemeAdpter.this.progressDialog.setTitle("Downloading Background");
                            BackgroundThemeAdpter.this.progressDialog.setMessage("Loading...");
                            // Style 0 is ProgressDialog.STYLE_SPINNER, so no numeric progress is
                            // shown, matching the empty progress listener.
                            BackgroundThemeAdpter.this.progressDialog.setProgressStyle(0);
                            BackgroundThemeAdpter.this.progressDialog.setCanceledOnTouchOutside(false);
                            BackgroundThemeAdpter.this.progressDialog.show();

                        }

                        // Saves the file from the model's background URL under the same directory
                        // and name that the existence check above looks for. The next tap on this
                        // item therefore takes the on-disk branch.
                        AndroidNetworking.download(genericModel.getBackground(), Data.file_path + "/DIYBackground", substring).setTag(
                                (Object) "downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                            public void onProgress(long j, long j2) {
                            }
                        }).startDownload(new DownloadListener() {
                            // Runs once the file is fully written. It repeats the on-disk branch's
                            // pair of loads and host refresh, and hides the dialog both before and
                            // after the refresh.
                            public void onDownloadComplete() {
                                MessageBuilder.appendAndLog(MessageBuilder.newBuilder("DownloadListener== "), BackgroundThemeAdpter.this.bg_imagefile, "BgThemeLog");
                                Glide.with(BackgroundThemeAdpter.this.context).load(BackgroundThemeAdpter.this.bg_imagefile).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    public void onLoadFailed(Exception exc, Drawable drawable) {
                                        Toast.makeText(BackgroundThemeAdpter.this.context, "Background not set please try again.", Toast.LENGTH_SHORT).show();
                                        Log.e("BgThemeLog", "excption2---------" + exc.getMessage());
                                        exc.printStackTrace();
                                        super.onLoadFailed(exc, drawable);
                                    }

                                    public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                                        Log.e("BgThemeLog", "onResourceReady" + resource);
                                        ((DiyActivity) BackgroundThemeAdpter.this.context).setKeyboardBackgrounds(resource);
                                    }
                                });
                                BackgroundThemeAdpter.this.hideProgressDialog();
                                BackgroundThemeAdpter.this.notifyDataSetChanged();
                                Data.diyGfSelected = false;
                                ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                                BackgroundThemeAdpter.this.hideProgressDialog();

                                Glide.with(BackgroundThemeAdpter.this.context.getApplicationContext()).load(Uri.fromFile(new File(BackgroundThemeAdpter.this.bg_imagefile))).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                                    public void onLoadFailed(Exception exc, Drawable drawable) {
                                        super.onLoadFailed(exc, drawable);
                                        BackgroundThemeAdpter.this.notifyDataSetChanged();
                                        Data.diyGfSelected = false;
                                        ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                                    }

                                    public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                                        ((DiyActivity) BackgroundThemeAdpter.this.context).setKeyboardBackgrounds(resource);
                                        BackgroundThemeAdpter.this.notifyDataSetChanged();
                                        Data.diyGfSelected = false;
                                        ((DiyActivity) BackgroundThemeAdpter.this.context).refreshDiyBgAdapter();
                                    }
                                });
                            }

                            // On failure only the log and the dialog change. The bg_bitmap_tmp
                            // write below happens regardless of the download outcome.
                            public void onError(ANError aNError) {
                                StringBuilder message = MessageBuilder.newBuilder("error== ");
                                message.append(aNError.getMessage());
                                Log.e("BgThemeLog", message.toString());
                                BackgroundThemeAdpter.this.hideProgressDialog();
                            }
                        });
                    }
                    // Stored right after the loads or the download are started. It therefore holds
                    // the expected path even while the file is still downloading.
                    BackgroundThemeAdpter.this.edit.putString("bg_bitmap_tmp", BackgroundThemeAdpter.this.bg_imagefile);
                    BackgroundThemeAdpter.this.edit.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void noPermission(boolean z) {
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        // Requests a redraw right away. Whether doNext has already updated bg_name_tmp by then
        // depends on when PermissionManager calls it.
        notifyDataSetChanged();
    }

    /**
     * Returns a one-entry map from the row's section key to that row's slice, or null for headers
     * and for positions outside every section. Example: with columnCount 3 and a 7-item section
     * whose header is at 0, position 3 gives row (3 - 0) - 1 = 2, start 6 and end min(9, 7) = 7,
     * so the slice is subList(6, 7).
     */
    public Map<String, List<Object>> getItem(int i) {
        List<Object> list = null;
        if (isHeaderPosition(i)) {
            return null;
        }
        Object itemTypeAtPosition = getItemTypeAtPosition(i);
        Iterator it = this.sections.iterator();
        while (true) {
            if (it.hasNext()) {
                Map map = (Map) it.next();
                if (map.containsKey(itemTypeAtPosition)) {
                    list = (List) map.get(itemTypeAtPosition);
                    break;
                }
            } else {
                break;
            }
        }
        if (list == null) {
            return null;
        }
        int offsetForItemType = (i - getOffsetForItemType(itemTypeAtPosition)) - 1;
        int i2 = this.columnCount * offsetForItemType;
        // The end index is capped at the list size, so a short last row gets fewer than
        // columnCount items. subList returns a view backed by the section's own list.
        List subList = list.subList(i2, i2 + this.columnCount < list.size() ? this.columnCount + i2 : list.size());
        HashMap hashMap = new HashMap();
        hashMap.put(itemTypeAtPosition, subList);
        return hashMap;
    }
}
