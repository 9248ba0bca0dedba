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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Taps "add", lets the camera in, and hands the scanner's text back to the smart tab. */
    private static Activity scan(MallActivity mall, String code) {
        mall.findViewById(R.id.iv_add).performClick();
        IotSteps.allowPermissions(mall);
        Intent scanner = AppDriver.nextStarted(mall, 5000);
        assertEquals(IotAddDeviceScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(mall).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scan", code));
        return IotSteps.next(mall);
    }

    @Test
    public void listsDevicesAndBindsAScannedOne() {
        IotSteps.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        assertTrue(AppDriver.visibleTexts(mall).contains("工作中"));

        Activity bind = scan(mall, "{\"deviceId\":\"GF0000000003\"}");
        assertTrue(bind instanceof BindEquipmentActivity);
        assertTrue(IotSteps.toast("绑定设备成功"));
        assertTrue(bind.isFinishing());
        assertTrue(IotSteps.shows(mall, "智能冰箱"));
    }

    @Test
    public void aDeviceBoundTwiceOrUnknownIsRefused() {
        IotSteps.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");

        Activity again = scan(mall, "{\"deviceId\":\"GF0000000001\"}");
        assertTrue(IotSteps.toast("您已绑定该设备"));
        assertTrue(again.isFinishing());

        // a code that names no device: the result screen tells of the failure and helps
        Activity bind = scan(mall, "{\"deviceId\":\"GF0000000999\"}");
        Activity result = IotSteps.next(bind);
        assertTrue(result instanceof BindEquipmentResultActivity);
        assertTrue(AppDriver.visibleTexts(result).contains(result.getString(R.string.binding_failed)));
        result.findViewById(R.id.tv_why_bind_failed).performClick();
        assertTrue(IotSteps.next(result) instanceof HelpWhyBindFailedActivity);
    }

}
