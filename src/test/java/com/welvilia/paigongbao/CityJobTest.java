/*
 * Drives the city choice screen through Robolectric and the stub server, from each role's home.
 * Rows are reached by scrolling and idling the main looper, then clicked, and the intent each pick
 * starts is checked. Both tests share choice, which registers and logs in a user and opens the
 * city screen, and pick, which scans the list from its first city row. A picked city either shows
 * an error toast and keeps the screen open, or finishes it and starts the role's home with the
 * city and its coordinates. The boss test then reopens the screen to check the kept cities and
 * runs a place search.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.LocationClient;
import com.welvilia.paigongbao.activity.SearchAddressActivity;
import com.welvilia.paigongbao.activity.SelectAddressActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.citypicter.HotCity;
import com.welvilia.stubserver.StubServer;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

/** City choice (indexed list, kept hot cities, geocoding) and place search. */
public class CityJobTest extends JobSupport {

    /**
     * Moves the main looper's clock 1600 ms ahead and runs every task due by then, so posts
     * delayed up to that long have run before a test reads views.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * list is first scrolled there and settled.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each city row shows its name as the left text of this SuperTextView; search result rows use
     * the same view, with the distance as the right text.
     */
    private static String city(View row) {
        return ((SuperTextView) row.findViewById(R.id.st_pay_amount)).getLeftString();
    }

    /** Clicks the city list row of this name. */
    private static void pick(RecyclerView list, String name) {
        // Positions 0 and 1 are skipped: position 0 holds the nested kept-city list, and the tests
        // find the first city name at position 2. Each step scrolls and settles, so a name near
        // the end costs one settle per row before it.
        for (int p = 2; p < list.getAdapter().getItemCount(); p++) {
            View row = row(list, p);
            if (name.equals(city(row))) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row matches; the message is the name that was sought.
        throw new AssertionError(name);
    }

    /** Logs in and opens the city choice from the role's home. */
    private static Activity choice(String type, String mobile) {
        // The user is created on the stub server with a fixed password so the real login screen
        // can sign in, and type decides which home the login opens.
        StubServer.addUser(type, mobile, "secret123", "城市");
        Activity home = login(mobile, "secret123");
        UserJobTest.lastStarted(home);
        click(home, R.id.tv_city);
        // next starts the activity that the tv_city click launched, and settle lets its list fill
        // before rows are read.
        Activity select = next(home);
        settle();
        return select;
    }

    @Test
    public void bossPicksACityOrSearchesAPlaceAndOpensTheHomeThere() {
        // Eight kept cities are stored before the screen opens, each named with a suffix from 1 to
        // 8 that is also passed as the third constructor argument.
        for (int i = 1; i <= 8; i++) new HotCity("旧城" + i, "", i, 0, 0).save();
        Activity select = choice("BOSS", "13600000001");
        RecyclerView list = select.findViewById(R.id.recycle);
        // Row 0 nests a RecyclerView of kept cities, and all eight stored ones show in it.
        assertEquals(8, ((RecyclerView) row(list, 0).findViewById(R.id.rvCity)).getAdapter().getItemCount());
        // A kept city's tap geocodes off the main thread, which stays free meanwhile.
        long tapped = System.nanoTime();
        ((RecyclerView) row(list, 0).findViewById(R.id.rvCity)).getChildAt(0).performClick();
        assertTrue(System.nanoTime() - tapped < 5_000_000_000L);
        // Positions 2 to 4 pin the start of the city list, which the later index-bar jump and the
        // pick scans rely on.
        assertEquals("安庆", city(row(list, 2)));
        assertEquals("保定", city(row(list, 3)));
        assertEquals("北京", city(row(list, 4)));

        View bar = select.findViewById(R.id.indexBar);
        // A touch one pixel above the bar's bottom edge lands on its last letter, so the hint
        // reads Z and the list jumps to that section.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        assertEquals("Z", ((TextView) select.findViewById(R.id.tvSideBarHint)).getText().toString());
        settle();
        // the list's end, where the Z cities are, is in view
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // After the jump, the last visible row is a city of that final section.
        assertEquals("珠海", city(list.findViewHolderForAdapterPosition(last).itemView));

        pick(list, "安庆");
        // This city's lookup ends in the server's error toast, and the screen must stay open so
        // that another city can be picked.
        waitFor(() -> "百度地图服务器错误".equals(lastToast()));
        assertTrue(!select.isFinishing());
        pick(list, "北京");
        // The screen finishes once a lookup succeeds. For the boss home, the started intent
        // carries city, lat and lon as flat extras, each compared to within 1e-6.
        waitFor(select::isFinishing);
        Intent home = shadowOf(select).getNextStartedActivity();
        assertEquals(HomeBossActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("北京", home.getStringExtra("city"));
        assertEquals(39.915, home.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.404, home.getDoubleExtra("lon", 0), 1e-6);

        // Starting the boss home from that same intent lets its city button open a fresh city
        // screen, which reads the kept cities again.
        Activity again = start(HomeBossActivity.class, home);
        UserJobTest.lastStarted(again);
        click(again, R.id.tv_city);
        Activity select2 = next(again);
        settle();
        RecyclerView hot = row(select2.findViewById(R.id.recycle), 0).findViewById(R.id.rvCity);
        // The list still holds eight kept cities after a ninth was picked: the picked one comes
        // first and the stored one with suffix 8 second.
        assertEquals(8, hot.getAdapter().getItemCount());
        assertEquals("北京", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("旧城8", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());

        click(select2, R.id.et_search);
        Activity search = next(select2);
        assertTrue(search instanceof SearchAddressActivity);
        RecyclerView found = search.findViewById(R.id.recycle);
        // Both the city field and the keyword field are filled, and the stub answers this pair
        // with five hits.
        type(search, R.id.et_city, "上海");
        type(search, R.id.et_search, "上海");
        settle();
        assertEquals(5, found.getAdapter().getItemCount());
        // A keyword that finds nothing leaves no hits of the one before.
        type(search, R.id.et_search, "无此地");
        settle();
        assertEquals(0, found.getAdapter().getItemCount());
        type(search, R.id.et_search, "火车站");
        settle();
        // The station keyword returns one hit, whose right text is its distance, 3.0km.
        assertEquals(1, found.getAdapter().getItemCount());
        View station = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3.0km", ((SuperTextView) station.findViewById(R.id.st_pay_amount)).getRightString());
        // Tapping a hit opens the boss home at that place, with the place name in the city extra.
        station.performClick();
        Intent place = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeBossActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("上海火车站", place.getStringExtra("city"));
        assertEquals(31.2556, place.getDoubleExtra("lat", 0), 1e-6);
    }

    @Test
    public void workerPicksACityAndOpensTheHomeThere() throws Exception {
        Activity select = choice("WORKER", "13600000002");
        pick(select.findViewById(R.id.recycle), "上海");
        waitFor(select::isFinishing);
        // For the worker, the city and coordinates travel inside a Bundle extra named bun rather
        // than as flat extras as for the boss.
        Intent home = shadowOf(select).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class.getName(), home.getComponent().getClassName());
        Bundle bun = home.getBundleExtra("bun");
        assertEquals("上海", bun.getString("city"));
        assertEquals(31.236, bun.getDouble("lat"), 1e-6);
        assertEquals(121.480, bun.getDouble("lon"), 1e-6);

        // Once destroyed, the screen lets go of its location client: a later fix reaches it no more.
        Field client = SelectAddressActivity.class.getDeclaredField("locationClient");
        // setAccessible lets the test read the field whatever its declared access.
        client.setAccessible(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(select);
        // The text is cleared first, so that a write by any late location result would show in the
        // final check.
        type(select, R.id.tv_dw, "");
        ((LocationClient) client.get(select)).restart();
        // settle gives any result started by restart time to arrive before tv_dw is read.
        settle();
        assertEquals("", text(select, R.id.tv_dw));
    }
}
