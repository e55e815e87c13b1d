// Replacement for IndexBar's IIndexBarDataHelper (not served): what the index data helper does to a list of beans.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceList);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceList);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceList);

    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceList, List<String> tags);
}
