/*
 * Shows a vertical text menu as a popup at the last point the user touched on an anchor view,
 * which by default is the activity's content view. A touch listener installed on the anchor
 * records the raw screen position of each press. showAtTouch places the menu beside that point,
 * flipping sides so the menu stays on screen. setItems rebuilds and measures the menu views, and
 * the measured size drives both the popup size and its placement. Item taps dismiss the popup and
 * then report the item position to a MenuItemClickListener.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.gplus.bean.MenuItem;
import com.ixtero.gplus.R;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupWindow extends PopupWindow {
    private Context context;
    private View anchorView;
    private Point screenSize;
    private int menuWidth, menuHeight;
    private final int margin;
    private final int itemWidth;
    private MenuItemClickListener itemClickListener;
    private LinearLayout contentLayout;
    private int touchX, touchY;
    private List<MenuItem> items;

    public MenuPopupWindow(Activity activity) {
        this(activity, activity.findViewById(android.R.id.content));
    }

    public MenuPopupWindow(Context context, View anchorView) {
        super(context);
        // Outside-touchable and focusable with a background drawable, so a tap outside dismisses
        // the menu.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Replaces any touch listener the anchor already had.
        anchorView.setOnTouchListener(new TouchTracker());
        this.context = context;
        this.anchorView = anchorView;
        // The margin and the default item width are converted from dp to pixels once, here.
        margin = DensityUtils.dp2px(context, 10.0F);
        itemWidth = DensityUtils.dp2px(context, 100.0F);
        // Cached at construction; placement compares touch points against this size.
        screenSize = DisplayUtils.getScreenSize(context);
        items = new ArrayList<>();
    }

    public void setItems(String... menuContent) {
        setItemsWithWidth(itemWidth, menuContent);
    }

    /**
     * widthPx is in pixels and is applied to every item. Calling this again discards the previous
     * items and builds a new layout.
     */
    public void setItemsWithWidth(int widthPx, String... menuItems) {
        int width = widthPx;
        items.clear();
        for (int i = 0; i < menuItems.length; i++) {
            MenuItem item = new MenuItem();
            item.setItem(menuItems[i]);
            items.add(item);
        }
        buildMenu(width);
    }

    private void buildMenu(int width) {
        contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_shadow));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int paddingSize = DensityUtils.dp2px(context, 12.0F);

        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(context);
            textView.setClickable(true);
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selector_item));
            textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textView.setWidth(width);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(Color.BLACK);

            MenuItem menuItem = items.get(i);
            // An icon is drawn to the left of the text only when the item's resource id is not -1.
            if (menuItem.getItemResId() != -1) {
                Drawable textDrawable = ContextCompat.getDrawable(context, menuItem.getItemResId());
                textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
                textView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 12.0F));
                textView.setCompoundDrawables(textDrawable, null, null, null);
            }
            textView.setText(menuItem.getItem());
            if (itemClickListener != null) {
                // Click handlers are attached here only if a listener was already set;
                // setItemClickListener wires them when the listener comes later.
                textView.setOnClickListener(new ItemClickHandler(i));
            }
            contentLayout.addView(textView);
        }
        // Measured with no size constraint so the menu takes its natural size. That size is then
        // used as the fixed popup size and for placement.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentLayout.measure(spec, spec);
        menuWidth = contentLayout.getMeasuredWidth();
        menuHeight = contentLayout.getMeasuredHeight();
        setContentView(contentLayout);
        setWidth(menuWidth);
        setHeight(menuHeight);
    }

    /**
     * Overrides the tracked touch position and shows the menu at once.
     */
    public void setTouchPosition(Point p) {
        touchX = p.x;
        touchY = p.y;
        showAtTouch();
    }

    public void showAtTouch() {
        // A second call while the menu is open is ignored.
        if (isShowing())
            return;

        if (Build.VERSION.SDK_INT < 21) {
            setBackgroundDrawable(new BitmapDrawable());
        }
        // A touch in the left half anchors the menu's left edge at the touch point; a touch in the
        // right half anchors its right edge there. The menu opens below the point when it fits
        // above the screen bottom and above it otherwise, with a matching animation. For example,
        // on a 1080x1920 screen with a 400 px menu, a touch at (800, 1700) is in the right half,
        // and 1700 + 400 >= 1920, so the menu goes to x = 800 - menuWidth and y = 1700 - 400 -
        // margin.
        if (touchX <= screenSize.x / 2) {
            if (touchY + menuHeight < screenSize.y) {
                setAnimationStyle(R.style.Animation_top_left);
                showAtLocation(anchorView, Gravity.START | Gravity.TOP, touchX, touchY + margin);
            } else {
                setAnimationStyle(R.style.Animation_bottom_left);
                showAtLocation(anchorView, Gravity.START | Gravity.TOP, touchX, touchY - menuHeight - margin);
            }
        } else {
            if (touchY + menuHeight < screenSize.y) {
                setAnimationStyle(R.style.Animation_top_right);
                showAtLocation(anchorView, Gravity.START | Gravity.TOP, touchX - menuWidth, touchY + margin);
            } else {
                setAnimationStyle(R.style.Animation_bottom_right);
                showAtLocation(anchorView, Gravity.START | Gravity.TOP, touchX - menuWidth, touchY - menuHeight - margin);
            }
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Rewires every existing item, replacing the handlers set by buildMenu.
        if (itemClickListener != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                contentLayout.getChildAt(i).setOnClickListener(new ItemClickHandler(i));
            }
        }
    }

    class ItemClickHandler implements View.OnClickListener {

        int position;

        public ItemClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dismisses before notifying, so the listener runs after the menu has started closing.
            dismiss();
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, position);
        }
    }

    public interface MenuItemClickListener {
        void onItemClick(View source, int position);
    }

    class TouchTracker implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the press position is recorded, in raw screen coordinates, matching the
            // START|TOP offsets later given to showAtLocation.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
            }
            // Returning false leaves the touch unconsumed, so the anchor's own touch handling
            // still runs.
            return false;
        }
    }
}
