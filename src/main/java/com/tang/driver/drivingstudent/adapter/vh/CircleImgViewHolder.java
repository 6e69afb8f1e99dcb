package com.tang.driver.drivingstudent.adapter.vh;

import android.view.View;
import android.view.ViewStub;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.widget.circle.MultiImageView;

/**
 * Row of a post with photos: the ViewStub is filled with a MultiImageView.
 */
public class CircleImgViewHolder extends CircleViewHolder {

    // No initializer: initSubView sets it from the super constructor, and an initializer would
    // run afterwards and clear it.
    public MultiImageView mMultiImageView;

    public CircleImgViewHolder(View itemView) {
        super(itemView, CircleViewHolder.IMAGE_CONTENT);
    }

    @Override
    public void initSubView(int viewType, ViewStub stub) {
        stub.setLayoutResource(R.layout.circle_img_view_holder_body);
        mMultiImageView = (MultiImageView) stub.inflate();
    }
}
