/*
 * Fragment base that inflates the subclass layout, binds views with ButterKnife and calls loadData
 * either at once or, with lazy loading on, only when the view is ready and the fragment is
 * visible. onViewCreated and setUserVisibleHint may arrive in either order, so both set shared
 * flags and call lazyLoad, which checks them. Back presses are routed through BackHandlerHelper
 * via BackInterceptor.
 */
package com.welvilia.paigongbao.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.interceptor.BackInterceptor;
import com.welvilia.paigongbao.utils.BackHandlerHelper;

/**
 * 懒加载、透明状态栏处理
 */
public abstract class BaseLazyFragment extends Fragment implements BackInterceptor {

    /**
     * Static, so it holds the activity from the most recent onAttach of any fragment subclass.
     */
    @SuppressLint("StaticFieldLeak")
    protected static Activity attachedActivity;

    protected View rootView;
    protected boolean isViewPrepared;
    /**
     * Set when the view is created and cleared on the first load, so lazy mode calls loadData once
     * per view creation.
     */
    protected boolean needLoadData;
    protected boolean isUserVisible;
    private Unbinder unbinder;
    protected ImmersionBar immersionBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound against rootView; the binding is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        //根据懒加载开关和可见状态决定是否加载数据，如果懒加载关闭则直接加载，否则由不可见变为可见的时候加载数据
        if (isLazyLoadEnabled()) {
            // Example: if the hint becomes true before the view exists, lazyLoad then finds
            // needLoadData false and does nothing; this call then loads. If the view is created
            // while hidden, needLoadData waits for the hint.
            needLoadData = true;
            //视图准备完毕
            isViewPrepared = true;
            lazyLoad();
        } else {
            // Without lazy loading, data loads immediately, whatever the visibility.
            loadData();
            if (isImmersionEnabled()) {
                initImmersionBar();
            }
        }
        // Both hooks run after the load decision, so in non-lazy mode loadData runs before
        // onViewInit.
        onViewInit();
        onPostViewCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super instead of using the parameter directly.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            onVisible();
        } else {
            isUserVisible = false;
            onInvisible();
        }
    }

    /**
     * 是否开启懒加载
     * 开启后仅当视图初始化完毕并变为可见的时候才会触发loadData()
     * 如果要开启的话建议重写该方法并返回true
     *
     * @return true:开启，false:关闭
     */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 是否初始化沉浸式
     * 开启后设置透明状态栏
     *
     * @return true：开启，false：关闭
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    /**
     * 在这里实现Fragment数据的缓加载，懒加载
     */
    private void lazyLoad() {
        if (isUserVisible) {
            //视图被展示了！
            if (needLoadData) {
                needLoadData = false;
                loadData();
            }
            // Unlike loadData, the bar style is reapplied on each visible transition once the view
            // is prepared.
            if (isViewPrepared && isImmersionEnabled()) {
                initImmersionBar();
            }
        }
    }

    protected void loadData() {

    }

    protected void onViewInit() {
    }

    protected void onPostViewCreated() {
    }

    @Override
    public boolean isBackIntercepted() {
        // Reports interception when BackHandlerHelper handles the press for this fragment.
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Get layout resources id for fragment.
     *
     * @return layout id for current fragment.
     */
    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        //此处设置默认样式
        immersionBar.statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }
}
