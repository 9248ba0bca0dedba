/*
 * Draws a driving route with a node marker at the start of every step, in one of two modes. By
 * default all step points go into a single polyline from the start to the end point. With
 * setColorfulLine(true), each step becomes its own polyline joined to the previous one, or each
 * traffic segment does when the step has any, coloured by traffic status. All line colours pass
 * through withAlpha, so the current transparency applies to lines drawn later and, through
 * setTransparency, to lines already on the map.
 */
package com.ixtero.gplus.ui.mall.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.ixtero.gplus.util.MapUtils;

import java.util.List;

/**
 * 当前类注释:驾车路线图层类。可按路况给各段着色（setColorfulLine），可设途经点。
 */
public class DrivingRouteOverlay extends RouteOverlay {

	private DrivePath drivePath;
	private List<LatLonPoint> throughPointList;
	private boolean colorfulLine = false;
	/**
	 * 线段不透明度，1 为完全不透明。
	 */
	private float transparency = 1f;
	private BitmapDescriptor nodeIcon = null;

	/**
	 * @param throughPointList 途经点，可为 null
	 */
	public DrivingRouteOverlay(Context context, AMap amap, DrivePath path,
			LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
		super(context);
		this.aMap = amap;
		this.drivePath = path;
		this.startLatLng = MapUtils.toLatLng(start);
		this.endLatLng = MapUtils.toLatLng(end);
		this.throughPointList = throughPointList;
	}

	/**
	 * 是否按路况给线段着色。
	 */
	public void setColorfulLine(boolean colorfulLine) {
		// Read only by draw, so it must be set before addToMap to take effect.
		this.colorfulLine = colorfulLine;
	}

	/**
	 * 设置线段不透明度（0~1），已在地图上的线段随之改变。
	 */
	public void setTransparency(float transparency) {
		this.transparency = transparency;
		for (Polyline line : getPolylines()) {
			// Only the alpha byte changes; each line keeps its red, green and blue values.
			line.setColor(withAlpha(line.getColor()));
		}
	}

	/**
	 * 添加驾车路线到地图中。
	 */
	@Override
	public void draw() {
		if (nodeIcon == null) {
			nodeIcon = createNodeIcon();
		}
		try {
			List<DriveStep> steps = drivePath.getSteps();
			// In colourful mode this polyline is never added to the map; only the default mode
			// uses it.
			PolylineOptions polylineOptions = newPolyline(getRouteColor());
			polylineOptions.add(startLatLng);
			LatLng last = startLatLng;
			for (int i = 0; i < steps.size(); i++) {
				DriveStep step = steps.get(i);
				// The marker sits on the first point of the step's polyline, so a step with an
				// empty polyline throws and the catch below stops the drawing.
				addMarker(new MarkerOptions()
						.position(MapUtils.toLatLng(step.getPolyline().get(0)))
						.title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
						.snippet(step.getInstruction()).visible(markerVisible)
						.anchor(0.5f, 0.5f).icon(nodeIcon));
				List<TMC> tmcs = step.getTMCs();
				if (colorfulLine && tmcs != null && tmcs.size() > 0) {
					// 每段路况一条线，和前一段首尾相接
					for (TMC tmc : tmcs) {
						PolylineOptions segment = newPolyline(getTrafficColor(tmc.getStatus()));
						segment.add(last);
						segment.addAll(MapUtils.toLatLngList(tmc.getPolyline()));
						addPolylineOptions(segment);
						List<LatLonPoint> points = tmc.getPolyline();
						// A traffic segment with no points is still added, as a line holding only
						// last, and last does not move.
						if (points.size() > 0) {
							last = MapUtils.toLatLng(points.get(points.size() - 1));
						}
					}
				} else if (colorfulLine) {
					PolylineOptions segment = newPolyline(getRouteColor());
					segment.add(last);
					segment.addAll(MapUtils.toLatLngList(step.getPolyline()));
					addPolylineOptions(segment);
					last = MapUtils.toLatLng(step.getPolyline().get(step.getPolyline().size() - 1));
				} else {
					polylineOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
				}
			}
			if (colorfulLine) {
				// The closing segment joins the last drawn point to endLatLng.
				addPolylineOptions(newPolyline(getRouteColor()).add(last, endLatLng));
			} else {
				polylineOptions.add(endLatLng);
				addPolylineOptions(polylineOptions);
			}
			addThroughPointMarkers();
			addStartEndMarkers();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 途经点标记。
	 */
	private void addThroughPointMarkers() {
		if (throughPointList == null) {
			return;
		}
		for (LatLonPoint point : throughPointList) {
			addMarker(new MarkerOptions()
					.position(MapUtils.toLatLng(point))
					.visible(markerVisible)
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
					.title("途经点"));
		}
	}

	private PolylineOptions newPolyline(int color) {
		return new PolylineOptions().color(withAlpha(color)).width(getRouteWidth());
	}

	/**
	 * 颜色换成当前不透明度。
	 */
	private int withAlpha(int color) {
		// Example: transparency 0.5 gives round(127.5) = 128, so a colour 0xFF123456 becomes
		// 0x80123456; transparency 1 keeps alpha 255.
		int alpha = Math.round(transparency * 255);
		return (alpha << 24) | (color & 0x00ffffff);
	}

	/**
	 * 路况颜色：畅通绿，缓行黄，拥堵红，严重拥堵深红，其他用路线颜色。
	 */
	private int getTrafficColor(String status) {
		// Status strings must match exactly. Any other value, including null, uses the route
		// colour.
		if ("畅通".equals(status)) {
			return Color.parseColor("#00b514");
		} else if ("缓行".equals(status)) {
			return Color.parseColor("#ffb400");
		} else if ("拥堵".equals(status)) {
			return Color.parseColor("#ff0000");
		} else if ("严重拥堵".equals(status)) {
			return Color.parseColor("#990033");
		} else {
			return getRouteColor();
		}
	}
}
