// Replacement for SmartRefreshLayout's RefreshHeader (not served): the view a refresh layout shows while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
