/*
 * Guides the user through enabling this app's keyboard and then selecting it as the default, and
 * moves on to the theme list once both are true. onCreate checks both states and either jumps
 * straight to ListOnlineThemeActivity or shows an enable dialog. The first step opens the input
 * method settings and starts polling with an InputMethodChangedReceiver on the shared Utils.timer;
 * the second step opens the system keyboard picker. Until the theme list is launched, every focus
 * gain rechecks both states, switches the guide between steps, and on success launches the theme
 * list once.
 */
package com.seltetra.new_theme_keyboard.mykeyboard.seltetra;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.EnableDialog;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.ExitActivity;
import com.seltetra.new_theme_keyboard.activity.HelpActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.receivers.InputMethodChangedReceiver;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.BreathRippleView;

import java.util.List;
import java.util.Timer;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public BreathRippleView stepOneRipple;
    public BreathRippleView stepTwoRipple;
    /**
     * Run as a TimerTask on Utils.timer; it is cancelled once the keyboard is enabled or when
     * proceedAfterPermission replaces it.
     */
    public InputMethodChangedReceiver inputMethodReceiver;
    /**
     * Cached results of isImeEnabled and KeyboardIsSet, refreshed in onCreate and on each handled
     * focus gain.
     */
    public boolean imeEnabled;
    public boolean keyboardSet;
    public RelativeLayout chooseLayout;
    public RelativeLayout enableLayout;
    public RelativeLayout helpLayout;
    /**
     * Set once both steps are done, so later focus changes neither rerun the checks nor launch the
     * theme list a second time.
     */
    public boolean homeLaunched;
    public TextView enableText;
    public ImageView guideImage;

    /**
     * Returns true only when the system's default input method is SimpleIME in this package. If
     * the setting is missing, or unflattenFromString returns null, the result is false.
     */
    public final boolean KeyboardIsSet() {

        ComponentName defaultComponent = new ComponentName(getApplicationContext(), SimpleIME.class);

        String currentInputMethod = Settings.Secure.getString(getApplicationContext().getContentResolver(), "default_input_method");
        if (currentInputMethod == null) {
            return false;
        }
        // unflattenFromString parses the stored package/class text into a ComponentName.
        ComponentName currentInputMethodComponent = ComponentName.unflattenFromString(currentInputMethod);


        // equals compares both package and class name, so another input method from this same
        // package would not count as set.
        return defaultComponent.equals(currentInputMethodComponent);
    }

    /**
     * Checks whether this app's keyboard is among the enabled input methods by searching the
     * enabled list's text for this app's package name. A match anywhere in that text counts. If
     * the lookup throws, the text stays empty and the result is false.
     */
    public final boolean isImeEnabled() {
        String packageName = "";
        try {
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            List<InputMethodInfo> enabledImes = imeManager.getEnabledInputMethodList();
            packageName = enabledImes.toString();
        } catch (Exception e) {

        }
        return packageName.contains(getApplicationContext().getPackageName());
    }

    /**
     * Must run after setContentView and before setOnClickListener, which reads these fields.
     */
    public void findviewbyIDs() {
        this.stepOneRipple = findViewById(R.id.guide_step_one_ripple_layout);
        this.stepTwoRipple = findViewById(R.id.guide_step_two_ripple_layout);
        this.enableLayout = findViewById(R.id.layoutenable);
        this.chooseLayout = findViewById(R.id.layoutchoose);
        this.helpLayout = findViewById(R.id.layouthelp);
        this.guideImage = findViewById(R.id.imgss);
        this.enableText = findViewById(R.id.textenable);
    }

    /**
     * finish() removes this guide from the back stack, so pressing back from the theme list does
     * not return here.
     */
    public void goHome() {
        startActivity(new Intent(this, ListOnlineThemeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens ExitActivity instead of finishing this screen.
        startActivity(new Intent(MainActivity.this, ExitActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Only the two step ripples and the help layout register this listener; any other id falls
        // through to default.
        switch (view.getId()) {
            case R.id.guide_step_one_ripple_layout:
                this.stepOneRipple.clearAnimation();
                proceedAfterPermission();
                return;
            case R.id.guide_step_two_ripple_layout:
                this.stepTwoRipple.clearAnimation();
                // Step two shows the system picker where the user chooses the default keyboard; a
                // null manager shows an error toast instead.
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                    return;
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.layouthelp:
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_keyboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created but not scheduled here; cancel calls act on this instance until
        // proceedAfterPermission replaces it with a scheduled one.
        this.inputMethodReceiver = new InputMethodChangedReceiver(getApplicationContext(), true);
        findviewbyIDs();
        setOnClickListener();
        // The prompt joins app_name from the ir.mahdi.mzip resources with app_name1 from this
        // app's own resources.
        enableText.setText("Enable \" " + getResources().getString(ir.mahdi.mzip.R.string.app_name) + " \". \n\nBy  enabling \"" + getResources().getString(R.string.app_name1) + "\" from the list.");
        Glide.with(MainActivity.this).load(Integer.valueOf(R.drawable.enableimageee)).into(this.guideImage);
        this.imeEnabled = isImeEnabled();
        this.keyboardSet = KeyboardIsSet();
        // With both steps already done the guide is skipped, and the return keeps the dialog below
        // from appearing.
        if (this.keyboardSet && this.imeEnabled) {
            goHome();
            return;
        }
        // Records that the app has been opened; the flag is only written while it is still false.
        if (!PreferenceManager.getBooleanData(this, PreferenceKeys.APP_OPEN_LOG_TAG)) {
            PreferenceManager.saveData(this, PreferenceKeys.APP_OPEN_LOG_TAG, true);
        }
        // The dialog appears only while the keyboard is not enabled and the activity is not
        // already finishing. Its button dismisses it and opens the input method settings, the same
        // as tapping step one.
        if (!this.imeEnabled && !isFinishing()) {
            new EnableDialog(this).setDialogType(3).setAnimationEnable(true).setTitleText("Enable \""+  getResources().getString(R.string.app_name1) + "\"").setContentText(getResources().getString(ir.mahdi.mzip.R.string.app_name)  +" by Enabling the keyboard from the list.").setOtherContentText("").setPositiveListener("Go to Enable", new EnableDialog.OnPositiveListener() {
                @Override
                public void onClick(EnableDialog dialog) {
                    dialog.dismiss();
                    MainActivity.this.proceedAfterPermission();
                }
            }).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain until homeLaunched is set, for instance when the user comes back
        // from the settings screen or the picker.
        if (hasFocus && !this.homeLaunched) {
            this.imeEnabled = isImeEnabled();
            if (this.imeEnabled) {
                try {
                    // Once the keyboard is enabled the polling task is stopped; a failure to
                    // cancel is ignored.
                    if (this.inputMethodReceiver != null) {
                        this.inputMethodReceiver.cancel();
                    }
                } catch (Exception e) {
                }
            }
            this.keyboardSet = KeyboardIsSet();
            // Three of the four state pairs are handled: neither done shows step one, enabled but
            // not set shows step two, and both done launches the theme list. Set but not enabled
            // matches no branch and leaves the screen unchanged.
            if (!this.imeEnabled && !this.keyboardSet) {
                this.stepOneRipple.setVisibility(View.VISIBLE);
                this.stepOneRipple.setAnimEnabled(true);
                this.chooseLayout.setVisibility(View.GONE);
            } else if (this.imeEnabled && !this.keyboardSet) {
                // STAP_1_COMPLETE is written only the first time step one is seen as done.
                if (!PreferenceManager.getBooleanData(this, PreferenceKeys.STAP_1_COMPLETE)) {
                    PreferenceManager.saveData(this, PreferenceKeys.STAP_1_COMPLETE, true);
                }
                Glide.with(this).load(Integer.valueOf(R.drawable.selectdemoimg)).into(this.guideImage);
                this.stepOneRipple.clearAnimation();
                this.enableLayout.setVisibility(View.GONE);
                this.chooseLayout.setVisibility(View.VISIBLE);
                this.enableText.setText("Select " + getResources().getString(R.string.app_name1) + " from the keyboards list. To use the Keyboard.");
                this.stepTwoRipple.setAnimEnabled(true);
            } else if (this.imeEnabled && this.keyboardSet) {
                this.stepOneRipple.clearAnimation();
                this.stepTwoRipple.clearAnimation();
                this.stepOneRipple.setVisibility(View.GONE);
                this.stepTwoRipple.setVisibility(View.GONE);
                // The flag is set before goHome, so this method does nothing more if focus changes
                // while the activity is finishing.
                this.homeLaunched = true;
                if (!PreferenceManager.getBooleanData(this, PreferenceKeys.STAP_2_COMPLETE)) {
                    PreferenceManager.saveData(this, PreferenceKeys.STAP_2_COMPLETE, true);
                }
                goHome();
            }
        }
    }

    public void proceedAfterPermission() {
        try {
            // The settings screen is started first; if that throws, the catch skips the timer
            // setup, so polling starts only after settings was opened.
            startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
            // The shared Utils.timer is purged and then replaced with a new Timer before the new
            // task is scheduled on it.
            Utils.timer.purge();
            Utils.timer = null;
            Utils.timer = new Timer();
            if (this.inputMethodReceiver != null) {
                this.inputMethodReceiver.cancel();
            }
            this.inputMethodReceiver = null;
            // A fresh task is needed because java.util.Timer rejects a TimerTask that was already
            // scheduled or cancelled.
            this.inputMethodReceiver = new InputMethodChangedReceiver(getApplicationContext(), true);
            // The receiver first runs after 500 ms and then every 500 ms until it is cancelled.
            Utils.timer.scheduleAtFixedRate(this.inputMethodReceiver, 500, 500);
        } catch (Exception e) {
        }
    }

    /**
     * Registers this activity as the click handler for the ids that onClick switches on; the
     * fields must already be set by findviewbyIDs.
     */
    public void setOnClickListener() {
        this.stepOneRipple.setOnClickListener(this);
        this.helpLayout.setOnClickListener(this);
        this.stepTwoRipple.setOnClickListener(this);
    }

    public void logClickEvent(String logString) {

    }
}
