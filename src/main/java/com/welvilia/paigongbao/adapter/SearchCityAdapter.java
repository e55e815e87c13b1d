/*
 * Binds place search results to item_search_city rows, putting each entry's address and
 * sub-address on the left of one SuperTextView and its distance on the right.
 */
package com.welvilia.paigongbao.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.SearchCityBean;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items are cast to SearchCityBean, so the list must hold only that type.
        bindSearchCity(helper, (SearchCityBean) item);
    }
    public SearchCityAdapter(@Nullable List data) {
        super(R.layout.item_search_city, data);
    }

    protected void bindSearchCity(@NonNull BaseViewHolder helper, SearchCityBean data) {
        SuperTextView st_pay_amount=helper.getView(R.id.st_pay_amount);
        st_pay_amount
                .setLeftString((data.getAddress()))
                .setLeftBottomString((data.getSubAddress()))
                .setRightString((data.getDistance()));
    }
}
