/*
 * Binds each bill entry to one SuperTextView row from item_boss_bill, with the remark on the left,
 * the creation time below it and the amount on the right.
 */
package com.welvilia.paigongbao.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.BillBean;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean.Listv, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillBean.Listv item) {
        convertBill(helper, item);
    }

    public BillAdapter(@Nullable List<BillBean.Listv> data) {
        super(R.layout.item_boss_bill, data);
    }

    protected void convertBill(@NonNull BaseViewHolder helper, BillBean.Listv item) {

        SuperTextView view = helper.getView(R.id.st_boss_item);

        // Every "T" in the creation time becomes a space, and the amount gets a ￥ prefix, so a
        // changeMoney of 50 reads "￥50". The row does not take clicks.
        view.setLeftString(item.getRemark()).setLeftBottomString(item.getGmtCreate().replaceAll("T"," ")).setRightString("￥" + item.getChangeMoney())
                .setClickable(false);
    }
}
