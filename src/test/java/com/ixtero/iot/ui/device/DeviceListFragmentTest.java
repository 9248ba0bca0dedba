/*
 * Exercises the smart tab's device list against a stub server that is reset before each test,
 * logged in as one of three stub accounts. Every binding case runs through scan, which taps add,
 * grants the permission, checks that the scanner was started and then returns a scanned code to
 * the tab as that request's result. The activity that opens next is chosen by the app from the
 * code and the account's state, and each test asserts on it. Tests edit stub store records in
 * place, such as a plugin's h5Name, to force failure paths.
 */
package com.ixtero.iot.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.addUseInfo.IotUserHabitActivity;
import com.ixtero.iot.ui.device.addDevice.BindEquipmentActivity;
import com.ixtero.iot.ui.device.addDevice.BindEquipmentResultActivity;
import com.ixtero.iot.ui.device.addDevice.HelpWhyBindFailedActivity;
import com.ixtero.iot.ui.device.addDevice.IotAddDeviceScanActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    @Before
    public void setUp() {
        // Tests change store records directly, so without this reset a renamed plugin or a new
        // binding would carry over into the next test.
        AppDriver.resetServer();
    }

    /** Taps "add", lets the camera in, and hands the scanner's text back to the smart tab. */
    private static Activity scan(MallActivity mall, String code) {
        mall.findViewById(R.id.iv_add).performClick();
        AppDriver.allowPermissions(mall);
        Intent scanner = AppDriver.nextStarted(mall, 5000);
        // Checking the started component first makes sure the result below answers the scanner
        // request and not some other intent the tab started.
        assertEquals(IotAddDeviceScanActivity.class.getName(), scanner.getComponent().getClassName());
        // The raw code goes back under the extra key "scan" with RESULT_OK, so the tab is what
        // reads deviceId out of the JSON text.
        shadowOf(mall).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scan", code));
        // Returns whichever activity the tab opens for the code, such as the bind screen, the
        // profile screen or a screen that refuses.
        return IotSteps.next(mall);
    }

    @Test
    public void listsDevicesAndBindsAScannedOne() {
        AppDriver.login("zhangsan", "123456");
        // The name passed here is a device row that should be on the list; the other tests pass
        // null for an account with no devices.
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        assertTrue(AppDriver.visibleTexts(mall).contains("工作中"));

        // the device's page cannot be downloaded: the user is told
        StubServer.store().findOne("iotPlugins", p -> "fridge".equals(Store.str(p, "h5Name"))).addProperty("h5Name", "gone");
        // Because the fridge plugin record's h5Name no longer matches, the tap ends in the
        // net_error toast instead of a plugin page.
        IotSteps.deviceRow(mall, "厨房冰箱").performClick();
        assertTrue(IotSteps.toast(mall.getString(R.string.net_error)));

        // GF0000000003 is not yet bound to this account, so the code goes straight to
        // BindEquipmentActivity and no result screen follows.
        Activity bind = scan(mall, "{\"deviceId\":\"GF0000000003\"}");
        assertTrue(bind instanceof BindEquipmentActivity);
        assertTrue(IotSteps.toast("绑定设备成功"));
        // The bind screen finishes itself after the success toast, and the tab's list then shows
        // the new device's name.
        assertTrue(bind.isFinishing());
        assertTrue(IotSteps.shows(mall, "智能冰箱"));
    }

    @Test
    public void aDeviceBoundTwiceOrUnknownIsRefused() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");

        // GF0000000001 is already on this account's list, so the next activity shows the refusal
        // toast and finishes without binding.
        Activity again = scan(mall, "{\"deviceId\":\"GF0000000001\"}");
        assertTrue(IotSteps.toast("您已绑定该设备"));
        assertTrue(again.isFinishing());

        // a code that names no device: the result screen tells of the failure and helps
        Activity bind = scan(mall, "{\"deviceId\":\"GF0000000999\"}");
        // With an unknown id the bind screen does not close as it does for duplicates. It hands on
        // to a result screen.
        Activity result = IotSteps.next(bind);
        assertTrue(result instanceof BindEquipmentResultActivity);
        assertTrue(AppDriver.visibleTexts(result).contains(result.getString(R.string.binding_failed)));
        result.findViewById(R.id.tv_why_bind_failed).performClick();
        assertTrue(IotSteps.next(result) instanceof HelpWhyBindFailedActivity);
    }

    @Test
    public void aNewUserFillsInHisProfileBeforeBinding() {
        // This account starts with no devices, so the tab shows ll_no_device instead of rows.
        AppDriver.login("wangwu", "888888");
        MallActivity mall = IotSteps.smartTab(null);
        assertTrue(AppDriver.waitFor(() -> mall.findViewById(R.id.ll_no_device).getVisibility() == View.VISIBLE, 10000));

        // The code is the same as in the first test, but for this account the profile screen comes
        // before any bind screen.
        Activity profile = scan(mall, "{\"deviceId\":\"GF0000000003\"}");
        assertTrue(profile instanceof IotUserHabitActivity);
        // the habit options have come
        assertTrue(AppDriver.waitFor(() -> ((android.view.ViewGroup) profile.findViewById(R.id.ll_container)).getChildCount() > 0, 10000));
        ((EditText) profile.findViewById(R.id.et_name)).setText("小王");
        ((EditText) profile.findViewById(R.id.et_tel)).setText("1390000");
        ((EditText) profile.findViewById(R.id.et_address)).setText("珠海市香洲区");
        ((EditText) profile.findViewById(R.id.et_birth)).setText("2990-1-1");
        ((EditText) profile.findViewById(R.id.et_top)).setText("170");
        ((EditText) profile.findViewById(R.id.et_weight)).setText("60");
        // The phone is only 7 digits here and the birth date lies in the future, yet only the
        // phone toast is asserted, so the phone is checked first.
        profile.findViewById(R.id.tv_commit).performClick();
        assertTrue(IotSteps.toast("输入手机号有误"));

        ((EditText) profile.findViewById(R.id.et_tel)).setText("13900000003");
        profile.findViewById(R.id.tv_commit).performClick();
        profile.findViewById(R.id.tv_commit).performClick();
        // With an 11-digit phone the next check to fail is the birth date, 2990-1-1.
        assertTrue(IotSteps.toast("出生日期错误"));

        ((EditText) profile.findViewById(R.id.et_birth)).setText("1995-3-7");
        profile.findViewById(R.id.tv_commit).performClick();
        assertTrue(IotSteps.toast("提交成功"));
        // After a successful submit the profile screen starts the bind screen itself, so the
        // scanned device is bound without a second scan.
        Activity bind = IotSteps.next(profile);
        assertTrue(bind instanceof BindEquipmentActivity);
        assertTrue(IotSteps.toast("绑定设备成功"));
        assertTrue(IotSteps.shows(mall, "智能冰箱"));
    }
}
