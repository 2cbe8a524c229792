/*
 * Holds one language's next-word lists in a map from a word to the words seen after it, mirrored
 * in one text file in the app's files directory. load replaces the map from the file, store merges
 * into the map and rewrites the file from it, and getNextWords reads the map only; all three lock
 * on the dictionary. Calling store before load rewrites the file with only the merged lists.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.nextword;

import android.content.Context;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Next-word lists of one language, kept in files/next_words_<language>.txt with one line per word:
 * "word next1 count1 next2 count2 ...".
 */
public class NextWordDictionary {
    public final File file;
    public final HashMap<String, NextWordsContainer> contents = new HashMap<>();

    public NextWordDictionary(Context context, String language) {
        this.file = new File(context.getFilesDir(), "next_words_" + language + ".txt");
    }

    public synchronized void load() throws IOException {
        // Cleared first, so a missing file leaves the dictionary empty rather than holding old
        // lists.
        contents.clear();
        if (!file.exists()) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // The line "the cat 3 dog 2" gives the key "the" with cat 3 and dog 2; a trailing
                // word without a count is dropped by the loop bound.
                String[] parts = line.split(" ");
                ArrayList<Word> next = new ArrayList<>();
                for (int i = 1; i + 1 < parts.length; i += 2) {
                    // A count that is not a number throws NumberFormatException out of load,
                    // leaving the lines read so far in the map.
                    next.add(new Word(parts[i], Integer.parseInt(parts[i + 1])));
                }
                // A word on two lines keeps the later list.
                contents.put(parts[0], new NextWordsContainer(parts[0], next));
            }
        } finally {
            reader.close();
        }
    }

    // Adds the given lists (a word already present gets the new list) and writes the file.
    public synchronized void store(Map<String, NextWordsContainer> newContents) throws IOException {
        contents.putAll(newContents);
        // The file is truncated and every entry is written back, in the map's order.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (NextWordsContainer container : contents.values()) {
                StringBuilder line = new StringBuilder(container.word);
                for (Word word : container.nextWords) {
                    line.append(' ').append(word.word).append(' ').append(word.frequency);
                }
                writer.write(line.append('\n').toString());
            }
        } finally {
            writer.close();
        }
    }

    public synchronized List<Word> getNextWords(String word) {
        NextWordsContainer container = contents.get(word);
        // A copy, so callers cannot change the stored list; an unknown word gives an empty
        // immutable list.
        return container == null ? Collections.<Word>emptyList() : new ArrayList<>(container.nextWords);
    }
}
