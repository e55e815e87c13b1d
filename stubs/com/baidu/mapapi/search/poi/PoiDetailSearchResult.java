// Stand-in for the Baidu search service (not served): a result kind the stand-in never sends.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
