package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description: <Item子空间的点击监听器><br>
 */
public interface BGAOnItemChildClickListener {
    /**
     * 子控件的点击事件
     *
     * @param parent    item的根容器，RecyclerView、ListView等
     * @param childView 触发点击事件的子控件
     * @param position  点击的position
     */
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
