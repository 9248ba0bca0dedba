/*
 * Draws a vertical timeline beside RecyclerView items. A Builder collects the settings, and the
 * constructor turns them into radii and paints once. getItemOffsets shifts timeline items right to
 * make room for the line. For each visible child, onDraw paints a white background band, places a
 * marker (an icon, a ringed dot for the first entry, or a small dot) and joins the markers with
 * line segments above and below. The builder stays referenced, and icons and positions are read
 * from it on every draw.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.util.ResourceUtil;

/**
 * @desc RecycleView 添加时间轴效果的 Decoration
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {
    private Paint linePaint;
    private Paint dotPaint;
    private Paint markerPaint;
    private Paint backgroundPaint;
    private Paint ringPaint;
    /**
     * Left offset reserved for timeline items: markerCenterX plus lineMargin.
     */
    private int lineStartX;
    private int lineInset;
    private int markerRadius;

    private int ringRadius;
    /**
     * Adapter position of the first timeline entry. Earlier items get no offset from this
     * decoration, and no upper segment is drawn at or before it.
     */
    private int firstPosition = 0;

    private Builder builder;

    private TimelineDecoration(Builder builder) {
        super();
        this.builder = builder;
        initPaints();
    }

    private void initPaints() {
        lineStartX = builder.markerCenterX + builder.lineMargin;
        firstPosition = builder.firstPosition;

        markerRadius = builder.radius;
        // The ring sits 2dp outside the marker; with radius 10px at density 3 this gives 16px.
        ringRadius = markerRadius + DensityUtils.dp2px(builder.context, 2);
        // Gap kept between the line ends and the marker, computed from 0 dp.
        lineInset = DensityUtils.dp2px(builder.context, 0);

        //线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(builder.lineColor);
        linePaint.setStrokeWidth(builder.lineWidth);
        //小圆点画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(builder.dotColor);

        //大圆点画笔
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(builder.markerColor);

        //背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ResourceUtil.getColor(R.color.white));

        //大圆点光圈画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5);
        // The halo uses a 5px stroke around ringRadius, in markerColor passed through applyAlpha
        // at 0.3f.
        ringPaint.setColor(ResourceUtil.applyAlpha(0.3f, builder.markerColor));

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The save/restore pair brackets all the drawing for this pass.
        c.save();

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);


            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

//            1. 绘制背景
            int lineX = child.getLeft() - params.leftMargin - builder.lineMargin;
            int lineY = child.getTop() - lineInset;
            // The band runs 16dp past the child's bottom margin, and the lower line segment ends
            // at that point too.
            int nextLineY = child.getBottom() - params.bottomMargin + DensityUtils.dp2px(GPlusApp.getContext(), 16);
            c.drawRect(0, lineY, child.getRight(), nextLineY, backgroundPaint);

            // Example: with top 100, height 80, no margins and 16dp = 48px, nextLineY is 228 and
            // markerStartY is 148, which is 48px below the child's top.
            int markerStartY = nextLineY - child.getHeight();
            int markerRadiusByItem = markerRadius;
            int spacing = builder.spacing;
//            2. 绘制头部第一个Item
            if (parent.getChildAdapterPosition(child) == firstPosition) {
                if (builder.firstIcon != null) {
//                    2.1绘制第一个item图标
                    int left = builder.markerCenterX - builder.firstIcon.getIntrinsicWidth() / 2;
                    int top = markerStartY + DensityUtils.dp2px(GPlusApp.getContext(), 2);
                    int right = left + builder.firstIcon.getIntrinsicWidth();
                    int bottom = top + builder.firstIcon.getIntrinsicHeight();
                    builder.firstIcon.setBounds(left, top, right, bottom);
                    builder.firstIcon.draw(c);

                    // The lower segment starts this far below markerStartY, which this branch does
                    // not move: the icon width plus 2dp.
                    markerRadiusByItem = builder.firstIcon.getIntrinsicWidth() + DensityUtils.dp2px(GPlusApp.getContext(), 2);
                } else {
//                    2.2绘制第一个item的点
                    markerStartY += ringRadius * 2;
                    c.drawCircle(lineX, markerStartY, markerRadius, markerPaint);
                    c.drawCircle(lineX, markerStartY, ringRadius, ringPaint);

                    markerRadiusByItem = ringRadius;
                }
            } else {
                if (builder.normalIcon != null) {
//                    3. 绘制普通Item图标
                    markerRadiusByItem = builder.normalIcon.getIntrinsicHeight() / 2;
                    int left = builder.markerCenterX - builder.normalIcon.getIntrinsicWidth() / 2;
                    int top = markerStartY - builder.normalIcon.getIntrinsicHeight() / 2;
                    int right = left + builder.normalIcon.getIntrinsicWidth();
                    int bottom = top + builder.normalIcon.getIntrinsicHeight();
                    builder.normalIcon.setBounds(left, top, right, bottom);
                    builder.normalIcon.draw(c);
                } else {
//                    4. 绘制普通Item的点 (小点)
                    int radius = markerRadius - DensityUtils.dp2px(GPlusApp.getContext(), 2);
                    // The dot is drawn 2dp smaller, centred markerRadius below markerStartY.
                    // markerStartY then moves to that centre so the line gaps are measured from
                    // it.
                    c.drawCircle(lineX, markerStartY + markerRadius, radius, dotPaint);
                    markerStartY += markerRadius;
                    markerRadiusByItem = markerRadius;
                }
            }

//            5 绘制上方 / 下方的 线
//        如果是第一项，就只绘制下方的半截线，如果是最后一项，就只绘制上半截线，否则正常绘制
            if (parent.getChildAdapterPosition(child) > firstPosition) {
//            绘制上方的线
                c.drawLine(lineX, lineY, lineX, markerStartY - markerRadiusByItem - lineInset, linePaint);
            }

            // The last adapter item draws no lower segment, so the line ends at its marker.
            if (parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1) {
//            绘制下方的线
                c.drawLine(lineX, markerStartY + markerRadiusByItem + lineInset, lineX, nextLineY, linePaint);
            }
        }
        c.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only items from firstPosition onward are shifted right, by lineStartX, to make room for
        // the timeline.
        if (parent.getChildAdapterPosition(view) >= firstPosition) {
            outRect.set(lineStartX, 0, 0, 0);
        }
    }


    public static class Builder {
        private Context context;
        private int markerCenterX;
        private int firstPosition;//开始的entry如果前面是other,firstPosition则为其他子项的个数
        private Drawable firstIcon;
        private int dotColor;
        private int markerColor;
        private int spacing;
        private int radius;


        private int lineColor;
        private int lineMargin;
        private int lineWidth;


        private Drawable normalIcon;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setFirstIcon(Drawable firstIcon) {
            this.firstIcon = firstIcon;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setDotColor(int dotColor) {
            this.dotColor = dotColor;
            return this;
        }

        public Builder setMarkerColor(int markerColor) {
            this.markerColor = markerColor;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setMarkerCenterX(int markerCenterX) {
            this.markerCenterX = markerCenterX;
            return this;
        }

        public Builder setLineMargin(int lineMargin) {
            this.lineMargin = lineMargin;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
            return this;
        }

        /**
         * The decoration keeps this builder. Colours and radius are copied into paints here, while
         * icons, markerCenterX and lineMargin are read again on every draw.
         */
        public TimelineDecoration build() {
            return new TimelineDecoration(this);
        }

    }
}
