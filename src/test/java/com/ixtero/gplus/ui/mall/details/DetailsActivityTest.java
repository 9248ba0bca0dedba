/*
 * Robolectric tests of the goods details screen against the stub server, which is reset before
 * each test. A screen is reached either from the mall home through MallSteps.openGoods or through
 * open, which starts it with a productId extra and waits for the goods name. Each test taps
 * through dialogs, popups and follow-up screens, then checks both the visible texts and the store
 * rows of user id 1, which rows reads. Tests log in only where they need to, so the others run as
 * a guest.
 */
package com.ixtero.gplus.ui.mall.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DetailsActivityTest {

    /**
     * Name of goods 101, shown once its details have loaded.
     */
    private static final String FRIDGE = "对开门风冷无霜冰箱 630升";

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * Filters a collection on its userId field; a row without one counts as user 0 through the
     * default.
     */
    private static List<JsonObject> rows(String collection, int userId) {
        return StubServer.store().find(collection, o -> Store.num(o, "userId", 0) == userId);
    }

    /** Opens goods details the way other screens do: "productId" in the extras. */
    private static DetailsActivity open(String goodsId, String name) {
        // Fails the test if the name is not shown within 10000 ms, so callers always get a loaded
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("productId", goodsId);
        DetailsActivity details = AppDriver.launch(DetailsActivity.class, intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains(name), 10000));
        return details;
    }

    private static TextView amountText(Dialog dialog) {
        // The amount widget's second child is its count text; a later test types into it as an
        // EditText.
        return (TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.amount_view)).getChildAt(1);
    }

    /** The coupon dialog's row of that coupon, scrolled into view as a user does. */
    private static View couponRow(Dialog coupons, String name) {
        // Each position is selected and the list idled so that its row is attached, then the
        // attached children are compared on tv_instruction; a name found at no position throws
        // AssertionError.
        ListView list = coupons.findViewById(R.id.lv_goods);
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            AppDriver.idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (name.equals(((TextView) row.findViewById(R.id.tv_instruction)).getText().toString())) {
                    return row;
                }
            }
        }
        throw new AssertionError(name + " is not in the coupon list");
    }

    @Test
    public void goodsFromTheMallHomeShowPicturesPriceDetailAndFreightAndAreKeptInTheHistory() {
        AppDriver.login("zhangsan", "123456");
        // Counted before opening, so the check can require exactly one new history row.
        int visits = rows("browseHistory", 1).size();
        DetailsActivity details = MallSteps.openGoods(FRIDGE);
        // The freight amount is awaited before the other texts are read.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("¥30.00"), 5000));

        List<String> texts = AppDriver.visibleTexts(details);
        assertTrue(texts.contains("1/2"));
        assertTrue(texts.contains("¥4999.00"));
        assertTrue(texts.contains("指导价：¥5999.00"));
        assertTrue(texts.contains("广东省珠海市香洲区凤凰北路 100 号 3 栋 201"));
        // The detail text is HTML loaded into the web view with loadDataWithBaseURL and read back
        // from the view's shadow.
        WebView web = (WebView) details.findViewById(R.id.frameLayout).findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("大容量风冷无霜，变频节能"));
        assertEquals(visits + 1, rows("browseHistory", 1).size());
    }

    @Test
    public void aChosenSpecificationAndAmountGoIntoTheCartAndItsBadge() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = MallSteps.openGoods(FRIDGE);

        details.findViewById(R.id.tv_add_to_car).performClick();
        Dialog spec = MallSteps.dialog();
        // White, then one tap on +, takes the amount from 1 to 2.
        MallSteps.clickText(spec.getWindow().getDecorView(), "白色");
        MallSteps.clickText(spec.getWindow().getDecorView(), "+");
        spec.findViewById(R.id.add_to_car).performClick();

        assertTrue(MallSteps.toast("添加成功！", 5000));
        // get(0) relies on the seeded cart holding no line for user 1; specIds joins the chosen
        // specification ids with a comma.
        JsonObject line = rows("cart", 1).get(0);
        assertEquals("1103,1201", Store.str(line, "specIds"));
        assertEquals(2, Store.num(line, "count", 0));
        // The badge shows the line's count, 2, and the summary line names the colour, the capacity
        // and the amount.
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_car_count)).getText().toString());
        assertTrue(AppDriver.visibleTexts(details).contains("白色,630升,2件"));
    }

    @Test
    public void buyNowGoesToOrderCreationWithTheChosenGoods() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = MallSteps.openGoods(FRIDGE);

        details.findViewById(R.id.ll_buy_now).performClick();
        // Buy is tapped without choosing, so the default specification goes into the goods extra
        // as JSON.
        MallSteps.dialog().findViewById(R.id.buy).performClick();

        Intent order = AppDriver.nextStarted(details, 5000);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("goods").contains("\"specInfo\":\"颜色:银色 容量:630升\""));
        assertEquals("1", order.getStringExtra("addressId"));
        // Buying now also writes one cart line for the user.
        assertEquals(1, rows("cart", 1).size());
    }

    @Test
    public void evaluationsShowOnTheirTab() {
        DetailsActivity details = open("101", FRIDGE);
        // Once the details load, the tab title carries the evaluation count, 2 here.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("评价(2)"), 5000));

        details.findViewById(R.id.ll_title).findViewById(R.id.tv_evaluation).performClick();
        // rcv_refresh exists only after the tab is shown, so its null check sits inside the wait.
        assertTrue(AppDriver.waitFor(() -> details.findViewById(R.id.rcv_refresh) != null
                && AppDriver.texts(details.findViewById(R.id.rcv_refresh)).contains("容量很大，制冷快，噪音小。"), 5000));
        assertTrue(AppDriver.texts(details.findViewById(R.id.rcv_refresh)).contains("送货很快，安装师傅很专业。"));
    }

    @Test
    public void consultationsAreListedAndAQuestionIsAsked() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = open("101", FRIDGE);
        details.findViewById(R.id.rl_consulation_line).performClick();
        Activity questions = AppDriver.open(AppDriver.nextStarted(details, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(questions)
                .contains("答：机身宽 91 厘米，建议预留 95 厘米以上。"), 5000));

        questions.findViewById(R.id.tv_send).performClick();
        // An empty question is refused at once, before any request, so no wait is needed.
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        ((EditText) questions.findViewById(R.id.et_question)).setText("能放进厨房吗？");
        questions.findViewById(R.id.tv_send).performClick();

        assertTrue(MallSteps.toast("提交成功", 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(questions).contains("问：能放进厨房吗？"), 5000));
        // Index 1 is the new question: user 1 already has one seeded consultation before it.
        assertEquals("能放进厨房吗？", Store.str(rows("consultations", 1).get(1), "content"));
        // the details page shows the newest question
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("能放进厨房吗？"), 5000));
    }

    @Test
    public void aCombinationSuitIsShownAndBoughtAsOneLine() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = open("101", FRIDGE);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("可省¥350.0"), 5000));

        details.findViewById(R.id.rl_selectedview).performClick();
        Activity suit = AppDriver.open(AppDriver.nextStarted(details, 3000));
        List<String> texts = AppDriver.visibleTexts(suit);
        assertTrue(texts.contains("¥4799.0"));
        assertTrue(texts.contains("变频微波炉 23升"));
        assertTrue(texts.contains("智能电饭煲 4升 IH加热"));
        assertTrue(texts.contains("¥5697.0"));

        suit.findViewById(R.id.tv_buy_now).performClick();
        Intent order = AppDriver.nextStarted(suit, 5000);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // Buying the suit writes one cart line tagged with the suit's activity id and activityType
        // 2.
        JsonObject line = rows("cart", 1).get(0);
        assertEquals("ZH0001", Store.str(line, "activityId"));
        assertEquals("2", Store.str(line, "activityType"));
        assertTrue(order.getStringExtra("goods").contains("\"combinedPriceTotal\":5697.0"));
    }

    /** Opened again for other goods, the same screen shows them under a bar of the same height. */
    @Test
    public void openedAgainForOtherGoodsShowsThem() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("productId", "101");
        // Built through Robolectric directly to keep the controller, whose newIntent delivers a
        // second intent to the same activity instance.
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, first).setup();
        DetailsActivity details = controller.get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains(FRIDGE), 10000));
        // The bar height set in the layout params is read before and after the new intent and must
        // not change.
        int barHeight = details.findViewById(R.id.toolbar).getLayoutParams().height;
        controller.newIntent(new Intent(first).putExtra("productId", "102"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("十字四门变频冰箱 502升"), 10000));
        assertEquals(barHeight, details.findViewById(R.id.toolbar).getLayoutParams().height);
    }

    @Test
    public void goodsAreFavouredAndUnfavoured() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = MallSteps.openGoods("十字四门变频冰箱 502升");

        // The same button toggles: the first tap adds goods 102 to the favourites and the second
        // removes it.
        details.findViewById(R.id.ll_store).performClick();
        assertTrue(MallSteps.toast("收藏成功", 5000));
        assertTrue(rows("favorites", 1).stream().anyMatch(f -> Store.num(f, "goodsId", 0) == 102));

        details.findViewById(R.id.ll_store).performClick();
        assertTrue(MallSteps.toast("已取消收藏", 5000));
        assertFalse(rows("favorites", 1).stream().anyMatch(f -> Store.num(f, "goodsId", 0) == 102));
    }

    @Test
    public void shareHandsTheGoodsLinkToWeChatAndQqAnswersThroughItsStandIn() {
        DetailsActivity details = open("101", FRIDGE);
        details.findViewById(R.id.menu).performClick();
        // The menu's popup is the latest one shown; its first item opens the share dialog.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.lv_items);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Dialog share = MallSteps.dialog();

        share.findViewById(R.id.ll_wechat).performClick();
        // The share is checked through the started intent: its package, the goods name as the
        // title, and a link ending in the product id.
        Intent weChat = AppDriver.nextStarted(details, 2000);
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals(FRIDGE, weChat.getStringExtra("_wxobject_title"));
        assertTrue(weChat.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("productId=101"));
        assertFalse(share.isShowing());

        // QQ is not installed: its stand-in answers an error, and nothing is shared
        details.findViewById(R.id.menu).performClick();
        items.performItemClick(items.getChildAt(0), 0, 0);
        share.findViewById(R.id.ll_qq).performClick();
        // Idling lets the error answer be handled before the checks that the dialog closed, that
        // nothing started within 500 ms and that no success toast appeared.
        AppDriver.idle();
        assertFalse(share.isShowing());
        assertNull(AppDriver.nextStarted(details, 500));
        assertFalse(ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void aGoodsCouponIsReceived() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = open("101", FRIDGE);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("冰箱满3000减300"), 5000));

        details.findViewById(R.id.ll_coupon).performClick();
        Dialog coupons = MallSteps.dialog();
        // The coupon row is scrolled into view first, then its receive text is clicked.
        MallSteps.clickText(couponRow(coupons, "冰箱满3000减300"), "立即领取");

        assertTrue(MallSteps.toast("领取成功", 5000));
        // Receiving closes the coupon dialog and stores a coupon 2 row for user 1.
        assertFalse(coupons.isShowing());
        assertTrue(rows("userCoupons", 1).stream().anyMatch(c -> Store.num(c, "couponId", 0) == 2));
    }

    @Test
    public void seckillAndGroupBuyCountdownsRun() {
        DetailsActivity seckill = open("105", "1.5匹 新一级能效 变频挂机空调");
        List<String> texts = AppDriver.visibleTexts(seckill);
        assertTrue(texts.contains("距结束还剩"));
        assertTrue(texts.contains("¥2499.00"));
        // The seconds text is read once, and the wait passes when the running countdown changes it
        // within 3000 ms.
        String seconds = ((TextView) seckill.findViewById(R.id.tv_sec_left)).getText().toString();
        assertTrue(AppDriver.waitFor(() -> !seconds.equals(
                ((TextView) seckill.findViewById(R.id.tv_sec_left)).getText().toString()), 3000));

        DetailsActivity group = open("103", "滚筒洗衣机 10公斤 洗烘一体");
        // The group's leader line arrives after the page, so it is awaited before the other group
        // texts are read.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(group).contains("李四的团"), 5000));
        texts = AppDriver.visibleTexts(group);
        assertTrue(texts.contains("3人团"));
        assertTrue(texts.contains("距结束还剩"));
        assertTrue(texts.contains("¥2499.0 发起拼团"));
    }

    // ---- rules and error paths ----

    @Test
    public void theAmountStaysWithinTheSeckillLimitAndTheStockIsCheckedByTheServer() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity seckill = open("105", "1.5匹 新一级能效 变频挂机空调");
        seckill.findViewById(R.id.tv_add_to_car).performClick();
        Dialog spec = MallSteps.dialog();
        assertTrue(AppDriver.texts(spec.getWindow().getDecorView()).contains("活动商品限购2件"));
        // Minus at 1 leaves the amount at 1, and three taps on plus stop at the limit of 2.
        MallSteps.clickText(spec.getWindow().getDecorView(), "−");
        assertEquals("1", amountText(spec).getText().toString());
        for (int i = 0; i < 3; i++) {
            MallSteps.clickText(spec.getWindow().getDecorView(), "+");
        }
        assertEquals("2", amountText(spec).getText().toString());

        // 20 left of the four-door fridge: 21 are refused with the server's message
        DetailsActivity fridge = open("102", "十字四门变频冰箱 502升");
        fridge.findViewById(R.id.tv_add_to_car).performClick();
        Dialog fridgeSpec = MallSteps.dialog();
        ((EditText) amountText(fridgeSpec)).setText("21");
        fridgeSpec.findViewById(R.id.add_to_car).performClick();
        assertTrue(MallSteps.toast("商品库存不足", 5000));
        assertTrue(rows("cart", 1).isEmpty());
    }

    @Test
    public void theSeckillCountdownEndsTheActivityAndTheNormalPriceReturns() {
        JsonObject spike = StubServer.store().findOne("spikeGoods", s -> Store.num(s, "goodsId", 0) == 105);
        // The window began a minute ago and ends 3000 ms from now, so the activity is live when
        // the screen opens and ends within the 8000 ms wait.
        spike.addProperty("begin", System.currentTimeMillis() - 60000);
        spike.addProperty("end", System.currentTimeMillis() + 3000);
        DetailsActivity seckill = open("105", "1.5匹 新一级能效 变频挂机空调");
        assertTrue(AppDriver.visibleTexts(seckill).contains("¥2499.00"));

        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(seckill).contains("秒杀已结束"), 8000));
        // Once the activity ends, the regular price replaces the seckill price and the countdown
        // label goes away.
        assertTrue(AppDriver.visibleTexts(seckill).contains("¥2899.00"));
        assertFalse(AppDriver.visibleTexts(seckill).contains("距结束还剩"));
    }

    @Test
    public void aCouponIsNotReceivedTwice() {
        AppDriver.login("zhangsan", "123456");
        DetailsActivity details = open("101", FRIDGE);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains("冰箱满3000减300"), 5000));
        details.findViewById(R.id.ll_coupon).performClick();
        Dialog coupons = MallSteps.dialog();
        // the first coupon was received before (and used): the row says so and a tap sends nothing
        View received = couponRow(coupons, "全场满1000减100");
        assertEquals("已领取", ((TextView) received.findViewById(R.id.tv_click_type)).getText().toString());
        // The effect of this tap is checked by the counts at the end: no new coupon 1 row.
        received.findViewById(R.id.tv_click_type).performClick();

        // the second one was received meanwhile elsewhere: the server refuses it again
        JsonObject copy = new JsonObject();
        copy.addProperty("id", 99);
        copy.addProperty("userId", 1);
        copy.addProperty("couponId", 2);
        copy.addProperty("used", false);
        StubServer.store().list("userCoupons").add(copy);
        MallSteps.clickText(couponRow(coupons, "冰箱满3000减300"), "立即领取");
        assertTrue(MallSteps.toast("优惠券不能重复领取", 5000));
        // One row each: the inserted copy of coupon 2 and the earlier coupon 1, so neither tap
        // added a row.
        assertEquals(1, rows("userCoupons", 1).stream().filter(c -> Store.num(c, "couponId", 0) == 2).count());
        assertEquals(1, rows("userCoupons", 1).stream().filter(c -> Store.num(c, "couponId", 0) == 1).count());
    }

    @Test
    public void aGuestIsSentToLoginAndGoodsOffTheShelfShowTheErrorPage() {
        DetailsActivity details = open("101", FRIDGE);
        details.findViewById(R.id.tv_add_to_car).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(details, 2000).getComponent().getClassName());

        // Marking goods 104 unlisted in the store makes its details load fail, which leaves the
        // retry text.
        StubServer.store().byId("goods", "104").addProperty("listed", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("productId", "104");
        DetailsActivity off = AppDriver.launch(DetailsActivity.class, intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(off).contains("加载失败，点击重试"), 5000));
    }
}
