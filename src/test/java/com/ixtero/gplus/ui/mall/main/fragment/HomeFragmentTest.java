/*
 * Opens the mall home against the stub server and checks the goods behind each home section:
 * banner, hot items, top quality, recommended and guess. It also checks that the coupon banner
 * starts the coupon screen exactly once, and that the home goods stay visible from cache after the
 * server stops. openHome treats a filled guess list as the sign that the home data has arrived.
 * detailsOpenedBy and firstItem share the work of clicking an item and checking the details intent
 * it starts.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.coupon.CouponReceiveActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    private static MallActivity openHome() {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        RecyclerView guess = mall.findViewById(R.id.rv_recommend_new);
        // The 10000 ms limit leaves time for all the home requests to finish before the guess list
        // fills.
        assertTrue("home data shown", AppDriver.waitFor(() -> guess.getAdapter().getItemCount() > 0, 10000));
        return mall;
    }

    /** Clicks the view and answers the goods id of the details screen it opens. */
    private static String detailsOpenedBy(Activity activity, View v) {
        v.performClick();
        Intent next = AppDriver.nextStarted(activity, 3000);
        // A null intent means the click started nothing. assertNotNull fails with a clear message
        // before getComponent could throw.
        assertNotNull(next);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("productId");
    }

    private static View firstItem(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // The list is measured and laid out by hand, 1080 wide and at most 4000 tall, so the
        // layout manager creates a view for position 0 even when the list sits outside the visible
        // part of the home screen. findViewByPosition answers null for a position that has no
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** Shows the banner's page and answers its view. */
    private static View bannerPage(Activity activity, int item) {
        ViewPager banner = activity.findViewById(R.id.vp_banner);
        // Passing false for smooth scroll makes the item current at once, and idle then lets the
        // pager lay out its pages.
        banner.setCurrentItem(item, false);
        AppDriver.idle();
        View page = null;
        // The pager's children include neighbouring pages, and the current page is the child whose
        // left edge equals the pager's scroll offset. For example, with pages 1080 wide, item 1
        // sits at left 1080 while scrollX is 1080. The method answers null if no child matches.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                page = banner.getChildAt(i);
            }
        }
        return page;
    }

    @Test
    public void homeSectionsShowGoodsAndOpenTheirDetails() {
        MallActivity mall = openHome();
        // Banner page 1 (page 0 copies the last one) is the first enabled banner: goods 101.
        assertEquals("101", detailsOpenedBy(mall, bannerPage(mall, 1).findViewById(R.id.iv_banner)));
        // Hot items: the biggest cut first (智能电饭煲 399 of 599).
        assertEquals("107", detailsOpenedBy(mall, firstItem(mall, R.id.rv_hot)));
        // Top quality: the best seller.
        assertEquals("105", detailsOpenedBy(mall, mall.findViewById(R.id.iv_heat_single)));
        // Recommended goods by sales, and the other goods in stock ("guess") by sales.
        assertEquals("105", detailsOpenedBy(mall, firstItem(mall, R.id.rv_recommend)));
        String guessed = detailsOpenedBy(mall, firstItem(mall, R.id.rv_recommend_new));
        assertEquals("110", guessed);
        assertTrue(AppDriver.visibleTexts(mall).contains("落地电风扇 遥控款"));
        assertTrue(AppDriver.visibleTexts(mall).contains("¥269.00"));

        // The details screen shows the goods clicked.
        Intent details = new Intent(mall, DetailsActivity.class).putExtra("productId", guessed);
        // The details screen is opened directly from an intent carrying the same productId the
        // click produced. The test then checks that the screen loads and shows that goods.
        Activity shown = AppDriver.open(details);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(shown).contains("落地电风扇 遥控款"), 10000));
    }

    @Test
    public void theCouponBannerOpensTheCouponCentreOnce() {
        AppDriver.login("lisi", "abc12345");
        MallActivity mall = openHome();
        // Banner page 2 is the second enabled banner, 领券中心.
        bannerPage(mall, 2).findViewById(R.id.iv_banner).performClick();
        assertEquals(CouponReceiveActivity.class.getName(),
                AppDriver.nextStarted(mall, 3000).getComponent().getClassName());
        // A second null within 500 ms shows the banner click started exactly one activity.
        assertNull(AppDriver.nextStarted(mall, 500));
    }

    @Test
    public void cachedHomeShowsWhenTheServerIsDown() {
        openHome();
        // After the server stops, the new launch can show the goods only from what the first
        // launch kept.
        StubServer.stop();
        MallActivity again = AppDriver.launch(MallActivity.class);
        // A condition that is never true makes waitFor simply wait 1500 ms, so failed requests and
        // cached data have time to settle.
        AppDriver.waitFor(() -> false, 1500);
        assertTrue(AppDriver.visibleTexts(again).contains("落地电风扇 遥控款"));
    }
}
