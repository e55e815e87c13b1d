package com.mcxtzhang.indexlib.IndexBar.helper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    /**
     * 装换拼音
     */
    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceList) {
        // A null or empty list is left untouched and this is still returned, so chained calls keep
        // working.
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean bean = sourceList.get(i);
            StringBuilder pySb = new StringBuilder();
            // Beans that need no conversion keep whatever base pinyin they already carry.
            if (bean.isNeedToPinyin()) {//需要拼音,才转换
                String target = bean.getTarget();//这是要计算的字符串
                // Each character's mapped string is upper-cased and appended. An empty target
                // yields an empty string, which fillInexTag() tags "#".
                for (int j = 0; j < target.length(); j++) {
                    pySb.append(Pinyin.toPinyin(target.charAt(j)).toUpperCase());
                }
                bean.setBaseIndexPinyin(pySb.toString());
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean bean = sourceList.get(i);
            if (bean.isNeedToPinyin()) {//需要拼音,才转换
                // convert() must already have set the pinyin, e.g. "ZHANG" gives tag "Z".
                String tag = bean
                        .getBaseIndexPinyin()
                        .toString();
                tag = tag.isEmpty() ? tag : tag.substring(0, 1);
                // Only one uppercase ASCII letter passes; digits, symbols, lower case and an empty
                // pinyin all become "#".
                if (tag.matches("[A-Z]")) {
                    bean.setBaseIndexTag(tag);//是正常的A~Z
                } else {
                    bean.setBaseIndexTag("#");//其他的不管是数字还是#，都归为# tag
                }
            }

        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }

        // Order matters: fillInexTag() reads the pinyin convert() writes, and the sort reads both.
        convert(sourceList);
        fillInexTag(sourceList);

        Collections.sort(sourceList, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                // Beans that need no pinyin come before all others and keep their order among
                // themselves.
                if (!lhs.isNeedToPinyin()) {
                    return rhs.isNeedToPinyin() ? -1 : 0;
                }

                if (!rhs.isNeedToPinyin()) {
                    return 1;
                }
                // "#" sorts after every letter; otherwise, within the letters or within "#", whole
                // pinyin strings compare, e.g. "LI" before "LIU".
                if (lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#")) {
                    return 1;
                } else if (rhs.getBaseIndexTag().equals("#") && !lhs.getBaseIndexTag().equals("#")) {
                    return -1;
                } else {
                    return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                }
            }
        });

        return this;
    }

    /**
     * 从排序好的sourceList中 收集tag
     */
    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceList, List<String> tags) {
        // tags must be non-null; entries already in it are kept. New tags are added in first-seen
        // order, so a sorted list gives A to Z, then "#".
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int index = 0; index < size; index++) {
            String tag = sourceList.get(index).getBaseIndexTag();
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return this;
    }
}
