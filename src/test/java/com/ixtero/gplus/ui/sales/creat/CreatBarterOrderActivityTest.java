/*
 * Walks through creating a barter order from the sales management screen: choosing goods, entering
 * flow codes, setting prices and discount, filling in the purchaser, attaching photos and
 * submitting. The saved order and flow-code records are then checked in the stub server's store.
 * Each started screen is opened from its recorded intent, and each finished screen's result is
 * passed back to its caller by hand through returnResult, inner screens before outer ones. Rows
 * are found in list views by the texts they show. setUp resets the server and tearDown stops it
 * around every test.
 */
package com.ixtero.gplus.ui.sales.creat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.sales.main.SalesManageActivity;
import com.ixtero.gplus.ui.sales.main.SalesManageActivityTest;
import com.ixtero.gplus.util.QrCodeUtil;
import com.ixtero.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatBarterOrderActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Frees the port for the next test's sandbox (the native-graphics test runs in another one). */
    @After
    public void tearDown() {
        // Some tests stop the server themselves; stopping it here as well leaves the port free
        // even when a test ends early with a failure.
        StubServer.stop();
    }

    /** 导购员张三：设置页 → 销售管理 → 新建订单。 */
    private static CreatBarterOrderActivity openCreate() {
        SalesManageActivity manage = SalesManageActivityTest.openFromSettings("zhangsan", "123456");
        TextView money = manage.findViewById(R.id.tv_money);
        // The add-order tap waits until tv_money shows text, which marks the management screen as
        // loaded.
        assertTrue(AppDriver.waitFor(() -> money.getText().length() > 0, 8000));
        manage.findViewById(R.id.tv_add_order).performClick();
        // Under Robolectric the tap only records the started intent; AppDriver.open then builds
        // the order screen from it, as every helper here does.
        return (CreatBarterOrderActivity) AppDriver.open(AppDriver.nextStarted(manage, 3000));
    }

    /** Hands the result of a screen that has finished to the screen that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // The finished screen must have called finish, otherwise its result code and data may not
        // be final.
        assertTrue(AppDriver.waitFor(finished::isFinishing, 5000));
        // receiveResult runs the caller's onActivityResult with the code and intent the finished
        // screen set; idle then runs the work the caller posts in response.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.idle();
    }

    /** The row of the list that shows the text, once the list shows it. */
    private static View row(ListView list, String text) {
        // A one-element array lets the lambda keep the matching row, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            // Only rows that are laid out as children are searched, so a row scrolled off screen
            // is never found and the assertion below fails, naming the text.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 8000);
        assertTrue("no row " + text, found[0] != null);
        return found[0];
    }

    /**
     * Gathers every TextView text in the subtree, parent before children, so a row matches when
     * any of its labels equals the text exactly.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static void clickItem(ListView list, String text) {
        int i = list.indexOfChild(row(list, text));
        // The child index is passed as both position and id, which equals the adapter position
        // only while the list shows its first row at the top.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** 选择商品：商品类别 → 商品型号。 */
    private static void chooseGoods(CreatBarterOrderActivity create, String type, String goods) {
        create.findViewById(R.id.btn_selec_goods).performClick();
        Intent toModule = AppDriver.nextStarted(create, 3000);
        ChooseModuleActivity module = (ChooseModuleActivity) AppDriver.open(toModule);
        clickItem(module.findViewById(R.id.lv_choose_goods), type);
        Intent toGoods = AppDriver.nextStarted(module, 3000);
        ChooseGoodsTypeActivity goodsScreen = (ChooseGoodsTypeActivity) AppDriver.open(toGoods);
        clickItem(goodsScreen.findViewById(R.id.lv_choose_goods), goods);
        // Results go back from the inner screen outward: the goods screen's choice reaches the
        // module screen, which then finishes and hands it to the order screen; in the other order
        // the first wait would find a module screen that has not finished.
        returnResult(module, toGoods, goodsScreen);
        returnResult(create, toModule, module);
    }

    /** 扫码页点「输入流水码」，手动输入。 */
    private static void typeCode(CreatBarterOrderActivity create, String code) {
        create.findViewById(R.id.btn_scan).performClick();
        Intent toScan = AppDriver.nextStarted(create, 3000);
        SalesCaptureActivity scan = (SalesCaptureActivity) AppDriver.open(toScan);
        scan.findViewById(R.id.tv_flow_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The dialog's content holds one layout: its first child is the code field and its second
        // child is the button row.
        ViewGroup root = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(code);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick(); // 确定
        // The scan screen finishes after the code is confirmed, and its result carries the code to
        // the order screen, which adds a goods line or raises an existing line's count.
        returnResult(create, toScan, scan);
    }

    private static void fillPurchaser(CreatBarterOrderActivity create, String name, String phone) {
        ((EditText) create.findViewById(R.id.et_receiver)).setText(name);
        ((EditText) create.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) create.findViewById(R.id.et_area)).setText("珠海市香洲区 5 号");
    }

    private static void setPrice(ListView lines, String goods, String price) {
        ((EditText) row(lines, goods).findViewById(R.id.et_price)).setText(price);
    }

    private static String total(CreatBarterOrderActivity create) {
        return ((TextView) create.findViewById(R.id.ll_tx_total)).getText().toString();
    }

    private static JsonObject orderOf(String fullName) {
        // Orders are matched by purchaser name; the first match is returned, or null when no order
        // was saved.
        List<JsonObject> found = StubServer.store().find("saleOrders", o -> fullName.equals(o.get("fullName").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean sold(String code) {
        // The code must exist in the seeded flowCodes, since findOne's result is read at once.
        return StubServer.store().findOne("flowCodes", u -> code.equals(u.get("sm").getAsString())).get("sold").getAsBoolean();
    }

    @Test
    public void createBarterOrder() {
        CreatBarterOrderActivity create = openCreate();
        chooseGoods(create, "冰箱", "十字四门变频冰箱 502升");
        typeCode(create, "GF1KT0000003");
        ListView lines = create.findViewById(R.id.lv_sale_detail);
        setPrice(lines, "十字四门变频冰箱 502升", "3899");
        setPrice(lines, "云佳 1.5匹 壁挂式空调", "2999");
        ((EditText) create.findViewById(R.id.ll_tx_preferential)).setText("98");
        // 3899 + 2999 - 98 = 6800, shown with one decimal as "6800.0"; the saved money uses two
        // decimals.
        assertEquals("6800.0", total(create));
        fillPurchaser(create, "孙先生", "13312345678");
        // The first delivery radio button is saved as deliveryType "1".
        create.findViewById(R.id.rb_button1).performClick();

        create.findViewById(R.id.btn_barter_conf).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 8000));
        JsonObject order = orderOf("孙先生");
        assertEquals("6800.00", order.get("money").getAsString());
        assertEquals("1", order.get("deliveryType").getAsString());
        assertEquals("[\"GF1KT0000003\"]", order.getAsJsonArray("orderPro").get(1).getAsJsonObject().get("barcodes").toString());
        // Submitting marks the typed flow code as sold in the store.
        assertTrue(sold("GF1KT0000003"));
    }

    /** 流水码印成二维码：扫码页从相册选它的图片，识别出的就是这件商品的流水码，随订单提交。 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodePictureGivesTheFlowCode() throws Exception {
        // Native graphics lets the QR bitmap be written as a real PNG that the scan screen can
        // decode again.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flow-code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            QrCodeUtil.encodeQrCode("GF2BX0000002", 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreatBarterOrderActivity create = openCreate();
        create.findViewById(R.id.btn_scan).performClick();
        Intent toScan = AppDriver.nextStarted(create, 3000);
        SalesCaptureActivity scan = (SalesCaptureActivity) AppDriver.open(toScan);
        scan.findViewById(R.id.iv_camera).performClick();
        Intent toAlbum = AppDriver.nextStarted(scan, 3000);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The album screen is never run; its result is faked with the picture's path under the
        // "select_result" extra that the scan screen reads.
        shadowOf(scan).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The scan screen then finishes with the decoded code, which adds the door fridge line to
        // the order.
        returnResult(create, toScan, scan);

        ListView lines = create.findViewById(R.id.lv_sale_detail);
        setPrice(lines, "对开门风冷无霜冰箱 630升", "4999");
        fillPurchaser(create, "周女士", "13512340000");
        // 附上流水码标签的照片：相册里选它
        assertTrue(AppDriver.waitFor(() -> create.findViewById(R.id.ll_camera) != null, 3000));
        create.findViewById(R.id.ll_camera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent toPhotos = AppDriver.nextStarted(create, 3000);
        // The same QR picture is attached as the order photo, which gives one entry in imageUrl.
        shadowOf(create).receiveResult(toPhotos, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppDriver.idle();

        create.findViewById(R.id.btn_barter_conf).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing, 8000));
        JsonObject order = orderOf("周女士");
        assertEquals("[\"GF2BX0000002\"]", order.getAsJsonArray("orderPro").get(0).getAsJsonObject().get("barcodes").toString());
        assertTrue(sold("GF2BX0000002"));
        assertEquals(1, order.getAsJsonArray("imageUrl").size());
    }

    @Test
    public void codesThatMatchNoGoods() {
        CreatBarterOrderActivity create = openCreate();
        ListView lines = create.findViewById(R.id.lv_sale_detail);
        typeCode(create, "GF9XX0000000"); // 无此商品
        typeCode(create, "GF1KT0000001"); // 已售出
        // The condition never holds, so this only waits a full second for both lookups to be
        // answered before the lines are counted; the false it returns is ignored.
        AppDriver.waitFor(() -> false, 1000);
        assertEquals(0, lines.getAdapter().getCount());

        // A known, unsold code adds one line.
        typeCode(create, "GF1KT0000004");
        row(lines, "云佳 1.5匹 壁挂式空调");
        typeCode(create, "GF1KT0000004"); // 同一条码再扫
        assertTrue(AppDriver.waitFor(() -> "该条码已存在".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The repeated code leaves a single line with quantity 1.
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("1", ((EditText) row(lines, "云佳 1.5匹 壁挂式空调").findViewById(R.id.et_cnt)).getText().toString());

        // With the server stopped, the lookup of a new code fails and the screen shows a toast
        // instead of adding a line.
        StubServer.stop();
        typeCode(create, "GF1KT0000005");
        assertTrue(AppDriver.waitFor(() -> "查询信息失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void refusedOrderStaysOnTheScreen() {
        CreatBarterOrderActivity create = openCreate();
        chooseGoods(create, "洗衣机", "10公斤滚筒洗衣机");
        ListView lines = create.findViewById(R.id.lv_sale_detail);
        setPrice(lines, "10公斤滚筒洗衣机", "2599");
        // 优惠超过商品金额时按商品金额算
        ((EditText) create.findViewById(R.id.ll_tx_preferential)).setText("3000");
        assertEquals("0.0", total(create));
        ((EditText) create.findViewById(R.id.ll_tx_preferential)).setText("99");
        // 2599 - 99 = 2500, shown as "2500.0".
        assertEquals("2500.0", total(create));

        fillPurchaser(create, "", "13312345678"); // 没填收货人
        create.findViewById(R.id.btn_barter_conf).performClick();
        fillPurchaser(create, "吴先生", "1331234"); // 手机号不对
        create.findViewById(R.id.btn_barter_conf).performClick();
        // Gives both refused submits time to act; afterwards the screen must still be open and the
        // order count must still be the 4 the assertion expects, so no order was added.
        AppDriver.waitFor(() -> false, 1500);
        assertFalse(create.isFinishing());
        assertEquals(4, StubServer.store().list("saleOrders").size());

        // Now the details pass the checks, the submit reaches the upload, which fails with a toast
        // while the screen stays open.
        StubServer.stop();
        fillPurchaser(create, "吴先生", "13312345678");
        create.findViewById(R.id.btn_barter_conf).performClick();
        assertTrue(AppDriver.waitFor(() -> "上存失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(create.isFinishing());
    }

    /** 「修改」打开流水码页，答其中的分组。 */
    private static LinearLayout flowCodeGroups(CreatBarterOrderActivity create) {
        // ll_main holds one child per goods type, and each child's texts are the type followed by
        // its codes.
        create.findViewById(R.id.ll_tx_revise).performClick();
        FlowCodeActivity codes = (FlowCodeActivity) AppDriver.open(AppDriver.nextStarted(create, 3000));
        return codes.findViewById(R.id.ll_main);
    }

    /** 两类商品的流水码：「修改」打开的流水码页每类一组。 */
    @Test
    public void flowCodesOfTwoTypesShowInTwoGroups() {
        CreatBarterOrderActivity create = openCreate();
        typeCode(create, "GF1KT0000003");
        row(create.findViewById(R.id.lv_sale_detail), "云佳 1.5匹 壁挂式空调");
        typeCode(create, "GF2BX0000002");
        row(create.findViewById(R.id.lv_sale_detail), "对开门风冷无霜冰箱 630升");
        LinearLayout groups = flowCodeGroups(create);
        assertEquals(2, groups.getChildCount());
        // Groups follow the order in which the codes were typed: the air conditioner first, then
        // the fridge.
        assertEquals(Arrays.asList("空调", "GF1KT0000003"), AppDriver.texts(groups.getChildAt(0)));
        assertEquals(Arrays.asList("冰箱", "GF2BX0000002"), AppDriver.texts(groups.getChildAt(1)));
    }

    /** 同类商品里手选的一行没有流水码：「修改」只列出扫到的码。 */
    @Test
    public void flowCodesLeaveOutAHandChosenLineOfTheSameType() {
        CreatBarterOrderActivity create = openCreate();
        typeCode(create, "GF1KT0000003");
        row(create.findViewById(R.id.lv_sale_detail), "云佳 1.5匹 壁挂式空调");
        chooseGoods(create, "空调", "悦雅 3匹 立柜式空调");
        row(create.findViewById(R.id.lv_sale_detail), "悦雅 3匹 立柜式空调");
        LinearLayout groups = flowCodeGroups(create);
        // The line chosen by hand has no flow code, so its type's group lists only the typed code.
        assertEquals(1, groups.getChildCount());
        assertEquals(Arrays.asList("空调", "GF1KT0000003"), AppDriver.texts(groups.getChildAt(0)));
    }

    /** 照片「相册」：换机单最多 200 张，相册可以多选。 */
    @Test
    public void theAlbumPicksSeveralPhotos() {
        CreatBarterOrderActivity create = openCreate();
        create.findViewById(R.id.ll_camera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent toAlbum = AppDriver.nextStarted(create, 3000);
        // The album intent asks for multiple selection with a maximum of 200 photos.
        assertTrue(toAlbum.getBooleanExtra("multi_select", false));
        assertEquals(200, toAlbum.getIntExtra("max_count", 0));
    }

    /** 照片「拍照」：每次拍的照片留在自己的文件里，前一张不被下一张盖掉。 */
    @Test
    public void eachCameraShotKeepsItsOwnPhoto() throws Exception {
        CreatBarterOrderActivity create = openCreate();
        // The camera path needs these permissions and an activity that answers
        // ACTION_IMAGE_CAPTURE; a made-up camera component is registered so the intent resolves
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(create.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(create.getPackageManager()).addIntentFilterForActivity(camera, capture);
        android.support.v7.widget.RecyclerView album = create.findViewById(R.id.rv_album);
        // Every capture writes to this one photo.jpg, so writing different content before each
        // result shows whether each shot is kept before the next one overwrites the file.
        File shot = new File(com.ixtero.res.util.StorageUtil.getStoragePath() + com.ixtero.gplus.app.AppConstants.picDir, "photo.jpg");
        for (String photo : new String[]{"first", "second"}) {
            // The camera entry sits in the album list's last child, which stays last as the shots
            // are added ahead of it.
            album.getChildAt(album.getChildCount() - 1).findViewById(R.id.ll_camera).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
            AppDriver.idle();
            Intent toCamera = shadowOf(create).getNextStartedActivity();
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(photo.getBytes("UTF-8"));
            }
            // The camera's result carries no data; the photo is the file written just above.
            shadowOf(create).receiveResult(toCamera, Activity.RESULT_OK, null);
            AppDriver.idle();
        }
        List<String> photos = ((com.ixtero.gplus.adapter.BaseLoadMoreAdapter<String>) album.getAdapter()).getItems();
        // Three items: the two shots at positions 0 and 1, and one more after them.
        assertEquals(3, photos.size());
        assertEquals("first", new String(java.nio.file.Files.readAllBytes(new File(photos.get(0)).toPath()), "UTF-8"));
        assertEquals("second", new String(java.nio.file.Files.readAllBytes(new File(photos.get(1)).toPath()), "UTF-8"));
    }

    /** 「修改」打开流水码页，删掉一个流水码，回来后该商品少一件。 */
    @Test
    public void flowCodeEditorRemovesACode() {
        CreatBarterOrderActivity create = openCreate();
        typeCode(create, "GF1KT0000003");
        typeCode(create, "GF1KT0000004");
        ListView lines = create.findViewById(R.id.lv_sale_detail);
        // Two codes for the same air conditioner fill a single line with quantity 2.
        assertTrue(AppDriver.waitFor(() -> "2".equals(((EditText) row(lines, "云佳 1.5匹 壁挂式空调").findViewById(R.id.et_cnt)).getText().toString()), 8000));

        create.findViewById(R.id.ll_tx_revise).performClick();
        Intent toCodes = AppDriver.nextStarted(create, 3000);
        FlowCodeActivity codes = (FlowCodeActivity) AppDriver.open(toCodes);
        ListView codeList = codes.findViewById(R.id.lv_flow_code);
        row(codeList, "GF1KT0000004");
        // The other code's row was found first, so both rows are laid out before one is deleted.
        row(codeList, "GF1KT0000003").findViewById(R.id.iv_delete).performClick();
        // Going back finishes the code screen with the remaining codes as its result, which
        // returnResult then delivers, dropping the line's quantity to 1.
        codes.onBackPressed();
        returnResult(create, toCodes, codes);
        assertEquals("1", ((EditText) row(lines, "云佳 1.5匹 壁挂式空调").findViewById(R.id.et_cnt)).getText().toString());

        // 返回键先问是否放弃
        create.findViewById(R.id.ll_bar_left).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        // Confirming the dialog finishes the order screen at once, so no wait is needed before the
        // check.
        quit.findViewById(R.id.tv_ok).performClick();
        assertTrue(create.isFinishing());
    }
}
