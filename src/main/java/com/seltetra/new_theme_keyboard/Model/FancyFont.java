/*
 * Builds per-character substitution tables for decorative text. Ten static glyph arrays are queued
 * into stringarr by addFont, and SelectFancyFonts copies the chosen array into the shared myValues
 * map, keyed by ASCII code. The needed order is: call addFont once, construct a FancyFont so
 * myValues exists, then call SelectFancyFonts with an index from 0 to 9. Because myValues and
 * stringarr are static, every instance reads and overwrites the same map, and a new construction
 * replaces that map.
 */
package com.seltetra.new_theme_keyboard.Model;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lint's suggestion to use SparseArray for the Integer-keyed myValues map is turned off for the
 * whole class.
 */
@SuppressLint("UseSparseArrays")
public class FancyFont {
    /**
     * Each glyph array is read by position, with entries 0–25 standing for a–z and 26–51 for A–Z;
     * this array holds the same 26 entries twice.
     */
    public static String[] EighFont = {"\u249c", "\u249d", "\u249e", "\u249f", "\u24a0", "\u24a1", "\u24a2", "\u24a3", "\u24a4", "\u24a5", "\u24a6", "\u24a7", "\u24a8", "\u24a9", "\u24aa", "\u24ab", "\u24ac", "\u24ad", "\u24ae", "\u24af", "\u24b0", "\u24b1", "\u24b2", "\u24b3", "\u24b4", "\u24b5", "\u249c", "\u249d", "\u249e", "\u249f", "\u24a0", "\u24a1", "\u24a2", "\u24a3", "\u24a4", "\u24a5", "\u24a6", "\u24a7", "\u24a8", "\u24a9", "\u24aa", "\u24ab", "\u24ac", "\u24ad", "\u24ae", "\u24af", "\u24b0", "\u24b1", "\u24b2", "\u24b3", "\u24b4", "\u24b5"};
    /**
     * Ten fixed strings; FancyFontList below is built from them.
     */
    public static String[] FancyFontList1 = {"\u24d2\u24d8\u24e1\u24d2\u24db\u24d4\u24e2 \u24d5\u24de\u24dd\u24e3", "\uff55-\uff4c\uff49\uff47\uff48\uff54 \uff46\uff4f\uff4e\uff54", "\u2113\u03c3\u03bd\u0454\u2113\u0443 \u0192\u03c3\u03b7\u0442", "\ud83d\udce7\u264f\u2b55\ud83c\udfb7\ud83d\udccd \ud83c\udf8f\u2b55\u264c\ud83c\udf34", "\u0492R\u0394IGHT H\u03a9US\u03a3 \u0492\u03a9\u03a0T", "co\u043cpac\u0442 \u0493on\u0442", "\u0282\u0449\u03b3\u03b3\u03b3\u0131\u03b9\u03b9 \u0284\u01a1\u014b\u026c", "\u249d\u24ad\u249c\u24ae\u24ae \u24a1\u24aa\u24a9\u24af", "nds\u0131p\u0259 po\u028du \u025fou\u0287", "\u1e98\u212e\u0457\u0491\u2202 \u0192\u25ce\u03b7\u2020"};
    /**
     * Arrays.asList wraps the array and new ArrayList copies it, so adding or removing list
     * entries leaves FancyFontList1 untouched.
     */
    public static ArrayList<String> FancyFontList = new ArrayList(Arrays.asList(FancyFontList1));
    /**
     * Only this array and SecondFont carry ten extra entries, 52–61, which are used as the glyphs
     * for 0–9.
     */
    public static String[] FirstFont = {"\u24d0", "\u24d1", "\u24d2", "\u24d3", "\u24d4", "\u24d5", "\u24d6", "\u24d7", "\u24d8", "\u24d9", "\u24da", "\u24db", "\u24dc", "\u24dd", "\u24de", "\u24df", "\u24e0", "\u24e1", "\u24e2", "\u24e3", "\u24e4", "\u24e5", "\u24e6", "\u24e7", "\u24e8", "\u24e9", "\u24d0", "\u24d1", "\u24d2", "\u24d3", "\u24d4", "\u24d5", "\u24d6", "\u24d7", "\u24d8", "\u24d9", "\u24da", "\u24db", "\u24dc", "\u24dd", "\u24de", "\u24df", "\u24e0", "\u24e1", "\u24e2", "\u24e3", "\u24e4", "\u24e5", "\u24e6", "\u24e7", "\u24e8", "\u24e9", "\u24ea", "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467", "\u2468"};
    public static String[] FiveFont = {"\u0394", "\u03b2", "\u03c2", "\u2202", "\u03a3", "\u0492", "\u0262", "\u043d", "\u03ca", "\u0458", "\u03ba", "\u0142", "\u046b", "\u03b7", "\u03a9", "\u048f", "\u03c6", "\u0393", "\u03b4", "\u03c4", "\u03cb", "\u2207", "\u0428", "\u03c7", "\u03a8", "Z", "\u0394", "\u03b2", "\u03c2", "\u2202", "\u03a3", "\u0492", "\u0262", "\u0397", "\u03aa", "\u0408", "\u039a", "\u0141", "\u046b", "\u0438", "\u03a9", "\u048f", "\u03c6", "\u03b3", "\u0218", "\u03a4", "\u03c5", "\u2207", "\u0428", "\u04fe", "\u03a8", "\u046f"};
    public static String[] FourFont = {"\ud83c\udd70", "\ud83c\udd71", "\ud83c\udf49", "\ud83d\udc4c", "\ud83d\udce7", "\ud83c\udf8f", "\u2761", "\u2653", "\ud83d\udccd", "\ud83c\udfb7", "\ud83c\udf8b", "\ud83d\udc62", "\u264f", "\u264c", "\u2b55", "\ud83c\udd7f", "\ud83c\udf73", "\u00ae", "\u26a1", "\ud83c\udf34", "\u26ce", "\u2648", "\ud83d\udc50", "\u274c", "\ud83c\udf31", "\ud83c\udf43", "\ud83c\udd70", "\ud83c\udd71", "\ud83c\udf49", "\ud83d\udc4c", "\ud83d\udce7", "\ud83c\udf8f", "\u2761", "\u2653", "\ud83d\udccd", "\ud83c\udfb7", "\ud83c\udf8b", "\ud83d\udc62", "\u264f", "\u264c", "\u2b55", "\ud83c\udd7f", "\ud83c\udf73", "\u00ae", "\u26a1", "\ud83c\udf34", "\u26ce", "\u2648", "\ud83d\udc50", "\u274c", "\ud83c\udf31", "\ud83c\udf43"};
    public static String[] NineFont = {"\u0250", "q", "\u0254", "p", "\u0259", "\u025f", "\u0411", "\u0265", "\u0131", "\u027e", "\u029e", "l", "\u026f", "u", "o", "d", "b", "\u0279", "s", "\u0287", "n", "\u028c", "\u028d", "x", "\u028e", "z", "\u0250", "q", "\u0254", "p", "\u0259", "\u025f", "\u0411", "\u0265", "\u0131", "\u027e", "\u029e", "l", "\u026f", "u", "o", "d", "b", "\u0279", "s", "\u0287", "n", "\u028c", "\u028d", "x", "\u028e", "z"};
    public static String[] SecondFont = {"\uff41", "\uff42", "\uff43", "\uff44", "\uff45", "\uff46", "\uff47", "\uff48", "\uff49", "\uff4a", "\uff4b", "\uff4c", "\uff4d", "\uff4e", "\uff4f", "\uff50", "\uff51", "\uff52", "\uff53", "\uff54", "\uff55", "\uff56", "\uff57", "\uff58", "\uff59", "\uff5a", "\uff41", "\uff42", "\uff43", "\uff44", "\uff45", "\uff46", "\uff47", "\uff48", "\uff49", "\uff4a", "\uff4b", "\uff4c", "\uff4d", "\uff4e", "\uff4f", "\uff50", "\uff51", "\uff52", "\uff53", "\uff54", "\uff55", "\uff56", "\uff57", "\uff58", "\uff59", "\uff5a", "\uff10", "\uff11", "\uff12", "\uff13", "\uff14", "\uff15", "\uff16", "\uff17", "\uff18", "\uff19"};
    public static String[] SevenFont = {"\u0105", "\u10ea", "\u00a2", "\u0256", "\u025b", "\u0284", "\u0260", "\u0267", "\u0131", "\u029d", "\u04a1", "l", "\u0271", "\u014b", "\u01a1", "\u2118", "\u0566", "\u03b3", "\u0282", "\u026c", "\u0173", "\u06f7", "\u0449", "\u04b3", "\u10e7", "\u0291", "\u0105", "\u10ea", "\u00a2", "\u0256", "\u025b", "\u0284", "\u0260", "\u0267", "\u0131", "\u029d", "\u04a1", "\u03b9", "\u0271", "\u014b", "\u01a1", "\u2118", "\u0566", "\u03b3", "\u0282", "\u026c", "\u0173", "\u06f7", "\u0449", "\u04b3", "\u10e7", "\u0291"};
    public static String[] SixFont = {"\u03b1", "\u0432", "c", "d", "e", "\u0493", "g", "\u043d", "\u03b9", "j", "\u0138", "l", "\u043c", "n", "o", "p", "q", "r", "\u0455", "\u0442", "\u03c5", "v", "\u03c9", "\u0445", "y", "z", "\u03b1", "\u0432", "c", "d", "e", "\u0493", "g", "\u043d", "\u03b9", "j", "\u0138", "l", "\u043c", "n", "o", "p", "q", "r", "\u0455", "\u0442", "\u03c5", "v", "\u03c9", "\u0445", "y", "z"};
    public static String[] TenFont = {"\u0466", "\u266d", "\u00a2", "\u2202", "\u212e", "\u0192", "\u210a", "\u210c", "\u0457", "\u029d", "\u043a", "\u2113", "\u043c", "\u03b7", "\u25ce", "\u2118", "\u24e0", "\u0491", "\ufe69", "\u2020", "\u028a", "\u1e7d", "\u1e98", "\u04fd", "\u00a5", "\u1e95", "\u0466", "\u266d", "\u00a2", "\u2202", "\u212e", "\u0192", "\u210a", "\u210c", "\u0457", "\u029d", "\u043a", "\u2113", "\u043c", "\u03b7", "\u25ce", "\u2118", "\u24e0", "\u0491", "\ufe69", "\u2020", "\u028a", "\u1e7d", "\u1e98", "\u04fd", "\u00a5", "\u1e95"};
    public static String[] ThirdFont = {"\u03b1", "\u0432", "\u00a2", "\u2202", "\u0454", "\u04fb", "g", "\u043d", "\u03b9", "\u05e0", "\u043a", "\u2113", "\u043c", "\u0438", "\u03c3", "\u03c1", "q", "\u044f", "\u0455", "\u0442", "\u03c5", "\u03bd", "\u03c9", "\u03c7", "\u0443", "z", "\u03b1", "\u0412", "\u00a2", "\u2202", "\u0404", "\u04fa", "G", "\u041d", "\u0399", "\u029d", "\u041a", "\u2113", "\u041c", "\u0418", "\u03c3", "\u03c1", "q", "\u042f", "\u0405", "\u0422", "\u03c5", "\u03bd", "\u03c9", "\u03a7", "\u0423", "Z"};
    /**
     * Null until the first FancyFont is constructed; after that it holds the current font's
     * code-to-glyph table.
     */
    public static HashMap<Integer, String> myValues = null;
    /**
     * Filled by addFont, where list position is the fontIndex that SelectFancyFonts expects:
     * FirstFont at 0 through TenFont at 9.
     */
    public static ArrayList<String[]> stringarr = new ArrayList();

    public FancyFont() {
        // Each construction swaps in a fresh empty map for the whole class, discarding any table
        // built by an earlier SelectFancyFonts call.
        myValues = new HashMap();
    }

    /**
     * Appends all ten arrays on every call without checking for earlier ones, so a second call
     * yields twenty entries; indexes 0–9 still map to the same arrays because the first ten keep
     * their places.
     */
    public static void addFont() {
        stringarr.add(FirstFont);
        stringarr.add(SecondFont);
        stringarr.add(ThirdFont);
        stringarr.add(FourFont);
        stringarr.add(FiveFont);
        stringarr.add(SixFont);
        stringarr.add(SevenFont);
        stringarr.add(EighFont);
        stringarr.add(NineFont);
        stringarr.add(TenFont);
    }

    // Maps a-z, then A-Z, and for the first two fonts also 0-9, to the chosen font's glyphs
    public void SelectFancyFonts(int fontIndex) {
        // Clearing happens outside the try, so a failed selection leaves an empty or partial
        // table, never the previous font's glyphs.
        myValues.clear();
        try {
            if (stringarr != null) {
                // Throws IndexOutOfBoundsException if addFont has not run or fontIndex falls
                // outside 0 to stringarr size minus one; the catch below swallows it and the map
                // stays empty.
                String[] glyphs = stringarr.get(fontIndex);
                int glyphIndex = 0;
                // Keys 97–122 are the codes of a–z and take glyphs 0–25; glyphIndex carries on
                // into the next loop rather than restarting.
                for (int lower = 97; lower <= 122; lower++) {
                    myValues.put(lower, glyphs[glyphIndex]);
                    glyphIndex++;
                }
                // Codes 65–90 (A–Z) take glyphs 26–51, so for fontIndex 1 the key 65 maps to
                // SecondFont[26].
                for (int upper = 65; upper <= 90; upper++) {
                    myValues.put(upper, glyphs[glyphIndex]);
                    glyphIndex++;
                }
                // Digits 48–57 map to entries 52–61 only for these two fonts; for other indexes
                // the digit keys stay absent, so lookups for them return null. If any array is
                // shorter than the loops need, the exception stops filling midway and is
                // swallowed.
                if (fontIndex == 0 || fontIndex == 1) {
                    for (int digit = 48; digit <= 57; digit++) {
                        myValues.put(digit, glyphs[glyphIndex]);
                        glyphIndex++;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
