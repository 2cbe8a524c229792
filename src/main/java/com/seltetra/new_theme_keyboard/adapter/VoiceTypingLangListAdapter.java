/*
 * Lists speech-language codes, each row showing a readable locale name and a checkbox, and saves
 * the user's choice to the shared theme preferences. getView builds a fresh row for each position,
 * turns its code into a Locale, and attaches two click handlers. Both handlers write the same keys
 * ("pos", "pos_lang", "lang_pos", "voice_lang") and then call finishAffinity on the context. A
 * row's check state comes only from the selectedLanguage given at construction, compared with that
 * row's code.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTypingLangListAdapter extends ArrayAdapter<String> {

    public Context context;

    public String selectedLanguage;
    /**
     * Opened from the application context, so every row writes to the same private THEME_PREFS
     * file through the one editor held in edit.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor edit;
    public ArrayList<String> dataItem = new ArrayList<>();
    public int defaultPosition;


    public VoiceTypingLangListAdapter(Context context2, ArrayList<String> arrayList, int defaultPosition,String selectedLanguage) {
        super(context2, R.layout.item_voice_typing_lang, arrayList);

        this.context = context2;
        this.dataItem = arrayList;
        this.defaultPosition = defaultPosition;
        this.selectedLanguage = selectedLanguage;
        this.prefs = context2.getApplicationContext().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = this.prefs.edit();
    }

    @Override
    public int getCount() {
        return this.dataItem.size();
    }

    /**
     * getCount and getView read dataItem, so they follow the new list at once; the list given to
     * the ArrayAdapter constructor is not replaced.
     */
    public void setNewData(ArrayList<String> mlist) {
        this.dataItem = mlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.item_voice_typing_lang, null);
        holder.text = view.findViewById(R.id.voice_txt);
        holder.checkBox = view.findViewById(R.id.voice_langselection);
        holder.layout = view.findViewById(R.id.voicerl_lang);
        view.setTag(holder);
        Locale locale = null;
        // Codes are split on hyphens. "fr" gives Locale("fr") and "en-US" gives Locale("en",
        // "US"). A three-part code such as "cmn-Hans-CN" joins the first two parts as the language
        // and keeps the last as the country.
        String[] split = dataItem.get(i).split("-");
        if (split.length == 1) {
            locale = new Locale(split[0] + "");
            Log.e("nilo", split[0] + "");
        } else if (split.length == 2) {
            locale = new Locale(split[0] + "", split[1] + "");
            Log.e("nilo", split[0] + "()" + split[1]);
        } else if (split.length == 3) {
            Log.e("nilo", split[0] + "-" + split[1] + "()" + split[2]);
            locale = new Locale(split[0] + "-" + split[1], split[2] + "");
        }
        // Chinese speech codes are mapped to locales that can be displayed
        String languageCode = dataItem.get(i);
        if (languageCode.equals("cmn-Hans-CN")) {
            locale = new Locale("zh", "CN");
        } else if (languageCode.equals("cmn-Hans-HK")) {
            locale = new Locale("zh", "HK");
        }
        if (languageCode.equals("cmn-Hant-TW")) {
            locale = new Locale("zh", "TW");
        }
        if (languageCode.equals("yue-Hant-HK")) {
            locale = new Locale("yue-hant", "HK");
        }

        // A language whose own-language name contains "English" shows only its display name in the
        // default locale, e.g. "English (United States)". Any other shows the native name first:
        // Locale("fr", "FR") under an English default gives "français - French (France)".
        if (locale.getDisplayLanguage(locale).contains("English")) {
            holder.text.setText(locale.getDisplayName());
        } else {
            holder.text.setText(locale.getDisplayLanguage(locale) + " - " + locale.getDisplayName());
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already flipped when onClick runs, so isChecked being true means an
                // unticked row was just ticked.
                if (holder.checkBox.isChecked()) {
                    // pos_lang keeps the shown text and lang_pos keeps the raw code, so later
                    // readers can use either without parsing again.
                    edit.putInt("pos", i);
                    edit.putString("pos_lang", holder.text.getText().toString());
                    edit.putString("lang_pos", dataItem.get(i));
                    edit.commit();
                    notifyDataSetChanged();
                    Log.e("nilo", "lang===" + prefs.getString("pos_lang", ""));
                    edit.putBoolean("voice_lang", true);
                    edit.commit();
                    try {
                        // For a context that is not an Activity, the cast throws and the catch
                        // skips the close; the preferences were already committed before this.
                        Toast.makeText(context, (holder.text.getText().toString()) + "Language Selected", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finishAffinity();
                    } catch (Exception ignored) {
                    }

                } else {
                    // Unticking is undone, so a chosen row cannot be cleared here.
                    holder.checkBox.setChecked(true);
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row area saves only while the box is unticked; either way the box
                // ends up ticked.
                if (!holder.checkBox.isChecked()) {
                    edit.putInt("pos", i);
                    edit.putString("pos_lang", (String) holder.text.getText());
                    edit.putString("lang_pos", dataItem.get(i));
                    edit.commit();
                    notifyDataSetChanged();
                    try {
                        Toast.makeText(context, (holder.text.getText().toString()) + "Language Selected", Toast.LENGTH_SHORT).show();
                        edit.putBoolean("voice_lang", true);
                        edit.commit();
                        Log.e("nilo", "voice_lang==" + prefs.getBoolean("voice_lang", false));
                        ((Activity) context).finishAffinity();
                    } catch (Exception ignored) {
                    }
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(true);
                }
            }
        });
        prefs.getInt("pos", defaultPosition);
        // The row's code is used as a regular-expression pattern that must match the whole
        // selectedLanguage. For codes made of letters and hyphens this acts as equality, e.g.
        // "en-US" matches only "en-US".
        if (selectedLanguage.matches(dataItem.get(i))) {
            Log.e("nilo", "checked");
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return view;

    }

    public class ViewHolder {
        public TextView text;
        public CheckBox checkBox;
        public RelativeLayout layout;

    }
}
