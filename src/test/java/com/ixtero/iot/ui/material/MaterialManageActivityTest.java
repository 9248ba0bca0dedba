/*
 * Robolectric test that places a food on the fridge picture of MaterialManageActivity and removes
 * it again. It taps the new-material button on the pager's first page, touches the fridge image at
 * (40, 60), opens the picking activity that the touch starts and picks a banana. Robolectric does
 * not deliver activity results by itself, so the test hands the picker's result back to the manage
 * screen. What was kept is checked as raw JSON text from FridgeMaterialStore, which must hold the
 * touch point and keep time and must end as an empty array.
 */
package com.ixtero.iot.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.util.FridgeMaterialStore;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fridge's material screen. No screen of the app opens it (no caller in the code), so it is
 * launched as it stands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class MaterialManageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @Test
    public void addsAFoodToTheFridgeAndDeletesIt() {
        AppDriver.login("zhangsan", "123456");
        Activity manage = AppDriver.launch(MaterialManageActivity.class);
        // The pager's first child holds the buttons and the fridge image; the test expects it to
        // be added by the time launch returns.
        View page = ((ViewGroup) manage.findViewById(R.id.vp_main)).getChildAt(0);
        page.findViewById(R.id.tv_new_material).performClick();
        View fridge = page.findViewById(R.id.iv_back_group);
        // A down and an up at the same point, 10 ms apart, make one tap; these coordinates are
        // what the store later records as posx and posy.
        fridge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 60, 0));
        fridge.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 40, 60, 0));
        Intent pick = AppDriver.nextStarted(manage, 5000);
        Activity newMaterial = AppDriver.open(pick);

        // the food types, then the foods of the type chosen
        assertTrue(IotSteps.shows(newMaterial, "水果"));
        assertTrue(IotSteps.shows(newMaterial, "西红柿"));
        com.ixtero.gplus.widget.MultiPageRecycleView foods = newMaterial.findViewById(R.id.rv_food);
        // the pager has laid out its first page and knows how many foods a page holds
        assertTrue(AppDriver.waitFor(() -> foods.getPageItemCnt() > 0, 5000));
        IotSteps.tapText(newMaterial, "水果");
        IotSteps.tapText(newMaterial, "香蕉");
        // The picker must finish itself as soon as a food is tapped, and it must have written the
        // store by then.
        assertTrue(newMaterial.isFinishing());
        // kept on the phone where the fridge picture was touched, with the days it keeps
        assertTrue(FridgeMaterialStore.getFridgeMaterial().contains("\"timeTotal\":5"));
        // The match is on raw JSON text, so it relies on posx being directly followed by posy,
        // with no spaces between them.
        assertTrue(FridgeMaterialStore.getFridgeMaterial().contains("\"posx\":40,\"posy\":60"));
        // Delivers the result the picker set to the manage screen, using the same intent the
        // picker was started with, because Robolectric does not pass results between activities.
        shadowOf(manage).receiveResult(pick, shadowOf(newMaterial).getResultCode(), shadowOf(newMaterial).getResultIntent());
        // stored just now, the day counts as begun
        assertTrue(IotSteps.shows(manage, "香蕉还有4天过期"));

        // Delete mode gives each placed food its own delete button.
        page.findViewById(R.id.tv_delete).performClick();
        // The fridge image is a ViewGroup whose children are the placed foods, so the one banana
        // is its only child.
        ViewGroup placed = (ViewGroup) fridge;
        assertEquals(1, placed.getChildCount());
        placed.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(manage).contains("香蕉还有4天过期"), 5000));
        // After the delete, the store holds an empty JSON array, not null or an empty string.
        assertEquals("[]", FridgeMaterialStore.getFridgeMaterial());
    }
}
