package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description: <RecyclerViewItem的长按监听器><br>
 */
public interface BGAOnRVItemLongClickListener {
    /**
     * 长按事件回调
     *
     * @param parent   RecyclerView对象
     * @param itemView 长按的条目
     * @param position 长按的position
     * @return         是否拦截掉事件
     */
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
