/*
 * Draws a public-transport route as a chain of polylines, one for each walking, bus, railway or
 * taxi part of every transfer step. A node marker goes where a bus line or train departs. Every
 * add method takes the point where the previous piece ended and returns the point where its own
 * piece ends, so the pieces join without gaps. A final dotted line then runs into the end point.
 * All markers and lines go through the base class, which tracks them for removal.
 */
package com.ixtero.gplus.ui.mall.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.ixtero.gplus.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类注释:公交路线图层类。每个换乘步骤依次画步行段（虚线）、公交段、火车段和打车段，
 * 上车站、火车站处加节点标记。
 */
public class BusRouteOverlay extends RouteOverlay {

	private BusPath busPath;
	private BitmapDescriptor nodeIcon = null;

	public BusRouteOverlay(Context context, AMap amap, BusPath path,
			LatLonPoint start, LatLonPoint end) {
		super(context);
		this.aMap = amap;
		this.busPath = path;
		this.startLatLng = MapUtils.toLatLng(start);
		this.endLatLng = MapUtils.toLatLng(end);
	}

	/**
	 * 添加公交路线到地图中。
	 */
	@Override
	public void draw() {
		if (nodeIcon == null) {
			// The icon is created once and reused by later draw calls on this overlay.
			nodeIcon = createNodeIcon();
		}
		try {
			List<BusStep> busSteps = busPath.getSteps();
			// 线段首尾相接：每段从上一段的终点开始
			LatLng last = startLatLng;
			for (int i = 0; i < busSteps.size(); i++) {
				BusStep busStep = busSteps.get(i);
				// Within one step the parts are joined in the fixed order walk, bus, railway,
				// taxi. A null part is skipped and last stays where it was.
				if (busStep.getWalk() != null) {
					last = addWalk(busStep.getWalk(), last);
				}
				if (busStep.getBusLine() != null) {
					last = addBusLine(busStep.getBusLine(), last);
				}
				if (busStep.getRailway() != null) {
					last = addRailway(busStep.getRailway(), last);
				}
				if (busStep.getTaxi() != null) {
					last = addTaxi(busStep.getTaxi(), last);
				}
			}
			// The closing dotted line runs from wherever the last part ended to endLatLng. With no
			// steps at all it is a straight dotted line from start to end.
			addLine(dotted(), last, new ArrayList<LatLng>(), endLatLng);
			addStartEndMarkers();
		} catch (Throwable e) {
			// Any exception stops drawing at that point. Lines and markers added so far stay on
			// the map and are still tracked, but the start and end markers are not added.
			e.printStackTrace();
		}
	}

	/**
	 * 步行段：虚线。
	 */
	private LatLng addWalk(RouteBusWalkItem walk, LatLng from) {
		List<LatLng> points = new ArrayList<>();
		List<WalkStep> steps = walk.getSteps();
		// A walk without steps yields no points, so its dotted line holds only the from point and
		// from is returned unchanged.
		if (steps != null) {
			for (WalkStep step : steps) {
				points.addAll(MapUtils.toLatLngList(step.getPolyline()));
			}
		}
		return addLine(dotted(), from, points, null);
	}

	/**
	 * 公交段：上车站加节点标记。
	 */
	private LatLng addBusLine(RouteBusLineItem busLine, LatLng from) {
		List<LatLng> points = MapUtils.toLatLngList(busLine.getPolyline());
		// The marker goes on the first point of the bus line's polyline. An empty polyline gets no
		// marker and leaves the chain at from.
		if (points.size() > 0) {
			addMarker(new MarkerOptions()
					.position(points.get(0))
					.title(busLine.getBusLineName())
					.snippet(busLine.getDepartureBusStation() != null ? busLine.getDepartureBusStation().getBusStationName() + "上车" : "")
					.visible(markerVisible)
					.anchor(0.5f, 0.5f).icon(nodeIcon));
		}
		return addLine(solid(getRouteColor()), from, points, null);
	}

	/**
	 * 火车段：出发站、途经站、到达站连线，出发站加节点标记。
	 */
	private LatLng addRailway(RouteRailwayItem railway, LatLng from) {
		List<LatLng> points = new ArrayList<>();
		RailwayStationItem departure = railway.getDeparturestop();
		if (departure != null && departure.getLocation() != null) {
			LatLng position = MapUtils.toLatLng(departure.getLocation());
			points.add(position);
			addMarker(new MarkerOptions()
					.position(position)
					.title(departure.getName() + "上车")
					.snippet(railway.getTrip())
					.visible(markerVisible)
					.anchor(0.5f, 0.5f).icon(nodeIcon));
		}
		if (railway.getViastops() != null) {
			for (RailwayStationItem stop : railway.getViastops()) {
				points.add(MapUtils.toLatLng(stop.getLocation()));
			}
		}
		RailwayStationItem arrival = railway.getArrivalstop();
		if (arrival != null && arrival.getLocation() != null) {
			points.add(MapUtils.toLatLng(arrival.getLocation()));
		}
		return addLine(solid(Color.parseColor("#e6a23c")), from, points, null);
	}

	/**
	 * 打车段：起点到终点的直线。
	 */
	private LatLng addTaxi(TaxiItem taxi, LatLng from) {
		List<LatLng> points = new ArrayList<>();
		points.add(MapUtils.toLatLng(taxi.getOrigin()));
		points.add(MapUtils.toLatLng(taxi.getDestination()));
		return addLine(solid(Color.parseColor("#f56c6c")), from, points, null);
	}

	/**
	 * 从 from 开始，经过 points（可带终点 to）画一条线，返回这条线的最后一点。
	 */
	private LatLng addLine(PolylineOptions options, LatLng from, List<LatLng> points, LatLng to) {
		options.add(from);
		options.addAll(points);
		// Example: from A with points [B, C] and no to draws A-B-C and returns C. Empty points
		// with to E draws A-E and returns E. Empty points without to returns A.
		LatLng last = points.size() > 0 ? points.get(points.size() - 1) : from;
		if (to != null) {
			options.add(to);
			last = to;
		}
		addPolylineOptions(options);
		return last;
	}

	private PolylineOptions solid(int color) {
		return new PolylineOptions().color(color).width(getRouteWidth());
	}

	private PolylineOptions dotted() {
		return new PolylineOptions().color(Color.parseColor("#6db74d")).width(getRouteWidth()).setDottedLine(true);
	}
}
