// Stand-in for the Baidu search service (not served): base of the stand-in's results.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
