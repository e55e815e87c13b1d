/*
 * Tests the worker's home screen with its three pages (grab map and list, current order, history),
 * order detail, the bill and permission handling. Setup goes straight to StubServer through
 * OkHttp: accounts creates a funded boss and a worker, and order makes the boss create and pay for
 * an order at a given point. The worker then logs in and the test drives the fragments that the
 * ViewPager created, finding them by tag. row forces a layout so that RecyclerView rows can be
 * read. The tests assume an empty StubServer at the start of each test, since they count every
 * order and bill line they see.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.activity.LargerVersionActivity;
import com.welvilia.paigongbao.activity.SelectAddressActivity;
import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.activity.WalletActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.activity.worker.WorkBillActivity;
import com.welvilia.paigongbao.activity.worker.WorkerOrderDetailActivity;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.stubserver.StubServer;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WorkerJobTest extends JobSupport {
    /**
     * Both fixed accounts share one password, PW. The coordinates are one point in Shanghai and
     * one in Suzhou, far enough apart that orders at one are not listed near the other.
     */
    private static final String BOSS = "13800000001", WORKER = "13900000001", PW = "password1";
    private static final double SH_LAT = 31.2310, SH_LNG = 121.4740, SZ_LAT = 31.306, SZ_LNG = 120.626;
    /**
     * Separate from the app's own client; the app's stored login token is left alone unless a test
     * reads it.
     */
    private final OkHttpClient http = new OkHttpClient();

    /**
     * kv holds alternating names and values, so its length must be even, or kv[i + 1] throws. A
     * null token sends the form without one, as the login does.
     */
    private JsonObject call(String token, String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (token != null) form.add("token", token);
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url("http://api.dispatch.example/svc/app/" + path).post(form.build()).build();
        try (okhttp3.Response r = http.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private String token(String mobile) throws IOException {
        // Logs in again on every call and returns the data.token from the response.
        return call(null, "login", "mobile", mobile, "password", PW).getAsJsonObject("data").get("token").getAsString();
    }

    /** The boss creates and pays (balance) an order for the given number of carpenters at the point; returns its id. */
    private int order(String name, int workers, double lat, double lng) throws IOException {
        // Every order is for two days of workerTypeId 1 starting 2030-05-01. The image URL and the
        // address are built from the name, so each order's detail can be checked against its name.
        String t = token(BOSS);
        int id = call(t, "order/create", "projectName", name, "projectContent", name + "：铺地板", "startDate", "2030-05-01",
                "position", "人民广场" + name, "city", "上海市", "workerNum", "" + workers, "workerDay", "2", "workerTypeId", "1",
                "latitude", "" + lat, "longitude", "" + lng, "imageList", "http://api.dispatch.example/files/" + name + ".jpg")
                .getAsJsonObject("data").get("id").getAsInt();
        // Publishing pays from the boss's balance; if the publish message differs, the order would
        // not appear to workers, so the test fails here.
        assertEquals("支付成功", call(t, "order/publish", "orderId", "" + id, "payType", "BALANCE").get("msg").getAsString());
        return id;
    }

    private void accounts() {
        StubServer.addUser("BOSS", BOSS, PW, "王老板");
        // 100000 is enough balance for every order the tests publish.
        StubServer.credit(BOSS, "100000");
        StubServer.addUser("WORKER", WORKER, PW, "李师傅");
    }

    private HomeWorkActivity worker(boolean grant) {
        if (grant) {
            // The four location and storage permissions are granted before login, so the home
            // screen does not have to ask for them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        HomeWorkActivity home = (HomeWorkActivity) login(WORKER, PW);
        // The first banner on the grab page appears once the home screen has loaded its data;
        // tests start from that point.
        waitFor(() -> banner(page(home, 0).getView(), R.id.textBanner) != null);
        return home;
    }

    /** Logs the worker in without permissions and denies the request. */
    private HomeWorkActivity deniedWorker() {
        HomeWorkActivity home = worker(false);
        // With nothing granted, the home screen asks for permissions. The test answers that exact
        // request with a result array of the same length, then runs the main looper so the answer
        // is handled before returning.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment page(HomeWorkActivity home, int pos) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager's view
        // id and the position. The result is null for a page the adapter has not created.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pos);
    }

    private static int current(HomeWorkActivity home) {
        return ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String banner(View v, int id) {
        // The result is null while the banner has no child yet, which lets waitFor poll until text
        // arrives.
        View item = ((android.view.ViewGroup) v.findViewById(id)).getChildAt(0);
        return item == null ? null : ((TextView) item).getText().toString();
    }

    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView outside a laid-out window has no view holders. Measuring and laying it
        // out at 480×4000 binds the rows, so findViewHolderForAdapterPosition does not return
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity a) {
        Intent last = null;
        // Drains the started queue like UserJobTest.lastStarted and returns the newest intent, or
        // null.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    @Test
    public void homeTabsExtrasAndBackTwice() {
        accounts();
        HomeWorkActivity home = worker(true);
        assertEquals(0, current(home));
        assertTrue(home.findViewById(R.id.ll_rob_order).isSelected());
        // Each tab button moves the pager to its page and selects itself: rob order 0, current 1,
        // history 2.
        click(home, R.id.ll_current_order);
        assertEquals(1, current(home));
        assertTrue(home.findViewById(R.id.ll_current_order).isSelected());
        click(home, R.id.ll_history_order);
        assertEquals(2, current(home));
        assertFalse(home.findViewById(R.id.ll_rob_order).isSelected());

        Intent intent = new Intent(home, HomeWorkActivity.class);
        // The same intent is reused: the second putExtra replaces type, so the two starts see
        // robOrderSuccess and then history.
        assertEquals(1, current(start(HomeWorkActivity.class, intent.putExtra("type", "robOrderSuccess"))));
        assertEquals(2, current(start(HomeWorkActivity.class, intent.putExtra("type", "history"))));

        // The first Back only shows the press-again toast. The second Back, sent right after it,
        // finishes the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出APP", lastToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void grabMapListsNearbyOrdersSearchesTappedPointAndPicksCity() throws Exception {
        accounts();
        order("苏州厂房", 1, SZ_LAT, SZ_LNG);
        HomeWorkActivity home = worker(true);
        Fragment grab = page(home, 0);
        View v = grab.getView();
        MapView map = v.findViewById(R.id.map);
        // The worker's location resolves to Shanghai's 黄浦区 and the map centres on latitude
        // 31.2304.
        waitFor(() -> "上海市黄浦区".equals(text(v, R.id.tv_city)));
        assertEquals(31.2304, map.getMap().getMapStatus().target.latitude, 1e-6);
        waitFor(() -> banner(v, R.id.textBanner) != null && banner(v, R.id.textBanner2) != null);
        assertEquals("平台试运行公告", banner(v, R.id.textBanner));
        // The second banner lists orders by name, so the Suzhou order shows there even though it
        // is not nearby.
        assertTrue(banner(v, R.id.textBanner2).contains("苏州厂房"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_notify).getVisibility());
        // Nothing within reach of Shanghai: the map stays.
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.srl_smart).getVisibility());

        awaitAnswers();
        // awaitAnswers comes first so earlier requests finish before the map is tapped. Tapping
        // Suzhou and confirming with tv_ok searches around that point: the list replaces the map.
        map.getMap().performMapClick(new LatLng(SZ_LAT, SZ_LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        RecyclerView rv = list(grab, R.id.recycle_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.srl_smart).getVisibility());
        assertEquals("苏州厂房", text(row(rv, 0), R.id.tv_title));

        // 0.01° north of the first Suzhou order and for two workers. After a refresh it is the
        // second row, and nobody has been hired: 0/2.
        order("苏州园林", 2, SZ_LAT + 0.01, SZ_LNG);
        ((SmartRefreshLayout) v.findViewById(R.id.srl_smart)).autoRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("人数0/2", text(row(rv, 1), R.id.tv_number));

        click(home, R.id.tv_city);
        Intent pick = started(home);
        assertEquals("WORKER", pick.getStringExtra("type"));
        SelectAddressActivity select = start(SelectAddressActivity.class, pick);
        // Two idle seconds let the city list fill. The scan starts at row 2 and steps down until
        // it finds the row whose left text is 北京.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView cities = select.findViewById(R.id.recycle);
        int p = 2;
        while (!"北京".equals(((SuperTextView) row(cities, p)).getLeftString())) p++;
        row(cities, p).performClick();
        waitFor(select::isFinishing);
        HomeWorkActivity back = (HomeWorkActivity) next(select);
        // Picking a city finishes the picker and starts a new home screen with a bun bundle. Its
        // grab page shows the city and moves the map to latitude 39.915.
        assertEquals("北京", back.getIntent().getBundleExtra("bun").getString("city"));
        assertEquals("北京", text(page(back, 0).getView(), R.id.tv_city));
        MapView there = page(back, 0).getView().findViewById(R.id.map);
        waitFor(() -> there.getMap().getMapStatus().target.latitude == 39.915);

        // The original home screen's page 0 is still alive, and its iv_home opens the user centre.
        page(home, 0).getView().findViewById(R.id.iv_home).performClick();
        assertEquals(UserCenterActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void orderDetailDialsNavigatesAndRobsThenCurrentShowsIt() throws Exception {
        accounts();
        // Two orders near Shanghai, so both are in the worker's list. Order a, for one worker, is
        // the first row.
        int a = order("黄浦公寓", 1, SH_LAT, SH_LNG);
        order("静安别墅", 2, SH_LAT + 0.01, SH_LNG);
        HomeWorkActivity home = worker(true);
        RecyclerView rv = list(page(home, 0), R.id.recycle_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        row(rv, 0).performClick();
        WorkerOrderDetailActivity d = (WorkerOrderDetailActivity) next(home);
        View v = d.getWindow().getDecorView();
        waitFor(() -> "黄浦公寓".equals(text(v, R.id.tv_project_name_value)));
        // Nothing held yet: the current page shows its empty view.
        View cur = page(home, 1).getView();
        assertEquals(View.VISIBLE, cur.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, cur.findViewById(R.id.nsv_total).getVisibility());
        // The order number shown ends with the server's order id.
        assertTrue(text(v, R.id.tv_order_no_value).endsWith("" + a));
        assertEquals("木工", text(v, R.id.tv_worker_type_value));
        // The start date and the workerDay of 2 are shown together.
        assertEquals("2030-05-01   共2天", text(v, R.id.tv_start_date_value));
        assertEquals("黄浦公寓：铺地板", text(v, R.id.tv_project_content_value));
        assertEquals("共：1人，已招：0人", text(v, R.id.tv_worker_num_value));
        assertEquals("人民广场黄浦公寓", text(v, R.id.tv_address_value));
        assertEquals("接单中", text(v, R.id.tv_status_value));
        assertEquals("￥700.0", text(v, R.id.tv_money_value));
        android.view.ViewGroup images = d.findViewById(R.id.ll_image);
        assertEquals(1, images.getChildCount());
        // The single image URL from order creation becomes one thumbnail. Clicking it opens the
        // large viewer with that URL.
        images.getChildAt(0).performClick();
        Intent large = started(d);
        assertEquals(LargerVersionActivity.class.getName(), large.getComponent().getClassName());
        assertEquals("http://api.dispatch.example/files/黄浦公寓.jpg", large.getStringExtra("imageUrl"));
        click(d, R.id.tv_done);
        Intent dial = started(d);
        // tv_done dials the boss's mobile instead of finishing.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BOSS, dial.getDataString());

        click(d, R.id.rl_address);
        // With no map app installed, both choices only show a toast. After both packages are
        // installed in the shadow package manager, each choice starts a map URI carrying the
        // order's coordinates and the URI-encoded address.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bd).performClick();
        assertEquals("尚未安装百度地图", lastToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        assertEquals("尚未安装高德地图", lastToast());
        for (String pkg : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(d.getPackageManager()).installPackage(info);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bd).performClick();
        assertTrue(started(d).getDataString().startsWith("baidumap://map/direction?destination=latlng:" + SH_LAT + "," + SH_LNG + "|name:" + android.net.Uri.encode("人民广场黄浦公寓")));
        // A map choice closes the dialog, so the address row is clicked again before the second
        // app is chosen.
        click(d, R.id.rl_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        assertTrue(started(d).getDataString().startsWith("amapuri://route/plan/?dlat=" + SH_LAT + "&dlon=" + SH_LNG + "&dname=" + android.net.Uri.encode("人民广场黄浦公寓")));

        assertEquals(View.VISIBLE, d.findViewById(R.id.sb_submit).getVisibility());
        assertEquals("立即抢单", text(v, R.id.sb_submit));
        // Robbing the order finishes the detail screen and starts the home screen on page 1. There
        // the order is shown as waiting to start.
        click(d, R.id.sb_submit);
        waitFor(d::isFinishing);
        assertEquals("抢单成功", lastToast());
        HomeWorkActivity after = (HomeWorkActivity) next(d);
        assertEquals(1, current(after));
        View now = page(after, 1).getView();
        waitFor(() -> now.findViewById(R.id.nsv_total).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, now.findViewById(R.id.empty_view).getVisibility());
        assertEquals("黄浦公寓：铺地板", text(now, R.id.et_content));
        assertEquals("等待开工", text(now, R.id.tv_status));
        assertEquals("2030-05-01   共2天", text(now, R.id.tv_sub));
        assertEquals("人民广场黄浦公寓", text(now, R.id.tv_addres));
        assertEquals("￥700.0", text(now, R.id.tv_money));
    }

    private static String title(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.tv_title);
    }

    @Test
    public void historyPagesAppendsRefreshesAndOpensDetailWithoutRob() throws Exception {
        accounts();
        String w = token(WORKER);
        // Eleven orders, each robbed at once by the worker. i % 2 + 1 asks for 2 workers when i is
        // odd and 1 when it is even. Order 11 (one of two places filled) is still recruiting, and
        // order 10 (its only place filled) is waiting to start.
        for (int i = 1; i <= 11; i++) call(w, "order/robOrder/" + order("单" + i, i % 2 + 1, SH_LAT, SH_LNG));
        HomeWorkActivity home = worker(true);
        waitFor(() -> banner(page(home, 0).getView(), R.id.textBanner2) != null);
        click(home, R.id.ll_history_order);
        Fragment h = page(home, 2);
        RecyclerView rv = list(h, R.id.wh_recy);
        // The history page loads 10 orders per page, newest first.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        TextView state = row(rv, 0).findViewById(R.id.tv_state);
        // The state text is compared together with its colour, given as ARGB ints.
        assertEquals("单11 接单中 " + 0xFF800080, title(rv, 0) + " " + state.getText() + " " + state.getCurrentTextColor());
        state = row(rv, 1).findViewById(R.id.tv_state);
        assertEquals("待开工 " + 0xFFFF0000, state.getText() + " " + state.getCurrentTextColor());

        SmartRefreshLayout smart = h.getView().findViewById(R.id.srl_smart);
        smart.autoLoadMore();
        // The second page brings the one remaining order. The oldest, 单1, is last.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("单11", title(rv, 0));
        assertEquals("单1", title(rv, 10));
        // Past the last page the list stays and loading stops.
        waitFor(() -> !smart.autoLoadMore());
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("单1", title(rv, 10));

        // Uses the app's stored token, the same worker. Order 12 has two places and one is taken,
        // so it stays recruiting.
        call(SharedPreUtils.getToken(home), "order/robOrder/" + order("单12", 2, SH_LAT, SH_LNG));
        // The view is taken before the refresh replaces the rows. Clicking it while page 1 reloads
        // must not open a detail screen.
        View stale = row(rv, 0);
        smart.autoRefresh();
        // A row tapped while page 1 reloads is gone from the list: it opens nothing.
        stale.performClick();
        // The refresh returns only the first page: 10 orders with 单12 on top.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && "单12".equals(title(rv, 0)));

        row(rv, 0).performClick();
        WorkerOrderDetailActivity d = (WorkerOrderDetailActivity) next(home);
        waitFor(() -> "单12".equals(text(d.getWindow().getDecorView(), R.id.tv_project_name_value)));
        assertEquals("接单中", text(d.getWindow().getDecorView(), R.id.tv_status_value));
        // Opened from history, an order the worker already holds shows no rob button, even while
        // it is still recruiting.
        assertEquals(View.GONE, d.findViewById(R.id.sb_submit).getVisibility());
    }

    @Test
    public void billFromWalletPagesUntilTheLinesRunOut() {
        accounts();
        // Twelve top-ups of 1 to 12 add up to 78, shown as 78.00.
        for (int i = 1; i <= 12; i++) StubServer.credit(WORKER, "" + i);
        HomeWorkActivity home = worker(true);
        page(home, 0).getView().findViewById(R.id.iv_home).performClick();
        // started(home) is the intent that iv_home put in the queue. Starting it here gives a user
        // centre whose wallet click can be followed with next.
        Activity center = start(UserCenterActivity.class, started(home));
        click(center, R.id.stqb);
        WalletActivity wallet = (WalletActivity) next(center);
        waitFor(() -> "78.00".equals(text(wallet.getWindow().getDecorView(), R.id.work_money)));
        click(wallet, R.id.st_item_name);
        WorkBillActivity bill = (WorkBillActivity) next(wallet);
        RecyclerView rv = bill.findViewById(R.id.recycle);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        SuperTextView first = (SuperTextView) row(rv, 0);
        // Bill lines are newest first, so the first row is the 12 top-up, and the amount is shown
        // as a double.
        assertEquals("充值 ￥12.0", first.getLeftString() + " " + first.getRightString());
        SmartRefreshLayout smart = bill.findViewById(R.id.srl_smart);
        // The first load-more must return true and bring the last two lines. The twelfth row is
        // the 1 top-up.
        assertTrue(smart.autoLoadMore());
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("￥1.0", ((SuperTextView) row(rv, 11)).getRightString());
        // All 12 lines shown: no further page is asked for.
        assertFalse(smart.autoLoadMore());
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void deniedPermissionTakenOrderAndOtherKeysAreHandled() throws Exception {
        accounts();
        int a = order("黄浦公寓", 1, SH_LAT, SH_LNG);
        StubServer.addUser("WORKER", "13900000002", PW, "张师傅");
        // A second worker is added so that someone else can take order a later in this test.
        HomeWorkActivity home = deniedWorker();
        assertEquals("权限被拒绝！", lastToast());
        // The grab page goes (as after the history tab's scroll) before the orders answer: the answer finds no views.
        MapView grabMap = home.findViewById(R.id.map);
        // A marker is placed and a search is confirmed on the grab page. Then, jumping straight to
        // page 2 without smooth scrolling, page 0 falls outside the pager's kept range and its
        // view is destroyed before the search answers.
        grabMap.getMap().addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(new LatLng(SH_LAT, SH_LNG)));
        ((MapView) home.findViewById(R.id.map)).getMap().performMapClick(new LatLng(SZ_LAT, SZ_LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        assertEquals(null, page(home, 0).getView());
        // One second lets the search answer arrive after the view is gone. The map's overlays are
        // empty by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Its map went with the view.
        assertTrue(grabMap.getMap().getOverlays().isEmpty());

        // A city picked before any location fix: a refresh lists that city's orders.
        android.os.Bundle bun = new android.os.Bundle();
        // The bun bundle carries what the city picker sends back: coordinates and a city name. A
        // home screen started with it lists orders for that point on refresh, without a location
        // fix.
        bun.putDouble("lat", SH_LAT);
        bun.putDouble("lon", SH_LNG);
        bun.putString("city", "上海");
        View grab = page(start(HomeWorkActivity.class, new Intent(home, HomeWorkActivity.class).putExtra("bun", bun)), 0).getView();
        ((SmartRefreshLayout) grab.findViewById(R.id.srl_smart)).autoRefresh();
        waitFor(() -> grab.findViewById(R.id.srl_smart).getVisibility() == View.VISIBLE);

        // Another worker takes the last place while this one reads the order: the rob is refused and the detail stays.
        WorkerOrderDetailActivity d = start(WorkerOrderDetailActivity.class, new Intent(home, WorkerOrderDetailActivity.class)
                .putExtra("orderId", a).putExtra("type", "A"));
        waitFor(() -> d.findViewById(R.id.sb_submit).getVisibility() == View.VISIBLE);
        // The second worker takes the only place on order a after the detail has shown the rob
        // button. This worker's rob is refused and the detail stays open.
        call(token("13900000002"), "order/robOrder/" + a);
        click(d, R.id.sb_submit);
        waitFor(() -> "订单已被抢完".equals(lastToast()));
        assertFalse(d.isFinishing());

        // Only Back counts towards leaving the home screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Volume keys do not count towards the two-press exit: the activity stays, and no exit
        // toast replaces the last one.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(home.isFinishing());
        assertEquals("订单已被抢完", lastToast());

        // An order that does not load: contacting the boss and the address do nothing.
        WorkerOrderDetailActivity none = start(WorkerOrderDetailActivity.class, new Intent(home, WorkerOrderDetailActivity.class).putExtra("orderId", a + 99));
        waitFor(() -> "订单不存在".equals(lastToast()));
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        click(none, R.id.tv_done);
        click(none, R.id.rl_address);
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDenialWithoutNeverAskAgainIsToldToo() {
        accounts();
        // Setting the rationale flag for all four permissions changes the denial path, and the
        // same refusal toast must still appear.
        for (String p : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        deniedWorker();
        assertEquals("权限被拒绝！", lastToast());
    }
}
