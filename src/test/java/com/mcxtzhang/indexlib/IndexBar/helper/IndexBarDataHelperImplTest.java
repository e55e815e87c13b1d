/*
 * Checks the index sort on a mixed list. The header bean comes first whatever its name. Cities
 * sort by their pinyin letter: the A-sound name before the B-sound name. Names beginning with
 * digits come last, in order, so the city starting with 1 precedes the one starting with 2.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import static org.junit.Assert.assertEquals;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.welvilia.paigongbao.bean.MeituanHeaderBean;
import com.welvilia.paigongbao.citypicter.CityBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBarDataHelperImplTest {

    private static CityBean city(String name) {
        CityBean bean = new CityBean();
        bean.setCity(name);
        return bean;
    }

    @Test
    public void sortsHeadersFirstThenLettersThenTheHashTaggedInOrder() {
        // The input is deliberately unsorted: header in second place, and the digit names
        // reversed.
        List<BaseIndexPinyinBean> list = new ArrayList<>(Arrays.asList(city("北京"),
                new MeituanHeaderBean(null, "热门城市", "热"), city("2区"), city("1区"), city("安庆")));
        new IndexBarDataHelperImpl().sortSourceDatas(list);
        List<String> names = new ArrayList<>();
        for (BaseIndexPinyinBean bean : list) names.add(bean.getTarget());
        assertEquals(Arrays.asList("热门城市", "安庆", "北京", "1区", "2区"), names);
    }
}
