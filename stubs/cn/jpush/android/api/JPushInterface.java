// Stand-in for JPush (a push service, not served): no service is reached; it keeps the alias it was given, and
// names the custom-message broadcast that the app's receiver takes.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean debug;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d("JPush", "init " + context.getPackageName());
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debug) {
            Log.d("JPush", "setAlias " + sequence + " " + newAlias);
        }
    }

    public static String getAlias() {
        return alias;
    }
}
