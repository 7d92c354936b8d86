// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate); not the real library.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
