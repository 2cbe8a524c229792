/*
 * Compares File objects by name alone, ignoring their directories, using case-sensitive
 * String.compareTo.
 */
package app.filesort;

import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;

import java.io.File;
import java.util.Comparator;

public class SecondFileNameComparator implements Comparator {

    public SecondFileNameComparator(MyThemeFragment.LoadThemesTask loadThemesTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Uppercase sorts before lowercase, so "Zebra.png" comes before "apple.png"; a non-File
        // argument throws ClassCastException.
        return ((File) obj).getName().compareTo(((File) obj2).getName());
    }
}
