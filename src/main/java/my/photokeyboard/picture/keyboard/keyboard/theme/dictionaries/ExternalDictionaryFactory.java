/*
 * Returns a fresh list holding a single English builder for the words.txt asset, built on the
 * factory's own context; the keyboardContext argument does not affect the result.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dictionaries available to the keyboard; the app ships English, from assets/words.txt.
 */
public class ExternalDictionaryFactory {
    public final Context context;

    public ExternalDictionaryFactory(Context context) {
        this.context = context;
    }

    public List<DictionaryAddOnAndBuilder> getBuildersForKeyboard(Context keyboardContext) {
        List<DictionaryAddOnAndBuilder> builders = new ArrayList<>();
        builders.add(new DictionaryAddOnAndBuilder(context, "en", "words.txt"));
        return builders;
    }
}
