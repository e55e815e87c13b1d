/*
 * Shows four order-list fragments in a ViewPager with a sliding tab strip, one fragment for each
 * title. initData builds the fragments from the titles array and hands both to the tab layout. It
 * then opens the page whose index comes in the intent extra currentItem, which defaults to the
 * first page. The tab select and reselect callbacks do nothing.
 */
package com.welvilia.paigongbao.activity.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.fragment.history.All;

import java.util.ArrayList;

public class BossHistoryActivity extends BaseBackActivity implements OnTabSelectListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.sl_tab)
    SlidingTabLayout slidingTabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles and fragments share the same index, so this order is the tab order and currentItem
     * must be between 0 and 3.
     */
    private final String[] titles = {"当前订单", "待开工", "进行中", "历史订单"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_boss_history;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("我的订单");
        for (String title : titles) {
            fragments.add(All.newInstance(title));
        }
        Intent intent = getIntent();
        int currentItem = intent.getIntExtra("currentItem", 0);
        // The same extra also sets how many pages the pager keeps off screen.
        viewPager.setOffscreenPageLimit(currentItem);
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
        // Only a pager that has its adapter takes the current item.
        viewPager.setCurrentItem(currentItem);
        slidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
