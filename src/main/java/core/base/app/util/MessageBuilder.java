/*
 * Forwards both log-message helpers unchanged to Tools, accepting only a String as the appended
 * value; all behaviour lives in Tools.
 */
package core.base.app.util;

import common.base.app.util.Tools;

/**
 * Log-message helpers (see Tools).
 */
public class MessageBuilder {
    public static StringBuilder newBuilder(String start) {
        return Tools.newBuilder(start);
    }

    public static void appendAndLog(StringBuilder message, String value, String tag) {
        Tools.appendAndLog(message, value, tag);
    }
}
