/*
 * Thin wrappers over android.util.Log for each level from verbose to error. Each passes the
 * caller's tag through prefixTag and returns Log's result unchanged, and the throwable overloads
 * also forward the exception.
 */
package app.logging;

import android.util.Log;

/**
 * Class to prefix log tags to make the output
 * easily filterable
 */
public class TaggedLog {

    public static int v(String tag, String message) {
        return Log.v(prefixTag(tag), message);
    }

    public static int v(String tag, String message, Throwable throwable) {
        return Log.v(prefixTag(tag), message, throwable);
    }

    /**
     * Example: tag "Splash" becomes "_V_Splash"; a null tag becomes "_V_null" through string
     * concatenation instead of failing.
     */
    private static String prefixTag(String tag) {
        return "_V_" + tag;
    }

    public static int d(String tag, String message) {
        return Log.d(prefixTag(tag), message);
    }

    public static int d(String tag, String message, Throwable throwable) {
        return Log.d(prefixTag(tag), message, throwable);
    }

    public static int i(String tag, String message) {
        return Log.i(prefixTag(tag), message);
    }

    public static int i(String tag, String message, Throwable throwable) {
        return Log.i(prefixTag(tag), message, throwable);
    }

    public static int w(String tag, String message) {
        return Log.w(prefixTag(tag), message);
    }

    public static int w(String tag, String message, Throwable throwable) {
        return Log.w(prefixTag(tag), message, throwable);
    }

    public static int e(String tag, String message) {
        return Log.e(prefixTag(tag), message);
    }

    public static int e(String tag, String message, Throwable throwable) {
        return Log.e(prefixTag(tag), message, throwable);
    }
}
