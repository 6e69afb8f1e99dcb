package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description: <Item子空间的长按监听器><br>
 */
public interface BGAOnItemChildLongClickListener {
    /**
     * 子控件的长按回调
     *
     * @param parent    item的根容器，RecyclerView、ListView等
     * @param childView 触发长按事件的子控件
     * @param position  回调事件的position
     * @return                   是否拦截掉事件
     */
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
