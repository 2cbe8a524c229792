package com.seltetra.new_theme_keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.seltetra.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here (a program start, not a test; surefire skips it
 * by name). It does only the host's part: the application and the manifest's providers are set up
 * as Android does, then the launcher activity (or the activity named as the first argument, with
 * string extras given as key=value) is started, the main looper and the clock run forward, and each
 * activity the app starts is followed. Each screen reached is printed (class and visible text), and
 * a PNG of the last one is written (system property "screenshot", default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    public static void main(String[] a) {
        // Handed over as a property: the test below runs in Robolectric's class loader, with its own statics.
        System.setProperty("start.args", String.join("\n", a));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What the host does before the first activity: the providers the manifest declares. */
    public static Application host() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A device always has a default keyboard: the stock one until the user chooses this app's.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
        return app;
    }

    /** Runs the main looper and the clock forward by the given seconds, letting background work land. */
    public static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Starts the activity an intent names, as the system would, and brings it to the screen. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the activities the app starts for up to the given seconds; returns the last one. */
    public static Activity follow(Activity current, int seconds) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int s = 0; s < seconds; s++) {
            run(1);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName c = next.getComponent();
                if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                    System.out.println("Started outside the app: " + next);
                    continue;
                }
                current = launch(next);
                print(current);
            }
        }
        return current;
    }

    public static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName() + " " + texts);
    }

    @Test
    public void start() throws Exception {
        Application app = host();
        server.ReplacementServer.start();
        String[] args = System.getProperty("start.args", "").isEmpty() ? new String[0] : System.getProperty("start.args").split("\n");
        try {
            Intent intent;
            if (args.length == 0) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(app, SplashActivity.class);
            } else {
                intent = new Intent().setClassName(app, activityName(app, args[0]));
                for (int i = 1; i < args.length; i++) {
                    String[] kv = args[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            Activity activity = launch(intent);
            print(activity);
            activity = follow(activity, 30);
            screenshot(activity.getWindow().getDecorView());
        } finally {
            server.ReplacementServer.stop();
        }
    }

    /** A full class name, or the simple name of an activity the manifest declares. */
    static String activityName(Application app, String name) throws Exception {
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) return info.name;
        }
        return name;
    }

    static void screenshot(View decor) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out);
    }

    static void collectText(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }
}
