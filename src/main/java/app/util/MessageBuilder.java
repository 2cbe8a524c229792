/*
 * Static forwards to Tools: one starts a message builder with a prefix, the other passes a
 * builder, a value and a tag on to Tools.
 */
package app.util;

import common.base.app.util.Tools;

/**
 * Log-message helpers (see Tools).
 */
public class MessageBuilder {
    public static StringBuilder startMessage(String start) {
        return Tools.newBuilder(start);
    }

    public static void logMessage(StringBuilder message, int value, String tag) {
        Tools.appendAndLog(message, value, tag);
    }
}
