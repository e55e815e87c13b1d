/*
 * Binds notification entries to item_notify rows, showing each entry's title and content text.
 */
package com.welvilia.paigongbao.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.NotifyBean;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter {
    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items are cast to NotifyBean.DataBean, so the list must hold only that type.
        bindNotify(helper, (NotifyBean.DataBean) item);
    }
    public NotifyAdapter(@Nullable List data) {
        super(R.layout.item_notify, data);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindNotify(@NonNull BaseViewHolder helper, NotifyBean.DataBean data) {
            helper.setText(R.id.tv_title,data.getTitle());
            helper.setText(R.id.tv_count,data.getContent());
    }
}
