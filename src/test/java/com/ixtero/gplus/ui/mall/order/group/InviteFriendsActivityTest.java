/*
 * Tests the invite page of a group-buy order, reached from the to-send tab through the order
 * detail's invite button. An open group shows how many members are missing and a running time
 * left, and its invite button opens a share dialog. A formed group is set up by writing member ids
 * into the stub store's team before opening. It then shows success, and its button leads back to
 * the mall home.
 */
package com.ixtero.gplus.ui.mall.order.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.gplus.widget.GroupShareDialog;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A group-buy order's group: shown in the order detail, and its invite page with the share. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        // This account owns the group-buy order both tests open.
        AppDriver.login("lisi", "abc12345");
    }

    /** lisi's group-buy order (to send) from the "to send" tab, then its invite button. */
    private static Activity openInvite(String groupText) {
        Activity orders = MeTab.open(R.id.fl_order_send);
        assertTrue(OrderScreens.waitForRows(orders, R.id.rcv_refresh));
        OrderScreens.rowWith(orders, R.id.rcv_refresh, "滚筒洗衣机 10公斤 洗烘一体").performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(orders, 3000));
        // Waits for the group text given by the caller, so the button chosen below matches the
        // group's loaded state.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains(groupText), 5000));
        // The detail shows one of two invite buttons depending on the group's state; whichever is
        // visible is tapped.
        View invite = detail.findViewById(R.id.bt_un_group).getVisibility() == View.VISIBLE
                ? detail.findViewById(R.id.bt_un_group) : detail.findViewById(R.id.bt_ed_group);
        invite.performClick();
        return AppDriver.open(AppDriver.nextStarted(detail, 3000));
    }

    @Test
    public void anOpenGroupShowsItsMembersAndInvitesFriendsThroughTheShare() {
        Activity invite = openInvite("你还差2人组团成功");
        List<String> texts = AppDriver.visibleTexts(invite);
        // The missing count is the text right after the 还差 label.
        assertEquals("2", texts.get(texts.indexOf("还差") + 1));
        // Only the 2-day prefix is checked, because the remaining time keeps running. It is polled
        // since it appears after the page loads.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(invite).stream().anyMatch(t -> t.startsWith("剩余2天")), 3000));

        invite.findViewById(R.id.bt_invite).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The invite tap shows the dialog synchronously: the latest dialog must already be the
        // share dialog, and showing.
        assertTrue(share instanceof GroupShareDialog && share.isShowing());
        // QQ is not installed here (the QQ SDK stand-in): the share closes with nothing sent.
        share.findViewById(R.id.tv_qq).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void aFormedGroupShowsSuccessAndLeadsBackToTheMall() {
        // The team with batch B0001 gets members 1 and 3 before anything is opened, so the page
        // loads the group as formed.
        JsonObject team = StubServer.store().findOne("groupTeams", t -> "B0001".equals(t.get("batchNum").getAsString()));
        JsonArray members = new JsonArray();
        members.add(1);
        members.add(3);
        team.add("memberIds", members);

        Activity invite = openInvite("组团成功");
        List<String> texts = AppDriver.visibleTexts(invite);
        assertTrue(texts.contains("拼团成功"));
        assertTrue(texts.contains("已拼团成功,我们将尽快发货"));
        // On a formed group the same button starts the mall home instead of a share.
        invite.findViewById(R.id.bt_invite).performClick();
        Intent next = AppDriver.nextStarted(invite, 2000);
        assertEquals(MallActivity.class.getName(), next.getComponent().getClassName());
    }
}
