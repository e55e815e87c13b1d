/*
 * Binds wallet bill entries to rows whose SuperTextView shows a fixed order-settlement label, the
 * balance after a yuan sign, and the creation time.
 */
package com.welvilia.paigongbao.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.BillBean;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WalletWorkAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindBill(helper, (BillBean.Listv) item);
    }
    /**
     * Protected, so only subclasses or this package create it; layout id 0 goes to the base
     * adapter.
     */
    protected WalletWorkAdapter (){
        super(0);
    }

    protected void bindBill(@NonNull BaseViewHolder helper, BillBean.Listv data) {
        SuperTextView st_item=helper.getView(R.id.st_item);
        st_item
                .setLeftString("订单结算")
                .setCenterString(("￥"+data.getBalance()))
                .setRightString((data.getGmtCreate()));
    }


}
