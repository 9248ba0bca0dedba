/*
 * Checks the search entry screen: hot words, typed suggestions, the search button, and history
 * kept across launches. openSearch launches the screen and waits for the hot words, which marks
 * the load as done. search() types a keyword and returns the goods intent. History is read from
 * the list adapter, and is read again from a new launch to show that it persists. Deletions go
 * through a confirm dialog.
 */
package com.ixtero.gplus.ui.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    private static SearchActivity openSearch() {
        SearchActivity search = AppDriver.launch(SearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.fv_hot);
        // The hot words load asynchronously, so the tests wait up to 10000 ms for the flow view to
        // get children before they interact.
        assertTrue("hot words shown", AppDriver.waitFor(() -> hot.getChildCount() > 0, 10000));
        return search;
    }

    /** Types the keyword and taps "搜索"; answers the goods screen's intent. */
    private static Intent search(String keyword) {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        // Searching finishes this screen as it starts the goods screen.
        assertTrue(search.isFinishing());
        return AppDriver.nextStarted(search, 3000);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Assumes every child of the hot-word group is a TextView; any other child throws a
            // ClassCastException.
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static List<String> history(SearchActivity search) {
        ListView list = search.findViewById(R.id.lv_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The history adapter's items are the keyword strings themselves, in display order.
            out.add((String) list.getAdapter().getItem(i));
        }
        return out;
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button of the app's dialog confirms; idling afterwards lets the deletion reach
        // the list.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        AppDriver.idle();
    }

    @Test
    public void keywordFromHomeGivesMatchingGoodsAndIsKeptInHistory() {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.et_search).performClick();
        SearchActivity search = (SearchActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        ViewGroup hot = search.findViewById(R.id.fv_hot);
        assertTrue(AppDriver.waitFor(() -> hot.getChildCount() > 0, 10000));
        assertEquals(List.of("冰箱", "空调", "洗衣机", "电饭煲", "吸尘器"), texts(hot));

        EditText input = search.findViewById(R.id.et_search);
        input.setText("洗衣");
        // Typing asks for suggestions, shown in place of the history and hot words.
        View suggestions = search.findViewById(R.id.liner_search);
        // Suggestions load asynchronously and replace the history and hot areas while text is
        // present.
        assertTrue(AppDriver.waitFor(() -> suggestions.getVisibility() == View.VISIBLE, 10000));
        assertTrue(AppDriver.visibleTexts(search).contains("洗衣机"));
        // Once any text is typed, the button reads 搜索 instead of 取消.
        assertEquals("搜索", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());

        input.setText("洗衣机");
        search.findViewById(R.id.tv_search).performClick();
        Intent goods = AppDriver.nextStarted(search, 3000);
        assertEquals(SearchGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("洗衣机", goods.getStringExtra("search"));
        SearchGoodsActivity results = (SearchGoodsActivity) AppDriver.open(goods);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(results).contains("波轮洗衣机 8公斤 全自动"), 10000));
        assertTrue(AppDriver.visibleTexts(results).contains("滚筒洗衣机 10公斤 洗烘一体"));
        assertFalse(AppDriver.visibleTexts(results).contains("3匹 立式柜机空调"));

        // A new launch reads the history back, so it shows the searched keyword was kept.
        assertEquals(List.of("洗衣机"), history(openSearch()));
    }

    @Test
    public void historyPutsLatestFirstWithoutDuplicatesAndClears() {
        search("空调");
        search("冰箱");
        // Worked trace: [空调], then [冰箱, 空调], then the repeat moves 空调 to the front giving [空调, 冰箱]
        // with no second copy.
        search("空调");
        SearchActivity search = openSearch();
        assertEquals(List.of("空调", "冰箱"), history(search));

        // A long press on a row asks to delete that one entry.
        ListView list = search.findViewById(R.id.lv_history);
        // Position 1 is 冰箱, and the long press goes to the row's name view.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name).performLongClick();
        assertEquals("确定删除该条记录吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        confirmDialog();
        assertEquals(List.of("空调"), history(search));

        search.findViewById(R.id.clear_history).performClick();
        confirmDialog();
        assertEquals(List.of(), history(search));
        // With the history empty, its heading is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_history).getVisibility());
        assertEquals(List.of(), history(openSearch()));
    }

    @Test
    public void emptyKeywordCancelsOrSearchesTheHint() {
        SearchActivity search = openSearch();
        // With nothing typed the button reads "取消" and leaves the screen.
        TextView button = search.findViewById(R.id.tv_search);
        assertEquals("取消", button.getText().toString());
        button.performClick();
        assertTrue(search.isFinishing());
        // A 300 ms wait with nothing started shows that cancel only closes the screen.
        assertNull(AppDriver.nextStarted(search, 300));

        // The keyboard's search key with nothing typed searches the hint.
        SearchActivity again = openSearch();
        EditText input = again.findViewById(R.id.et_search);
        // Whitespace-only input counts as empty, so the keyboard's search key searches the hint
        // 冰箱, and that hint is stored in the history.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("冰箱", AppDriver.nextStarted(again, 3000).getStringExtra("search"));
        assertEquals(List.of("冰箱"), history(openSearch()));
    }
}
