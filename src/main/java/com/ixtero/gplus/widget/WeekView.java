/*
 * Draws seven weekday labels in equal-width cells, each centred. Colour and size come from the
 * WeekView styleable at construction. setTextSize also measures the first label into cellSize,
 * which onMeasure uses as one cell's wrap-content size.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixtero.gplus.R;

public class WeekView extends View{

    private int textSize;
    private int textColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String[] weekLabels = {"日", "一", "二", "三", "四", "五", "六"};
    private float cellSize;
    private Typeface typeface;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        setTextColor(array.getColor(0, Color.BLACK));
        // When no size is given, -1 is kept and onDraw leaves the paint's text size alone.
        setTextSize(array.getDimensionPixelSize(1, -1));
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // Only AT_MOST is replaced by a cellSize-based size: seven cells wide and one cell tall,
        // plus padding. For example, cellSize 30 with 10 px side padding gives 230 wide.
        if(widthMode != MeasureSpec.AT_MOST) {
            width = widthSize;
        }else {
            width = (int) (cellSize * weekLabels.length) + getPaddingLeft() + getPaddingRight();
        }

        if(heightMode != MeasureSpec.AT_MOST) {
            height = heightSize;
        }else {
            height = (int) cellSize  + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(textSize != -1) {
            paint.setTextSize(textSize);
        }

        if(typeface != null) {
            paint.setTypeface(typeface);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division drops the remainder, so 703 px gives cells of 100 with 3 px unused at
        // the right.
        int cellWidth = width / 7;

        for (int i = 0; i < weekLabels.length; i++) {
            String text = weekLabels[i];
            int textWidth = (int) paint.measureText(text);
            int xPos = i * cellWidth + ((cellWidth - textWidth) / 2) + getPaddingLeft();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down to centre the glyphs. Height 60, ascent -20 and descent 5 give 30 + 7.5, cut to
            // 37, before top padding is added.
            int yPos = (int) (getHeight() / 2 - (paint.ascent() + paint.descent()) / 2.0F) + getPaddingTop();

            canvas.drawText(text, xPos, yPos, paint);
        }

    }

    /**
     * Unlike setTypeface, this does not call invalidate; onDraw rereads textSize and textColor on
     * each pass.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
        cellSize = paint.measureText(weekLabels[0]);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(this.textColor);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public Paint getPaint() {
        return this.paint;
    }
}
