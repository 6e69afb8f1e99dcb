/*
 * Rebuilds its content on each setList call. It caps the list at nine photos, splits them into
 * horizontal rows and gives each row a weight sum of three, so one weight unit is a third of the
 * width. Each cell is a square ImageView loaded through Glide, and its click handler reports the
 * captured index to the listener.
 */
package com.tang.driver.drivingstudent.widget.circle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tang.driver.drivingstudent.bean.PhotoInfo;

import java.util.List;

/**
 * Square thumbnails of up to 9 photos: one photo at two thirds of the width, four in a 2 x 2 grid,
 * otherwise rows of three. Tapping a photo reports the view and its index.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX_COUNT = 9;

    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<PhotoInfo> list) {
        // Old rows go first, so null or an empty list leaves the view empty.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        int count = Math.min(list.size(), MAX_COUNT);
        // Four photos use two per row, and any other count uses three. Five photos give rows of 3
        // and 2, and four give two rows of 2.
        int columns = count == 4 ? 2 : 3;
        // A 4dp gap, truncated, goes between cells and between rows.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of columns. row is never null below, because
            // index 0 always starts one.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A weight sum of 3 with weight 1 per cell makes each cell a third wide, so a
                // two-cell row leaves its last third empty. A single photo gets weight 2, which is
                // two thirds of the width.
                row.setWeightSum(3);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowLp.topMargin = gap;
                }
                addView(row, rowLp);
            }
            ImageView image = new SquareImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, count == 1 ? 2 : 1);
            if (i % columns != 0) {
                lp.leftMargin = gap;
            }
            row.addView(image, lp);
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Loads the PhotoInfo URL with every form cached on disk and a flat colour placeholder
            // shown while it loads.
            Glide.with(getContext())
                    .load(list.get(i).url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(new ColorDrawable(Color.parseColor("#eeeeee")))
                    .centerCrop()
                    .into(image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * As tall as it is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures with the width spec on both axes, then forces the height to the resulting
            // width, so the weighted width decides the size.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}
