/*
 * Launches the store map directly and checks the store list, how route search results are shown,
 * and the map-app chooser. The route results are built by hand from AMap route classes and passed
 * to the activity's route callbacks, so the text in tv_time can be checked against known distances
 * and durations. The chooser is driven with the helpers from StoresAcitityTest.
 */
package com.ixtero.gplus.ui.mall.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * 门店地图 (高德 2D 地图, 在这里不出瓦片): 门店列表、路线规划结果的处理和选地图应用导航。
 * 应用里没有页面打开它 (只在清单里), 按清单直接打开。
 */
@RunWith(RobolectricTestRunner.class)
public class StoresMapActivityTest {

    /**
     * These are fixed ends for the hand-made routes. TO has the same coordinates that the
     * navigation test expects in the URI.
     */
    private static final LatLonPoint FROM = new LatLonPoint(39.942295, 116.335891);
    private static final LatLonPoint TO = new LatLonPoint(39.995576, 116.481288);

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    private static String time(StoresMapActivity map) {
        return ((TextView) map.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void storesNearestFirstAndRoutesDrawn() {
        StoresMapActivity map = AppDriver.launch(StoresMapActivity.class);
        RecyclerView list = map.findViewById(R.id.recycler_view);
        // The map screen lists ten stores as soon as it launches, without waiting on the server.
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> texts = AppDriver.visibleTexts(map);
        // The distance labels appear in rising order, which means the list is sorted nearest
        // first.
        assertTrue(texts.toString(), texts.indexOf("0km") < texts.indexOf("1km") && texts.indexOf("1km") < texts.indexOf("2km"));
        // Each distance label comes right after its store's name in the visible text, so 门店0 is
        // the store 0km away.
        assertEquals(texts.indexOf("门店0") + 1, texts.indexOf("0km"));

        // 步行路线: 画在地图上, 显示距离和时间
        WalkStep walkStep = new WalkStep();
        walkStep.setPolyline(Arrays.asList(FROM, new LatLonPoint(39.97, 116.40), TO));
        WalkPath walk = new WalkPath();
        walk.setSteps(new ArrayList<>(Arrays.asList(walkStep)));
        walk.setDistance(2350);
        walk.setDuration(1830);
        WalkRouteResult walkResult = new WalkRouteResult();
        walkResult.setPaths(new ArrayList<>(Arrays.asList(walk)));
        walkResult.setStartPos(FROM);
        walkResult.setTargetPos(TO);
        // 1000 is passed as the result code that marks a successful search.
        map.onWalkRouteSearched(walkResult, 1000);
        // A distance of 2350 m shows as 2.35 km. The duration of 1830 s is 30.5 minutes, which
        // shows as the whole minutes, 30.
        assertEquals("距离/公里：2.35\n时间/分：30", time(map));

        // 驾车路线
        DriveStep driveStep = new DriveStep();
        driveStep.setPolyline(Arrays.asList(FROM, TO));
        driveStep.setAction("直行");
        driveStep.setRoad("北三环");
        DrivePath drive = new DrivePath();
        drive.setSteps(new ArrayList<>(Arrays.asList(driveStep)));
        drive.setStrategy("速度最快");
        drive.setTotalTrafficlights(6);
        drive.setDistance(15000);
        drive.setDuration(1500);
        DriveRouteResult driveResult = new DriveRouteResult();
        driveResult.setPaths(new ArrayList<>(Arrays.asList(drive)));
        driveResult.setStartPos(FROM);
        driveResult.setTargetPos(TO);
        map.onDriveRouteSearched(driveResult, 1000);
        // 15000 m shows as 15.0 km and 1500 s as 25 minutes. The strategy and the traffic-light
        // count are taken from the path.
        assertEquals("策略：速度最快\n总的交通信号灯数/个：6\n距离/公里：15.0\n时间/分：25", time(map));

        // 规划失败 (如无网络): 不改显示
        map.onRideRouteSearched(null, 1804);
        map.onBusRouteSearched(null, 1804);
        // A null result with error code 1804 is handled without throwing and leaves the driving
        // text as it was.
        assertEquals("策略：速度最快\n总的交通信号灯数/个：6\n距离/公里：15.0\n时间/分：25", time(map));
    }

    /** 每种出行方式都交给高德的路线规划; 它的服务器在这里连不上, 回调拿到 SDK 的错误码, 不出错。 */
    @Test
    public void everyRouteModeAsksTheRouteSearch() {
        StoresMapActivity map = AppDriver.launch(StoresMapActivity.class);
        // Each mode button starts a route search. Without a reachable route server, each search
        // ends in a callback that logs under the tag "tag".
        for (int mode : new int[] {R.id.rb_driver, R.id.rb_foot, R.id.rb_bus, R.id.rb_cycling}) {
            map.findViewById(mode).performClick();
        }
        // Four log entries mean all four modes reported back, one each.
        assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("tag").size() == 4, 10000));
        // No search succeeded, so the time text stays empty.
        assertEquals("", time(map));
    }

    @Test
    public void mapAppChoiceForNavigation() {
        StoresMapActivity map = AppDriver.launch(StoresMapActivity.class);
        RecyclerView list = map.findViewById(R.id.recycler_view);
        // Clicking a store row opens the map-app chooser dialog.
        list.getChildAt(0).performClick();
        StoresAcitityTest.click(StoresAcitityTest.chooser(), "百度地图");
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());

        StoresAcitityTest.install("com.baidu.BaiduMap");
        list.getChildAt(0).performClick();
        StoresAcitityTest.click(StoresAcitityTest.chooser(), "百度地图");
        // After the install, the started intent names that package explicitly, and its URI carries
        // TO's latitude and longitude as the destination.
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("destination=latlng:39.995576,116.481288"));
    }
}
