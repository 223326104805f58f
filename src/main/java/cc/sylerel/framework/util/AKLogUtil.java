/*
 * Writes debug lines under a caller's tag or the fixed TAG, and error lines always under TAG.
 */
package cc.sylerel.framework.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class AKLogUtil {
    private static final String TAG = "AKLogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
