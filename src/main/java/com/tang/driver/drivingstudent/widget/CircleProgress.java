/*
 * Draws a ring progress indicator: a full circle in the outer color, an arc in the progress color,
 * and up to two lines of bold text centred inside. The arc starts at twelve o'clock and sweeps
 * clockwise. Progress is held in degrees. setProgress turns a percentage into degrees and redraws,
 * and setContent animates that property from zero through setProgress. Colors, ring width and the
 * description text come from the CirclePrs styleable, read by index in the constructor.
 */
package com.tang.driver.drivingstudent.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.utils.DensityUtil;

/**
 *
 * 圆环
 */
public class CircleProgress extends View {

    /**
     * Sweep angle in degrees (0 to 360 for 0 to 100 percent), not a percentage; setProgress does
     * the conversion.
     */
    protected float progress;//进度
    protected String progressText = " ";//进度字符
    /**
     * In sp; converted to pixels on every draw and used for both lines of text.
     */
    protected int textSize = 12;//字体大小

    /**
     * One Paint is shared by the ring, the arc and the text, so onDraw sets each property it
     * relies on before each use.
     */
    private Paint paint = new Paint();
    RectF oval = new RectF();
    Scroller scroller;
    private String profileText;//说明文字
    private int roundColor;//最外圈颜色
    private float roundWidth;//最外圈宽度
    private int roundProgressColor;//进度颜色

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Attributes are read by position in CirclePrs: 0 is the ring color, 1 the ring width, 2
        // the progress color and 3 the description text. The given defaults apply when an
        // attribute is not set.
        TypedArray mTypedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirclePrs, defStyle, 0);

        roundColor = mTypedArray.getColor(0,
                Color.GRAY);

        roundWidth = mTypedArray.getDimension(1, 3);
        roundProgressColor = mTypedArray.getColor(2,
                Color.RED);

        profileText = mTypedArray.getString(
                3);
        // Recycle only after the last read; the TypedArray must not be touched afterwards.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The centre uses half the width for both x and y, so the ring assumes the view is at
        // least as tall as it is wide.
        float centre = getWidth() / 2; //获取圆心的x坐标
        // Pulling the radius in by half the stroke keeps the stroke inside the view: a width of
        // 200 and a ring width of 10 give centre 100 and radius 95, so the stroke runs from 90 to
        // 100 px out.
        float radius = (float) (centre - roundWidth / 2); //圆环的半径

        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);//圆角
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setColor(roundProgressColor);  //设置进度的颜色
        /**
         * 画圆弧 ，画圆环的进度
         */
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        // Start angle -90 puts zero at the top, so a progress of 180 sweeps to the bottom, half
        // the ring. useCenter false draws only the arc, with no wedge.
        canvas.drawArc(oval, -90, this.progress, false, paint);  //根据进度画圆弧


        // Text is drawn in the ring color. The stroke width set here is restored at the top of the
        // next onDraw.
        paint.setStrokeWidth(0);
        paint.setColor(roundColor);
        paint.setTextSize(DensityUtil.sp2px(getContext(), textSize));
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        if (progressText != null && !progressText.equals("")) {
            float textWidth = paint.measureText(progressText);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // Subtracting half the measured width centres the text horizontally; adding half the
            // text size to the baseline moves it roughly to the vertical centre.
            canvas.drawText(progressText + "", centre - textWidth / 2, centre + DensityUtil.sp2px(getContext(), textSize) / 2.0F, paint); //画出进度百分比
        }
        if (profileText != null && !profileText.equals("")) {
            float pTextWidth = paint.measureText(profileText);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // The description sits one text height plus 2 px below the progress text.
            canvas.drawText(profileText + "", centre - pTextWidth / 2, centre + DensityUtil.sp2px(getContext(), textSize) / 2.0F + DensityUtil.sp2px(getContext(), textSize) + 2, paint); //画出说明文字
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Input is a percentage: 25 becomes 90 degrees. getProgress returns the degree value, not
        // the percentage.
        this.progress = 360 * progress / 100;   //将进度分成360分，
        invalidate();   //视图会立即刷新
    }

    public void setContent(String progressText, float progress, String profileText, int textSize) {
        this.progressText = progressText;
        // This raw value is overwritten once the animator starts calling setProgress, so the
        // stored angle ends as 360 * progress / 100.
        this.progress = progress;
        this.profileText = profileText;
        this.textSize = textSize;
        AnimatorSet animation = new AnimatorSet();  //同步动画
        // ObjectAnimator drives the "progress" property through setProgress, passing values from 0
        // up to the given percentage; each step redraws.
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(this, "progress", 0f, progress);
        // With a 1 ms duration the ring reaches its final value almost at once.
        progressAnimation.setDuration(1);//设置动画时间 1毫秒
        progressAnimation.setInterpolator(new LinearInterpolator());  //设置动画效果
        //同时播放
        animation.playTogether(progressAnimation);
        animation.start();
    }
}
