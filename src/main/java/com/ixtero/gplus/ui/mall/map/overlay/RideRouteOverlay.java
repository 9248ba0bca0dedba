/*
 * Draws a cycling route as one polyline from the start point through every step's points to the
 * end point. A node marker goes on the first point of each step, and the start and end markers are
 * added at the end.
 */
package com.ixtero.gplus.ui.mall.map.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.ixtero.gplus.util.MapUtils;

import java.util.List;

/**
 * 当前类注释:骑行路线图层类。
 */
public class RideRouteOverlay extends RouteOverlay {

	private RidePath ridePath;
	private BitmapDescriptor nodeIcon = null;

	public RideRouteOverlay(Context context, AMap amap, RidePath path,
			LatLonPoint start, LatLonPoint end) {
		super(context);
		this.aMap = amap;
		this.ridePath = path;
		this.startLatLng = MapUtils.toLatLng(start);
		this.endLatLng = MapUtils.toLatLng(end);
	}

	/**
	 * 添加骑行路线到地图中。
	 */
	@Override
	public void draw() {
		if (nodeIcon == null) {
			nodeIcon = createNodeIcon();
		}
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.color(getRouteColor()).width(getRouteWidth());
		try {
			List<RideStep> rideSteps = ridePath.getSteps();
			polylineOptions.add(startLatLng);
			for (int i = 0; i < rideSteps.size(); i++) {
				RideStep step = rideSteps.get(i);
				LatLng latLng = MapUtils.toLatLng(step.getPolyline().get(0));
				// Step markers take the current markerVisible and are tracked by the base class,
				// so setNodeIconVisibility after drawing still reaches them.
				addMarker(new MarkerOptions()
						.position(latLng)
						.title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
						.snippet(step.getInstruction()).visible(markerVisible)
						.anchor(0.5f, 0.5f).icon(nodeIcon));
				polylineOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
			}
			polylineOptions.add(endLatLng);
			addStartEndMarkers();
			// The start and end markers go on before the line. An exception in the loop leaves
			// only the step markers added so far.
			addPolylineOptions(polylineOptions);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
