// Replacement for BaseRecyclerViewAdapterHelper's IExpandable (not served): a row whose sub rows can be shown below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
