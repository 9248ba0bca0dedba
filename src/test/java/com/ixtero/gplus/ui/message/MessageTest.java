/*
 * Drives the message centre and the message-list screens under Robolectric against the stub
 * server, which is reset before every test. The centre is reached by clicking through from the
 * mall. Each list screen is opened straight from an explicit intent by openList. Clicks are
 * checked by reading the intent the screen started, then opening it with AppDriver. Loading is
 * asynchronous, so list contents and toasts are polled with waitFor rather than read at once.
 */
package com.ixtero.gplus.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.message.msglist.ArrivalMsgActivity;
import com.ixtero.gplus.ui.message.msglist.CouponMsgActivity;
import com.ixtero.gplus.ui.message.msglist.LogisticsMsgActivity;
import com.ixtero.gplus.ui.message.msglist.PromotionMsgActivity;
import com.ixtero.gplus.ui.message.mymsg.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 消息中心与各消息列表 (/glz-api/index/notifys). No screen of the app starts the lists, so they are
 * opened with the extras they read (ACTIVITY_TYPE, title); only type 11 (到货通知) loads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        // Restores the server's stored data, so one test's login or changes never leak into the
        // next.
        AppDriver.resetServer();
    }

    /**
     * Builds an explicit intent for the list class and puts the type and title under the
     * AppConstants keys the list reads. AppDriver.open then creates and shows that activity.
     */
    private static Activity openList(Class<? extends Activity> cls, int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(AppConstants.activityTypeKey, type);
        intent.putExtra(AppConstants.titleKey, title);
        return AppDriver.open(intent);
    }

    @Test
    public void messageCentreFromHomeTab() {
        AppDriver.login("zhangsan", "123456");
        Activity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.iv_message).performClick();
        // Robolectric records a started intent without creating the activity, so the test waits up
        // to 3000 ms for it and then opens it itself.
        Intent next = AppDriver.nextStarted(mall, 3000);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = AppDriver.open(next);
        assertTrue(AppDriver.visibleTexts(centre).contains("消息中心"));
        // Six rows, one for each title checked in messageCentreRowsShowTheirTitles.
        assertEquals(6, ((RecyclerView) centre.findViewById(R.id.rcv_refresh)).getAdapter().getItemCount());
    }

    @Test
    public void messageCentreRowsShowTheirTitles() {
        Activity centre = AppDriver.launch(MessageActivity.class);
        assertTrue(AppDriver.visibleTexts(centre).containsAll(java.util.Arrays.asList(
                "客服消息", "促销活动", "账户通知", "物流消息", "拼团消息", "到货通知")));
    }

    @Test
    public void arrivalListOpensTheGoods() {
        AppDriver.login("zhangsan", "123456");
        Activity arrival = openList(ArrivalMsgActivity.class, 11, "到货通知");
        ListView list = arrival.findViewById(R.id.lv_msg);
        // The two notices arrive asynchronously, so the count is polled for up to 5000 ms.
        assertTrue(AppDriver.waitFor(() -> list.getCount() == 2, 5000));
        assertTrue(AppDriver.visibleTexts(arrival).contains("您关注的「迷你冰箱 双门 118升」已到货，快去看看吧"));
        assertEquals(View.GONE, arrival.findViewById(R.id.ll_empty).getVisibility());
        // The click goes to the relat view inside the first row, not to the row, and the started
        // intent carries the product id as the string "112".
        list.getChildAt(0).findViewById(R.id.relat).performClick();
        Intent goods = AppDriver.nextStarted(arrival, 2000);
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("112", goods.getStringExtra("productId"));
    }

    @Test
    public void otherListsLoadNothingAndGuestGetsTheError() {
        AppDriver.login("zhangsan", "123456");
        // Type 0 loads nothing, so each list shows its own empty-state text.
        assertTrue(AppDriver.visibleTexts(openList(CouponMsgActivity.class, 0, "优惠券消息")).contains("暂无优惠券消息"));
        assertTrue(AppDriver.visibleTexts(openList(LogisticsMsgActivity.class, 0, "物流消息")).contains("暂无物流消息"));
        assertTrue(AppDriver.visibleTexts(openList(PromotionMsgActivity.class, 0, "促销活动")).contains("暂无促销活动"));

        // 未登录: 服务器答 10005, 列表显示加载失败并提示服务器的消息
        com.ixtero.gplus.util.UserSession.clearUser();
        // With the user cleared there is no session; the failure only shows as the server's
        // message in a toast, and the list stays at zero rows.
        Activity arrival = openList(ArrivalMsgActivity.class, 11, "到货通知");
        assertTrue(AppDriver.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, ((ListView) arrival.findViewById(R.id.lv_msg)).getCount());
    }
}
