/*
 * Firebase Realtime Database listener that copies the ad settings into the static Glob fields and
 * also writes them to SFun through the activity's funHelper. Each value is read once. The matching
 * Glob field and stored entry change only when the child is present, so a partial node updates
 * only the keys it contains. onCancelled only logs, so Glob keeps whatever values it already held.
 */
package app.ads;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

/**
 * Takes the ad configuration of node "Font Keyboard/0" into Glob and keeps it in the activity's SFun
 * store (under the names the splash screen reads at the next start). A value missing from the
 * node keeps the previous one.
 */
public class ConfigListener implements ValueEventListener {
    public final ListOnlineThemeActivity activity;

    public ConfigListener(ListOnlineThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // getValue returns null for a missing child, and that null is what the check below relies
        // on.
        Integer interval = snapshot.child("Time_interval").getValue(Integer.class);
        if (interval != null) {
            Glob.Time_interval = interval;
            activity.funHelper.setTimeVar("AdSecond", interval);
        }
        Boolean adShow = snapshot.child("Adshow").getValue(Boolean.class);
        if (adShow != null) {
            Glob.IntrestitialShowCheck = adShow;
            activity.funHelper.setboolvalue("Ads_show", adShow);
        }
        // For most ids the node child name and the stored name differ; for example,
        // "Google_Banner" is stored as "Google_banner". Both names must match what the readers
        // expect.
        Glob.Google_Banner = id(snapshot, "Google_Banner", "Google_banner", Glob.Google_Banner);
        Glob.Google_Native = id(snapshot, "Google_Native", "Google_native_Big", Glob.Google_Native);
        Glob.Google_Native_Banner = id(snapshot, "Google_Native_Small", "Google_native_Small", Glob.Google_Native_Banner);
        Glob.Google_Intertitial = id(snapshot, "Google_Intertitial", "Intrestitial_All", Glob.Google_Intertitial);
        // Here the child name and the stored name are the same.
        Glob.Google_Intertitial_Splash = id(snapshot, "Intrestitial_Splash", "Intrestitial_Splash", Glob.Google_Intertitial_Splash);
        Glob.id_google_AppOpenAd_Splesh = id(snapshot, "Google_one_time_open_ads", "Google_Ad_OPEN", Glob.id_google_AppOpenAd_Splesh);
    }

    // The ad id under child, also stored under storeName; current when the child is missing.
    public String id(DataSnapshot snapshot, String child, String storeName, String current) {
        String value = snapshot.child(child).getValue(String.class);
        if (value == null) {
            return current;
        }
        // The value is stored before it is returned, so the stored copy and Glob always agree on
        // any id that was present.
        activity.funHelper.setVar(storeName, value);
        return value;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Glob.loge("ad config not read: " + error.getMessage());
    }
}
