/*
 * Shows the user's keyboard themes in two places: a card pager and a two-column grid. The pager is
 * built from one bundled asset theme, installed companion theme packages, and downloaded theme
 * folders that pass a file-completeness check. The grid holds DIY themes read from per-theme
 * folders, each with an optional config.json. After a storage permission request, onViewCreated
 * may copy and unzip the bundled default-theme zips, then starts LoadThemesTask for the pager and
 * GetDataDiyTheme for the grid. onResume reruns either task when its static refresh flag is set,
 * refreshes both adapters and loads a native ad banner. Static lists and the isLoading/isLoading1
 * flags are shared across instances so a task is not started while one is running.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.annotations.NotNull;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.adapter.DiyListThemeAdapter;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.viewpagernew.CardFragmentPagerAdapter;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;
import com.seltetra.new_theme_keyboard.viewpagernew.ShadowTransformer;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyThemeFragment extends Fragment {
    /**
     * Static, so it is shared by every instance; true from GetDataDiyTheme.onPreExecute until its
     * onPostExecute, and checked before starting another run.
     */
    public static boolean isLoading1 = false;
    /**
     * Set to "staticTheme" in onViewCreated; folderName is derived from it.
     */
    public static String packName;
    /**
     * Visible only while LoadThemesTask runs.
     */
    public ProgressBar staticProgress;
    /**
     * Taken from ListOnlineThemeActivity.act in LoadThemesTask.onPreExecute and read in its
     * doInBackground.
     */
    public AssetManager assetManager;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public int defaultInterval = 1000;
    /**
     * Both are set by loadStartupObjects; edit commits the LOAD_DEFAULT_THEME flag at the end of
     * loadDefaultTheme.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public long lastTimeClicked = 0L;
    /**
     * Counts GetDataDiyTheme starts, for logging only.
     */
    public int loadCount = 0;

    /**
     * Keeps the given context for preference reads in the background tasks. After the no-argument
     * constructor, onCreateView sets mContext to the host.
     */
    public MyThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    public MyThemeFragment() {
    }

    /**
     * Folder names of the five bundled default themes. LoadThemesTask lists these folders first
     * and skips them in its second scan. loadDefaultTheme deletes them before copying fresh ones.
     * It is filled in onViewCreated before any task starts.
     */
    public List<String> themeNames = new ArrayList<>();

    /**
     * Built in LoadThemesTask.onPostExecute; onResume only notifies it when it already exists.
     */
    public CardFragmentPagerAdapter cardPagerAdapter;
    /**
     * Receives the storage-permission result inside LoadThemesTask.doInBackground.
     */
    public boolean isDefThemeInit = false;
    public boolean isInit = false, isLoading = false;
    public Context mContext;
    /**
     * Static list of DIY theme models behind the grid. Both tasks' onPreExecute replace it with a
     * fresh list; GetDataDiyTheme fills it and reverses it before handing it to
     * DiyListThemeAdapter.
     */
    public static ArrayList<StaticThemeModel> CustomThemeData = new ArrayList<>();
    /**
     * Path of the theme folder currently being scanned. addDataTODataModel builds its image, font
     * and folder paths from this field, so it must be set before that call.
     */
    public String folder_name;
    public View rootView;
    /**
     * Static and starts true; onResume runs GetDataDiyTheme and clears it only when that task was
     * not already running.
     */
    public static boolean dataneddsrefresh = true;
    /**
     * Read from the host activity's intent extra "folderPosition", defaulting to 0.
     */
    public static int folderPosition;
    public NestedScrollView scroll_view1;

    /**
     * Builds a non-cancelable dialog bound to the given activity; onDestroy dismisses it if it is
     * still showing.
     */
    public void intProgressDialog(Activity act) {
        progressDialog = new ProgressDialog(act);
        progressDialog.setTitle("Set Photo");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    public static String folderName;
    public RecyclerView gridView;
    public ProgressBar loadingProgress;
    public LinearLayout noDataLayout;
    public ProgressDialog progressDialog;
    public DiyListThemeAdapter adapter;

    /**
     * After LoadThemesTask finishes, this holds at most one item, the first entry of
     * CustomThemeData at that moment.
     */
    public static ArrayList<StaticThemeModel> CustomThemeData1 = new ArrayList<>();
    /**
     * Backing data for the card pager, rebuilt from scratch by each LoadThemesTask run; the order
     * of additions is the order of the cards.
     */
    public static ArrayList<StaticThemeModel> assetThemeData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because onViewCreated and loadad look views up through it.
        rootView = inflater.inflate(R.layout.fragment_my_theme, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The order matters here: prefs is loaded before the permission callback reads it, and
     * themeNames is filled before the tasks that read it are started.
     */
    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        dotsIndicator = view.findViewById(R.id.dots_indicator);
        staticProgress = rootView.findViewById(R.id.static_progress);
        RelativeLayout customizeLayout = rootView.findViewById(R.id.customizeLayout);
        RelativeLayout distributeLayout = rootView.findViewById(com.facebook.R.id.content);

        gridView = view.findViewById(R.id.gridView1);
        loadingProgress = view.findViewById(R.id.progress);
        noDataLayout = view.findViewById(R.id.noDataImg);
        // Two columns, scrolling vertically.
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        gridView.setLayoutManager(gm);
        gridView.setHasFixedSize(true);

        packName = "staticTheme";

        // Covers creation through the no-argument constructor, so the preference reads in the
        // tasks have a context.
        if (mContext == null) {
            mContext = getContext();
        }

        loadStartupObjects(getContext());

        intProgressDialog(getActivity());

        // With packName set to "staticTheme", which has no ".png", folderName ends up as
        // "staticTheme".
        folderName = packName.replace(".png", "");

        folderPosition = getActivity().getIntent().getIntExtra("folderPosition", 0);

        scroll_view1 = rootView.findViewById(R.id.scroll_view1);

        // Running onViewCreated again appends these names again; the contains checks that read the
        // list are unaffected by repeats.
        themeNames.add("Heart Balloon Theme");
        themeNames.add("Gradient Background Theme");
        themeNames.add("Butterfly Theme");
        themeNames.add("Bubbles Theme");
        themeNames.add("Rainbow Theme");


        // With permission, the default zips are copied only while the LOAD_DEFAULT_THEME flag is
        // unset, and both tasks start. Without permission only the pager task starts, so the DIY
        // grid is not loaded here.
        PermissionManager.doPermissionTask(getActivity(), new PermissionManager.callBack() {
            @Override
            public void doNext() {
                if (prefs != null && !prefs.getBoolean(PreferenceKeys.LOAD_DEFAULT_THEME, false)) {
                    loadDefaultTheme(getContext());
                }
                if (!isLoading) {
                    new LoadThemesTask().execute();
                }
                if (!isLoading1) {
                    new GetDataDiyTheme().execute();
                }
            }

            @Override
            public void noPermission(boolean hasCode) {
                if (!isLoading) {
                    new LoadThemesTask().execute();
                }
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        // Posted so the scroll runs after layout, when fullScroll has content to measure against.
        scroll_view1.post(new Runnable() {
            @Override
            public void run() {
                scroll_view1.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Builds assetThemeData in this order: the bundled static theme, the downloaded default themes
     * sorted by name, installed companion packages, then every other complete downloaded theme. It
     * binds the result to the pager in onPostExecute.
     */
    public class LoadThemesTask extends AsyncTask {
        public String[] assetNames;

        /**
         * Runs on the main thread before the background work. It clears
         * Data.isMyThemeRefreshNeeded so onResume does not start a second run. It also replaces
         * both static lists, so the DIY list is empty until GetDataDiyTheme refills it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
            Data.isMyThemeRefreshNeeded = false;


            staticProgress.setVisibility(View.VISIBLE);
            assetThemeData = new ArrayList<>();
            CustomThemeData = new ArrayList<>();
            // Relies on the static ListOnlineThemeActivity.act being set.
            assetManager = ListOnlineThemeActivity.act.getAssets();
        }

        @Override
        public ArrayList<StaticThemeModel> doInBackground(Object[] objects) {
            try {
                isInit = true;
                // The name comes from the first listed entry, cut at its first dot, so
                // "sample.png" gives "sample". Both image paths use the second entry, so the
                // folder is expected to hold at least two entries.
                assetNames = assetManager.list("staticTheme");
                String s = assetNames[0];
                String name = s.split("\\.")[0];
                Log.e("MyThemeFragment", "ppppppppppppppppp file:///android_asset/staticTheme/" + assetNames.length);
                assetThemeData.add(new StaticThemeModel(getActivity(), name, "", "file:///android_asset/staticTheme/" + assetNames[1],
                                "file:///android_asset/staticTheme/" +
                                        assetNames[1],
                                "", -1, -1, "Default", false, false, false, PreferenceManager.getBooleanData(mContext, "effect_on", false),
                                PreferenceManager.getBooleanData(mContext, "prevEnable", true), -1, -1, 1,
                                PreferenceManager.getIntData(mContext, "selectedSountID", 0), PreferenceManager.getIntData(mContext, "effect_pos", 0),
                                50, 14, -1, "", "", "", PreferenceManager.getStringData(mContext, "effect_path"), Utils.KeyboardHeight, true, "static")
                );
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Without this permission only the asset entry and the installed-package entries end
            // up in the list.
            boolean hasPermission = PermissionManager.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasPermission) {
                if (!new File(Data.Theme_Download_Path).exists()) {
                    new File(Data.Theme_Download_Path).mkdir();
                }

                File file = new File(Data.Theme_Download_Path);
                File[] files = file.listFiles();
                // Sorting by file name fixes the card order, e.g. "Bubbles Theme" comes before
                // "Butterfly Theme" because 'b' sorts before 't' at the third character.
                if (files != null && files.length > 1) {
                    Arrays.sort(files, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            File k1 = (File) o1;
                            File k2 = (File) o2;
                            return k1.getName().compareTo(k2.getName());
                        }
                    });
                }
                if (file.listFiles() != null && file.listFiles().length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        folder_name = Data.Theme_Download_Path + files[i].getName();
                        // A folder is shown here only if its name is one of themeNames, all files
                        // required by CheckZIPisReady exist, and the DefaultThemeAlbum preview
                        // exists.
                        if (themeNames.contains(files[i].getName()) && new File(Data.Theme_Download_Path + files[i].getName()).exists()) {
                            if (CheckZIPisReady(files[i].getName()) && new File(Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeAlbum).exists()) {
                                addDataTODataModel(loadJSONFromAsset(folder_name), files[i].getName(),
                                        Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeAlbum);
                            }
                        }
                    }
                }
            }

            // Lists installed apps whose package name contains this app's theme prefix but is not
            // this app. For each one it reads three string resources from that package; if any is
            // missing, all three fall back to "Default" and white. An exception anywhere in this
            // block, such as a color string Color.parseColor cannot read, ends the scan; entries
            // already added stay in the list.
            try {
                PackageManager pm = ListOnlineThemeActivity.act.getPackageManager();
                List<ApplicationInfo> packages = pm.getInstalledApplications(
                        PackageManager.GET_META_DATA);
                List<ApplicationInfo> applicationList = new ArrayList<>();
                String thisPackageName = ListOnlineThemeActivity.act.getPackageName();

                for (ApplicationInfo packageInfo : packages) {
                    if (packageInfo.packageName.contains("com.keyboard.theme.diamond.keyboardtheme") && !packageInfo.packageName.equals(thisPackageName)) {
                        applicationList.add(packageInfo);
                        String FontName, ThemeColor, HintColor;
                        try {
                            Resources res = getActivity().getPackageManager().getResourcesForApplication(packageInfo.packageName + "");
                            int resId = res.getIdentifier("theme_color", "string", packageInfo.packageName);
                            ThemeColor = res.getString(resId);
                            resId = res.getIdentifier("hint_color", "string", packageInfo.packageName);
                            HintColor = res.getString(resId);
                            resId = res.getIdentifier("font_path", "string", packageInfo.packageName);
                            FontName = res.getString(resId);
                        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                            FontName = "Default";
                            ThemeColor = "#ffffff";
                            HintColor = "#ffffff";
                        }
                        assetThemeData.add(new StaticThemeModel(getActivity(), packageInfo.loadLabel(pm).toString(), "", "", "", packageInfo.packageName,
                                Color.parseColor(ThemeColor),
                                Color.parseColor(HintColor), Data.file_path + Data.font_file_path + FontName, false, false,
                                false, PreferenceManager.getBooleanData(mContext, "effect_on", false), PreferenceManager.getBooleanData(mContext, "prevEnable", true),
                                -1, -1, 1,
                                PreferenceManager.getIntData(mContext, "selectedSountID", 0), PreferenceManager.getIntData(mContext, "effect_pos", 0), 50, 14, -1, "", "", "",
                                PreferenceManager.getStringData(mContext, "effect_path"), Utils.KeyboardHeight, false, "online"));
                    }
                }
            } catch (Exception e) {
                Log.e("MyThemeFragment", "fffffffffffffffffffffffffffbbbbbbbf " + e.getMessage());
            }
            // The assignment stores the permission result in isDefThemeInit, and the same value
            // decides whether this second scan runs.
            if (isDefThemeInit = hasPermission) {

                if (!new File(Data.Theme_Download_Path).exists()) {
                    new File(Data.Theme_Download_Path).mkdir();
                }

                File file = new File(Data.Theme_Download_Path);
                File[] files = file.listFiles();

                if (files != null && file.listFiles().length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        folder_name = Data.Theme_Download_Path + files[i].getName();
                        StaticThemeModel _model = new StaticThemeModel();
                        // This second scan reuses the unsorted listing and takes only folders
                        // outside themeNames that pass CheckZIPisReady. It prefers the
                        // DefaultThemeAlbum preview and falls back to DefaultThemeGif; a folder
                        // with neither is skipped.
                        if (!themeNames.contains(files[i].getName()) && new File(Data.Theme_Download_Path + files[i].getName()).exists()) {
                            if (CheckZIPisReady(files[i].getName())) {

                                if (new File(Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeAlbum).exists()) {
                                    addDataTODataModel(loadJSONFromAsset(folder_name), files[i].getName(), Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeAlbum);
                                } else if (new File(Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeGif).exists()) {
                                    addDataTODataModel(loadJSONFromAsset(folder_name), files[i].getName(), Data.Theme_Download_Path + files[i].getName() + "/" + Data.DefaultThemeGif);
                                }
                            }
                        }
                    }
                }
                File dFile = new File(Data.DiyDefaultTheme);

                if (dFile.exists()) {
                    File dfiles[] = dFile.listFiles();
                    if (dfiles != null && dfiles.length > 1) {
                        Arrays.sort(dfiles, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                File k1 = (File) o1;
                                File k2 = (File) o2;
                                return k1.getName().compareTo(k2.getName());
                            }
                        });
                    }
                }
            }
            // onPostExecute reads the static field directly rather than this return value.
            return assetThemeData;

        }


        /**
         * Runs on the main thread after the scan. It builds a new pager adapter over
         * assetThemeData with a 30 dp value converted by dpToPx. It attaches the dots indicator
         * and a scaling shadow transformer, and keeps three pages on each side of the current card
         * alive.
         */
        @Override
        public void onPostExecute(Object assetThemeData1) {
            staticProgress.setVisibility(View.GONE);
            isLoading = false;
            CustomThemeData1.clear();
            if (CustomThemeData1.isEmpty() && !CustomThemeData.isEmpty()) {
                CustomThemeData1.add(0, CustomThemeData.get(0));
            }
            cardPagerAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(),
                    dpToPx(getContext(), 30), assetThemeData);

            ShadowTransformer fragmentCardShadowTransformer = new
                    ShadowTransformer(viewPager, cardPagerAdapter);
            fragmentCardShadowTransformer.enableScaling(true);
            viewPager.setAdapter(cardPagerAdapter);
            dotsIndicator.setViewPager(viewPager);
            viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
            viewPager.setOffscreenPageLimit(3);

            super.onPostExecute(assetThemeData1);
        }

    }

    /**
     * Opens the private THEME_PREFS file and creates the single editor that loadDefaultTheme later
     * commits through.
     */
    public void loadStartupObjects(Context context) {
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            edit = prefs.edit();
        }
    }

    /**
     * Parses a config shaped as {"Themes":[{...}]} and uses only the first element. text_color and
     * hint_color are color strings passed to Color.parseColor, e.g. "#ffffff". The model's folder,
     * preview and font paths come from the folder_name field, while themePath becomes the preview
     * path. It returns that element's pkg_name after adding the model, and null for empty input or
     * an empty array. On any parse or color error it returns the host package name and adds
     * nothing, because the add comes after all parsing.
     */
    public String addDataTODataModel(String ThemeData, String themeName, String themePath) {
        if (ThemeData != null && ThemeData.length() != 0) {
            JSONObject obj;
            JSONArray m_jArry;
            try {
                obj = new JSONObject(ThemeData);
                m_jArry = obj.getJSONArray("Themes");
                String PackName = null;
                if (m_jArry.length() > 0) {
                    JSONObject jo_inside = m_jArry.getJSONObject(0);
                    int textColor = Color.parseColor(jo_inside.getString("text_color"));
                    int hintColor = Color.parseColor(jo_inside.getString("hint_color"));
                    String fontFile = jo_inside.getString("font_file");
                    assetThemeData.add(new StaticThemeModel(getActivity(), themeName, folder_name, folder_name + "/keyboard_image.webp", themePath,
                            jo_inside.getString("pkg_name"), textColor, hintColor, folder_name + "/" + fontFile, false, false,
                            false, PreferenceManager.getBooleanData(mContext, "effect_on", false),
                            PreferenceManager.getBooleanData(mContext, "prevEnable", true), -1, -1, 1, PreferenceManager.getIntData(mContext, "selectedSountID", 0),
                            PreferenceManager.getIntData(mContext, "effect_pos", 0), 50, 14, -1, "", "", "", PreferenceManager.getStringData(mContext, "effect_path"), Utils.KeyboardHeight, true, "template"));
                    PackName = jo_inside.getString("pkg_name");
                }
                return PackName;
            } catch (JSONException err) {
                return getActivity().getPackageName();
            } catch (Exception e) {
                return getActivity().getPackageName();
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the DIY grid: one model per subfolder of the DIY directory, except "Default". The
     * folder is listed on the main thread, models are built in the background, and the grid
     * adapter is created on completion.
     */
    public class GetDataDiyTheme extends AsyncTask<Void, Void, Void> {
        public File diy_dir;
        public File[] files;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadCount++;
            Glob.loge("datacalling " + loadCount);

            // Clearing before replacing also empties the old list object, which an existing
            // adapter may still hold, until onPostExecute sets a new adapter.
            CustomThemeData.clear();
            CustomThemeData = new ArrayList<>();
            diy_dir = new File(Data.file_path + "/DiyDefaultTheme/");
            files = null;
            files = diy_dir.listFiles();

            loadingProgress.setVisibility(View.VISIBLE);

            gridView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            isLoading1 = true;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A null listing, meaning the folder is missing or unreadable, and an empty one both
            // end the work here. onPostExecute then finds the list empty and shows the no-data
            // layout.
            if (files == null) {
                return null;
            } else {
                if (files.length <= 0) {
                    return null;
                }
            }
            Log.e("MyThemeFragment", "doInBackground: " + files.length);
            for (int i = 0; i < files.length; i++) {
                StaticThemeModel model = new StaticThemeModel();
                File[] innerDir = files[i].listFiles();
                if (innerDir != null && innerDir.length > 1) {
                    // Entries are visited in name order, and each match overwrites the earlier
                    // one. So the last matching file alphabetically wins for each path, and
                    // bgPreviewPath always ends as the last entry.
                    Arrays.sort(innerDir, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            File k1 = (File) o1;
                            File k2 = (File) o2;
                            return k1.getName().compareTo(k2.getName());
                        }
                    });
                }
                // The "Default" folder is never turned into a grid item.
                if (!files[i].getName().equals("Default")) {
                    if (innerDir != null && innerDir.length != 0) {
                        for (File inDir : innerDir) {
                            model.folderName = files[i].getAbsolutePath();
                            if (inDir.getName().equals("Key")) {
                                model.keyPath = inDir.getAbsolutePath();
                            }
                            // The extension is taken from the last dot. For a folder "Sky", the
                            // file "Sky.png" gives name "Sky" and becomes itemPath; any file whose
                            // base name contains "DiyPreview" also qualifies.
                            if (inDir.getName().lastIndexOf(".") != -1) {
                                String ext = inDir.getName().substring(inDir.getName().lastIndexOf("."));
                                String name = inDir.getName().replace(ext, "");
                                if (name.equals(files[i].getName()) || name.contains("DiyPreview")) {
                                    model.itemPath = inDir.getAbsolutePath();
                                }
                            }
                            if (inDir.getName().contains("DiyBg")) {
                                model.bgPath = inDir.getAbsolutePath();
                            }
                            if (inDir.getName().contains("DiyResize")) {
                                model.resizebgPath = inDir.getAbsolutePath();
                            }
                            model.fromAsset = false;
                            model.from = "Diy";
                            model.name = files[i].getName();
                            model.bgPreviewPath = inDir.getAbsolutePath();
                            // config.json is reread and applied once per entry in the folder,
                            // setting the same fields each time. A missing or empty config leaves
                            // the model's parsed fields at their defaults.
                            try {
                                String ThemeData = loadJSONFromAsset(files[i].getAbsolutePath());
                                addDataTODataModelDiy(model, ThemeData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Each non-empty folder adds exactly one model, after all of its entries
                        // have been examined.
                        CustomThemeData.add(model);
                    }
                }
            }
            return null;
        }

        /**
         * The list is reversed from the order listFiles returned. An empty result shows the
         * no-data layout directly, and the adapter can also request it through its callback.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            isLoading1 = false;
            loadingProgress.setVisibility(View.GONE);
            Glob.loge("sizee3eeeeeeeeeeeeee " + CustomThemeData.size());

            Collections.reverse(CustomThemeData);

            adapter = new DiyListThemeAdapter(getActivity(), CustomThemeData, new DiyListThemeAdapter.showerrorlayoutinterface() {
                @Override
                public void show() {
                    showNoDataFound();
                }
            });
            gridView.setAdapter(adapter);
            if (CustomThemeData.size() < 1) {
                showNoDataFound();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Expects a flat JSON object with colors stored as integers. Each getX call throws if its key
     * is missing, which is caught here. All values up to textsize are read before any field is
     * written, so a missing key among them leaves the model untouched. A missing prevEnable leaves
     * only textColor, hintColor and fontPath set, and a missing keyboardHeight leaves every other
     * field set.
     */
    public void addDataTODataModelDiy(StaticThemeModel _model, String ThemeData) {
        if (ThemeData != null && ThemeData.length() != 0) {
            JSONObject obj;
            try {
                obj = new JSONObject(ThemeData);
                String PackName = obj.getString("pkg_name");
                Log.e("MyThemeFragment", "packName==" + PackName);
                int textColor = obj.getInt("text_color");
                int hintColor = obj.getInt("hint_color");
                int livePreviewColor = obj.getInt("live_preview_color");
                String fontPath = obj.getString("font_path");

                String bigPreviewPath = obj.getString("keyboard_gif_bigPreview");
                String SmallPreviewPath = obj.getString("keyboard_gif_smallPreview");
                String gif_bg_image = obj.getString("gif_bg_image");

                boolean isPreviewColorChange = obj.getBoolean("isPreviewColorChange");
                boolean menu_color_check_save = obj.getBoolean("menu_color_check_save");

                boolean text_shadowBool = obj.getBoolean("text_shadow");
                String TextureEffectPath = obj.getString("effect_path");
                boolean effect_on = obj.getBoolean("effect_on");
                int menu_color_final = obj.getInt("menu_color_final");
                int text_shadow_value = obj.getInt("text_shadow_value");
                int KeyTrans = obj.getInt("KeyTrans");

                int selectedSountID = obj.getInt("selectedSountID");
                int Effect_pos = obj.getInt("effect_pos");
                int suggetionTextSize = obj.getInt("suggestiontextsize");
                int TextSize = obj.getInt("textsize");

                _model.textColor = textColor;
                _model.hintColor = hintColor;
                _model.fontPath = fontPath;
                _model.prevEnable = obj.getBoolean("prevEnable");
                _model.packName = PackName;
                _model.isPreviewColorChange = isPreviewColorChange;
                _model.live_preview_color = livePreviewColor;
                _model.menu_color_check_save = menu_color_check_save;
                _model.menu_color_final = menu_color_final;
                _model.KeyTrans = KeyTrans;
                _model.selectedSountID = selectedSountID;
                _model.effect_pos = Effect_pos;
                _model.text_shadow = text_shadowBool;
                _model.text_shadow_value = text_shadow_value;

                _model.keyboard_gif_bigPreview = bigPreviewPath;
                _model.keyboard_gif_smallPreview = SmallPreviewPath;
                _model.gif_bg_image = gif_bg_image;
                _model.effect_on = effect_on;
                _model.effect_path = TextureEffectPath;
                _model.suggestiontextsize = suggetionTextSize;
                _model.textsize = TextSize;
                _model.keyboardHeight = obj.getInt("keyboardHeight");
            } catch (JSONException er) {
                er.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads <themeFolderPath>/config.json from the file system through a read-only memory map and
     * decodes it with the platform default charset. Any failure is swallowed and returns null,
     * which both parsers treat as no data.
     */
    public String loadJSONFromAsset(String themeFolderPath) {
        String json = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(new File(themeFolderPath + "/config.json"));

            try {
                FileChannel fc = stream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {
            }

            stream.close();
        } catch (Exception e) {
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Copies each zip in the DefaultTheme assets to the download folder and unzips it there. It
     * first creates the two base folders with mkdir, which creates only the last path segment. If
     * the download folder already existed, each default theme folder is deleted first, so the
     * copies are fresh. The work is handed to AsyncTask.execute rather than run inline.
     */
    public void loadDefaultTheme(final Context context) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                AssetManager assetManager = context.getAssets();
                String[] files;
                try {
                    files = assetManager.list("DefaultTheme");
                    if (!(new File(Data.file_path)).exists()) {
                        (new File(Data.file_path)).mkdir();
                    }
                    if (!(new File(Data.Theme_Download_Path)).exists()) {
                        (new File(Data.Theme_Download_Path)).mkdir();
                    } else {
                        for (int i = 0; i < themeNames.size(); i++)
                            deleteRecursive(new File(Data.Theme_Download_Path + themeNames.get(i)));
                    }

                    for (int i = 0; i < files.length; i++) {
                        InputStream in;
                        try {

                            in = assetManager.open("DefaultTheme/" + files[i]);
                            // For "Rainbow Theme.zip" the target folder is "Rainbow Theme";
                            // copying is skipped when that folder still exists.
                            String _name = files[i].replace(".zip", "");
                            if (!(new File(Data.Theme_Download_Path + _name).exists())) {
                                copyAssetFiles(in, new FileOutputStream(Data.Theme_Download_Path + files[i]), Data.Theme_Download_Path + files[i], _name);
                            }
                        } catch (IOException e) {
                            Log.e("MyThemeFragment", "aaaaaaaaaaaaa " + e.getMessage());
                        }
                    }
                    // The flag is committed even when some zips failed, since those errors are
                    // caught per file. Only a failure to list the assets skips the commit, so the
                    // copy is tried again on the next start.
                    edit.putBoolean(PreferenceKeys.LOAD_DEFAULT_THEME, true).commit();
                } catch (final IOException e) {
                }
            }
        };
        AsyncTask.execute(r);
    }

    /**
     * Streams the input to the output in 8 KB chunks and closes both. It then unzips the file into
     * a folder named themeName in the download path and ignores the result. The finally block
     * always deletes destinationFile, whether or not the copy or unzip succeeded.
     */
    public static void copyAssetFiles(InputStream in, OutputStream out, String destinationFile, String themeName) {
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();

            String Success = unzip(destinationFile, Data.Theme_Download_Path + themeName) + "";
        } catch (IOException | NullPointerException ignored) {

        } catch (Exception e1) {
        } finally {
            new File(destinationFile).delete();
        }
    }

    /**
     * A theme folder counts as ready only if all 22 listed files exist under it; the first missing
     * file returns false.
     */
    public boolean CheckZIPisReady(String themeName) {
        String[] allFiles = {
                "/keyboard_image.webp",
                "/key_unpresed.png",
                "/key_presed.png",
                "/delkey_unpresed.png",
                "/delkey_presed.png",
                "/dotkey_unpresed.png",
                "/dotkey_presed.png",
                "/spacekey_unpresed.png",
                "/spacekey_presed.png",
                "/Top_Icons/ic_menu11.webp",
                "/Top_Icons/ic_zoom11.webp",
                "/Top_Icons/ic_user11.webp",
                "/Top_Icons/ic_glf11.webp",
                "/Top_Icons/ic_theme11.webp",
                "/Top_Icons/ic_fancy11.webp",
                "/Top_Icons/ic_setting11.webp",
                "/Top_Icons/ic_emoji11.webp",
                "/Top_Icons/ic_art11.webp",
                "/Top_Icons/ic_volume11.webp",
                "/Top_Icons/ic_voice11.webp",
                "/Top_Icons/ic_keyboard11.webp",
                "/popup_bg.png"
        };
        for (String allFile : allFiles) {
            if (!(new File(Data.Theme_Download_Path + themeName + allFile)).exists()) {
                return false;
            }
        }
        return true;

    }

    /**
     * Scales by the screen's physical horizontal dpi over the default 160, so a 320 xdpi screen
     * maps 30 dp to 60 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    /**
     * Deletes depth-first, children before their parent. A path that does not exist is neither a
     * directory nor deletable, so nothing happens; loadDefaultTheme relies on this for theme
     * folders that are absent.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Restarts each task only when its refresh flag is set and it is not already running. It then
     * notifies whichever adapters exist and loads the banner only while the fragment is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Data.isMyThemeRefreshNeeded) {
            if (!isLoading) {
                new LoadThemesTask().execute();
            }
        }
        if (dataneddsrefresh) {
            if (!isLoading1) {
                new GetDataDiyTheme().execute();
                dataneddsrefresh = false;
            }
        }
        if (cardPagerAdapter != null) {
            cardPagerAdapter.notifyDataSetChanged();
            Log.e("MyThemeFragment", "onResume: data notified");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Log.e("MyThemeFragment", "onResume: data notified");
        }

        if (isAdded()) {
            loadad();
        }
    }

    /**
     * Needs rootView from onCreateView, so it is valid only after the view exists.
     */
    public void loadad() {
        LinearLayout Ad_Layout = rootView.findViewById(R.id.ad_layout);
        loadNativeBanner(getActivity(), Ad_Layout);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here, if still showing, so it is not left attached to the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * The loaded ad is cached in the static Glob.GoogleNativeSmall. A cached ad is shown at once;
     * otherwise a new one is requested with the Glob.Google_Native_Banner unit and cached on
     * arrival. A failed load clears the cache so the next call tries again. The container is
     * emptied first, so no stale ad stays visible while a request is pending.
     */
    public final void loadNativeBanner(Activity activity, LinearLayout container) {
        container.removeAllViews();
        if (Glob.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Glob.Google_Native_Banner);
            builder.forNativeAd(nativeAd -> {
                Glob.GoogleNativeSmall = nativeAd;
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
                showNativeBanner(nativeAd, nativeAdView);
                container.removeAllViews();
                container.addView(nativeAdView);
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Glob.GoogleNativeSmall = null;
                    loadNativeBanner(activity, container);//load a new ad after click of current ad
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Glob.GoogleNativeSmall = null;
                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner_v, null);
            showNativeBanner(Glob.GoogleNativeSmall, nativeAdView);
            container.removeAllViews();
            container.addView(nativeAdView);
        }
    }

    /**
     * Binds the media view, headline, body and call-to-action button from the ad's assets into the
     * inflated layout.
     */
    public void showNativeBanner(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
        } else {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headLine = adView.findViewById(R.id.ad_headline);
        TextView AdTag = adView.findViewById(R.id.ad_notification_view);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);
        Button actionButton = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headLine);
        adView.setBodyView(bodyTextView);
        adView.setCallToActionView(actionButton);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Registers the ad with the view after its asset views are assigned.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Swaps the grid for the empty-state layout; GetDataDiyTheme.onPreExecute swaps them back.
     */
    public void showNoDataFound() {
        noDataLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Returns TRUE after every entry is written, FALSE on an I/O error, and null on any other
     * throwable. If the zip file cannot be opened, zin stays null and the first read lands in the
     * null branch.
     */
    public static Boolean unzip(String zipFile, String location) {
        int BUFFER_SIZE = 8192;
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                String name = ze.getName();
                // entries are written without the archive's top-level folder
                File path = new File(location, name.substring(name.indexOf("/") + 1));
                File temp;

                if (ze.isDirectory()) {
                    temp = path;
                } else {
                    temp = path.getParentFile();
                }

                // Creates missing parent folders. If they cannot be created, the
                // FileNotFoundException is an IOException, so the method returns FALSE.
                if (!temp.isDirectory() && !temp.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + temp.getAbsolutePath());
                }

                if (!ze.isDirectory()) {
                    FileOutputStream fout = new FileOutputStream(path);

                    int count;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this
                    // copies exactly one entry.
                    while ((count = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                    fout.close();
                }
            }
            try {
                zin.close();
            } catch (IOException e) {

            }
            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        } catch (Throwable e) {
            return null;
        }
    }
}
