/*
 * Holds a text view with a toggle below it. setText lays the text out without a line limit, then
 * reads the line count in a one-shot pre-draw callback. Only text longer than MAX_LINES shows the
 * toggle and gets the limit that mExpand selects. Tapping the toggle flips mExpand, reapplies the
 * limit and the label, and reports the new state to the listener.
 */
package com.tang.driver.drivingstudent.widget.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Post text that shows at most MAX_LINES lines with a 全文 toggle below; tapping it shows all
 * lines and turns into 收起. The toggle only appears when the text is longer than MAX_LINES.
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 6;

    private final TextView mContentText;
    private final TextView mToggle;
    /**
     * Carries over across setText calls: the text is collapsed only while this is false.
     */
    private boolean mExpand = false;
    private ExpandStatusListener mExpandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentText.setTextColor(Color.parseColor("#333333"));
        // LinkMovementMethod makes link spans in the text tappable.
        mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggle.setTextColor(Color.parseColor("#576b95"));
        mToggle.setText("全文");
        mToggle.setVisibility(GONE);
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpand = !mExpand;
                applyExpand();
                if (mExpandStatusListener != null) {
                    mExpandStatusListener.statusChange(mExpand);
                }
            }
        });
    }

    public void setExpand(boolean expand) {
        // Only stores the flag. It takes effect when the next setText finds more than MAX_LINES
        // lines, or on a toggle tap.
        mExpand = expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        mExpandStatusListener = listener;
    }

    public void setText(CharSequence text) {
        // Laid out in full first, so the line count tells whether the toggle is needed.
        mContentText.setMaxLines(Integer.MAX_VALUE);
        mContentText.setText(text);
        // The toggle stays hidden until the measurement below decides it is needed, so short text
        // never shows it.
        mToggle.setVisibility(GONE);
        mContentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the check runs once per setText. Returning true lets the frame
                // draw.
                mContentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, with 8 lines the toggle appears, and while collapsed the text is
                // cut to 6 lines. Six lines or fewer leave everything as it is.
                if (mContentText.getLineCount() > MAX_LINES) {
                    mToggle.setVisibility(VISIBLE);
                    applyExpand();
                }
                return true;
            }
        });
    }

    private void applyExpand() {
        if (mExpand) {
            mContentText.setMaxLines(Integer.MAX_VALUE);
            mToggle.setText("收起");
        } else {
            mContentText.setMaxLines(MAX_LINES);
            mToggle.setText("全文");
        }
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
