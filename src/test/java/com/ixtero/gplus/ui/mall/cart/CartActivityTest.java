/*
 * Tests the cart screen against the stub server: totals and checkout count from the lines and
 * their selection, an amount change saved to the store, removing lines in edit mode, moving a line
 * to the favourites by long press, the empty-selection rule and the guest prompt. openCart logs
 * in, adds two cart lines for user 1 through MallSteps, opens the cart from the mall home and
 * waits until the second line's goods show. The tall screen qualifier leaves room for both rows,
 * which are read as RecyclerView children 0 and 1 in the order added. Store checks filter the cart
 * and favourites by userId 1.
 */
package com.ixtero.gplus.ui.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.details.MallSteps;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CartActivityTest {

    @Before
    public void setUp() {
        // Reset only; tests that need a login get it from openCart, and the guest test stays
        // logged out.
        AppDriver.resetServer();
    }

    /** Logs in with two lines in the cart and opens it from the mall home's cart button. */
    private static CartActivity openCart() {
        AppDriver.login("zhangsan", "123456");
        // Two of goods 101 and one of goods 108 give the checkout count 3 the tests start from.
        MallSteps.cartLine(1, 101, "1101,1201", "颜色:银色 容量:630升", 2);
        MallSteps.cartLine(1, 108, "1101,1206", "颜色:银色 容量:23升", 1);
        MallActivity mall = MallSteps.home();
        mall.findViewById(R.id.fl_cart).performClick();
        CartActivity cart = (CartActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        // Waiting for the second line's name means both lines are loaded before a test reads
        // totals.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(cart).contains("变频微波炉 23升"), 5000));
        return cart;
    }

    private static View row(CartActivity cart, int i) {
        // Children are laid-out rows, which match the order of the lines here because both fit on
        // screen without scrolling.
        return ((RecyclerView) cart.findViewById(R.id.rv_goods)).getChildAt(i);
    }

    private static String text(CartActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> cartLines() {
        // All cart lines of user 1; after the delete test only the line for goods 108 remains.
        return StubServer.store().find("cart", o -> Store.num(o, "userId", 0) == 1);
    }

    @Test
    public void theCartShowsItsLinesAndAnAmountChangeIsKeptAndTotalled() {
        CartActivity cart = openCart();
        // Worked total: 2 × 4999.00 for the fridge line plus 649.00 for the microwave gives
        // 10647.00, with 3 pieces in the count.
        assertEquals("¥10647.00", text(cart, R.id.tv_price_symbol));
        assertEquals("去结算(3)", text(cart, R.id.tv_tips));

        // + on row 0 raises the fridge line from 2 to 3: count 4 and total 10647 + 4999 = 15646.
        MallSteps.clickText(row(cart, 0), "+");

        assertTrue(AppDriver.waitFor(() -> text(cart, R.id.tv_tips).equals("去结算(4)"), 5000));
        assertEquals("¥15646.00", text(cart, R.id.tv_price_symbol));
        // The new amount is saved on the stored line as well as shown.
        assertEquals(3, Store.num(cartLines().get(0), "count", 0));
    }

    @Test
    public void theSelectionDecidesTheTotals() {
        CartActivity cart = openCart();
        // Unchecking row 1 drops the microwave: 2 × 4999 = 9998, count 2.
        row(cart, 1).findViewById(R.id.iv_check).performClick();
        assertEquals("¥9998.00", text(cart, R.id.tv_price_symbol));
        assertEquals("去结算(2)", text(cart, R.id.tv_tips));

        // select all: one row was off, so the first tap selects every row, the second none
        cart.findViewById(R.id.tv_all).performClick();
        assertEquals("¥10647.00", text(cart, R.id.tv_price_symbol));
        assertTrue(row(cart, 1).findViewById(R.id.iv_check).isSelected());
        cart.findViewById(R.id.tv_all).performClick();
        // With nothing selected both total and count fall to zero.
        assertEquals("¥0.00", text(cart, R.id.tv_price_symbol));
        assertEquals("去结算(0)", text(cart, R.id.tv_tips));
    }

    @Test
    public void selectedLinesAreRemovedInEditMode() {
        CartActivity cart = openCart();
        // The right title button switches to edit mode, which shows the delete button.
        cart.findViewById(R.id.tv_right_btn).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_delete).getVisibility());
        // One line is chosen, so the confirmation counts one kind of goods.
        row(cart, 0).findViewById(R.id.iv_check).performClick();
        cart.findViewById(R.id.tv_delete).performClick();

        Dialog confirm = MallSteps.dialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定要删除这1种商品吗？"));
        // Confirming removes the fridge line for goods 101 from the store and the screen, leaving
        // goods 108.
        confirm.findViewById(R.id.btn_dialog_right).performClick();

        assertTrue(MallSteps.toast("删除成功", 5000));
        assertEquals(1, cartLines().size());
        assertEquals(108, Store.num(cartLines().get(0), "goodsId", 0));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(cart).contains("对开门风冷无霜冰箱 630升"), 5000));
    }

    @Test
    public void aLongPressedLineIsMovedToTheFavourites() {
        CartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.rv_goods);
        View line = row(cart, 1);
        long down = SystemClock.uptimeMillis();
        // The touch point is the row's centre in the list's coordinates, since the row's left and
        // top are relative to the RecyclerView the event is sent to.
        float x = line.getLeft() + line.getWidth() / 2f;
        float y = line.getTop() + line.getHeight() / 2f;
        // Only a down event is sent; the dialog is read right after it.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Dialog choice = MallSteps.dialog();
        assertTrue(AppDriver.texts(choice.getWindow().getDecorView()).contains("确定要删除这种商品吗？"));

        choice.findViewById(R.id.btn_dialog_right).performClick();
        // Confirming this dialog is checked in the favourites for user 1, where goods 108 must
        // appear.
        assertTrue(MallSteps.toast("收藏成功", 5000));
        assertTrue(StubServer.store().find("favorites", f -> Store.num(f, "userId", 0) == 1)
                .stream().anyMatch(f -> Store.num(f, "goodsId", 0) == 108));
    }

    // ---- rules and error paths ----

    @Test
    public void anEmptySelectionOpensNoOrderAndTheSelectedLinesDo() {
        CartActivity cart = openCart();
        // All rows start selected, so one tap on select-all clears them.
        cart.findViewById(R.id.tv_all).performClick();
        assertEquals("去结算(0)", text(cart, R.id.tv_tips));
        cart.findViewById(R.id.tv_tips).performClick();
        // No intent within 500 ms means checkout with nothing selected starts no screen.
        assertNull(AppDriver.nextStarted(cart, 500));

        // Selecting only row 1 makes the order's goods extra carry the microwave and not the
        // fridge.
        row(cart, 1).findViewById(R.id.iv_check).performClick();
        cart.findViewById(R.id.tv_tips).performClick();
        Intent order = AppDriver.nextStarted(cart, 2000);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("goods").contains("变频微波炉 23升"));
        assertFalse(order.getStringExtra("goods").contains("对开门风冷无霜冰箱 630升"));
    }

    @Test
    public void aGuestSeesTheLoginPrompt() {
        // Without a login the cart shows its login panel and hides the price bar; the panel's
        // button opens LoginActivity.
        MallActivity mall = MallSteps.home();
        mall.findViewById(R.id.fl_cart).performClick();
        CartActivity cart = (CartActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ll_price).getVisibility());

        cart.findViewById(R.id.btn_cart_login).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(cart, 2000).getComponent().getClassName());
    }
}
