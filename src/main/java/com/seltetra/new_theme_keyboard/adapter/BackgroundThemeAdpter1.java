/*
 * Shows background thumbnails as a sectioned grid inside a list: each non-empty entry of a section
 * map becomes a header row, followed by rows of columnCount cells. getCount flattens the sections
 * into list positions and records where each header and section range falls.
 * getItemTypeAtPosition, getItem and getView then map a list position back to its section key and
 * to that row's slice of items. Tapping a thumbnail runs setClick, which, once storage permission
 * is granted, stores the choice in the theme preferences, downloads the full background into the
 * DIYBackground folder if it is not already there, and hands the decoded bitmap to the hosting
 * DiyActivity.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.Manifest;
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

public class BackgroundThemeAdpter1 extends ArrayAdapter<Map<String, List<Object>>> {
   /**
    * getView casts every element of these lists to GenericModel, and getItemSegmentAtPosition
    * casts the matched key to String, so the lists must hold GenericModel items and the keys must
    * be Strings.
    */
   public List<Map<String, List<Object>>> sections = new ArrayList();
    public Context context;
    public final Activity hostActivity;
    public LayoutInflater inflater;
    public View.OnClickListener clickListener;
    public BackgroundThemeFragment fragment;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Number of cells per row. It must be above zero because getCount divides by it. It does not
     * set the cell size, which getView fixes at a quarter of the screen width.
     */
    public int columnCount;
    public String bg_imagefile;
    /**
     * Maps a section key to its header text. When this map is null, the header shows the key
     * itself.
     */
    public Map<String, String> headerTitles;
    /**
     * Flat positions of the header rows, stored as decimal strings and matched with
     * String.valueOf(position).
     */
    public List<String> headerPositions = new ArrayList<>();
    /**
     * Maps a section key to "start,end", where start is its header position and end is its last
     * item row, both inclusive. Ranges of different sections never overlap.
     */
    public Map<Object, String> sectionRanges = new LinkedHashMap<>();
    /**
     * Maps a section key, as a string, to the position of its header row.
     */
    public Map<String, Integer> offsetByType = new LinkedHashMap<>();
    public File myDir, myDir1;
    /**
     * Preview URL of the cell currently being bound in getView. Each cell overwrites it, and it is
     * only read within that same cell's pass.
     */
    public String currentPreview;
    public BackgroundThemeAdpter1(Activity hostActivity, LayoutInflater inflater, Context context, BackgroundThemeFragment
            fragment, int itemLayoutResId, List<Map<String, List<Object>>> sections, Map<String, String> headerTitles, int columnCount,View.OnClickListener clickListener) {
        super(context, itemLayoutResId,sections);
         this.sections = sections;
        this.columnCount = columnCount;
        this.hostActivity = hostActivity;
        try {
            this.inflater = inflater;
            this.clickListener = clickListener;
            this.headerTitles = headerTitles;
            this.context=context;
            this.fragment=fragment;
            // The single editor created here is reused by every preference write in setClick.
            // getView reads prefs to decide which cell shows the tick.
            prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            edit = prefs.edit();

            // One dialog instance is reused and re-titled each time setClick starts a download.
            progressDialog=new ProgressDialog(context);

        } catch (Exception e) {

        }

    }


    /**
     * Besides counting, this fills headerPositions, offsetByType and sectionRanges, so it must run
     * before getView or getItem. It clears and rebuilds them on every call.
     */
    @Override
    public int getCount() {
        int count = 0;
        this.headerPositions.clear();
        this.offsetByType.clear();
        this.sectionRanges.clear();
        Iterator sectionIterator = this.sections.iterator();
        while(sectionIterator.hasNext()) {
            Map<String, List<Object>> section = (Map)sectionIterator.next();
            Iterator keyIterator = section.keySet().iterator();
            while(keyIterator.hasNext()) {
                Object key = keyIterator.next();
                List<Object> items = (List)section.get(key);
                // Rows are the ceiling of items / columnCount. Example with columnCount 3 and
                // sections A (7 items), B (0) and C (2): A gets 3 rows, a header at 0 and range
                // "0,3"; B adds nothing; C gets a header at 4 and range "4,5"; getCount returns 6.
                int rows = items.size() % this.columnCount == 0 ? items.size() / this.columnCount : items.size() / this.columnCount + 1;
                if(rows > 0) {
                    // one header row precedes each non-empty section
                    this.headerPositions.add(String.valueOf(count++));
                    // count has already moved past the header, so count - 1 is the header
                    // position.
                    this.offsetByType.put(String.valueOf(key), count - 1);
                    this.sectionRanges.put(key, count - 1 + "," + (count - 1 + rows));
                }
                // An empty section adds zero rows and gets no header, offset or range entry.
                count += rows;
            }
        }
        return count;
    }

    /**
     * Scans the inclusive ranges, header row included, and returns the first key whose range holds
     * position. It returns the string "Unknown" when none matches, for example before getCount has
     * run or beyond the last row.
     */
    public Object getItemTypeAtPosition(int position) {
        Iterator keyIterator = this.sectionRanges.keySet().iterator();
        while(keyIterator.hasNext()) {
            Object key = keyIterator.next();
            String[] rangeInfo = this.sectionRanges.get(key).split(",");
            int start = Integer.valueOf(rangeInfo[0]);
            int end = Integer.valueOf(rangeInfo[1]);
            if(position >= start && position <= end) {
                return key;
            }
        }
        return "Unknown";
    }
    /**
     * The key must have been recorded by getCount. For any other key, such as "Unknown", get
     * returns null and unboxing it throws NullPointerException.
     */
    public int getOffsetForItemType(Object itemType) {
        return this.offsetByType.get(itemType);
    }
    /**
     * Builds every row from scratch and relies on the maps that the most recent getCount call
     * filled.
     */
    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View clickView, ViewGroup parent) {

        View convertView;
        try {
            // Headers and item rows use different layouts, and the passed-in view is never reused,
            // so each call inflates a new view.
            if (isHeaderPosition(position)) {
                convertView = inflater.inflate(R.layout.grid_header_view, null);
                final CustomTextViewSubTitle headerText = (CustomTextViewSubTitle)
                        convertView.findViewById(R.id.headerText);
                Object type = (this.getItemTypeAtPosition(position));
                // When headerTitles is set but has no entry for the key, String.valueOf receives a
                // null Object and the header shows the text "null".
                headerText.setText(String.valueOf(this.headerTitles != null ? this.headerTitles.get(type) : type));
                return convertView;
            } else {
                LinearLayout row = (LinearLayout)inflater.inflate(R.layout.row_item, null);
                Map<String, List<Object>> sectionMap = (Map)this.getItem(position);
                if(sectionMap != null) {
                    // items is only this row's slice of at most columnCount models, so index i is
                    // the column. With 7 items in 3 columns, the last row holds one item, and
                    // columns 1 and 2 take the else branch below and are hidden.
                    List<Object> items = (List)sectionMap.get(this.getItemTypeAtPosition(position));
                    for(int i = 0; i < this.columnCount; ++i) {
                        RelativeLayout cell = (RelativeLayout)
                                inflater.inflate(R.layout.grid_item, row, false);

                        ImageView imageView2 = (ImageView) cell
                                .findViewWithTag("camera_image");

                        LinearLayout cellLayout = (LinearLayout) cell.findViewById(R.id.aaaaa);
                        ImageView imgTick = (ImageView) cell
                                .findViewWithTag("imgTick");
                        View layout = cell.findViewById(R.id.itemContainer);
                        if(i < items.size()) {
                            final GenericModel item = (GenericModel) items.get(i);

                            currentPreview= item.getPreview();
                            // An empty preview hides the cell and skips the image load, but the
                            // click listener below is still set up.
                            if("".equals(currentPreview)){
                                layout.setVisibility(View.GONE);
                            }

                            // The tick shows on the cell whose name matches bg_name_tmp, which
                            // setClick stores from item.getName().
                            if((prefs.getString("bg_name_tmp", "").equals(item.getName()))){

                                imgTick.setVisibility(View.VISIBLE);

                            }else {

                                imgTick.setVisibility(View.GONE);
                            }


                            imageView2.setTag(com.facebook.R.id.image, i);
                            // The cast requires context to be an Activity. A failure here lands in
                            // the catch at the end of the method.
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // Cells are square and a quarter of the screen width whatever
                            // columnCount is. For example, a 1080 px wide screen gives 270 by 270.
                            int cellWidth = displayMetrics.widthPixels/4;
                            int cellHeight = displayMetrics.widthPixels/4;
                            cellLayout.getLayoutParams().width = cellWidth;
                            cellLayout.getLayoutParams().height = cellHeight;
                            Log.e("BgTheme", "getView: 44"+cellWidth );
                            Log.e("BgTheme", "getView: 11"+displayMetrics.widthPixels );

                            if(!"".equals(currentPreview)){
                                // Picasso shows blank1 until the preview image arrives.
                                Picasso.get().load(item.getPreview()).placeholder(R.drawable.blank1).into(imageView2);
                            }

                            // item and position are captured separately for each cell, so each
                            // thumbnail passes its own model to setClick.
                            imageView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BackgroundThemeAdpter1.this.setClick(item,position);
                                }
                            });


                        } else {
                            // The cell is still added to the row; only its inner container is set
                            // to GONE.
                            layout.setVisibility(View.GONE);
                        }

                        row.addView(cell);


                    }
                }
                return row;
            }
        } catch (Exception e) {
            // Any exception while building a row falls back to the recycled view, or to an empty
            // View when there is none, so the list always receives a view.
            convertView = clickView != null ? clickView : new View(getContext());
        }
        return convertView;
    }
    /**
     * The answer is only current after getCount has rebuilt headerPositions.
     */
    public boolean isHeaderPosition(int position) {
        return this.headerPositions.contains(String.valueOf(position));
    }

    /**
     * The selection work happens in doNext, which PermissionManager calls for
     * WRITE_EXTERNAL_STORAGE. If permission is refused, noPermission does nothing.
     */
    public void setClick(final GenericModel item,final int position) {
            PermissionManager.doPermissionTask(hostActivity, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    try {
                        // These writes mark the selection: bg_name_tmp drives the tick in getView,
                        // from_bg records the source as "sdcard", and both blur values are reset
                        // to 0.
                        edit.putBoolean("bg_select", true);

                        Log.e("BgTheme","finalModel1--- "+item.getName());
                        edit.putString("bg_name_tmp", item.getName());
                        edit.putString("from_bg", "sdcard");
                        edit.putInt("blur_progress", 0);
                        edit.putInt("blur_progress_per", 0);
                        // commit writes synchronously, so the new name is stored before any of the
                        // redraws below.
                        edit.commit();
                        myDir1 = new File(Data.file_path+"/DIYBackground");
                        myDir1.mkdirs();
                        Log.e("BgTheme", "DiyLogbg_Tag="+item.getBackground());
                        Log.e("BgTheme", "DiyLogbg_bg="+item.getPreview());

                            myDir = new File(Data.file_path);
                            myDir.mkdirs();
                            // The file name is the item name plus the extension taken after the
                            // preview URL's last dot. For example, name "sky" with a preview
                            // ending "sky_p.jpg" gives "/sky.jpg". A preview without a dot makes
                            // lastIndexOf return -1 and substring throw, and the catch at the
                            // bottom logs it.
                            String fileName = "/" +item.getName() + item.getPreview().substring(item.getPreview().lastIndexOf("."));
                            bg_imagefile = Data.file_path+"/DIYBackground/" + fileName;

                        File backgroundFile = new File(Data.file_path+"/DIYBackground/", fileName);
                        // If the file is already on disk, the download is skipped and the else
                        // branch decodes the file at once.
                        if (!backgroundFile.exists()) {

                            if (progressDialog != null) {
                                progressDialog.setTitle("Downloading Background");
                                progressDialog.setMessage("Loading...");
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                            }





                                // Downloads the full background URL, not the preview, to the same
                                // folder and name checked above. The listener callbacks run later,
                                // after doNext has returned.
                                AndroidNetworking.download(item.getBackground(), Data.file_path+"/DIYBackground", fileName)
                                        .setTag("downloadTest")
                                        .setPriority(Priority.IMMEDIATE)
                                        .build()
                                        .setDownloadProgressListener(new DownloadProgressListener() {
                                            @Override
                                            public void onProgress(long bytesDownloaded, long totalBytes) {

                                            }
                                        })
                                        .startDownload(new DownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {

                                                Log.e("BgTheme", "DownloadListener== " + bg_imagefile);

                                                // This load goes through Glide's normal caches and
                                                // passes the bitmap to the host activity.
                                                Glide.with(context).load(bg_imagefile).asBitmap().into(new SimpleTarget() {
                                                    @Override
                                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                                        Toast.makeText(context,"Background not set please try again.",Toast.LENGTH_SHORT).show();
                                                        Log.e("BgTheme", "excption2---------" + e.getMessage());
                                                        e.printStackTrace();
                                                        super.onLoadFailed(e, errorDrawable);
                                                    }

                                                    @Override
                                                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {


                                                        Bitmap backgroundBitmap = (Bitmap) resource;
                                                        Log.e("BgTheme", "onResourceReady" + backgroundBitmap);
                                                        ((DiyActivity)context).setKeyboardBackgrounds(backgroundBitmap);
                                                    }
                                                });



                                                // The dialog is dismissed and the lists are
                                                // refreshed right after the download, without
                                                // waiting for either Glide load. Each load sets the
                                                // background itself when it is ready.
                                                hideProgressDialog();
                                                notifyDataSetChanged();
                                                Data.diyGfSelected = false;
                                                    ((DiyActivity)context).refreshDiyBgAdapter();

                                                hideProgressDialog();

                                                // This second load skips Glide's memory and disk
                                                // caches, so the bitmap is decoded from the file
                                                // just written rather than from a cached result for
                                                // the same path.
                                                Glide.with(context.getApplicationContext())
                                                        .load(Uri.fromFile(new File(bg_imagefile)))
                                                        .asBitmap()
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .skipMemoryCache(true)
                                                        .into(new SimpleTarget() {
                                                            @Override
                                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                                                // On failure only the grid and the host adapter are
                                                                // refreshed. The keyboard background is left
                                                                // unchanged.
                                                                super.onLoadFailed(e, errorDrawable);


                                                                notifyDataSetChanged();

                                                                Data.diyGfSelected = false;
                                                                    ((DiyActivity)context).refreshDiyBgAdapter();

                                                            }


                                                            @Override
                                                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                                                                Bitmap myBitmap = (Bitmap) resource;

                                                                ((DiyActivity)context).setKeyboardBackgrounds(myBitmap);

                                                                notifyDataSetChanged();

                                                                Data.diyGfSelected = false;
                                                                    ((DiyActivity)context).refreshDiyBgAdapter();

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onError(ANError anError) {

                                                // A failed download only closes the dialog. The
                                                // preferences committed above still hold the new
                                                // name.
                                                Log.e("BgTheme", "error== " + anError.getMessage());
                                                hideProgressDialog();

                                            }
                                        });

                        } else {

                            // Uses the same decode-and-refresh steps as after a download, but runs
                            // them at once because the file already exists.
                            Log.e("BgTheme", "data other--------" + bg_imagefile);

                            Glide.with(context).load(bg_imagefile).asBitmap().into(new SimpleTarget() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                    Toast.makeText(context,"Error",Toast.LENGTH_SHORT).show();
                                    super.onLoadFailed(e, errorDrawable);
                                }

                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {


                                    Bitmap backgroundBitmap = (Bitmap) resource;
                                    Log.e("BgTheme", "onResourceReady");
                                    ((DiyActivity)context).setKeyboardBackgrounds(backgroundBitmap);
                                }
                            });
                            progressDialog.dismiss();
                            notifyDataSetChanged();
                            Data.diyGfSelected = false;
                                ((DiyActivity)context).refreshDiyBgAdapter();

                            Glide.with(context.getApplicationContext())
                                    .load(Uri.fromFile(new File(bg_imagefile)))
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(new SimpleTarget() {
                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                            super.onLoadFailed(e, errorDrawable);

                                            hideProgressDialog();
                                            notifyDataSetChanged();
                                            Data.diyGfSelected = false;
                                            ((DiyActivity)context).refreshDiyBgAdapter();

                                        }

                                        @Override
                                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                                            Bitmap myBitmap = (Bitmap) resource;

                                            ((DiyActivity)context).setKeyboardBackgrounds(myBitmap);

                                            hideProgressDialog();
                                            notifyDataSetChanged();
                                            Data.diyGfSelected = false;
                                            ((DiyActivity)context).refreshDiyBgAdapter();

                                        }
                                    });

                        }
                        // This runs as soon as the download has been queued, not when it finishes,
                        // so bg_bitmap_tmp can name a file that is not yet on disk.
                        edit.putString("bg_bitmap_tmp", bg_imagefile);
                        edit.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void noPermission(boolean isNoPermission) {

                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Refreshes the grid so that getView re-reads bg_name_tmp when placing the tick.
        notifyDataSetChanged();

    }

    /**
     * Checks for null because the dialog is created inside the constructor's try block.
     */
    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public Map<String, List<Object>> getItem(int position) {
        // Header rows carry no items and map to null. getView checks isHeaderPosition first, so it
        // only calls this for item rows.
        return this.isHeaderPosition(position)
                ? null
                : this.getItemSegmentAtPosition(position);
    }

    /**
     * Builds one row's slice from its section's full list: the row's index within the section,
     * multiplied by columnCount, gives the first item.
     */
    private Map<String, List<Object>> getItemSegmentAtPosition(int position) {
        Object itemType = this.getItemTypeAtPosition(position);
        List<Object> items = null;
        Iterator sectionIterator = this.sections.iterator();

        while(sectionIterator.hasNext()) {
            Map<String, List<Object>> section = (Map)sectionIterator.next();
            // If several section maps hold the same key, the first one's list is used.
            if(section.containsKey(itemType)) {
                items = (List)section.get(itemType);
                break;
            }
        }

        Map<String, List<Object>> segment = null;
        // items stays null for "Unknown" or for a key that no section holds, and the method then
        // returns null.
        if(items != null) {
            // Item rows start one position after the header.
            int sectionStartIndex = this.getOffsetForItemType(itemType) + 1;

            // With columnCount 3 and section A of 7 items whose header is at 0, position 2 gives
            // itemIndex 3 and a slice of 3..5. Position 3 gives itemIndex 6, and because 9 is not
            // below 7 the slice ends at 7, leaving one item.
            int itemIndex =  (position - sectionStartIndex) * this.columnCount;

            // subList returns a view of the section's list, not a copy.
            List<Object> itemList = items.subList(itemIndex,
                    itemIndex + this.columnCount < items.size() ? itemIndex + this.columnCount : items.size());

            segment = new HashMap<>();

            // The slice is keyed by its section key, so getView can fetch it again through
            // getItemTypeAtPosition.
            segment.put((String) itemType, itemList);

        }
        return segment;
    }

}
