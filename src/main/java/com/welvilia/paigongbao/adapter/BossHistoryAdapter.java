/*
 * Shows each order as a row with a colored status strip and a SuperTextView holding the project
 * name, the received/needed worker count, the start date and a status-specific label and amount.
 * convert hands each item to convertOrder. convertOrder fills the shared text first, then switches
 * on the numeric status. The status picks one color for both the strip and the right-hand text,
 * the label, and whether the amount is the total or the balance payment. Both methods are marked
 * as needing API level 26.
 */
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

public class BossHistoryAdapter extends BaseQuickAdapter<OrderModel.Order, BaseViewHolder> {
    /**
     * The annotation matches the one on convertOrder, which this call reaches.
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

        // st_color is the strip whose shape color follows the status; st_item carries all the
        // text.
        SuperTextView stColor = helper.getView(R.id.st_color);
        SuperTextView stItem = helper.getView(R.id.st_item);

        // The count reads received/needed, so 3 of 5 workers shows "3/5". The center note is
        // cleared, so a recycled row keeps none that only statuses 15 and 20 set.
        stItem.setLeftTopString(item.getProjectName()).setLeftString(item.getOrderReceivingNum() + "/" + item.getWorkerNum()).setLeftBottomString(item.getStartDate())
                .setCenterString("").setClickable(false);

        // Each case sets the strip's stroke and solid color to the same value. It calls useShape
        // after them so the shape is built with those colors.
        switch (item.getStatus()) {
            case 1:
                stColor.setShapeStrokeColor(Color.parseColor("#FF732E")).setShapeSolidColor(Color.parseColor("#FF732E")).useShape();
                // Statuses 1, 5, 10, 25 and 100 all show the total amount after ￥.
                stItem.setRightTextColor(Color.parseColor("#FF732E")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("未发布");
                break;
            case 5:
                stColor.setShapeStrokeColor(Color.parseColor("#800080")).setShapeSolidColor(Color.parseColor("#800080")).useShape();
                stItem.setRightTextColor(Color.parseColor("#800080")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("待接单");
                break;
            case 10:
                stColor.setShapeStrokeColor(Color.parseColor("#FF0000")).setShapeSolidColor(Color.parseColor("#FF0000")).useShape();
                stItem.setRightTextColor(Color.parseColor("#FF0000")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("待开工");
                break;
            // Statuses 15 and 20 show the balance payment instead of the total. Status 15 prefixes
            // it with the 尾款 label, and both add the center note.
            case 15:
                stColor.setShapeStrokeColor(Color.parseColor("#0000FF")).setShapeSolidColor(Color.parseColor("#0000FF")).useShape();
                stItem.setRightTextColor(Color.parseColor("#0000FF")).setRightBottomString("尾款 ￥" + item.getBalancePayment()).setCenterString("请与工人当面结清").setRightString("已开工");
                break;
            case 20:
                stColor.setShapeStrokeColor(Color.parseColor("#00FF00")).setShapeSolidColor(Color.parseColor("#00FF00")).useShape();
                stItem.setRightTextColor(Color.parseColor("#00FF00")).setCenterString("请与工人当面结清").setRightBottomString("￥" + item.getBalancePayment()).setRightString("待评价");
                break;
            case 25:
                stColor.setShapeStrokeColor(Color.parseColor("#FFFF00")).setShapeSolidColor(Color.parseColor("#FFFF00")).useShape();
                stItem.setRightTextColor(Color.parseColor("#FFFF00")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("已评价");
                break;
            case 100:
                stColor.setShapeStrokeColor(Color.parseColor("#696969")).setShapeSolidColor(Color.parseColor("#696969")).useShape();
                stItem.setRightTextColor(Color.parseColor("#696969")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("已失效");
                break;
            // Any status not listed, such as 30, gets the same gray as 100 but its own label, and
            // shows the total amount.
            default:
                stColor.setShapeStrokeColor(Color.parseColor("#696969")).setShapeSolidColor(Color.parseColor("#696969")).useShape();
                stItem.setRightTextColor(Color.parseColor("#696969")).setRightBottomString("￥" + item.getTotalAmount()).setRightString("无状态");
                break;
        }
    }
}
