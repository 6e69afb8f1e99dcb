/*
 * Shows a list of coaches in a RecyclerView, one coach_item_layout row per CoachBean.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder then
 * fills those views from datas at the given position. It also wires the avatar, booking and
 * comment labels to open other activities, passing the coach's user id. setData replaces the list
 * and addData appends to it; both are followed by a full notifyDataSetChanged, so getItemCount
 * matches datas.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.StarBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 教练列表adapter
 */

public class CoachListAdapter extends RecyclerView.Adapter<CoachListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Backing list read by every bind. setData keeps the caller's own list object here, so later
     * addData calls append into that same list.
     */
    private List<CoachBean> datas = new ArrayList<>();
    private Context mContext;

    public CoachListAdapter(Context context) {
        mContext = context;

    }

    @Override
    public CoachListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // adapter becomes the row's click listener here, once per holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.coach_item_layout, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoachListAdapter.ViewHolder holder, final int position) {
        // Stores the bound position on the row so the adapter's onClick can read it back from the
        // view.
        holder.itemView.setTag(position);
        // scoreText is written only through the listener set below. That listener is attached
        // before setStarMark, so the label shows the mark as the star bar reports it; for example,
        // a mark of 4.5 gives "4.5分".
        holder.starBar.setIntegerMark(false);
        holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                holder.scoreText.setText(mark + "分");
            }
        });

        // The score string must parse as a float, because Float.valueOf throws on null or
        // non-numeric text.
        holder.starBar.setStarMark(Float.valueOf(datas.get(position).getScore()));

        Glide.with(mContext).load(datas.get(position).getAvatar())// 图片地址
                .placeholder(R.mipmap.ic_launcher)// 加载中的图片
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mImageView);// 加载的ImageView
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click handler captures the position it was bound with and reads the coach
                // from datas at click time.
                Intent intent = new Intent(mContext, CoachMainActivity.class);
                intent.putExtra("id", datas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });
        holder.coach_name_tv.setText(datas.get(position).getNickname());
        //教练性别
        if (datas.get(position).getGender() != null) {
            // Only the exact string "male" shows 男. Any other non-null gender shows 女, and null
            // clears the label so a recycled row keeps no old value.
            if (datas.get(position).getGender().equals("male")) {
                holder.coach_sex_tv.setText("男");
            } else {
                holder.coach_sex_tv.setText("女");
            }
        } else {
            holder.coach_sex_tv.setText("");
        }
        //教学年龄
        holder.coach_subject_tv.setText(datas.get(position).getAge() + "");

        //接送距离
        if (datas.get(position).isShuttle()) {
            // Shuttle coaches show their shuttle distance with a suffix; for example, a value of 5
            // gives "5km包接送".
            holder.coach_limit_tv.setText(datas.get(position).getShuttle_distance() + "km包接送");
        } else {
            holder.coach_limit_tv.setText("不包接送");
        }
        //距离
        double temp = Double.valueOf(datas.get(position).getDistance()) / 1000;
        // The distance string is divided by 1000 and rounded half up to two decimals. For example,
        // "3456" becomes 3.456, then 3.46, shown as "3.46km". "1500" prints as "1.5km" because
        // doubleValue keeps no trailing zeros.
        BigDecimal b = new BigDecimal(temp);
        double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.coach_dis_tv.setText(result + "km");

        //科二，科三收费
        holder.stage1_tv.setText("科二：" + datas.get(position).getCharges_two() + "元/小时");
        holder.stage2_tv.setText("科三：" + datas.get(position).getCharges_three() + "元/小时");


        //车型
        holder.car_tv.setText(datas.get(position).getCars());
        //教练地址
        if (datas.get(position).getTraining_ground() != null) {
            // Only the first training ground is shown, as province id, city id, district id and
            // name joined by single spaces. A null or empty list clears the label so a recycled
            // row keeps no old address.
            if (datas.get(position).getTraining_ground().size() > 0) {
                holder.address_tv.setText(datas.get(position).getTraining_ground().get(0).getProvince_id() + " " + datas.get(position).getTraining_ground().get(0).getCity_id() + " " + datas.get(position).getTraining_ground().get(0).getDistrict_id() + " " + datas.get(position).getTraining_ground().get(0).getName());
            } else {
                holder.address_tv.setText("");
            }
        } else {
            holder.address_tv.setText("");
        }
        //约教
        holder.appoint_coach_tv.setText("约教(" + datas.get(position).getOrder_num() + ")");
        //评价
        holder.coach_comments_tv.setText("评价(" + datas.get(position).getComment_num() + ")");

        holder.appoint_coach_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking opens MeetCoachActivity with only the coach's user id, under the key
                // "id".
                Intent intent = new Intent(mContext, MeetCoachActivity.class);
                intent.putExtra("id", datas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });

        holder.coach_comments_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment screen receives the user id plus the coach's avatar, authenticate
                // value, nickname, age, distance, score and comment count as extras.
                Intent intent = new Intent(mContext, CoaCommentActivity.class);
                intent.putExtra("id", datas.get(position).getUser_id());
                intent.putExtra("header",datas.get(position).getAvatar());
                intent.putExtra("isConfirm",datas.get(position).getAuthenticate());
                intent.putExtra("name",datas.get(position).getNickname());
                intent.putExtra("age",datas.get(position).getAge());
                intent.putExtra("distance",datas.get(position).getDistance());
                intent.putExtra("score",datas.get(position).getScore());
                intent.putExtra("comment",datas.get(position).getComment_num());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from datas, so datas must be non-null; setData must not be given
        // null.
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {

        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView coach_sex_tv;
        TextView coach_name_tv;
        TextView coach_subject_tv;
        TextView coach_limit_tv;
        TextView coach_dis_tv;
        TextView stage1_tv;
        TextView stage2_tv;
        TextView car_tv;
        TextView address_tv;
        TextView appoint_coach_tv;
        TextView coach_comments_tv;
        ImageView mImageView;

        StarBar starBar;
        TextView scoreText;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Every view is looked up once per holder, so each bind only sets values.
         */
        private void initView(View itemView) {
            starBar = (StarBar) itemView.findViewById(R.id.starBar);
            scoreText = (TextView) itemView.findViewById(R.id.score_tv);
            coach_sex_tv = (TextView) itemView.findViewById(R.id.coach_sex_tv);
            mImageView = (ImageView) itemView.findViewById(R.id.header);
            coach_name_tv = (TextView) itemView.findViewById(R.id.coach_name_tv);
            coach_subject_tv = (TextView) itemView.findViewById(R.id.coach_subject_tv);
            coach_limit_tv = (TextView) itemView.findViewById(R.id.coach_limit_tv);
            coach_dis_tv = (TextView) itemView.findViewById(R.id.coach_dis_tv);
            stage1_tv = (TextView) itemView.findViewById(R.id.stage1_tv);
            stage2_tv = (TextView) itemView.findViewById(R.id.stage2_tv);
            car_tv = (TextView) itemView.findViewById(R.id.car_tv);
            address_tv = (TextView) itemView.findViewById(R.id.address_tv);
            appoint_coach_tv = (TextView) itemView.findViewById(R.id.appoint_coach_tv);
            coach_comments_tv = (TextView) itemView.findViewById(R.id.coach_comments_tv);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws all rows.
     */
    public void setData(List<CoachBean> coachs) {
        datas = coachs;
        notifyDataSetChanged();

    }

    /**
     * Appends each item, in order, into the current list and then redraws all rows rather than
     * notifying an inserted range.
     */
    public void addData(List<CoachBean> coachs) {
        for (int i = 0; i < coachs.size(); i++) {
            datas.add(coachs.get(i));

        }
        notifyDataSetChanged();
    }
}
