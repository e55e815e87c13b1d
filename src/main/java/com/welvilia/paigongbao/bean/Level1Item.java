/*
 * A group row for an expandable list: it reports item type 0 while its Person children report 1,
 * and it keeps its own expanded flag. The child list starts empty, not null, and getSubItems
 * returns that same list, so callers' changes stick.
 */
package com.welvilia.paigongbao.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class Level1Item implements IExpandable<Person>, MultiItemEntity {
    private String title;
    private int progress;
    private int max;
    private String states;
    private boolean expanded;
    private List<Person> subItems = new ArrayList<>();

    public String getTitle() { return title; }
    public int getProgress() { return progress; }
    public int getMax() { return max; }
    public String getStates() { return states; }

    @Override
    public boolean isExpanded() { return expanded; }

    @Override
    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    @Override
    public List<Person> getSubItems() { return subItems; }

    @Override
    public int getItemType() { return 0; }
}
