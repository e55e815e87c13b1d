/*
 * A child row in the expandable list, reporting item type 1 against the group's 0; it carries an
 * image path, name, star rating, work type and state.
 */
package com.welvilia.paigongbao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Person implements MultiItemEntity {
    private String path;
    private String name;
    private float star;
    private String workType;
    private String states;

    public String getPath() { return path; }
    public String getName() { return name; }
    public float getStar() { return star; }
    public String getWorkType() { return workType; }
    public String getStates() { return states; }

    @Override
    public int getItemType() { return 1; }
}
