/*
 * RecyclerView that keeps an ordered list of photo paths in mData and shows them as square tiles
 * in a three-column grid. The setters change a flag and notify the adapter, whose item count and
 * view types depend on those flags and the list size. PhotoAdapter builds each tile in code and
 * forwards taps to the Delegate with the current position and the live list. SortCallback reorders
 * mData in place during a drag.
 */
package com.tang.driver.drivingstudent.widget.nineGrid;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;

import java.util.ArrayList;

/**
 * Three-column grid of picked photo paths. While editable each photo has a delete badge, and a "+"
 * tile follows the photos while plus is enabled and fewer than maxItemCount photos are shown.
 * Taps go to the Delegate; removing is left to the delegate (removeItem). When sortable, a long
 * press drags a photo to a new place.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_PLUS = 1;

    /**
     * Paths in display order. Every Delegate call receives this same list instance, and changes
     * made through that reference are not shown until the adapter is notified.
     */
    private final ArrayList<String> mData = new ArrayList<>();
    /**
     * Limits only whether the plus tile appears. addMoreData does not enforce it, so more paths
     * than this can be shown.
     */
    private int mMaxItemCount = 9;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private boolean mSortable = true;
    private Delegate mDelegate;
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three columns. Because the tiles are square, each row is as tall as a column is wide.
        setLayoutManager(new GridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
        // Attached once here. SortCallback reads mSortable and mEditable at each gesture, so later
        // flag changes need no reattaching.
        new ItemTouchHelper(new SortCallback()).attachToRecyclerView(this);
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        // Notifying rebinds every tile, which shows or hides the delete badges and adds or drops
        // the plus tile.
        mEditable = editable;
        mAdapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        // No notify is needed because the flag is read only when a drag starts.
        mSortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Appends the paths after the photos already shown.
     */
    public void addMoreData(ArrayList<String> photos) {
        // A null list is ignored. Duplicate paths become separate tiles.
        if (photos != null) {
            mData.addAll(photos);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // position indexes mData, the same index given to the delete callback. A position out of
        // range throws IndexOutOfBoundsException.
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isPlusShown() {
        // With the default cap of 9, eight photos show the plus tile as a ninth item, and a ninth
        // photo hides it.
        return mEditable && mPlusEnable && mData.size() < mMaxItemCount;
    }

    private int dp(int value) {
        // Converts dp to px, rounding to nearest: 4 dp at density 2.625 is 10.5 px, which becomes
        // 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<BGARecyclerViewHolder> {

        @Override
        public int getItemCount() {
            // When the plus tile is shown, it is one extra item after all photos.
            return mData.size() + (isPlusShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the photos is the plus tile, which can only be the single last
            // item.
            return position < mData.size() ? TYPE_PHOTO : TYPE_PLUS;
        }

        @Override
        public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareFrame tile = new SquareFrame(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins sit on each tile, so neighbouring tiles end up 8 dp apart.
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            tile.setLayoutParams(lp);
            if (viewType == TYPE_PLUS) {
                TextView plus = new TextView(context);
                plus.setText("+");
                plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                plus.setTextColor(Color.parseColor("#999999"));
                plus.setGravity(Gravity.CENTER);
                plus.setBackgroundColor(Color.parseColor("#eeeeee"));
                tile.addView(plus, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                // Child order matters: onBindViewHolder reads the photo at index 0 and the delete
                // badge at index 1.
                ImageView photo = new ImageView(context);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                TextView delete = new TextView(context);
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                delete.setGravity(Gravity.CENTER);
                delete.setBackgroundResource(R.drawable.bga_sortable_nine_photo_layout_delete);
                // Added after the photo so it draws on top of it, as a 22 dp badge in the top end
                // corner.
                tile.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
            }
            return new BGARecyclerViewHolder(tile);
        }

        @Override
        public void onBindViewHolder(final BGARecyclerViewHolder holder, int position) {
            final FrameLayout tile = (FrameLayout) holder.itemView;
            if (getItemViewType(position) == TYPE_PLUS) {
                tile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            // The position reported for the plus tile equals mData.size() at the
                            // time of the tap.
                            mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                    holder.getAdapterPosition(), mData);
                        }
                    }
                });
                return;
            }
            ImageView photo = (ImageView) tile.getChildAt(0);
            View delete = tile.getChildAt(1);
            Glide.with(getContext()).load(mData.get(position)).centerCrop()
                    .placeholder(R.mipmap.img_select_default).into(photo);
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than captured at bind, because drags move tiles with
                    // notifyItemMoved without rebinding, so a bound position can be stale.
                    int pos = holder.getAdapterPosition();
                    if (mDelegate != null && pos != NO_POSITION) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), mData);
                    }
                }
            });
            // Set on every bind because a recycled tile may carry the state of its last use.
            delete.setVisibility(mEditable ? VISIBLE : GONE);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mDelegate != null && pos != NO_POSITION) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), mData);
                    }
                }
            });
        }
    }

    /**
     * Long-press drag of photos (never the "+" tile) while sortable and editable.
     */
    private class SortCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return mSortable && mEditable;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Returning no flags keeps the plus tile from being dragged.
            if (viewHolder.getItemViewType() == TYPE_PLUS) {
                return 0;
            }
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
            // Refusing the plus tile as a target keeps it after all photos.
            if (target.getItemViewType() == TYPE_PLUS) {
                return false;
            }
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            // [a, b, c] moved from 0 to 2: removing a leaves [b, c], and inserting it at 2 gives
            // [b, c, a].
            mData.add(to, mData.remove(from));
            // Moves the views without rebinding them, which is why the click handlers look up
            // their position when tapped.
            mAdapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }
    }

    /**
     * As tall as it is wide.
     */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec for both dimensions makes the height equal the measured
            // width, so a 300 px column gives a 300 by 300 tile.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * position is the adapter position, which indexes models for photos. models is mData itself.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }
}
