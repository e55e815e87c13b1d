/*
 * Hosts three order tabs as pages 0, 1 and 2 of a pager, with llRobOrder, llCurrentOrder and
 * llHistoryOrder as their tab buttons. initData builds the three fragments, hands the launch
 * intent's "bun" bundle to the first one, picks the opening page from the "type" extra, and only
 * then registers this activity as the page listener. Tab clicks and page changes both end in
 * updateTabSelection, which leaves one tab selected. A back press within 2000 ms of the last toast
 * finishes the activity, while a press after a longer gap only shows the toast.
 */
package com.welvilia.paigongbao.activity.worker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.fragment.WorkCurrentFragment;
import com.welvilia.paigongbao.fragment.WorkHistoryFragment;
import com.welvilia.paigongbao.fragment.WorkQiangFragment;
import com.welvilia.paigongbao.view.CustomViewPager;

import java.util.ArrayList;

public class HomeWorkActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.ll_rob_order)
    LinearLayout llRobOrder;
    @BindView(R.id.ll_current_order)
    LinearLayout llCurrentOrder;
    @BindView(R.id.ll_history_order)
    LinearLayout llHistoryOrder;

    /**
     * Pages in pager order. The adapter reads them by position, so indexes 0 to 2 must match the
     * positions used in onViewClicked and onPageSelected.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always counts as more than 2000 ms after the previous one.
     */
    private long lastBackPressTime;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        viewPager.setScroll(false);
        WorkQiangFragment qiangFragment = new WorkQiangFragment();
        WorkCurrentFragment currentFragment = new WorkCurrentFragment();
        WorkHistoryFragment historyFragment = new WorkHistoryFragment();
        // The bundle goes only to the first fragment, and without it that fragment gets no
        // arguments.
        Bundle bundleExtra = getIntent().getBundleExtra("bun");
        if (bundleExtra != null) qiangFragment.setArguments(bundleExtra);
        fragments.add(qiangFragment);
        fragments.add(currentFragment);
        fragments.add(historyFragment);
        // The adapter must be in place before setCurrentItem below chooses the opening page.
        viewPager.setAdapter(new HomeWorkPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        // Example: "robOrderSuccess", which WorkerOrderDetailActivity sends after a rob, opens
        // page 1. "history" opens page 2, and null or any other value opens page 0.
        String type = getIntent().getStringExtra("type");
        if ("robOrderSuccess".equals(type)) {
            viewPager.setCurrentItem(1);
            updateTabSelection(llCurrentOrder);
        } else if ("history".equals(type)) {
            viewPager.setCurrentItem(2);
            updateTabSelection(llHistoryOrder);
        } else {
            viewPager.setCurrentItem(0);
            updateTabSelection(llRobOrder);
        }
        // Added after the first setCurrentItem, so the opening tab is marked directly above and
        // not by onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.ll_rob_order, R.id.ll_current_order, R.id.ll_history_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rob_order:
                viewPager.setCurrentItem(0);
                updateTabSelection(llRobOrder);
                break;
            case R.id.ll_current_order:
                viewPager.setCurrentItem(1);
                updateTabSelection(llCurrentOrder);
                break;
            case R.id.ll_history_order:
                viewPager.setCurrentItem(2);
                updateTabSelection(llHistoryOrder);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("onPageScrolled", "0");
    }

    /**
     * Keeps the highlight in step with the page. Positions outside 0 to 2 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                updateTabSelection(llRobOrder);
                break;
            case 1:
                updateTabSelection(llCurrentOrder);
                break;
            case 2:
                updateTabSelection(llHistoryOrder);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i("onPageScrollStateChange", "1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work;
    }

    /**
     * Clears all three tabs first, so exactly one tab ends up selected whichever was selected
     * before.
     */
    private void updateTabSelection(LinearLayout tab) {
        llRobOrder.setSelected(false);
        llCurrentOrder.setSelected(false);
        llHistoryOrder.setSelected(false);
        tab.setSelected(true);
    }

    private class HomeWorkPagerAdapter extends FragmentPagerAdapter {
        HomeWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // Example: presses at 10000 and 11500 ms. The first is 10000 ms after 0, so it shows the
        // toast and records 10000. The second is 1500 ms later, so it finishes. A press at 12500
        // would instead show the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast("再次点击退出APP");
            lastBackPressTime = System.currentTimeMillis();
            return false;
        } else {
            finish();
        }
        return true;
    }
}
