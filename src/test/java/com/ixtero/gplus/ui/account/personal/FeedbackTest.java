/*
 * Drives the feedback, service-tab and message-setting screens under Robolectric, and checks both
 * what the screens show and what the stub server keeps. Each test resets the server first. It then
 * moves from screen to screen with the AccountScreens helpers: click acts on a view, next returns
 * the activity that view started, and the toast helpers wait for a message. Server-side results
 * are read straight from StubServer's store collections, such as "complaints".
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.rowNamed;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback and complaint, the service tabs, message settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        // Runs before every test, so store counts such as the empty "complaints" list checked
        // below reflect only what that test sent.
        AppDriver.resetServer();
    }

    /** Settings → 意见反馈 → 意见反馈: the text is sent and kept by the server. */
    @Test
    public void sendFeedbackFromSettings() {
        AppDriver.login("zhangsan", "123456");
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        // The settings list's "意见反馈" row opens a second SettingProfileActivity with a different
        // list, and next picks that one up.
        click(rowNamed(settings.findViewById(R.id.recycleView), "意见反馈"));
        SettingProfileActivity service = next(settings, SettingProfileActivity.class);
        RecyclerView rows = service.findViewById(R.id.recycleView);
        click(rowNamed(rows, "联系客服"));
        // "联系客服" starts a WebViewActivity and nextStarted waits up to 2000 ms for it. The test
        // stays on the service list to click its next row.
        assertEquals(WebViewActivity.class.getName(), AppDriver.nextStarted(service, 2000).getComponent().getClassName());
        click(rowNamed(rows, "意见反馈"));
        FeedbackActivity feedback = next(service, FeedbackActivity.class);

        click(feedback.findViewById(R.id.ll_bar_right));
        // Sending with an empty box is refused by the screen itself.
        assertTrue(toastShown("请输入反馈信息", 1000));
        type(feedback, R.id.rl_feedback, "冰箱食材提醒很好用，希望增加菜谱收藏。");
        // The counter shows typed characters over the limit: 9 characters, a comma, 8 characters
        // and a full stop make 19 of 500.
        assertEquals("19/500", text(feedback, R.id.rl_feedback_num));
        click(feedback.findViewById(R.id.ll_bar_right));
        // The screen closes only after the server answers, so this waits up to 8 s.
        assertTrue(AppDriver.waitFor(feedback::isFinishing, 8000));
        assertTrue(toastShown("提交成功", 1000));
        // The always-true filter takes whichever complaint is kept; after the reset, the
        // submission above is the only one.
        JsonObject kept = StubServer.store().findOne("complaints", c -> true);
        assertEquals("冰箱食材提醒很好用，希望增加菜谱收藏。", Store.str(kept, "content"));
    }

    /** Text of only spaces passes the screen's length check and is refused by the server. */
    @Test
    public void blankFeedbackRefused() {
        // Launched with no login; the refusal checked below comes from the server, not the screen.
        FeedbackActivity feedback = AppDriver.launch(FeedbackActivity.class);
        type(feedback, R.id.rl_feedback, "   ");
        click(feedback.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("输入有误", 8000));
        assertEquals(0, StubServer.store().list("complaints").size());
    }

    /**
     * The service tabs (TabHelper), as the me tab's "售后" opens them: three tabs over one pager.
     * (CustomerServiceActivity builds its tabs the same way, over ActivityCenterFragment pages.)
     */
    @Test
    public void serviceTabsFromMeTab() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = AppDriver.launch(MallActivity.class);
        click(mall.findViewById(R.id.nv_me));
        click(mall.findViewById(R.id.fl_order_service));
        AfterSaleServeActivity service = next(mall, AfterSaleServeActivity.class);
        TabLayout tabs = service.findViewById(R.id.tablayout_act);
        ViewPager pager = service.findViewById(R.id.vp_act);
        assertEquals(3, tabs.getTabCount());
        assertEquals("售后申请", tabs.getTabAt(0).getText().toString());
        assertEquals("申请记录", tabs.getTabAt(2).getText().toString());
        // Selecting the third tab and letting the looper idle is what moves the pager to page 2.
        tabs.getTabAt(2).select();
        AppDriver.idle();
        assertEquals(2, pager.getCurrentItem());
    }

    /** Message settings: the screen as it keeps them (its title only). */
    @Test
    public void messageSettings() {
        MessageSettingActivity settings = AppDriver.launch(MessageSettingActivity.class);
        assertTrue(AppDriver.visibleTexts(settings).contains("消息设置"));
    }
}
