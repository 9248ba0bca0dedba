/*
 * Robolectric tests of the discover tab's articles, their detail screen, comments and likes, with
 * the stub server reset before each test. openNewestArticle opens the mall, switches to the tab,
 * waits for the first page of 10 articles and taps the first one, returning its detail once the
 * comment count shows 3. sendComment writes through the detail's dialog, and commentsOf counts
 * what the store kept, so the tests check both the screen and the store.
 */
package com.ixtero.gplus.ui.mall.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 发现: 文章列表、详情、评论与点赞 (/sele/*) */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /** The newest article of the seed, with three comments. */
    private static final String NEWEST = "波轮还是滚筒？一文看懂";

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 商城 → 发现 tab → the first article: its detail screen. */
    private static DiscoverDetailActivity openNewestArticle() {
        Activity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.nv_discover).performClick();
        AppDriver.idle();
        RecyclerView list = mall.findViewById(R.id.recycleView);
        // The first page holds 10 articles; the title wait then makes sure the newest one is drawn
        // before the first child is tapped.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 8000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(mall).contains(NEWEST), 5000));
        list.getChildAt(0).performClick();
        DiscoverDetailActivity detail = (DiscoverDetailActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        // The count reaching 3 marks the detail as loaded, 3 being the seeded comments of the
        // newest article.
        assertTrue(AppDriver.waitFor(() -> "3".equals(count(detail)), 5000));
        return detail;
    }

    private static String count(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_count)).getText().toString();
    }

    private static void sendComment(Activity screen, String text) {
        screen.findViewById(R.id.rl_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private static int commentsOf(int selectionId) {
        // Reads the selectionId of every comment with getAsInt, so each stored comment must carry
        // one.
        return StubServer.store().find("selectionComments", c -> c.get("selectionId").getAsInt() == selectionId).size();
    }

    /** A finger drawn up the list from its lower part. */
    private static void pullUp(View layout) {
        // With a layout 1000 px high, the finger goes down at 800, moves to 600, 400 and 200 in 10
        // ms steps and lifts at 200; every event shares the down time t.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 200 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Idling lets the refresh layout act on the gesture and start its load.
        AppDriver.idle();
    }

    /** A failed load-more asks for the same page again; the short last page ends the list. */
    @Test
    public void aFailedPageIsAskedAgainAndTheLastPageEndsTheList() {
        Activity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.nv_discover).performClick();
        AppDriver.idle();
        RecyclerView list = mall.findViewById(R.id.recycleView);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 8000));
        // Scrolling to the end lets the upward drag load more instead of moving the list.
        list.scrollBy(0, 100000);
        // With the server stopped, the load fails with the network message; the next drag then
        // reaches a reset server.
        StubServer.stop();
        pullUp(mall.findViewById(R.id.refresh_layout));
        assertTrue(AppDriver.waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppDriver.resetServer();
        pullUp(mall.findViewById(R.id.refresh_layout));
        // Eleven articles in all: the first 10 plus a short page, after which the end-of-list text
        // shows.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 11, 8000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(mall).contains("没有更多数据了"), 3000));
    }

    @Test
    public void articleDetailAndAddedComment() {
        AppDriver.login("zhangsan", "123456");
        DiscoverDetailActivity detail = openNewestArticle();
        assertTrue(AppDriver.visibleTexts(detail).containsAll(java.util.Arrays.asList(NEWEST, "家电小百科", "波轮洗衣机 8公斤 全自动")));
        // 文章里的商品: 立即购买
        RecyclerView rows = detail.findViewById(R.id.recycleView);
        // Adapter position 2 is the article's goods row; its buy button opens goods details with
        // productId 104.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_buy).performClick();
        Intent goods = AppDriver.nextStarted(detail, 2000);
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("104", goods.getStringExtra("productId"));

        sendComment(detail, "讲得很明白，收藏了");
        // The count goes from 3 to 4 with the new comment, which is stored for article 11 and user
        // 1.
        assertTrue(AppDriver.waitFor(() -> "4".equals(count(detail)), 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = StubServer.store().findOne("selectionComments", c -> "讲得很明白，收藏了".equals(c.get("text").getAsString()));
        assertEquals(11, added.get("selectionId").getAsInt());
        assertEquals(1, added.get("userId").getAsInt());
    }

    @Test
    public void commentListAndPraiseToggle() {
        AppDriver.login("zhangsan", "123456");
        DiscoverDetailActivity detail = openNewestArticle();
        detail.findViewById(R.id.iv_comment).performClick();
        Activity comments = AppDriver.open(AppDriver.nextStarted(detail, 3000));
        RecyclerView list = comments.findViewById(R.id.recycleView);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertTrue(AppDriver.visibleTexts(comments).contains("家里用的就是文中这款，推荐。"));

        // 点赞一次加一，再点一次取消、减一
        TextView like = list.getChildAt(0).findViewById(R.id.tv_like);
        assertEquals("1", like.getText().toString());
        like.performClick();
        assertTrue(AppDriver.waitFor(() -> "2".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()), 5000));
        assertEquals(2, StubServer.store().byId("selectionComments", "3").getAsJsonArray("praisedBy").size());
        list.getChildAt(0).findViewById(R.id.tv_like).performClick();
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()), 5000));
        assertEquals(1, StubServer.store().byId("selectionComments", "3").getAsJsonArray("praisedBy").size());
    }

    @Test
    public void emptyCommentRefusedAndGuestSentToLogin() {
        // 未登录: 写评论先去登录
        DiscoverDetailActivity guest = openNewestArticle();
        // Without a login, tapping to write a comment starts the login screen.
        guest.findViewById(R.id.rl_comment).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(guest, 2000).getComponent().getClassName());

        AppDriver.login("zhangsan", "123456");
        // After the login, a second mall and detail are opened, this time with a session.
        DiscoverDetailActivity detail = openNewestArticle();
        // Whitespace alone is refused with the input error, and neither the count nor the store's
        // three comments for article 11 change.
        sendComment(detail, "   ");
        assertTrue(AppDriver.waitFor(() -> "输入有误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("3", count(detail));
        assertEquals(3, commentsOf(11));
    }
}
