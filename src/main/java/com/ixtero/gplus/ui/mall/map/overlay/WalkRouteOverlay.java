/*
 * Draws a walking route on an AMap 2D map. draw() builds one polyline that runs from the start
 * point, through every point of each WalkStep's polyline, to the end point. It also places a
 * marker at the first point of each step, labelled with that step's action, road and instruction.
 * The line style and node icon come from the RouteOverlay base class, and the finished options go
 * to it only after all steps are processed.
 */
package com.ixtero.gplus.ui.mall.map.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.ixtero.gplus.util.MapUtils;

import java.util.List;

/**
 * 当前类注释:步行路线图层类。
 */
public class WalkRouteOverlay extends RouteOverlay {

	private WalkPath walkPath;
	private PolylineOptions polylineOptions;
	private BitmapDescriptor nodeIcon = null;

	public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
			LatLonPoint start, LatLonPoint end) {
		super(context);
		this.aMap = amap;
		this.walkPath = path;
		this.startLatLng = MapUtils.toLatLng(start);
		this.endLatLng = MapUtils.toLatLng(end);
	}

	/**
	 * 添加步行路线到地图中。
	 */
	public void draw() {
		// Rebuilding the options here means a second draw() starts a fresh line instead of
		// appending to the previous one.
		initPolyline();
		try {
			List<WalkStep> walkPaths = walkPath.getSteps();
			polylineOptions.add(startLatLng);
			for (int i = 0; i < walkPaths.size(); i++) {
				WalkStep step = walkPaths.get(i);
				LatLng latLng = MapUtils.toLatLng(step.getPolyline().get(0));
				addStepMarker(step, latLng);
				addStepPolyline(step);
			}
			polylineOptions.add(endLatLng);
			addStartEndMarkers();
			addPolyline();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 方法描述：添加步行线
	 */
	private void addStepPolyline(WalkStep walkStep) {
		polylineOptions.addAll(MapUtils.toLatLngList(walkStep.getPolyline()));
	}

	/**
	 * 方法描述：添加节点图标
	 */
	private void addStepMarker(WalkStep step, LatLng position) {
		addMarker(new MarkerOptions()
				.position(position)
				.title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
				.snippet(step.getInstruction()).visible(markerVisible)
				.anchor(0.5f, 0.5f).icon(nodeIcon));

	}

	/**
	 * 方法描述：初始化节点图标和路线样式。
	 */
	private void initPolyline() {
		// The node icon is created on the first draw() and reused by later calls.
		if (nodeIcon == null) {
			nodeIcon = createNodeIcon();
		}
		polylineOptions = null;
		polylineOptions = new PolylineOptions();
		polylineOptions.color(getRouteColor()).width(getRouteWidth());
	}

	/**
	 * 方法描述：添加路径划到地图。
	 */
	private void addPolyline() {
		addPolylineOptions(polylineOptions);
	}

}
