/*
 * Shows one order fetched by the "orderId" extra. From this screen a worker can rob the order,
 * dial its user mobile, open its location in an installed map app, or view its images full size.
 * initData starts the request, and its success handler stores the parsed order and fills the text
 * views, the status label and an image strip. Until that response arrives order is null, and the
 * address row and the click handler do nothing. A successful rob opens HomeWorkActivity on page 1
 * and closes this screen.
 */
package com.welvilia.paigongbao.activity.worker;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.utils.MapAppUtils;
import com.welvilia.wsybase.utils.PhoneDialer;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class WorkerOrderDetailActivity extends BaseBackActivity {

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
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_done)
    TextView callBOSS;
    /**
     * Null until loadOrderDetail succeeds. The address row and onClick both check it before use.
     */
    private OrderModel.Order order;
    /**
     * Taken from the "orderId" extra, 0 when absent. It is used for both the detail request and
     * the rob request.
     */
    private int orderId;
    /**
     * The caller's "type" extra. Only the value "A" lets a status-5 order show the rob button.
     */
    private String type;

    //默认位置：在北京
    private double defaultLatitude = 39.9037448095;
    private double defaultLongitude = 116.3980007172;

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_order_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("订单详情");
        callBOSS.setVisibility(View.VISIBLE);
        callBOSS.setText("联系BOSS");
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getStringExtra("type");
        loadOrderDetail(orderId);
        // The location dialog reads the order's coordinates and position, so a tap before the
        // detail has loaded is ignored.
        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null) showLocationDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bottom-aligned dialog offering two map apps and a cancel option. Each map option builds a
     * route to the order's latitude and longitude, with the URL-encoded position as the
     * destination name. The dialog closes only when that app is installed; otherwise a toast
     * appears over the still-open dialog.
     */
    private void showLocationDialog() {
        View locationDialog = LayoutInflater.from(WorkerOrderDetailActivity.this).inflate(R.layout.location_select, null, false);
        AlertDialog dialog = new AlertDialog.Builder(WorkerOrderDetailActivity.this)
                .setView(locationDialog).create();
        TextView bd = locationDialog.findViewById(R.id.tv_bd);
        TextView gd = locationDialog.findViewById(R.id.tv_gd);
        TextView tx = locationDialog.findViewById(R.id.tv_tx);
        TextView qx = locationDialog.findViewById(R.id.tv_qx);
        Window window = dialog.getWindow();
        // The window exists once create() has run, so gravity can be set before show().
        window.setGravity(Gravity.BOTTOM);
        bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean baiduMapInstalled = MapAppUtils.isBaiduMapInstalled();
                if (baiduMapInstalled) {
                    Intent intent = new Intent();
                    // Example: latitude 30.5, longitude 114.3 and position "A B" give
                    // destination=latlng:30.5,114.3|name:A%20B, followed by the driving mode and
                    // this app's package name as src.
                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            + order.getLatitude() + ","
                            + order.getLongitude() + "|name:"
                            + Uri.encode(order.getPosition())+ "&mode=driving&" + "src=" + getPackageName()));
                    startActivity(intent);
                    dialog.dismiss();
                }else {
                    Toast.makeText(WorkerOrderDetailActivity.this,"尚未安装百度地图",Toast.LENGTH_SHORT).show();
                }
            }
        });
        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean autonaviInstalled = MapAppUtils.isAutonaviInstalled();
                if (autonaviInstalled) {
                    // Same coordinates, passed as dlat and dlon, with the encoded position as
                    // dname.
                    Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + order.getLatitude() + "&dlon="
                            + order.getLongitude() + "&" + "dname=" + Uri.encode(order.getPosition())+"&dev=0&t=0");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    dialog.dismiss();
                }else {
                    Toast.makeText(WorkerOrderDetailActivity.this,"尚未安装高德地图",Toast.LENGTH_SHORT).show();
                }
            }
        });
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On code "0" the untyped data is round-tripped through JSON into OrderModel.Order before the
     * views are filled. Any other code only shows the server message and leaves order unchanged.
     */
    private void loadOrderDetail(int id) {
        String url = "https://api.dispatch.example/svc/app/order/orderInfo/" + id;
        HttpClient.getInstance().get(this, url, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    Object data = response.body().data;
                    Gson gson = new Gson();
                    String s = gson.toJson(data);
                    order = gson.fromJson(s, OrderModel.Order.class);
                    fillOrderInfo();
                } else {
                    showLongToast(msg);
                }
            }
        });
    }

    private void fillOrderInfo() {
        orderNoValue.setText(order.getOrderNo());
        projectNameValue.setText(order.getProjectName());
        workerTypeValue.setText(order.getWorkerType());
        // The day count follows three spaces. For example, workerDay 3 ends the text with "共3天".
        startDateValue.setText(order.getStartDate() + "   " + "共" + order.getWorkerDay() + "天");
        projectContentValue.setText(order.getProjectContent());
        workerNumValue.setText("共：" + order.getWorkerNum() + "人，已招：" + order.getOrderReceivingNum() + "人");
        addressValue.setText(order.getPosition());
        int status = order.getStatus();
        updateStatusText(status);
        moneyValue.setText("￥" + order.getTotalAmount());
        // Cleared first so that filling the views again does not duplicate the images.
        imageLayout.removeAllViews();
        mTvText.setText("重要提醒: " + "用工方确认完工之后请向用工方索取您的工资¥" + order.getBalancePayment() + "元,余款¥" + order.getDownPayment() + "元,乐途将自动转入您的钱包.");
        // One ImageView per image, each with a 10 px left margin and FIT_XY scaling. Tapping it
        // opens LargerVersionActivity with that image's URL.
        for (OrderModel.OrderImage image : order.getImageList()) {
            ImageView imageView = new ImageView(getAppContext());
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgLayoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(imgLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLayout.addView(imageView);
            // Glide loads through the application context, so the request follows the
            // application's lifecycle rather than this activity's. Each image is requested at 250
            // by 250.
            Glide.with(getAppContext()).load(image.getImageUrl())
                    .override(250, 250)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImage(image.getImageUrl());
                }
            });
        }
    }

    /**
     * Maps the server status code to a label. Only status 5 touches the submit button: it shows
     * the rob text when type is "A" and is hidden otherwise. Codes not listed here leave the label
     * as it was.
     */
    private void updateStatusText(int status) {
        switch (status) {
            case 5:
                statusValue.setText("接单中");
                if ("A".equals(type)) {
                    sbSubmit.setText("立即抢单");
                    sbSubmit.setVisibility(View.VISIBLE);
                } else {
                    sbSubmit.setVisibility(View.GONE);
                }
                break;
            case 10:
                statusValue.setText("待开工");
                break;
            case 15:
                statusValue.setText("工作中");
                break;
            case 20:
                statusValue.setText("已结算");
                break;
            case 25:
                statusValue.setText("已评价");
                break;
            case 100:
                statusValue.setText("已失效");
                break;
        }
    }

    private void openImage(String url) {
        startActivityWithExtra(LargerVersionActivity.class, "imageUrl", url);
    }

    @OnClick({R.id.sb_submit, R.id.tv_done})
    public void onClick(View v) {
        // Nothing to act on until the order detail has loaded.
        if (order == null) return;
        // Submit robs only while the loaded status is 5. The tv_done header button dials the
        // order's user mobile.
        switch (v.getId()) {
            case R.id.sb_submit:
                if (order.getStatus() == 5) {
                    //执行抢单
                    robOrder();
                }
                break;
            case R.id.tv_done:
                //联系用工方
                String userMobile = order.getUserMobile();
                PhoneDialer.callPhone(getAppContext(), userMobile);
                break;
        }
    }

    private void robOrder() {
        // Posts with no body, because the order id travels in the path. On success the
        // "robOrderSuccess" type makes HomeWorkActivity open on page 1, and finish() removes this
        // screen so back does not return to it.
        String url = "https://api.dispatch.example/svc/app/order/robOrder/" + orderId;
        HttpClient.getInstance().post(this, url, null, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    showToast(msg);
                    Intent intent = new Intent(WorkerOrderDetailActivity.this, HomeWorkActivity.class);
                    intent.putExtra("type", "robOrderSuccess");
                    startActivity(intent);
                    finish();
                } else {
                    showLongToast(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
