/*
 * Exercises the mall's address list and form as zhangsan against a stub server that is reset
 * before each test. The tests add an address through the three-level region picker, edit an
 * existing one, and run the form's checks before anything is sent. openList walks the me tab,
 * settings and the address row with MallStart. picker finds the shown RegionPickerDialog, and pick
 * waits for a region name in its list and clicks it. Saves go through tap, which clears
 * DoubleClickGuard's static lastClickTime, and results are read from the stub server's addresses
 * table.
 */
package com.ixtero.gplus.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 我的 → 设置 → 收货地址。 */
    private static AddressManageActivity openList() {
        // zhangsan has two addresses in the seeded data, which the tests wait for in the list.
        AppDriver.login("zhangsan", "123456");
        // Read from the inside out: the me tab, then the settings icon, then the address row of
        // the settings screen.
        return (AddressManageActivity) MallStart.tapText(MallStart.tap(MallStart.me(), R.id.iv_setting), "收货地址");
    }

    private static ListView list(AddressManageActivity a) {
        return a.findViewById(R.id.lv_address_info);
    }

    @Test
    public void addAddressWithRegionPicker() {
        AddressManageActivity manage = openList();
        // The list fills asynchronously; a count of 2 shows the server's data has arrived.
        assertTrue(AppDriver.waitFor(() -> list(manage).getCount() == 2, 8000));
        // The visible texts are passed as the failure message, so a miss shows what was on screen.
        assertTrue(AppDriver.visibleTexts(manage).toString(), AppDriver.visibleTexts(manage).contains("广东省珠海市香洲区凤凰北路 100 号 3 栋 201"));

        manage.findViewById(R.id.btn_add_address).performClick();
        NewAddressActivity form = (NewAddressActivity) AppDriver.open(AppDriver.nextStarted(manage, 3000));
        ((EditText) form.findViewById(R.id.et_receive)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address)).setText("科技园 8 号");
        // Each pick goes one level down, province, then city, then district, and the dialog has to
        // close after the third.
        form.findViewById(R.id.re_region).performClick();
        Dialog picker = picker();
        pick(picker, "广东省");
        pick(picker, "深圳市");
        pick(picker, "南山区");
        assertTrue(AppDriver.waitFor(() -> !picker.isShowing(), 5000));
        // startsWith lets the label carry more text after the district.
        assertTrue(((android.widget.TextView) form.findViewById(R.id.tv_local)).getText().toString().startsWith("广东省深圳市南山区"));

        tap(form.findViewById(R.id.btn_save));
        assertTrue(AppDriver.waitFor(form::isFinishing, 8000));
        // Addresses with userId 1 go from the two seeded ones to three.
        assertEquals(3, StubServer.store().find("addresses", a -> a.get("userId").getAsInt() == 1).size());
    }


    @Test
    public void editAddress() {
        AddressManageActivity manage = openList();
        assertTrue(AppDriver.waitFor(() -> list(manage).getCount() == 2, 8000));
        // 第二行的编辑图标
        list(manage).getChildAt(1).findViewById(R.id.iv_edit).performClick();
        // The edit icon of the second row starts the form with that address, id 2, filled in.
        NewAddressActivity form = (NewAddressActivity) AppDriver.open(AppDriver.nextStarted(manage, 3000));
        EditText name = form.findViewById(R.id.et_receive);
        assertEquals("张三", name.getText().toString());
        name.setText("张小三");
        tap(form.findViewById(R.id.btn_save));
        assertTrue(AppDriver.waitFor(form::isFinishing, 8000));
        assertEquals("张小三", StubServer.store().byId("addresses", "2").get("trueName").getAsString());
        // Besides the new name, the saved record must carry areaId 440106.
        assertEquals("440106", StubServer.store().byId("addresses", "2").get("areaId").getAsString());
    }


    @Test
    public void formChecksRefuseBeforeSending() {
        AppDriver.login("zhangsan", "123456");
        NewAddressActivity form = AppDriver.launch(NewAddressActivity.class);
        EditText name = form.findViewById(R.id.et_receive);
        EditText phone = form.findViewById(R.id.et_phone);
        EditText detail = form.findViewById(R.id.et_address);
        View save = form.findViewById(R.id.btn_save);

        // One field is left wrong at a time, which shows the order of the checks: receiver first,
        // then region, then phone format, then an empty phone.
        phone.setText("13912345678");
        detail.setText("科技园 8 号");
        assertEquals("收货人不能为空", saveAndToast(save));
        name.setText("王小明");
        phone.setText("1391234");
        assertEquals("所在地区不能为空", saveAndToast(save));
        form.findViewById(R.id.re_region).performClick();
        RegionPickerDialog picker = picker();
        pick(picker, "广东省");
        pick(picker, "中山市");
        pick(picker, "石岐区");
        assertTrue(AppDriver.waitFor(() -> !picker.isShowing(), 5000));
        // The 7-digit phone is refused only once a region is picked, so the region check comes
        // before the phone format check.
        assertEquals("请输入正确的手机号码", saveAndToast(save));
        phone.setText("");
        assertEquals("联系电话不能为空", saveAndToast(save));
        // None of the refused saves reached the server: userId 1 still has its two seeded
        // addresses.
        assertEquals(2, StubServer.store().find("addresses", a -> a.get("userId").getAsInt() == 1).size());
        assertTrue(!form.isFinishing());
    }

    /**
     * Clearing the toasts first means the returned text belongs to this tap, or is null if the tap
     * shows none; idle lets the main looper run what the tap posted.
     */
    private static String saveAndToast(View save) {
        ShadowToast.reset();
        tap(save);
        AppDriver.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** 点保存 (它防连点)。 */
    private static void tap(View save) {
        // 每个测试的时钟从头开始, 上个测试记下的点击时间不算
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ixtero.res.util.DoubleClickGuard.class, "lastClickTime", 0L);
        save.performClick();
    }

    /**
     * True when the stored address with this id has isDefault equal to 1.
     */
    private static boolean isDefault(String id) {
        return StubServer.store().byId("addresses", id).get("isDefault").getAsInt() == 1;
    }

    /**
     * Calls the list's long-click listener directly, passing the position also as the id, then
     * returns the first ConfirmDialog still showing, or throws if there is none.
     */
    private static Dialog longPress(ListView lv, int position) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(position), position, position);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.ixtero.gplus.widget.ConfirmDialog && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Returns the first RegionPickerDialog among the dialogs shown so far, without checking that
     * it is still showing.
     */
    static RegionPickerDialog picker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RegionPickerDialog) {
                return (RegionPickerDialog) d;
            }
        }
        throw new AssertionError("no region picker shown");
    }

    private static void pick(Dialog picker, String name) {
        ListView lv = picker.findViewById(R.id.lv_Region);
        // A one-element array lets the lambda hand back the index it found; it stays -1 if the
        // name never appears within the wait.
        final int[] at = {-1};
        AppDriver.waitFor(() -> {
            for (int i = 0; i < lv.getCount(); i++) {
                // Each item is an AddressInfoQueryResultBean.DataBean, matched on its area name
                // exactly.
                if (name.equals(((com.ixtero.gplus.bean.AddressInfoQueryResultBean.DataBean) lv.getItemAtPosition(i)).getAreaName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // The wait's own result is ignored; this assert reports which name never appeared.
        assertTrue(name + " not offered", at[0] >= 0);
        // performItemClick with a null view runs the list's item click listener for that position,
        // as a tap on the row would.
        lv.performItemClick(null, at[0], at[0]);
    }
}
