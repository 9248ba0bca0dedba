/*
 * Extends SlidingDrawer with a measure pass sized from its handle and content. Both constructors
 * read orientation and topOffset from the layout attributes. onMeasure stacks handle, offset and
 * content along the sliding axis and takes the larger of handle and content across it.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Replaces SlidingDrawer's onMeasure() method so it can handle
 * wrap_content properly instead of taking all the available space
 */

public class WrappingSlidingDrawer extends SlidingDrawer {

    /**
     * Gap added next to the handle along the sliding axis, in either orientation.
     */
    private int topOffset;
    private boolean vertical;

    public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are looked up in the Android namespace; if nothing is found
        // the drawer is vertical with no offset.
        int orientation = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "orientation",
                ORIENTATION_VERTICAL);

        this.topOffset = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "topOffset",
                0);

        vertical = (orientation == ORIENTATION_VERTICAL);
    }

    /**
     * Repeats the lookups of the three-argument constructor, so a change must be made in both.
     */
    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);

        int orientation = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "orientation",
                ORIENTATION_VERTICAL);

        this.topOffset = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "topOffset",
                0);

        vertical = (orientation == ORIENTATION_VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // An unspecified dimension throws, since the content's size budget is derived from the
        // offered size.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
        }

        final View handle = getHandle();
        final View content = getContent();

        // The handle is measured first because its size is taken out of the space given to the
        // content.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int width, height;

        if (vertical) {
            // Example: AT_MOST 800 tall, with handle 60 and offset 20, gives the content AT_MOST
            // 720. Content needing 300 makes the drawer 380 tall rather than 800.
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    heightSpecSize - handle.getMeasuredHeight() - topOffset, heightSpecMode));
            width = content.getMeasuredWidth();
            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }
            height = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
        } else {
            // Horizontal drawers do the same along the width, using the larger of handle and
            // content height as the height.
            content.measure(MeasureSpec.makeMeasureSpec(
                    widthSpecSize - handle.getMeasuredWidth() - topOffset, widthSpecMode),
                    heightMeasureSpec);
            height = content.getMeasuredHeight();
            if (handle.getMeasuredHeight() > height)
                height = handle.getMeasuredHeight();
            width = handle.getMeasuredWidth() + topOffset + content.getMeasuredWidth();
        }

        setMeasuredDimension(width, height);
    }
}
