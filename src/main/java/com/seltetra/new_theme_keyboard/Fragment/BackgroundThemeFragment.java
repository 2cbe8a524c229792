/*
 * Lists downloadable keyboard background themes grouped by category and lets the user build a
 * custom background from a gallery image or a camera photo. loadThemes posts a form request and
 * parses the "Phones_background" array into one category-to-themes map per category name. It then
 * refreshes the adapter that onCreateView built over the same list and title map. The gallery and
 * camera buttons start picker or capture activities. onActivityResult routes their results into
 * UCrop after saving the crop destination under "crop_path" in the theme preferences. When the
 * page becomes visible, setMenuVisibility may reload the list, and it fills the DIY settings panel
 * of the hosting DiyActivity.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.BackgroundThemeModel;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.adapter.BackgroundThemeAdpter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundThemeFragment extends Fragment {
    /**
     * Running total of items received over all responses and never reset; two loads of ten items
     * each leave it at twenty.
     */
    public int LastThemeCount = 0;
    /**
     * Stays true until a response with at least one item arrives; onCreateView only starts a load
     * while it is true, so a recreated view reuses the lists already parsed.
     */
    public boolean isEnded = true;
    public Context context;
    public ProgressBar progressBar;
    public RelativeLayout serverLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout noInternetLayout;
    public GridView gridView;
    /**
     * Scratch value reused while parsing; when an item has no "cat_name", it keeps the category of
     * the item before.
     */
    public String cat_name;
    /**
     * Sets the order in which categorizedThemes is built; each response replaces it with a new
     * list that starts with "DEFAULT".
     */
    public List<String> categoryNames = new ArrayList<>();
    /**
     * One single-entry map per category, in categoryNames order, for example [{DEFAULT=[]},
     * {A=[...]}]; it is cleared in place, so the object handed to the adapter stays the same one.
     */
    public List<Map<String, List<Object>>> categorizedThemes = new ArrayList<>();
    public BackgroundThemeAdpter adapter;
    /**
     * Set to true once any response arrives and never set back to false.
     */
    public boolean mLoading = false;
    public MaterialRippleLayout refreshLayout;
    public Button retryButton;
    public SharedPreferences themePrefs;
    public SharedPreferences.Editor prefsEditor;
    public String captureUri;
    public View rootView;
    public String cropPath;
    public String background_img;
    public String preview_img;
    /**
     * After parsing, this holds the model of the last item only if that item belongs to the last
     * category, and null otherwise; setMenuVisibility reloads while it is null.
     */
    public Object selectedTheme = null;
    public static boolean checkDef;
    /**
     * Request code for the gallery picker; the camera uses 111.
     */
    public int imagePickRequestCode = 1000;
    /**
     * Maps each category name to its title, which here is always the name itself; like
     * categorizedThemes, it is cleared in place.
     */
    public Map<String, String> categoryTitles = new HashMap<>();
    public ArrayList<CustomBgTitle> customBgTitles;
    /**
     * Copied once when the class is initialised; the methods below read Data.file_path directly
     * instead.
     */
    public static String file_path = Data.file_path;
    /**
     * Created lazily by loadThemes, then stopped and set to null in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Lets the system recreate the fragment; context is then filled in by onAttach.
     */
    public BackgroundThemeFragment(){

    }
    @SuppressLint("ValidFragment")
    public BackgroundThemeFragment(Context context) {
        this.context=context;
    }
    /**
     * Keeps a context passed to the other constructor and falls back to the host only when none
     * was given.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }
    /**
     * Each call queues a new POST. Volley delivers each response on the main thread, and each one
     * replaces all category data, so with overlapping calls the last response handled wins.
     */
    public void loadThemes() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  "https://keyboard-themes.example/Phones_Keyboard/phones_keyboard.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("test", response);
                        // The progress views are made visible here but hidden again a few lines
                        // below, so they end up hidden once a response is handled.
                        mLoading = true;
                        progressLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        categoryNames = new ArrayList<>();
                        categoryTitles.clear();
                        categorizedThemes.clear();
                        selectedTheme = null;

                        progressBar.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        try {
                            // selectedTheme was cleared just above, so "DEFAULT" is always the
                            // first category; it holds only items whose cat_name is exactly
                            // "DEFAULT".
                            if (selectedTheme == null) {
                                categoryNames.add("DEFAULT");
                                categoryTitles.put("DEFAULT", "DEFAULT");
                            }
                        }catch (Exception e){

                        }

                        if (response != null) {
                            JSONArray items = null;
                            try {
                                JSONObject
                                        jsonObject = new JSONObject(response);
                                items = jsonObject.getJSONArray("Phones_background");

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On malformed JSON, the lists stay cleared apart from "DEFAULT",
                                // and the adapter is not notified.
                                return;
                            }
                            // A body that is not a JSON object with "Phones_background" returns
                            // above, so items is not null here.
                            Objects.requireNonNull(items);
                            LastThemeCount = LastThemeCount + items.length();
                            // An empty list is treated as the end, and the category list is left
                            // holding only "DEFAULT".
                            if (items.length() > 0) {
                                isEnded = false;
                                // The first pass collects distinct category names in order of
                                // first appearance; cat_name values A, B, A give DEFAULT, A, B.
                                for (int i = 0; i < items.length(); i++) {
                                    try {
                                        JSONObject item=items.getJSONObject(i);
                                        cat_name=item.getString("cat_name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!categoryNames.contains(cat_name)) {
                                        categoryNames.add(cat_name);
                                        categoryTitles.put(cat_name, cat_name);
                                    }
                                }
                                // The second pass scans every item once per category, so the work
                                // grows as categories times items; for the A, B, A example it
                                // gives DEFAULT=[], A=[item 0, item 2], B=[item 1].
                                for (String category : categoryNames) {
                                    Map<String, List<Object>> categoryMap = new HashMap<>();
                                    List<Object> themes = new ArrayList<>();
                                    for (int i=0; i<items.length(); i++){
                                        selectedTheme = null;
                                        try {
                                            JSONObject item=items.getJSONObject(i);
                                            // If any of these five fields is missing, the read
                                            // throws and the item is left out of the category
                                            // being built; the id value itself is not kept.
                                            item.getString("id");
                                            final String name=item.getString("name");
                                            preview_img=item.getString("preview_img");
                                            background_img=item.getString("background_img");
                                            cat_name=item.getString("cat_name");

                                            if (category.equals(cat_name)) {
                                                // The model takes the name, preview image,
                                                // background image and category, in that order.
                                                selectedTheme = new BackgroundThemeModel(name,preview_img,background_img,cat_name);
                                                themes.add(selectedTheme);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    categoryMap.put(category, themes);
                                    categorizedThemes.add(categoryMap);

                                }

                                // Notifies only if onCreateView built the adapter; otherwise the
                                // data waits in the lists.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                isEnded = true;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("test", error + "");
                        progressBar.setVisibility(View.GONE);
                        // The error layout is shown only when no category data exists yet, so a
                        // failed reload keeps earlier data on screen.
                        if (categorizedThemes.isEmpty()) {
                            showServerErrorLyout();
                        }
                    }
                }) {
            // Volley sends these entries as the form body of the POST.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "130");
                params.put("display", "true");
                params.put("backgrounds", "");
                return params;
            }
        };

        // One request queue serves every call; getContext() is null once the fragment is detached.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }
    /**
     * An empty listener; the scan result is ignored.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {

        }

    }
    /**
     * The two error layouts exclude each other: each show method hides the other one, and the hide
     * method clears both.
     */
    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        serverLayout.setVisibility(View.GONE);
    }
    public void showServerErrorLyout() {
        noInternetLayout.setVisibility(View.GONE);
        serverLayout.setVisibility(View.VISIBLE);
    }
    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
        serverLayout.setVisibility(View.GONE);
    }
    /**
     * File.createTempFile puts a unique part between "temp" and ".jpg" and throws IOException if
     * the directory is missing; each call makes a new file and overwrites captureUri with its
     * "file:" path.
     */
    public final File createImageFile() throws IOException {

        /*
           Create an image file name
         */
        File storageDir = new File(Data.file_path);
        File image = File.createTempFile("temp", /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        /*
           Save a file: path for using again
         */
        captureUri = "file:" + image.getAbsolutePath();

        return image;

    }
    /**
     * The destination is written to "crop_path" with commit, which writes synchronously, before
     * UCrop starts.
     */
    public final void cropImage( @NonNull Uri sourceUri) {


        File storageDir = new File(Data.file_path);

        if (!storageDir.exists()) {

            storageDir.mkdirs();

        }

        Calendar.getInstance().getTimeInMillis();

        // nextInt(10000) gives 0 to 9999, which yields a name such as
        // DIYBackground/CameraImage4821.jpg.
        String fileName = "DIYBackground/CameraImage" + new Random().nextInt(10000) + ".jpg";
        cropPath = Data.file_path + fileName;
        prefsEditor.putString("crop_path", cropPath);
        prefsEditor.commit();
        Uri destinationUri = Uri.fromFile(new File(cropPath));
        if (sourceUri != null) {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionQuality(100);
            // The width comes from DiyActivity.crop_weight and the height from
            // Utils.DynamicKeyboardHeight; 100 is the highest JPEG quality.
            options.withMaxResultSize(DiyActivity.crop_weight, Utils.DynamicKeyboardHeight);

            // UCrop is started from the host activity, so its result goes to that activity's
            // onActivityResult and not to this fragment's.
            UCrop.of(sourceUri, destinationUri)
                    .withOptions(options)
                    .start(getActivity());

        }


    }
/**
 * Does nothing when no app can handle the capture intent; an IOException while creating the file
 * is only printed.
 */
@SuppressLint("WrongConstant")
    public void getCaptureImage() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

        try {
            createImageFile();
            // the second temp file is the one handed to the camera and remembered in captureUri
            Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getContext().getPackageName() + ".provider", createImageFile());

            // Grants read and write access on the provider URI to every app that can take the
            // picture, so that whichever camera app runs can write the photo.
            List<ResolveInfo> resolvedIntentActivities = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;

                getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // Request code 111 is matched in onActivityResult, which reads the photo path back
            // from captureUri.
            startActivityForResult(takePictureIntent, 111);

        } catch (IOException e) {

            e.printStackTrace();

        }
    }
}

    public void getImage() {

        // ACTION_PICK on the external images collection, limited to image MIME types and shown
        // through a chooser.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        startActivityForResult(Intent.createChooser(intent, "Select Image"), imagePickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results for either request are ignored.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == imagePickRequestCode && data != null && data.getData() != null) {

            Uri uri = data.getData();

            // Uses the same naming as cropImage but with an Image prefix; the DIYBackground folder
            // is created here with mkdir, which succeeds only if Data.file_path already exists.
            String fileName = "DIYBackground/Image" + new Random().nextInt(10000) + ".jpg";
            cropPath = Data.file_path + fileName;


            File fileDirectory = new File(Data.file_path + "DIYBackground");
            if (!fileDirectory.exists()) {

                fileDirectory.mkdir();

            }
            prefsEditor.putString("crop_path", cropPath);
            prefsEditor.commit();
            Uri destinationUri = Uri.fromFile(new File(cropPath));

            if (uri != null) {
                // Unlike cropImage, this uses the default UCrop options; "crop_path" and
                // "bg_bitmap_tmp" end up holding the same destination path.
                UCrop.of(uri, destinationUri)
                        .start(getActivity());
                prefsEditor.putString("bg_bitmap_tmp", cropPath);
                prefsEditor.commit();
            }

        } else if (requestCode == 111) {

            try {

                // captureUri is a "file:" string, so getPath yields the plain file path; any
                // exception, such as captureUri being null, is only printed.
                Uri uri = Uri.parse(captureUri);

                File file = new File(uri.getPath());

                // Adds the photo to the media store; the scan runs asynchronously and does not
                // hold up the crop.
                MediaScannerConnection.scanFile(getActivity(), new String[]{uri.getPath()}, null, new MediaScanListener());

                cropImage(Uri.fromFile(new File(file.getAbsolutePath())));


            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

    }
    @SuppressLint("CommitPrefEdits")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diy_background, container, false);

        // The editor from this single edit() call is kept, and every later put and commit reuses
        // it.
        themePrefs = requireActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = themePrefs.edit();



        gridView=rootView.findViewById(R.id.gridView1);
        noInternetLayout=rootView.findViewById(R.id.NoInternetlayout);
        refreshLayout=rootView.findViewById(R.id.refresh_layout_click);
        retryButton=rootView.findViewById(R.id.server_retry);
        progressBar=rootView.findViewById(R.id.progress);
        progressLayout=rootView.findViewById(R.id.simpleProgressBar1);
        serverLayout=rootView.findViewById(R.id.server_lay);
        ProgressBar progreess=rootView.findViewById(R.id.progreess);
        rootView.findViewById(R.id.gallery_button).setOnClickListener(v -> getImage());
        rootView.findViewById(R.id.camera_button).setOnClickListener(v -> getCaptureImage());

        // The adapter is created from the context given to the one-argument constructor, or the
        // host context from onAttach when the system recreates the fragment with the no-argument one.
        if (isAdded() && context !=null ) {
            try {
                adapter = new BackgroundThemeAdpter(getActivity(), getLayoutInflater(), context, BackgroundThemeFragment.this, R.layout.list_item, categorizedThemes, categoryTitles, 4, null);
                gridView.setAdapter(adapter);
            } catch (Exception e) {

            }
        }
        // Starts the first load. The request is queued even when offline; the network check only
        // chooses which layout to show in the meantime.
        if (isEnded) {
            loadThemes();
            if (Utils.isNetworkAvailable(getContext()))
            {
                hideNetwordErrorLayout();
            } else {
                showNetwordErrorLayout();
            }
        }
        // Refresh and retry both reload when online; when offline, refresh shows the no-internet
        // layout, while retry shows the server-error layout.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getContext())){
                    hideNetwordErrorLayout();
                    progressBar.setVisibility(View.VISIBLE);
                    loadThemes();
                }else {
                    showNetwordErrorLayout();
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getContext())){
                    hideNetwordErrorLayout();
                    progressBar.setVisibility(View.VISIBLE);
                    loadThemes();
                }else {
                    showServerErrorLyout();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatching; clearing the field makes any later loadThemes call build
        // a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }

        // Glide's request manager for the activity is torn down only when the whole activity is
        // finishing, and any exception from it is ignored.
        if (getActivity().isFinishing()) {

            try {

                Glide.with(getActivity()).onDestroy();
            } catch (Exception exception) {

            }

        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pager adapters call this as the page gains or loses visibility; only becoming visible does
     * any work.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (menuVisible){
                // Reloads only when online and selectedTheme is null. With categories A, B, A, the
                // last item is in A rather than the last category B, so selectedTheme ends up null
                // and each showing reloads. The try swallows any failure, for example a call made
                // before onCreateView has found the views.
                try {
                    if (getActivity() != null) {
                        if (Utils.isNetworkAvailable(getContext())) {
                            if(selectedTheme == null) {
                                hideNetwordErrorLayout();
                                progressBar.setVisibility(View.VISIBLE);
                                loadThemes();
                            }
                        }
                    }
                }catch (Exception e){

                }
            // Gives three titles when Data.diyGfSelected is true and four, including BLUR,
            // otherwise; every entry is tagged "from_bg".
            customBgTitles = new ArrayList<>();
            customBgTitles.add(new CustomBgTitle("TEXT COLOR", "from_bg"));
            customBgTitles.add(new CustomBgTitle("MENU COLOR", "from_bg"));
            if (!Data.diyGfSelected) {
                customBgTitles.add(new CustomBgTitle("BLUR", "from_bg"));
            }
            customBgTitles.add(new CustomBgTitle("BG COLOR", "from_bg"));

            // These static flags are set on every showing and are not cleared here.
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;
            // This is outside the try above, so a context that is not a DiyActivity makes the cast
            // throw.
            if (context != null) {
                ((DiyActivity) context).settitle_Bg(customBgTitles);
                ((DiyActivity) context).getDiy_bgsetting("from_bg", 0);
                ((DiyActivity) context).ShowDiySetting();
                ((DiyActivity) context).hideDiyhintText();
            }
        }
    }


}
