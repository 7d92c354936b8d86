// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus); not the real library.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
