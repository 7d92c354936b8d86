// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap); not the real library. Holds state only.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatus status = new MapStatus(null);
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = new MapStatus(update.target);
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Real addOverlay returns an Overlay; here nothing, and only markers are kept.
     */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) markers.add((MarkerOptions) options);
        view.invalidate();
    }
}
