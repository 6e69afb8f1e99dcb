/*
 * View holder for circle items without extra content; it passes NORMAL_CONTENT and leaves the stub
 * uninflated.
 */
package com.tang.driver.drivingstudent.adapter.vh;

import android.view.View;
import android.view.ViewStub;

public class CircleNorViewHolder extends CircleViewHolder {
    public CircleNorViewHolder(View itemView) {
        super(itemView, CircleViewHolder.NORMAL_CONTENT);
    }

    @Override
    public void initSubView(int viewType, ViewStub stub) {
        return;
    }
}
