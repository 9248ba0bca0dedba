/*
 * Lists stores under a 2D map, locates the device once, and plans, draws and summarises routes
 * between two fixed points for the checked travel mode. initData wires the views and map, starts
 * the location request, creates the route search and the presenter, then asks the presenter for
 * stores, which arrive back through showStoreList into the list the adapter shares. Checking a
 * mode button clears the map and starts an asynchronous route query. The matching
 * on...RouteSearched callback draws the first path and writes its summary into tvTime. The go
 * button opens the navigation page, and a row click opens a dialog whose callbacks hand the
 * destination to an external map app.
 */
package com.ixtero.gplus.ui.mall.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.StoresBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView2;
import com.ixtero.gplus.ui.mall.map.view.MapView2;
import com.ixtero.gplus.ui.mall.map.overlay.DrivingRouteOverlay;
import com.ixtero.gplus.ui.mall.map.overlay.RideRouteOverlay;
import com.ixtero.gplus.ui.mall.map.overlay.WalkRouteOverlay;
import com.ixtero.gplus.ui.mall.map.overlay.BusRouteOverlay;
import com.ixtero.gplus.ui.mall.map.presenter.MapPresenter;
import com.ixtero.gplus.widget.WrappingSlidingDrawer;
import com.ixtero.gplus.widget.MapAppDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店
 */
public class StoresMapActivity extends MvpBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AMapLocationListener, AMap.OnMapClickListener, INaviInfoCallback, RouteSearch.OnRouteSearchListener, BaseView2, MapView2 {

    private ImageView ivBack;

    private RecyclerView recyclerView;

    /**
     * Their ids are compared in onClick against the group's checked id to choose the navigation
     * type.
     */
    private RadioButton rbDriver;
    private RadioButton rbFoot;
    private RadioButton rbBus;
    private RadioButton rbCycling;
    private ImageView ivClose;

    /**
     * Gets onCreate, onResume, onPause and onDestroy forwarded from the activity's own lifecycle
     * methods.
     */
    private MapView mapView;

    /**
     * Stays null until initData reads it from mapView; showLocation, onCheckedChanged and the
     * close button all draw on or clear it.
     */
    private AMap aMap = null;

    /**
     * Stays null if AMapNavi.getInstance throws in initData, because the exception is caught
     * there.
     */
    private AMapNavi aMapNavi;

    /**
     * Results from this single instance come back to the four on...RouteSearched methods, because
     * initData registers this activity as its listener.
     */
    private RouteSearch routeSearch;
    /**
     * Every route query in onCheckedChanged uses these two fixed points, not the located position.
     */
    private LatLonPoint fromPoint = new LatLonPoint(39.942295, 116.335891);
    private LatLonPoint toPoint = new LatLonPoint(39.995576, 116.481288);


    private RadioGroup radioGroup;

    private TextView tvTime;

    /**
     * The route panel; the close button hides it and shows the store list again.
     */
    private RelativeLayout rlRoute;
    /**
     * Shown by a row click; this activity is set as its listener, and openGaodeMap and
     * openBaiduMap handle its choices.
     */
    private MapAppDialog dialog;

    //地图Presenter
    private MapPresenter presenter;


    /**
     * Written by onLocationChanged with the latest successful fix.
     */
    private double latitude;
    private double longitude;
    /**
     * Each is added once to startList or endList in initData.
     */
    private NaviLatLng startNavi = new NaviLatLng(40.084894, 116.603039);
    private NaviLatLng endNavi = new NaviLatLng(39.825934, 116.342972);

    private WrappingSlidingDrawer slidingDrawer;

    private TextView btGo;


    /**
     * One list instance shared with the adapter, so showStoreList can append to it and only notify
     * the adapter.
     */
    private List<StoresBean.DataBean.ListBean> stores;

    private BaseRecyclerAdapter adapter;

    /**
     * Kept as strings because they are spliced directly into the external-app intent URIs.
     */
    private String destLat = "39.995576";
    private String destLon = "116.481288";

    private final List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    private final List<NaviLatLng> startList = new ArrayList<>();

    /**
     * Returns whatever presenter holds when the base class calls this; the field is assigned only
     * later in initData, so before then it is null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stores_map;
    }

    /**
     * Order matters: mapView.onCreate runs before getMap, the presenter is attached before
     * loadStoreList, and stores is created before the adapter that wraps it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        rlRoute = (RelativeLayout) findViewById(R.id.rl_route);



        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);


        rbDriver = (RadioButton) findViewById(R.id.rb_driver);
        rbFoot = (RadioButton) findViewById(R.id.rb_foot);
        rbBus = (RadioButton) findViewById(R.id.rb_bus);
        rbCycling = (RadioButton) findViewById(R.id.rb_cycling);

        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        slidingDrawer = (WrappingSlidingDrawer) findViewById(R.id.slidingDrawer);


        tvTime = (TextView) findViewById(R.id.tv_time);

        btGo = (TextView) findViewById(R.id.bt_go);
        btGo.setOnClickListener(this);

        // Flips the drawer from the state the layout gives it.
        slidingDrawer.toggle();
        mapView = (MapView) findViewById(R.id.map);
        // Must run before mapView.getMap, or the map has not been created.
        mapView.onCreate(savedInstanceState);



        //创建AMapNavi
        try {
            // A failure here is only printed, so setUseInnerVoice is skipped and aMapNavi keeps
            // its null value.
            aMapNavi = AMapNavi.getInstance(getApplicationContext());
            aMapNavi.setUseInnerVoice(true);
        } catch (com.amap.api.maps.AMapException e) {
            e.printStackTrace();
        }
        //设置终点和起点

        endList.add(endNavi);
        startList.add(startNavi);

        // The fix comes back later in onLocationChanged, which draws on aMap; aMap is assigned on
        // the next lines in this same call.
        setupLocation();
        // Guards the first setup so getMap and the initial marker happen once per activity.
        if (aMap == null) {
            aMap = mapView.getMap();//地图首次初始化

            // Places a marker and centres the camera on a fixed point until a real fix arrives.
            showLocation(39.999391, 116.135972);
        }
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);


        // Attached here so that loadStoreList can deliver its result to showStoreList on this
        // activity.
        presenter = new MapPresenter();
        presenter.attachView(this);

        stores = new ArrayList<>();

        dialog = new MapAppDialog(this);
        dialog.setListener(this);
        //adapter
         adapter = new BaseRecyclerAdapter<StoresBean.DataBean.ListBean>(
                StoresMapActivity.this,  R.layout.item_stores_map,stores) {
            // Binds one store row: image, name, distance, a dial button and a row click.
            @Override
            public void convert(BaseViewHolder holder, StoresBean.DataBean.ListBean item, int position) {


                ImageView ivStores = (ImageView) holder.findViewById(R.id.iv_stores);
                ImageView ivTel=(ImageView)holder.findViewById(R.id.iv_phone);
                ImageView ivLocation=(ImageView)holder.findViewById(R.id.iv_location);

                ImageLoader.loadImage(StoresMapActivity.this,item.getImgUrl(),ivStores);
                holder.setText(R.id.tv_stores_name,item.getName());
                holder.setText(R.id.tv_distance,item.getDistance());
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself; every row dials the same number.
                ivTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:13000000000"));
                        startActivity(intent);
                    }
                });
                // Every row shows the same dialog, whatever item it holds, and the dialog's
                // callbacks use destLat and destLon.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.show();
                    }
                });

            }
        };

        // A vertical linear layout, since no orientation is given.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        //加载商店信息
        presenter.loadStoreList();


    }


    /**
     * Routes the back, close, handle and go clicks; other ids fall through the switch doing
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_close:
                //清除覆盖物
                aMap.clear();
                recyclerView.setVisibility(View.VISIBLE);
                rlRoute.setVisibility(View.GONE);
                // Clearing the group unchecks whichever mode button was checked.
                radioGroup.clearCheck();
                break;

            case R.id.handle:

                break;

            case R.id.bt_go:

                // RadioGroup gives -1 when nothing is checked; -1 matches no button id, so no
                // navigation page opens.
                int key = radioGroup.getCheckedRadioButtonId();

                // The navigation page always gets these two fixed points, whatever the stores or
                // the device location are.
                Poi start = new Poi("三元桥", new LatLng(39.96087, 116.45798), "");
                Poi end = new Poi("北京站", new LatLng(39.904556, 116.427231), "");
                if (key == rbDriver.getId()) {

                    // Driving uses the constructor without a page type; walking and riding pass
                    // AmapPageType.NAVI.
                    AmapNaviPage.getInstance().showRouteActivity(this, new AmapNaviParams(start,
                            null, end, AmapNaviType.DRIVER), this);

                } else {
                    if (key == rbFoot.getId()) {

                        AmapNaviPage.getInstance().showRouteActivity(this, new AmapNaviParams(start,
                                null, end, AmapNaviType.WALK, AmapPageType.NAVI), this);

                    } else {

                        // With the bus button checked this test is false, so only the riding
                        // button reaches the navigation page here.
                        if (key != rbBus.getId() && key == rbCycling.getId()) {

                            AmapNaviPage.getInstance().showRouteActivity(this, new AmapNaviParams(start,
                                    null, end, AmapNaviType.RIDE, AmapPageType.NAVI), this);
                        }
                    }

                }


                break;

        }

    }



    /**
     * 显示地理位置
     *
     * @param latitude
     * @param longitude
     */
    private void showLocation(double latitude, double longitude) {


        com.amap.api.maps2d.model.LatLng latLng = new com.amap.api.maps2d.model.LatLng(latitude, longitude);

        MarkerOptions options = new MarkerOptions();

        //把icon对象生成bitmap对象，添加到地图上
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_map_location));
        //设置Marker覆盖物的位置坐标。
        options.position(latLng);

        //添加Marker到地图上
        aMap.addMarker(options);

        // Two separate camera moves: first to the point, then to zoom level 14, which keeps that
        // centre.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnMapClickListener(this);

    }

    /**
     * The client lives only in this local variable; it reports each fix to onLocationChanged
     * through the listener set below.
     */
    private void setupLocation() {
        AMapLocationClient locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);
        // 设置是否单次定位
        locationOption.setOnceLocation(true);
        //设置是否主动扫描wifi
        locationOption.setWifiActiveScan(true);

        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();

    }


    /**
     * An error code of 0 marks a usable fix; a null or failed result is dropped without any
     * message.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            // showLocation is called twice with the same coordinates, so two markers are added at
            // the fix.
            showLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            showLocation(latitude, longitude);

        }


    }

    @Override
    public void onMapClick(com.amap.api.maps2d.model.LatLng latLng) {

    }

    /**
     * The INaviInfoCallback methods from here on are left empty except for the route failure log;
     * they are required by the interface that showRouteActivity receives.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // Logs the failure code from the navigation page; nothing is shown to the user.
        Logger.e("算路失败","====="+"code==="+i);

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    // 以下为导航 SDK 10.x 的 INaviInfoCallback 新增回调, 本页不处理
    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviDirectionChanged(int i) {
    }

    @Override
    public void onDayAndNightModeChanged(int i) {
    }

    @Override
    public void onBroadcastModeChanged(int i) {
    }

    @Override
    public void onScaleAutoChanged(boolean b) {
    }

    /**
     * Returning null supplies no custom middle view to the navigation page.
     */
    @Override
    public View getCustomMiddleView() {
        return null;
    }


    /**
     * 打开高德地图
     */
    @Override
    public void openGaodeMap() {


        try {
            Intent intent = null;
            // Destination coordinates come from destLat and destLon; with the defaults the URI
            // carries dlat=39.995576 and dlon=116.481288.
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + destLat + "&dlon=" + destLon + "&dname=星河线下门店&dev=0&m=0&t=1");

            // Starting the intent only when the package is installed avoids launching an intent no
            // installed app can handle; otherwise a toast is shown.
            if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                startActivity(intent);
                Logger.e("StoresMapActivity", "高德地图客户端已经安装");
            } else {
                Logger.e("StoresMapActivity", "没有安装高德地图客户端");
                ToastUtil.show(this,R.string.no_install_gaode);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开百度地图
     */
    @Override
    public void openBaiduMap() {
        try {
            Intent intent = null;
            // Intent.getIntent reads the #Intent;...;end part as the scheme and target package, so
            // the built intent names that package directly.
            intent = Intent.getIntent("intent://map/direction?origin="+"我的位置" + "&destination=latlng:" + destLat + "," +
                    destLon + "|name:星河线下门店&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

            // Same guard as openGaodeMap: launch when the package is present, otherwise log and
            // show a toast.
            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
                Logger.e("StoresMapActivity", "百度地图客户端已经安装");
            } else {
                Logger.e("StoresMapActivity", "没有安装百度地图客户端");
                ToastUtil.show(this,R.string.no_install_baidu);
            }
        } catch (URISyntaxException e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view's own lifecycle calls follow the activity's in each of these three methods.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Appends rather than replaces, so repeated calls add up in the shared list; an empty list
     * still triggers a full refresh.
     */
    @Override
    public void showStoreList(List<StoresBean.DataBean.ListBean> storesList) {

        stores.addAll(storesList);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void showEmpty(boolean isEmpty) {

    }

    @Override
    public void refreshStores(StoresResult datas) {

    }

    @Override
    public void appendStores(StoresResult datas) {

    }


    /**
     * Clearing the group from the close button also calls this with -1, which only clears the map
     * because no case matches.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clears the earlier route and the location marker before a new query; results arrive
        // later in the matching callback.
        aMap.clear();
        switch (checkedId) {
            case R.id.rb_driver:
                // Mode 0 with no via points, avoid areas or avoid road; the result goes to
                // onDriveRouteSearched.
                final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                        fromPoint, toPoint), 0, null, null, "");// 第一个参数表示路径规划的起终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                break;

            case R.id.rb_foot:

                final RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(
                        fromPoint, toPoint), 0);// 第一个参数表示路径规划的起终点，第二个参数表示步行模式

                routeSearch.calculateWalkRouteAsyn(walkQuery);// 异步路径规划步行模式查询
                break;

            case R.id.rb_bus:

                // Bus queries need a city name, and the last 0 leaves night buses out, as the
                // trailing comment says.
                final RouteSearch.BusRouteQuery busQuery = new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(fromPoint, toPoint),
                        0, "深圳", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算


                routeSearch.calculateBusRouteAsyn(busQuery);// 异步路径规划公交模式查询
                break;


            case R.id.rb_cycling:

                // Riding takes only the points and mode 0; the result goes to onRideRouteSearched.
                final RouteSearch.RideRouteQuery ridequery = new RouteSearch.RideRouteQuery(new RouteSearch.FromAndTo(fromPoint, toPoint), 0);

                routeSearch.calculateRideRouteAsyn(ridequery);

                break;

        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

        // Route results are read only when the code equals 1000 and at least one path exists;
        // otherwise it logs and leaves the previous text and overlays as they were.
        if (errorCode == 1000 && !busRouteResult.getPaths().isEmpty()) {

            // Only the first path is drawn and summarised, even when several are returned.
            final BusPath path = busRouteResult.getPaths().get(0);

            drawBusRoute(path, busRouteResult.getStartPos(), busRouteResult.getTargetPos());


            // Path distances are divided by 1000 to give kilometres, for example 12345 becomes
            // 12.345.
            final float distanceA = path.getDistance() / 1000.0F;
            final float distanceFoot = path.getWalkDistance() / 1000.0F;
            final float distanceBus = path.getBusDistance() / 1000.0F;

            final long duration = path.getDuration();
            // Seconds become whole minutes by integer division, so 3599 seconds shows as 59.
            final long min = duration / 60;
            final float cost = path.getCost();

            tvTime.setText("距离/公里：" + distanceA + "\n时间/分：" + min + "\n步行距离/公里：" + distanceFoot +
                    "\n行车距离/公里：" + distanceBus + "\n成本、费用：" + cost
            );


        } else {
            Log.e("tag", "onBusRouteSearched: 路线规划失败");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only code 1000 counts as success here; any other code is logged and leaves the map and
        // text unchanged.
        if (errorCode == 1000) {

            final DrivePath path = driveRouteResult.getPaths().get(0);

            drawDriveRoute(path, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());

            // Shows the strategy text, traffic light count, kilometres and whole minutes of the
            // first path.
            final String strategy = path.getStrategy();//导航策略

            final int trafficLightsNum = path.getTotalTrafficlights();//总的交通信号灯数
            final float distance = path.getDistance() / 1000.0F;//距离
            final long duration = path.getDuration();
            final long min = duration / 60;
            tvTime.setText("策略：" + strategy + "\n总的交通信号灯数/个：" + trafficLightsNum + "\n距离/公里：" + distance + "\n时间/分：" + min);

        } else {
            Log.e("tag", "onDriveRouteSearched: 路线规划失败");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        // As in the drive callback, code 1000 draws and summarises the first path, and any other
        // code only logs.
        if (errorCode == 1000) {

            final WalkPath path = walkRouteResult.getPaths().get(0);

            drawWalkRoute(path, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
            // Distance in kilometres and duration in whole minutes, computed the same way as in
            // the bus callback.
            final float distance = path.getDistance() / 1000.0F;
            final long duration = path.getDuration();
            final long min = duration / 60;
            tvTime.setText("距离/公里：" + distance + "\n时间/分：" + min);

        } else {
            Log.e("tag", "onWalkRouteSearched: 路线规划失败");
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        // Riding follows the walking callback exactly: the first path's kilometres and minutes, or
        // a log line on failure.
        if (errorCode == 1000) {

            final RidePath path = rideRouteResult.getPaths().get(0);

            drawRideRoute(path, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());

            final float distance = path.getDistance() / 1000.0F;
            final long duration = path.getDuration();
            final long min = duration / 60;
            tvTime.setText("距离/公里：" + distance + "\n时间/分：" + min);
        } else {
            Log.e("tag", "onRideRouteSearched: 路线规划失败");
        }
    }

    /**
     * A new overlay is built on every call, so earlier routes are removed by aMap.clear in
     * onCheckedChanged, not by this overlay's removeFromMap.
     */
    private void drawDriveRoute(DrivePath path, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {

        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, path, mStartPoint, mEndPoint, null);
        drivingRouteOverlay.setNodeIconVisibility(true);
        drivingRouteOverlay.setColorfulLine(true);
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        // Moves the camera so the whole drawn route fits on screen.
        drivingRouteOverlay.zoomToSpan();
        drivingRouteOverlay.setTransparency((float) 1.0);
    }

    private void drawBusRoute(BusPath path, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {

        // Node icons are switched on after the route is added, unlike the driving overlay, which
        // sets them before.
        BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, path, mStartPoint, mEndPoint);
        busRouteOverlay.removeFromMap();
        busRouteOverlay.addToMap();
        busRouteOverlay.zoomToSpan();
        busRouteOverlay.setNodeIconVisibility(true);
    }

    private void drawWalkRoute(WalkPath path, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {

        // Walking and riding overlays are only added and zoomed to, with no colour, icon or
        // transparency settings.
        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, path, mStartPoint, mEndPoint);
        walkRouteOverlay.removeFromMap();
        walkRouteOverlay.addToMap();
        walkRouteOverlay.zoomToSpan();
    }

    private void drawRideRoute(RidePath path, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {

        RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, path, mStartPoint, mEndPoint);
        rideRouteOverlay.removeFromMap();
        rideRouteOverlay.addToMap();
        rideRouteOverlay.zoomToSpan();
    }

    /**
     * Returning null supplies no custom navigation view; the method below does the same for the
     * bottom view.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

}
