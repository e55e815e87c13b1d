/*
 * Drives one payment screen. It reads the payment kind, order id and amount from the launching
 * intent, lets the user pick WeChat, Alipay or wallet balance, and on confirm sends a request
 * whose URL carries that choice. Kind "orderPay" also starts a 15-minute on-screen countdown,
 * while "recharge" hides the countdown and the balance option. A successful reply either launches
 * the WeChat or Alipay SDK, or for balance goes straight to PayResultActivity. Alipay runs on a
 * worker thread and hands its result map back to the main thread through handler, which opens
 * WalletActivity or PayResultActivity on success.
 */
package com.welvilia.paigongbao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.WXPay;
import com.welvilia.paigongbao.util.alipay.PayResult;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.view.CountDownLinearLayout;
import com.welvilia.paigongbao.view.MyRadioGroup;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.Map;

public class PayActivity extends BaseBackActivity {

  @BindView(R.id.st_pay_amount)
  SuperTextView stPayAmount;
  @BindView(R.id.sb_confirm_pay)
  SuperButton sbConfirmPay;
  @BindView(R.id.ll_count)
  LinearLayout llCount;
  @BindView(R.id.count_down)
  CountDownLinearLayout countDown;

  @BindView(R.id.rg_group)
  MyRadioGroup myRadioGroup;
  @BindView(R.id.ll_wx)
  LinearLayout myWx;
  @BindView(R.id.rb_wx)
  RadioButton myRbWx;
  @BindView(R.id.ll_zfb)
  LinearLayout myZfb;
  @BindView(R.id.rb_zfb)
  RadioButton myRbZfb;
  @BindView(R.id.ll_ye)
  LinearLayout myYE;
  @BindView(R.id.rb_ye)
  RadioButton myRbYE;
  @BindView(R.id.tv_minute)
  TextView TvMinute;
  @BindView(R.id.tv_second)
  TextView TvSecond;

  /**
   * Editor on the private pay_type preferences. initData creates it and writes the payment kind
   * there; this class never reads the value back.
   */
  private SharedPreferences.Editor editor;

  private String payType;
  /**
   * Both values come from intent extras. A missing orderId gives 0 and a missing payAmount gives
   * 0.0, and either is sent as-is in the request URLs.
   */
  private int orderId;
  private double payAmount;
  /**
   * Channel code for the selection: A is WeChat, B is Alipay, C is balance. It starts as A, so
   * confirming without touching the options uses WeChat.
   */
  private String payChannel = "A";

  @Override
  public void initViews(@Nullable Bundle savedInstanceState) {
    // Fills every @BindView field; until this runs they are all null.
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    editor = getSharedPreferences("pay_type", Context.MODE_PRIVATE).edit();

    payType = getIntent().getStringExtra("payType");
    // 将支付类型保存在缓存中
    editor.putString("payType", payType).apply();
    orderId = getIntent().getIntExtra("orderId", 0);
    payAmount = getIntent().getDoubleExtra("payAmount", 0);

    // Appends the raw double after the currency sign, so 30 shows as "￥ 30.0" and 25.5 as "￥
    // 25.5".
    stPayAmount.setRightString("￥ " + payAmount);

    // RadioGroup 的选中状态改变的回调方法
    myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Sets each of the three buttons explicitly rather than relying on the group. It mirrors
        // onViewClicked, so tapping a row or its button leaves the same checked state and
        // payChannel.
        switch (checkedId) {
          case R.id.rb_wx:
            myRbWx.setChecked(true);
            myRbZfb.setChecked(false);
            myRbYE.setChecked(false);
            payChannel = "A";
            Log.d("测试支付方式", "微信支付");
            break;
          case R.id.rb_zfb:
            myRbWx.setChecked(false);
            myRbZfb.setChecked(true);
            myRbYE.setChecked(false);
            payChannel = "B";
            Log.d("测试支付方式", "支付宝支付");
            break;
          case R.id.rb_ye:
            myRbWx.setChecked(false);
            myRbZfb.setChecked(false);
            myRbYE.setChecked(true);
            payChannel = "C";
            Log.d("测试支付方式", "余额支付");
            break;
          default:
            break;
        }
      }
    });

    // A kind other than the two handled leaves the title unset and the countdown off; submitPay
    // then only shows a toast.
    switch (payType) {
      case "orderPay":
        setTitleText("订单支付");

        // 开始计时操作
        startCountDown();
        break;
      case "recharge":
        setTitleText("余额充值");
        // With the balance row hidden, payChannel can only be A or B in recharge mode, which are
        // the two cases submitPay's recharge branch handles.
        llCount.setVisibility(View.GONE);
        myYE.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  private CountDownTimer countDownTimer;
  /**
   * 1000 × 60 × 15 = 900000 ms, which is 15 minutes.
   */
  private int timeoutMillis = 1000 * 60 * 15;

  private void startCountDown() {
    // Ticks about once a second. onFinish is empty, so reaching zero changes nothing else on the
    // screen.
    countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Whole days and whole hours are stripped before the split, so hours never display.
        // Example with 754000 ms left: it stays 754000 after both steps, minutes = 754000 / 60000
        // = 12, seconds = (754000 − 720000) / 1000 = 34, shown as 12:34.
        long hourMillis = 1000 * 60 * 60; // 一小时的毫秒数
        long dayMillis = hourMillis * 24; // 一天的毫秒数

        // 去掉整天的部分
        long restMillis = millisUntilFinished - millisUntilFinished / dayMillis * dayMillis;
        // 去掉整小时的部分
        restMillis = restMillis - restMillis / hourMillis * hourMillis;
        // 转换成分钟
        long minutes = restMillis / (1000 * 60);
        // 转换成秒
        long seconds = (restMillis - minutes * (1000 * 60)) / 1000;

        // Values 0 to 9 get a leading zero so both fields always show two digits, e.g. 5 seconds
        // shows as 05.
        if (minutes <= 9) {
          TvMinute.setText("0" + minutes);
        } else {
          TvMinute.setText("" + minutes);
        }

        if (seconds <= 9) {
          TvSecond.setText("0" + seconds);
        } else {
          TvSecond.setText("" + seconds);
        }
      }

      @Override
      public void onFinish() {

      }
    };

    countDownTimer.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops onTick from writing to views of a destroyed activity. The null check covers
    // the recharge path, which never starts the timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer = null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay;
  }

  @OnClick({R.id.ll_wx, R.id.ll_zfb, R.id.ll_ye, R.id.sb_confirm_pay})
  public void onViewClicked(View view) {
    // Each row click repeats the radio-group listener's work for its channel. The confirm button
    // is the only route to submitPay.
    switch (view.getId()) {
      case R.id.ll_wx:
        Log.d("测试支付方式", "微信支付");
        myRbWx.setChecked(true);
        myRbZfb.setChecked(false);
        myRbYE.setChecked(false);
        payChannel = "A";
        break;
      case R.id.ll_zfb:
        Log.d("测试支付方式", "支付宝支付");
        myRbWx.setChecked(false);
        myRbZfb.setChecked(true);
        myRbYE.setChecked(false);
        payChannel = "B";
        break;
      case R.id.ll_ye:
        Log.d("测试支付方式", "余额支付");
        myRbWx.setChecked(false);
        myRbZfb.setChecked(false);
        myRbYE.setChecked(true);
        payChannel = "C";
        break;
      case R.id.sb_confirm_pay:
        submitPay();
        break;
      default:
        break;
    }
  }

  // 确认支付
  private void submitPay() {
    Log.d("测试支付类型", "结果为=========" + payChannel);

    // The payment kind is checked first, then the channel. For recharge only A and B send a
    // request; for orderPay any channel other than A or B goes to the balance request.
    if ("recharge".equals(payType)) {
      // 如果是余额充值

      // 判断是微信还是支付宝支付
      if ("A".equals(payChannel)) {
        // 1、发送微信充值请求
        requestWechatRecharge();
      } else if ("B".equals(payChannel)) {
        // 2、发送支付宝充值请求
        requestAlipayRecharge();
      }
    } else if ("orderPay".equals(payType)) {
      // 如果是订单支付

      if ("A".equals(payChannel)) {
        // 3、发送微信支付订单请求
        requestWechatOrder();
      } else if ("B".equals(payChannel)) {
        // 4、发送支付宝订单请求
        requestAlipayOrder();
      } else {
        // 5、发送余额支付订单请求
        requestBalanceOrder();
      }
    } else {
      // Reached when the intent carried no recognised payment kind.
      showLongToast("无法确定支付类型");
    }
  }

  // 2、发送支付宝充值请求
  private void requestAlipayRecharge() {
    // Recharge needs no order id and puts the amount in Double's string form, e.g. 30 becomes
    // money=30.0.
    String url = "https://api.workorder.example/svc/app/userwallet/recharge?money=" + payAmount + "&payType=ALIPAY";
    HttpClient.getInstance().request(PayActivity.this, url, new ResponseCallback<LzyResponse<String>>() {

      @Override
      public void onSuccess(Response<LzyResponse<String>> response) {
        String code = response.body().code;
        String msg = response.body().msg;
        // Code "0" means success. On success, data is the order string passed unchanged to the
        // Alipay SDK; otherwise the server's msg is shown.
        if ("0".equals(code)) {
          // 支付宝支付订单
          String orderInfo = response.body().data;
          launchAlipay(orderInfo);
        } else {
          showLongToast(msg);
        }
      }
    });
  }

  // 1、发送微信充值请求
  private void requestWechatRecharge() {
    String url = "https://api.workorder.example/svc/app/userwallet/recharge?money=" + payAmount + "&payType=WECHAT";
    // Same recharge endpoint as the Alipay variant, but the reply's data is typed as
    // WXPay.DataBean for the WeChat request.
    HttpClient.getInstance().request(PayActivity.this, url, new ResponseCallback<LzyResponse<WXPay.DataBean>>() {

      @Override
      public void onSuccess(Response<LzyResponse<WXPay.DataBean>> response) {
        String code = response.body().code;
        String msg = response.body().msg;
        if ("0".equals(code)) {
          // 微信支付订单
          WXPay.DataBean data = response.body().data;
          launchWechatPay(data);
        } else {
          showLongToast(msg);
        }
      }

    });
  }

  // 4、发送支付宝订单请求
  private void requestAlipayOrder() {
    // Order payments send only orderId, not the amount. The three order requests differ only in
    // payType and in how the reply is handled.
    String url = "https://api.workorder.example/svc/app/order/publish?orderId=" + orderId + "&payType=ALIPAY";
    HttpClient.getInstance().request(PayActivity.this, url, new ResponseCallback<LzyResponse<String>>() {

      @Override
      public void onSuccess(Response<LzyResponse<String>> response) {
        String code = response.body().code;
        String msg = response.body().msg;
        if ("0".equals(code)) {
          // 支付宝支付订单
          String orderInfo = response.body().data;
          launchAlipay(orderInfo);
        } else {
          showLongToast(msg);
        }
      }

    });
  }

  // 5、发送余额支付订单请求
  private void requestBalanceOrder() {
    String url = "https://api.workorder.example/svc/app/order/publish?orderId=" + orderId + "&payType=BALANCE";
    // Uses raw LzyResponse and reads only code and msg. Success needs no SDK step and goes
    // straight to the result screen.
    HttpClient.getInstance().request(PayActivity.this, url, new ResponseCallback<LzyResponse>() {

      @Override
      public void onSuccess(Response<LzyResponse> response) {
        String code = response.body().code;
        String msg = response.body().msg;
        if ("0".equals(code)) {
          // 直接跳转到支付结果页面
          Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
          // NEW_TASK together with CLEAR_TASK empties the task before the result screen starts, so
          // back from there cannot return here. PayResultActivity's back handling opens
          // HomeBossActivity instead.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          PayActivity.this.startActivity(intent);
          PayActivity.this.finish();
        } else {
          showLongToast(msg);
        }
      }

    });
  }

  // 3、发送微信支付订单请求
  private void requestWechatOrder() {
    String url = "https://api.workorder.example/svc/app/order/publish?orderId=" + orderId + "&payType=WECHAT";
    HttpClient.getInstance().request(PayActivity.this, url, new ResponseCallback<LzyResponse<WXPay.DataBean>>() {

      @Override
      public void onSuccess(Response<LzyResponse<WXPay.DataBean>> response) {
        String code = response.body().code;
        String msg = response.body().msg;
        if ("0".equals(code)) {
          // 微信支付订单
          WXPay.DataBean data = response.body().data;
          launchWechatPay(data);
        } else {
          showLongToast(msg);
        }
      }

    });
  }

  // 调用微信支付方法
  private void launchWechatPay(WXPay.DataBean data) {
    // 1、创建微信支付API
    IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, null);
    // 2、判断手机是否安装微信
    if (wxAPI.isWXAppInstalled()) {
      // 3、注册APP到WEIXIN中
      wxAPI.registerApp("YOUR_WECHAT_APP_ID");
      // 4、创建支付请求
      PayReq req = new PayReq();
      // Copies the seven server-supplied fields into the request unchanged. This method only sends
      // the request and receives no payment result itself.
      req.appId = data.getAppid();
      req.partnerId = data.getPartnerid();
      req.prepayId = data.getPrepayid();
      req.packageValue = data.getPackageValue();
      req.sign = data.getSign();
      req.nonceStr = data.getNoncestr();
      req.timeStamp = data.getTimestamp();
      // 5、发送支付请求
      wxAPI.sendReq(req);
    } else {
      showLongToast("未安装微信");
    }
  }

  // 调用支付宝支付方法
  private void launchAlipay(final String orderInfo) {
    // PayTask.payV2 blocks until the Alipay flow returns, so each call runs on its own new thread
    // instead of the main thread.
    Runnable payAlipayRunnable = new Runnable() {
      @Override
      public void run() {
        payAlipayOrder(orderInfo);
      }
    };
    Thread payAlipayThread = new Thread(payAlipayRunnable);
    payAlipayThread.start();
  }

  // 处理支付宝支付
  private void payAlipayOrder(String orderInfo) {
    // 1、创建支付宝支付API
    PayTask alipay = new PayTask(this);
    // 2、调用支付接口，获取支付结果
    final Map<String, String> result = alipay.payV2(orderInfo, true);
    // The worker thread must not touch views. The result map travels in a Message with what = 1 to
    // handler, which runs on the main thread.
    final Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    handler.sendMessage(msg);
  }

  /**
   * Created with the no-argument constructor while the activity is being constructed, so it is
   * tied to the main thread's Looper. That lets handleMessage show toasts and start activities.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Only the what = 1 messages from payAlipayOrder are handled; others are ignored.
      if (msg.what == 1) {
        // 1、创建支付宝结果对象
        PayResult result = new PayResult((Map<String, String>) msg.obj);
        // 2、获取支付结果
        result.getResult();
        // 3、判断支付状态
        String resultStatus = result.getResultStatus();
        // Any status other than the three cases shows nothing and leaves the user on this screen.
        switch (resultStatus) {
          case "9000":
            // 交易成功
            Intent intent = null;
            // Recharge success goes to WalletActivity and order success to PayResultActivity. Both
            // start in a cleared task, as in the balance path.
            if ("recharge".equals(payType)) {
              showToast("充值成功");
              intent = new Intent(PayActivity.this, WalletActivity.class);
            } else if ("orderPay".equals(payType)) {
              showToast("支付成功");
              intent = new Intent(PayActivity.this, PayResultActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PayActivity.this.startActivity(intent);
            PayActivity.this.finish();
            break;
          case "6001":
            // 交易取消
            showToast("支付取消");
            break;
          case "6002":
            // 网络错误
            showLongToast("网络连接出错");
            break;
          default:
            break;
        }
      }
    }
  };
}
