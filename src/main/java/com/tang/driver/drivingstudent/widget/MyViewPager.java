/*
 * A ViewPager that takes a touch gesture away from its children once the finger has moved more
 * than 40 px to the right of where it went down. Every other gesture follows the default ViewPager
 * rules.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    private boolean dispatch = true;
    private int x0 = 0;
    /**
     * X position of the last ACTION_DOWN, the reference point for the drag distance.
     */
    private float x = 0;
    private OnCallBack callBack;
    public MyViewPager(Context context) {
        super(context);
    }


    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("ERR", "distance>>>>>>>>>>>>");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getX() - x;
                // Only rightward drags count: going down at 100 and moving to 145 gives 45, which
                // is intercepted, while a move to 60 gives -40 and falls through.
                if (distance  > 40) {
                    Log.i("ERR", "distance"+distance+">>>>>>>>>>>>");
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public interface OnCallBack{
        void distance(float distance);
    }
    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }
}
