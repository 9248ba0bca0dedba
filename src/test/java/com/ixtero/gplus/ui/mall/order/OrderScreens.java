/*
 * Helpers that find an order or after-sale list, wait for it to fill, scroll to a row by its
 * texts, and drive the confirm, picture and album dialogs. The list may sit in the current
 * fragment of a pager or directly on the screen. Rows are reached by scrolling to each adapter
 * position and then forcing a measure and layout, so a view holder exists for that position before
 * its texts are read. The dialog helpers always act on the most recently shown dialog.
 */
package com.ixtero.gplus.ui.mall.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Reads and taps the rows of the order and after-sale lists, as a user scrolling to them. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** The list of the pager's current page (or of the screen when it has no pager). */
    public static RecyclerView list(Activity activity, int listId) {
        // Two pager ids are tried in turn. A screen with neither falls back to searching the whole
        // window's decor view.
        ViewPager pager = activity.findViewById(R.id.viewPage);
        if (pager == null) {
            pager = activity.findViewById(R.id.vp_act);
        }
        View root = activity.getWindow().getDecorView();
        if (pager != null) {
            // Searches only the view of the fragment that the adapter's getItem answers for the
            // current item, so a list id shared by every page resolves within that page. A pager
            // whose adapter is not a FragmentPagerAdapter throws ClassCastException.
            root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        }
        return root.findViewById(listId);
    }

    /** Waits until the list shows at least one row. */
    public static boolean waitForRows(Activity activity, int listId) {
        return AppDriver.waitFor(() -> {
            RecyclerView list = list(activity, listId);
            // Both counts must be positive: the adapter may already report items before any row
            // view is attached to the list.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() > 0;
        }, 8000);
    }

    /** Scrolls to the first row whose texts satisfy the test and answers its view, or null. */
    public static View row(Activity activity, int listId, Predicate<List<String>> test) {
        RecyclerView list = list(activity, listId);
        // Walks every adapter position, not only the attached children, so rows below the visible
        // area are reached too. The first match wins when several rows carry the same text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = rowAt(list, i);
            // rowAt answers null when no holder exists for the position; such rows are skipped
            // rather than failing the search.
            if (v != null && test.test(AppDriver.texts(v))) {
                return v;
            }
        }
        return null;
    }

    /** The first row showing the text. */
    public static View rowWith(Activity activity, int listId, String text) {
        return row(activity, listId, t -> t.stream().anyMatch(s -> s.contains(text)));
    }

    /** The row at the position, scrolled into view. */
    public static View rowAt(RecyclerView list, int position) {
        // Scrolling only requests a layout. Measuring and laying out at the list's current size
        // right away makes the holder for the position findable in the next step.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Null when the position has no bound holder, for example when it is past the end of the
        // adapter.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the right ("确定") button of the confirm dialog now showing. */
    public static void confirm() {
        // Takes the most recently created dialog, so this must follow the tap that shows the
        // confirm dialog. The idle afterwards lets the click's follow-up work run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        AppDriver.idle();
    }

    /** A 1x1 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * In the picture dialog now showing, chooses the album and picks one picture there: the
     * album screen the app starts answers with the picture's path, as it does on a device.
     */
    public static void pickPictureFromAlbum(Activity screen) throws IOException {
        // Order matters: the album tap must start the album screen first, because receiveResult
        // below answers that very intent. The wait for it is up to two seconds.
        tapInDialog(R.id.tv_album);
        Intent album = AppDriver.nextStarted(screen, 2000);
        // Each call writes a new temp file, so the path handed to the screen points at a real,
        // readable picture.
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Answers the album intent as RESULT_OK, with a one-element path list under the
        // "select_result" extra.
        Shadows.shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        AppDriver.idle();
    }

    /** Taps a view of the dialog now showing. */
    public static void tapInDialog(int id) {
        // Acts on the latest dialog and then idles, so the tap's effects are applied before the
        // caller checks them.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppDriver.idle();
    }

}
