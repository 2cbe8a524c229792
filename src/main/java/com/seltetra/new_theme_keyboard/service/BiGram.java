/*
 * Holds a two-level map from a lower-cased first word to the words seen after it and their counts.
 * loadBiGramFreqtFile parses the asset into a fresh map and swaps it into counts under the map's
 * own lock. getNextWords copies one word's entries under that same lock and ranks them outside it.
 * Because of this, a load can run on another thread while lookups go on and still give either the
 * old table or the new one whole.
 */
package com.seltetra.new_theme_keyboard.service;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Word-pair counts for next-word prediction, read from an asset with one "word1 word2 count" line
 * per pair (lines of another shape are skipped).
 */
public class BiGram {
    public final Context context;
    /**
     * Both methods synchronize on this map; a lookup before any load finds nothing and returns an
     * empty list.
     */
    public final HashMap<String, HashMap<String, Integer>> counts = new HashMap<>();

    public BiGram(Context context) {
        this.context = context;
    }

    public void loadBiGramFreqtFile(String assetName) {
        // The table is built in a local map first, so a read that fails partway leaves the
        // previous counts untouched.
        HashMap<String, HashMap<String, Integer>> loaded = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                // Worked example: "of the 12" stores counts["of"]["the"] = 12. A line with two or
                // four tokens, or a count like "12a", is skipped.
                if (parts.length != 3 || !parts[2].matches("\\d+")) {
                    continue;
                }
                HashMap<String, Integer> next = loaded.get(parts[0].toLowerCase(Locale.ROOT));
                if (next == null) {
                    next = new HashMap<>();
                    loaded.put(parts[0].toLowerCase(Locale.ROOT), next);
                }
                // A pair that appears twice keeps the count from the later line.
                next.put(parts[1], Integer.parseInt(parts[2]));
            }
        } catch (IOException e) {
            Log.e("BiGram", "not read " + assetName + ": " + e);
            return;
        }
        synchronized (counts) {
            counts.clear();
            counts.putAll(loaded);
        }
    }

    // Words seen after word, highest count first, at most max.
    public List<String> getNextWords(String word, int max) {
        List<Map.Entry<String, Integer>> entries;
        synchronized (counts) {
            HashMap<String, Integer> next = counts.get(word.toLowerCase(Locale.ROOT));
            // The entries are copied while locked, so the sort below never sees a map being
            // replaced.
            entries = next == null ? new ArrayList<>() : new ArrayList<>(next.entrySet());
        }
        Collections.sort(entries, (a, b) -> b.getValue() - a.getValue());
        List<String> result = new ArrayList<>();
        // A max of 0 or less gives an empty list.
        for (int i = 0; i < entries.size() && i < max; i++) {
            result.add(entries.get(i).getKey());
        }
        return result;
    }
}
