/*
 * Gives the home fragment a located city and checks three things: the stores card on home, the
 * store list for that city, and the map-app chooser that a store opens. openFromHome enables the
 * network provider, calls the home fragment's AMap location callback with a successful result for
 * the city, waits for the stores card to show, and taps it. install, chooser and click are
 * package-level helpers that StoresMapActivityTest also uses. install registers a package with the
 * shadow package manager. chooser answers the latest dialog only if it is a MapAppDialog that is
 * showing. click taps the dialog option whose text matches.
 */
package com.ixtero.gplus.ui.mall.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.main.fragment.HomeFragment;
import com.ixtero.gplus.widget.MapAppDialog;
import com.ixtero.res.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoresAcitityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 首页收到定位 (AMap 定位回调), 显示当前城市的门店, 点开门店列表。 */
    private static StoresAcitity openFromHome(String city) {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MallActivity mall = MallStart.home();
        AMapLocation fix = new AMapLocation("lbs");
        // Error code 0 is the value AMap uses for a successful location. The location is passed
        // straight to the fragment instead of waiting for a location service.
        fix.setErrorCode(0);
        fix.setCity(city);
        home(mall).onLocationChanged(fix);
        assertTrue(AppDriver.waitFor(() -> mall.findViewById(R.id.relat_stores).isShown(), 8000));
        return (StoresAcitity) MallStart.tap(mall, R.id.relat_stores);
    }

    private static HomeFragment home(MallActivity mall) {
        // All fragments of the manager are searched, not just one container. Throwing an
        // AssertionError fails the test with a clear message instead of a NullPointerException
        // later on.
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    @Test
    public void storesOfTheLocatedCityAndMapAppChoice() {
        StoresAcitity stores = openFromHome("中山市");
        ListView lv = stores.findViewById(R.id.listView);
        // The located city has two seeded stores, and the list count is waited on because they
        // arrive from the server.
        assertTrue(AppDriver.waitFor(() -> lv.getCount() == 2, 8000));
        assertTrue(AppDriver.visibleTexts(stores).contains("中山石岐专卖店"));
        assertTrue(AppDriver.visibleTexts(stores).contains("广东省中山市东区中山三路 18 号"));

        // 选门店 → 选地图应用; 没装高德地图
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        click(chooser(), "高德地图");
        // Without the package installed, choosing that map app shows a toast and starts nothing.
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());

        install("com.autonavi.minimap");
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        click(chooser(), "高德地图");
        // Once the package is installed, the same choice starts an activity whose URI uses the
        // androidamap route scheme and carries a store address as dname.
        Intent nav = shadowOf(stores).getNextStartedActivity();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://route?"));
        assertTrue(nav.getDataString(), nav.getDataString().contains("dname=广东省中山市石岐区孙文中路 66 号"));
    }

    @Test
    public void cityWithoutStoresAndCachedCity() {
        // 没有门店的城市: 首页不显示门店卡片
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MallActivity mall = MallStart.home();
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setCity("北京市");
        home(mall).onLocationChanged(fix);
        // The card staying hidden is not something waitFor can detect, so the test waits a fixed
        // 1500 ms before checking it.
        AppDriver.waitFor(() -> false, 1500);
        assertTrue(!mall.findViewById(R.id.relat_stores).isShown());

        // 门店列表按记下的城市查; 那里没有门店时显示空页
        assertEquals("北京市", SpUtil.get(RuntimeEnvironment.getApplication(), "key_home_location_cache", ""));
        // Launching StoresAcitity directly, without the card, shows that the list queries by the
        // stored city.
        StoresAcitity stores = AppDriver.launch(StoresAcitity.class);
        assertTrue(AppDriver.waitFor(() -> stores.findViewById(R.id.ll_empty).getVisibility() == android.view.View.VISIBLE, 8000));
        assertEquals(0, ((ListView) stores.findViewById(R.id.listView)).getCount());
    }

    static void install(String pkg) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    static MapAppDialog chooser() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MapAppDialog && d.isShowing());
        return (MapAppDialog) d;
    }

    static void click(Dialog d, String text) {
        // The dialog's content holds a single ViewGroup whose direct children are all options. The
        // cast to TextView throws if that layout ever gains another kind of child.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView t = (TextView) root.getChildAt(i);
            // contentEquals compares the text as a CharSequence without calling toString, so
            // styled text matches as well.
            if (text.contentEquals(t.getText())) {
                t.performClick();
                // Idling lets the click's toast or started activity be posted before the caller
                // asserts.
                AppDriver.idle();
                return;
            }
        }
        // If no option text matches, the test fails and names the missing option.
        throw new AssertionError("no " + text);
    }
}
