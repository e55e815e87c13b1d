/*
 * Shows a single order fetched from the server, or an empty placeholder when the server returns
 * none. Views are bound by the companion binding class. onViewInit sets the header and sends the
 * one request, and the success callback fills the text views and switches visibility between the
 * scroll view and the empty view. loadData and onResume only call the base class, so the page is
 * fetched each time onViewInit runs and at no other time.
 */
package com.welvilia.paigongbao.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseLazyFragment;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;

public class WorkCurrentFragment extends BaseLazyFragment
{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_current;
    }


    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    AppCompatTextView etContent;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_addres)
    TextView tvAddres;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.nsv_total)
    NestedScrollView nsv;
    @BindView(R.id.empty_view)
    RelativeLayout emView;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_2185ff)
                .init();
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        tvTitle.setText("当前工作");
        ivBack.setVisibility(View.GONE);
        // The request is sent after the bound views exist, because the callback writes to them.
        lazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void lazyLoad()
    {
        HttpClient.getInstance().request(this, "https://api.dispatch.example/svc/app/order/currentOrderByWorker", new ResponseCallback<LzyResponse>(){
            @Override
            public void onSuccess(Response<LzyResponse> response)
            {
                String code = response.body().code;
                String msg = response.body().msg;

                // The code is compared as a string. Any code other than "0" leaves both views as
                // they were.
                if("0".equals(code))
                {
                    if(response.body().data==null){
                        nsv.setVisibility(View.GONE);
                        emView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // data is written back to JSON and parsed again so that Gson can build a typed
                    // Order from whatever object the response parser produced.
                    OrderModel.Order order = new Gson().fromJson(new Gson().toJson(response.body().data), OrderModel.Order.class);
                    etContent.setText(order.getProjectContent());
                    // Shows the start date, three spaces, then the day count inside the "共…天"
                    // phrase.
                    tvSub.setText(order.getStartDate() + "   " + "共" + order.getWorkerDay() + "天");
                    tvAddres.setText(order.getPosition());
                    tvMoney.setText("￥" + order.getTotalAmount());

                    // Codes 5, 10, 15 and 20 each have their own label. Every other code,
                    // including unknown ones, shows the default label.
                    switch (order.getStatus()){
                        case 5:
                            tvStatus.setText("接单中");
                            break;
                        case 10:
                            tvStatus.setText("等待开工");
                            break;
                        case 15:
                            tvStatus.setText("工作进行中");
                            break;
                        case 20:
                            tvStatus.setText("项目已结算");
                            break;
                        default:
                            tvStatus.setText("项目已结束");
                            break;
                    }

                    // Only a parsed order makes the content visible and hides the empty view.
                    nsv.setVisibility(View.VISIBLE);
                    emView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
