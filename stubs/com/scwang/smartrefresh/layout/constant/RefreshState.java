// Replacement for SmartRefreshLayout's RefreshState (not served): the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
