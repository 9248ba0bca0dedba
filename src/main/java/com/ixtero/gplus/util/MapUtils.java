/*
 * Converts AMap search coordinates into map LatLng values, either one at a time or as a list in
 * the same order.
 */
package com.ixtero.gplus.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * 将经纬度转换为高德LatLng
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 将经纬度列表转换为高德LatLng列表
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // An empty list gives an empty result; a null list or a null element throws
        // NullPointerException.
        for (LatLonPoint latLonPoint : latLonPoints) {
            latLngList.add(toLatLng(latLonPoint));
        }
        return latLngList;
    }
}
