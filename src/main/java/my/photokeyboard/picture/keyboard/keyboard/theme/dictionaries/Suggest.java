/*
 * Combines three sources into one ordered suggestion list: prefix matches from the loaded
 * dictionaries and from the user word set, optional spelling corrections, and next-word
 * predictions when nothing is typed. setupSuggestionsForKeyboard must run first to register the
 * dictionaries, which then fill in on background threads, so early queries can find fewer words.
 * pickWord and resetNextWordSentence set the previous word that drives predictions, and user words
 * persist as lines appended to a file that the constructor reads once.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.NextWordDictionary;
import my.photokeyboard.picture.keyboard.keyboard.theme.nextword.Word;

/**
 * Word suggestions: words of the loaded dictionaries and of the user dictionary
 * (files/user_words.txt) that start with the typed text, corrections when correction mode is on,
 * and with nothing typed, the stored next words after the sentence's previous word.
 */
public class Suggest {
    public final Context context;
    /**
     * Copy-on-write lets queries iterate while setup replaces the entries from another thread,
     * without a ConcurrentModificationException.
     */
    public final List<Dictionary> dictionaries = new CopyOnWriteArrayList<>();
    public final TreeSet<String> userWords = new TreeSet<>();
    public final File userWordsFile;
    public NextWordDictionary nextWordDictionary;
    public String previousWord;
    public boolean autoCorrect;
    public int maxDistance;
    public int minWordLength;
    public int maxLengthDiff;

    public Suggest(Context context) {
        // Only the application context is kept, so this object never holds on to an activity.
        this.context = context.getApplicationContext();
        userWordsFile = new File(this.context.getFilesDir(), "user_words.txt");
        if (userWordsFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(userWordsFile), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    userWords.add(line);
                }
            } catch (IOException e) {
                // A read error is only logged; the words read before it stay in the set.
                Log.e("Suggest", "user words not read: " + e);
            }
        }
    }

    // Corrections are offered for typed words of at least minWordLength letters: dictionary words
    // up to maxDistance edits away whose length differs by at most maxLengthDiff.
    public void setCorrectionMode(boolean autoCorrect, int maxDistance, int minWordLength, int maxLengthDiff) {
        this.autoCorrect = autoCorrect;
        this.maxDistance = maxDistance;
        this.minWordLength = minWordLength;
        this.maxLengthDiff = maxLengthDiff;
    }

    public void setupSuggestionsForKeyboard(List<DictionaryAddOnAndBuilder> builders, DictionaryBackgroundLoader.Listener listener) {
        // Clearing first means that loads still running from an earlier setup only fill
        // dictionaries that are no longer queried.
        dictionaries.clear();
        for (DictionaryAddOnAndBuilder builder : builders) {
            Dictionary dictionary = builder.createDictionary();
            dictionaries.add(dictionary);
            DictionaryBackgroundLoader.loadDictionaryInBackground(dictionary, listener);
        }
    }

    public boolean isValidWord(CharSequence word) {
        // Lower-cased with the root locale, the same way Dictionary and the user set store their
        // words.
        String key = word.toString().toLowerCase(Locale.ROOT);
        for (Dictionary dictionary : dictionaries) {
            if (dictionary.isValidWord(key)) {
                return true;
            }
        }
        synchronized (userWords) {
            return userWords.contains(key);
        }
    }

    // Adds the word to the user dictionary; false when it was already there or was not saved.
    public boolean addWordToUserDictionary(String word) {
        String key = word.toLowerCase(Locale.ROOT);
        synchronized (userWords) {
            // A duplicate returns false before the file is touched, so each word is appended only
            // once.
            if (!userWords.add(key)) {
                return false;
            }
            // Append mode adds one line per word, which the constructor reads back on the next
            // start.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(userWordsFile, true), "UTF-8")) {
                writer.write(key + "\n");
                return true;
            } catch (IOException e) {
                // Removing the word again after a write error keeps the set and the file in step.
                userWords.remove(key);
                return false;
            }
        }
    }

    // The typed word ends the current word; the next suggestions follow it.
    public void pickWord(String word) {
        // The word must not be null, and it is lower-cased like every other lookup key here.
        previousWord = word.toLowerCase(Locale.ROOT);
    }

    // Starts a new sentence: no previous word.
    public void resetNextWordSentence() {
        previousWord = null;
    }

    public List<String> getSuggestions(CharSequence typed, int max) {
        String key = typed.toString().toLowerCase(Locale.ROOT);
        LinkedHashSet<String> found = new LinkedHashSet<>();
        // Empty text switches to predictions; with no previous word the result is an empty list.
        if (key.isEmpty()) {
            for (Word word : nextWords()) {
                found.add(word.word);
            }
        } else {
            for (Dictionary dictionary : dictionaries) {
                // Each dictionary is capped at max before merging, and the linked set drops
                // duplicates while keeping first-seen order, so dictionary matches come before
                // user words and corrections.
                found.addAll(dictionary.getWordsStartingWith(key, max));
            }
            synchronized (userWords) {
                // The same prefix scan as in Dictionary.getWordsStartingWith, but without a cap.
                for (String word : userWords.tailSet(key)) {
                    if (!word.startsWith(key)) {
                        break;
                    }
                    found.add(word);
                }
            }
            // Example: with minWordLength 3 and maxDistance 2, "te" gets no corrections, while
            // "teh" can gain "the" at distance 2.
            if (autoCorrect && key.length() >= minWordLength) {
                for (Dictionary dictionary : dictionaries) {
                    found.addAll(dictionary.getCorrections(key, maxDistance, maxLengthDiff, max));
                }
            }
        }
        List<String> result = new ArrayList<>(found);
        // The cap is applied again to the merged list, since the separate sources together can
        // exceed it.
        return result.size() > max ? result.subList(0, max) : result;
    }

    // Stored next words after previousWord, most frequent first.
    public List<Word> nextWords() {
        if (previousWord == null) {
            // With no previous word, the sentence is at its start, so nothing is loaded.
            return new ArrayList<>();
        }
        try {
            // The next-word store is loaded lazily and assigned only after a full load, so a
            // failed load is tried again on the next call.
            if (nextWordDictionary == null) {
                NextWordDictionary loaded = new NextWordDictionary(context, "en");
                loaded.load();
                nextWordDictionary = loaded;
            }
        } catch (IOException e) {
            Log.e("Suggest", "next words not read: " + e);
            return new ArrayList<>();
        }
        List<Word> words = nextWordDictionary.getNextWords(previousWord);
        // Sorts the returned list in place, highest frequency first; Collections.sort is stable,
        // so ties keep their stored order.
        Collections.sort(words, (a, b) -> b.frequency - a.frequency);
        return words;
    }
}
