package com.mcxtzhang.indexlib.IndexBar.b;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class b implements a {

    /**
     * 装换拼音
     */
    @Override
    public a a(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> sourceList) {
        // A null or empty list is left untouched and this is still returned, so chained calls keep
        // working.
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            com.mcxtzhang.indexlib.IndexBar.a.b bean = sourceList.get(i);
            StringBuilder pySb = new StringBuilder();
            // Beans that need no conversion keep whatever base pinyin they already carry.
            if (bean.isNeedToPinyin()) {//需要拼音,才转换
                String target = bean.getTarget();//这是要计算的字符串
                // Each character's mapped string is upper-cased and appended. An empty target
                // yields an empty string, and b() then cannot take its first letter.
                for (int j = 0; j < target.length(); j++) {
                    pySb.append(com.a.a.a.a.a(target.charAt(j)).toUpperCase());
                }
                bean.setBaseIndexPinyin(pySb.toString());
            }
        }
        return this;
    }

    @Override
    public a b(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            com.mcxtzhang.indexlib.IndexBar.a.b bean = sourceList.get(i);
            if (bean.isNeedToPinyin()) {//需要拼音,才转换
                // a() must already have set the pinyin, e.g. "ZHANG" gives tag "Z".
                String tag = bean
                        .getBaseIndexPinyin()
                        .toString()
                        .substring(0, 1);
                // Only one uppercase ASCII letter passes; digits, symbols and lower case all
                // become "#".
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
    public a c(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return this;
        }

        // Order matters: b() reads the pinyin a() writes, and the sort reads both.
        a(sourceList);
        b(sourceList);

        Collections.sort(sourceList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return a((com.mcxtzhang.indexlib.IndexBar.a.b) o, (com.mcxtzhang.indexlib.IndexBar.a.b) t1);
            }

            public int a(com.mcxtzhang.indexlib.IndexBar.a.b lhs, com.mcxtzhang.indexlib.IndexBar.a.b rhs) {
                // A bean that needs no pinyin compares equal to any other bean.
                if (!lhs.isNeedToPinyin()) {
                    return 0;
                }

                if (!rhs.isNeedToPinyin()) {
                    return 0;
                }
                // "#" sorts after every letter; otherwise whole pinyin strings compare, e.g. "LI"
                // before "LIU".
                if (lhs.getBaseIndexTag().equals("#")) {
                    return 1;
                } else if (rhs.getBaseIndexTag().equals("#")) {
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
    public a a(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> sourceList, List<String> tags) {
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
