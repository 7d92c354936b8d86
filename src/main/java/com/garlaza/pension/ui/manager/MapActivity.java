/*
 * Shows an elder's position on a map: it reads latitude and longitude strings from the launching
 * Bundle, centres the map on that point and places a marker there. When either value is empty it
 * shows a toast and leaves the map untouched.
 */
package com.garlaza.pension.ui.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.garlaza.pension.BaseActivity;
import com.garlaza.pension.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 老人定位：地图以 Bundle 中的 "lat"、"lon" 为中心并标记
 */
public class MapActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.layout_map;
    }

    @Override
    public void initViews() {
        viewTitle("老人定位");
        // The starter must pass a Bundle under BUNDLE; a missing one fails on the next line.
        Bundle bundle = getIntent().getBundleExtra(BUNDLE);
        String lat = bundle.getString("lat");
        String lon = bundle.getString("lon");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            showToast("定位数据为空");
            return;
        }
        // For non-numeric text parseDouble throws NumberFormatException. For example, "31.23" and
        // "121.47" give LatLng(31.23, 121.47), with latitude first.
        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        MapView mapView = findView(R.id.mapView);
        BaiduMap map = mapView.getMap();
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // The marker is added after centring, at the same point.
        map.addOverlay(new MarkerOptions().position(point));
    }
}
