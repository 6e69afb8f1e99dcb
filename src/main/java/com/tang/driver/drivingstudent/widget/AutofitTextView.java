/*
 * Text changes and width changes both call refit. refit copies the view's current paint into a
 * separate measuring paint and steps the size down 1 px at a time from the XML size. It stops when
 * the widest newline-separated line fits inside the compound padding, or when the 8sp floor is
 * reached. Only the final size is set on the view, so the trial sizes never change the view
 * itself.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down to 8sp) so the widest line fits its width; the size
 * from XML is the largest it uses.
 */
public class AutofitTextView extends TextView {

    private float mMaxTextSize;
    private float mMinTextSize;
    private final TextPaint mMeasurePaint = new TextPaint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize is in pixels, so both bounds and the loop in refit work in pixels.
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before the first layout, so refit returns early and the later
        // onSizeChanged call does the fitting.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in height alone does not change line widths, so no refit is needed.
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        // Called from the super constructor's setText before the fields are set.
        if (mMaxTextSize == 0 || width <= 0) {
            return;
        }
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        mMeasurePaint.set(getPaint());
        float size = mMaxTextSize;
        mMeasurePaint.setTextSize(size);
        String[] lines = getText().toString().split("\n");
        while (size > mMinTextSize && widest(lines) > available) {
            size -= 1;
            mMeasurePaint.setTextSize(size);
        }
        // An unchanged size skips setTextSize, which would otherwise request another layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float widest(String[] lines) {
        float max = 0;
        for (String line : lines) {
            // measureText ignores wrapping, so each "\n"-separated line is measured as one run.
            max = Math.max(max, mMeasurePaint.measureText(line));
        }
        return max;
    }
}
