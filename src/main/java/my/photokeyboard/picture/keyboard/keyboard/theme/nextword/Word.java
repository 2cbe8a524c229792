/*
 * One next word with its count, as read from or written to one pair of a dictionary line.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.nextword;

/**
 * A word and how often it follows the word it is listed under.
 */
public class Word {
    public final String word;
    public final int frequency;

    public Word(String word, int frequency) {
        this.word = word;
        this.frequency = frequency;
    }
}
