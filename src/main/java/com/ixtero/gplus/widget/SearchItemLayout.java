/*
 * Places children left to right and starts a new row when the next child would pass the view's
 * width, or keeps them in one horizontal row when scrolling is turned on. onMeasure walks the
 * children with a running x position and row offset to find its own size, and onLayout repeats the
 * same walk to place each child, so the two loops must change together. The setters only store
 * values read by both passes; none of them requests a new layout, so a change shows on the next
 * measure pass. A nonzero layoutWeight overwrites each child's layout width with an equal share of
 * the available width, and zero margins or spacing fall back to fixed defaults.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.ixtero.res.util.DensityUtils;

/**
 * 自定义布局管理器, 支持换行
 */
public class SearchItemLayout extends LinearLayout {
    /**
     * Kept for the dp-to-pixel conversions that onMeasure and onLayout do on every pass.
     */
    private Context context;
    //文字字体大小
    private float textSize = 0;
    //文字内边距left
    private float paddingLeft = 0;
    //文字内边距right
    private float paddingRight = 0;
    //文字内边距top
    private float paddingTop = 0;
    //文字内边距bottom
    private float paddingBottom = 0;
    //文本布局控件宽度
    private int textViewWidth = 0;
    //文本布局控件高度
    private int textViewHeight = 0;
    //垂直间距
    private int verticalMargin = 0;
    //水平间距
    private int horizontalMargin = 0;
    //文本Item间距
    private int itemSpacing = 0;
    //布局平均权重
    private int layoutWeight = 0;
    //是否横向可滑动
    private boolean scrollViewScroll;

    public SearchItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置边距参数
     *
     * @param verticalMargin   垂直间距
     * @param horizontalMargin 水平间距
     * @param itemSpacing      Item间距
     */
    public void setMargin(int verticalMargin, int horizontalMargin, int itemSpacing) {
        // In the wrapping path a nonzero value is passed through dp2px before use, and zero
        // selects a fixed 20-pixel gap.
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
        this.itemSpacing = itemSpacing;
    }

    /**
     * 是否横向滑动，默认false。 true横向滑动， false 换行显示
     *
     * @param scrollViewScroll 是否滑动
     */
    public void setScrollViewScroll(boolean scrollViewScroll) {
        // When true, children never wrap and the measured width becomes the summed row width,
        // which suits a horizontally scrolling parent.
        this.scrollViewScroll = scrollViewScroll;
    }

    /**
     * 设置文本内边距
     *
     * @param paddingLeft   左边距
     * @param paddingTop    上边距
     * @param paddingRight  右边距
     * @param paddingBottom 下边距
     */
    public void setPadding(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
    }

    /**
     * 设置文本控件宽高
     *
     * @param width  宽
     * @param height 高
     */
    public void setTextViewSize(int width, int height) {
        this.textViewWidth = width;
        this.textViewHeight = height;
    }

    /**
     * 设置布局控件宽度
     *
     * @param layoutWeight 控件分配布局总宽度的权重平均值
     */
    public void setLayoutWeigh(int layoutWeight) {
        // Nonzero means the width is split into this many equal columns, and it is also the
        // divisor in onMeasure; zero keeps each child's own measured width.
        this.layoutWeight = layoutWeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts at the same 10dp inset that onLayout uses for left, so the first row is measured
        // and placed from the same x.
        int layoutWidth = DensityUtils.dp2px(context, 10);
        int layoutHeight = 0;
        //子控件高度
        int height = 0;

        // resolveWidth returns the spec size in every mode, so width is the bound the parent
        // offers even when this view is wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveWidth(widthMeasureSpec);
        resolveHeight(heightMeasureSpec);

        // Each child needs a measured size before the loop below reads getMeasuredWidth and
        // getMeasuredHeight.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int childWidth;

            if (layoutWeight == 0) {
                //根据子控件测量大小设置
                height = view.getMeasuredHeight();
                childWidth = view.getMeasuredWidth();
            } else {
                //根据屏幕宽度平均分配
                int totalWidth;
                int layoutWidthWeight;

                // Example: with width 1080, horizontalMargin 0 and dp2px giving 30 for 10,
                // totalWidth is 1050; with layoutWeight 3 and itemSpacing 0, each child gets 1050
                // / 3 - 20 = 330.
                if (horizontalMargin != 0) {
                    //文本区外边距(横向)
                    totalWidth = width - DensityUtils.dp2px(context, horizontalMargin);
                } else {
                    totalWidth = width - DensityUtils.dp2px(context, 10);
                }
                //最多显示几个，权重
                if (itemSpacing != 0) {
                    layoutWidthWeight = (totalWidth / layoutWeight) - DensityUtils.dp2px(context, itemSpacing);
                } else {
                    layoutWidthWeight = (totalWidth / layoutWeight) - 20;
                }

                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The child is measured again with the new width, so onLayout places it at the
                // width used for wrapping here.
                params.width = layoutWidthWeight;
                view.setLayoutParams(params);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                height = view.getMeasuredHeight();
                childWidth = layoutWidthWeight;
            }

            // No wrap test here: layoutWidth only grows, and at the end it becomes this view's
            // measured width.
            if (scrollViewScroll) {
                if (itemSpacing == 0) {
                    //Item间距
                    layoutWidth += childWidth + 20;
                } else {
                    layoutWidth += (childWidth + itemSpacing);
                }
            } else {
                //需要换行显示
                if (layoutWidth + childWidth > width) {
                    if (horizontalMargin != 0) {
                        //文本区外边距(横向)
                        layoutWidth = DensityUtils.dp2px(context, horizontalMargin);
                    } else {
                        layoutWidth = DensityUtils.dp2px(context, 10);
                    }

                    if (verticalMargin != 0) {
                        //垂直间距
                        layoutHeight += height + DensityUtils.dp2px(context, verticalMargin);
                    } else {
                        layoutHeight += height + 20;
                    }
                }
                // The gap is added after every child, including the last one in a row, so a wrap
                // resets whatever gap came before it.
                if (itemSpacing != 0) {
                    //Item间距
                    layoutWidth += childWidth + DensityUtils.dp2px(context, itemSpacing);
                } else {
                    layoutWidth += childWidth + 20;
                }
            }
        }

        // Scroll mode reports the summed width and the last child's height. Wrap mode adds the
        // last child's height to the rows above: three rows 100 high with verticalMargin 0 give 2
        // × (100 + 20) + 100 = 340. With no children, height stays 0.
        if (scrollViewScroll) {
            setMeasuredDimension(layoutWidth, height);
        } else {
            setMeasuredDimension(width, layoutHeight + height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reads the measured width set in onMeasure and uses offsets relative to this view, so l,
        // t, r and b are not needed.
        int left = DensityUtils.dp2px(context, 10);
        int top = 0;
        int width = getMeasuredWidth();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            if (scrollViewScroll) {
                // Every child is put at top 0, so one row holds them all no matter how wide it
                // gets.
                child.layout(left, 0, left + cWidth, cHeight);
                if (itemSpacing == 0) {
                    //Item间距
                    left += cWidth + 20;
                } else {
                    left += cWidth + itemSpacing;
                }
            } else {
                // Uses the same wrap test, start insets and gaps as onMeasure, so children land
                // where the measured height made room for them.
                if (left + cWidth > width) {
                    if (horizontalMargin != 0) {
                        //文本区外边距(横向)
                        left = DensityUtils.dp2px(context, horizontalMargin);
                    } else {
                        left = DensityUtils.dp2px(context, 10);
                    }

                    if (verticalMargin != 0) {
                        //垂直间距
                        top += cHeight + DensityUtils.dp2px(context, verticalMargin);
                    } else {
                        top += cHeight + 20;
                    }
                }
                child.layout(left, top, left + cWidth, top + cHeight);
                if (itemSpacing != 0) {
                    //Item间距
                    left += cWidth + DensityUtils.dp2px(context, itemSpacing);
                } else {
                    left += cWidth + 20;
                }
            }


        }
    }

    /**
     * All three modes return the spec size; under UNSPECIFIED that size can be 0.
     */
    private int resolveWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY: {
                // 精准宽度
                result = widthSize;
                break;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                result = widthSize;
            }
        }
        return result;
    }

    /**
     * Follows resolveWidth, reading the height spec instead.
     */
    private int resolveHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                // 精准高度
                result = heightSize;
                break;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                result = heightSize;
            }
        }
        return result;
    }
}
