/*
 * Shows order comments as rows with a circular avatar, nickname, star rating, score text, time,
 * content and a subject label. setData replaces the backing list, and addData appends a further
 * page to it; both are followed by a full refresh.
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
import com.tang.driver.drivingstudent.bean.OrderCommentBean;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;
import com.tang.driver.drivingstudent.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    private List<OrderCommentBean> data = new ArrayList<>();
    private Context mContext;

    public MyCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_comm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the avatar asynchronously and crops it to a circle through
        // GlideCircleTransform.
        Glide.with(mContext).load(data.get(position).getAvatar())
                .transform(new GlideCircleTransform(mContext)).into(holder.header_img);
        holder.name_tv.setText(data.get(position).getNickname());
        //starBar 设置时需要关闭点击事件
        holder.starBar.setStarMark(data.get(position).getScore());
        holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {

            }
        });
        // Shows the same score as the stars, as its string form followed by 分.
        holder.score_tv.setText(data.get(position).getScore() + "分");
        holder.time_tv.setText(data.get(position).getCreated_at());
        holder.content_tv.setText(data.get(position).getContent());
        // Subjects 1 to 4 map to the four subject labels. Any other value leaves status_tv
        // untouched, so a recycled row keeps the label it last showed.
        int status = data.get(position).getSubject();
        switch (status) {
            case 1:
                holder.status_tv.setText("科目一");
                break;
            case 2:
                holder.status_tv.setText("科目二");
                break;
            case 3:
                holder.status_tv.setText("科目三");
                break;
            case 4:
                holder.status_tv.setText("科目四");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's seven views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView header_img;
        TextView name_tv;
        StarBar starBar;
        TextView score_tv;
        AutofitTextView time_tv;
        TextView content_tv;
        TextView status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            header_img = itemView.findViewById(R.id.header_img);
            name_tv = itemView.findViewById(R.id.name_tv);
            starBar = itemView.findViewById(R.id.starBar);
            score_tv = itemView.findViewById(R.id.score_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
        }
    }

    public void setData(List<OrderCommentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list most recently passed to setData, so that list must accept additions;
     * one notifyDataSetChanged follows the whole batch.
     */
    public void addData(List<OrderCommentBean> data1) {
        for (int i = 0; i < data1.size(); i++) {
            data.add(data1.get(i));
        }
        notifyDataSetChanged();
    }
}
