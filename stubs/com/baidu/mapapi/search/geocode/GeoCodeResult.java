// Stand-in for the Baidu search service (not served): a geocode result, never sent (only reverse geocoding is asked).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
