package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Description: <Item子控件选中状态改变监听器><br>
 */
public interface BGAOnItemChildCheckedChangeListener {
    /**
     * 选中状态改变时回调
     *
     * @param parent     item的根容器，RecyclerView、ListView等
     * @param childView  选中状态改变的控件
     * @param position   点击的position
     * @param isChecked  控件的选中状态
     */
    void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked);
}
