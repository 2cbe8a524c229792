/*
 * Holds one language's words in a sorted set and answers lookups against it. loadDictionary reads
 * the asset on the caller's thread, builds a fresh set, and then swaps its contents in under the
 * object's lock, so the synchronized queries see either the old words or the complete new ones.
 * Prefix search and correction both use the set's alphabetical order to scan only the relevant
 * range.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Word list of one language, read from an asset whose lines each start with a word ("-s-", the
 * sentence marker, is not a word). Words are kept in lower case.
 */
public class Dictionary {
    public final Context context;
    public final String language;
    public final String assetName;
    public final TreeSet<String> words = new TreeSet<>();

    public Dictionary(Context context, String language, String assetName) {
        this.context = context;
        this.language = language;
        this.assetName = assetName;
    }

    public void loadDictionary() throws IOException {
        // Building into a separate set holds the lock only for the swap, and a read failure leaves
        // the previous words untouched.
        TreeSet<String> loaded = new TreeSet<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Example: the line "  Hello 120" trims to "Hello 120" and splits at whitespace,
                // keeping "hello"; a blank line becomes an empty word and is skipped.
                String word = line.trim().split("\\s+")[0].toLowerCase(Locale.ROOT);
                if (!word.isEmpty() && !word.equals("-s-")) {
                    loaded.add(word);
                }
            }
        } finally {
            reader.close();
        }
        synchronized (this) {
            words.clear();
            words.addAll(loaded);
        }
    }

    // Number of words loaded.
    public synchronized int getWords() {
        return words.size();
    }

    public synchronized boolean isValidWord(String word) {
        // Matching is exact, so callers must pass lower-case text, as Suggest does.
        return words.contains(word);
    }

    // Words that start with prefix, alphabetically, at most max.
    public synchronized List<String> getWordsStartingWith(String prefix, int max) {
        List<String> result = new ArrayList<>();
        // tailSet starts at the first word not before the prefix, and all words sharing the prefix
        // follow in a row; prefix "ca" over bat, can, cat and dog yields can and cat, then stops
        // at dog.
        for (String word : words.tailSet(prefix)) {
            if (!word.startsWith(prefix) || result.size() >= max) {
                break;
            }
            result.add(word);
        }
        return result;
    }

    // Words with the same first letter as typed, a length within maxLengthDiff of it and at most
    // maxDistance edits away, closest first.
    public synchronized List<String> getCorrections(String typed, int maxDistance, int maxLengthDiff, int max) {
        List<String> found = new ArrayList<>();
        List<Integer> distances = new ArrayList<>();
        // typed must not be empty, because charAt(0) throws on an empty string.
        char first = typed.charAt(0);
        // The range from the first letter up to the next character covers exactly the words that
        // start with that letter, for example from "c" up to but not including "d".
        for (String word : words.subSet(String.valueOf(first), String.valueOf((char) (first + 1)))) {
            if (Math.abs(word.length() - typed.length()) > maxLengthDiff) {
                continue;
            }
            int distance = editDistance(typed, word);
            if (distance <= maxDistance) {
                int i = 0;
                // A new word goes after every entry with an equal or smaller distance, so equal
                // distances keep alphabetical order; distances [1, 1, 2] and a new 1 put it at
                // index 2.
                while (i < distances.size() && distances.get(i) <= distance) {
                    i++;
                }
                found.add(i, word);
                distances.add(i, distance);
            }
        }
        // Trimming happens only after the full scan, so the closest max words are kept rather than
        // the first max words found.
        return found.size() > max ? found.subList(0, max) : found;
    }

    // Levenshtein distance: insertions, deletions and substitutions.
    public static int editDistance(String a, String b) {
        // Keeps only two rows of the table, b.length() + 1 ints each; "cat" against "cart" gives
        // 1, a single insertion.
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            // Swapping makes the row just filled the previous one, so after the loop previous
            // holds the last row, even when a is empty and the loop never runs.
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
