/*
 * Drives the favourites and browsing-history screen end to end against the stub server. Each test
 * resets the server data, logs in, and opens the screen from the mall's me tab through openFromMe,
 * which waits until the list shows the expected number of rows. The test then clicks, long-presses
 * or edits rows. Assertions check what the list shows and also what is left in the server's
 * favorites or browseHistory collections, which goodsOf reads back. row scrolls before it looks up
 * a view holder, so clicks work on rows that start off screen.
 */
package com.ixtero.gplus.ui.mall.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏、浏览记录 (/favorite/list/goods, /favorite/cancel/goods, /footprint/list, /footprint/delete) */
@RunWith(RobolectricTestRunner.class)
public class CollectionBrowseRecordActivityTest {

    @Before
    public void setUp() {
        // Every test counts on the seeded rows: three favourites and five history rows for
        // zhangsan, and no history for lisi. Resetting the store before each test stops the
        // deletions in one test from changing the counts another test expects.
        AppDriver.resetServer();
    }

    /** 商城 → 我的 tab → the entry with the given id (收藏 or 浏览历史). */
    private static CollectionBrowseRecordActivity openFromMe(String user, String password, int entry, int rows) {
        AppDriver.login(user, password);
        Activity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.nv_me).performClick();
        // Idling lets the tab switch finish on the main looper before the entry view is looked up
        // and clicked.
        AppDriver.idle();
        mall.findViewById(entry).performClick();
        // nextStarted waits up to 3000 ms for the intent the entry click started, and open builds
        // the activity from that intent. The cast fails if the entry opened a different screen.
        CollectionBrowseRecordActivity screen = (CollectionBrowseRecordActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        // The test waits on the adapter count, not only on the started screen, so it knows the
        // list request has returned. With rows set to 0 for an empty account, the wait succeeds
        // once the adapter reports no items.
        assertTrue(AppDriver.waitFor(() -> list(screen).getAdapter().getItemCount() == rows, 5000));
        return screen;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rcv_browse_record);
    }

    /** The row at the position, scrolled into view. */
    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        // findViewHolderForAdapterPosition answers null until the position has been laid out, so
        // the test scrolls and then waits. Without the wait, a row below the first screenful would
        // make the last line throw a NullPointerException.
        rv.scrollToPosition(position);
        assertTrue(AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The goods ids the user keeps in the collection. */
    private static List<String> goodsOf(String collection, int userId) {
        List<String> ids = new ArrayList<>();
        // The filter matches the numeric userId field and collects each goodsId as a string. A
        // user with no rows gives an empty list, never null, because ids is always created here.
        StubServer.store().find(collection, x -> x.get("userId").getAsInt() == userId)
                .forEach(x -> ids.add(x.get("goodsId").getAsString()));
        return ids;
    }

    @Test
    public void favouritesOpenGoodsAndSelectAllDelete() {
        CollectionBrowseRecordActivity fav = openFromMe("zhangsan", "123456", R.id.collectLly, 3);
        assertTrue(AppDriver.visibleTexts(fav).containsAll(java.util.Arrays.asList("我的收藏", "无线手持吸尘器", "¥1299.0")));
        // Outside edit mode, clicking a row starts the details screen for that row's goods. The
        // first favourite in the seeded data is goods 109.
        row(fav, 0).performClick();
        Intent goods = AppDriver.nextStarted(fav, 2000);
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("109", goods.getStringExtra("productId"));

        // ll_bar_right switches the screen into edit mode, and only then is the select-all bar
        // visible.
        fav.findViewById(R.id.ll_bar_right).performClick();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.rl_select_all).getVisibility());
        // Select-all followed by delete removes every shown favourite in one request.
        fav.findViewById(R.id.cb_select_all).performClick();
        fav.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> list(fav).getAdapter().getItemCount() == 0, 5000));
        assertTrue(AppDriver.visibleTexts(fav).contains("暂无收藏"));
        assertEquals(0, goodsOf("favorites", 1).size());
        // User 2 still has its single favourite, which shows the delete touched only the logged-in
        // user's rows.
        assertEquals(1, goodsOf("favorites", 2).size());
    }

    @Test
    public void historyLongPressDelete() {
        CollectionBrowseRecordActivity history = openFromMe("zhangsan", "123456", R.id.footMarkRly, 5);
        assertTrue(AppDriver.visibleTexts(history).containsAll(java.util.Arrays.asList("浏览记录", "对开门风冷无霜冰箱 630升")));
        // a finger held on the row: the delete dialog, and no details screen when it lifts
        View pressed = row(history, 0);
        // The touch is sent by hand instead of with performLongClick so that the view's own
        // long-press timer runs. Between down and up, the main looper is advanced past the
        // long-press timeout plus the tap timeout.
        long down = SystemClock.uptimeMillis();
        pressed.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
        pressed.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // A null within 500 ms shows that lifting the finger after a long press did not also count
        // as a click on the row.
        assertNull(AppDriver.nextStarted(history, 500));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right button of the dialog confirms the delete. Four rows remain afterwards, and the
        // server keeps the other goods in the order checked below.
        confirm.findViewById(R.id.btn_dialog_right).performClick();
        assertTrue(AppDriver.waitFor(() -> list(history).getAdapter().getItemCount() == 4, 5000));
        assertEquals(java.util.Arrays.asList("104", "107", "109", "112"), goodsOf("browseHistory", 1));
    }

    @Test
    public void multiSelectDeletesOnlyMarkedRows() {
        CollectionBrowseRecordActivity fav = openFromMe("zhangsan", "123456", R.id.collectLly, 3);
        // Once in edit mode, clicking a row ticks or unticks it instead of opening details.
        fav.findViewById(R.id.ll_bar_right).performClick();
        // 编辑中点行即勾选: 勾第 1、3 行
        row(fav, 0).performClick();
        row(fav, 2).performClick();
        fav.findViewById(R.id.tv_delete).performClick();
        // Rows 0 and 2 are removed and only goods 105 is left, both in the list and in the store.
        assertTrue(AppDriver.waitFor(() -> list(fav).getAdapter().getItemCount() == 1, 5000));
        assertEquals(java.util.Arrays.asList("105"), goodsOf("favorites", 1));

        // 勾选后点"完成"退出编辑即清空勾选: 再删除时没有选中的商品, 服务器拒绝
        row(fav, 0).performClick();
        // The first click leaves edit mode and the second enters it again, so delete is pressed
        // with no row ticked.
        fav.findViewById(R.id.ll_bar_right).performClick();
        fav.findViewById(R.id.ll_bar_right).performClick();
        fav.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> "输入有误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused delete leaves the list and the stored favourite unchanged.
        assertEquals(1, list(fav).getAdapter().getItemCount());
        assertEquals(java.util.Arrays.asList("105"), goodsOf("favorites", 1));
    }

    @Test
    public void emptyHistoryShowsNoRecord() {
        // lisi has no history, so openFromMe waits for zero rows. The test then waits for the
        // empty-state text to appear.
        CollectionBrowseRecordActivity history = openFromMe("lisi", "abc12345", R.id.footMarkRly, 0);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(history).contains("暂无记录"), 5000));
    }
}
