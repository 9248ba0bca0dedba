/*
 * Checks the member centre under Robolectric against a stub server that setUp resets before each
 * test, so points, streaks and sign-in state start from the same seed data every time. Each test
 * logs in and opens the member screen through openMember, which waits for the level progress to
 * load before any view is read. From there the tests follow the screen into the points log and the
 * sign-in record. After a sign-in they compare the shown points with the user record held by the
 * stub server.
 */
package com.ixtero.gplus.ui.mall.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.gplus.widget.CalendarView;
import com.ixtero.gplus.widget.SignInDialog;
import com.ixtero.stubserver.StubServer;

import java.time.LocalDate;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * Sign-in changes the stored points and streak, so the seed data is restored before every test
     * to keep tests independent of their run order.
     */
    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 首页「会员专区」→ 会员中心。 */
    private static MemberActivity openMember(String account, String password) {
        AppDriver.login(account, password);
        MemberActivity member = (MemberActivity) MallStart.tap(MallStart.home(), R.id.home_activity_iv4);
        // Waiting for the "/" in the progress text, as in "120/500", keeps later reads off the
        // screen before its member data has arrived; the assertion fails the test after 8 seconds
        // without it.
        assertTrue(AppDriver.waitFor(() -> text(member, R.id.tv_percent).contains("/"), 8000));
        return member;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the id is not in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void levelPointsAndPointLog() {
        MemberActivity member = openMember("zhangsan", "123456");
        assertEquals("注册会员", text(member, R.id.tv_lv_dec));
        assertEquals("120", text(member, R.id.tv_mall_points));
        assertEquals("120/500", text(member, R.id.tv_percent));
        // Compares the resource id that Robolectric's drawable shadow records for the level icon,
        // so the icon is checked without comparing pixels.
        assertEquals(R.drawable.vip_icon_leve_1, shadowOf(((ImageView) member.findViewById(R.id.iv_lv)).getDrawable()).getCreatedFromResId());

        MyPointActivity points = (MyPointActivity) MallStart.tap(member, R.id.tv_mall_points);
        assertEquals("120", text(points, R.id.total_point));
        ListView log = points.findViewById(R.id.lv_point_item);
        // The log arrives after the screen opens, so the test waits for its rows before comparing
        // where "+6" and "+100" fall in the visible texts; a smaller index means nearer the top.
        assertTrue(AppDriver.waitFor(() -> log.getAdapter().getCount() >= 5, 8000));
        // 最新的在前
        assertTrue(AppDriver.visibleTexts(points).toString(), AppDriver.visibleTexts(points).indexOf("+6")
                < AppDriver.visibleTexts(points).indexOf("+100"));
        assertTrue(AppDriver.visibleTexts(points).contains("购物奖励"));
    }

    /** The screen draws (native graphics) without throwing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberScreenDraws() throws Exception {
        // Native graphics mode renders real pixels, so the screenshot runs the actual drawing
        // code; the test passes as long as nothing throws.
        AppDriver.screenshot(openMember("zhangsan", "123456"), "target/member.png");
    }

    @Test
    public void dailySignInAddsPointsOncePerDay() {
        MemberActivity member = openMember("zhangsan", "123456");
        // The seed data gives a 2-day streak, so the tap below makes it the third day.
        assertTrue(AppDriver.waitFor(() -> text(member, R.id.tv_day_num).equals("2"), 5000));

        member.findViewById(R.id.bt_sign).performClick();
        assertTrue(AppDriver.waitFor(() -> text(member, R.id.bt_sign).equals("签到成功"), 8000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog && dialog.isShowing());
        // 连续第 3 天: 5 + 2 积分
        assertEquals("3", text(member, R.id.tv_day_num));
        // Points go from 120 to 127, and the next line reads the same 127 from the stub server's
        // user record, so the gain is stored and not only displayed.
        assertTrue(AppDriver.waitFor(() -> text(member, R.id.tv_mall_points).equals("127"), 5000));
        assertEquals(127, StubServer.store().userByName("zhangsan").get("point").getAsInt());
        assertFalse(member.findViewById(R.id.bt_sign).isClickable());

        // 同一天再签到, 服务器拒绝, 积分不变
        ShadowToast.reset();
        // Toasts from the first sign-in were cleared just before, so the latest toast can only
        // come from this second tap, which performClick delivers even to an unclickable view.
        member.findViewById(R.id.bt_sign).performClick();
        assertTrue(AppDriver.waitFor(() -> "今天已签到，明天再来吧".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(127, StubServer.store().userByName("zhangsan").get("point").getAsInt());
    }

    @Test
    public void signedInTodayAndRecordCalendar() {
        // 李四今天已签到, 连续 4 天
        MemberActivity member = openMember("lisi", "abc12345");
        assertTrue(AppDriver.waitFor(() -> text(member, R.id.bt_sign).equals("今天已签到"), 5000));
        assertFalse(member.findViewById(R.id.bt_sign).isClickable());
        assertEquals("4", text(member, R.id.tv_day_num));

        SignInRecordActivity record = (SignInRecordActivity) MallStart.tap(member, R.id.tv_sign_record);
        assertEquals("你已连续签到4天", text(record, R.id.tv_sign_day));
        CalendarView calendar = record.findViewById(R.id.calendarView);
        // Reads CalendarView's private selectedDates by reflection; the test keeps the set it gets
        // back and waits below for it to reach 4 entries as the record loads.
        Set<String> marked = ReflectionHelpers.getField(calendar, "selectedDates");
        assertTrue(AppDriver.waitFor(() -> marked.size() == 4, 5000));
        // Marked dates are yyyyMMdd strings, which LocalDate's ISO text gives once its dashes are
        // removed; a 4-day streak ending today spans today back to 3 days before.
        assertTrue(marked.contains(LocalDate.now().toString().replace("-", "")));
        assertTrue(marked.contains(LocalDate.now().minusDays(3).toString().replace("-", "")));
    }
}
