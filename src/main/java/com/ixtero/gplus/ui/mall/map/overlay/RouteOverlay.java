/*
 * Base for route overlays. A subclass draws by adding markers and polylines through addMarker,
 * addPolylineOptions and addStartEndMarkers, and this class keeps every object the map returns.
 * That record lets removeFromMap take the whole route off again and lets setNodeIconVisibility
 * reach the step markers. The start and end markers are kept apart, so they stay visible. Colour,
 * width and node icon come from methods a subclass can override.
 */
package com.ixtero.gplus.ui.mall.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.ixtero.res.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类注释:路线图层的基类。子类在 draw() 中把路线的节点、线段和起终点加到地图上，
 * 这里记下加上去的覆盖物，以便整体移除、缩放和切换节点显示。
 */
public abstract class RouteOverlay {

	protected AMap aMap;
	protected LatLng startLatLng;
	protected LatLng endLatLng;
	/**
	 * 节点图标（各步骤的标记）是否显示；起点和终点总是显示。
	 */
	protected boolean markerVisible = true;

	private Context context;
	private Marker startMarker;
	private Marker endMarker;
	private List<Marker> stationMarkers = new ArrayList<>();
	private List<Polyline> allPolyLines = new ArrayList<>();

	public RouteOverlay(Context context) {
		this.context = context;
	}

	/**
	 * 把路线的节点、线段和起终点加到地图上。
	 */
	public abstract void draw();

	/**
	 * 添加路线到地图中。
	 */
	public void addToMap() {
		draw();
	}

	/**
	 * 去掉本图层加到地图上的所有标记和线段。
	 */
	public void removeFromMap() {
		// Every list is cleared and both references are nulled after removal, so a second call
		// removes nothing.
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		for (Marker marker : stationMarkers) {
			marker.remove();
		}
		stationMarkers.clear();
		for (Polyline line : allPolyLines) {
			line.remove();
		}
		allPolyLines.clear();
	}

	/**
	 * 移动镜头，使起点和终点都在屏幕内。
	 */
	public void zoomToSpan() {
		if (aMap == null || startLatLng == null || endLatLng == null) {
			return;
		}
		LatLngBounds bounds = LatLngBounds.builder()
				.include(startLatLng)
				.include(endLatLng)
				.build();
		// Only the start and end points decide the bounds; route points between them are not
		// included. The padding comes from dp2px(context, 50).
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtils.dp2px(context, 50)));
	}

	/**
	 * 节点图标是否显示，已在地图上的节点随之改变。
	 */
	public void setNodeIconVisibility(boolean visible) {
		markerVisible = visible;
		for (Marker marker : stationMarkers) {
			marker.setVisible(visible);
		}
	}

	/**
	 * 起点、终点标记。
	 */
	protected void addStartEndMarkers() {
		// Each call replaces both references, so removeFromMap reaches only the pair from the
		// latest call.
		startMarker = aMap.addMarker(new MarkerOptions()
				.position(startLatLng)
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
				.title("起点"));
		endMarker = aMap.addMarker(new MarkerOptions()
				.position(endLatLng)
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
				.title("终点"));
	}

	/**
	 * 添加一个节点标记。
	 */
	protected void addMarker(MarkerOptions options) {
		Marker marker = aMap.addMarker(options);
		// A null result from the map is not recorded, so the lists hold only objects that were
		// actually added.
		if (marker != null) {
			stationMarkers.add(marker);
		}
	}

	/**
	 * 添加一条线段。
	 */
	protected void addPolylineOptions(PolylineOptions options) {
		Polyline polyline = aMap.addPolyline(options);
		if (polyline != null) {
			allPolyLines.add(polyline);
		}
	}

	/**
	 * 本图层已加到地图上的线段。
	 */
	protected List<Polyline> getPolylines() {
		// Returns the tracked list itself, so callers also see lines added by later draws.
		return allPolyLines;
	}

	/**
	 * 节点图标。
	 */
	protected BitmapDescriptor createNodeIcon() {
		return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
	}

	/**
	 * 路线颜色。
	 */
	protected int getRouteColor() {
		return Color.parseColor("#537edc");
	}

	/**
	 * 路线宽度（像素）。
	 */
	protected float getRouteWidth() {
		// 6 dp converted to pixels for the device.
		return DensityUtils.dp2px(context, 6);
	}
}
