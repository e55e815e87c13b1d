/*
 * Walks registration from the login screen, through role choice, to the form. The form is filled,
 * a code is fetched from the stub server, and submit is pressed until the form finishes and hands
 * back a login screen. Other tests check the order of the field checks and their toasts, a form
 * whose work-type request fails, and a referral extra that hides a row and fills in the stored
 * phone.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.welvilia.paigongbao.activity.LoginActivity;
import com.welvilia.paigongbao.activity.SelectRoleActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;

public class RegisterJobTest extends JobSupport {
    /**
     * Phones used only for registering; the stub is reset before each test, so they start
     * unregistered.
     */
    private static final String BOSS = "13700000003", WORKER = "13600000004";

    /** Picks a role on the screen given, and returns the form once its work types have loaded. */
    private static Activity form(Activity selectRole, int role) {
        click(selectRole, role);
        Activity form = next(selectRole);
        // The form requests work types when it opens. Waiting until no call is running and then
        // idling once lets the posted answer fill the list before it is tapped.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static Activity formFromLogin(int role) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_zhuce);
        Activity select = next(login);
        assertTrue(select instanceof SelectRoleActivity);
        return form(select, role);
    }

    private static Activity register(int role, int choice, String name, String phone, String password) {
        Activity a = formFromLogin(role);
        // The work-type list opens as an AlertDialog, and performItemClick selects the entry at
        // index choice. The entry chosen here reappears in the stored user info after login.
        click(a, R.id.st_select_gz);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        type(a, R.id.ed_name, name);
        type(a, R.id.ed_phone, phone);
        // ed_card takes the password, as the later length checks show.
        type(a, R.id.ed_card, password);
        click(a, R.id.cdb_send);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // After the send toast, the code field gets the code the stub issued for this phone.
        type(a, R.id.acet_code, StubServer.smsCode(phone));
        click(a, R.id.rb_submit);
        waitFor(a::isFinishing);
        assertEquals("注册成功!", lastToast());
        // The form finishes with a success toast, and the next activity, a login screen, is
        // returned.
        return next(a);
    }

    /**
     * Sets one field, submits, and expects the toast of the first failing check. Fields set
     * earlier keep their values between calls.
     */
    private static void submit(Activity a, int id, String value, String toast) {
        type(a, id, value);
        click(a, R.id.rb_submit);
        assertEquals(toast, lastToast());
    }

    @Test
    public void workerAndBossRegisterThenLogIn() {
        Activity login = register(R.id.niv_people, 2, "李师傅", WORKER, "work12345");
        // The screen after registering is in password mode: the mode link offers code login and
        // the send-code button is gone.
        assertEquals("验证码登录", text(login, R.id.tv_mm));
        assertEquals(View.GONE, login.findViewById(R.id.bt_countdown4).getVisibility());
        assertTrue(login(WORKER, "work12345") instanceof HomeWorkActivity);
        assertTrue(SharedPreUtils.getUserInfo(RuntimeEnvironment.getApplication()).contains("水电工"));

        register(R.id.niv_boss, 1, "张老板", BOSS, "boss12345");
        assertTrue(login(BOSS, "boss12345") instanceof HomeBossActivity);
    }

    @Test
    public void registerChecksEachFieldInOrder() {
        Activity a = formFromLogin(R.id.niv_boss);
        click(a, R.id.cdb_send);
        assertEquals("请输入手机号", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(a, R.id.ed_phone, "12345");
        click(a, R.id.cdb_send);
        assertEquals("请输入正确的手机号", lastToast());
        // Submit checks, in order: name, phone present, password present, phone format, password
        // length 8 to 20, then code. Each line fixes the field that just failed, and both a
        // 5-character and a 22-character password fail.
        submit(a, R.id.ed_phone, "", "请输入姓名");
        submit(a, R.id.ed_name, "张老板", "请输入手机号");
        submit(a, R.id.ed_phone, "12345", "请输入密码");
        submit(a, R.id.ed_card, "boss1", "请输入正确的手机号");
        submit(a, R.id.ed_phone, BOSS, "密码长度需在8--20之间");
        submit(a, R.id.ed_card, "boss123456789012345678", "密码长度需在8--20之间");
        submit(a, R.id.ed_card, "boss12345", "请输入正确的验证码");
        submit(a, R.id.acet_code, "1234", "请输入正确的验证码");
        type(a, R.id.acet_code, "123456");
        click(a, R.id.rb_submit);
        // 123456 passes the local check but was never issued, so the stub rejects it and the
        // server's failure toast shows.
        waitFor(() -> "注册失败,请重试!".equals(lastToast()));
    }

    @Test
    public void aWorkerWhoseWorkTypesFailedToLoadIsAskedToRetry() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every request now fails with an IOException, so the form's work types never load.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        Activity a = formFromLogin(R.id.niv_people);
        click(a, R.id.st_select_gz);
        assertEquals("数据加载中,请重试...", lastToast());
        type(a, R.id.ed_name, "李师傅");
        type(a, R.id.ed_phone, WORKER);
        type(a, R.id.ed_card, "work12345");
        type(a, R.id.acet_code, "123456");
        // Toasts are cleared so the next assertion sees a toast from the submit tap, not the one
        // left by the work-type tap.
        ShadowToast.reset();
        click(a, R.id.rb_submit);
        assertEquals("数据加载中,请重试...", lastToast());
    }

    @Test
    public void aReferralCodeHidesItsRowAndFillsTheStoredPhone() {
        StubServer.addUser("BOSS", BOSS, "boss12345", "张老板");
        login(BOSS, "boss12345");
        // The extra named type carries a referral code. With a logged-in account, the form hides
        // the ll_yqm row and prefills the stored phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRoleActivity.class).putExtra("type", "ABC234");
        Activity a = form(start(SelectRoleActivity.class, intent), R.id.niv_people);
        assertEquals(View.GONE, a.findViewById(R.id.ll_yqm).getVisibility());
        assertEquals(BOSS, text(a, R.id.ed_phone));
    }
}
