/*
 * Measures itself to fit five stars of the star_width size with quarter-size gaps between them.
 * Each star is drawn as an empty path with a clipped, filled copy on top, and a touch maps its x
 * position to a mark. Every mark change, from code or from touch, goes through setStarMark, which
 * rounds the mark, notifies the listener and redraws.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tang.driver.drivingstudent.R;

/**
 * Five stars showing a mark from 0 to 5: filled stars up to the mark (a partial star for a
 * fraction), empty ones after. setStarMark and touching the bar both set the mark and tell the
 * OnStarChangeListener. With setIntegerMark(true) marks round up to whole stars, otherwise to one
 * decimal.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Touch keeps the mark within 0 to 5. onDraw clamps each star's fill, so a mark set above 5
     * draws five full stars and one below 0 draws none.
     */
    private float mStarMark = 0;
    private boolean mIntegerMark = false;
    private OnStarChangeListener mOnStarChangeListener;

    private final int mStarSize;
    private final int mStarSpacing;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = getResources().getDimensionPixelSize(R.dimen.star_width);
        // The gap between stars is a quarter of the star size, for example 8px for a 32px star.
        mStarSpacing = mStarSize / 4;
        mFillPaint.setColor(Color.parseColor("#ffb400"));
        mEmptyPaint.setColor(Color.parseColor("#dddddd"));
        buildStar(mStarSize);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setStarMark(float mark) {
        if (mIntegerMark) {
            // Rounds up: 2.1 becomes 3.0, while 2.0 stays 2.0.
            mStarMark = (float) Math.ceil(mark);
        } else {
            // Rounds to one decimal: 2.36 gives round(23.6) = 24, so 2.4, and 2.34 gives 23, so
            // 2.3.
            mStarMark = Math.round(mark * 10) / 10f;
        }
        if (mOnStarChangeListener != null) {
            // Also runs on every touch move, so the listener fires repeatedly during a drag, even
            // when the mark has not changed.
            mOnStarChangeListener.onStarChange(mStarMark);
        }
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 32px stars with no padding give 5*32 + 4*8 = 192px wide and 32px tall, and
        // resolveSize then applies the parent's limits.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap counts as one unit. With 32px stars and 8px gaps, x = 100
                // gives 100 / 40 = 2.5, which is clamped to 0..5 before rounding.
                float mark = x / (mStarSize + mStarSpacing);
                setStarMark(Math.max(0, Math.min(STAR_COUNT, mark)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = mStarSize + mStarSpacing;
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * step, getPaddingTop());
            canvas.drawPath(mStarPath, mEmptyPaint);
            // The fraction of star i to fill: mark 2.5 gives 1 for stars 0 and 1, 0.5 for star 2
            // and 0 for the rest.
            float filled = Math.max(0, Math.min(1, mStarMark - i));
            if (filled > 0) {
                // The clip keeps only the left part of the star, so a partial star fills from the
                // left. save and restore drop the clip and the translation before the next star.
                canvas.clipRect(0, 0, mStarSize * filled, mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star inside a size x size square.
     */
    private void buildStar(int size) {
        // Ten vertices alternate between the outer radius and 0.4 of it, 36 degrees apart,
        // starting at the top point. y is subtracted because screen y grows downward.
        float cx = size / 2f;
        float cy = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
