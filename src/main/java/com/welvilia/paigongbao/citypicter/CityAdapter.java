/*
 * Binds each CityBean to a list row: the city name becomes the left text of the SuperTextView with
 * id st_pay_amount, and that view is made non-clickable.
 */
package com.welvilia.paigongbao.citypicter;

import android.content.Context;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.CommonAdapter;
import com.welvilia.paigongbao.listen.ViewHolder;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityBean> {
    public CityAdapter(Context context, int layoutId, List<CityBean> data) {
        super(context, layoutId,data);
    }

    @Override
    public void convertItem(ViewHolder holder,CityBean cityBean) {
        SuperTextView stvCity = holder.findView(R.id.st_pay_amount);
        stvCity.setLeftString(cityBean.getCity()).setClickable(false);
    }
}
