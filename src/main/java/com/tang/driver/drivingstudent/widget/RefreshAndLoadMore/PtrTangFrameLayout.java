/*
 * Extends the pull-to-refresh frame with a footer built entirely in code, two children stacked in
 * the same 50dp space. Callers switch between the loading row and the notice by setting the
 * visibility of the views that getMyRootView and getNoticeView return.
 * setLastUpdateTimeHeaderRelateObject passes a key object on to the header, but only when the
 * header is a RefreshHeader.
 */
package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The frame the screens put in XML around their list. It builds its own footer: a loading row
 * (getMyRootView, "正在加载...") and a notice (getNoticeView, "没有更多了", hidden at first); the
 * screens' checkCanDoLoadMore switches between the two.
 */
public class PtrTangFrameLayout extends PtrFrameLayout {

    /**
     * Both rows fill the whole footer, so only one of them should be visible at a time, and the
     * notice starts GONE.
     */
    private final LinearLayout mMyRootView;
    private final TextView mNoticeView;

    public PtrTangFrameLayout(Context context) {
        this(context, null);
    }

    public PtrTangFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout footer = new FrameLayout(context);

        mMyRootView = new LinearLayout(context);
        mMyRootView.setOrientation(LinearLayout.HORIZONTAL);
        mMyRootView.setGravity(Gravity.CENTER);
        // Converts dp to px with rounding. At density 2.625, 20 * 2.625 = 52.5, and adding 0.5
        // before the int cast gives 53 rather than 52.
        int size = (int) (20 * density + 0.5f);
        mMyRootView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                new LinearLayout.LayoutParams(size, size));
        TextView loading = new TextView(context);
        loading.setText("正在加载...");
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loading.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density + 0.5f);
        mMyRootView.addView(loading, lp);
        footer.addView(mMyRootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mNoticeView = new TextView(context);
        mNoticeView.setText("没有更多了");
        mNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mNoticeView.setTextColor(Color.parseColor("#999999"));
        mNoticeView.setGravity(Gravity.CENTER);
        mNoticeView.setVisibility(View.GONE);
        footer.addView(mNoticeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The footer gets a fixed 50dp height before it is handed to setFooterView.
        footer.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density + 0.5f)));
        setFooterView(footer);
    }

    /**
     * Hands the object to the header so it shows that object's last refresh time.
     */
    public void setLastUpdateTimeHeaderRelateObject(Object object) {
        // Does nothing when the header is not a RefreshHeader, including when no header has been
        // set, since instanceof is false for null.
        if (getHeaderView() instanceof RefreshHeader) {
            ((RefreshHeader) getHeaderView()).setLastUpdateTimeRelateObject(object);
        }
    }

    public View getMyRootView() {
        return mMyRootView;
    }

    public View getNoticeView() {
        return mNoticeView;
    }
}
