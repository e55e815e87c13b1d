/*
 * Shows one order fetched by id and offers whichever next step the order's status allows. initData
 * reads the orderId extra and calls loadOrder, whose callback stores the parsed result in the
 * order field and calls showOrder to fill the bound views and the image strip, with showStatus
 * choosing the status label and the submit button text. A submit click goes through handleSubmit,
 * which switches on that same stored status to open the publish screen, call the start-work or
 * finish-work endpoint, or open the worker list in evaluate mode. The view-workers link opens that
 * list in view mode. The order field is set only by a successful load, so the submit actions
 * depend on that response having arrived first.
 */
package com.welvilia.paigongbao.activity.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.LargerVersionActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * desc：订单详情页
 */

public class OrderDetailActivity extends BaseBackActivity {
    @BindView(R.id.tv_order_no_value)
    AppCompatTextView orderNoValue;
    @BindView(R.id.tv_project_name_value)
    AppCompatTextView projectNameValue;
    @BindView(R.id.tv_worker_type_value)
    AppCompatTextView workerTypeValue;
    @BindView(R.id.tv_start_date_value)
    AppCompatTextView startDateValue;
    @BindView(R.id.tv_project_content_value)
    AppCompatTextView projectContentValue;
    @BindView(R.id.tv_worker_num_value)
    AppCompatTextView workerNumValue;
    @BindView(R.id.tv_address_value)
    AppCompatTextView addressValue;
    @BindView(R.id.tv_status_value)
    AppCompatTextView statusValue;
    @BindView(R.id.tv_money_value)
    AppCompatTextView moneyValue;
    @BindView(R.id.ll_image)
    LinearLayout imageLayout;
    @BindView(R.id.sb_submit)
    SuperButton sbSubmit;
    @BindView(R.id.tv_done)
    TextView checkWorker;
    @BindView(R.id.tv_text)
    TextView mTvText;

    /**
     * Id read from the launching intent and reused for every request path and for the extra passed
     * to OrderJobActivity.
     */
    private int orderId;
    /**
     * Last order parsed from the server; showOrder and handleSubmit both read it.
     */
    private OrderModel.Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("订单详情");
        // Falls back to 0 when the extra is absent, and the request is still sent with that id.
        orderId = getIntent().getIntExtra("orderId", 0);
        loadOrder(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * 接口请求
     */
    private void loadOrder(int orderId) {
        // GET with the id appended to the path; the server reports success with code "0", and any
        // other code only shows its msg.
        HttpClient.getInstance().get(this, "https://api.jobboard.example/svc/app/order/orderInfo/" + orderId, new ResponseCallback<LzyResponse>()
        {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    // Turns data, whatever its declared type, into a typed Order by writing it
                    // back to JSON and parsing that JSON as OrderModel.Order.
                    order = new Gson().fromJson(new Gson().toJson(response.body().data), OrderModel.Order.class);
                    showOrder();
                } else {
                    showLongToast(msg);
                }
            }
        });
    }

    private void showOrder() {
        orderNoValue.setText(order.getOrderNo());
        projectNameValue.setText(order.getProjectName());
        workerTypeValue.setText(order.getWorkerType());
        // Appends the day count to the start date, e.g. a workerDay of 3 adds " 共3天".
        startDateValue.setText(order.getStartDate() + " 共" + order.getWorkerDay() + "天");
        projectContentValue.setText(order.getProjectContent());
        // Shows the total and the hired count together, e.g. 5 needed and 2 accepted gives
        // "共：5人，已招：2人".
        workerNumValue.setText("共：" + order.getWorkerNum() + "人，已招：" +
                order.getOrderReceivingNum() + "人");
        addressValue.setText(order.getPosition());
        showStatus(order.getStatus());
        moneyValue.setText("￥" + order.getTotalAmount());
        // Clears thumbnails from any earlier call so a repeated showOrder does not add a second
        // set.
        imageLayout.removeAllViews();
        // The view-workers link is made visible only once at least one worker has accepted;
        // otherwise it keeps its layout visibility.
        if (order.getOrderReceivingNum() > 0){
            checkWorker.setVisibility(View.VISIBLE);
            checkWorker.setText("查看工人");
        }

        // Each image gets its own view with a 10px left margin. Glide loads it at 250x250, and
        // FIT_XY stretches it to fill the view. The loop variable is final so the click listener
        // can capture its URL.
        for (final OrderModel.OrderImage orderImage : order.getImageList()) {
            ImageView imageView = new ImageView(getAppContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLayout.addView(imageView);
            Glide.with(getAppContext()).load(orderImage.getImageUrl()).override(250, 250).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImage(orderImage.getImageUrl());
                }
            });
        }
    }

    /**
     * Sets the status label and, only for statuses 1, 10, 15 and 20, shows the submit button with
     * the matching action text. These are the same statuses handleSubmit acts on.
     */
    private void showStatus(int status) {
        switch (status) {
            case 1://未发布
                statusValue.setText("未发布");
                sbSubmit.setText("发布订单");
                sbSubmit.setVisibility(View.VISIBLE);
                break;
            case 5://待接单
                statusValue.setText("待接单");
                break;
            case 10://待开工
                statusValue.setText("待开工");
                sbSubmit.setText("确认开工");
                sbSubmit.setVisibility(View.VISIBLE);
                break;
            case 15://开工中
                statusValue.setText("已开工");
                sbSubmit.setText("确认完工");
                sbSubmit.setVisibility(View.VISIBLE);
                break;
            case 20://已完工
                statusValue.setText("已完工");
                sbSubmit.setText("评价");
                sbSubmit.setVisibility(View.VISIBLE);
                break;
            case 25://已评价
                statusValue.setText("已评价");
                break;
            case 100://已失效
                statusValue.setText("已失效");
                break;
            // Unknown status codes show a blank label and leave the button as it was.
            default:
                statusValue.setText("");
                break;
        }
    }

    private void openImage(String url) {
        // The full image URL goes to the viewer under the "imageUrl" extra.
        startActivityWithExtra(LargerVersionActivity.class, "imageUrl", url);
    }

    /**
     * Both bound views share this handler, so the view id decides the action.
     */
    @OnClick({R.id.sb_submit, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_submit:
                handleSubmit();
                break;
                //查看工人
            case R.id.tv_done:
                openOrderJob(1);
                break;
        }
    }

    /**
     * btnType 1 opens the worker list for viewing and 2 opens it for evaluating. OrderJobActivity
     * sets its title from this value and hands it to its adapter.
     */
    private  void openOrderJob(int btn){
        Intent intent = new Intent(getAppContext(), OrderJobActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("btnType", btn);
        startActivity(intent);
        // Closes the detail screen, so going back from the worker list does not return here.
        finish();
    }

    /**
     * 操作提交
     */
    private void handleSubmit() {
        // Switches on the loaded order's status rather than the label text. Statuses 5, 25 and 100
        // do nothing because no case matches them.
        switch (order.getStatus()) {
            case 1:/** 未发布  (跳转发布页) */
                Intent intent = new Intent(getAppContext(), ConfirmOrderActivity.class);
                // Passes the whole Order object, not just its id, to the publish screen.
                intent.putExtra("order", order);
                startActivity(intent);
                break;
            case 10:/** 待开工 (确认开工)*/
                confirmStartWork();
                break;
            case 15:/** 开工中 (确认完工)*/
                confirmFinishWork();
                break;
            case 20:/** 已完工 （查看，评价）*/
                openOrderJob(2);
                break;
        }
    }

    /**
     * 确认开工接口
     */
    private void confirmStartWork() {
        // POST with no body parameters. On success it toasts the message, opens
        // BossHistoryActivity with currentItem 2 and finishes this screen.
        HttpClient.getInstance().post(this, "https://api.jobboard.example/svc/app/order/confirmStartWork/" + orderId, null, new ResponseCallback<LzyResponse>(){
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                if ("0".equals(code)) {
                    showToast(response.body().msg);
                    Intent intent = new Intent(OrderDetailActivity.this, BossHistoryActivity.class);
                    intent.putExtra("currentItem", 2);
                    startActivity(intent);
                    finish();
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 确认完工接口
     */
    private void confirmFinishWork() {
        // Same flow as confirmStartWork against the finish-work endpoint: on code "0" it opens
        // BossHistoryActivity at item 2 and finishes; otherwise it shows the server message.
        HttpClient.getInstance().post(this, "https://api.jobboard.example/svc/app/order/confirmFinishWork/" + orderId, null, new ResponseCallback<LzyResponse>(){
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    showToast(msg);
                    Intent intent = new Intent(OrderDetailActivity.this, BossHistoryActivity.class);
                    intent.putExtra("currentItem", 2);
                    startActivity(intent);
                    finish();
                } else {
                    showLongToast(msg);
                }
            }
        });
    }
}
