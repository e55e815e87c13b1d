/*
 * Drives the real login screen against the stub server in password mode and SMS-code mode. It
 * checks what each path leaves behind: stored account fields, the push alias, toasts in a fixed
 * order, the role's home, and a policy dialog that shows until a login succeeds. Documents opened
 * from the dialog or from the screen are followed into the next activity until their PDF has
 * pages. The forgotten-password path reads the code the stub issued and sets a new password, which
 * a later login must accept.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.joanzapata.pdfview.PDFView;
import com.welvilia.paigongbao.activity.LoginActivity;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.utils.FirstLaunchKey;
import com.welvilia.paigongbao.utils.PreferenceUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginJobTest extends JobSupport {
    /**
     * Two phone numbers, one per role. Each test registers the ones it logs in with, since the
     * stub server is reset before every test.
     */
    private static final String BOSS = "13800000001", WORKER = "13900000002";

    private static void opensDocument(Activity from, String title) {
        // The document screen is the last activity that from started. Its page count is polled
        // through waitFor because it may still be zero right after start.
        Activity doc = next(from);
        assertEquals(title, text(doc, R.id.tv_title));
        PDFView pdf = doc.findViewById(R.id.pdfView);
        waitFor(() -> pdf.getPageCount() > 0);
    }

    /**
     * Collects EditText views depth first, in child order, into out and returns it. This lets the
     * reset dialog's fields be taken by index, code first and new password second, without knowing
     * their ids.
     */
    private static List<EditText> edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensTheRoleHome() {
        // addUser returns the new user's id, which must come back as the stored user id string.
        long id = StubServer.addUser("BOSS", BOSS, "boss12345", "张老板");
        StubServer.addUser("WORKER", WORKER, "work12345", "李师傅");
        assertTrue(login(BOSS, "boss12345") instanceof HomeBossActivity);
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("BOSS", SharedPreUtils.getUserType(c));
        assertEquals(String.valueOf(id), SharedPreUtils.getUserId(c));
        // Only the stored token's length, 32 characters, is checked, not its value.
        assertEquals(32, SharedPreUtils.getToken(c).length());
        assertTrue(SharedPreUtils.getUserInfo(c).contains("张老板"));
        // The push alias is set to the phone at login, and the second login replaces it with the
        // worker's phone.
        assertEquals(BOSS, JPushInterface.getAlias());
        assertTrue(login(WORKER, "work12345") instanceof HomeWorkActivity);
        assertEquals(WORKER, JPushInterface.getAlias());
    }

    @Test
    public void passwordLoginChecksInOrderThenShowsTheServersMessage() {
        StubServer.addUser("WORKER", WORKER, "work12345", "李师傅");
        LoginActivity a = start(LoginActivity.class);
        // With nothing filled, the phone check fires first, then the password check, then the
        // agreement box, and only then is a request sent.
        click(a, R.id.rb_login);
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.et_phone, WORKER);
        click(a, R.id.rb_login);
        assertEquals("请输入密码", lastToast());
        type(a, R.id.et_ver_code, "work54321");
        click(a, R.id.rb_login);
        assertEquals("请先同意服务协议与隐私政策", lastToast());
        ((CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        click(a, R.id.rb_login);
        // A wrong password reaches the server, whose message shows as the toast; the screen stays
        // open for another try.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsCodeLoginWithTheCodeTheServerIssued() {
        StubServer.addUser("WORKER", WORKER, "work12345", "李师傅");
        LoginActivity byPassword = start(LoginActivity.class);
        // tv_mm switches to code mode by finishing this screen and starting another one, whose
        // send-code button is visible.
        click(byPassword, R.id.tv_mm);
        assertTrue(byPassword.isFinishing());
        Activity a = next(byPassword);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_countdown4).getVisibility());
        click(a, R.id.bt_countdown4);
        assertEquals("请输入手机号", lastToast());
        // Each send tap is followed by 61 s of looper time, giving any countdown the tap began
        // time to run out before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(a, R.id.et_phone, "12345678901");
        click(a, R.id.bt_countdown4);
        assertEquals("请输入正确的手机号", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(a, R.id.et_phone, WORKER);
        click(a, R.id.bt_countdown4);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // smsCode returns the code the stub issued for this phone, so the login uses exactly what
        // was sent.
        type(a, R.id.et_ver_code, StubServer.smsCode(WORKER));
        ((CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        click(a, R.id.rb_login);
        waitFor(a::isFinishing);
        assertTrue(next(a) instanceof HomeWorkActivity);
    }

    @Test
    public void policyDialogShowsUntilALoginSucceeds() {
        StubServer.addUser("BOSS", BOSS, "boss12345", "张老板");
        // A fresh install: PreferenceUtils caches its prefs statically, so an earlier test's login outlives it.
        PreferenceUtils.saveBoolean(RuntimeEnvironment.getApplication(), FirstLaunchKey.firstLaunchKey, true);
        // With the first-launch flag true, the dialog is already showing once the screen is set
        // up.
        LoginActivity a = start(LoginActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Offsets 49 to 56 and 57 to 63 of this text hold the two clickable spans. Each is clicked
        // directly and must open its document, checked by title.
        TextView text = policy.findViewById(R.id.tv_text);
        ((Spanned) text.getText()).getSpans(49, 56, ClickableSpan.class)[0].onClick(text);
        opensDocument(a, "用户协议");
        ((Spanned) text.getText()).getSpans(57, 63, ClickableSpan.class)[0].onClick(text);
        opensDocument(a, "派工宝法律声明及隐私政策");
        // Agreeing closes the dialog but keeps the login screen open. The tv_xieyi and tv_yinsi
        // links below the form then open the same two documents.
        policy.findViewById(R.id.tv_ok).performClick();
        assertFalse(policy.isShowing());
        assertFalse(a.isFinishing());
        click(a, R.id.tv_xieyi);
        opensDocument(a, "用户协议");
        click(a, R.id.tv_yinsi);
        opensDocument(a, "派工宝法律声明及隐私政策");

        LoginActivity declined = start(LoginActivity.class);
        // Declining on a fresh screen finishes that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_on).performClick();
        assertTrue(declined.isFinishing());

        login(BOSS, "boss12345");
        // After a successful login, a new login screen shows no dialog, so the latest dialog
        // remains the same object.
        Dialog last = ShadowDialog.getLatestDialog();
        start(LoginActivity.class);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgottenPasswordIsResetWithTheServersCode() {
        StubServer.addUser("WORKER", WORKER, "work12345", "李师傅");
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_forget);
        // Without a phone, the forget link starts nothing. With a phone, the next screen shows
        // that phone.
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, R.id.et_phone, WORKER);
        click(a, R.id.tv_forget);
        Activity forget = next(a);
        assertEquals(WORKER, text(forget, R.id.tv_phone));
        click(forget, R.id.rb_can);
        // The dialog may not be showing right after the tap, so waitFor polls until the latest
        // dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = edits(reset.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(StubServer.smsCode(WORKER));
        fields.get(1).setText("new123");
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A six-character password fails the 8 to 20 length rule and the dialog stays open; with
        // eight characters the forget screen finishes.
        assertEquals("密码长度需在8--20之间", lastToast());
        fields.get(1).setText("new12345");
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码已重置", lastToast());
        // Logging in with the new password proves the stub stored it.
        assertTrue(login(WORKER, "new12345") instanceof HomeWorkActivity);

        // The phone typed earlier is still in the login screen, so the forget link opens its
        // screen again; choosing rb_no_can finishes it with a toast.
        click(a, R.id.tv_forget);
        Activity cannot = next(a);
        click(cannot, R.id.rb_no_can);
        assertTrue(cannot.isFinishing());
        assertEquals("请联系客服找回密码", lastToast());
    }
}
