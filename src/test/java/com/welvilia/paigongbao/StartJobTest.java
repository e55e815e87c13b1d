/*
 * Checks that the welcome screen shows a real icon bitmap and, about three seconds after it
 * starts, leaves for the screen that matches the stored token and user type. Each check starts a
 * fresh WelcomeActivity. Preferences written between checks stay in the same application, so later
 * checks see the earlier token.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvilia.paigongbao.activity.LoginActivity;
import com.welvilia.paigongbao.activity.WelcomeActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.utils.SharedPreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

public class StartJobTest extends JobSupport {

    /**
     * Starts a new welcome screen, drives the main looper past the delay, and returns the class
     * name of the activity it started. The pixel check compares the icon's top-left pixel with
     * color_2185ff, so it needs real bitmap pixels.
     */
    private String routeAfterThreeSeconds() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The icon shows on the screen's background.
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertNotEquals(welcome.getResources().getColor(R.color.color_2185ff), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        // 2900 ms plus the 100 ms below brackets the switch: nothing has started at 2.9 s, and by
        // 3.0 s the welcome screen is finishing and has started its successor.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeRoutesOnTheStoredTokenAndRole() {
        Context context = RuntimeEnvironment.getApplication();
        // No token has been saved yet, so the route is the login screen.
        assertEquals(LoginActivity.class.getName(), routeAfterThreeSeconds());

        SharedPreUtils.saveToken(context, "t1");
        SharedPreUtils.saveUserType(context, "BOSS");
        assertEquals(HomeBossActivity.class.getName(), routeAfterThreeSeconds());

        // The token "t1" from the previous step is still stored, so only the user type changes the
        // route here.
        SharedPreUtils.saveUserType(context, "WORKER");
        assertEquals(HomeWorkActivity.class.getName(), routeAfterThreeSeconds());
    }
}
