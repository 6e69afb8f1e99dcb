/*
 * Lists reviews of a coach: avatar, nickname (masked for anonymous reviews), update time, a star
 * rating with a numeric label, and the review text. setData replaces the list and loadMoreData
 * appends a further page; both then refresh every row. There is a single view type, and each
 * holder finds its child views once in its two-argument constructor.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CommentsBean;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class CoachCommentAdapter extends RecyclerView.Adapter<CoachCommentAdapter.ViewHolder> {
    private Context mContext;
    private List<CommentsBean> datas = new ArrayList<>();

    public CoachCommentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CoachCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coach_main_item, parent, false), 0);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Shows the launcher icon until the avatar loads, then crops the avatar to a circle.
        Glide.with(mContext).load(datas.get(position).getAvatar())
                .placeholder(R.mipmap.ic_launcher)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.headerImg);
        String name = datas.get(position).getNickname();
        // Anonymous comments show only the first character of the nickname
        if (datas.get(position).getAnonymous()==1){
            // For example, "张三丰" becomes "张**": the first character plus one asterisk for each
            // remaining character.
            String new_name = name.charAt(0) + "";
            for (int i = 0; i < name.length() - 1; i++) {
                new_name += "*";
            }
            holder.comment_name.setText(new_name);
        }
        else {
            holder.comment_name.setText(name);
        }

        holder.comment_time_tv.setText(datas.get(position).getUpdated_at());

        // score_tv is written only from this listener, which is attached before setStarMark, so
        // the label follows whatever mark StarBar reports; a mark of 4.5 shows "4.5分".
        holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                holder.score_tv.setText(mark + "分");
            }
        });
        holder.starBar.setStarMark(datas.get(position).getScore());

        holder.comment_tv.setText(datas.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImg;
        TextView comment_name;
        TextView score_tv;
        TextView comment_tv;
        AutofitTextView comment_time_tv;
        StarBar starBar;

        /**
         * This constructor does not look up any child views; onCreateViewHolder uses the
         * two-argument one.
         */
        public ViewHolder(View viewtype) {
            super(viewtype);
        }

        public ViewHolder(View viewtype, int type) {
            super(viewtype);
            initView(viewtype, type);
        }

        private void initView(View view, int type) {
            headerImg = (ImageView) view.findViewById(R.id.comment_header);
            comment_name = (TextView) view.findViewById(R.id.comment_name);
            comment_time_tv = (AutofitTextView) view.findViewById(R.id.comment_time_tv);
            starBar = (StarBar) view.findViewById(R.id.starBar);
            score_tv = (TextView) view.findViewById(R.id.score_tv);
            comment_tv = (TextView) view.findViewById(R.id.comment_tv);
        }
    }

    public void setData(List<CommentsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page in order to the current list, so setData must have stored a list that
     * can grow.
     */
    public void loadMoreData(List<CommentsBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            this.datas.add(datas.get(i));
        }
        notifyDataSetChanged();
    }
}
