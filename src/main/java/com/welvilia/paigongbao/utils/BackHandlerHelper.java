package com.welvilia.paigongbao.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welvilia.paigongbao.interceptor.BackInterceptor;

/**
 * Offers the Back key to the visible fragments that implement BackInterceptor.
 */
public class BackHandlerHelper {

    /**
     * @return true when a fragment of the activity consumed Back
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /**
     * @return true when a child fragment of the fragment consumed Back
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        for (Fragment child : fragmentManager.getFragments()) {
            if (child instanceof BackInterceptor && child.isVisible()
                    && ((BackInterceptor) child).isBackIntercepted()) {
                return true;
            }
        }
        return false;
    }
}
