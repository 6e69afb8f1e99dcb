/*
 * Draws the pull header and reacts to the frame's callbacks. Reset and prepare show a down arrow,
 * begin swaps the arrow for a spinner, and complete hides both and records the current time.
 * Position changes made while the finger is down flip the arrow and the title when the pull
 * crosses the refresh offset in either direction. The time is kept in private shared preferences
 * under the key object's class name and is read back when the next pull starts.
 */
package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull header: an arrow (down while pulling, up once releasing would refresh) or a spinner while
 * refreshing, the state text 下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成, and the last refresh time of
 * the object set with setLastUpdateTimeRelateObject.
 */
public class RefreshHeader extends LinearLayout implements PtrUIHandler {

    /**
     * Name of the shared preferences file that holds one long timestamp per key.
     */
    private static final String PREFS_NAME = "refresh_header_last_update";

    private final ArrowView mArrow;
    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastUpdate;
    /**
     * Null until setLastUpdateTimeRelateObject is called, and while it is null no time is saved or
     * shown.
     */
    private String mLastUpdateKey;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        FrameLayout iconBox = new FrameLayout(context);
        mArrow = new ArrowView(context);
        iconBox.addView(mArrow, new FrameLayout.LayoutParams(dp(20), dp(24), Gravity.CENTER));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        iconBox.addView(mProgress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        // The arrow and the spinner share one 24dp box, so swapping their visibility never shifts
        // the text beside them.
        addView(iconBox, new LayoutParams(dp(24), dp(24)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setText("下拉刷新");
        texts.addView(mTitle);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLastUpdate.setTextColor(Color.parseColor("#999999"));
        mLastUpdate.setVisibility(GONE);
        texts.addView(mLastUpdate);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(12);
        addView(texts, lp);
    }

    /**
     * The last refresh time is stored per class of this object.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Keyed by class name, so every instance of the same class shares one stored time. The
        // object must be non-null, because getClass is called on it.
        mLastUpdateKey = object.getClass().getName();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(0);
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(0);
        mTitle.setText("下拉刷新");
        // Reads the stored time as the pull begins, so the label shows the refresh before this
        // one.
        showLastUpdate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mArrow.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mTitle.setText("正在刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(GONE);
        mTitle.setText("刷新完成");
        if (mLastUpdateKey != null) {
            // apply writes asynchronously, and the saved value is read on the next pull's prepare
            // step.
            prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only the pull phase with the finger down updates the text, so releasing the finger or
        // moving during the refresh leaves it unchanged.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offset = ptrIndicator.getOffsetToRefresh();
        int current = ptrIndicator.getCurrentPosY();
        int last = ptrIndicator.getLastPosY();
        // Acts only on the move that crosses the offset. With offset 120, last 115 and current
        // 125, the title becomes 释放刷新 and the arrow turns to point up. Moves that stay on one side
        // of the offset change nothing.
        if (current >= offset && last < offset) {
            mTitle.setText("释放刷新");
            mArrow.setRotation(180);
        } else if (current < offset && last >= offset) {
            mTitle.setText("下拉刷新");
            mArrow.setRotation(0);
        }
    }

    private void showLastUpdate() {
        // -1 means no stored time, both when there is no key and when the key has never been
        // written.
        long time = mLastUpdateKey == null ? -1 : prefs().getLong(mLastUpdateKey, -1);
        if (time < 0) {
            mLastUpdate.setVisibility(GONE);
        } else {
            // Shown as month-day and 24-hour time, without the year.
            mLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            mLastUpdate.setVisibility(VISIBLE);
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.625, dp(60) is 157.5, and adding 0.5 gives
        // 158.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A downward arrow: a shaft and a triangular head.
     */
    private static class ArrowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ArrowView(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#999999"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The outline is a shaft w/3 wide from the top down to mid-height, then a head as wide
            // as the view from mid-height to a point at the bottom. For a 60 x 72 px view the
            // shaft spans x 20 to 40 and the head spans y 36 to 72.
            float w = getWidth();
            float h = getHeight();
            float shaft = w / 6;
            mPath.reset();
            mPath.moveTo(w / 2 - shaft, 0);
            mPath.lineTo(w / 2 + shaft, 0);
            mPath.lineTo(w / 2 + shaft, h / 2);
            mPath.lineTo(w, h / 2);
            mPath.lineTo(w / 2, h);
            mPath.lineTo(0, h / 2);
            mPath.lineTo(w / 2 - shaft, h / 2);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
