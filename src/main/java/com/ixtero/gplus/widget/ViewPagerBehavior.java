/*
 * Gives a WrapHeightViewPager inside a CoordinatorLayout the height of its tallest page. After the
 * default layout, each page is measured with the parent width as an upper bound and no height
 * limit, and then the pager is laid out again at that height plus its vertical padding, keeping
 * its bottom edge fixed. Any other ViewPager keeps the default layout.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的Behavior，按子View的最大高度重新布局WrapHeightViewPager
 *
 */

public class ViewPagerBehavior extends CoordinatorLayout.Behavior<ViewPager> {
    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a
     * layout_behavior attribute in XML.
     */
    public ViewPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewPager child, int layoutDirection) {
        // The default layout runs first and sets the pager's left, right and bottom, which the
        // layout call below keeps.
        parent.onLayoutChild(child, layoutDirection);
        //仅处理WrapHeightViewPager
        if (child instanceof WrapHeightViewPager) {
            //得到目标View的高度（CoordinatorLayout的高度）
            int parentHeight = parent.getHeight();
            //得到目标View的宽度
            int parentWidth = parent.getWidth();
            //得到测量规格，宽度最大为父宽度，高度不定
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
            // With no pages, the final height is only the pager's top and bottom padding.
            int heightSize = 0;

            //遍历子View，为这些子View提供测量规格，分别进行测量，最终取子View的最大高度来作为我们的测量值 heightSize
            for (int i = 0; i < child.getChildCount(); i++) {
                View view = child.getChildAt(i);
                //为每个子View提供一个测量规格，如果不测量无法得到getMeasuredHeight()的值
                view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.UNSPECIFIED));
                //得到该子View的测量高度
                int h = view.getMeasuredHeight();
                //如果h大于heightSize的值，将该h值赋给heightSize，最终得到该ViewPager中子View的最大高度
                if (h > heightSize) {
                    heightSize = h;
                }

            }
            //考虑到WrapHeightViewPager的的padding
            heightSize += child.getPaddingTop() + child.getPaddingBottom();
            //提供自己的布局方式，布局摆放坐标
            child.layout(child.getLeft(), child.getBottom() - heightSize, child.getRight(), child.getBottom());
        }
        // Returning true tells CoordinatorLayout that this behavior has already laid out the
        // child.
        return true;
    }
}
