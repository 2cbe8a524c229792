/*
 * Shows one keyboard theme's preview and a grid of recommended themes, then downloads, unpacks and
 * applies that theme. onCreate reads the intent extras and starts two background jobs.
 * PreviewSizeTask sizes the preview and then calls loadImg. ThemeListTask fetches recommendations,
 * but only when a network is connected. The label on downloadDirButton serves as the page's state:
 * the quick-download text leads through the permission check into download_theme, PRDownloader,
 * unzip and CheckZIPisReady, and "APPLY" leads through setDownloadedThemeInBg into
 * SetThemeInBgTask. SetThemeInBgTask writes file paths into the shared SharedPreferences editor,
 * applies config.json through addDataTODataModel, and then opens the keyboard test screen. The
 * flag isDowloading and the single editor `edit` are shared by these steps.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.OnlineThemeModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.adapter.ThemeDetailAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.staticData.allURL;
import com.seltetra.new_theme_keyboard.view.ExpandableHeightGridView;
import com.seltetra.new_theme_keyboard.view.FontTextView;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one theme's detail page, driven by intent extras. It keeps its download and apply
 * progress in its fields and in the text of downloadDirButton.
 */
@SuppressLint({"WrongConstant"})
public class ThemeDetailActivity extends AppCompatActivity {
    // pkg_name is compared with the stored "folderName" to decide "APPLIED". directDownloadLink is
    // the zip source for PRDownloader. previewUrl's extension picks video, gif or still image.
    // download_url is opened by the two store buttons.
    public String pkg_name, directDownloadLink, previewUrl, download_url, icPreminum;
    //The buffer size
    public int bufferSize = 8192, previewWidth, previewHeight;
    // downloadDirButton's text is read back as state: quickDownloadText, a percentage,
    // "Extracting...", "APPLY" or "APPLIED".
    public FontTextView downloadButton, downloadDirButton, app_title;
    // This default is replaced in onCreate by the stored preference text. The click handler then
    // uses contains() against whatever value is held here.
    public String quickDownloadText = "QUICK DOWNLOAD";
    public ProgressBar progressBar;
    public RelativeLayout downloadLayout, downloadDirLayout;
    public ImageView img_preview,videoAdIcon;
    public LinearLayout rewardButtonLayout;
    // Stays 0 until download_theme stores the PRDownloader id. onBackPressed uses it to decide
    // whether to cancel downloads.
    public int downloadId = 0;
    public MaterialRippleLayout backLayout;
    public ScrollView scroll_view1;
    public MaterialRippleLayout downloadDirRipple;
    public VideoView video_preview;
    public View buttonSpaceView;
    // One editor is shared by SetThemeInBgTask's background work, addDataTODataModel and
    // showSoftKeyboard. A commit from any of them also flushes puts left pending by the others.
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public ExpandableHeightGridView theme_grid;
    // The value "Animated" switches the theme's keyboard background from keyboard_image.webp to
    // keyboard_image.gif in every check and write.
    public String from_flg = "";
    public PackageManager packageManager;
    // isDowloading stops a second download from starting while one is running. isVideoPlaying is
    // set by loadImg so that onResume restarts the video preview.
    public boolean isDowloading = false, isVideoPlaying = false;
    // Shared by both debounced click handlers, so a tap on one button also delays the other for
    // its window.
    public long mLastClickTime = 0;
    // downloadDialog is created lazily by showProgressDialog and reused. adDialog is only
    // dismissed before the download starts.
    public ProgressDialog downloadDialog, adDialog;
    public String folder_name, theme_name;
    // Collects recommended themes across the whole JSON list. The grid adapter is rebuilt from
    // this same list after each item.
    public ArrayList<OnlineThemeModel> models = new ArrayList<>();

    public ThemeDetailAdapter themeAdapter;

    @Override
    public void onBackPressed() {
        // Cancels every PRDownloader download, not only this theme's, but only once download_theme
        // has assigned an id.
        super.onBackPressed();
        if (downloadId != 0) {
            PRDownloader.cancelAll();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme_detail);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewByIds();
        // Opened before any click handler can run, because the handlers, the tasks and the on-disk
        // check below all read or write prefs and edit.
        this.prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = this.prefs.edit();

        from_flg = getIntent().getStringExtra("from_flg");
        download_url = getIntent().getStringExtra("url");
        pkg_name = getIntent().getStringExtra("pkg_name");
        previewUrl = getIntent().getStringExtra("img_preview");
        theme_name = getIntent().getStringExtra("name");
        // loadJSONFromAsset adds ".json": the theme's config.json in its download folder.
        folder_name = Data.Theme_Download_Path + theme_name + "/config";
        icPreminum = getIntent().getStringExtra("icPreminum");
        directDownloadLink = getIntent().getStringExtra("theme_direct_download_link");
        getIntent().getStringExtra("theme_direct_available");

        adDialog = new ProgressDialog(this);
        adDialog.setTitle("Load Ad");
        adDialog.setMessage("Please Wait, Video is Loading...");
        Log.e("ThemeDetail","theme_detail_bottom_ad== " + PreferenceManager.getStringData(this,"is_all_activity_bottom_ad_enabled"));
        try {
            getIntent().getStringExtra("is_theme_direct_download_free");
        }catch (Exception e){

        }

        // Reloads the label from preferences so the later contains() check compares against the
        // same text the button shows.
        quickDownloadText = PreferenceManager.getStringData(this,"quick_download_text_new");
        downloadDirButton.setText(PreferenceManager.getStringData(this,"quick_download_text_new"));

        // Sizes the preview in the background. Its onPostExecute then loads the image or video.
        new PreviewSizeTask().execute();

        try {
            app_title.setText(theme_name + "");
        } catch (Exception e) {
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        theme_grid.setExpanded(true);
        theme_grid.setFocusable(false);
        packageManager = getPackageManager();
        // The network is checked once. When offline, the recommendation request is skipped and the
        // grid and spinner are hidden.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            // The single array passed here becomes params[0] in ThemeListTask.doInBackground,
            // which is the RECOMM_THEME URL.
            new ThemeListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{allURL.RECOMM_THEME});
        } else {
            theme_grid.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        downloadDirRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps less than 500 ms after the last one. For example, taps at 1000 ms
                // and 1300 ms differ by 300, so the second tap returns early.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Dispatches on the label. "APPLY" checks the extracted files and applies the
                // theme. The quick-download text starts a download. Any other label, such as
                // "APPLIED", opens the keyboard test screen.
                if (downloadDirButton.getText().equals("APPLY")) {
                    if (CheckZIPisReady())
                        setDownloadedThemeInBg();
                } else if (downloadDirButton.getText().toString().contains(quickDownloadText)) {
                    try {
                    // While a download is running, further taps do nothing, because download_theme
                    // sets this flag first.
                    if (!isDowloading)
                        PermissionManager.doPermissionTask(ThemeDetailActivity.this,new PermissionManager.callBack(){

                            @Override
                            public void doNext() {
                                adDialog.dismiss();
                                download_theme();
                            }

                            @Override
                            public void noPermission(boolean _dontShow) {

                            }
                        },new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }catch (Exception e){}
                } else {
                    showSoftKeyboard();
                }

            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a 400 ms window, but the same timestamp as the quick-download button.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                try {
                    // Hands download_url to any app that handles VIEW. If none exists, a toast is
                    // shown instead of the activity crashing.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(download_url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ThemeDetailActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(download_url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ThemeDetailActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });


        // If the theme's keyboard_image.webp is already on disk, the page starts in the downloaded
        // state. The label reads "APPLIED" only when the stored folderName matches pkg_name
        // (matches() reads pkg_name as a regular expression over the whole string) and diy_bg is
        // false.
        if (new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
            boolean custom_theme = prefs.getBoolean("diy_bg", false);
            if (prefs.getString("folderName", "").matches(pkg_name)&&custom_theme==false) {
                downloadDirButton.setText("APPLIED");
            } else {
                downloadDirButton.setText("APPLY");
            }
            // The store download button, its spacer and the video-ad icon are hidden once the
            // theme is local.
            downloadLayout.setVisibility(View.GONE);
            buttonSpaceView.setVisibility(View.GONE);
            videoAdIcon.setVisibility(View.GONE);
            // Clicks stay on in both the APPLY and APPLIED states here.
            downloadDirRipple.setClickable(true);
            rewardButtonLayout.setBackgroundColor(getResources().getColor(R.color.dark_blue_color));
        }
        // Posted to run after layout, so the scroll reaches the top of the measured content.
        scroll_view1.post(new Runnable() {

            public void run() {
                scroll_view1.fullScroll(View.FOCUS_UP);
            }
        });
    }


    // Reports a use of this theme by POSTing pkg_id and the stored app version to the given URL.
    // The response is read but onPostExecute ignores it.
    public class SetUserHit extends AsyncTask<String, String, String> {

        public SetUserHit() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... url) {

            HttpEntity httpEntity = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url[0]);
            HttpParams httpoarams = httpclient.getParams();
            // Both the connect and read timeouts are 5000 ms, so a dead server costs at most about
            // ten seconds per stage.
            HttpConnectionParams.setSoTimeout(httpoarams, 5000);
            HttpConnectionParams.setConnectionTimeout(httpoarams, 5000);
            List<NameValuePair> localArrayList = new ArrayList<>(2);

            localArrayList.add(new BasicNameValuePair("pkg_id", pkg_name+""));
            localArrayList.add(new BasicNameValuePair("version", PreferenceManager.getStringData(ThemeDetailActivity.this, PreferenceKeys.APP_VERSION_CODE) + ""));

            String output = null;
            try {
                // If encoding fails, this is only logged, and the request is still sent without
                // the form body.
                httppost.setEntity(new UrlEncodedFormEntity(localArrayList));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                // A network failure makes the task return null without reading a body.
                HttpResponse response = httpclient.execute(httppost);
                httpEntity = response.getEntity();
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
            if (httpEntity != null) {
                try {
                    output = EntityUtils.toString(httpEntity).trim();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return output;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    // Fetches recommended themes and fills the grid. It is a raw AsyncTask, so the String[] passed
    // to executeOnExecutor arrives as the Object[] varargs array and casts back to String[].
    public class ThemeListTask extends AsyncTask {
        public ThemeListTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown on the UI thread before the request and hidden again in
            // onPostExecute, whatever the result.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            HttpEntity httpEntity = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(params[0]);
            int timeoutSocket = 5000;
            HttpParams httpoarams = httpclient.getParams();
            HttpConnectionParams.setSoTimeout(httpoarams, timeoutSocket);
            HttpConnectionParams.setConnectionTimeout(httpoarams, timeoutSocket);
            List<NameValuePair> localArrayList = new ArrayList<>();
            // The server is sent this theme's package, this app's package and the stored version
            // code.
            localArrayList.add(new BasicNameValuePair("pkg_name", pkg_name));
            localArrayList.add(new BasicNameValuePair("main_app_pkg_name", getPackageName()));
            localArrayList.add(new BasicNameValuePair("version", PreferenceManager.getStringData(ThemeDetailActivity.this, PreferenceKeys.APP_VERSION_CODE) + ""));
            String output = null;
            try {
                httppost.setEntity(new UrlEncodedFormEntity(localArrayList));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                HttpResponse response = httpclient.execute(httppost);
                httpEntity = response.getEntity();
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
            if (httpEntity != null) {
                try {
                    output = EntityUtils.toString(httpEntity).trim();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return output;
        }

        @Override
        public void onPostExecute(Object result1) {
            String result = (String) result1;
            super.onPostExecute(result1);
            progressBar.setVisibility(View.GONE);
            Log.e("ThemeDetail","result_isServerReachable ");
            Log.e("ThemeDetail","result " + result);

            // A null result or the server's internal-error page text skips parsing. matches()
            // needs the whole body to equal that message.
            if (result != null) {
                if(!result.matches("The page cannot be displayed because an internal server error has occurred.")){
                    try {
                        // The body must be an object with a "theme_list" array. If it cannot be
                        // parsed, the method returns and the grid keeps whatever adapter it had.
                        JSONArray mainArray = new JSONObject(result).getJSONArray("theme_list");
                        for (int i = 0; i < mainArray.length(); i++) {
                            JSONObject mainObj = mainArray.getJSONObject(i);
                            // These fields are required. A missing one throws to the outer catch,
                            // which stops the loop at that item.
                            String getObjName = mainObj.getString("name");
                            String pkg_name = mainObj.getString("pkg_name");
                            String preview_img = mainObj.getString("preview_img");
                            String user_hit = mainObj.getString("user_hit");
                            String full_preview = mainObj.getString("full_preview");
                            String apply_button = mainObj.getString("apply_button");
                            String theme_text_color = mainObj.getString("theme_text_color");
                            String theme_type = mainObj.getString("theme_type");
                            String theme_preminum=mainObj.getString("isPremium");
                            Log.e("ThemeDetail", "name " + getObjName);
                            // These fields are optional. Each keeps its default (null, or "0" for
                            // the free flag) when its key is absent.
                            String theme_small_preview = null;
                            String isDirectDownloadFree = "0";
                            String isDirectDownloadAvailable = null, directDownloadLink = null;

                            try {
                                theme_small_preview = mainObj.getString("theme_small_preview");
                            } catch (JSONException e) {
                            }
                            try {
                                directDownloadLink = mainObj.getString("theme_direct_download_link");
                            } catch (JSONException e) {
                            }
                            try {
                                isDirectDownloadFree = mainObj.getString("is_theme_direct_download_free");
                            } catch (JSONException e) {
                            }
                            try {
                                isDirectDownloadAvailable = mainObj.getString("theme_direct_available");
                            } catch (JSONException e) {
                            }

                            try {
                                // "is_ad" is required too. If it is missing, the inner catch
                                // returns and the remaining items are dropped.
                                String is_ad=mainObj.getString("is_ad");
                                // Skips themes whose package is installed, or whose name already
                                // has a folder under the download path.
                                if (!isAppInsatlled(pkg_name) && !new File(Data.Theme_Download_Path+ getObjName).exists()) {

                                    // The local pkg_name hides the field, so the current theme is
                                    // read through ThemeDetailActivity.this. This keeps the page's
                                    // own theme out of its recommendations.
                                    if (pkg_name != null && !ThemeDetailActivity.this.pkg_name.matches(pkg_name)) {
                                        models.add(new OnlineThemeModel(getObjName, preview_img, full_preview, apply_button, "http://play.google.com/store/apps/details?id=" + pkg_name, user_hit,pkg_name, is_ad, null, theme_text_color, theme_small_preview, directDownloadLink, isDirectDownloadAvailable, isDirectDownloadFree,theme_preminum,theme_type));
                                    }
                                }
                                // The adapter is rebuilt after every item, even skipped ones. For
                                // 3 items it is set 3 times, and the last adapter holds the full
                                // list.
                                themeAdapter = new ThemeDetailAdapter(ThemeDetailActivity.this, models);
                                theme_grid.setAdapter(themeAdapter);
                            } catch (JSONException e) {
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        return;
                    }
                }
            }
        }
    }

    // Must run after setContentView, since it resolves every view the rest of the class uses.
    public void findViewByIds() {
        this.theme_grid = (ExpandableHeightGridView) findViewById(R.id.theme_grid);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.img_preview = (ImageView) findViewById(R.id.img_preview);
        this.video_preview = (VideoView) findViewById(R.id.video_preview);
        this.downloadDirLayout = (RelativeLayout) findViewById(R.id.lay_downloaddir);
        this.downloadLayout = (RelativeLayout) findViewById(R.id.lay_download);
        this.videoAdIcon = (ImageView) findViewById(R.id.iv_videoad_icon);
        this.backLayout = (MaterialRippleLayout) findViewById(R.id.theme_back_lay);
        this.downloadButton = (FontTextView) findViewById(R.id.button_download);
        this.rewardButtonLayout = (LinearLayout) findViewById(R.id.rewordvideo_button_layout);
        this.downloadDirButton = (FontTextView) findViewById(R.id.button_downloaddir);
        this.downloadDirRipple = (MaterialRippleLayout) findViewById(R.id.ripple_download_diract);
        this.scroll_view1 = (ScrollView) findViewById(R.id.scroll_view1);
        this.app_title = (FontTextView) findViewById(R.id.app_title);
        this.buttonSpaceView = findViewById(R.id.buttonViewSpace);

        MaterialRippleLayout layAds = (MaterialRippleLayout) findViewById(R.id.lay_ads);
        ImageView icPreminum=(ImageView) findViewById(R.id.ic_premium);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Restarts the looping video preview when loadImg has chosen video. The listeners are set
    // again and any failure is swallowed before super.onResume runs.
    @Override
    public void onResume() {
        try {
            if (video_preview != null) {
                video_preview.resume();
                if (isVideoPlaying && previewUrl != null) {
                    video_preview.setVideoPath(previewUrl);
                    video_preview.start();
                    // Completion restarts playback, and onPrepared also turns on looping, so the
                    // preview keeps repeating.
                    video_preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            Log.wtf("ThemeDetail", "onCompletion ");
                            mp.start();
                        }
                    });
                    video_preview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Log.wtf("ThemeDetail", "onPrepared ");
                            mp.setLooping(true);
                        }
                    });

                }
            }
        } catch (Exception e) {
        }
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Closes the download dialog if it is showing before the activity is torn down.
        dismissProgressDialog();
        super.onDestroy();
    }

  // Computes a square preview side off the UI thread, then sizes the video view and loads the
  // preview on the UI thread.
  public class PreviewSizeTask extends AsyncTask<Void, Void, Void> {

        public PreviewSizeTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // With a screen 1920 px high, both preview dimensions become 640.
            int previewSize = displayMetrics.heightPixels / 3;
            ThemeDetailActivity.this.previewWidth = previewSize;
            ThemeDetailActivity.this.previewHeight = previewSize;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The video fills the width at the computed height.
            ThemeDetailActivity.this.video_preview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ThemeDetailActivity.this.previewHeight));
            loadImg();
        }
    }

    // Chooses how to show previewUrl from the text after its last '.'. Video extensions play in
    // the VideoView, ".gif" goes to GifLoader, and anything else goes to Glide.
    public void loadImg() {
        try {
            // With no '.' in previewUrl, substring(-1) throws before the -1 checks, and the catch
            // below hides the video view. A null previewUrl ends the same way.
            int extensionStartIndex = this.previewUrl.lastIndexOf(".");
            String extension = previewUrl.substring(previewUrl.lastIndexOf(".")) + "";
            // The extension keeps its dot and any query text. "theme.mp4" yields ".mp4" and plays
            // as video, while "theme.mp4?v=1" yields ".mp4?v=1" and falls through to Glide.
            if (extensionStartIndex == -1 || !extension.matches(".gif")) {

                if (extensionStartIndex != -1 && (extension.matches(".webm") || extension.matches(".mp4") || extension.matches(".mov") || extension.matches(".3gp"))) {
                    // Marks video mode so onResume sets the path and starts playback again.
                    this.isVideoPlaying = true;
                    this.video_preview.setVisibility(View.VISIBLE);
                    this.video_preview.setVideoPath(this.previewUrl);
                    this.video_preview.start();
                    this.video_preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            Log.wtf("ThemeDetail", "onCompletion ");
                            mp.start();
                        }
                    });
                    this.video_preview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            Log.wtf("ThemeDetail", "onPrepared ");
                            mp.setLooping(true);
                        }
                    });
                } else {
                    this.video_preview.setVisibility(View.GONE);
                    // A 10% thumbnail shows first, the full image is scaled to the computed
                    // preview size, and the memory cache is skipped.
                    Glide.with(this).load(this.previewUrl).thumbnail(0.1f).override(previewWidth,previewHeight).fitCenter().skipMemoryCache(true).placeholder(R.drawable.small_theme_preview_loader).into(this.img_preview);
                }
            } else {
                //Showing gif image
                img_preview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight));
                // The loader is given the target view and URL. Success sets the drawable, and
                // failure leaves the view as it was.
                GlideTaskParams params = new GlideTaskParams<ImageView, Drawable>(this.img_preview, this.previewUrl + "");
                params.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                    @Override
                    public void success(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void failure(@NonNull ImageView imageView, @NonNull Drawable drawable) {
                    }
                });
                video_preview.setVisibility(View.GONE);
                GifLoader.loadGif(this, params);
            }
        } catch (Exception e) {
            // Any failure in choosing or starting the preview hides the video view and leaves
            // img_preview untouched.
            e.printStackTrace();
            this.video_preview.setVisibility(View.GONE);
        }
    }

    // getPackageInfo throws NameNotFoundException for a package that is not installed, and that
    // exception is turned into false.
    public boolean isAppInsatlled(String package_name) {
        try {
            packageManager.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Memory-maps folderName + ".json" and decodes it with the platform default charset. Failures
    // inside the try return null, and the SetThemeInBgTask caller also catches whatever escapes.
    public String loadJSONFromAsset(String folderName) throws IOException {
        FileInputStream stream = null;
        try {
            File f = new File(folderName + ".json");
            stream = new FileInputStream(f);
            FileChannel fc = stream.getChannel();
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            String jsonString = Charset.defaultCharset().decode(bb).toString();
            stream.close();
            return jsonString;
        } catch (Exception e) {
            try {
                stream.close();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        } finally {
            stream.close();
        }
    }

    // Expects an object with a "Themes" array. For each entry it stores folderName, builds
    // Utils.themeSaveModel and passes it to ThemePrefrenceManager.setTheme. An empty string is
    // skipped, and the first failure returns, dropping later entries.
    public void addDataTODataModel(String jsonArray) {
        JSONObject object;
        if (jsonArray.length() != 0) {
            try {
                JSONArray mainResultTabs = new JSONObject(jsonArray).getJSONArray("Themes");
                Log.e("ThemeDetail", "mainResultTabs==" + mainResultTabs);
                for (int position = 0; position < mainResultTabs.length(); position++) {
                    try {
                        JSONObject jsonObject = mainResultTabs.getJSONObject(position);
                        // This commit also flushes every put SetThemeInBgTask made before calling
                        // here. The folderName it writes replaces the pkg_name stored by that
                        // task.
                        edit.putString("folderName", jsonObject.getString("pkg_name"));
                        edit.commit();

                        if (from_flg.equals("Animated")) {
                            object = jsonObject;
                            // Same model as the non-animated branch but with keyboard_image.gif.
                            // Here a bad color from Color.parseColor is caught by the outer
                            // per-entry catch rather than an inner one.
                            Utils.themeSaveModel = new ThemeSaveModel(this, this.theme_name, Data.Theme_Download_Path + this.theme_name + "/keyboard_image.gif", false, "sd_card", object.getString("pkg_name"), Color.parseColor(object.getString("text_color")), Color.parseColor(object.getString("hint_color")), Data.Theme_Download_Path + this.theme_name + "/" + object.getString("font_file"), false, false, false, prefs.getBoolean("effect_on", false), prefs.getBoolean("prevEnable", true), -1, -1, 255, prefs.getInt("selectedSountID", 0), prefs.getInt("effect_pos", 0), 50, 14, -1, "", "", "", prefs.getString("effect_path", ""), 0);

                        } else {
                            try {
                                Utils.themeSaveModel = new ThemeSaveModel(this, this.theme_name, Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp", false, "sd_card", jsonObject.getString("pkg_name"), Color.parseColor(jsonObject.getString("text_color")), Color.parseColor(jsonObject.getString("hint_color")), Data.Theme_Download_Path + this.theme_name + "/" + jsonObject.getString("font_file"), false, false, false, prefs.getBoolean("effect_on", false), prefs.getBoolean("prevEnable", true), -1, -1, 255, prefs.getInt("selectedSountID", 0), prefs.getInt("effect_pos", 0), 50, 14, -1, "", "", "", prefs.getString("effect_path", ""), 0);
                            } catch (Exception e) {
                                return;
                            }
                        }
                        try {
                            // Called only after the model was built without error, so a failed
                            // parse never applies a partial model.
                            ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                        } catch (Exception e2) {
                            return;
                        }

                    } catch (Exception e3) {
                        return;
                    }
                }
            } catch (Exception e4) {
            }
        }
        return;
    }


    // Applies an already extracted theme. A blocking spinner shows while paths and config are
    // written in the background, and afterwards the page shows "APPLIED", reports the hit and
    // opens the keyboard test screen.
    public class SetThemeInBgTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog;


        public SetThemeInBgTask(Context context) {
            progressDialog = new ProgressDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                progressDialog.setMessage("Saving image to SD Card");
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            Log.e("ThemeDetail", "aaaaaaaaaaaa " + from_flg);

            // The keyboard background path follows from_flg: gif for "Animated", webp otherwise.
            if (!from_flg.equals("Animated")) {
                edit.putString("keyboard_bg_path", Data.Theme_Download_Path + theme_name + "/keyboard_image.webp");
                edit.putString("iv_img_bg", Data.Theme_Download_Path + theme_name + "/keyboard_image.webp");
            } else {
                edit.putString("keyboard_bg_path", Data.Theme_Download_Path + theme_name + "/keyboard_image.gif");
                Log.e("ThemeDetail", "Keyboard_image.gif    833 " + Data.Theme_Download_Path + theme_name + "/keyboard_image.gif");
                edit.putString("iv_img_bg", Data.Theme_Download_Path + theme_name + "/keyboard_image.gif");
            }
            edit.putBoolean("DiyActivity.key", false);
            edit.putBoolean("custom_theme", true);
            edit.putBoolean("onlineThemeSelected",true);
            edit.putBoolean("diy_bg", false);
            edit.putString("folderName", pkg_name);
            // This later put replaces both earlier iv_img_bg values, so the committed value is the
            // webp path for either theme type.
            edit.putString("iv_img_bg", Data.Theme_Download_Path + theme_name + "/keyboard_image.webp");

            // Looks for a folder named exactly theme_name under the download path and records it
            // as custom_theme_path.
            File file = new File(Data.Theme_Download_Path);
            File list[] = file.listFiles();
            if (file.listFiles().length > 0) {
                for (int i = 0; i < list.length; i++) {
                    list[i].listFiles();

                    Log.e("ThemeDetail", "Theme_pkg_name==" + theme_name);
                    Log.e("ThemeDetail", "Theme_getName==" + list[i].getName());
                    if (theme_name.equals(list[i].getName())) {
                        edit.putString("custom_theme_path", Data.Theme_Download_Path + list[i].getName());
                        Log.e("ThemeDetail", "custom_theme_path===" + Data.Theme_Download_Path + list[i].getName());
                    }
                }
            }

            try {
                // Config loading and parsing errors are swallowed, so the key and icon paths below
                // are still written.
                addDataTODataModel(loadJSONFromAsset(folder_name));

            } catch (Exception e) {

            }
            // These are the same files CheckZIPisReady requires, so they exist whenever the APPLY
            // click got this far.
            edit.putString("key_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/key_unpresed.png");
            edit.putString("key_presed_bitmap", Data.Theme_Download_Path + theme_name + "/key_presed.png");
            edit.putString("del_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/delkey_unpresed.png");
            edit.putString("delkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/delkey_presed.png");
            edit.putString("dot_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_unpresed.png");
            edit.putString("dotkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_presed.png");
            edit.putString("dotkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_presed.png");
            edit.putString("spacekey_unpresed", Data.Theme_Download_Path + theme_name + "/spacekey_unpresed.png");
            edit.putString("spacekey_presed", Data.Theme_Download_Path + theme_name + "/spacekey_presed.png");

            edit.putString("ic_menu", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_menu11.webp");
            edit.putString("ic_zoom", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_zoom11.webp");
            edit.putString("ic_user", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_user11.webp");
            edit.putString("ic_glf", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_glf11.webp");
            edit.putString("ic_theme", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_theme11.webp");
            edit.putString("ic_fancy", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_fancy11.webp");
            edit.putString("ic_setting", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_setting11.webp");
            edit.putString("ic_emoji", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_emoji11.webp");
            edit.putString("ic_art", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_art11.webp");
            edit.putString("ic_volume", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_volume11.webp");
            edit.putString("ic_voice", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_voice11.webp");
            edit.putString("ic_keyboard", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_keyboard11.webp");

            edit.putString("popup_bg", Data.Theme_Download_Path + theme_name + "/popup_bg.png");


            edit.putBoolean(PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
            edit.putInt("KeyTrans", 255);
            // One commit writes every put above, including any still pending if addDataTODataModel
            // returned before its own commit.
            edit.commit();


            // Always returns false, and onPostExecute does not read the value.
            return false;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            downloadDirButton.setText("APPLIED");
            // Turns off further taps after applying, unlike the on-disk "APPLIED" state set in
            // onCreate.
            downloadDirRipple.setClickable(false);

            new SetUserHit().execute(new String[]{allURL.USERHIT});
            showSoftKeyboard();
        }
    }

    // Starts or skips the theme zip download. If keyboard_image.webp already exists, the page
    // switches straight to the APPLY state. Otherwise, unless the label already says "APPLY",
    // PRDownloader fetches theme_name + ".zip" into the download folder.
    public void download_theme() {
        isDowloading = true;
        if (!new File(Data.Theme_Download_Path).exists()) {
            // mkdir creates only the last folder level, so the parent of the download path must
            // already exist.
            new File(Data.Theme_Download_Path).mkdir();
        }
        if (new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp").exists()) {
            downloadDirButton.setText("APPLY");
            downloadLayout.setVisibility(View.GONE);
            buttonSpaceView.setVisibility(View.GONE);
            videoAdIcon.setVisibility(View.GONE);
            rewardButtonLayout.setBackgroundColor(getResources().getColor(R.color.dark_blue_color));
            isDowloading = false;
        }else if (!downloadDirButton.getText().equals("APPLY")) {
            Log.e("ThemeDetail", "Theme_Download_Path==" + Data.Theme_Download_Path + theme_name + ".zip");
            // The returned id lets onBackPressed know that a download was started.
            downloadId = PRDownloader.download(directDownloadLink, Data.Theme_Download_Path, theme_name + ".zip")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            isDowloading = true;
                            showProgressDialog();
                        }
                    }).setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    }).setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            isDowloading = false;
                        }
                    }).setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            downloadDirButton.setVisibility(View.GONE);
                            // Example: 512000 of 1024000 bytes gives 512000 * 100 / 1024000 = 50.
                            // Both byte counts are cast to int before the division.
                            int per = (int ) (((Integer) (int)progress.currentBytes)*(float)100/((Integer) (int)progress.totalBytes));


                            // The button is hidden at the start of each update, so the percentage
                            // text is set while it is hidden. It is visible again only at 0%, and
                            // at 100% with "Extracting...".
                            if (per > 0) {
                                downloadDirButton.setText(per + "");
                            } else {
                                downloadDirButton.setVisibility(View.VISIBLE);
                            }
                            if (per == 100) {
                                downloadDirButton.setVisibility(View.VISIBLE);
                                downloadDirButton.setText("Extracting...");
                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.e("ThemeDetail", "onDownloadComplete");
                            dismissProgressDialog();

                            File file = null;
                            try {
                                downloadDirButton.setVisibility(View.VISIBLE);
                                String dirPath = Data.Theme_Download_Path + theme_name + ".zip";
                                String extractTo = Data.Theme_Download_Path + theme_name + "";
                                file = new File(dirPath);
                                // unzip's return value is not used. CheckZIPisReady decides
                                // success by testing the extracted files, and the zip is deleted
                                // either way.
                                unzip(dirPath, extractTo);
                                file.delete();
                                if (CheckZIPisReady()) {
                                    isDowloading = false;
                                    // Tells other screens that the list of downloaded themes has
                                    // changed.
                                    com.seltetra.new_theme_keyboard.staticData.Data.isMyThemeRefreshNeeded = true;
                                    downloadDirButton.setText("APPLY");
                                    downloadLayout.setVisibility(View.GONE);
                                    buttonSpaceView.setVisibility(View.GONE);
                                    videoAdIcon.setVisibility(View.GONE);
                                    rewardButtonLayout.setBackgroundColor(getResources().getColor(R.color.dark_blue_color));
                                } else {
                                    isDowloading = false;
                                    // An incomplete extraction is deleted so that onCreate's
                                    // keyboard_image.webp check does not later treat it as
                                    // downloaded.
                                    deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
                                    Toast.makeText(ThemeDetailActivity.this, "Can not Downloaded  try again later ! ", Toast.LENGTH_LONG).show();
                                    downloadDirButton.setText(quickDownloadText);
                                }
                            } catch (Exception e2) {
                                isDowloading = false;
                                downloadDirButton.setText(quickDownloadText);
                            } catch (Throwable e3) {
                                file.delete();
                                throw e3;
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            Log.e("ThemeDetail", "aaaa " + error.toString());
                            isDowloading = false;
                            dismissProgressDialog();
                            Toast.makeText(ThemeDetailActivity.this, "Server not connected !", Toast.LENGTH_SHORT).show();
                            downloadDirButton.setVisibility(View.VISIBLE);
                            downloadDirButton.setText(quickDownloadText);
                            downloadDirLayout.setVisibility(View.VISIBLE);
                        }

                    });
        }

    }


    // Returns true only if all 21 listed key, icon and popup files exist under the theme folder,
    // stopping at the first missing one. The keyboard background image and config.json are not in
    // this list.
    public boolean CheckZIPisReady() {
        String path[] = new String[]{
                "/key_unpresed.png", "/key_presed.png",

                "/delkey_unpresed.png", "/delkey_presed.png",

                "/dotkey_unpresed.png", "/dotkey_presed.png",

                "/spacekey_unpresed.png", "/spacekey_presed.png",

                "/Top_Icons/ic_menu11.webp", "/Top_Icons/ic_zoom11.webp", "/Top_Icons/ic_user11.webp",
                "/Top_Icons/ic_glf11.webp", "/Top_Icons/ic_theme11.webp", "/Top_Icons/ic_fancy11.webp",
                "/Top_Icons/ic_setting11.webp", "/Top_Icons/ic_emoji11.webp", "/Top_Icons/ic_art11.webp", "/Top_Icons/ic_volume11.webp",
                "/Top_Icons/ic_voice11.webp", "/Top_Icons/ic_keyboard11.webp",

                "/popup_bg.png"
        };
        for (String s : path) {

            Log.e("ThemeDetail", "ThemeDeatil==" + new File(Data.Theme_Download_Path + theme_name + s).exists());
            if (new File(Data.Theme_Download_Path + theme_name + s).exists()) {
            } else {
                Log.e("ThemeDetail", "ThemeDeatil==");
                return false;
            }
        }
        return true;
    }

    // Extracts every entry of the zip under extractTo, dropping each entry's first path segment.
    // Any IO error or other throwable returns false, and the stream is closed on every path.
    public boolean unzip(String filePath, String extractTo) {
        ZipInputStream zis;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(filePath)));
        } catch (IOException e) {
            return false;
        }
        try {
            //Get the zip file content
            ZipEntry ze;
            String basePath = new File(extractTo).getCanonicalPath();
            //Loop while there are entries in the zip file to extract them tp the provided location
            while ((ze = zis.getNextEntry()) != null) {
                // If the unzip location does not exist we need to create it
                String tempName = ze.getName();
                // "MyTheme/Top_Icons/ic_menu11.webp" becomes "Top_Icons/ic_menu11.webp". A name
                // with no '/' gives index -1, so the whole name is kept.
                int index = tempName.indexOf("/");
                String zeName = tempName.substring(index + 1);
                File file = new File(extractTo, zeName);
                String filePathCanonical = file.getCanonicalPath();
                // An entry whose resolved path lies outside extractTo throws, which ends
                // extraction and returns false. A stripped top folder entry resolves to extractTo
                // itself, which the equals case allows.
                if (!filePathCanonical.equals(basePath) && !filePathCanonical.startsWith(basePath + File.separator))
                    throw new FileNotFoundException("Invalid path: " + filePathCanonical);

                // Directory entries create themselves, and file entries create their parent, so
                // files inside a folder can be written even when the zip has no folder entry for
                // it.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());

                //If this is a directory exit and continue the loop to the next file
                if (ze.isDirectory()) {
                    continue;
                }

                //Open a stream to this file
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    //Buffer data
                    byte[] buffer = new byte[bufferSize];
                    int readValue;

                    //Write so long as there is buffered data
                    while ((readValue = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, readValue);
                    }

                    fout.close();
                } catch (IOException x) {
                    Log.e("ThemeDetail", "Error_Theme" + x.getMessage());
                    //If there was an IO issue return false
                    return false;
                }
            }

            //Successful extraction
            return true;
        } catch (IOException e) { ///If there was an IO issue return false
            Log.e("ThemeDetail", "Error_Theme" + e.getMessage());
            return false;
        } catch (Throwable e) {
            return false;
        } finally {
            try {
                zis.close();
            } catch (IOException e) {
            }
        }
    }

    // Sets the keypad text size from 6 dp, clears the text shadow, makes keys fully opaque with
    // KeyTrans 255, commits, then opens KeyboardOpenTestActivity after 200 ms on the main looper.
    public void showSoftKeyboard() {

        Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 6);

        edit.putInt("text_shadow_value", 0);
        edit.putBoolean("text_shadow", false);
        edit.putInt("KeyTrans", 255);
        edit.commit();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ThemeDetailActivity.this, KeyboardOpenTestActivity.class));
            }
        }, 200);
    }

    // The dialog is built once and reused on every start or resume callback. It is shown only
    // while the activity is not finishing.
    public void showProgressDialog() {
        if (downloadDialog == null) {
            downloadDialog = new ProgressDialog(this);
            downloadDialog.setTitle("Downloading Theme");
            downloadDialog.setMessage("Loading...");
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && downloadDialog != null) {
            downloadDialog.show();
        }
    }

    // Safe to call when the dialog was never created or is already closed.
    public void dismissProgressDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    // Deletes children before their parent, because File.delete fails on a directory that is not
    // empty.
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }


    // Runs from the APPLY click after CheckZIPisReady passes. It also requires the background
    // image for the theme type (webp, or gif for "Animated"). Without it, the theme folder is
    // removed and a toast asks for a retry; with it, SetThemeInBgTask runs.
    @SuppressLint("WrongConstant")
    public void setDownloadedThemeInBg() {
        if (!from_flg.equals("Animated")) {

            Log.e("ThemeDetail", "Keyboard_image== " + (new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()));
            if (!new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
                if (new File(Data.Theme_Download_Path + theme_name).exists()) {
                    deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
                }
                Toast.makeText(ThemeDetailActivity.this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (!new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.gif").exists()) {
            if (new File(Data.Theme_Download_Path + theme_name).exists()) {
                deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
            }
            Toast.makeText(ThemeDetailActivity.this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
            return;
        }

        new SetThemeInBgTask(this).execute();

    }
}
