package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welvilia.paigongbao.activity.LoginActivity;
import com.welvilia.paigongbao.activity.WelcomeActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.utils.SharedPreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

public class StartJobTest extends JobSupport {

    private String routeAfterThreeSeconds() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeRoutesOnTheStoredTokenAndRole() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), routeAfterThreeSeconds());

        SharedPreUtils.saveToken(context, "t1");
        SharedPreUtils.saveUserType(context, "BOSS");
        assertEquals(HomeBossActivity.class.getName(), routeAfterThreeSeconds());

        SharedPreUtils.saveUserType(context, "WORKER");
        assertEquals(HomeWorkActivity.class.getName(), routeAfterThreeSeconds());
    }
}
