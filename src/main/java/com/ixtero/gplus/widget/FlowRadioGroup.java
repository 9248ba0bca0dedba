/*
 * A RadioGroup whose buttons wrap into rows instead of sitting in one line. onMeasure groups the
 * children into rows by width and stores each row with its height. onLayout places the children
 * from those lists, so it depends on the last measure pass. Only measure and layout are
 * overridden, so RadioGroup's checked-state handling is unchanged.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowRadioGroup extends RadioGroup {

    /**
     * Row lists shared by onMeasure and onLayout; the same index in both lists refers to the same
     * row.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is dropped because RadioGroup only offers constructors that take a Context
        // and an optional AttributeSet.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset so each pass starts empty; otherwise rows from a previous measure would be laid
        // out again.
        rows.clear();
        rowHeights.clear();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childHeight = 0;
        int childWidth = 0;

        int viewWidth = 0;
        int viewHeight = 0;

        int childCount = getChildCount();
        int currentRowWidth = 0;
        int currentRowHeight = 0;

        // save current row items
        List<View> oneRow = new ArrayList<>();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // RadioGroup's params extend LinearLayout's, which extend MarginLayoutParams, so this
            // cast holds for children given params by the group.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // the sum of children
            if (childWidth + currentRowWidth > widthSize) {
                // Reached when the child would overflow widthSize. For example, with widthSize 200
                // and buttons 90 wide, two fit in 180, and the third would make 270 and opens a
                // new row.
                viewWidth = Math.max(viewWidth, currentRowWidth);
                rows.add(oneRow);
                // Records the tallest child of the row being closed as its height.
                rowHeights.add(currentRowHeight);
                // Closed rows add their height here; the final row's height is added in the
                // last-child branch below.
                viewHeight += currentRowHeight;
                // new
                oneRow = new ArrayList<>();
                oneRow.add(child);
                currentRowWidth = childWidth;
                currentRowHeight = childHeight;
            } else {
                // still this line
                currentRowWidth = currentRowWidth + childWidth;
                currentRowHeight = Math.max(currentRowHeight, childHeight);
                oneRow.add(child);
            }
            // The last row never triggers a wrap, so its width and height are counted here.
            if (i == childCount - 1) {
                viewWidth = Math.max(viewWidth, currentRowWidth);
                viewHeight += currentRowHeight;
            }
        }
        // The open row is stored after the loop; with no children this is one empty row of height
        // 0.
        rowHeights.add(currentRowHeight);
        rows.add(oneRow);

        // EXACTLY keeps the parent's size; any other mode uses the widest row and the summed row
        // heights.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : viewWidth, heightMode == MeasureSpec.EXACTLY ? heightSize : viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        new ArrayList<>();
        int currentTop = 0;
        int currentLeft = 0;
        int rowCount = rows.size();

        for (int i = 0; i < rowCount; i++) {
            List<View> rowView = rows.get(i);
            int rowHeight = rowHeights.get(i);
            // Each row starts again at the left edge; the top moves down by the row's height after
            // the row is placed.
            currentLeft = 0;
            for (int j = 0; j < rowView.size(); j++) {
                View childView = rowView.get(j);
                // Children marked GONE are skipped and get no position.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // The left and top margins offset the child, and the advance below adds both
                // horizontal margins, as onMeasure counted them.
                int leftChild = currentLeft + lp.leftMargin;
                int topChild = currentTop + lp.topMargin;
                int rightChild = leftChild + childView.getMeasuredWidth();
                int bottomChild = topChild + childView.getMeasuredHeight();

                childView.layout(leftChild, topChild, rightChild, bottomChild);
                currentLeft += childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }

            currentTop += rowHeight;
        }
    }
}
