/*
 * Binds registered users to item_reg_user rows: one SuperTextView shows the username on the left,
 * the name on the right and the user's photo as a round left icon.
 */
package com.welvilia.paigongbao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.UserBean;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class RegUserAdapter extends BaseQuickAdapter {

    Context context;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindUser(helper, (UserBean) item);
    }
    public RegUserAdapter(Context context, @Nullable List<UserBean> data) {
        super(R.layout.item_reg_user, data);
        // Kept for Glide image loading in bindUser.
        this.context=context;
    }

    protected void bindUser(@NonNull BaseViewHolder helper, UserBean data) {
        SuperTextView st_item=helper.getView(R.id.st_item);
        // A null name is shown as an empty string.
        st_item
                .setLeftString(data.getUsername())
                .setRightString((data.getName())!=null?data.getName():"");
        // The touxiang mipmap is shown while the photo loads, and circleCrop makes the icon round.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.touxiang).circleCrop()).load(data.getPhoto()).into(st_item.getLeftIconIV());
    }

}
