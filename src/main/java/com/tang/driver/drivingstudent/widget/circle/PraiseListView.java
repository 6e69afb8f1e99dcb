package com.tang.driver.drivingstudent.widget.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Place for the names of those who liked a post; the feed never fills it and only hides it.
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
