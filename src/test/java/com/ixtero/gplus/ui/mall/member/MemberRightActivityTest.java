/*
 * Tests the member-rights screen by launching it directly with a grade name in its intent and
 * reading the text colours of the level labels. A known grade lights its own label and every lower
 * one white and leaves higher ones unlit. An unknown grade lights none, but its name is still
 * shown as the level. Each test starts from a reset stub server.
 */
package com.ixtero.gplus.ui.mall.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 会员特权: 应用里没有页面打开它 (只在清单里), 按它读的 "grade" (等级名, 同 /user/getUserGrade 的 name) 打开。 */
@RunWith(RobolectricTestRunner.class)
public class MemberRightActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * Builds the intent the screen reads its grade from and launches it through AppDriver, so
     * every call gives a new activity.
     */
    private static MemberRightActivity open(String grade) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MemberRightActivity.class);
        i.putExtra("grade", grade);
        return AppDriver.launch(MemberRightActivity.class, i);
    }

    /**
     * The label's current text colour is the signal of whether a level is lit; an id that is not a
     * TextView throws ClassCastException.
     */
    private static int color(MemberRightActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void levelAndTheLevelsBelowAreLit() {
        MemberRightActivity a = open("黄金会员");
        assertEquals("黄金会员", ((TextView) a.findViewById(R.id.tv_member_level)).getText().toString());
        assertEquals(Color.WHITE, color(a, R.id.tv_member_level1));
        assertEquals(Color.WHITE, color(a, R.id.tv_member_level3));
        // Level 4 stays unlit, so the lighting stops at the given grade instead of lighting every
        // label.
        assertNotEquals(Color.WHITE, color(a, R.id.tv_member_level4));

        // 不认识的等级名: 不点亮任何等级
        MemberRightActivity unknown = open("超级会员");
        assertNotEquals(Color.WHITE, color(unknown, R.id.tv_member_level1));
        assertEquals("超级会员", ((TextView) unknown.findViewById(R.id.tv_member_level)).getText().toString());
    }
}
