/*
 * Checks ActivityCenterActivity's three tabs and the countdowns in its rows, which tick once a
 * second. setUp pauses Robolectric's Choreographer and sets a 16 ms frame delay, so frames come
 * with the clock and not all at once within one idle.
 */
package com.ixtero.gplus.ui.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.AdaptTabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ActivityCenterActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        // 行里的删除线每次布局后都重设宽度, 又引起下一次布局: 让画面随时钟按帧走, 不在一次 idle 里转圈
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @Test
    public void tabsWithCountdownRows() {
        ActivityCenterActivity a = AppDriver.launch(ActivityCenterActivity.class);
        AdaptTabLayout tabs = a.findViewById(R.id.tablayout_act);
        // Three tabs; only the first and the third labels are checked by text.
        assertEquals(3, tabs.getTabCount());
        assertEquals("特卖", tabs.getTabAt(0).getText().toString());
        assertEquals("秒杀", tabs.getTabAt(2).getText().toString());
        // 每行一个倒计时 (秒), 第一行从 160 起每秒减一
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(a).contains("220"), 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(a).contains("159"), 10000));
    }
}
