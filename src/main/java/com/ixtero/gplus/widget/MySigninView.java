/*
 * Draws a row of sign-in days as icons joined by short bars, with a "+n" label inside each icon
 * and a date above it, all from a list of SigninBean. setStepNum stores the list, finds the two
 * highest counts and rebuilds the icon centres in pointX. onSizeChanged sets the horizontal line
 * through the icon centres and also rebuilds pointX. onDraw walks pointX and reads signinBeans at
 * the same index, so the two must stay the same length. A bean's state picks its icon: -1, 0 and 1
 * each have one, and any other value draws no icon.
 */
package com.ixtero.gplus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.SigninBean;

import java.util.ArrayList;
import java.util.List;

public class MySigninView extends View {
    private Drawable noSignIcon, checkedIcon, unsignedIcon; //七天均未签到、已签到、未签到图标

    /**
     * These initializers run after the View constructor has stored the context, which is why
     * getContext() works here. dpToPx rounds, so each size is a whole number of pixels.
     */
    private float labelGapLeft = dpToPx(getContext(), 20.5f);       //两边空白宽度
    private float labelGapRight = dpToPx(getContext(), 20.5f);

    private float itemGap = dpToPx(getContext(), 20f);               //计算图标与图标间距
    private float circleCenterY;                                      //记录圆y

    private float iconWidth = dpToPx(getContext(), 24f);            //计算图标宽度
    private float iconHeight = dpToPx(getContext(), 24f);           //计算图标高度

    private float strokeWidth = dpToPx(getContext(), 2);            //线宽度
    private int stepCount = 0;                                         //节点数

    private int unsignedLineColor = ContextCompat.getColor(getContext(), R.color.line_sign_un);        //未连接线颜色
    private int percentColor = ContextCompat.getColor(getContext(), R.color.tv_sign_percent1); //渐变连接线颜色
    private int dayColor = ContextCompat.getColor(getContext(), R.color.tv_sign_day);         //日期标签颜色
    private int dayTextColor = ContextCompat.getColor(getContext(), R.color.tv_sign_day);     //日期内容颜色
    private int whiteColor = ContextCompat.getColor(getContext(), R.color.white);     //"+0"文字颜色
    private int signedLineColor = ContextCompat.getColor(getContext(), R.color.line_sign_ed);//已连接线颜色
    /**
     * rectTop and rectBottom bound the connecting bars: a strip strokeWidth tall, centred on
     * circleCenterY.
     */
    private float rectBottom;
    private float rectTop;
    private Paint unsignedLinePaint;
    private Paint percentPaint;
    private Paint signedLinePaint;
    private Paint textPaint;
    private List<SigninBean> signinBeans;
    private int[] maxIndexes;                                                                        //前两高的点下标
    /**
     * Centre x of each icon, one per bean, filled by rebuildPoints.
     */
    private List<Float> pointX;
    private boolean animating = false;                              //是否处于动画
    private int animOffset = 0;                                        //动画进度
    private float animStep = itemGap / 300 * 10;

    public MySigninView(Context context) {
        this(context, null);
    }

    public MySigninView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySigninView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }



    private void initPaints() {
        // Both lists start empty, so a draw before any data finds pointX empty and draws nothing.
        signinBeans = new ArrayList<>();
        pointX = new ArrayList<>();
        //未连接线画笔
        unsignedLinePaint = new Paint();
        unsignedLinePaint.setAntiAlias(true);
        unsignedLinePaint.setColor(unsignedLineColor);
        // Bars are drawn with drawRect on a FILL paint, so their thickness comes from rectTop and
        // rectBottom, not from this stroke width.
        unsignedLinePaint.setStrokeWidth(2f);
        unsignedLinePaint.setStyle(Paint.Style.FILL);


        //已连接线画笔
        signedLinePaint = new Paint();
        signedLinePaint.setAntiAlias(true);
        signedLinePaint.setColor(signedLineColor);
        signedLinePaint.setStrokeWidth(2f);
        signedLinePaint.setStyle(Paint.Style.FILL);

        //渐变连接线画笔
        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(percentColor);
        percentPaint.setStrokeWidth(2f);
        percentPaint.setStyle(Paint.Style.FILL);

        //日期画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(dayColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(spToPx(getContext(), 10));

        //加载图标
        checkedIcon = ContextCompat.getDrawable(getContext(), R.drawable.vip_icon_check);
        noSignIcon = ContextCompat.getDrawable(getContext(), R.drawable.round_sign_no);
        unsignedIcon = ContextCompat.getDrawable(getContext(), R.drawable.round_sign_un);

    }



    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's spec sizes as they are, whatever the mode, so the layout must give
        // this view an exact or bounded size.
        int tWidth = MeasureSpec.getSize(widthMeasureSpec);

        int tHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(tWidth, tHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Icon centres sit 28 dp below the top plus half an icon. At density 2 that is 56 + 24 =
        // 80 px, and the bar then runs from 78 to 82 px.
        circleCenterY = dpToPx(getContext(), 28f) + iconHeight / 2;
        rectTop = circleCenterY - strokeWidth / 2;
        rectBottom = circleCenterY + strokeWidth / 2;

        // Points are rebuilt here and whenever data is set, from the current stepCount. No point
        // is added when stepCount is 0.
        rebuildPoints();
    }

    /**
     * The first centre is 14.5 dp plus half an icon from the left, and each next one is an icon
     * width plus itemGap further. At density 2 that gives 29 + 24 = 53 px, then 53 + 48 + 40 = 141
     * px, and so on.
     */
    private void rebuildPoints() {
        pointX.clear();
        if (stepCount <= 0) return;
        float x = dpToPx(getContext(), 14.5f) + iconWidth / 2;
        pointX.add(x);
        for (int i = 1; i < stepCount; i++) {
            x += iconWidth + itemGap;
            pointX.add(x);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws the same content as the static branch, then adds 10 to animOffset and requests
        // another frame until it passes 300. A run therefore lasts 31 frames before animating is
        // cleared and the offset reset.
        if (animating) {
            /*******绘制有动画效果部分*****/

            for (int i = 0; i < pointX.size(); i++) {

                //绘制连接线
                float leftX = pointX.get(i) + iconWidth / 2;
                // A bar runs from the right edge of icon i across itemGap to the left edge of icon
                // i+1; the last icon gets none.
                if (i != pointX.size() - 1) {
                    // Bar colour: a state-0 day on the left gives the percent colour. Otherwise
                    // the right neighbour decides: signed colour for state 1, percent colour for
                    // 0, unsigned colour for anything else. For example, states 1 then -1 give an
                    // unsigned bar.
                    if (signinBeans.get(i).getState() == 0) {//等于0绘制百分比
                        canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, percentPaint);
                    } else {
                        if (signinBeans.get(i + 1).getState() == 1) {
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, signedLinePaint);
                        } else if (signinBeans.get(i + 1).getState() == 0) {//等于0绘制百分比
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, percentPaint);
                        } else {
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, unsignedLinePaint);
                        }
                    }

                }


                //规定图标的bounds
                float pointCurrent = pointX.get(i);
                // The icon size, centred on (pointCurrent, circleCenterY), with each edge
                // truncated to int.
                Rect bounds = new Rect(
                        (int) (pointCurrent - iconWidth / 2),
                        (int) (circleCenterY - iconHeight / 2),
                        (int) (pointCurrent + iconWidth / 2),
                        (int) (circleCenterY + iconHeight / 2)
                );
                SigninBean sb = signinBeans.get(i);

                //绘制具体内容
                if (sb.getState() == -1) {                  //绘制未签到
                    unsignedIcon.setBounds(bounds);
                    unsignedIcon.draw(canvas);
                } else if (sb.getState() == 0) {            //绘制没签到天数
                    noSignIcon.setBounds(bounds);
                    noSignIcon.draw(canvas);
                } else if (sb.getState() == 1) {            //绘制已签到
                    checkedIcon.setBounds(bounds);
                    checkedIcon.draw(canvas);
                }
                //绘制签到数
                if (sb.getState() == 1) {
                    if (i == maxIndexes[0] || i == maxIndexes[1]) {
                        textPaint.setColor(dayTextColor);
                    } else {
                        textPaint.setColor(dayTextColor);
                    }
                } else {
                    // State 0 shows "+0" in white; any state other than 0 and 1 shows the bean's
                    // own number. The text starts 6 dp left of the centre, with its baseline 3 dp
                    // below it.
                    if (sb.getState() == 0) {
                        textPaint.setColor(whiteColor);
                        canvas.drawText("+" + "0",
                                pointCurrent - dpToPx(getContext(), 6.0f),
                                circleCenterY + dpToPx(getContext(), 3.0f),
                                textPaint);
                    } else {
                        textPaint.setColor(dayTextColor);
                        canvas.drawText("+" + sb.getNumber(),
                                pointCurrent - dpToPx(getContext(), 6.0f),
                                circleCenterY + dpToPx(getContext(), 3.0f),
                                textPaint);
                    }

                }
                //绘制标签
                textPaint.setColor(dayTextColor);
                canvas.drawText(sb.getDate(),
                        pointCurrent - dpToPx(getContext(), 8.0f),
                        circleCenterY - iconHeight / 2 - dpToPx(getContext(), 10.0f),
                        textPaint);

            }


            animOffset += 10;
            if (animOffset <= 300) {
                postInvalidate();
            } else {
                animating = false;
                animOffset = 0;
            }
        } else {


            // Draws exactly what the animated branch draws, without scheduling more frames.
            for (int i = 0; i < pointX.size(); i++) {

                //绘制连接线
                float leftX = pointX.get(i) + iconWidth / 2;
                if (i != pointX.size() - 1) {
                    if (signinBeans.get(i).getState() == 0) {//等于0绘制百分比
                        canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, percentPaint);
                    } else {

                        // When the left day is not state 0, the right neighbour's state picks the
                        // bar paint, as in the animated branch.
                        if (signinBeans.get(i + 1).getState() == 1) {
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, signedLinePaint);
                        } else if(signinBeans.get(i +1).getState() == 0) {
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, percentPaint);
                        } else {
                            canvas.drawRect(leftX, rectTop, leftX + itemGap, rectBottom, unsignedLinePaint);
                        }
                    }

                }

                //规定图标的bounds
                float pointCurrent = pointX.get(i);
                Rect bounds = new Rect(
                        (int) (pointCurrent - iconWidth / 2),
                        (int) (circleCenterY - iconHeight / 2),
                        (int) (pointCurrent + iconWidth / 2),
                        (int) (circleCenterY + iconHeight / 2)
                );
                SigninBean sb = signinBeans.get(i);

                //绘制具体内容
                if (sb.getState() == -1) {                          //绘制未签到
                    unsignedIcon.setBounds(bounds);
                    unsignedIcon.draw(canvas);
                } else if (sb.getState() == 0) {            //绘制没签到天数
                    noSignIcon.setBounds(bounds);
                    noSignIcon.draw(canvas);
                } else if (sb.getState() == 1) {            //绘制已签到
                    checkedIcon.setBounds(bounds);
                    checkedIcon.draw(canvas);
                }
                //绘制签到数
                if (sb.getState() == 1) {
                    if (i == maxIndexes[0] || i == maxIndexes[1]) {
                        textPaint.setColor(dayTextColor);

                    } else {
                        textPaint.setColor(dayTextColor);
                    }
                } else {
                    if (sb.getState() == 0) {
                        textPaint.setColor(whiteColor);
                        canvas.drawText("+" + "0",
                                pointCurrent - dpToPx(getContext(), 6.0f),
                                circleCenterY + dpToPx(getContext(), 3.0f),
                                textPaint);
                    } else {
                        textPaint.setColor(dayTextColor);
                        canvas.drawText("+" + sb.getNumber(),
                                pointCurrent - dpToPx(getContext(), 6.0f),
                                circleCenterY + dpToPx(getContext(), 3.0f),
                                textPaint);
                    }
                }
                //绘制标签
                textPaint.setColor(dayTextColor);
                canvas.drawText(sb.getDate(),
                        pointCurrent - dpToPx(getContext(), 8.0f),
                        circleCenterY - iconHeight / 2 - dpToPx(getContext(), 10.0f),
                        textPaint);

            }
        }
    }

    //计量单位:
    public static int spToPx(Context context, float spValue) {
        // Scales by the font scale factor and rounds to the nearest pixel by adding 0.5 before
        // truncating; 10 sp at a scale of 2.5 gives 25.5, which becomes 25 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Same rounding using display density: 20.5 dp at density 1.5 gives 30.75 + 0.5 = 31.25,
        // which becomes 31 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置签到数据
     */
    public void setStepNum(List<SigninBean> list) {
        if (signinBeans == null) return;
        // The list is kept by reference. The new stepCount rebuilds pointX at once.
        this.signinBeans = list;
        this.stepCount = signinBeans.size();
        // Worked out before the redraw is posted, because onDraw reads it for state-1 days.
        maxIndexes = findMaxIndexes(list);
        rebuildPoints();
        postInvalidate();
    }

    /**
     * 返回签到数最高的两个点的下标
     */
    public static int[] findMaxIndexes(List<SigninBean> signinBeans) {
        // Keeps the top count in maxs[0] and the runner-up in maxs[1], with their indexes. Each
        // number above the runner-up replaces it, then swaps with the top if larger. For numbers
        // 3, 7, 5 the result is {1, 2}: 3 goes to the top, 7 displaces it, and 5 replaces 3 as
        // runner-up. Ties never replace, and counts of 0 or less never enter, so an empty or
        // all-zero list returns {0, 0}.
        int[] maxs = {0, 0};
        int[] maxIndexes = {0, 0};
        for (int i = 0; i < signinBeans.size(); i++) {
            if (signinBeans.get(i).getNumber() > maxs[1]) {
                maxs[1] = signinBeans.get(i).getNumber();
                maxIndexes[1] = i;
            }
            if (maxs[1] > maxs[0]) {
                int temp = maxs[0];
                maxs[0] = maxs[1];
                maxs[1] = temp;
                int index = maxIndexes[0];
                maxIndexes[0] = maxIndexes[1];
                maxIndexes[1] = index;
            }
        }
        return maxIndexes;
    }
}
