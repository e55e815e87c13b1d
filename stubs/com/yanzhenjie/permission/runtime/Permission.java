// Replacement for AndPermission's Permission (AndroidX build, unusable here): permission groups and their names.
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Permission {

    public static final class Group {
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // Only location and storage get a fixed name, in Chinese whatever the locale, and
            // other permissions come back as raw strings; AndPermission names them from its string
            // resources.
            String name = Arrays.asList(Group.LOCATION).contains(permission) ? "位置信息"
                    : Arrays.asList(Group.STORAGE).contains(permission) ? "存储空间" : permission;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
