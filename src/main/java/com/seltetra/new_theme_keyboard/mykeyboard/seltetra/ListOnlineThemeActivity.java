/*
 * Runs the keyboard app's home screen, where a bottom bar with theme, GIF and settings tabs swaps
 * fragments in one container and a DIY button opens the theme editor, sometimes after an
 * interstitial ad. onCreate works in a fixed order: an optional permission dialog for certain
 * device makers, then online-only work (update check, Firebase values, fetching a list of promoted
 * apps) or an offline dialog whose network receiver does the Firebase setup once a connection
 * appears, then preferences, views, the first fragment and the loading of word-prediction data
 * until a preference records it as done. State is shared through static Glob and Utils fields:
 * Firebase listeners write the ad flag and the ad interval, and the DIY click reads them. Request
 * codes route the exit screen and the editor back into onActivityResult.
 */
package com.seltetra.new_theme_keyboard.mykeyboard.seltetra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.ads.AdCallback;
import app.ads.ConfigListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.ExitActivity;
import com.seltetra.MiUiPermissionactivity;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.Fragment.GIFMainFragment;
import com.seltetra.new_theme_keyboard.Fragment.MYSettingFragment;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.LatinIMEUtil;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.mApp;
import com.seltetra.new_theme_keyboard.moreapps.AppAddDataList;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.allURL;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.Dictionary;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.DictionaryAddOnAndBuilder;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.DictionaryBackgroundLoader;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.Suggest;
import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.NextWordDictionary;
import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.NextWordsContainer;
import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 *
 * Main Home UI here
 * MyTheme Initial Fragment
 * Other Fragment
 * Buttons open Activities
 *
 * */

@SuppressLint("WrongConstant")
public class ListOnlineThemeActivity extends AppCompatActivity {



    /**
     * Static handle to the latest instance, assigned in loadStartupObjects; Get_All_PreData passes
     * it to Utils.setStaticVariables from a background thread, so it must be set before that task
     * starts.
     */
    public static ListOnlineThemeActivity act;
    /**
     * Context given to each new MyThemeFragment; it stays null until loadStartupObjects runs,
     * which onCreate does before building any fragment.
     */
    public Context themeContext;
    public ImageView fabDiy;
    public ImageView themeTabIcon, gifTabIcon, settingTabIcon;
    /**
     * Highlighted tab icons in the order theme, GIF, settings; selectNavigation pairs them with
     * normalNavIcons at the same index, so both arrays must keep this order and a length of three.
     */
    public int[] selectedNavIcons = {R.drawable.home_select, R.drawable.gif_select, R.drawable.setting_select};
    public int[] normalNavIcons = {R.drawable.st_home, R.drawable.st_gif, R.drawable.st_setting};
    /**
     * Theme preferences and their editor, both filled by loadStartupObjects; setupSuggest reads
     * LOAD_PREDICTION through prefs and loadBiGramFreqtFile writes it through edit, so both depend
     * on loadStartupObjects having run first.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public View positiveButton;
    /**
     * Blocking offline dialog built in onlinechecking and dismissed by NetworkChangeReceiver, or
     * by its own button once a connection exists.
     */
    public Dialog internetDialog;
    /**
     * Set only when brodCarst registers a receiver; onDestroy unregisters only when this is
     * non-null, so a launch that starts online skips the call.
     */
    public NetworkChangeReceiver networkReceiver;
    public int defaultInterval = 1000;
    /**
     * Tab last chosen by a click or by back navigation: 0 theme, 2 GIF, 3 settings; onBackPressed
     * reads it to decide between leaving and returning to the theme tab.
     */
    public int currentNavIndex = 0;
    public long lastTimeClicked = 0;
    public long mLastClickTime = 0;
    /**
     * Position last passed to selectNavigation, kept apart from currentNavIndex; performMenuAction
     * reads it to re-highlight the current tab before opening the editor.
     */
    public int navIndex = 0;
    public Context activityContext=this;
    public boolean flag = false;
    /**
     * Adds 0.5 so that a later cast to int rounds to the nearest pixel: with density 1.5 and dp 3
     * the result is 5.0, which truncates to 5 rather than 4.
     */
    public static float dp2px(Resources resources, float dp) {
        return (resources.getDisplayMetrics().density * dp +0.5f);
    }

    public SFun funHelper;

    /**
     * Fills the shared Glob.Big_native list of promoted apps from a remote service, but only when
     * the list is missing or empty, so a later onCreate reuses what an earlier call fetched. The
     * request is asynchronous: the list stays empty until the response arrives, and a network
     * error leaves it empty without a retry.
     */
    public void LoadDataForAd(Context mContext) {

        if (Glob.Big_native == null) {
            Glob.Big_native = new ArrayList<>();
        }

        // A size below one means nothing has been fetched yet; a list that is already filled skips
        // the request.
        if (Glob.Big_native.size() < 1) {
            Glob.Big_native = new ArrayList<>();

            RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest postRequest = new StringRequest(Request.Method.POST, "https://www.apps-provider.example/third_party_service/app_service.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Each element of the "data" array becomes one AppAddDataList;
                                // getString throws for a missing key, which ends the loop but
                                // keeps the entries already appended to the shared list.
                                JSONObject jsonObject1 = new JSONObject(response);
                                JSONArray ja = jsonObject1.getJSONArray("data");
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jObject = ja.getJSONObject(i);
                                    AppAddDataList _list = new AppAddDataList();
                                    _list.setPackage_name(jObject.getString("package_name"));
                                    _list.setApp_link(jObject.getString("app_link"));
                                    _list.setNative_banner(jObject.getString("native_banner"));
                                    _list.setNative_icon(jObject.getString("native_icon"));
                                    _list.setNative_title(jObject.getString("native_title"));
                                    _list.setNative_desc(jObject.getString("native_desc"));
                                    // Entries that promote this app are dropped, so a response of
                                    // three apps that includes this one adds two.
                                    if (!mContext.getPackageName().equals(_list.getPackage_name())) {
                                        Glob.Big_native.add(_list);
                                        Log.e("Big_native: ", "" + Glob.Big_native.size());
                                    }
                                }
                            } catch (JSONException ignore) {
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("appkey", "YOUR_APP_KEY");
                    params.put("device", "0");
                    return params;
                }
            };
            // Each call creates its own request queue for this single request.
            queue.add(postRequest);
        }

    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String manufacturer = Build.MANUFACTURER;
        funHelper = new SFun(this);
        // String.matches must match the whole manufacturer string, so these literal patterns act
        // as exact, case-sensitive comparisons. The dialog appears only while the stored
        // "dialogshown" flag is false, and this class only reads that flag.
        if (manufacturer.matches("Redmi") || manufacturer.matches("Xiaomi") || manufacturer.matches("POCO")) {
            if (!funHelper.getboolvalue("dialogshown")) {

                final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.xiomidialog);

                positiveButton = dialog.findViewById(R.id.btnPositive);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(ListOnlineThemeActivity.this, MiUiPermissionactivity.class);
                        startActivity(in);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        }
        // setContentView must come before the findViewById calls below.
        setContentView(R.layout.activity_list_online_theme);



        // An offline start shows the blocking dialog and leaves Firebase setup to
        // NetworkChangeReceiver; the update check and the promo fetch run only when the device is
        // online at launch.
        if (!Glob.isOnline(this)) {
            onlinechecking(this);
        } else {
            forceUpdate();
            setupFirebaseListeners();
            LoadDataForAd(ListOnlineThemeActivity.this);

        }

        // Must run before restoreInitialFragment and setupSuggest, which need themeContext, prefs
        // and edit; it also sets act before Get_All_PreData starts.
        loadStartupObjects();
        Utils.themeSaveModel = ThemePrefrenceManager.getCurrantTheme(this);

        // Tab Buttons KeyMap
        MaterialRippleLayout relTheme = findViewById(R.id.rel_theme);
        MaterialRippleLayout relSetting = findViewById(R.id.rel_setting);
        MaterialRippleLayout relGif = findViewById(R.id.rel_gif);
        fabDiy = findViewById(R.id.fab_diy);

        // Icon Views KeyMap
        themeTabIcon = findViewById(R.id.tabbar_theme_iv);
        gifTabIcon = findViewById(R.id.tabbar_gif_iv);
        settingTabIcon = findViewById(R.id.tabbar_setting_iv);

        //Diy Icon Draw
        Glide.with(ListOnlineThemeActivity.this).load(R.drawable.st_diy).into(fabDiy);

        // The three tab icon views must be assigned before this call, because selectNavigation
        // loads an image into each of them.
        selectNavigation(0);

        boolean isFromKbd = getIntent().getBooleanExtra("fromKbd", false);

        setClickListener();
        // Runs Utils.setStaticVariables off the main thread; nothing here waits for it or reads
        // its result.
        Get_All_PreData get_all_preData = new Get_All_PreData();
        get_all_preData.execute();

        try {
            Utils.emojisupport = true;
        } catch (Exception e) {
            Utils.emojisupport = false;
        }
        // edit exists only if loadStartupObjects obtained the preferences; commit writes
        // synchronously on the main thread.
        if (edit != null) {
            edit.putBoolean("emojisupport", Utils.emojisupport);
            edit.commit();
        }


        // Chooses the first fragment from the launching intent; any exception is swallowed so that
        // setup continues.
        try {
            restoreInitialFragment();
        } catch (Exception ignore) {
        }


        // Makes up to five attempts at setupSuggest. On an OutOfMemoryError, GCUtils decides
        // whether to retry, and a false answer ends the loop early; LOAD_PREDICTION then stays
        // unset, so the next onCreate tries again. For example, one failure followed by a success
        // makes two attempts.
        LatinIMEUtil.GCUtils.getInstance().reset();
        boolean retry = true;
        int counter = 0;
        while (retry && counter < 5) {
            counter++;
            try {
                setupSuggest();
                retry = false;
            } catch (OutOfMemoryError e) {

                Log.e("appdebug", "onCreate: sasasasasas"+e.getMessage() );
                retry = LatinIMEUtil.GCUtils.getInstance().tryGCOrWait(e);
            }
        }


    }


    /*
     *
     * Firebase Listeners
     *
     * To make Intrestitial show
     *
     * */

    public final void setupFirebaseListeners() {


        // Attaches two lasting listeners to Realtime Database keys: the first stores a Boolean in
        // Glob.IntrestitialShowCheck and the second an Integer in Glob.Time_interval. Each
        // listener fires once with the current value and again on every change. A second call to
        // this method adds another pair of listeners rather than replacing the first. Cancellation
        // is ignored, so the Glob fields keep their previous values.
        FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
        Query query1 = mFirebaseDatabase.getReference("keyboard_intrest_show");
        Query query2 = mFirebaseDatabase.getReference("keyboard_intres_second");

        query1.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue returns null when the key holds no data, and that null is stored
                // unchanged.
                Boolean valueForIntrestitial = dataSnapshot.getValue(Boolean.class);
                Glob.IntrestitialShowCheck = valueForIntrestitial;
                Log.e("appdebug", "valueForIntrestitial " + valueForIntrestitial);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });

        query2.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Integer valueForTimeinterval = dataSnapshot.getValue(Integer.class);
                Glob.Time_interval = valueForTimeinterval;
                Log.e("appdebug", "Time_interval" + valueForTimeinterval);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });


    }


    //THis is for Meniu OPTions
    public final void performMenuAction(String tag) {

        // With these plain tags, String.matches works as an exact comparison: "diy" opens the
        // editor for a new theme, "exit" opens the exit screen, and any other tag does nothing.
        if (tag.matches("diy")) {

            Intent intent = new Intent(getApplicationContext(), DiyActivity.class);
            intent.putExtra("thmeEdit", false);
            intent.putExtra("newtheme", true);
            intent.putExtra("fromDiyList", false);
            // Re-highlights the current tab before leaving; position 1 highlights nothing, so it
            // is mapped to the theme tab instead.
            if (navIndex == 1)
                selectNavigation(0);
            else
                selectNavigation(navIndex);
            // For request code 1001, onActivityResult only writes a log line.
            startActivityForResult(intent, 1001);

        }
        if (tag.matches("exit")) {
            Intent intent = new Intent(this, ExitActivity.class);
            // Request code 19999 routes the exit screen's result to onActivityResult.
            startActivityForResult(intent, 19999);
        }
    }


    /**
     * Registers networkReceiver on the given context for Wi-Fi state and connectivity change
     * broadcasts, and swallows registration exceptions. onDestroy unregisters from this activity,
     * and onlinechecking, the caller here, passes the activity itself.
     */
    public void brodCarst(Context mContext) {
        try {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filters = new IntentFilter();
            filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(networkReceiver, filters);
        } catch (Exception ignore) {
        }
    }


    // Initial Fragment
    public final void restoreInitialFragment() {
        // The "flg" extra picks the first tab: 2 opens settings and sets index 3, and any other
        // value, including an absent extra read as 0, opens the theme tab.
        int startFrom = getIntent().getIntExtra("flg", 0);
        switch (startFrom) {

            case 2:
                currentNavIndex = 3;
                selectNavigation(3);
                changeFragment(new MYSettingFragment(), MYSettingFragment.class.getSimpleName());
                break;
            default:
                currentNavIndex = 0;
                selectNavigation(0);
                changeFragment(new MyThemeFragment(themeContext), MyThemeFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Keeps one fragment per tag in frame_container. The current primary navigation fragment is
     * hidden. If a fragment with the same tag exists, it is shown again and the passed instance is
     * dropped; otherwise the passed one is added under that tag. For example, going back to the
     * theme tab after settings shows the first MyThemeFragment with its state and ignores the
     * newly created one.
     */
    public void changeFragment(Fragment f, String name) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment curFrag = fragmentManager.getPrimaryNavigationFragment();
        if (curFrag != null) {
            transaction.hide(curFrag);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            transaction.add(R.id.frame_container, f, name);
        } else {
            transaction.show(fragment);
            f = fragment;
        }

        // Marking the shown fragment as primary lets the next call find it and hide it.
        transaction.setPrimaryNavigationFragment(f);
        transaction.setReorderingAllowed(true);
        // Runs the transaction at once, even after state has been saved, so callers such as
        // onActivityResult switch tabs immediately; a change made after saving can be lost if the
        // activity is recreated.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    public Suggest createSuggest() {
        return new Suggest(this);
    }


    /**
     * AppUpdaterUtils looks up the latest published version, and the dialog opens only when it
     * reports an update as available; a failed lookup only writes a log.
     */
    public void forceUpdate() {
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(Update update, Boolean isUpdateAvailable) {
                        Log.d("Latest Version", update.getLatestVersion());
                        Log.d("Latest Version Code", String.valueOf(update.getLatestVersionCode()));
                        Log.d("Release notes", update.getReleaseNotes());
                        Log.d("URL", String.valueOf(update.getUrlToDownload()));
                        Log.d("Is update available?", Boolean.toString(isUpdateAvailable));
                        if (isUpdateAvailable) {
                            showForceUpdateDialog();
                        }
                    }

                    @Override
                    public void onFailed(AppUpdaterError error) {
                        Log.d("AppUpdater Error", "Something went wrong");
                    }
                });
        appUpdaterUtils.start();
    }


    @Override
    public void onBackPressed() {

        // On the theme tab, back opens the exit screen; from any other tab it returns to the theme
        // tab.
        if (currentNavIndex == 0) {

            Intent myIntent = new Intent(this, ExitActivity.class);
            startActivityForResult(myIntent, 19999);


        } else {
            currentNavIndex = 0;
            selectNavigation(0);
            changeFragment(new MyThemeFragment(themeContext), MyThemeFragment.class.getSimpleName());
        }
    }

    @SuppressLint("WrongConstant")
    public void setClickListener() {
        if (fabDiy != null) {
            // Works only when online. When the Firebase ad flag is set and at least
            // Glob.Time_interval seconds have passed since the stored "mytime" value, a loaded ad
            // is shown before the editor; otherwise the editor opens directly. With the current
            // time at second 1000, "mytime" at 940 and an interval of 60, the difference of 60
            // meets the limit and the ad path is taken.
            fabDiy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Glob.isOnline(activityContext)) {
                        if (Glob.IntrestitialShowCheck) {

                            int currentTimeSecond = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                            int myTime = funHelper.getTimeVar("mytime");
                            if ((currentTimeSecond - myTime) >= Glob.Time_interval) {

                                //admob intrestitial
                                if (Glob.mInterstitialAdAll != null) {
                                    // The ad is shown only while the activity is at least started;
                                    // the callback set next is given the "diy" tag.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        Glob.AdsOpenIntrestial = true;
                                        Glob.mInterstitialAdAll.show(ListOnlineThemeActivity.this);
                                    }
                                    Glob.mInterstitialAdAll.setFullScreenContentCallback(new AdCallback(ListOnlineThemeActivity.this, "diy"));
                                } else {
                                    // With no ad ready, one is requested for later and the editor
                                    // opens without waiting for it.
                                    Glob.loadIntrestitial(activityContext);
                                    Glob.AdsOpenIntrestial = false;
                                    performMenuAction("diy");
                                }

                            } else {
                                performMenuAction("diy");

                            }
                        } else {
                            performMenuAction("diy");
                        }
                    } else {
                        Toast.makeText(ListOnlineThemeActivity.this, "Please connect to the internet.", Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }

        // Each tab sets currentNavIndex, updates the icons and swaps the fragment, using the
        // indices that selectNavigation expects: theme 0, GIF 2, settings 3.
        if (themeTabIcon != null)
            themeTabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentNavIndex = 0;
                    selectNavigation(0);
                    changeFragment(new MyThemeFragment(themeContext), MyThemeFragment.class.getSimpleName());
                }
            });
        if (gifTabIcon != null)
            gifTabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    currentNavIndex = 2;
                    selectNavigation(2);
                    changeFragment(new GIFMainFragment(), GIFMainFragment.class.getSimpleName());
                }
            });
        if (settingTabIcon != null)
            settingTabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    currentNavIndex = 3;
                    selectNavigation(3);
                    changeFragment(new MYSettingFragment(), MYSettingFragment.class.getSimpleName());


                }
            });

    }

    @Override
    public void onDestroy() {
        // Only a receiver registered through brodCarst is unregistered.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();

    }

    /**
     * Hides the soft keyboard for the view that has focus; the context must be an
     * AppCompatActivity, and a missing window or focus ends quietly through the caught
     * NullPointerException.
     */
    public void hideKeyboard(Context mContext) {

        try {
            AppCompatActivity activity = (AppCompatActivity) mContext;
            View view = activity.getWindow().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs only while the activity is not finishing.
        if (!isFinishing()) {
            hideKeyboard(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exit screen results: 29999 closes every activity of the task through finishAffinity,
        // 39999 opens this app's store page, and any other code, including the cancel result from
        // a plain back, returns to the theme tab.
        if (requestCode == 19999) {
            if (resultCode == 29999) {
                finishAffinity();
            } else if (resultCode == 39999) {
                try {
                    // The market: scheme needs a store app; without one, ActivityNotFoundException
                    // falls back to the web address built from allURL.URL_GOOGLE_PLAY_SHARE and
                    // the package name.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(allURL.URL_GOOGLE_PLAY_SHARE + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ListOnlineThemeActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            } else {
                selectNavigation(0);
                changeFragment(new MyThemeFragment(themeContext), MyThemeFragment.class.getSimpleName());
            }
        } else if (requestCode == 10000) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("appdebug", "onActivityResult: app download failed");
            }
        } else if (requestCode == 1001) {
            Glob.loge("fffffffffff " + MyThemeFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds a full-screen dialog that the user cannot cancel, and shows it only when Utils
     * reports no network; in that case a NetworkChangeReceiver is also registered to dismiss it
     * and finish the online setup. The button dismisses the dialog once a connection exists and
     * otherwise shows a toast. If the network is back by the time these checks run, the dialog is
     * built but never shown.
     */
    public void onlinechecking(Activity context) {

        internetDialog = new Dialog(context, R.style.full_screen_dialog);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internetDialog.setCancelable(false);
        internetDialog.setContentView(R.layout.dialog_internet);

        if (!Utils.isNetworkAvailable(context)) {
            brodCarst(context);
        }

        Button imgView = internetDialog.findViewById(R.id.img_views);

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    internetDialog.dismiss();
                }
            }
        });

        if (!Utils.isNetworkAvailable(context)) {
            internetDialog.show();
        }
        // Clears the window's default background, whether or not the dialog was shown.
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Uses fabric's AsyncTask; the pre- and post-execute hooks add nothing, and the result is
     * always null.
     */
    public class Get_All_PreData extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {
            // act must already be set, which loadStartupObjects does before onCreate starts this
            // task.
            Utils.setStaticVariables(act);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Reads a space-separated asset in which each line holds a word followed by the words that may
     * come after it, each given a fixed weight of 5. Leading words unknown to the suggester are
     * added to the user dictionary, and all entries are stored in the "en" NextWordDictionary.
     * After that, LOAD_PREDICTION is committed as true, so setupSuggest skips later loads; an
     * IOException thrown before that point leaves the flag unset.
     */
    public void loadBiGramFreqtFile(Context mContext, String fileName, Suggest suggest) throws IOException {

        InputStream is = mContext.getAssets().open(fileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        NextWordDictionary nextWordDictionary = new NextWordDictionary(mContext, "en");
        nextWordDictionary.load();

        HashMap<String, NextWordsContainer> contents = new HashMap<>();

        String line;

        while ((line = br.readLine()) != null) {

            // The line "the cat dog" gives the word "the" with next words cat and dog, each of
            // weight 5; a later line with the same first word replaces the earlier entry in
            // contents.
            String[] splitted = line.split(" ");
            String word = splitted[0];
            ArrayList<Word> nextwords = new ArrayList<>();
            for (int i = 1; i < splitted.length; i++) {
                nextwords.add(new Word(splitted[i], 5));
            }
            String nextWordsData = splitted[1];
            // Lines whose first or second token equals "-s-" are skipped; matches on this literal
            // compares the whole token.
            if (word.matches("-s-") || nextWordsData.matches("-s-")) {
                continue;
            }
            // Add Word to User Dictionary
            if (!suggest.isValidWord(word))
                suggest.addWordToUserDictionary(word);
            contents.put(word, new NextWordsContainer(word, nextwords));

        }

        // All entries are stored in one call, after the whole file has been read.
        nextWordDictionary.store(contents);

        //Close the input stream
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        br.close();

        edit.putBoolean(PreferenceKeys.LOAD_PREDICTION, true);
        edit.commit();

    }

    /**
     * Loads prediction data only while LOAD_PREDICTION is false. It builds a Suggest and gives it
     * the keyboard's dictionary builders, and when a dictionary finishes loading it starts the
     * background read of words.txt. Only that read sets the flag, so a launch that ends before the
     * read completes repeats the work on the next start.
     */
    public void setupSuggest() {

        Log.e("appdebug", "load LOAD_PREDICTION " + prefs.getBoolean(PreferenceKeys.LOAD_PREDICTION, false));
        if (!prefs.getBoolean(PreferenceKeys.LOAD_PREDICTION, false)) {
            Log.e("appdebug", "setupSuggest: dddddddd ");
            Suggest suggest = createSuggest();
            suggest.setCorrectionMode(true, 2, 3, 1);

            suggest.resetNextWordSentence();
            List<DictionaryAddOnAndBuilder> dictionaryBuilders = mApp.getExternalDictionaryFactory(this).getBuildersForKeyboard(this);
            // With no builders nothing is loaded, and the flag stays false.
            if (dictionaryBuilders != null) {

                Log.e("appdebug", "buildersForKeyboard !null ");


                suggest.setupSuggestionsForKeyboard(dictionaryBuilders, new DictionaryBackgroundLoader.Listener() {
                    @Override
                    public void onDictionaryLoadingStarted(Dictionary dictionary) {
                        Log.e("appdebug", "onDictionaryLoadingStarted: " + dictionary.getWords());
                    }

                    @Override
                    public void onDictionaryLoadingDone(Dictionary dictionary) {
                        //read words.txt file in BG
                        new loadBiGramFreqtFileInBg(ListOnlineThemeActivity.this, suggest).execute();

                        Log.e("appdebug", "onDictionaryLoadingDone: " + dictionary);
                    }

                    @Override
                    public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {

                        Log.e("appdebug", "onDictionaryLoadingFailed: " + exception.getMessage());
                    }
                });
            } else {
                Log.e("appdebug", "buildersForKeyboard false : ");

            }

        } else {
            Log.e("appdebug", "setupSuggest: load prediction else");
        }


    }


    /**
     * Points the static act and themeContext at this instance and opens the theme preferences and
     * their editor; onCreate calls it before any code that reads these fields.
     */
    public void loadStartupObjects() {
        act = this;
        themeContext = this;
        WeakReference<Context> appContext = new WeakReference<>(this);
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs != null)
            edit = prefs.edit();
    }

    /*we are loading file in BG*/
    public class loadBiGramFreqtFileInBg extends AsyncTask<Integer, Void, String> {

        /**
         * Context and Suggest given to loadBiGramFreqtFile when the task runs.
         */
        public Context appContext;
        public Suggest suggestEngine;

        public loadBiGramFreqtFileInBg(Context mcontext, Suggest suggest) {
            this.appContext = mcontext;
            this.suggestEngine = suggest;
        }

        @Override
        public String doInBackground(Integer... integers) {
            String response;
            try {
                // The result is "OK" whether or not reading failed, and onPostExecute ignores it;
                // a failure only leaves LOAD_PREDICTION unset.
                loadBiGramFreqtFile(appContext, "words.txt", suggestEngine);
                response = "OK";
            } catch (IOException e) {
                e.printStackTrace();
                response = "OK";
            }
            return response;
        }

        @Override
        public void onPostExecute(String s) {


        }
    }

    /**
     * Offers this app's store page in a dialog that can be cancelled; the button tries the market:
     * scheme, falls back to the web address when no store app is installed, and then cancels the
     * dialog.
     */
    public void showForceUpdateDialog() {
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.updatedialog);
        dialog.setCancelable(true);
        TextView title = dialog.findViewById(R.id.textTitle);
        title.setText("Update Available");
        TextView desc = dialog.findViewById(R.id.textDesc);
        desc.setText("A new version available of this app.\nPlease update the app now");
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        btnPositive.setText("Update now");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(allURL.URL_GOOGLE_PLAY_SHARE + getPackageName())));
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Saves position in navIndex and shows the highlighted icon for it: 0 theme, 2 GIF, 3
     * settings. Position 1 leaves all three icons in their normal state, and any other value
     * changes only navIndex.
     */
    public void selectNavigation(int position) {
        navIndex = position;
        if (position == 0) {

            Glide.with(ListOnlineThemeActivity.this).load(selectedNavIcons[0]).into(themeTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[1]).into(gifTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[2]).into(settingTabIcon);

        } else if (position == 1) {
            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[0]).into(themeTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[1]).into(gifTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[2]).into(settingTabIcon);

        } else if (position == 2) {
            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[0]).into(themeTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(selectedNavIcons[1]).into(gifTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[2]).into(settingTabIcon);

        } else if (position == 3) {
            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[0]).into(themeTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(normalNavIcons[1]).into(gifTabIcon);

            Glide.with(ListOnlineThemeActivity.this).load(selectedNavIcons[2]).into(settingTabIcon);

        }


    }

    /**
     * Handles the connectivity broadcasts registered by brodCarst. When Wi-Fi or mobile data is
     * available and Utils confirms a usable network, it dismisses the offline dialog, attaches the
     * Firebase listeners and adds a ConfigListener on the "Font Keyboard"/"0" node. Every
     * broadcast that passes these checks does this again and adds more listeners.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (firstReceive) {
                firstReceive = false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Devices without a mobile or wifi radio report no info for that type
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                if (Utils.isNetworkAvailable(context)) {
                    // onlinechecking sets internetDialog before it registers this receiver.
                    internetDialog.dismiss();

                    setupFirebaseListeners();

                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    final DatabaseReference myRef = database.getReference().child("Font Keyboard").child("0");
                    myRef.addValueEventListener(new ConfigListener(ListOnlineThemeActivity.this));

                }
            }

        }
    }


}
