/*
 * Paints a translucent dark mask over the whole view, leaving a see-through hole that is circular
 * by default, and outlines the hole in white. getClipRect alone defines where the hole is. onDraw
 * uses it, and callers can read it to learn which square of the view the hole covers. The hole is
 * a square whose side is the width minus twice mHorizontalPadding, centred vertically; the view's
 * own padding is not used.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头像剪切框：半透明遮罩中间留出一个正方形（或圆形）的空洞，并描白边。
 * 空洞宽为 View 宽减去左右内边距，垂直居中。
 */
public class ClipView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    /**
     * Inset of the hole from the left and right edges, in pixels. 0 makes the hole as wide as the
     * view.
     */
    private float mHorizontalPadding;
    private int clipBorderWidth = 1;
    private ClipType clipType = ClipType.CIRCLE;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        maskPaint.setColor(0xAA000000);
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        this.clipBorderWidth = clipBorderWidth;
        invalidate();
    }

    public void setmHorizontalPadding(float mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
        invalidate();
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
        invalidate();
    }

    /**
     * 剪切框在本 View 中的位置
     */
    public Rect getClipRect() {
        // Width 1080, mHorizontalPadding 40 and height 1500 give size 1000 and top 250, so the
        // hole spans 40,250 to 1040,1250.
        int size = (int) (getWidth() - 2 * mHorizontalPadding);
        int left = (int) mHorizontalPadding;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        maskPath.reset();
        // EVEN_ODD leaves unfilled the area covered by both shapes, so the inner shape becomes a
        // hole in the filled rectangle.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (clipType == ClipType.CIRCLE) {
            maskPath.addCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, Path.Direction.CW);
        } else {
            maskPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);

        // The border is stroked on the hole's edge, so half its width falls inside the hole.
        borderPaint.setStrokeWidth(clipBorderWidth);
        if (clipType == ClipType.CIRCLE) {
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    public enum ClipType {
        CIRCLE, RECTANGLE
    }
}
