/*
 * Tests the device message list and detail screens, which are reached from the message icon on the
 * smart tab. After logging in, messages opens the list, and message reads an iotMessages record by
 * id, both to change it before the list loads and to check it afterwards. Reading and deleting
 * leave records in place, appending to their readBy and deletedBy arrays.
 */
package com.ixtero.iot.ui.device.deviceMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
public class DeviceMessageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * deviceShown is handed to smartTab; null is passed for an account with no devices.
     */
    private static Activity messages(String account, String password, String deviceShown) {
        AppDriver.login(account, password);
        MallActivity mall = IotSteps.smartTab(deviceShown);
        mall.findViewById(R.id.iv_msg).performClick();
        return IotSteps.next(mall);
    }

    private static JsonObject message(int id) {
        // The store keys records by string ids, so the int is converted first.
        return StubServer.store().byId("iotMessages", String.valueOf(id));
    }

    @Test
    public void readsAndDeletesMessages() {
        // the next message has no text: its row, moved up, shows none
        message(2).addProperty("content", "");
        // Message 2 is emptied before the list loads, so its row is built from the changed record.
        Activity list = messages("zhangsan", "123456", "厨房冰箱");
        assertTrue(IotSteps.shows(list, "食材即将过期"));
        assertTrue(AppDriver.visibleTexts(list).contains("欢迎使用智能家居"));
        ListView rows = list.findViewById(R.id.lv_msg);

        // Row 0 is message 1: opening it shows the detail text and appends 1 to that record's
        // readBy.
        rows.getChildAt(0).performClick();
        Activity detail = IotSteps.next(list);
        assertTrue(AppDriver.visibleTexts(detail).contains("冷藏室的黄瓜还有 1 天过期，请尽快食用。"));
        assertEquals(1, message(1).getAsJsonArray("readBy").get(0).getAsInt());

        // The title bar's right action switches the list to selection mode, so the next row tap
        // selects the row instead of opening the detail.
        IotSteps.titleRight(list);
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        assertTrue(IotSteps.toast("删除成功"));
        assertFalse(AppDriver.visibleTexts(list).contains("食材即将过期"));
        // Message 2 moves up into row 0 after the delete, and its emptied content shows as an
        // empty string.
        assertEquals("冰箱门未关", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The delete only appends 1 to deletedBy, and the record stays in the store.
        assertEquals(1, message(1).getAsJsonArray("deletedBy").get(0).getAsInt());
    }

    @Test
    public void noMessagesShowTheEmptyPage() {
        Activity list = messages("wangwu", "888888", null);
        assertTrue(AppDriver.waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));
        // With no messages, the title bar's right action is hidden as well as the list being
        // empty.
        assertEquals(View.GONE, list.findViewById(R.id.ll_bar_right).getVisibility());
    }
}
