package com.scwang.smartrefresh.layout.a;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

/**
 * 刷新布局控制器
 */
public interface j {
    /**
     * rate must lie between 1 and 100, as annotated.
     */
    j d(@FloatRange(from = 1,to = 100) float rate);

    j d(int px);

    j e(int px);

    j e(boolean enabled);

    j g(boolean enabled);

    /**
     * 获取布局对象
     */
    ViewGroup getLayout();

    j h(boolean enabled);

    j i();

    j i(boolean success);

    j j();
}
