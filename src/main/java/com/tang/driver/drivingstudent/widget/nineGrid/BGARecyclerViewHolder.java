/*
 * Plain holder that caches no child views. The grid reaches the photo and delete badge through the
 * item view's children.
 */
package com.tang.driver.drivingstudent.widget.nineGrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the tiles of BGASortableNinePhotoLayout.
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    public BGARecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
