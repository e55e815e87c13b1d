// Replacement for SmartRefreshLayout's OnRefreshLoadMoreListener (not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
