/*
 * Shows the details of an order passed in the intent extra order and sends the user on to pay its
 * down payment. initData reads the order, then initOrderInfo fills the views. The go-pay button
 * starts PayActivity with the order id, the down payment and the pay type orderPay. It then
 * finishes this screen, so going back does not return here.
 */
package com.welvilia.paigongbao.activity.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.PayActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.OrderModel;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ConfirmOrderActivity extends BaseBackActivity {
    @BindView(R.id.rl_jieru)
    RelativeLayout rlJieru;
    @BindView(R.id.st_jieru)
    SuperTextView stJieru;
    @BindView(R.id.st_address)
    SuperTextView stAddress;
    @BindView(R.id.st_phone)
    SuperTextView stPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.st_item)
    SuperTextView stName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Read from the intent in initData; every later method uses it, so it must be set before
     * initOrderInfo runs or the button is tapped.
     */
    private OrderModel.Order order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("确认订单");
        order = (OrderModel.Order) getIntent().getSerializableExtra("order");
        initOrderInfo();
    }

    private void initOrderInfo() {
        // designerFlag fills the top label and adviserFlag the bottom one. A false flag puts blank
        // text there instead, and the whole row is hidden only when both flags are false.
        boolean adviserFlag = order.isAdviserFlag();
        boolean designerFlag = order.isDesignerFlag();
        if (designerFlag) {
            stJieru.setLeftString("需要客服介入");
        } else {
            stJieru.setLeftString("  ");
        }

        if (adviserFlag) {
            stJieru.setLeftBottomString("需要工程顾问");
        } else {
            stJieru.setLeftBottomString("   ");
        }
        if (!adviserFlag && !designerFlag) {
            rlJieru.setVisibility(View.GONE);
        }
        tvNumber.setText("需要" + order.getWorkerNum() + "人");
        tvTime.setText(order.getWorkerDay() + "天");
        stAddress.setLeftString(order.getPosition());
        stPhone.setLeftString(order.getUserMobile());
        double downPayment = order.getDownPayment();
        // Adding an empty string shows the double as Java prints it, for example 200.0 for a down
        // payment of 200.
        tvMoney.setText(downPayment + "");
        stName.setLeftTopString(order.getWorkerType()).setRightString("总费用: ￥" + order.getTotalAmount());
    }

    @OnClick(R.id.st_go_pay)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.st_go_pay) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("orderId", order.getId());
            intent.putExtra("payAmount", order.getDownPayment());
            intent.putExtra("payType", "orderPay");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Overrides the base class's status bar setup with a color_2185ff bar and light status-bar
        // text.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_2185ff)
                .init();
    }
}
