package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

/**
 * Position of the pulled header, handed to every PtrUIHandler on each move. Positions are pixels
 * the content has moved down; 0 means the header is hidden.
 */
public class PtrIndicator {

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mOffsetToRefresh = 0;

    void setOffsetToRefresh(int offsetToRefresh) {
        mOffsetToRefresh = offsetToRefresh;
    }

    void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    /**
     * Releasing at or past this position starts a refresh.
     */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }
}
