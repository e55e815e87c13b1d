/*
 * Binds a worker's order history to item_work_history rows: project name, start date, expected
 * income and a coloured status label picked by the order's status code.
 */
package com.welvilia.paigongbao.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.OrderModel;

import java.util.List;

public class WorkHistoryAdapter extends BaseQuickAdapter{
    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items are cast to OrderModel.Order, so the list must hold only that type.
        bindOrderHistory(helper, (OrderModel.Order) item);
    }
    public WorkHistoryAdapter(@Nullable List data) {
        super(R.layout.item_work_history, data);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindOrderHistory(@NonNull BaseViewHolder helper,OrderModel.Order data) {
            helper.setText(R.id.tv_title,data.getProjectName());
            helper.setText(R.id.tv_time,(data.getStartDate()));
            // The amount follows a fixed prefix and yuan sign, e.g. a total of 300 shows the
            // prefix then ￥300.
            helper.setText(R.id.tv_address,("预计收入"+"￥"+data.getTotalAmount()));

            TextView tv_state= helper.getView(R.id.tv_state);
            // Only codes 5, 10, 15, 20 and 25 set a label and color; any other code leaves
            // tv_state as it was.
            switch (data.getStatus()){
                case 5:tv_state.setText("接单中");
                    tv_state.setTextColor(Color.parseColor("#800080"));
                    break;
                case 10:tv_state.setText("待开工");
                    tv_state.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case 15:tv_state.setText("进行中");
                    tv_state.setTextColor(Color.parseColor("#0000FF"));
                    break;
                case 20:tv_state.setText("已结算");
                    tv_state.setTextColor(Color.parseColor("#00FF00"));
                    break;
                case  25:tv_state.setText("已评价");
                    tv_state.setTextColor(Color.parseColor("#FFFF00"));
                    break;
            }
    }
}
