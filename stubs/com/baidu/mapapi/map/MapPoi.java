// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.map;

/** A tapped map label; the stand-in shows none. */
public class MapPoi {
}
