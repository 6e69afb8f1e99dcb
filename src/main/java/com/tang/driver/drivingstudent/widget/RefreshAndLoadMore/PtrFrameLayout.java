/*
 * dispatchTouchEvent decides whether a vertical gesture belongs to the content or to the frame,
 * and while the frame drags, moveTo shifts header, content and footer together by
 * offsetTopAndBottom and reports the header position to the UI handlers. On release, onRelease
 * starts a refresh or a load-more or calls settle. settle picks a target from mStatus and
 * mLoadingMore, and animateTo drives a Scroller through a runnable posted every 16 ms. Reaching
 * offset 0 runs tryReset, which returns a PREPARE or COMPLETE refresh to INIT. mOffset, mStatus,
 * mLoadingMore and mDrag are the state all these paths share.
 */
package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame with load-more. It wraps one content view; the header (setHeaderView)
 * sits above it and the footer (setFooterView, built by subclasses) below it.
 * <p>
 * Pulling down while PtrHandler.checkCanDoRefresh is true drags the header in (finger distance /
 * resistance); releasing past header height * ratio calls onRefreshBegin. Pulling up while
 * PtrHandler2.checkCanDoLoadMore is true drags the footer in; releasing past the footer height
 * calls onLoadMoreBegin. refreshComplete() ends whichever is running and scrolls back.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Refresh lifecycle: INIT idle, PREPARE while a header pull is under way, LOADING after
     * onRefreshBegin, COMPLETE after refreshComplete until the offset is back at 0. Load-more is
     * tracked separately in mLoadingMore.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Which view the current gesture drags; DRAG_NONE means the events go on to the content.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_HEADER = 1;
    private static final int DRAG_FOOTER = 2;
    /**
     * Delay between scroll animation steps, about one frame at 60 Hz.
     */
    private static final int FRAME_DELAY = 16;

    private View mHeaderView;
    private View mContent;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    /**
     * Carries only the header side of the offset: notifyPosition clamps it at 0 while the footer
     * shows.
     */
    private final PtrIndicator mIndicator = new PtrIndicator();

    private byte mStatus = PTR_STATUS_INIT;
    private boolean mLoadingMore = false;
    /**
     * How far the content is moved: above 0 the header shows, below 0 the footer shows.
     */
    private int mOffset = 0;

    /**
     * With 1.7, 170 px of finger travel moves the content 100 px.
     */
    private float mResistance = 1.7f;
    /**
     * With a 100 px header, the refresh position is 120 px.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mPullToRefresh = false;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mKeepFooter = true;

    private int mHeaderHeight;
    private int mFooterHeight;

    /**
     * Finger travel from the down point shorter than this is left to the content.
     */
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    /**
     * A float running offset keeps the fractional part of dy / resistance between events; mOffset
     * holds only its truncated int value.
     */
    private float mDragOffset;
    private int mDrag = DRAG_NONE;

    private final Scroller mScroller;
    /**
     * Each run moves to the scroller's current value and reposts itself until the scroll ends;
     * animateTo, a new drag and detaching each remove it.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            mScroller.computeScrollOffset();
            moveTo(mScroller.getCurrY());
            if (!mScroller.isFinished()) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    // ---------------------------------------------------------------- setters used by the screens

    public void setHeaderView(View header) {
        // The old header is removed first, so the frame has only one header child.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header);
    }

    protected View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Protected so subclasses that build a footer can install it.
     */
    protected void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Adding the same handler twice has no effect, so it is never called twice per event.
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        // onMeasure recomputes this from the measured header height, so a ratio set before the
        // first measure takes effect there.
        mIndicator.setOffsetToRefresh((int) (mHeaderHeight * ratio));
    }

    /**
     * Duration of the scroll to the kept header/footer position and of the close after a refresh
     * or load-more completes.
     */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /**
     * Duration of the scroll back when a pull is released short of the refresh position.
     */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /**
     * true: the refresh starts as soon as the pull crosses the refresh position; false: on release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /**
     * true: the header stays in view while refreshing; false: it scrolls away at once.
     */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    /**
     * true: the footer stays in view while a load-more runs; false: it scrolls away at once.
     * Read when onLoadMoreBegin returns, so the handler may set it there.
     */
    public void setKeepFooter(boolean keep) {
        mKeepFooter = keep;
    }

    /**
     * Ends the running refresh (header shows its complete state, then closes) or load-more
     * (footer closes). Does nothing when neither runs.
     */
    public void refreshComplete() {
        // If a finger is still dragging, settle is left to the release, where onRelease finds the
        // status COMPLETE and scrolls back to 0.
        if (mStatus == PTR_STATUS_LOADING) {
            mStatus = PTR_STATUS_COMPLETE;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshComplete(this);
            }
            if (mDrag == DRAG_NONE) {
                settle();
            }
        }
        if (mLoadingMore) {
            mLoadingMore = false;
            // With mLoadingMore cleared, settle sees a negative offset and closes the footer over
            // mDurationToClose.
            if (mDrag == DRAG_NONE) {
                settle();
            }
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the first child that is neither header nor footer; it is looked up after
        // inflation and again on each measure, and kept once found.
        findContent();
    }

    private void findContent() {
        if (mContent != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int width = 0;
        int height = 0;
        if (mHeaderView != null) {
            // Header and footer get the same specs as the content, but only the content's size and
            // margins set the frame's own size, so they lie outside it.
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mHeaderHeight = mHeaderView.getMeasuredHeight();
            mIndicator.setOffsetToRefresh((int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh));
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mFooterHeight = mFooterView.getMeasuredHeight();
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // The cast holds because checkLayoutParams and generateLayoutParams give every child
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Adding mOffset keeps the views where moveTo put them when a relayout happens during a
        // pull or while a header or footer is kept in view.
        int top = getPaddingTop() + mOffset;
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            // The header's bottom meets the content's top, so at offset 0 it sits above the
            // frame's top edge and comes into view only as the content moves down.
            mHeaderView.layout(hl, top - mHeaderHeight, hl + mHeaderView.getMeasuredWidth(), top);
        }
        int contentBottom = top;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            // The footer starts right below the content's bottom margin.
            contentBottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int fl = left + lp.leftMargin;
            mFooterView.layout(fl, contentBottom, fl + mFooterView.getMeasuredWidth(), contentBottom + mFooterHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the width and wrap their height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- touch

    /**
     * No new pull starts while a refresh or load-more runs or the frame is still scrolling back.
     */
    private boolean isBusy() {
        // mOffset != 0 covers the scroll back after a pull released short.
        return mStatus == PTR_STATUS_LOADING || mStatus == PTR_STATUS_COMPLETE || mLoadingMore || mOffset != 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without content, header or handler, every event passes through unchanged.
        if (!isEnabled() || mContent == null || mHeaderView == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDrag = DRAG_NONE;
                // DOWN always reaches the content too, and returning true keeps this gesture's
                // MOVE events coming here even if no child took the DOWN.
                super.dispatchTouchEvent(ev);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                if (mDrag == DRAG_NONE) {
                    // mLastY still holds the down point while within the slop, so the first taken
                    // move applies the whole travel: with a 24 px slop and a 30 px move,
                    // mDragOffset becomes about 17 px at resistance 1.7.
                    if (Math.abs(y - mDownY) < mTouchSlop) {
                        return super.dispatchTouchEvent(ev);
                    }
                    mLastY = y;
                    // While busy, mDrag stays NONE and the gesture remains with the content.
                    if (!isBusy()) {
                        if (dy > 0 && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                            mDrag = DRAG_HEADER;
                        } else if (dy < 0 && mFooterView != null && mPtrHandler instanceof PtrHandler2
                                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                            mDrag = DRAG_FOOTER;
                        }
                    }
                    if (mDrag == DRAG_NONE) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // The content stops handling this gesture once the frame takes it.
                    sendEvent(ev, MotionEvent.ACTION_CANCEL);
                    // Any pending scroll step is stopped before the finger takes over, and the
                    // drag continues from the current offset.
                    mScroller.forceFinished(true);
                    removeCallbacks(mScrollStep);
                    mDragOffset = mOffset;
                    // Only a header pull starting from INIT moves the status to PREPARE and
                    // announces it.
                    if (mDrag == DRAG_HEADER && mStatus == PTR_STATUS_INIT) {
                        mStatus = PTR_STATUS_PREPARE;
                        for (PtrUIHandler handler : mUIHandlers) {
                            handler.onUIRefreshPrepare(this);
                        }
                    }
                }
                mLastY = y;
                mDragOffset += dy / mResistance;
                // Example: after pulling 50 px down, pushing back until mDragOffset is 0 or less
                // ends the drag; the content is put back at 0 and gets a fresh DOWN, so it can
                // scroll with the same finger.
                if (mDrag == DRAG_HEADER && mDragOffset <= 0 || mDrag == DRAG_FOOTER && mDragOffset >= 0) {
                    // Pushed back past the start: hand the gesture back to the content.
                    mDrag = DRAG_NONE;
                    moveTo(0);
                    sendEvent(ev, MotionEvent.ACTION_DOWN);
                    return true;
                }
                // The cast truncates toward zero, so 16.9 px becomes 16.
                moveTo((int) mDragOffset);
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != DRAG_NONE) {
                    int drag = mDrag;
                    // mDrag is cleared before onRelease so that startRefresh and settle see no
                    // drag and start their scroll.
                    mDrag = DRAG_NONE;
                    onRelease(drag);
                    return true;
                }
                return super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void sendEvent(MotionEvent ev, int action) {
        // A copy is sent so the original event keeps its action; the copy is recycled after use.
        MotionEvent e = MotionEvent.obtain(ev);
        e.setAction(action);
        // super.dispatchTouchEvent sends the copy to the children without passing through this
        // override again.
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    private void onRelease(int drag) {
        if (drag == DRAG_HEADER) {
            // With mPullToRefresh the refresh may already have started during the move; the status
            // is then LOADING, so the release only settles to the kept header.
            if (mStatus == PTR_STATUS_PREPARE && mOffset >= mIndicator.getOffsetToRefresh()) {
                startRefresh();
                return;
            }
        } else if (-mOffset >= mFooterHeight && mFooterHeight > 0) {
            startLoadMore();
            return;
        }
        settle();
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        mPtrHandler.onRefreshBegin(this);
        // startRefresh is also reached from moveTo during a drag in pull-to-refresh mode; the
        // finger then keeps control and settle waits for the release.
        if (mDrag == DRAG_NONE) {
            settle();
        }
    }

    private void startLoadMore() {
        // settle runs only after onLoadMoreBegin returns, so mKeepFooter may still be changed
        // inside the handler.
        mLoadingMore = true;
        ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        settle();
    }

    // ---------------------------------------------------------------- moving

    /**
     * Scrolls to where the current state wants the frame: the kept header or footer while
     * loading, else the start.
     */
    private void settle() {
        if (mStatus == PTR_STATUS_LOADING) {
            // Example: LOADING with the header kept and an 80 px header scrolls to 80 over
            // mDurationToClose.
            animateTo(mKeepHeaderWhenRefresh ? mHeaderHeight : 0, mDurationToClose);
        } else if (mLoadingMore) {
            animateTo(mKeepFooter ? -mFooterHeight : 0, mDurationToClose);
        } else if (mStatus == PTR_STATUS_COMPLETE || mOffset < 0) {
            animateTo(0, mDurationToClose);
        } else {
            // A header released short of the refresh position scrolls back over
            // mDurationToCloseHeader.
            animateTo(0, mDurationToCloseHeader);
        }
    }

    private void animateTo(int target, int duration) {
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
        if (target == mOffset) {
            // With no distance to scroll, tryReset still runs, so a COMPLETE refresh whose header
            // was not kept returns to INIT.
            tryReset();
            return;
        }
        // The Scroller animates y from mOffset by the difference to the target.
        mScroller.startScroll(0, mOffset, 0, target - mOffset, duration);
        postDelayed(mScrollStep, FRAME_DELAY);
    }

    private void moveTo(int to) {
        int delta = to - mOffset;
        if (delta == 0) {
            return;
        }
        // The header position is the positive part of the offset, so moves that stay at 0 or below
        // (footer only) do not notify the UI handlers.
        int lastHeaderPos = Math.max(mOffset, 0);
        mOffset = to;
        if (mHeaderView != null) {
            // All three views move by the same delta without a relayout; onLayout reapplies
            // mOffset if one happens.
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(delta);
        }
        invalidate();
        if (Math.max(to, 0) != lastHeaderPos) {
            notifyPosition();
            // In pull-to-refresh mode the refresh begins as soon as a dragged header crosses the
            // refresh position, without waiting for the release.
            if (mPullToRefresh && mDrag == DRAG_HEADER && mStatus == PTR_STATUS_PREPARE
                    && to >= mIndicator.getOffsetToRefresh()) {
                startRefresh();
            }
        }
        // Reaching 0 by any path, whether a drag back or the end of a scroll, ends PREPARE or
        // COMPLETE.
        if (mOffset == 0) {
            tryReset();
        }
    }

    private void notifyPosition() {
        // setCurrentPos moves the previous value into the last position, so handlers can compare
        // the two.
        mIndicator.setCurrentPos(Math.max(mOffset, 0));
        for (PtrUIHandler handler : mUIHandlers) {
            // The second argument is true only while a finger drags the header.
            handler.onUIPositionChange(this, mDrag == DRAG_HEADER, mStatus, mIndicator);
        }
    }

    private void tryReset() {
        // LOADING is never reset here, so a refresh whose header is not kept stays LOADING at
        // offset 0 until refreshComplete.
        if (mOffset == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending steps are dropped, and an unfinished scroll jumps to its end, so moveTo still
        // applies the final offset and any reset at 0.
        removeCallbacks(mScrollStep);
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
            moveTo(mScroller.getFinalY());
        }
    }
}
