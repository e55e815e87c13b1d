// Stand-in for the Baidu search service (not served): answers from the stand-in's PlaceTable, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the fixed PlaceTable and pages the matches locally, rather than asking the real
     * search service.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> hits = PlaceTable.search(option.city, option.keyword);
        PoiResult result = new PoiResult();
        result.totalPoiNum = hits.size();
        int from = option.pageNum * option.pageCapacity;
        if (from < hits.size()) {
            result.allPoi = hits.subList(from, Math.min(hits.size(), from + option.pageCapacity));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
