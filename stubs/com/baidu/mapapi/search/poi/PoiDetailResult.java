// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** The stand-in offers no detail search; the type only. */
public class PoiDetailResult extends SearchResult {
}
