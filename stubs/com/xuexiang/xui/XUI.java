// Replacement for XUI's entry class (not served): keeps the application and the debug flag.
package com.xuexiang.xui;

import android.app.Application;

public final class XUI {
    private static Application application;
    private static boolean debug;

    public static void init(Application app) {
        application = app;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }
}
