package com.welvilia.paigongbao.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.OrderModel;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

/**
 * Shows order history with item_history. Each row's color and status label follow the order's
 * status code.
 */
public class BossHistoryAdapter extends BaseQuickAdapter<OrderModel.Order, BaseViewHolder> {
    /**
     * Lint treats this as API 26+ only, matching convertOrder.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderModel.Order item) {
        convertOrder(helper, item);
    }

    public BossHistoryAdapter(@Nullable List<OrderModel.Order> data) {
        super(R.layout.item_history, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void convertOrder(@NonNull BaseViewHolder helper, OrderModel.Order item) {

        SuperTextView stColor = helper.getView(R.id.st_color);
        SuperTextView stItem = helper.getView(R.id.st_item);

        // The count reads received/needed, so 3 of 5 workers shows "3/5".
        stItem.a(item.getProjectName()).b(item.getOrderReceivingNum() + "/" + item.getWorkerNum()).c(item.getStartDate())
                .setClickable(false);

        // Known codes are 1, then 5 to 25 in steps of 5, and 100. Any other code gets the same
        // grey as 100, with its own label.
        switch (item.getStatus()) {
            case 1:
                stColor.d(Color.parseColor("#FF732E")).c(Color.parseColor("#FF732E")).a();
                stItem.a(Color.parseColor("#FF732E")).g("￥" + item.getTotalAmount()).f("未发布");
                break;
            case 5:
                stColor.d(Color.parseColor("#800080")).c(Color.parseColor("#800080")).a();
                stItem.a(Color.parseColor("#800080")).g("￥" + item.getTotalAmount()).f("待接单");
                break;
            case 10:
                stColor.d(Color.parseColor("#FF0000")).c(Color.parseColor("#FF0000")).a();
                stItem.a(Color.parseColor("#FF0000")).g("￥" + item.getTotalAmount()).f("待开工");
                break;
            // Statuses 15 and 20 show the balance payment instead of the total, plus a note to
            // settle with the worker in person.
            case 15:
                stColor.d(Color.parseColor("#0000FF")).c(Color.parseColor("#0000FF")).a();
                stItem.a(Color.parseColor("#0000FF")).g("尾款 ￥" + item.getBalancePayment()).d("请与工人当面结清").f("已开工");
                break;
            case 20:
                stColor.d(Color.parseColor("#00FF00")).c(Color.parseColor("#00FF00")).a();
                stItem.a(Color.parseColor("#00FF00")).d("请与工人当面结清").g("￥" + item.getBalancePayment()).f("待评价");
                break;
            case 25:
                stColor.d(Color.parseColor("#FFFF00")).c(Color.parseColor("#FFFF00")).a();
                stItem.a(Color.parseColor("#FFFF00")).g("￥" + item.getTotalAmount()).f("已评价");
                break;
            case 100:
                stColor.d(Color.parseColor("#696969")).c(Color.parseColor("#696969")).a();
                stItem.a(Color.parseColor("#696969")).g("￥" + item.getTotalAmount()).f("已失效");
                break;
            default:
                stColor.d(Color.parseColor("#696969")).c(Color.parseColor("#696969")).a();
                stItem.a(Color.parseColor("#696969")).g("￥" + item.getTotalAmount()).f("无状态");
                break;
        }
    }
}
