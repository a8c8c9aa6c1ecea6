// Stand-in for SafeDK's runtime logger, which no registry serves: it writes the message to
// android.util.Log at debug level.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
