/*
 * Drives the mall home into one of the "me" tab's entries and returns the activity that entry
 * starts. Fails the test if the tap starts nothing.
 */
package com.ixtero.gplus.ui.mall.order;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;

/**
 * The way into the order and after-sale screens: the mall's "me" tab, whose order and
 * after-sale entries open them with the extras MeFragment sends.
 */
public final class MeTab {

    private MeTab() {
    }

    /** Opens the mall, switches to the "me" tab, taps the entry and opens the screen it starts. */
    public static Activity open(int entryId) {
        Activity mall = AppDriver.launch(MallActivity.class);
        mall.findViewById(R.id.nv_me).performClick();
        AppDriver.idle();
        // The tab's views appear only after the switch. The entry is polled for up to five seconds
        // before the tap, otherwise findViewById below could return null.
        AppDriver.waitFor(() -> mall.findViewById(entryId) != null, 5000);
        mall.findViewById(entryId).performClick();
        // Up to five seconds are allowed for the entry's click to start its screen; null means no
        // start was seen.
        Intent next = AppDriver.nextStarted(mall, 5000);
        if (next == null) {
            throw new AssertionError("the me tab's entry opened nothing");
        }
        return AppDriver.open(next);
    }
}
