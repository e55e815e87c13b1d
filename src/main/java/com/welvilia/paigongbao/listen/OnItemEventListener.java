/*
 * Callback contract for taps and long presses on a list item, given the parent, the item view, its
 * data and its position.
 */
package com.welvilia.paigongbao.listen;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击与长按回调
 */
public interface OnItemEventListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
