/*
 * NestedScrollView subclass that adds no behavior of its own. The three constructors only pass
 * their arguments through, so it can be created from code or inflated from XML, with or without a
 * default style attribute.
 */
package com.ixtero.gplus.widget.slidingDetailsView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 商品页的主滚动区，放在 SlidingDetailsLayout 的上层；滚到底后再上拉由 SlidingDetailsLayout 接管
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
