/*
 * Orders File objects by bare name using case-sensitive String.compareTo; a non-File argument
 * throws ClassCastException.
 */
package app.filesort;

import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {

    public FileNameComparator(MyThemeFragment.LoadThemesTask loadThemesTask) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((File) obj).getName().compareTo(((File) obj2).getName());
    }
}
