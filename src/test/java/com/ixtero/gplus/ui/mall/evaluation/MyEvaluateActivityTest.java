/*
 * Tests the me tab's my-evaluations screen. Its first pager tab lists orders still to evaluate and
 * its second lists evaluated goods, one of which opens the evaluation's detail. The first test
 * compares the list row and the detail with the seeded evaluation 3, including its photo count.
 * The second removes the other user's evaluations from the store before logging in as that user,
 * so the second tab must show its empty text. setUp resets the server and logs in user 1 first;
 * the second test's own login replaces that session.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My evaluations (the me tab's "我的评价"): the evaluated goods and one evaluation in detail. */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluateActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    @Test
    public void myEvaluationsListTheEvaluatedGoodsAndOneOpensInDetail() {
        // Seeded evaluation 3 is read from the store first, so the detail's photo count can be
        // compared with its pics.
        JsonObject mine = StubServer.store().byId("evaluations", "3");
        JsonArray pics = mine.getAsJsonArray("pics");

        Activity screen = MeTab.open(R.id.myCommentTly);
        // The first tab holds the orders still to evaluate.
        assertTrue(OrderScreens.waitForRows(screen, R.id.rcv_refresh));
        assertTrue(AppDriver.visibleTexts(screen).contains("共3件商品 实付：¥937.0"));

        ((ViewPager) screen.findViewById(R.id.viewPage)).setCurrentItem(1);
        AppDriver.idle();
        assertTrue(OrderScreens.waitForRows(screen, R.id.rcv_refresh));
        View row = OrderScreens.rowWith(screen, R.id.rcv_refresh, "洗得干净，烘干也不错。");
        // The row holds exactly these three texts in this order: goods name, evaluation date, then
        // content.
        assertEquals(Arrays.asList("滚筒洗衣机 10公斤 洗烘一体", "2024-03-01", "洗得干净，烘干也不错。"), AppDriver.texts(row));
        // The stars must match exactly, hence a tolerance of 0.
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.rb_score)).getRating(), 0f);

        row.performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(screen, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("洗得干净，烘干也不错。"), 5000));
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.containsAll(Arrays.asList("评价详情", "滚筒洗衣机 10公斤 洗烘一体")));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rb_score)).getRating(), 0f);
        // The detail shows one photo view per stored picture.
        assertEquals(pics.size(), ((android.view.ViewGroup) detail.findViewById(R.id.ll_photos)).getChildCount());
    }

    @Test
    public void aUserWithoutEvaluationsSeesTheEmptyList() {
        // wangwu's only evaluation is taken away.
        JsonArray all = StubServer.store().list("evaluations");
        // Going backwards keeps the indexes not yet visited valid as rows are removed: removing
        // index 2 moves index 3 down to 2, which has already been checked.
        for (int i = all.size() - 1; i >= 0; i--) {
            // User id 3 is the user logged in next, so that user has no evaluation left.
            if (all.get(i).getAsJsonObject().get("userId").getAsInt() == 3) {
                all.remove(i);
            }
        }
        AppDriver.login("wangwu", "888888");
        Activity screen = MeTab.open(R.id.myCommentTly);
        ((ViewPager) screen.findViewById(R.id.viewPage)).setCurrentItem(1);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("暂无评价"), 5000));
    }
}
