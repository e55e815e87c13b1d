// Replacement for IndexBar's BaseIndexPinyinBean (not served): an index item whose tag comes from the pinyin of its target text.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    public abstract String getTarget();
}
