/*
 * Draws a grey full ring and, over it, a coloured arc that starts at the top and sweeps clockwise
 * in proportion to progress over max. Centred text from a ProgressFormatter is drawn when one is
 * set. Setters only store values and invalidate. Every value is read at draw time, so they can be
 * set in any order.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 progress/max 从顶部顺时针画进度，中间画格式化后的文字（格式器为 null 时不画）
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Stroke width is 2dp, and the ring rectangle is inset by half of it so the stroke stays
     * inside the padded bounds.
     */
    private final float strokeWidth;

    private int max = 100;
    private int progress;
    /**
     * Default text is the whole percentage, truncated: progress 33 of max 200 shows 16%.
     */
    private ProgressFormatter progressFormatter = new ProgressFormatter() {
        @Override
        public CharSequence format(int progress, int max) {
            return max <= 0 ? "0%" : (progress * 100 / max) + "%";
        }
    };

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设为 null 则中间不显示文字
     */
    public void setProgressFormatter(ProgressFormatter formatter) {
        this.progressFormatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // The ring follows the padded bounds, so a view that is not square draws an oval.
        ringRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);

        ringPaint.setColor(0xFFE6E6E6);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);

        // Clamped to 0..1 so progress outside the range never sweeps backwards or past a full
        // circle. A max of 0 or less gives a sweep of 0.
        float ratio = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress * 1f / max));
        ringPaint.setColor(0xFFFF4A6A);
        // -90 degrees is the top of the ring, and a positive sweep runs clockwise.
        canvas.drawArc(ringRect, -90, 360 * ratio, false, ringPaint);

        if (progressFormatter != null) {
            CharSequence text = progressFormatter.format(progress, max);
            if (text != null) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Offsets the baseline by half of ascent plus descent so the text is centred
                // vertically in the ring.
                float y = ringRect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text.toString(), ringRect.centerX(), y, textPaint);
            }
        }
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }
}
