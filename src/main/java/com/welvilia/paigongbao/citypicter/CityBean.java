/*
 * City item filled by Gson from the city JSON key; getTarget hands the city name to the pinyin
 * index base class as its target text.
 */
package com.welvilia.paigongbao.citypicter;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class CityBean extends BaseIndexPinyinBean {
    @SerializedName("city")
    private String city;
    private String pinyin;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
