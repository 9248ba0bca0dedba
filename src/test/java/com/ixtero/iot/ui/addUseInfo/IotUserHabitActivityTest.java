/*
 * Tests the personal profile and eating-habit screen reached from the profile settings. The test
 * signs in and launches SettingProfileActivity, taps its personal-information row, edits the
 * height and commits. It then picks a habit tag, commits again and checks the profile the stub
 * server stored. The stub server is reset before the test, so stored records start from its seed
 * data.
 */
package com.ixtero.iot.ui.addUseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.ui.account.personal.SettingProfileActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IotUserHabitActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** The "me" tab's profile screen, then its personal-information row. */
    private static Activity habits(String account, String password) {
        AppDriver.login(account, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingProfileActivity.class);
        intent.putExtra(AppConstants.activityTypeKey, 1);
        Activity profile = AppDriver.launch(SettingProfileActivity.class, intent);
        RecyclerView rows = profile.findViewById(com.ixtero.gplus.R.id.recycleView);
        // Rows are taken by adapter position through AccountScreens.row. The first whose combined
        // text contains the label is tapped.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = com.ixtero.gplus.ui.account.AccountScreens.row(rows, i);
            if (rowText(row).contains("个人资料")) {
                row.performClick();
                return IotSteps.next(profile);
            }
        }
        throw new AssertionError("no personal information row");
    }

    /**
     * Joins the texts of a view and all its descendants depth-first, so a label is found wherever
     * it sits in the row. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static String rowText(View row) {
        StringBuilder sb = new StringBuilder();
        if (row instanceof TextView) {
            sb.append(((TextView) row).getText());
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                sb.append(rowText(((android.view.ViewGroup) row).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void tapTag(Activity screen, String text) {
        // Only the container's touchable views are tried, and the first whose joined text equals
        // the tag text exactly is clicked.
        for (View v : screen.findViewById(R.id.ll_container).getTouchables()) {
            if (rowText(v).equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void editsTheProfileAndHabits() {
        Activity screen = habits("zhangsan", "123456");
        // The container fills once the habit options arrive. The name field then holds the seeded
        // account's name.
        assertTrue(AppDriver.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.ll_container)).getChildCount() > 0, 10000));
        assertEquals("张三", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_top)).setText("176");
        // The first commit saves the profile and makes sv_habit visible, and the commit after the
        // tag sends the habit choices.
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_habit).getVisibility());
        tapTag(screen, "海鲜");
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(IotSteps.toast("提交成功"));
        // The record checked is the one with userId 1, which the test takes to be zhangsan's.
        JsonObject saved = StubServer.store().findOne("iotProfiles", p -> p.get("userId").getAsInt() == 1);
        assertEquals("176", saved.get("height").getAsString());
        // eatHabits is stored as one comma-joined string and compared whole, so the order of the
        // ids matters.
        assertEquals("11,12,13", saved.get("eatHabits").getAsString());
    }
}
