/*
 * Covers device plugin pages. Tests open a device from the smart tab and then check both the
 * installed files and the page's bridge calls. The plugins directory from PluginManager is the
 * state they share: plugins, page and write locate and overwrite installed files, so a later open
 * shows whether it reinstalled. Bridge tests send a named action with a JSON argument array
 * through IotSteps.pageCalls. They then wait for the last script the WebView ran to hold the
 * expected answer. Some answers are checked against the stub store's device record as well, read
 * through hws.
 */
package com.ixtero.iot.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.cordova.CordovaIndexActivity;
import com.ixtero.gplus.ui.cordova.CordovaWebActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.plugin.PluginManager;
import com.ixtero.stubserver.StubServer;
import com.ixtero.util.FileUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The devices' H5 plugin pages: PluginManager's download and install, and the page's calls to PluginInterface. */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginPageTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        // The app is started before each test, as well as the server reset.
        IotSteps.startApp();
    }

    /**
     * Looked up on each call from the PluginManager singleton, so each test uses whatever
     * directory that instance reports.
     */
    private static File plugins() {
        return new File(PluginManager.getInstance().getPluginsDir());
    }

    /**
     * Entry page of an installed plugin: for the name fridge this is
     * <pluginsDir>/fridge/index.html.
     */
    private static File page(String name) {
        return new File(plugins(), name + "/index.html");
    }

    /**
     * Replaces the whole file. Try-with-resources closes the writer, so the text is on disk before
     * any later read.
     */
    private static void write(File file, String text) throws Exception {
        try (java.io.FileWriter w = new java.io.FileWriter(file)) {
            w.write(text);
        }
    }

    @Test
    public void downloadsInstallsAndOpensTheDevicePlugin() throws Exception {
        AppDriver.login("lisi", "abc12345");
        MallActivity mall = IotSteps.smartTab("客厅冰箱");
        // fridge467 is not among the plugins the app ships: it is downloaded and installed first
        assertFalse(new File(plugins(), "fridge467").exists());
        Activity page = IotSteps.openDevice(mall, "客厅冰箱");
        assertTrue(page instanceof CordovaWebActivity);
        // The config file records the installed version, and 1.2.0 is the version the stub server
        // serves for this plugin.
        assertTrue(FileUtils.readFileText(new File(plugins(), "fridge467/config")).contains("\"version\":\"1.2.0\""));
        assertTrue(FileUtils.readFileText(page("fridge467")).contains("智能冰箱（杀菌版）"));
        // The page loads the installed index.html from disk, with the opened device's id appended
        // as the deviceId query parameter.
        assertEquals("file://" + plugins() + "/fridge467/index.html?deviceId=GF0000000002",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void onlyANewerVersionIsDownloadedAgain() throws Exception {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        // The first open leaves the fridge plugin installed. Overwriting its index.html with a
        // marker means any later reinstall shows up as the marker being lost.
        IotSteps.openDevice(mall, "厨房冰箱").finish();
        write(page("fridge"), "installed");

        // the same version: opened as installed
        IotSteps.openDevice(mall, "厨房冰箱").finish();
        assertEquals("installed", FileUtils.readFileText(page("fridge")));

        // an older one on the server: not downloaded either
        JsonObject plugin = StubServer.store().findOne("iotPlugins", p -> "fridge".equals(p.get("h5Name").getAsString()));
        // The store record is changed in place, and a fresh tab is opened below so the new version
        // is read from the server.
        plugin.addProperty("version", "0.9.0");
        MallActivity older = IotSteps.smartTab("厨房冰箱");
        IotSteps.openDevice(older, "厨房冰箱").finish();
        assertEquals("installed", FileUtils.readFileText(page("fridge")));

        // a newer one is downloaded and installed over it
        plugin.addProperty("version", "1.1.0");
        MallActivity newer = IotSteps.smartTab("厨房冰箱");
        IotSteps.openDevice(newer, "厨房冰箱");
        // Only the version above what is installed caused a download: the marker is replaced and
        // config now names 1.1.0.
        assertTrue(FileUtils.readFileText(page("fridge")).contains("版本 1.1.0"));
        assertTrue(FileUtils.readFileText(new File(plugins(), "fridge/config")).contains("\"version\":\"1.1.0\""));
    }

    @Test
    public void thePageCallsReachThePluginActions() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");

        // (the page's onCallBack, after which the device's updates are pushed, is in the test below)
        IotSteps.pageCalls(page, "getDeviceInfo", "[]");
        // getDeviceInfo answers with the opened device's record, which includes its id
        // GF0000000001.
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("GF0000000001"), 10000));
        IotSteps.pageCalls(page, "getStatusBarHeight", "[]");
        // The regex needs the answer script to end in a true flag, a quoted all-digit value and a
        // false flag, for example ,true,"72",false);.
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).matches("(?s).*,true,\"\\d+\",false\\);"), 10000));

        IotSteps.pageCalls(page, "queryDeviceStatus", "[]");
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("securityMode"), 10000));
        // The single argument is a string that holds JSON, so it is escaped twice: once for the
        // array and once for the Java literal.
        IotSteps.pageCalls(page, "updateDeviceStatus", "[\"{\\\"securityMode\\\":\\\"3\\\"}\"]");
        // The change is written to the shadow's hws object in the stub store, and hws reads that
        // back.
        assertTrue(AppDriver.waitFor(() -> "3".equals(hws().get("securityMode").getAsString()), 10000));
        // the page has its answer before it asks again, so the next answer is the last script
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("securityMode\\\":\\\"3"), 10000));
        // a value the fridge reports itself is refused: the page gets an empty answer
        IotSteps.pageCalls(page, "updateDeviceStatus", "[\"{\\\"doorCount\\\":{\\\"lc\\\":0}}\"]");
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains(",true,\"\",false);"), 10000));
        // Besides the empty answer, the stored doorCount.lc keeps its earlier value of 15.
        assertEquals(15, hws().getAsJsonObject("doorCount").get("lc").getAsInt());

        IotSteps.pageCalls(page, "setPageTitle", "[\"我的冰箱\"]");
        // No wait is needed here, because the title view is checked straight after the call.
        assertEquals("我的冰箱", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        IotSteps.pageCalls(page, "newPage", "[\"http://127.0.0.1/h5/help.html\"]");
        Intent other = AppDriver.nextStarted(page, 5000);
        assertEquals(CordovaIndexActivity.class.getName(), other.getComponent().getClassName());
        // The started intent is turned into a running activity so that the next page call can be
        // sent to that activity.
        Activity index = AppDriver.open(other);
        IotSteps.pageCalls(index, "closePage", "[]");
        assertTrue(index.isFinishing());
    }

    @Test
    public void thePageOpensTheGoodsDetails() {
        AppDriver.login("zhangsan", "123456");
        Activity page = IotSteps.openDevice(IotSteps.smartTab("厨房冰箱"), "厨房冰箱");
        // The single argument is the goods id, and the details screen must show the name of goods
        // 103.
        IotSteps.pageCalls(page, "toGoodsDetail", "[\"103\"]");
        Activity goods = IotSteps.next(page);
        assertTrue(goods instanceof DetailsActivity);
        assertTrue(IotSteps.shows(goods, "滚筒洗衣机 10公斤 洗烘一体"));
    }

    @Test
    public void thePageRequestsTheHostsSavesImagesAndHearsTheDevice() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");

        // requests to the smart-home host (1) and the mall host (0)
        IotSteps.pageCalls(page, "doGetRequest", "[\"/cookbook/gethotword\",\"{}\",1]");
        // The arguments are path, parameters as a JSON string and the host index; the hot word
        // comes from the smart-home host's answer.
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("西红柿"), 10000));
        IotSteps.pageCalls(page, "doPostRequest", "[\"/device/rename\",\"{\\\"deviceId\\\":\\\"GF0000000001\\\",\\\"deviceName\\\":\\\"厨房\\\"}\",1]");
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("修改成功"), 10000));

        // an image of the page is saved on the phone
        IotSteps.pageCalls(page, "saveImage", "[\"" + com.ixtero.net.request.ApiConfig.iotUrl + "/img/device/fridge-630.png\"]");
        // The permission is granted after the saveImage call, and the saved-file toast is awaited
        // only after that.
        AppDriver.allowPermissions(page);
        assertTrue(AppDriver.waitFor(() -> {
            // Only the prefix is compared, because the rest of the toast text is where the image
            // was saved.
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith("图片已保存到");
        }, 10000));

        // once the page is ready, the device's shadow reaches it as "updateDevice" (the device connection)
        IotSteps.pageCalls(page, "onCallBack", "[]");
        // onInit is checked at once, with no wait, while updateDevice arrives later and is waited
        // for.
        assertTrue(IotSteps.pageLastScript(page).contains("onInit"));
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("updateDevice"), 10000));
    }

    /**
     * Reads the hws object inside the shadow of the stub record for GF0000000001, so each call
     * sees that record's current values.
     */
    private static JsonObject hws() {
        return StubServer.store().findOne("devices", d -> "GF0000000001".equals(d.get("deviceId").getAsString()))
                .getAsJsonObject("shadow").getAsJsonObject("hws");
    }
}
