/*
 * Binds order summaries to item_work_home_list rows: project name, position, start date, the
 * worker type in a filled shape badge, and how many workers have taken the order against how many
 * are needed.
 */
package com.welvilia.paigongbao.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.OrderModel;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class WorkQDAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindOrderSummary(helper, (OrderModel.Order) item);
    }
    public WorkQDAdapter(@Nullable List data) {
        super(R.layout.item_work_home_list, data);
    }

    protected void bindOrderSummary(@NonNull BaseViewHolder helper,OrderModel.Order data) {
        // An IndexOutOfBoundsException from any step is logged and the rest of this row's binding
        // is skipped.
        try {
            helper.setText(R.id.tv_title,data.getProjectName());
            helper.setText(R.id.tv_address,data.getPosition());
            SuperTextView suFrame =helper.getView(R.id.st_gongzhong);
            TextView tv_time=helper.getView(R.id.tv_time);
            TextView tv_number=helper.getView(R.id.tv_number);
            // Stroke and fill use the same color, so the badge is one solid shape; useShape
            // applies them.
            suFrame.setShapeStrokeColor(Color.parseColor("#2469f2")).setShapeSolidColor(Color.parseColor("#2469f2")).useShape();
            tv_time.setText(data.getStartDate());
            suFrame.setCenterString(data.getWorkerType());
            // E.g. 2 received out of 5 needed shows 人数2/5.
            tv_number.setText(("人数"+data.getOrderReceivingNum()+"/"+data.getWorkerNum()));
        }catch (IndexOutOfBoundsException e){
            Log.e("exception", "convert: "+e.getMessage() );
        }
    }
}
