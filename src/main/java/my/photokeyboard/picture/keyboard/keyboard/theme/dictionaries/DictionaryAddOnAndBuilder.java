/*
 * Describes a dictionary by context, language code and asset name; createDictionary returns a new,
 * still empty Dictionary on each call, and that dictionary must be loaded before it finds any
 * words.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries;

import android.content.Context;

/**
 * A dictionary the keyboard can use: its language and the asset it is read from.
 */
public class DictionaryAddOnAndBuilder {
    public final Context context;
    public final String language;
    public final String assetName;

    public DictionaryAddOnAndBuilder(Context context, String language, String assetName) {
        this.context = context;
        this.language = language;
        this.assetName = assetName;
    }

    public Dictionary createDictionary() {
        return new Dictionary(context, language, assetName);
    }
}
