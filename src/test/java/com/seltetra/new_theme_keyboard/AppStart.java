/*
 * Runs the app in Robolectric from a command line: main hands the arguments to the one JUnit test
 * through a system property, and start reads them back. start always sets up the host first and
 * keeps the replacement server running around the whole run, then takes one of two paths: launch a
 * named or launcher activity and follow what it starts for 30 seconds, or open the keyboard test
 * screen, bind and show the input method, type, and read back the editor and suggestions. The
 * static helpers are public so other tests reuse host, launch, run and keyboardSettings; all of
 * them work on the one application and its main looper.
 */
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
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.window.WindowContextController;


import com.seltetra.SplashActivity;
import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.service.SimpleIME;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here (a program start, not a test; surefire skips it
 * by name). It does only the host's part: the application and the manifest's providers are set up
 * as Android does, then the launcher activity (or the activity named as the first argument, with
 * string extras given as key=value) is started, the main looper and the clock run forward, and each
 * activity the app starts is followed. Each screen reached is printed (class and visible text), and
 * a PNG of the last one is written (system property "screenshot", default target/start.png).
 * With --keyboard and a text, it opens the keyboard test screen, binds the app's keyboard to its
 * editor as the system does, types the text on the keys, and prints the editor's text and the
 * suggestions shown, with a PNG of the screen and the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    public static void main(String[] a) {
        // Handed over as a property: the test below runs in Robolectric's class loader, with its own statics.
        System.setProperty("start.args", String.join("\n", a));
        // runClasses collects failures instead of throwing; the exit code is 0 only when start
        // passed, so a script can check it.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What the host does before the first activity: the providers the manifest declares. */
    public static Application host() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // GET_META_DATA is asked for so each ProviderInfo passed to create carries the
            // manifest's metadata.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                // Providers are created in manifest order before any activity, so code in an
                // activity's onCreate finds them ready.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (Exception e) {
            // Any lookup or creation failure stops the run here rather than letting the app start
            // half set up.
            throw new IllegalStateException(e);
        }
        // A device always has a default keyboard: the stock one until the user chooses this app's.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
        return app;
    }

    /** The user enables this app's keyboard in the system settings and, if chosen, makes it the default. */
    public static void keyboardSettings(Application app, boolean enabled, boolean chosen) {
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Keyboard", null);
        // With enabled false the list is set empty, so the keyboard counts as not enabled even if
        // it was before.
        shadowOf((InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(enabled ? Collections.singletonList(info) : Collections.emptyList());
        // Choosing without enabling still writes the default setting; the enabled list stays
        // empty.
        if (chosen) Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    }

    /** Runs the main looper and the clock forward by the given seconds, letting background work land. */
    public static void run(int seconds) throws InterruptedException {
        // Each step advances the looper clock 250 ms, so run(3) means 12 steps and 3 s of looper
        // time; the 20 ms real sleep gives background threads a chance to post their results, and
        // the second idle runs what they posted at the current time.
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
            // setup() takes the activity through create, start, resume and being made visible,
            // with the intent as its getIntent().
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Runs work the activity posted while starting, such as handlers queued in onCreate.
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the activities the app starts for up to the given seconds; returns the last one. */
    public static Activity follow(Activity current, int seconds) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass runs one second, then drains every activity started meanwhile, so a splash
        // screen that starts another after a delay is caught in the second it fires.
        for (int s = 0; s < seconds; s++) {
            run(1);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName c = next.getComponent();
                // An intent with no component or another package (a browser, a store page) is only
                // printed; current stays the last app screen.
                if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                    System.out.println("Started outside the app: " + next);
                    continue;
                }
                // launch idles the looper, so a screen that starts another at once is picked up by
                // the same drain loop and followed too.
                current = launch(next);
                print(current);
            }
        }
        // With nothing started, the activity passed in comes back unchanged.
        return current;
    }

    /**
     * Prints the activity's class and its visible, non-empty texts, gathered depth-first from the
     * decor view, so the list follows view order rather than screen position.
     */
    public static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName() + " " + texts);
    }

    @Test
    public void start() throws Exception {
        Application app = host();
        server.ReplacementServer.start();
        // The property is empty when main got no arguments; splitting an empty string would give
        // one empty argument, hence the check.
        String[] args = System.getProperty("start.args", "").isEmpty() ? new String[0] : System.getProperty("start.args").split("\n");
        try {
            if (args.length > 0 && args[0].equals("--keyboard")) {
                Activity activity = launch(new Intent(app, KeyboardOpenTestActivity.class));
                InputMethodService ime = keyboard(activity);
                // The words after --keyboard are joined with single spaces, so "--keyboard hello
                // world" types "hello world".
                type(ime, String.join(" ", Arrays.asList(args).subList(1, args.length)));
                List<String> hints = new ArrayList<>();
                // Suggestions are read from the keyboard's own window, not the activity's, since
                // the input view lives there.
                collectText(ime.getWindow().getWindow().getDecorView().findViewById(com.keyboard.theme.diamond.keyboardtheme.R.id.ime_hints), hints);
                // The focused view is the editor the keyboard was bound to in keyboard().
                System.out.println("Editor: " + ((EditText) activity.getWindow().getDecorView().findFocus()).getText());
                System.out.println("Suggestions: " + hints);
                screenshot(activity.getWindow().getDecorView(), ime.getWindow().getWindow().getDecorView());
                return;
            }
            Intent intent;
            if (args.length == 0) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(app, SplashActivity.class);
            } else {
                // The first argument may be a full or simple activity name; the rest become string
                // extras.
                intent = new Intent().setClassName(app, activityName(app, args[0]));
                for (int i = 1; i < args.length; i++) {
                    // Limit 2 keeps later '=' in the value: "url=a=b" gives url -> "a=b", and
                    // "flag" alone gives flag -> "".
                    String[] kv = args[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            Activity activity = launch(intent);
            print(activity);
            // 30 seconds of following leaves time for splash delays and loads to end before the
            // screenshot.
            activity = follow(activity, 30);
            screenshot(activity.getWindow().getDecorView());
        } finally {
            // Runs whether a path returned early or threw.
            server.ReplacementServer.stop();
        }
    }

    /** A full class name, or the simple name of an activity the manifest declares. */
    static String activityName(Application app, String name) throws Exception {
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // The first manifest entry that equals the name or ends with "." plus it wins, so
            // "SplashActivity" matches "com.seltetra.SplashActivity".
            if (info.name.equals(name) || info.name.endsWith("." + name)) return info.name;
        }
        // An unmatched name is used as given; launch then fails with IllegalStateException if no
        // such class exists.
        return name;
    }

    /**
     * The system's part for an input method: the manifest's input-method service is created, bound
     * to the focused editor of the activity (its InputConnection and EditorInfo) and asked to show
     * its input view, all through the service's InputMethod interface.
     */
    public static InputMethodService keyboard(Activity activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Only the first input-method service the package declares is used.
            String name = app.getPackageManager().queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE)
                    .setPackage(app.getPackageName()), 0).get(0).serviceInfo.name;
            InputMethodService ime = (InputMethodService) Robolectric.buildService(Class.forName(name).asSubclass(InputMethodService.class)).create().get();
            // All later calls go through this interface, the path the system uses, not the
            // service's public methods.
            InputMethod im = ime.onCreateInputMethodInterface();
            // The system attaches an input method's window context to the display area of IME
            // windows, which Robolectric's window manager leaves undone: marked attached, the
            // service then takes its window token as on a device.
            ((WindowContextController) ReflectionHelpers.getField(ime, "mController")).mAttachedToDisplayArea = 1;
            // The same token is attached here and handed back with the show request below, as the
            // token of one keyboard window.
            IBinder token = new Binder();
            im.attachToken(token);
            // The system binds a keyboard to the focused editor of the window that has the focus.
            activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
            ShadowLooper.idleMainLooper();
            // The editor is whatever view holds focus in the activity's layout once the window has
            // focus.
            View editor = activity.getWindow().getDecorView().findFocus();
            EditorInfo info = new EditorInfo();
            // onCreateInputConnection fills info from the editor; packageName and fieldId are set
            // afterwards, as the system adds them.
            InputConnection ic = editor.onCreateInputConnection(info);
            info.packageName = app.getPackageName();
            info.fieldId = editor.getId();
            // The uid and pid are this process's own, since app and keyboard run in one process
            // here.
            im.bindInput(new InputBinding(ic, null, android.os.Process.myUid(), android.os.Process.myPid()));
            im.startInput(ic, info);
            // The system's show request (a direct showSoftInput is refused from targetSdk 30 on).
            ((InputMethodService.InputMethodImpl) im).showSoftInputWithToken(0, null, token, null);
            // Two seconds let the service create and show its input view before typing starts.
            run(2);
            return ime;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Types text as a finger does: each character's key is found on the keyboard shown (shift when
     * the keys show the other case, the symbol pages when the letters lack it) and touched.
     */
    public static void type(InputMethodService ime, String text) {
        // Keys are looked up in the keyboard currently set on this view, which changes as pages
        // switch.
        KeyboardView kv = ime.getWindow().getWindow().getDecorView().findViewById(com.keyboard.theme.diamond.keyboardtheme.R.id.ime_keys);
        for (char c : text.toCharArray()) {
            // A newline is sent as the key with code -4; any other character is looked up by its
            // lower-case code.
            int code = c == '\n' ? -4 : Character.toLowerCase(c);
            // While no key has the code, presses code -2, then -6, then -2 again, at most three
            // presses; a character still missing then makes press throw.
            for (int tries = 0; find(kv, code) == null && tries < 3; tries++) press(kv, tries == 1 ? -6 : -2);
            // Code -1 is pressed once when the letter's case differs from SimpleIME.caps, so "A"
            // with caps false takes a -1 press first.
            if (Character.isLetter(c) && Character.isUpperCase(c) != SimpleIME.caps) press(kv, -1);
            press(kv, code);
        }
    }

    /** Touches the key with the given code: down, then up a tenth of a second later. */
    public static void press(KeyboardView kv, int code) {
        // Drawing first makes sure key positions and the view's size are current before the touch.
        render(kv);
        Keyboard.Key key = find(kv, code);
        if (key == null) throw new IllegalArgumentException("No key for code " + code);
        // Touches the key's centre in view coordinates: a key at x 36 and width 72 with no left
        // padding is hit at x 72.
        float x = kv.getPaddingLeft() + key.x + key.width / 2f, y = kv.getPaddingTop() + key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        touch(kv, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Holds the key for 100 ms of looper time before the up event.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch(kv, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        // A full second afterwards runs what the press posted before the next key is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** What the display does with a shown window: draws it (the keys' touch targets are laid out while drawing). */
    static void render(View v) {
        View root = v.getRootView();
        // The bitmap is thrown away; only the drawing pass matters.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View v, long down, long time, int action, float x, float y) {
        // One pointer at (x, y) with no meta state; recycled after dispatch since obtain takes it
        // from a pool.
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static Keyboard.Key find(KeyboardView kv, int code) {
        // Matches on each key's first code only and returns the first such key, or null when the
        // shown page has none.
        for (Keyboard.Key key : kv.getKeyboard().getKeys()) if (key.codes[0] == code) return key;
        return null;
    }

    /** Draws the views one above the other, each at the bottom of the first (the screen). */
    static void screenshot(View... decors) throws Exception {
        View decor = decors[0];
        // The first view sets the picture's size; the others are drawn inside it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Images fade in from their first draw on (Glide), so the screen is drawn once and the clock run on.
        for (View v : decors) v.draw(canvas);
        run(1);
        for (View v : decors) {
            canvas.save();
            // Each view is bottom-aligned: on a 1280-pixel screen a 500-pixel keyboard is drawn
            // from y 780, and the first view gets offset 0.
            canvas.translate(0, decor.getHeight() - v.getHeight());
            v.draw(canvas);
            canvas.restore();
        }
        // A relative path resolves against the working directory; the printed path is absolute.
        File out = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out);
    }

    static void collectText(View v, List<String> out) {
        // A hidden or gone view is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank fields do not show in the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }
}
