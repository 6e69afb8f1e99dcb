/*
 * Adds a global-layout listener to the activity's decor view and, on each layout pass, compares
 * the visible window height with a remembered baseline. A drop of more than 200 px is reported as
 * the keyboard showing, and a rise of more than 200 px as it hiding. The view tree observer holds
 * the callback, which keeps the listener object in use, so setListener needs no return value.
 */
package com.tang.driver.drivingstudent.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects the soft keyboard opening and closing from changes of the decor view's visible height.
 */
public class SoftKeyBoardListener {

    /** Height changes smaller than this (px) are not taken as the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener changeListener) {
        listener = changeListener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the baseline, because there is no earlier
                // height to compare it with.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1920, keyboard opens, visible height 1100: the drop of 820 is
                // over 200, so keyBoardShow(820) runs and the baseline becomes 1100; closing back
                // to 1920 gives keyBoardHide(820). The baseline moves only when a callback fires,
                // so smaller changes are measured against the same baseline and can add up.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
