/*
 * Passes its four arguments to Tools.scaleBy unchanged and returns its result.
 */
package support.base.app.helper;

import common.base.app.util.Tools;

/**
 * Size helper (see Tools).
 */
public class MessageBuilder {
    public static int scaleBy(int a, int percent, int base, int full) {
        return Tools.scaleBy(a, percent, base, full);
    }
}
