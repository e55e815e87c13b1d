/*
 * Runs end-to-end Robolectric tests of the boss side of the app against StubServer. Each test
 * seeds accounts, positions and credit into the stub, logs in through the app, and drives
 * activities by clicks and by advancing the main looper. It then checks both the screens and the
 * server's stored state. The api, order and publish helpers call the server directly, as another
 * client would, to build state the app then has to show. row and shows find views by exact text.
 * returnResult passes a started activity's result back by hand. Permissions must be granted before
 * logging in when a test needs the home screen to locate without asking.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.activity.boss.BossHistoryActivity;
import com.welvilia.paigongbao.activity.boss.CreateOrderActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.boss.OrderDetailActivity;
import com.welvilia.paigongbao.bean.LocationBean;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.stubserver.StubServer;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BossJobTest extends JobSupport {

    /**
     * Grants location and storage permissions to the application before the login, so the home
     * screen can locate without showing a permission request.
     */
    private static Activity loginBoss() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return loginBossAsked();
    }

    // Logs in; permissions are asked for and not (yet) granted.
    private static Activity loginBossAsked() {
        // This boss's password is not the one token() sends, so token() cannot log this account
        // in. Tests take its token from SharedPreUtils after the app has logged in.
        StubServer.addUser("BOSS", "13800000001", "boss12345", "赵老板");
        return login("13800000001", "boss12345");
    }

    // The server API as another client would call it (other accounts act through it, not through this app).
    private static JsonObject api(String token, String path, RequestBody body) throws Exception {
        Request.Builder b = new Request.Builder().url("http://api.jobboard.example/svc/app/" + path);
        // Without a token the header is left off entirely, as the login call needs.
        if (token != null) b.header("token", token);
        // Without a body the request stays a GET, which is OkHttp's default method; publish relies
        // on this by sending its arguments in the query.
        if (body != null) b.post(body);
        // The whole response must be one JSON object; anything else makes getAsJsonObject throw
        // and fails the test.
        return JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    private static String token(String mobile) throws Exception {
        // Always logs in with the shared test password, so it only works for accounts added with
        // that password; it returns data.token.
        return api(null, "login", new FormBody.Builder().add("mobile", mobile).add("password", "pass12345").build())
                .getAsJsonObject("data").get("token").getAsString();
    }

    // An order for workerNum workers, with an adviser, created through the server API; returns its id.
    private static int order(String token, String name, int workerNum, String... images) throws Exception {
        // Every order made here has worker type 1, two days and an adviser, and the price checks
        // later rest on these. The images go through Gson, so no images gives an empty array.
        String json = "{projectName:'" + name + "',projectContent:'铺地板',startDate:'2030-01-02',position:'人民大道',city:'上海市',"
                + "latitude:31.23,longitude:121.47,workerNum:" + workerNum + ",workerDay:2,workerTypeId:1,adviserFlag:true,imageList:"
                + new Gson().toJson(images) + "}";
        return api(token, "order/create", RequestBody.create(MediaType.parse("application/json"), json)).getAsJsonObject("data").get("id").getAsInt();
    }

    private static JsonObject publish(String token, int id) throws Exception {
        // Publishing pays from the balance, so the account needs enough credit first; that is why
        // tests call StubServer.credit before publish.
        return api(token, "order/publish?payType=BALANCE&orderId=" + id, null);
    }

    private static void push(Activity home, String message) {
        // Sends the push library's custom-message broadcast, addressed by the app's package as
        // category. Idling the looper afterwards lets any registered receiver run before the test
        // checks the banner.
        home.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(home.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        // Only Marker overlays are counted, so other overlays on the map never change the cluster
        // counts checked below.
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    @Test
    public void homeShowsNearbyWorkersBannersMenuCityAvatarAndPush() throws Exception {
        // Two workers are within a few hundred metres of each other and the third is far away, so
        // only the first two can appear around the home position.
        for (String m : new String[]{"13900000001", "13900000002", "13900000003"}) StubServer.addUser("WORKER", m, "pass12345", "工" + m);
        StubServer.setPosition("13900000001", 31.2310, 121.4740);
        StubServer.setPosition("13900000002", 31.2320, 121.4760);
        StubServer.setPosition("13900000003", 39.9100, 116.4040);
        // A second boss with 1000 credit publishes an order, so the second banner has an
        // announcement about it.
        StubServer.addUser("BOSS", "13800000009", "pass12345", "钱老板");
        StubServer.credit("13800000009", "1000");
        String other = token("13800000009");
        publish(other, order(other, "客厅翻新", 1));

        HomeBossActivity home = (HomeBossActivity) loginBoss();
        BaiduMap map = ((MapView) home.findViewById(R.id.map)).getMap();
        waitFor(() -> markers(map).size() == 1 && shows(home.findViewById(R.id.textBanner), "平台试运行公告")
                && shows(home.findViewById(R.id.textBanner2), "钱老板发布了木工订单「客厅翻新」"));
        // Centred on the location stand-in; the two nearby workers make one cluster, the far one is left out.
        assertEquals(31.2304, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(121.4737, map.getMapStatus().target.longitude, 1e-6);
        assertEquals("上海市黄浦区", text(home, R.id.tv_city));
        // The single cluster sits at the mean of the two near workers: (31.2310 + 31.2320) / 2 =
        // 31.2315.
        assertEquals(31.2315, markers(map).get(0).getPosition().latitude, 1e-6);
        // At zoom 19 the two workers are far enough apart on screen that the cluster splits into
        // two markers.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).build()));
        assertEquals(2, markers(map).size());


        // The push service's custom message reaches the banner while the home is in front, and not after it left.
        push(home, "有师傅抢单");
        // The banner shows the raw push text after the prefix "message : ".
        assertTrue(shows(home.findViewById(R.id.textBanner2), "message : 有师傅抢单"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        push(home, "工人已到场");
        assertTrue(!shows(home.findViewById(R.id.textBanner2), "message : 工人已到场"));

        // Menu child 0 opens the order history and child 1 opens order creation; later tests use
        // the same positions.
        ViewGroup items = menu(home);
        items.getChildAt(0).performClick();
        assertEquals(BossHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        items.getChildAt(1).performClick();
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.iv_home);
        assertEquals(UserCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.tv_city);
        Activity cities = next(home);
        // The city list needs time to load and lay out before a row can be found.
        settleFor(2000);
        row(cities.findViewById(R.id.recycle), "北京").performClick();
        waitFor(cities::isFinishing);
        // Picking a city finishes the picker and opens a fresh home screen, which must show the
        // chosen city.
        HomeBossActivity beijing = (HomeBossActivity) next(cities);
        BaiduMap map2 = ((MapView) beijing.findViewById(R.id.map)).getMap();
        assertEquals("北京", text(beijing, R.id.tv_city));
        assertEquals(39.915, map2.getMapStatus().target.latitude, 1e-6);
        // Only the far worker is near the new centre, so its marker sits exactly on its own
        // longitude.
        assertEquals(116.404, markers(map2).get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void homeKeepsItsWorkersAndOneLocationClientAcrossResumesAndLeavesOnBackOnly() throws Exception {
        for (String m : new String[]{"13900000001", "13900000002"}) StubServer.addUser("WORKER", m, "pass12345", "工" + m);
        StubServer.setPosition("13900000001", 31.2310, 121.4740);
        StubServer.setPosition("13900000002", 31.2320, 121.4760);
        HomeBossActivity home = (HomeBossActivity) loginBoss();
        BaiduMap map = ((MapView) home.findViewById(R.id.map)).getMap();
        waitFor(() -> markers(map).size() == 1);
        // Reads the private locationClient field by reflection to check that the resume handling
        // keeps exactly one client running.
        Field client = HomeBossActivity.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        Object first = client.get(home);
        pauseAndResume(home);
        Field started = first.getClass().getDeclaredField("started");
        started.setAccessible(true);
        // After pause and resume the field holds a new client, and the old one reports started as
        // false, so it was stopped.
        assertTrue(first != client.get(home) && !started.getBoolean(first));
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).build()));
        // The workers are still on the map after the resume: zooming in still splits the cluster
        // into two markers.
        assertEquals(2, markers(map).size());

        // A volume key does not count towards leaving; two Back presses do.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One Back press only arms the exit; the activity is still alive.
        assertTrue(!home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAsksAgainAfterADenialOnlyOnceAllAreGranted() {
        // No permissions are granted here, so the home screen has to ask for them.
        Activity home = loginBossAsked();
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The denial toast is expected once the result has been handled.
        settle();
        assertEquals("权限被拒绝", lastToast());
        pauseAndResume(home);
        // The same request object means the resume did not ask again while the permissions were
        // still denied.
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        // Granted later in the settings page: the next resume locates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pauseAndResume(home);
        // Once the permissions are granted, the next resume locates, shown by the district name in
        // the city label.
        waitFor(() -> "上海市黄浦区".equals(text(home, R.id.tv_city)));
    }

    @Test
    public void createOrderChecksEachFieldThenSubmitsPlacePhotosAndCityCode() throws Exception {
        Activity home = loginBoss();
        menu(home).getChildAt(1).performClick();
        CreateOrderActivity create = (CreateOrderActivity) next(home);
        settle();
        // Queues two freshly written 2000x1500 PNGs as the image picker's next pick; the tap on
        // the first cell and the dialog's first item start the picker.
        ImageGridActivity.setNextPicked(Arrays.asList(png("a"), png("b")));
        ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        returnResult(create, next(create));
        // Two photos were picked, yet the adapter holds 3 items, so it keeps one item besides the
        // photos.
        assertEquals(3, ((RecyclerView) create.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Place: a list pick first, then again by tapping the map and searching a place.
        click(create, R.id.st_location);
        Activity picker = next(create);
        settle();
        // Picks a place from the picker's nearby list.
        tap(row(picker.findViewById(R.id.recyclerview), "外滩"));
        // A pause and the fix after the resume keep the tapped place.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(picker);
        settle();
        click(picker, R.id.tv_ok);
        returnResult(create, picker);
        // The list pick fills the location row with the place's full address.
        assertEquals("上海市黄浦区中山东一路", ((SuperTextView) create.findViewById(R.id.st_location)).getRightString());
        click(create, R.id.st_location);
        picker = next(create);
        settle();
        View map = picker.findViewById(R.id.bmapView);
        // A touch-up at (1, 1) counts as a map tap and starts a lookup of the tapped point; the
        // progress bar being gone afterwards shows the lookup finished.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(View.GONE, picker.findViewById(R.id.progress_bar).getVisibility());
        click(picker, R.id.iv_search);
        // The search box lives in a popup window, so it is reached through the latest popup rather
        // than the picker's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.edt_search)).setText("东方明珠");
        settle();
        row(popup.findViewById(R.id.recyclerview), "东方明珠").performClick();
        settle();
        // The closed popup's search answers no more.
        ((TextView) popup.findViewById(R.id.edt_search)).setText("上海");
        settle();
        // Still one result after new text: the search of the closed popup no longer updates its
        // list.
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(picker, R.id.tv_ok);
        // The picker returns its choice as a LocationBean under the Location extra, and the
        // district comes from the searched place.
        LocationBean place = shadowOf(picker).getResultIntent().getParcelableExtra("Location");
        assertEquals("浦东新区", place.getDistrict());
        returnResult(create, picker);
        Field cityCode = CreateOrderActivity.class.getDeclaredField("cityCode");
        cityCode.setAccessible(true);
        // The city code is filled in asynchronously after the place returns. The lambda cannot
        // throw a checked exception, so IllegalAccessException is wrapped in an AssertionError.
        waitFor(() -> { try { return "310100".equals(cityCode.get(create)); } catch (IllegalAccessException e) { throw new AssertionError(e); } });

        // Each pass first fills the field whose absence caused the previous toast, then submits,
        // so toast i proves that check i runs and that checks 0 to i-1 pass. For example, pass 6
        // types 12 days and gets the over-10-days toast.
        String[] toasts = {"请填写项目名称", "请填写工作内容", "请选择开工日期", "请选择工种", "请输入工人人数", "请选择工作天数", "工作天数不得大于10天"};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) type(create, R.id.et_project_name, "厨房水电改造");
            if (i == 2) type(create, R.id.et_project_content, "更换全部水管和电线");
            if (i == 3) {
                click(create, R.id.st_start_date);
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            if (i == 4) {
                click(create, R.id.st_worker_type);
                waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
            }
            if (i == 5) type(create, R.id.et_worker_num, "2");
            if (i == 6) type(create, R.id.et_worker_day, "12");
            click(create, R.id.sb_submit);
            String toast = toasts[i];
            waitFor(() -> toast.equals(lastToast()));
        }
        assertEquals("水电工", ((SuperTextView) create.findViewById(R.id.st_worker_type)).getRightString());
        // Three days is within the 10-day limit, so the next submit goes through.
        type(create, R.id.et_worker_day, "3");
        ((ViewGroup) create.findViewById(R.id.st_designer_flag)).getChildAt(4).performClick();
        click(create, R.id.sb_submit);
        waitFor(create::isFinishing);
        Activity confirm = next(create);
        // The created order reaches the confirm screen as a serializable extra; its id is then
        // used to read the stored order back.
        OrderModel.Order order = (OrderModel.Order) confirm.getIntent().getSerializableExtra("order");
        JsonObject held = api(SharedPreUtils.getToken(create), "order/orderInfo/" + order.getId(), null).getAsJsonObject("data");
        assertEquals("310100", held.get("cityCode").getAsString());
        // The latitude comes from the searched place, not from the earlier list pick.
        assertEquals(31.2457, held.get("latitude").getAsDouble(), 1e-6);
        assertEquals(2, held.getAsJsonArray("imageList").size());
        // The designer flag is true because of the tap on child 4 of the flag row just before
        // submitting.
        assertTrue(held.get("designerFlag").getAsBoolean());
        // The photos, with the session token, went over https.
        assertTrue(held.getAsJsonArray("imageList").get(0).getAsJsonObject().get("imageUrl").getAsString().startsWith("https://"));
        byte[] jpeg = new OkHttpClient().newCall(new Request.Builder().url(held.getAsJsonArray("imageList").get(0).getAsJsonObject()
                .get("imageUrl").getAsString()).build()).execute().body().bytes();
        // The first two bytes, high byte first, must be 0xFFD8, so the stored image is not the PNG
        // bytes that png() wrote.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
    }

    @Test
    public void createOrderClosesTheLoadingWhenThePhotoUploadFails() throws Exception {
        Activity home = loginBoss();
        menu(home).getChildAt(1).performClick();
        CreateOrderActivity create = (CreateOrderActivity) next(home);
        settle();
        ImageGridActivity.setNextPicked(Arrays.asList(png("a")));
        ((RecyclerView) create.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        returnResult(create, next(create));
        // The network drops before the photo is sent.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> { throw new IOException("offline"); }).build());
        click(create, R.id.sb_submit);
        // The loading dialog is captured right after the click, before the failure can close it,
        // so the test can check afterwards that it was dismissed.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "图片上传失败".equals(lastToast()));
        assertTrue(!loading.isShowing());
    }

    @Test
    public void confirmAndPayOrderByWechatAlipayAndBalance() throws Exception {
        Activity home = loginBoss();
        String token = SharedPreUtils.getToken(home);
        int id = order(token, "阳台防水", 2);
        Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
        // An order created through the API and never published shows as unpublished.
        waitFor(() -> "未发布".equals(text(detail, R.id.tv_status_value)));
        click(detail, R.id.sb_submit);
        Activity confirm = next(detail);
        // 木工 350 x 2 workers x 2 days + adviser 200 = 1600, a fifth of it down.
        assertEquals("320.0", text(confirm, R.id.tv_money));
        assertEquals("需要2人", text(confirm, R.id.tv_number));
        assertEquals("2天", text(confirm, R.id.tv_time));
        assertEquals("总费用: ￥1600.0", ((SuperTextView) confirm.findViewById(R.id.st_item)).getRightString());
        assertTrue(shows(confirm.findViewById(R.id.st_jieru), "需要工程顾问"));
        click(confirm, R.id.st_go_pay);
        Activity pay = next(confirm);
        assertEquals("14", text(pay, R.id.tv_minute));
        assertEquals("￥ 320.0", ((SuperTextView) pay.findViewById(R.id.st_pay_amount)).getRightString());
        // 61 seconds crosses one minute boundary, so the countdown drops from 14 to 13.
        settleFor(61000);
        assertEquals("13", text(pay, R.id.tv_minute));

        // Paying with the preselected method ends with the not-installed toast.
        click(pay, R.id.sb_confirm_pay);
        waitFor(() -> "未安装微信".equals(lastToast()));
        click(pay, R.id.ll_zfb);
        click(pay, R.id.sb_confirm_pay);
        waitFor(() -> "支付取消".equals(lastToast()));
        click(pay, R.id.ll_ye);
        click(pay, R.id.sb_confirm_pay);
        // This boss has no credit yet, so paying from the balance is refused.
        waitFor(() -> "余额不足".equals(lastToast()));
        // None of the failed payments changed the order's stored status.
        assertEquals(1, api(token, "order/orderInfo/" + id, null).getAsJsonObject("data").get("status").getAsInt());

        StubServer.credit("13800000001", "500");
        click(pay, R.id.sb_confirm_pay);
        waitFor(pay::isFinishing);
        Activity result = next(pay);
        assertEquals(5, api(token, "order/orderInfo/" + id, null).getAsJsonObject("data").get("status").getAsInt());
        // 500 credited minus the 320 deposit leaves 180.00.
        assertEquals("180.00", api(token, "userwallet/balance", null).getAsJsonObject("data").get("balance").getAsString());
        click(result, R.id.rl_pay_result);
        // Tapping the result row leads back to the home screen.
        assertEquals(HomeBossActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersPageRefreshAndGoThroughStartFinishAndEvaluation() throws Exception {
        Activity home = loginBoss();
        String token = SharedPreUtils.getToken(home);
        // 3000 credit covers both publishes below. The two-worker order costs 320, a fifth of
        // 1600. The one-worker order costs 180, a fifth of 350 x 2 days + 200.
        StubServer.credit("13800000001", "3000");
        for (int i = 1; i <= 10; i++) order(token, "零活" + i, 1);
        // Uploads a PNG as multipart field files. The first entry of data is the stored URL, which
        // the order then carries as its photo.
        String photo = api(token, "uploads", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", "p.png",
                RequestBody.create(MediaType.parse("image/png"), new File(png("p")))).build()).getAsJsonArray("data").get(0).getAsString();
        int a = order(token, "卫生间翻新", 2, photo);
        publish(token, order(token, "墙面刷漆", 1));
        publish(token, a);
        StubServer.addUser("WORKER", "13900000001", "pass12345", "孙师傅");
        StubServer.addUser("WORKER", "13900000002", "pass12345", "周师傅");
        String w1 = token("13900000001");
        api(w1, "order/robOrder/" + a, null);
        // Both workers take the two-worker order, so it is fully staffed and leaves the first tab
        // for 待开工.
        api(token("13900000002"), "order/robOrder/" + a, null);

        menu(home).getChildAt(0).performClick();
        FragmentActivity history = (FragmentActivity) next(home);
        RecyclerView current = tab(history, 0);
        // The first page stops at 10 rows, although 11 orders belong to this tab.
        waitFor(() -> current.getAdapter().getItemCount() == 10);
        SmartRefreshLayout smart = (SmartRefreshLayout) current.getParent();
        assertTrue(smart.autoLoadMore());
        // Loading more adds the eleventh order.
        waitFor(() -> current.getAdapter().getItemCount() == 11);
        settleFor(1000);
        assertTrue(smart.autoLoadMore());
        awaitAnswers();
        settleFor(1000);
        // A further load answers with nothing new, so the count stays at 11.
        assertEquals(11, current.getAdapter().getItemCount());
        assertTrue(smart.autoLoadMore());
        // A load has just started, so an immediate second call returns false.
        assertTrue(!smart.autoLoadMore());
        assertTrue(smart.autoRefresh());
        // Refreshing goes back to the first page of 10.
        waitFor(() -> current.getAdapter().getItemCount() == 10);

        // To start: the detail, its photo, its workers; then confirm start.
        tap(row((ViewGroup) ((ViewGroup) history.findViewById(R.id.sl_tab)).getChildAt(0), "待开工"));
        Activity detail = detail(history, tab(history, 1), "卫生间翻新");
        assertEquals("木工", text(detail, R.id.tv_worker_type_value));
        assertEquals("2030-01-02 共2天", text(detail, R.id.tv_start_date_value));
        // Both wanted workers are taken: 2 of 2.
        assertEquals("共：2人，已招：2人", text(detail, R.id.tv_worker_num_value));
        // Two workers for two days at 350, plus the adviser's 200, make 1600.
        assertEquals("￥1600.0", text(detail, R.id.tv_money_value));
        assertEquals("确认开工", text(detail, R.id.sb_submit));
        ((ViewGroup) detail.findViewById(R.id.ll_image)).getChildAt(0).performClick();
        // Tapping the first photo opens a viewer with exactly the uploaded URL.
        assertEquals(photo, shadowOf(detail).getNextStartedActivity().getStringExtra("imageUrl"));
        click(detail, R.id.tv_done);
        Activity workers = next(detail);
        // The workers page lists both workers who took the order.
        waitShown(workers.findViewById(R.id.lv_list_view), "孙师傅");
        assertTrue(shows(workers.findViewById(R.id.lv_list_view), "周师傅"));

        // A fresh detail is opened from the history, because the previous one is left underneath
        // the workers page.
        detail = detail(history, tab(history, 1), "卫生间翻新");
        click(detail, R.id.sb_submit);
        waitFor(detail::isFinishing);
        assertEquals("已确认开工", lastToast());
        history = (FragmentActivity) next(detail);
        // Confirming the start reopens the history on page 2, where the order now sits.
        assertEquals(2, ((ViewPager) history.findViewById(R.id.view_pager)).getCurrentItem());
        detail = detail(history, tab(history, 2), "卫生间翻新");
        assertEquals("已开工", text(detail, R.id.tv_status_value));
        click(detail, R.id.sb_submit);
        waitFor(detail::isFinishing);
        assertEquals("已确认完工", lastToast());
        // After the finish is confirmed, the server holds status 20 for the order.
        assertEquals(20, api(token, "order/orderInfo/" + a, null).getAsJsonObject("data").get("status").getAsInt());

        // Evaluation, from the tab that opens: no stars is refused; four stars and a comment set the worker's rating.
        history = (FragmentActivity) next(detail);
        assertEquals(2, ((ViewPager) history.findViewById(R.id.view_pager)).getCurrentItem());
        detail = detail(history, tab(history, 2), "卫生间翻新");
        assertTrue(shows(row(tab(history, 2), "卫生间翻新"), "待评价"));
        click(detail, R.id.sb_submit);
        Activity rate = next(detail);
        waitShown(rate.findViewById(R.id.lv_list_view), "孙师傅");
        View sun = row(rate.findViewById(R.id.lv_list_view), "孙师傅");
        // The row's button opens the evaluation of that one worker.
        tap(sun.findViewById(R.id.button));
        Activity evaluate = next(rate);
        ((RatingBar) evaluate.findViewById(R.id.rb_ratingbar)).setRating(0);
        // A rating of 0 stars must be refused with a toast before anything is sent.
        click(evaluate, R.id.btn_submit);
        assertEquals("请评价服务质量", lastToast());
        ((RatingBar) evaluate.findViewById(R.id.rb_ratingbar)).setRating(4);
        type(evaluate, R.id.et_evaluation, "干活利索");
        click(evaluate, R.id.btn_submit);
        waitFor(evaluate::isFinishing);
        // The rating page only reloads once it receives the evaluation's result, which is then
        // expected to list both workers again.
        returnResult(rate, evaluate);
        waitFor(() -> ((ListView) rate.findViewById(R.id.lv_list_view)).getAdapter().getCount() == 2);
        settle();
        sun = row(rate.findViewById(R.id.lv_list_view), "孙师傅");
        // The rated worker's button is hidden, and their row shows the 4 stars just given.
        assertEquals(View.GONE, sun.findViewById(R.id.button).getVisibility());
        assertEquals(4f, ((RatingBar) sun.findViewById(R.id.ratingbar)).getRating(), 0);
        // The server stores the 4 stars on the rated worker's own profile, read with that worker's
        // token.
        assertEquals(4f, api(w1, "user/info", null).getAsJsonObject("data").getAsJsonObject("userWorker").get("star").getAsFloat(), 0);

        // Once both workers are rated, the order is under 历史订单.
        tap(row(rate.findViewById(R.id.lv_list_view), "周师傅").findViewById(R.id.button));
        evaluate = next(rate);
        ((RatingBar) evaluate.findViewById(R.id.rb_ratingbar)).setRating(5);
        click(evaluate, R.id.btn_submit);
        waitFor(evaluate::isFinishing);
        menu(home).getChildAt(0).performClick();
        history = (FragmentActivity) next(home);
        tap(row((ViewGroup) ((ViewGroup) history.findViewById(R.id.sl_tab)).getChildAt(0), "历史订单"));
        waitShown(tab(history, 3), "卫生间翻新");
        // Once both workers are rated, the order shows under the fourth tab as evaluated.
        assertTrue(shows(row(tab(history, 3), "卫生间翻新"), "已评价"));
    }

    @Test
    public void ordersTabRefreshedEmptyDropsTheOrderThatLeftIt() throws Exception {
        Activity home = loginBoss();
        String token = SharedPreUtils.getToken(home);
        StubServer.credit("13800000001", "3000");
        int a = order(token, "补墙", 1);
        menu(home).getChildAt(0).performClick();
        RecyclerView current = tab((FragmentActivity) next(home), 0);
        // The unpublished order first appears in the first tab.
        waitShown(current, "补墙");
        // Published and taken, the order moves to 待开工: page 1 of this tab comes back empty.
        publish(token, a);
        StubServer.addUser("WORKER", "13900000001", "pass12345", "孙师傅");
        api(token("13900000001"), "order/robOrder/" + a, null);
        assertTrue(((SmartRefreshLayout) current.getParent()).autoRefresh());
        // Waiting for the server's answer, then settling, makes the empty page apply before the
        // check.
        awaitAnswers();
        settle();
        assertTrue(!shows(current, "补墙"));
    }

    @Test
    public void billPagesTheWalletLinesUntilTheyRunOut() throws Exception {
        Activity home = loginBoss();
        // Eleven credits of 100 give 1100.
        for (int i = 1; i <= 11; i++) StubServer.credit("13800000001", "100");
        String token = SharedPreUtils.getToken(home);
        publish(token, order(token, "吊顶", 1));
        click(home, R.id.iv_home);
        Activity center = next(home);
        click(center, R.id.stqb);
        Activity wallet = next(center);
        // 1100 minus the 180 paid to publish a one-worker, two-day order with an adviser leaves
        // 920.00.
        waitFor(() -> "920.00".equals(text(wallet, R.id.boss_money)));
        click(wallet, R.id.boss_mx);
        Activity bill = next(wallet);
        RecyclerView lines = bill.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getAdapter().getItemCount() == 10);
        settle();
        // The first row is the order payment, shown as a negative amount.
        assertTrue(shows(lines.getChildAt(0), "订单支付：吊顶") && shows(lines.getChildAt(0), "￥-180.0"));
        SmartRefreshLayout smart = bill.findViewById(R.id.srl_smart);
        assertTrue(smart.autoLoadMore());
        // 11 credits plus 1 payment give 12 lines: a first page of 10, then 2 more.
        waitFor(() -> lines.getAdapter().getItemCount() == 12);
        // With all 12 loaded, no further load starts.
        assertTrue(!smart.autoLoadMore());
    }

    @Test
    public void checksHoldWithoutStoragePermissionAndForACityTheGeocoderLacks() {
        Activity home = loginBossAsked();
        menu(home).getChildAt(1).performClick();
        Activity create = next(home);
        click(create, R.id.sb_submit);
        // Without storage permission the form still runs its first field check.
        assertEquals("请填写项目名称", lastToast());

        click(home, R.id.tv_city);
        Activity cities = next(home);
        settleFor(2000);
        tap(row(cities.findViewById(R.id.recycle), "安庆"));
        waitFor(() -> "百度地图服务器错误".equals(lastToast()));
        // When the city cannot be geocoded, the picker shows the map error and stays open.
        assertTrue(!cities.isFinishing());
    }

    // The list of one order tab, once the pager has made it.
    private static RecyclerView tab(FragmentActivity history, int position) {
        // Settles first so the pager has created the page. The tag is the one FragmentPagerAdapter
        // gives its pages, and a page not yet made returns null here and fails the test.
        settle();
        return history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    // Taps the order's row and returns the detail it opens, once loaded.
    private static Activity detail(Activity history, RecyclerView list, String name) {
        // Waits for the row, opens it, and returns only once the detail shows the same project
        // name, which means its data has loaded.
        waitShown(list, name);
        tap(row(list, name));
        Activity detail = next(history);
        waitFor(() -> name.equals(text(detail, R.id.tv_project_name_value)));
        return detail;
    }

    private static void waitShown(View list, String text) {
        // Settles inside the condition, so each poll also runs pending main-looper work.
        waitFor(() -> { settle(); return shows(list, text); });
    }

    private static ViewGroup menu(Activity home) {
        // The menu items sit two levels under the first child of sm_menu, so this depends on that
        // exact nesting.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.sm_menu)).getChildAt(0)).getChildAt(0);
    }

    private static void pauseAndResume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Settles so work posted by the resume runs before the caller checks anything.
        settle();
    }

    private static void settle() {
        settleFor(200);
    }

    private static void settleFor(long ms) {
        // Runs the main-looper tasks that fall due within ms, advancing the looper clock by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static void tap(View v) {
        v.performClick();
        settle();
    }

    // Hands what the started activity set as its result back to the one that started it.
    private static void returnResult(Activity from, Activity started) {
        // Passes the started activity's result code and result intent to the starting activity's
        // onActivityResult, which the test does not get on its own.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    private static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The same name always writes to the same cache file, so a second call overwrites the
            // earlier image.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    // The list row showing this text (a city row's SuperTextView left text).
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children count as rows, and the first one whose subtree shows the text
            // wins.
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        // Matches the whole text exactly. TextView subclasses such as buttons and edit fields
        // count, and any other leaf view returns false.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        // Searches depth-first through the children of any ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
