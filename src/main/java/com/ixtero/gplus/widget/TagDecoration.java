/*
 * Paints bands around RecyclerView items, in space that the item offsets reserve. getItemOffsets
 * asks the subclass for a Style per adapter position, reserves its four insets, writes the
 * position into the view's tag and caches the style by position. onDraw later reads the tag back,
 * finds the cached style and paints one band for each non-zero inset. getItemOffsets must
 * therefore run for a view before onDraw can decorate it.
 */
package com.ixtero.gplus.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView 的子项标签(小角标)
 *
 */
public abstract class TagDecoration extends RecyclerView.ItemDecoration {
    //  缓存
    private Map<Integer, Style> styleMap = new HashMap<>();

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int top = 0, left = 0, right = 0, bottom = 0;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The tag holds the position written by getItemOffsets. A tag that fails to parse
            // falls back to 0, and that view then uses position 0's style.
            View view = parent.getChildAt(i);
//        获取标签样式id
            int styleId = parseIntOrDefault(view.getTag().toString(), 0);
            //根据样式id获取子项标签样式
            Style style = styleMap.get(styleId);
            // Null when getStyle returned null for this position or nothing is cached yet; the
            // item is left undrawn.
            if (style == null)
                continue;
            //开始绘制标签
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The bounds include the item's margins, so the bands sit outside the margin box.
            bottom = view.getBottom() + params.bottomMargin;//标签底部
            left = view.getLeft() - params.leftMargin;//标签左边
            right = view.getRight() + params.rightMargin;//标签右边
            top = view.getTop() - params.topMargin;//标签顶部

            if (style.bottomInset != 0) {//绘制底部标签
                // The bottom and top bands are widened by the side insets, so they cover the
                // corners. For example, left 10 with leftInset 4 and right 110 with rightInset 4
                // gives a band from x 6 to 114. The side bands only span top to bottom.
                style.draw(canvas, left - style.leftInset, bottom, right + style.rightInset,
                        bottom + style.bottomInset);
            }

            if (style.topInset != 0) {//绘制顶部标签
                style.draw(canvas, left - style.leftInset, top - style.topInset, right + style.rightInset, top);
            }
            if (style.leftInset != 0) {//绘制左边标签
                style.draw(canvas, left - style.leftInset, top, left, bottom);
            }

            if (style.rightInset != 0) {//绘制右边标签
                style.draw(canvas, right, top, right + style.rightInset, bottom);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Stores the Integer position, which onDraw turns back into an int through toString and
        // parseIntOrDefault.
        view.setTag(position);
        Style style = getStyle(position);
        if (style != null)
            outRect.set(style.leftInset, style.topInset, style.rightInset, style.bottomInset);
        // Null styles are cached too, replacing any earlier style for that position.
        styleMap.put(position, style);
    }

    /**
     * Returns d for any parse failure: "42" gives 42, while "12a" gives d.
     */
    public static int parseIntOrDefault(String value, int d) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * 获取标签样式
     */
    public abstract Style getStyle(int position);

    /**
     * 标签的样式
     *
     */
    public static abstract class Style {
        /**
         * Each inset is both the offset reserved on that side and the thickness of the band drawn
         * there. An inset of 0 means no band.
         */
        public int topInset;//子项上边需要绘制的标签样式高度
        public int bottomInset;//子项下边需要绘制的标签样式高度
        public int leftInset;//子项左边需要绘制的标签样式宽度
        public int rightInset;//子项右边需要绘制的标签样式宽度

        /**
         * 绘制标签样式
         */
        public abstract void draw(Canvas c, int l, int t, int r, int b);
    }

    /**
     * 纯色标签样式
     *
     */
    public static class SolidStyle extends Style {
        /**
         * The colour is read on every draw, so a change shows at the next redraw.
         */
        public int color = Color.BLACK;
        private Paint paint;

        public SolidStyle() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        @Override
        public void draw(Canvas c, int l, int t, int r, int b) {
            paint.setColor(color);
            c.drawRect(l, t, r, b, paint);
        }
    }
}
