/*
 * Holds static helpers that other job tests reuse, and tests the user centre, the profile screen,
 * invited users and ID-card certification. centre registers a user with StubServer, logs in and
 * opens the user centre from the home screen; info goes one step further to the profile. pick,
 * lastStarted and field let a test answer a gallery request, read the newest start and inspect an
 * activity's private state. call talks to the server directly, both to register extra users and to
 * read the server-side state a screen left behind.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.welvilia.paigongbao.activity.AddBankCardActivity;
import com.welvilia.paigongbao.activity.LoginActivity;
import com.welvilia.paigongbao.activity.UpdateIDCardActivity;
import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.activity.UserInfoActivity;
import com.welvilia.paigongbao.activity.WalletActivity;
import com.welvilia.paigongbao.activity.boss.BossHistoryActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.stubserver.StubServer;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** User centre, user info, invited users and ID-card certification. */
public class UserJobTest extends JobSupport {

    /**
     * Shared by the other job tests, which create intents, files and preferences against this one
     * application.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A small PNG of the given width in the app's cache. */
    static String image(String name, int width) throws Exception {
        // The file goes in the app's cache dir, where the app can read it. Height is fixed at 3
        // and width varies, so images with different widths have different bytes and can be told
        // apart after upload.
        File file = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Answers the gallery that {@code from} opened for a result with these files. */
    static void pick(Activity from, String... paths) {
        // The file list is set before the gallery starts, so the gallery can return exactly these
        // paths. The gallery is started with the caller's own for-result intent, and its result
        // code and data go back to from.
        PictureSelectorActivity.setNextPicked(Arrays.asList(paths));
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity gallery = start(PictureSelectorActivity.class, request.intent);
        shadowOf(from).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** Drains the started-activity queue and returns the last intent. */
    static Intent lastStarted(Activity a) {
        // Drains the whole queue, so a later call sees only activities started after this one.
        // Returns null if nothing was started.
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** A plain call to the stand-in server (form POST); returns the body. */
    static String call(String path, String form) throws Exception {
        // Every path is appended to one base URL. Writing the body turns the request into a POST,
        // since setDoOutput(true) makes HttpURLConnection use POST rather than GET.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.dispatch.example/svc/app/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The form is sent as given, with no URL-encoding; callers pass Chinese names raw,
            // encoded as UTF-8.
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass is not found and throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Whether the image view shows a loaded bitmap rather than its placeholder resource. */
    static boolean loaded(Activity a, int id) {
        // The result is false for a drawable that is not a bitmap. It is also false for a bitmap
        // whose shadow description mentions mipmap, which is how a resource placeholder is
        // recognised.
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) a.findViewById(id)).getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable
                && !shadowOf(((android.graphics.drawable.BitmapDrawable) d).getBitmap()).getDescription().contains("mipmap");
    }

    static UserCenterActivity centre(String type, String mobile, String name) {
        // Every account made here uses the password secret123. lastStarted clears whatever the
        // login left queued on home, so next after iv_home returns the user centre.
        StubServer.addUser(type, mobile, "secret123", name);
        Activity home = login(mobile, "secret123");
        lastStarted(home);
        click(home, R.id.iv_home);
        return (UserCenterActivity) next(home);
    }

    static UserInfoActivity info(UserCenterActivity centre) {
        // stgrxx is the personal-info row; next returns the profile screen it starts.
        click(centre, R.id.stgrxx);
        return (UserInfoActivity) next(centre);
    }

    @Test
    public void userCentreShowsTheAccountAndOpensItsRowsPerRole() {
        // The worker's type is shown as 木工 and the rating bar reaches 5 only after the account has
        // loaded, hence the wait.
        UserCenterActivity c = centre("WORKER", "13900000001", "张三");
        assertEquals("张三", ((TextView) c.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("木工", ((TextView) c.findViewById(R.id.tv_worker)).getText().toString());
        RatingBar stars = c.findViewById(R.id.ratingbar);
        waitFor(() -> stars.getRating() == 5f);

        // Each row click is followed by lastStarted, which drains the queue, so the next row's
        // check cannot pick up an older intent.
        click(c, R.id.st_lsdd);
        Intent history = lastStarted(c);
        assertEquals(HomeWorkActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("history", history.getStringExtra("type"));
        click(c, R.id.stgrxx);
        assertEquals("WORKER", lastStarted(c).getStringExtra("shenfen"));
        click(c, R.id.stqb);
        assertEquals(WalletActivity.class.getName(), lastStarted(c).getComponent().getClassName());

        // Both share targets report that WeChat is missing and close the share dialog, so the loop
        // opens a new dialog for each row.
        for (int row : new int[] {R.id.ll_hy, R.id.ll_pyq}) {
            click(c, R.id.stfx);
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(row).performClick();
            assertEquals("您还没有安装微信", lastToast());
            assertFalse(share.isShowing());
        }

        click(c, R.id.tv_done);
        Activity setting = next(c);
        click(setting, R.id.bt_logout);
        // Logout leaves an empty token and starts the login screen from the settings screen.
        assertEquals("", SharedPreUtils.getToken(app()));
        assertEquals(LoginActivity.class.getName(), lastStarted(setting).getComponent().getClassName());
    }

    @Test
    public void bossUserCentreOpensOrderHistoryOnceWithoutRating() {
        UserCenterActivity c = centre("BOSS", "13900000002", "李四");
        // For a boss the worker-type label and the rating bar are hidden.
        assertEquals(View.GONE, c.findViewById(R.id.tv_worker).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ratingbar).getVisibility());
        click(c, R.id.st_lsdd);
        Intent history = shadowOf(c).getNextStartedActivity();
        assertEquals(BossHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The boss's history opens BossHistoryActivity at tab index 3. The null check after it
        // proves the click started exactly one activity.
        assertEquals(3, history.getIntExtra("currentItem", 0));
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void userInfoLoadsSavesTheProfileAndUploadsTheAvatar() throws Exception {
        UserInfoActivity info = info(centre("BOSS", "13900000003", "王五"));
        SuperTextView code = info.findViewById(R.id.st_id);
        // The first long press comes before the profile has loaded, so there is no invite code yet
        // and the copy is refused.
        code.performLongClick();
        assertEquals("邀请码为空无法复制", lastToast());
        waitFor(() -> code.getRightString().endsWith("(长按复制)"));
        assertEquals("王五", ((SuperTextView) info.findViewById(R.id.st_name)).getRightString());
        assertEquals("13900000003", ((SuperTextView) info.findViewById(R.id.st_phone)).getRightString());
        assertEquals(View.GONE, info.findViewById(R.id.st_smrz).getVisibility());
        code.performLongClick();
        assertEquals("复制成功！", lastToast());
        // The shown code carries a 长按复制 suffix. The clipboard must hold the code without it.
        String invite = code.getRightString().replace("(长按复制)", "");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String avatar = image("avatar.png", 7);
        click(info, R.id.st_img);
        // The avatar upload runs in the background; photoUrl stops being null once the upload URL
        // is known.
        pick(info, avatar);
        // field throws checked exceptions, which the lambda cannot declare, so they are rethrown
        // as an AssertionError.
        waitFor(() -> {
            try {
                return field(info, "photoUrl") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // An empty signature is refused before any save request.
        type(info, R.id.et_qianming, "");
        click(info, R.id.tv_done);
        assertEquals("请填写个性签名", lastToast());
        type(info, R.id.et_qianming, "认真负责");
        click(info, R.id.tv_done);
        waitFor(() -> "保存成功".equals(lastToast()));
        // Saving writes the profile JSON into preferences. The stored photo URL must serve exactly
        // the bytes of the 7-pixel-wide avatar file.
        LoginModel.DataBean saved = GsonUtils.fromJson(SharedPreUtils.getUserInfo(app()), LoginModel.DataBean.class);
        assertEquals("认真负责", saved.getSelfdom());
        try (InputStream in = new URL(saved.getPhoto()).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(new File(avatar).toPath()), in.readAllBytes()));
        }
        // After saving, the profile moves on to a new user centre, which shows the new signature.
        UserCenterActivity again = (UserCenterActivity) next(info);
        assertEquals("认真负责", ((TextView) again.findViewById(R.id.tv_qian)).getText().toString());
    }

    @Test
    public void userInfoRowsListInvitedUsersAndOpenCardAndCertification() throws Exception {
        UserInfoActivity info = info(centre("WORKER", "13900000004", "赵六"));
        SuperTextView code = info.findViewById(R.id.st_id);
        waitFor(() -> code.getRightString().endsWith("(长按复制)"));
        String invite = code.getRightString().replace("(长按复制)", "");
        // Each user gets an SMS code and registers directly through call. The mobile ending in 7
        // is sent an empty registerCode, so only the first two count as invited.
        for (String[] u : new String[][] {{"13900000005", "钱七"}, {"13900000006", "孙八"}, {"13900000007", "周九"}}) {
            call("sms/create/" + u[0], "");
            String sms = StubServer.smsCode(u[0]);
            // the last one registers without the invite code
            call("register", "type=BOSS&name=" + u[1] + "&mobile=" + u[0] + "&password=secret123&smsCode=" + sms
                    + "&registerCode=" + (u[0].endsWith("7") ? "" : invite));
        }

        click(info, R.id.st_reg_user);
        Activity invited = next(info);
        android.support.v7.widget.RecyclerView list = invited.findViewById(R.id.recycle);
        // Waits for both adapter items and laid-out children, because the rows are read through
        // getChildAt.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Rows follow registration order: the first row's left side shows the mobile, the second
        // row's right side shows the name.
        assertEquals("13900000005", ((SuperTextView) list.getChildAt(0).findViewById(R.id.st_item)).getLeftString());
        assertEquals("孙八", ((SuperTextView) list.getChildAt(1).findViewById(R.id.st_item)).getRightString());

        click(info, R.id.st_add_card);
        assertEquals(AddBankCardActivity.class.getName(), lastStarted(info).getComponent().getClassName());
        click(info, R.id.st_smrz);
        Intent certification = lastStarted(info);
        assertEquals(UpdateIDCardActivity.class.getName(), certification.getComponent().getClassName());
        // A user who has not been certified opens certification in the UPLOAD_ID_CARD state.
        assertEquals("UPLOAD_ID_CARD", certification.getStringExtra("states"));
    }

    @Test
    public void certificationUploadsBothSidesAndSubmitsThem() throws Exception {
        UserInfoActivity info = info(centre("WORKER", "13900000008", "吴十"));
        click(info, R.id.st_smrz);
        UpdateIDCardActivity card = (UpdateIDCardActivity) next(info);
        // Submitting before any photo asks for the front side first.
        click(card, R.id.bt_ok);
        assertEquals("请上传身份证正面", lastToast());

        click(card, R.id.rb_zm);
        // rb_zm and rb_fm choose which side the next gallery pick fills. Each upload shows a
        // loading dialog, and the test waits for it to close before it submits.
        pick(card, image("front.png", 5));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        click(card, R.id.bt_ok);
        assertEquals("请上传身份证反面", lastToast());

        click(card, R.id.rb_fm);
        pick(card, image("back.png", 6));
        Dialog loading2 = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading2.isShowing());
        click(card, R.id.bt_ok);
        // A successful submit shows a new dialog containing rb_btn.
        waitFor(() -> ShadowDialog.getLatestDialog() != loading2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rb_btn) != null);

        String token = SharedPreUtils.getToken(app());
        // Reads the user straight from the server with the stored token: the state is under
        // review, and idCardImg is the front and back URLs joined by a comma, in that order.
        JsonObject me = JsonParser.parseString(call("user/info", "token=" + token)).getAsJsonObject().getAsJsonObject("data");
        assertEquals("ZHENGZAI_SHENHE", me.get("idCardState").getAsString());
        String[] img = me.get("idCardImg").getAsString().split(",");
        assertEquals(Arrays.asList(field(card, "zmUrl"), field(card, "fmUrl")), Arrays.asList((Object[]) img));

        // Opened again, the profile's 实名认证 row shows the submission under review.
        UserInfoActivity again = start(UserInfoActivity.class);
        // A fresh profile screen started with no extras; its phone row confirms the profile has
        // loaded before the certification row is used.
        waitFor(() -> "13900000008".equals(((SuperTextView) again.findViewById(R.id.st_phone)).getRightString()));
        click(again, R.id.st_smrz);
        UpdateIDCardActivity shown = (UpdateIDCardActivity) next(again);
        // Under review, the row passes the stored URLs as top and down. The screen is read-only:
        // submit hidden and the front selector not clickable.
        assertEquals(Arrays.asList(img), Arrays.asList(shown.getIntent().getStringExtra("top"), shown.getIntent().getStringExtra("down")));
        assertEquals("已上传的身份证照", ((TextView) shown.findViewById(R.id.tv_please)).getText().toString());
        assertEquals("客服审核中", ((TextView) shown.findViewById(R.id.tv_2c)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.bt_ok).getVisibility());
        assertFalse(shown.findViewById(R.id.rb_zm).isClickable());
        waitFor(() -> loaded(shown, R.id.iv_zm) && loaded(shown, R.id.iv_fm));
    }
}
