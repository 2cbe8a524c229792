/*
 * Adapter for a row of suggestion words, each shown in an EmojiTextView with the colour saved
 * under hintColorCode and the size in Utils.suggestiontextsize. Callers add words through
 * addWordCurrect, which puts them in front, or through addWordCurrect1, which appends. Both
 * refresh the view once, after the loop.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.EmojiTextView;

import java.util.ArrayList;

public class HintAdapter extends BaseAdapter {
public Context context = null;
public LayoutInflater inflater;
public ArrayList<String> words;
    public final SharedPreferences prefs;

    public class HintViewHolder {
        public EmojiTextView text;

        public HintViewHolder() {
        }
    }

    public HintAdapter(Context c, ArrayList<String> words, int EkHintHeight, int DuHintHeight) {
        this.context = c;
        this.words = words;
       int partHeight = DuHintHeight / 3;

        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.prefs = this.context.getApplicationContext().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each non-null word is inserted at its own index in list, so the batch lands in front. E.g.
     * words [c, d] and list [a, null, b] give [a, c, b, d], because the null still uses up index
     * 1. A null list changes nothing.
     */
    public void addWordCurrect(ArrayList<String> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    this.words.add(i, list.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the non-null words to the end; a null list leaves words and the view unchanged.
     */
    public void addWordCurrect1(ArrayList<String> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    this.words.add(list.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.words.size();
    }

    @Override
    public String getItem(int position) {
        return this.words.get(position);
    }

    @Override
    public long getItemId(int id) {
        return (long) id;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
	 public View getView(int position, View convertView, ViewGroup parent) {
        HintViewHolder holder;
        // Colour and size are set only when a row is first inflated, so recycled rows keep the
        // colour read at that time.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_hint, null);
            holder = new HintViewHolder();
            holder.text = (EmojiTextView) convertView.findViewById(R.id.hint_item);
            holder.text.setTextColor(this.prefs.getInt("hintColorCode", 0));
            Log.d("akki", "LangName=" + this.words.get(position));
            holder.text.setTextSize(Utils.suggestiontextsize);
            convertView.setTag(holder);
        }
        holder = (HintViewHolder) convertView.getTag();
        // Layout params are reset on every bind: wrap width, full height and 18 px margins on the
        // left and right.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(18,0,18,0);
        holder.text.setLayoutParams(lp);
		holder.text.setText((CharSequence) this.words.get(position));
        // Colour 0 is fully transparent, so the parent's background shows through.
        convertView.setBackgroundColor(0);
        return convertView;
    }
}
