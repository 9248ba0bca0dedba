/*
 * Tests evaluating a received order from the me tab's to-evaluate list. setUp resets the stub
 * server and logs in user 1 before each test, and openEvaluate picks the order by its row summary
 * and opens the evaluation screen from it. One test fills in stars, text and an album picture,
 * submits, and checks one evaluation per goods line plus the order's evaluated flags. The other
 * checks the two client-side refusals and that nothing reaches the store.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a received order's goods from the "to evaluate" tab: stars, text and a picture. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateCommitActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    private static Activity openEvaluate() {
        // MeTab.open opens the me tab's order list at the to-evaluate entry.
        Activity orders = MeTab.open(R.id.fl_order_evaluate);
        assertTrue(OrderScreens.waitForRows(orders, R.id.rcv_refresh));
        // The summary text picks the order with three items and ¥937.0 paid; its tv_comfir button
        // starts the evaluation screen.
        OrderScreens.rowWith(orders, R.id.rcv_refresh, "共3件商品 实付：¥937.0").findViewById(R.id.tv_comfir).performClick();
        return AppDriver.open(AppDriver.nextStarted(orders, 3000));
    }

    private static List<JsonObject> evaluationsOfOrder5() {
        // The order's number is matched as a string, because the store keeps orderId as text.
        return StubServer.store().find("evaluations", e -> "20240510100005".equals(Store.str(e, "orderId")));
    }

    @Test
    public void theOrdersGoodsAreEvaluatedWithStarsTextAndAPicture() throws Exception {
        Activity evaluate = openEvaluate();
        assertTrue(AppDriver.visibleTexts(evaluate).containsAll(java.util.Arrays.asList(
                "智能电饭煲 4升 IH加热", "落地电风扇 遥控款", "x2")));
        ((RatingBar) evaluate.findViewById(R.id.rb_shop)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("做饭很香，风扇也很安静");
        evaluate.findViewById(R.id.iv_add_photo).performClick();
        // The picked picture is uploaded, and its url goes into each evaluation's pics.
        OrderScreens.pickPictureFromAlbum(evaluate);
        // Two children in flv_evaluate is the sign the picked picture has been added to the
        // picture row.
        assertTrue(AppDriver.waitFor(() -> ((android.view.ViewGroup) evaluate.findViewById(R.id.flv_evaluate)).getChildCount() == 2, 5000));

        evaluate.findViewById(R.id.tv_commit).performClick();
        // The screen finishes once the submit succeeds, so finishing is the success signal.
        assertTrue(AppDriver.waitFor(evaluate::isFinishing, 5000));
        List<JsonObject> evaluations = evaluationsOfOrder5();
        // Two evaluations, one per goods line: "x2" is the amount of one line, not a third line.
        assertEquals(2, evaluations.size());
        for (JsonObject e : evaluations) {
            assertEquals(4, Store.num(e, "score", 0));
            assertEquals("做饭很香，风扇也很安静", Store.str(e, "content"));
            // Only the url's end is compared, since its start depends on the server address.
            assertTrue(e.getAsJsonArray("pics").get(0).getAsString().endsWith("/upload/android/pics/1.png"));
        }
        // Every goods of the order is evaluated: the order has left the "to evaluate" state.
        for (com.google.gson.JsonElement line : StubServer.store().byId("orders", "5").getAsJsonArray("goods")) {
            // Store.bool reads each goods line's evaluated flag, set by the submit.
            assertTrue(Store.bool(line.getAsJsonObject(), "evaluated"));
        }
    }

    /** The screen refuses an evaluation without stars, then one without text, sending nothing. */
    @Test
    public void anEvaluationWithoutStarsOrTextIsRefused() {
        Activity evaluate = openEvaluate();
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("不错");
        evaluate.findViewById(R.id.tv_commit).performClick();
        // With zero stars the first check refuses before the text is looked at.
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) evaluate.findViewById(R.id.rb_shop)).setRating(5);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("  ");
        evaluate.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this only lets 500 ms pass, giving any request that was
        // wrongly sent time to land in the store.
        AppDriver.waitFor(() -> false, 500);
        assertFalse(evaluate.isFinishing());
        assertTrue(evaluationsOfOrder5().isEmpty());
    }
}
