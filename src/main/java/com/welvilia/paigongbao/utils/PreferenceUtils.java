/*
 * Saves and reads boolean flags in the private "config" preferences file. Whichever method runs
 * first opens the file and caches it in a static field.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences preferences;

    public static void saveBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config",
                    Context.MODE_PRIVATE);
        }
        // commit writes synchronously, so the value is stored by the time this returns.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config",
                    Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defaultValue);
    }

}
