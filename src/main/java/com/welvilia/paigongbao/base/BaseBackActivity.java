/*
 * Adds a back button to the base screen: after the layout is inflated, the iv_back view's click
 * calls closeActivity, finishing the activity.
 */
package com.welvilia.paigongbao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvilia.paigongbao.R;

public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        closeActivity();
    }
}
