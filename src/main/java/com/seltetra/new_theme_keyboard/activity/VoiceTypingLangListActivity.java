/*
 * Lists the languages that the Google search app reports for voice typing and lets the user filter
 * them by typing text. Creating the activity sends an ordered broadcast asking for language
 * details. Its result receiver fills supportedLanguages, builds a Locale array at the same indexes
 * and installs the shared static adapter. The text watcher and onQueryTextChange both filter by
 * index through getFilter. This relies on supportedLanguages and locales keeping the same length
 * and order, and until the reply arrives locales and adapter1 are null, so filtering does nothing
 * visible.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.adapter.VoiceTypingLangListAdapter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTypingLangListActivity extends Activity implements SearchView.OnQueryTextListener {

    /**
     * These are language tags such as "en-IN", as returned by the recognizer; locales[i] is the
     * Locale parsed from entry i.
     */
    public ArrayList<String> supportedLanguages;
    public SharedPreferences prefs;
    public ArrayList<String> filteredLanguages;
    public Locale[] locales;
    public EditText editsearch;
    /**
     * The adapter is static, so it outlives this activity instance and is replaced each time a
     * language reply arrives.
     */
    public static VoiceTypingLangListAdapter adapter1;
    public ListView lst;
    public ImageView BackButton;
    public MaterialRippleLayout lang_BackButton,voiceCloseLayout;
    public Locale ml;
    public String selectedLanguage;
    public ImageView voiceClose;
    public VoiceTypingLangListActivity() {
        supportedLanguages = new ArrayList<String>();
        filteredLanguages = new ArrayList<String>();
    }

    /**
     * Entry i is kept if the query appears in the language's own-language name, or else in its
     * display name in the default locale. For example, "deu" matches de-DE through "deutsch", and
     * "germ" matches through "German (Germany)". The else-if keeps an entry from being added
     * twice.
     */
    public ArrayList<String> getFilter(String s) {
        ArrayList<String> filteredList = new ArrayList<String>();
        for (int i = 0; i < supportedLanguages.size(); i++) {
            if (locales[i].getDisplayLanguage(locales[i]).toLowerCase().contains(s.toLowerCase())) {
                filteredList.add(supportedLanguages.get(i));
            } else if (locales[i].getDisplayName().toLowerCase().contains(s.toLowerCase())) {
                filteredList.add(supportedLanguages.get(i));
            }
        }
        return filteredList;
    }
    @Override
    public void onBackPressed() {
        // Back closes every activity in this task's affinity, then forces the soft keyboard to
        // show again so the user returns to typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        finishAffinity();
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_typing_list);
        prefs = this.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
//Creating a new intent to get all  available languages.

        Intent languageIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // Setting the package limits the broadcast to receivers in the Google search app, which is
        // the one expected to answer with the supported-language list.
        languageIntent.setPackage("com.google.android.googlequicksearchbox");

        lst = findViewById(R.id.lst);
        BackButton = (ImageView) findViewById(R.id.BackButton);
        lang_BackButton = (MaterialRippleLayout) findViewById(R.id.lang_BackButton);
        MaterialRippleLayout searchLay = (MaterialRippleLayout) findViewById(R.id.search1_rel);
        voiceClose = (ImageView) findViewById(R.id.voice_close);
        voiceCloseLayout = (MaterialRippleLayout) findViewById(R.id.lay_voice_close);
        lang_BackButton.setOnClickListener(new BackClickListener());
        BackButton.setOnClickListener(new BackClickListener());

// create array of filtered langauages
        filteredLanguages = new ArrayList<String>();
// Filter the list as the search text changes
        editsearch = (EditText) findViewById(R.id.voice_search);
        editsearch.setTypeface(Typeface.createFromAsset(getAssets(), "font/subtext.otf"));
        editsearch.setTextSize(18);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("akki", "s====" + s);
                // The first check is enough to tell empty from non-empty text, since matches("")
                // is true only for an empty string.
                if (s.length() > 0 && !(s.toString().matches("")) && locales != null) {
                    filteredLanguages = getFilter(s.toString().toLowerCase());
                    if (adapter1 != null) {
                        adapter1.setNewData(filteredLanguages);
                        adapter1.notifyDataSetChanged();
                    }
                } else {
                    // An empty query restores the full list; filteredLanguages then refers to the
                    // same list object as supportedLanguages, not a copy.
                    filteredLanguages = supportedLanguages;
                    if (adapter1 != null) {
                        adapter1.setNewData(filteredLanguages);
                        adapter1.notifyDataSetChanged();
                    }
                }

            }
        });
        // Clearing the text fires afterTextChanged with empty input, which restores the full list.
        voiceClose.setOnClickListener(new ClearSearchClickListener());
        voiceCloseLayout.setOnClickListener(new ClearSearchClickListener());
        // The stored tag defaults to "en-IN" when none has been saved.
        selectedLanguage = prefs.getString("lang_pos", "en-IN");
        // This receiver is the ordered broadcast's result receiver, so it runs after all other
        // receivers, with the result extras they left behind. With a null scheduler it runs on the
        // main thread, and 1234 is only the starting result code.
        sendOrderedBroadcast(languageIntent, null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, Intent i) {
                        final Bundle b = getResultExtras(true);

                        if (b == null) {
                            Log.e("TAG", "onReceive: Bundle null");
                        } else if (b.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                            Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES present");
                            supportedLanguages =
                                    b.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);

                            Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES size:  "
                                    + filteredLanguages.size());
                            filteredLanguages = supportedLanguages;

                            // The array is sized to the list it is built from, which gives the
                            // same index pairing that getFilter depends on.
                            locales = new Locale[filteredLanguages.size()];

                            for (int l = 0; l < supportedLanguages.size(); l++) {
// convert a text description of the language into a
// Java Locale object
                                String[] arrstr = supportedLanguages.get(l).split("-");
                                ml = null;
                                // "en" becomes Locale("en"), "en-IN" becomes Locale("en","IN"),
                                // and "cmn-Hans-CN" becomes Locale("cmn-Hans","CN"). Four or more
                                // parts become a Locale of the whole tag.
                                if (arrstr.length == 1) {
                                    ml = new Locale(arrstr[0] + "");
                                    Log.e("akki", "" + arrstr[0]);

                                } else if (arrstr.length == 2) {
                                    ml = new Locale(arrstr[0] + "", arrstr[1] + "");
                                    Log.e("akki", arrstr[0] + "()" + arrstr[1]);

                                } else if (arrstr.length == 3) {
                                    ml = new Locale(arrstr[0] + "-" + arrstr[1] + "", arrstr[2] + "");
                                    Log.e("akki", arrstr[0] + "-" + arrstr[1] + "()" + arrstr[2]);

                                } else {
                                    ml = new Locale(supportedLanguages.get(l) + "");
                                }
                                locales[l] = ml;

                            }

                            // text is only used for the log line below; it falls back to "en-IN"
                            // whenever no tag matches the saved selection.
                            String text = "";
                            int pose_in = 0;
                            for (int j = 0; j < filteredLanguages.size(); j++) {


                                Log.e("akki", "LANg. NAme--" + locales[j].getDisplayName());
                                Log.e("akki", "LANg. pos--" + filteredLanguages.get(j));
                                // pose_in ends at the last index whose tag equals "en-IN", and
                                // stays 0 if none does.
                                if (filteredLanguages.get(j).matches("en-IN")) {
                                    pose_in = j;
                                }
                                // The saved tag is used as a regex pattern against each entry.
                                // Tags made of letters and hyphens have no special characters, so
                                // this works as an exact comparison.
                                if (selectedLanguage.matches(filteredLanguages.get(j))) {
                                    text = locales[j].getDisplayName();
                                }

                                if (text.equals("") || text.equals(null)) {
                                    text = "en-IN";
                                }
                            }
                            Log.e("akki", "Sel_voice==" + text);

                            // The adapter gets the full list, the en-IN position and the saved
                            // tag; lst then shows it.
                            adapter1 = new VoiceTypingLangListAdapter(VoiceTypingLangListActivity.this, filteredLanguages, pose_in, selectedLanguage);
                            lst.setAdapter(adapter1);


                        } else {
                            Log.e("TAG", "onReceive: missing EXTRA_SUPPORTED_LANGUAGES");
                        }
                    }
                }, null, 1234, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class ClearSearchClickListener implements View.OnClickListener {
        public ClearSearchClickListener() {
        }

        public void onClick(View v) {
            editsearch.getText().clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing focus from the search field stops it from taking focus again each time the
        // screen returns.
        editsearch.clearFocus();
    }
    public class BackClickListener implements View.OnClickListener {

        public BackClickListener() {}

        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView handle a submit with its default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // This filters the same way as the text watcher above and returns true to mark the change
        // as handled.
        if (s.length() > 0 && !(s.matches("")) && locales != null) {
            filteredLanguages = getFilter(s.toLowerCase());
            if (adapter1 != null) {
                adapter1.setNewData(filteredLanguages);
                adapter1.notifyDataSetChanged();
            }
        } else {
            filteredLanguages = supportedLanguages;
            if (adapter1 != null) {
                adapter1.setNewData(filteredLanguages);
                adapter1.notifyDataSetChanged();
            }
        }
        return true;
    }
}
