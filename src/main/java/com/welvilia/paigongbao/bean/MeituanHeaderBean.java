/*
 * An index-list header that always opts out of pinyin conversion and keeps the tag given at
 * construction, so the sorter places it before all converted items; its suspension tag doubles as
 * the target string.
 */
package com.welvilia.paigongbao.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.welvilia.paigongbao.citypicter.HotCity;

import java.util.List;

public class MeituanHeaderBean extends BaseIndexPinyinBean {
    private List<HotCity> cityList;
    private String suspensionTag;

    public MeituanHeaderBean(List<HotCity> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<HotCity> getCityList() { return cityList; }
    public void setCityList(List<HotCity> cityList) { this.cityList = cityList; }

    @Override
    public String getTarget() { return suspensionTag; }

    @Override
    public boolean isNeedToPinyin() { return false; }

    @Override
    public String getSuspensionTag() { return suspensionTag; }
}
