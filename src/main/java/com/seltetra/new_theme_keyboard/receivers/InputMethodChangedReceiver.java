/*
 * Runs as a repeating timer task that, on each tick, checks whether this app's own process has
 * left the foreground and whether this package appears among the enabled input methods. Once both
 * hold, it opens MainActivity in a fresh task and cancels itself so it never runs again. The
 * context-taking constructor supplies the context and ActivityManager that run reads on every
 * tick.
 */
package com.seltetra.new_theme_keyboard.receivers;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.MainActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * A timer task that polls this app's importance and opens MainActivity once this package shows up
 * among the enabled input methods while Settings is in front.
 */
public class InputMethodChangedReceiver extends TimerTask {
    public Context receiverContext;
    public ActivityManager activityManager;

    /**
     * Leaves both fields null, so they must be assigned before a timer runs this task, because run
     * dereferences activityManager first.
     */
    public InputMethodChangedReceiver() {
    }

    @Override
    public void run() {
        List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(1);
        ComponentName componentInfo;

        if (!services.isEmpty()) {
            componentInfo = services.get(0).topActivity;
            componentInfo.getPackageName().equals(receiverContext.getPackageName());
        }
        // Other apps' processes are hidden from this app, so Settings in front is seen as this
        // app's own process leaving the foreground.
        ActivityManager.RunningAppProcessInfo ownProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills ownProcess with the calling process's state, so importance describes this app's
        // process.
        ActivityManager.getMyMemoryState(ownProcess);
        // Any exception thrown below is swallowed, so that tick does nothing and the timer keeps
        // calling run.
        try {
            // Any importance other than IMPORTANCE_FOREGROUND, for example visible or cached, goes
            // on to the input method check.
            if (ownProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                InputMethodManager imeManager = (InputMethodManager) receiverContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean enabled = false;
                List<InputMethodInfo> list = imeManager
                        .getEnabledInputMethodList();
                // This is a plain substring test on the text form of the whole enabled list, not a
                // comparison of each entry's package.
                String temp = list.toString();
                if (temp.contains(receiverContext.getPackageName())) {
                    enabled = true;
                }
                if (enabled) {
                    Intent dialogIntent = new Intent(receiverContext,
                            MainActivity.class);
                    dialogIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    receiverContext.startActivity(dialogIntent);
                    // Stops the timer from running this task again, so MainActivity is opened at
                    // most once per scheduled task.
                    cancel();
                }
            }
        } catch (Exception ignored) {

        }
    }

    @SuppressLint("Instantiatable")
    public InputMethodChangedReceiver(Context context, boolean restartLauncher) {
        super();
        this.receiverContext = context;
        activityManager = (ActivityManager) receiverContext.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
