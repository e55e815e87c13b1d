/*
 * Tests the wallet for both roles, balance recharge up to the payment screen, binding a bank card,
 * and withdrawal. The wallet helper reuses one logged-in user centre for the whole test, so a test
 * can reopen the wallet and see balance changes made by the previous steps. Balances are credited
 * through StubServer after login and are read when a wallet screen opens.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.activity.WithDrawActivity;
import com.welvilia.stubserver.StubServer;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Wallet per role, recharge, withdraw and adding a bank card. */
public class WalletJobTest extends JobSupport {

    /**
     * JUnit 4 makes a new instance for each test method, so this is null at the start of every
     * test and shared only between wallet calls within one test.
     */
    private UserCenterActivity centre;

    /**
     * The first call registers the boss or worker and credits money. Later calls ignore all three
     * arguments, which is why they pass null, and only open a new wallet from the same centre.
     */
    private Activity wallet(String type, String mobile, String money) {
        if (centre == null) {
            centre = UserJobTest.centre(type, mobile, "钱多多");
            StubServer.credit(mobile, money);
        }
        click(centre, R.id.stqb);
        return next(centre);
    }

    @Test
    public void walletShowsTheBalanceAndRechargeEndsUnpaid() {
        Activity worker = UserJobTest.centre("WORKER", "13800000001", "工人甲");
        StubServer.credit("13800000001", "88.5");
        click(worker, R.id.stqb);
        Activity workerWallet = next(worker);
        assertEquals(View.GONE, workerWallet.findViewById(R.id.rl_boss).getVisibility());
        // The balance is credited as 88.5 and shown with two decimals as 88.50.
        waitFor(() -> "88.50".equals(text(workerWallet, R.id.work_money)));

        Activity w = wallet("BOSS", "13800000002", "500");
        assertEquals(View.GONE, w.findViewById(R.id.rl_worker).getVisibility());
        waitFor(() -> "500.00".equals(text(w, R.id.boss_money)));
        click(w, R.id.boss_cz);
        Activity recharge = next(w);
        // Recharge checks run in order: empty input, zero, then a lone dot that does not parse as
        // an amount.
        click(recharge, R.id.sb_next);
        assertEquals("请输入金额", lastToast());
        type(recharge, R.id.et_money, "0");
        click(recharge, R.id.sb_next);
        assertEquals("不能充值0元", lastToast());
        type(recharge, R.id.et_money, ".");
        click(recharge, R.id.sb_next);
        assertEquals("请输入正确金额", lastToast());
        type(recharge, R.id.et_money, "1200");
        click(recharge, R.id.sb_next);
        Activity pay = next(recharge);
        assertEquals("余额充值", text(pay, R.id.tv_title));
        // The payment screen shows the amount as a double, so 1200 becomes 1200.0. The balance
        // payment row is hidden for a recharge.
        assertEquals("￥ 1200.0", ((SuperTextView) pay.findViewById(R.id.st_pay_amount)).getRightString());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_ye).getVisibility());
        // WeChat is the first choice and is reported as not installed. After ll_zfb selects the
        // other option, the payment ends cancelled.
        click(pay, R.id.sb_confirm_pay);
        waitFor(() -> "未安装微信".equals(lastToast()));
        click(pay, R.id.ll_zfb);
        click(pay, R.id.sb_confirm_pay);
        waitFor(() -> "支付取消".equals(lastToast()));

        Activity again = wallet("BOSS", null, null);
        // No recharge went through, so the reopened wallet still shows the credited 500.00.
        waitFor(() -> "500.00".equals(text(again, R.id.boss_money)));
    }

    @Test
    public void withdrawNeedsACardAndMovesMoneyWithinTheBalance() {
        Activity w = wallet("BOSS", "13800000003", "500");
        waitFor(() -> "500.00".equals(text(w, R.id.boss_money)));
        click(w, R.id.boss_tx);
        Activity noCard = next(w);
        // Without a bound card, withdraw shows an AlertDialog. Its positive button finishes that
        // screen and starts the card screen, which next reads from it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((AlertDialog) bind).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(noCard::isFinishing);
        Activity card = next(noCard);
        click(card, R.id.bt_submit);
        assertEquals("请输入开户名", lastToast());
        type(card, R.id.et_name, "钱多多");
        // A card number with a space and only 8 digits is rejected as badly formatted. The
        // 19-digit number without spaces is accepted.
        type(card, R.id.et_card_no, "6222 0202");
        type(card, R.id.et_bank_name, "工商银行");
        click(card, R.id.bt_submit);
        waitFor(() -> "银行卡号格式不正确".equals(lastToast()));
        type(card, R.id.et_card_no, "6222020200112233445");
        click(card, R.id.bt_submit);
        waitFor(card::isFinishing);
        assertEquals("绑定成功", lastToast());

        Activity w2 = wallet("BOSS", null, null);
        waitFor(() -> "500.00".equals(text(w2, R.id.boss_money)));
        click(w2, R.id.boss_tx);
        Activity draw = next(w2);
        waitFor(() -> "6222020200112233445".equals(text(draw, R.id.tv_yinh)));
        assertEquals("开户行：工商银行", text(draw, R.id.tv_khh));
        // The card screen's number, bank and available balance must all appear before amounts are
        // tried.
        assertEquals("可提现金额：￥500.00", text(draw, R.id.tv_ketix));
        // 600 exceeds the 500 balance and 0 is refused as an amount.
        type(draw, R.id.et_money, "600");
        click(draw, R.id.sb_ok);
        assertEquals("余额不足", lastToast());
        type(draw, R.id.et_money, "0");
        click(draw, R.id.sb_ok);
        assertEquals("请输入正确金额", lastToast());
        type(draw, R.id.et_money, "1200.0");
        // The amount field adds digit grouping as it is typed: 1200.0 is shown as 1,200.0.
        assertEquals("1,200.0", text(draw, R.id.et_money));
        type(draw, R.id.et_money, "120.5");
        click(draw, R.id.sb_ok);
        waitFor(draw::isFinishing);
        assertEquals("提现申请已提交", lastToast());

        Activity w3 = wallet("BOSS", null, null);
        // 500.00 − 120.50 = 379.50, so the withdrawal is taken from the balance as soon as it is
        // submitted.
        waitFor(() -> "379.50".equals(text(w3, R.id.boss_money)));
    }

    @Test
    public void withdrawTakesNoDotAloneAndGoesOnBeforeTheBalanceHasLoaded() {
        // Started without a login or wallet, so no balance ever loads. A lone dot is still
        // refused, and 100 is accepted and finishes the screen.
        Activity draw = start(WithDrawActivity.class);
        type(draw, R.id.et_money, ".");
        click(draw, R.id.sb_ok);
        assertEquals("请输入正确金额", lastToast());
        type(draw, R.id.et_money, "100");
        click(draw, R.id.sb_ok);
        waitFor(draw::isFinishing);
    }
}
