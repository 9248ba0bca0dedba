/*
 * Tests a device's settings screen, reached through the right icon of the device's H5 page.
 * Renaming, feedback, the about screen and its instructions link are covered. So are the mode and
 * disinfection switches written into the device shadow, QR sharing, removing a member, handing
 * over the admin role, and unbinding. Each test resets the stub server and runs the splash so the
 * shipped plugins exist, then signs in and reaches the settings through IotSteps. Checks read both
 * the screens and the stub store through device and hws, which look devices up by deviceId.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    @Test
    public void renamesTheDeviceAndSendsFeedback() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");
        // The page is opened by hand instead of with deviceSettings, because the test reopens
        // settings from the same page later.
        page.findViewById(R.id.v_right_icon).performClick();
        Activity settings = IotSteps.next(page);
        assertTrue(settings instanceof DeviceSettingActivity);

        settings.findViewById(R.id.ll_edit_name).performClick();
        Activity rename = IotSteps.next(settings);
        ((EditText) rename.findViewById(R.id.et_pwd)).setText("我的冰箱");
        // The rename screen's input is et_pwd, and the title bar's right side saves the name.
        IotSteps.titleRight(rename);
        assertTrue(IotSteps.toast("修改成功"));
        assertTrue(rename.isFinishing());
        // The new name reaches the smart tab's list on the mall screen opened at the start.
        assertTrue(IotSteps.shows(mall, "我的冰箱"));
        // the edit screen offers the new name next time, from these settings and from the device page's
        settings.findViewById(R.id.ll_edit_name).performClick();
        assertEquals("我的冰箱", ((EditText) IotSteps.next(settings).findViewById(R.id.et_pwd)).getText().toString());
        page.findViewById(R.id.v_right_icon).performClick();
        Activity settingsAgain = IotSteps.next(page);
        settingsAgain.findViewById(R.id.ll_edit_name).performClick();
        // A settings screen opened anew from the page offers the new name too, not only the first
        // one.
        assertEquals("我的冰箱", ((EditText) IotSteps.next(settingsAgain).findViewById(R.id.et_pwd)).getText().toString());

        settings.findViewById(R.id.ll_feedback).performClick();
        Activity feedback = IotSteps.next(settings);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("冷藏室有异味");
        IotSteps.titleRight(feedback);
        assertTrue(IotSteps.toast("提交成功"));
        // The feedback is the first record in iotFeedback and carries the id of the device whose
        // settings sent it.
        JsonObject sent = StubServer.store().list("iotFeedback").get(0).getAsJsonObject();
        assertEquals("冷藏室有异味", sent.get("content").getAsString());
        assertEquals("GF0000000001", sent.get("deviceId").getAsString());

        settings.findViewById(R.id.ll_about).performClick();
        Activity about = IotSteps.next(settings);
        assertTrue(AppDriver.visibleTexts(about).contains("示例对开门冰箱"));
        assertTrue(AppDriver.visibleTexts(about).contains("固件版本：V1.3.2"));
        about.findViewById(R.id.ll_instructions).performClick();
        Intent doc = AppDriver.nextStarted(about, 5000);
        // The instructions screen gets its address as the url extra, ending in the device's own
        // document path.
        assertTrue(doc.getStringExtra("url").endsWith("/doc/device/GF0000000001.html"));
    }

    @Test
    public void switchesTheModeAndDisinfectionInTheShadow() {
        AppDriver.login("lisi", "abc12345");
        MallActivity mall = IotSteps.smartTab("客厅冰箱");
        // lisi's 客厅冰箱 is GF0000000002, the device whose shadow is checked below.
        DeviceSettingActivity settings = (DeviceSettingActivity) IotSteps.deviceSettings(mall, "客厅冰箱");

        // The mode row is tapped through its text, by the nearest view around it that handles
        // clicks.
        IotSteps.tapText(settings, "模式切换");
        Activity mode = IotSteps.next(settings);
        // The current mode shows as the selected icon. Choosing share moves the selection to
        // iv_share and writes "3" as securityMode in the shadow.
        assertTrue(mode.findViewById(R.id.iv_safe).isSelected());
        mode.findViewById(R.id.ll_mode_share).performClick();
        assertTrue(AppDriver.waitFor(() -> mode.findViewById(R.id.iv_share).isSelected(), 10000));
        assertFalse(mode.findViewById(R.id.iv_safe).isSelected());
        assertEquals("3", hws("GF0000000002").get("securityMode").getAsString());

        settings.findViewById(R.id.ll_kill).performClick();
        Activity disinfect = IotSteps.next(settings);
        // Auto disinfection is selected at first, with a 6-hour interval shown.
        assertTrue(disinfect.findViewById(R.id.iv_auto).isSelected());
        assertTrue(AppDriver.visibleTexts(disinfect).contains("6小时"));
        disinfect.findViewById(R.id.ll_mode_custom).performClick();
        assertTrue(AppDriver.waitFor(() -> disinfect.findViewById(R.id.iv_custom).isSelected(), 10000));
        // Switching to custom sets disinfectAutoMode to false and keeps the interval at 6.
        JsonObject state = hws("GF0000000002").getAsJsonObject("disinfectState");
        assertFalse(state.get("disinfectAutoMode").getAsBoolean());
        assertEquals(6, state.get("disinfectInterval").getAsInt());
    }

    @Test
    public void sharesByQrCodeAndRemovesAUser() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity settings = IotSteps.deviceSettings(mall, "厨房冰箱");

        settings.findViewById(R.id.ll_share).performClick();
        Activity share = IotSteps.next(settings);
        assertTrue(AppDriver.waitFor(() -> ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable() != null, 10000));
        // Showing the code creates exactly one share record.
        assertEquals(1, StubServer.store().list("deviceShares").size());

        settings.findViewById(R.id.ll_manager).performClick();
        Activity users = IotSteps.next(settings);
        assertTrue(IotSteps.shows(users, "李四"));
        assertTrue(AppDriver.visibleTexts(users).contains("张三"));
        // Row 0 is 李四, the member the actions below are applied to.
        ListView list = users.findViewById(R.id.lv_user);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        IotSteps.popupItem("删除");
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(users).contains("李四"), 10000));
        // Only one member is left after the removal.
        assertEquals(1, device("GF0000000001").getAsJsonArray("members").size());
    }

    @Test
    public void onlyTheAdminMayRemoveOrHandOver() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity settings = IotSteps.deviceSettings(mall, "厨房冰箱");
        settings.findViewById(R.id.ll_manager).performClick();
        Activity users = IotSteps.next(settings);
        assertTrue(IotSteps.shows(users, "李四"));
        ListView list = users.findViewById(R.id.lv_user);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        IotSteps.popupItem("转让管理员");

        // 李四 is the admin now: the admin line shows him, and 张三 may act on nobody
        assertTrue(AppDriver.waitFor(() -> "李四".equals(((TextView) users.findViewById(R.id.tv_admin_name)).getText().toString()), 10000));
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.iv_more).getVisibility() != View.VISIBLE, 10000));
        // Index 0 is zhangsan and index 1 is 李四. The hand-over swaps their isAdmin flags.
        JsonArray members = device("GF0000000001").getAsJsonArray("members");
        assertFalse(members.get(0).getAsJsonObject().get("isAdmin").getAsBoolean());
        assertTrue(members.get(1).getAsJsonObject().get("isAdmin").getAsBoolean());
    }

    @Test
    public void unbindsTheDevice() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity settings = IotSteps.deviceSettings(mall, "厨房冰箱");
        // Unbinding asks for confirmation, and confirmDialog taps the dialog's right button.
        settings.findViewById(R.id.ll_delete).performClick();
        Activity delete = IotSteps.next(settings);
        delete.findViewById(R.id.tv_delete).performClick();
        IotSteps.confirmDialog();
        // After unbinding the app starts MallActivity. The device's members list is then empty, 李四
        // included, and the mall list drops the device.
        Intent home = AppDriver.nextStarted(delete, 10000);
        assertEquals(MallActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, device("GF0000000001").getAsJsonArray("members").size());
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(mall).contains("厨房冰箱"), 5000));
    }

    private static JsonObject device(String id) {
        // The store is read at each call, matching on the deviceId string, so each check sees the
        // latest state.
        return StubServer.store().findOne("devices", d -> id.equals(d.get("deviceId").getAsString()));
    }

    private static JsonObject hws(String id) {
        return device(id).getAsJsonObject("shadow").getAsJsonObject("hws");
    }
}
