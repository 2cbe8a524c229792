// Stand-in for AppUpdater: the app-store update check. With no store to ask, the latest version is the
// installed one, so it always answers "no update" (on the main looper).
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

import java.net.URL;

public class AppUpdaterUtils {
    private final Context context;
    private UpdateListener listener;

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                Update installed;
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    installed = new Update(info.versionName == null ? "" : info.versionName, info.versionCode, "",
                            new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                } catch (Exception e) {
                    // A failure here is thrown on the main looper, not passed to onFailed as the
                    // real updater reports its errors.
                    throw new IllegalStateException(e);
                }
                listener.onSuccess(installed, false);
            }
        });
    }
}
