// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions); not the real library.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
