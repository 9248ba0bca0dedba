/*
 * Lays children out left to right and starts a new row when the next child would not fit in the
 * available width. onMeasure measures every child, groups the children into rows and records each
 * row's height in two parallel lists. onLayout then walks those same lists, so it relies on
 * onMeasure having run for the current children. Row widths and heights include each child's
 * margins, and the view takes its content size unless a spec is EXACTLY.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowGroupView extends ViewGroup {

    /**
     * Rows of children in display order, rebuilt on each measure pass; index i here matches index
     * i in rowHeights.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure can run several times before one layout, so both lists are emptied to stop rows
        // from an earlier pass from being laid out again.
        rows.clear();
        rowHeights.clear();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //子view需要的宽高
        int childHeight = 0;
        int childWidth = 0;
        //整个view需要的宽高
        int viewWidth = 0;
        int viewHeight = 0;

        int childCount = getChildCount();
        //每一行的宽度
        int currentRowWidth = 0;
        int currentRowHeight = 0;

        List<View> oneRow = new ArrayList<>();


        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children are measured against this view's own specs, so a single child may be as
            // wide as the whole available width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // The cast holds because generateLayoutParams and generateDefaultLayoutParams below
            // hand out MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Wraps when the child, margins included, would push the row past widthSize. For
            // example, with widthSize 300 and children 120 wide, the first two fill 240, the third
            // would give 360 and starts a second row, and viewWidth becomes 240.
            if (childWidth + currentRowWidth > widthSize) {
                viewWidth = Math.max(viewWidth, currentRowWidth);
                //这行不用我们再放子view了
                rows.add(oneRow);
                // The stored height is that of the tallest child of the row just closed.
                rowHeights.add(currentRowHeight);
                //存储行的内view
                oneRow = new ArrayList<>();


                oneRow.add(child);
                //新的一行宽度就是子view 宽度
                currentRowWidth = childWidth;
                //累加
                viewHeight += currentRowHeight;
                currentRowHeight = childHeight;
            } else {
                //不需要换行，直接累计
                currentRowWidth = currentRowWidth + childWidth;
                currentRowHeight = Math.max(currentRowHeight, childHeight);
                oneRow.add(child);
            }
            //处理最后一个View
            if (i == childCount - 1) {
                viewWidth = Math.max(viewWidth, currentRowWidth);
                viewHeight += currentRowHeight;
            }
        }

        //最后一个行高添加进来
        rowHeights.add(currentRowHeight);
        //把最后一行存起来
        rows.add(oneRow);


        // EXACTLY takes the parent's size as given; AT_MOST and UNSPECIFIED use the widest row and
        // the sum of the row heights.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : viewWidth, heightMode == MeasureSpec.EXACTLY ? heightSize : viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are in this view's local coordinates, starting from its top-left corner, as
        // child.layout expects.
        int currentTop = 0;
        int currentLeft = 0;
        new ArrayList<>();
        int rowCount = rows.size();


        for (int i = 0; i < rowCount; i++) {
            List<View> rowView = rows.get(i);
            //每行的行高
            int rowHeight = rowHeights.get(i);

            // Each row restarts at the left edge.
            currentLeft = 0;
            for (int j = 0; j < rowView.size(); j++) {
                View childView = rowView.get(j);
                //GONE的item不参与位置计算
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // The left margin offsets the child inside its slot, while the slot width added
                // below covers both margins, matching the width counted in onMeasure.
                int leftChild = currentLeft + lp.leftMargin;
                int topChild = currentTop + lp.topMargin;
                int rightChild = leftChild + childView.getMeasuredWidth();
                int bottomChild = topChild + childView.getMeasuredHeight();

                // Children are top-aligned: a shorter child sits at its top margin and leaves the
                // rest of the row height empty.
                childView.layout(leftChild, topChild, rightChild, bottomChild);
                //累加左边的位置
                currentLeft += childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            //累加上边的位置
            currentTop += rowHeight;
        }
    }

    /**
     * Used when children are inflated from XML, so their layout_margin attributes are read into
     * MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used for children added in code without their own params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
