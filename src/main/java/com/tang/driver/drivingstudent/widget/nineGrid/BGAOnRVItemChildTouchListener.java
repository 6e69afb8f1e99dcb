package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Description: <RecyclerViewItem子控件的触摸监听器><br>
 */
public interface BGAOnRVItemChildTouchListener {
    /**
     * 子控件的触摸事件
     *
     * @param holder 对应的RecyclerViewHolder
     * @param childView 触发触摸事件的子控件
     * @param event      触摸事件
     * @return           是否拦截掉事件
     */
    boolean onRvItemChildTouch(BGARecyclerViewHolder holder, View childView, MotionEvent event);
}
