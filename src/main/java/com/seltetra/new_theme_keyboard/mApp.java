/*
 * Application class that sets up process-wide services at startup and exposes them through static
 * fields. attachBaseContext installs MultiDex. onCreate then stores the application as a Context,
 * initialises the Tenor API client and AndroidNetworking, picks a DeviceSpecific implementation by
 * API level, builds the external dictionary factory and starts an AppOpenManager. The static
 * fields stay null until onCreate has run.
 */
package com.seltetra.new_theme_keyboard;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;

import my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific.DeviceSpecific;
import my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific.DeviceSpecificV19;
import my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific.DeviceSpecificV24;
import my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries.ExternalDictionaryFactory;

public class mApp extends MultiDexApplication {


    public static DeviceSpecific deviceSpecific;

    public static DeviceSpecific getDeviceSpecific() {
        return deviceSpecific;
    }

    /**
     * A static field with the same name as the class; the assignment in onCreate refers to this
     * field and stores the application itself.
     */
    public static Context mApp;
    /** The instance of our registered dictionary provider. */
    public static ExternalDictionaryFactory mExternalDictionaryFactory;

    /**
     * Ignores its argument and returns the factory built in onCreate, or null before that.
     */
    public static ExternalDictionaryFactory getExternalDictionaryFactory(Context context) {
        return mExternalDictionaryFactory;
    }
    @NonNull
    public ExternalDictionaryFactory createExternalDictionaryFactory() {
        return new ExternalDictionaryFactory(getApplicationContext());
    }

    public static Context context;

    /**
     * Installing here makes secondary dex classes loadable before onCreate runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        MultiDex.install(this);
        ApiService.Builder apiServiceBuilder = new ApiService.Builder<>(this, IApiClient.class);

        apiServiceBuilder.apiKey("YOUR_TENOR_API_KEY");  //Replace your API key here
        ApiClient.init(this, apiServiceBuilder);

        AndroidNetworking.initialize(getApplicationContext());

        //Used for compatability with different android version
        deviceSpecific = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? new DeviceSpecificV19() : new DeviceSpecificV24();

        //For using external dictionaries
        mExternalDictionaryFactory = createExternalDictionaryFactory();
        context = getApplicationContext();
        // The instance is not stored; the callbacks and observer registered in its constructor
        // keep it alive.
        new AppOpenManager(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
