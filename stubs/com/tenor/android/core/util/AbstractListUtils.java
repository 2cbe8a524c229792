// Stand-in for Tenor core: list helpers.
package com.tenor.android.core.util;

import java.util.List;

public class AbstractListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
