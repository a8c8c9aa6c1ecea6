/*
 * Sends error messages to android.util.Log under the shared FMLog tag.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

public class FMLog {
    public static final String TAG = "FMLog";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
