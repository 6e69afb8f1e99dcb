/*
 * Renders a feed of posts with avatar, nickname, time, expandable text, an optional image grid, a
 * like button, a comment list and a delete button that appears only on the logged-in user's own
 * posts. getItemViewType returns 0 for posts without images and 1 for posts with images;
 * onCreateViewHolder inflates the same layout for both and picks the holder class, and
 * onBindViewHolder fills it. The adapter is itself the click listener for the like, comment and
 * delete views: onClick tells them apart by view id, reads the tag set at bind time, updates local
 * state and forwards to OnItemClickListener. is_zans maps post id to like state and is refreshed
 * from the item on every bind.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.vh.CircleImgViewHolder;
import com.tang.driver.drivingstudent.adapter.vh.CircleNorViewHolder;
import com.tang.driver.drivingstudent.adapter.vh.CircleViewHolder;
import com.tang.driver.drivingstudent.bean.CircleItem;
import com.tang.driver.drivingstudent.bean.CommentItem;
import com.tang.driver.drivingstudent.bean.PhotoInfo;
import com.tang.driver.drivingstudent.mvp.view.activity.CommentDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PhotoViewActivity;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.utils.UrlUtils;
import com.tang.driver.drivingstudent.widget.circle.CommentListView;
import com.tang.driver.drivingstudent.widget.circle.ExpandTextView;
import com.tang.driver.drivingstudent.widget.circle.MultiImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * setData stores the caller's list reference, so positions in onClick index into that same
     * list.
     */
    private List<CircleItem> data = new ArrayList<>();
    /**
     * Holds only the like flag of the item most recently bound; it is a scratch value for filling
     * is_zans.
     */
    private boolean is_zan = false;
    /**
     * Keyed by post id; written on every bind and toggled in onClick, where it decides which way a
     * like tap flips.
     */
    private Map<Integer, Boolean> is_zans = new HashMap<>();
    private OnItemClickListener listener;

    public CircleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.circlr_item_layout, parent, false);
        CircleViewHolder holder;
        // viewType comes from getItemViewType: 0 gives the plain holder, anything else the image
        // holder.
        if (viewType == 0) {
            holder = new CircleNorViewHolder(view);
        } else {
            holder = new CircleImgViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CircleViewHolder viewHolder = (CircleViewHolder) holder;
        final CircleItem item = data.get(position);
        // The avatar is cropped to a circle, and DiskCacheStrategy.ALL caches both the source and
        // the transformed image on disk.
        Glide.with(mContext)
                .load("" + item.getHeader())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mContext))
                .into(viewHolder.header);
        viewHolder.circle_time_tv.setText(item.getCreated_at());
        viewHolder.circle_name_tv.setText(item.getNickname());
        // The expand state lives on the item, so a recycled view gets it back through setExpand
        // and the listener writes user toggles back to the item.
        if (item.getContent() != null && !TextUtils.isEmpty(item.getContent() + "")) {
            viewHolder.content.setExpand(item.isExpand());
            viewHolder.content.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    item.setExpand(isExpand);
                }
            });
            viewHolder.content.setText(UrlUtils.formatUrlString(item.getContent() + ""));
        }
        // Visibility is set on every bind so a recycled row doesn't keep the text visibility of
        // the post it showed before.
        viewHolder.content.setVisibility(item.getContent() == null || TextUtils.isEmpty(item.getContent() + "") ? View.GONE : View.VISIBLE);

        viewHolder.praiseImg.setOnClickListener(this);

        boolean hasFavort = item.hasFavort();
        boolean hasComment = item.hasComment();

        // Each bind resets the map entry from the item, so is_zans matches the server flag for
        // every visible post.
        is_zan = item.is_zan();
        is_zans.put(item.getId(), is_zan);


        if (item.is_zan()) {
            viewHolder.praiseImg.setBackgroundResource(R.mipmap.is_zan_icon_3x);
        } else {
            viewHolder.praiseImg.setBackgroundResource(R.mipmap.circle_heart_icon);
        }

        // The like view's tag is the adapter position; onClick parses it back into an index into
        // data.
        viewHolder.praiseImg.setTag(position);
        viewHolder.praiseImg.setOnClickListener(this);

        viewHolder.commentImg.setOnClickListener(this);
        // Unlike praiseImg, this view's tag is the post id, not a position.
        viewHolder.commentImg.setTag(item.getId());

        if (item.getType() != null) {
            // Only posts whose type is "trainer" show the type label; a null or any other type
            // hides it.
            if (item.getType().equals("trainer")) {
                viewHolder.type_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.type_tv.setVisibility(View.GONE);
        }

        // The delete button shows only when the logged-in user's id equals the post's user_id, and
        // its tag is then the post id read by onClick.
        if (DriverApplication.getUserBean() != null) {
            if (item.getUser_id() == DriverApplication.getUserBean().getId()) {
                viewHolder.circle_delete_img.setVisibility(View.VISIBLE);
                viewHolder.circle_delete_img.setTag(item.getId());
            } else {
                viewHolder.circle_delete_img.setVisibility(View.GONE);
            }
        } else {
            viewHolder.circle_delete_img.setVisibility(View.GONE);
        }

        viewHolder.circle_delete_img.setOnClickListener(this);

        switch (viewHolder.viewType) {
            case 1:
                // The instanceof check guards the cast before the image grid is filled.
                if (viewHolder instanceof CircleImgViewHolder) {
                    final List<PhotoInfo> photos = item.getImages();
                    if (photos != null && photos.size() > 0) {
                        ((CircleImgViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                        ((CircleImgViewHolder) holder).mMultiImageView.setList(photos);
                        ((CircleImgViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens PhotoViewActivity with the tapped image index and the URLs
                                // of all images in the post, after notifying the listener through
                                // photoClick.
                                listener.photoClick();
                                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                intent.putExtra("position", position);
                                ArrayList<String> datas = new ArrayList<String>();
                                for (int i = 0; i < photos.size(); i++) {
                                    datas.add(photos.get(i).url);
                                }
                                intent.putStringArrayListExtra("datas", datas);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        ((CircleImgViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

        item.getFavoraters();
        List<CommentItem> commentsDatas = item.getComments();
        // With no favorites the praise list is hidden.
        if (!hasFavort) {
            viewHolder.praiseListView.setVisibility(View.GONE);
        }
        if (hasComment) {
            // A tap on any comment opens CommentDetailActivity for the whole post, keyed by post
            // id, whatever comment was tapped; a long press does nothing.
            viewHolder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });

            viewHolder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                }
            });
            viewHolder.commentList.setDatas(commentsDatas);
            viewHolder.commentList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getImages() == null) {
            return 0;
        } else if (data.get(position).getImages().size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_img:
                // The tag string is parsed back to a position, e.g. "4" reads data.get(4). The
                // like state then flips in both is_zans and the item, the icon swaps, and the
                // listener receives the post id and the new state. For example, tapping an already
                // liked post reports false.
                if (is_zans.get(data.get(Integer.valueOf(view.getTag().toString())).getId())) {
                    is_zans.put(data.get(Integer.valueOf(view.getTag().toString())).getId(), false);
                    view.setBackgroundResource(R.mipmap.circle_heart_icon);
                    data.get(Integer.valueOf(view.getTag().toString())).setIs_zan(false);
                    if (listener != null) {
                        listener.onClick(view, data.get(Integer.valueOf(view.getTag().toString())).getId(), false);
                    }
                } else {
                    is_zans.put(data.get(Integer.valueOf(view.getTag().toString())).getId(), true);
                    view.setBackgroundResource(R.mipmap.is_zan_icon_3x);
                    data.get(Integer.valueOf(view.getTag().toString())).setIs_zan(true);
                    if (listener != null) {
                        listener.onClick(view, data.get(Integer.valueOf(view.getTag().toString())).getId(), true);
                    }
                }
                break;
            case R.id.comment_img:
                // The comment view's tag is the post id, so the int passed to comment is that id,
                // not a list position.
                if (listener != null)
                    listener.comment(view, Integer.valueOf(view.getTag().toString()));
                break;
            case R.id.circle_delete_img:
                if (listener != null) {
                    // The delete tag was stored as an Integer at bind time, so it is cast directly
                    // instead of being parsed from a string.
                    listener.delete(view, (Integer) view.getTag());
                }
                break;
        }
    }

    public void setData(List<CircleItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for comment taps (post id), like toggles (post id and new state), image taps, and
     * delete taps (post id).
     */
    public interface OnItemClickListener {
        void comment(View view, int position);

        void onClick(View view, int id, boolean isZan);

        void photoClick();

        void delete(View view, int id);
    }
}
