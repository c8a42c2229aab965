package com.yy.mobile.util.log;

/** Stand-in (host app): the host's log, written to standard output. The message is a format when args are given. */
public final class DebugLog {
    private DebugLog() {
    }

    /** False: the stand-in writes debug lines too. */
    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void debug(Object tag, String msg, Object... args) {
        if (!isLogLevelAboveDebug()) {
            write("D", tag, msg, args);
        }
    }

    public static void info(Object tag, String msg, Object... args) {
        write("I", tag, msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        write("E", tag, msg, args);
    }

    private static void write(String level, Object tag, String msg, Object... args) {
        String name = tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
        System.out.println(level + "/" + name + ": " + (args == null || args.length == 0 ? msg : String.format(msg, args)));
    }
}
