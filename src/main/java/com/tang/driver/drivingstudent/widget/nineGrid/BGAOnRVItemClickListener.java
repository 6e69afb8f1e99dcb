package com.tang.driver.drivingstudent.widget.nineGrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description: <RecyclerViewItem点击监听器><br>
 */
public interface BGAOnRVItemClickListener {
    /**
     * 点击事件回调
     *
     * @param parent   RecyclerView对象
     * @param itemView 点击的条目
     * @param position 点击的position
     */
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
