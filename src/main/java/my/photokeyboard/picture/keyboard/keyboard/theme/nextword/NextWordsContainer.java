/*
 * Pairs a word with the list of words seen after it; the list is kept as passed, not copied.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.nextword;

import java.util.List;

/**
 * The words seen after one word.
 */
public class NextWordsContainer {
    public final String word;
    public final List<Word> nextWords;

    public NextWordsContainer(String word, List<Word> nextWords) {
        this.word = word;
        this.nextWords = nextWords;
    }
}
