/*
 * Shows the activity_notice layout under the back-button base class; initViews and initData are
 * empty, so this screen loads no data.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;

public class NoticeActivity extends BaseBackActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
}
