/*
 * Writes messages to the Android log at info level, under the tag AdSdk unless the caller passes
 * its own tag.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSdk";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
