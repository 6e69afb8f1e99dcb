/*
 * Shows one coach's page as a RecyclerView. Position 0 is a header built from coachBean, including
 * a photo banner, and each later position p shows comment p − 1 from commentsBeanList.
 * getItemViewType marks position 0 as type 0, which onCreateViewHolder and ViewHolder.initView use
 * to choose the header or comment layout and views. setData supplies the coach, comments and
 * banner photos together, and addData appends comments; both redraw everything. Taps on the
 * timetable label and on comment rows leave through CallBack as codes 1 and 2, so setCallBack must
 * be called before the user can tap.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.CommentsBean;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.StarBar;
import com.tang.driver.drivingstudent.widget.dialog.OrderDetailDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练主页adapter
 */

public class CoachMainAdapter extends RecyclerView.Adapter<CoachMainAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Default values give the adapter non-null state before setData, which replaces all three.
     */
    private CoachBean coachBean = new CoachBean();
    private List<CommentsBean> commentsBeanList = new ArrayList<>();
    /**
     * The coach's photo URLs without any suffix. The list serves as the banner's tag and supplies
     * the URL passed to the banner's click dialog.
     */
    private List<String> banners = new ArrayList<>();
    private Context mContext;
    /**
     * Stays true until the banner has been given its pages once. After that, binds only change its
     * visibility unless the header holder has not had the current pages.
     */
    private boolean bannerFlag = true;
    /**
     * Receiver for tap codes. It is used without a null check, so it must be set before any tap.
     */
    private CallBack callBack;

    public CoachMainAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // viewType comes from getItemViewType and is 0 only for position 0.
        if (viewType == 0) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coach_main_header, parent, false), viewType);
        } else {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coach_main_item, parent, false), viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (position == 0) {
            Glide.with(mContext).load(coachBean.getAvatar())// 图片地址
                    .placeholder(R.mipmap.ic_launcher)// 加载中的图片
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.header_img);// 加载的ImageView
            holder.name_tv.setText(coachBean.getNickname());
            // Only an authenticate value of 2 counts as certified; every other value shows 未认证.
            if (coachBean.getAuthenticate() == 2) {
                holder.certification_tv.setText("已认证");
            } else {
                holder.certification_tv.setText("未认证");
            }
            // The timetable label routes to the adapter's onClick, which sends code 1.
            holder.time_plan.setOnClickListener(this);
            //科目
            holder.classify_tv.setText(coachBean.getLicense());
            //教龄
            holder.car_age_tv.setText(coachBean.getSeniority() + "年");
            //练习车型
            holder.car_model_tv.setText(coachBean.getCars());
            //训练场地
            String address = "";
            // Training ground names are joined with no separator; for example, names "A" and "B"
            // give "AB". A null list leaves the label empty.
            if (coachBean.getTraining_ground() != null) {
                for (int i = 0; i < coachBean.getTraining_ground().size(); i++) {
                    address += coachBean.getTraining_ground().get(i).getName();
                }
            }

            holder.address_tv.setText(address);
            //个人简介
            holder.personal_info_tv.setText(coachBean.getProfile());
            //评论条数
            holder.comments_tv.setText("评论(" + coachBean.getComment_num() + ")");
            //星级
            holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    holder.star_total.setText(mark + "分");
                }
            });

            // star_total is written only by the listener attached just above, so that listener
            // must be set before the mark. A null score sets the mark to 0; otherwise the string
            // must parse as a float.
            if (coachBean.getScore() != null) {
                holder.starBar.setStarMark(Float.valueOf(coachBean.getScore()));
            } else {
                holder.starBar.setStarMark(0);
            }

            //照片广告绑定
            if (coachBean.getPhotos() != null) {
                // The banner is shown only when the coach has a photo list with at least one
                // entry; otherwise it is hidden.
                if (banners.size() > 0) {
                    // Each page loads the photo URL with a fixed query suffix appended. The click
                    // dialog below still gets the plain URL from banners.
                    List<String> b = new ArrayList<>();
                    for (int i = 0; i < banners.size(); i++) {
                        b.add(banners.get(i) + "?imageView2/1/w/320/h/200");
                    }
                    holder.mConvenientBanner.setVisibility(View.VISIBLE);
                    // Pages, indicator, the 2000 ms auto-turn and the click handler are set on the
                    // first bind that has photos, and again after setData or for a new header holder.
                    if (bannerFlag || holder.mConvenientBanner.getTag() != banners) {
                        // The tag is compared by reference. setData replaces banners with a new
                        // list object, and a fresh header holder has no tag, so either case
                        // rebuilds the pages.
                        holder.mConvenientBanner.setTag(banners);
                        holder.mConvenientBanner.setPages(
                                new CBViewHolderCreator<NetworkImageHolderView>() {
                                    @Override
                                    public NetworkImageHolderView createHolder() {
                                        return new NetworkImageHolderView();
                                    }
                                }, b)
                                .setPageIndicator(new int[]{R.mipmap.dot_light, R.mipmap.dot})
                                .startTurning(2000)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // position is the banner page index, which matches the
                                        // index in banners because b was built in the same order.
                                        OrderDetailDialog orderDetailDialog = new OrderDetailDialog(mContext, banners.get(position));
                                        orderDetailDialog.show();
                                    }
                                });
                    }
                    // Cleared on every bind that has photos, so later binds of the same holder
                    // with the same list only reset visibility.
                    bannerFlag = false;
                } else {
                    holder.mConvenientBanner.setVisibility(View.GONE);
                }
            } else {
                holder.mConvenientBanner.setVisibility(View.GONE);
            }


        } else {


            // Comment rows send code 2 on tap. Adapter position p shows commentsBeanList element p
            // − 1, because position 0 is the header.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.callBack(2);
                }
            });
            Glide.with(mContext).load(commentsBeanList.get(position - 1).getAvatar())// 图片地址
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.header);// 加载的ImageView
            String name = commentsBeanList.get(position - 1).getNickname();

            // Anonymous comments keep the first character and replace each remaining one with '*';
            // for example, "abcd" becomes "a***". The nickname must be non-empty for charAt(0) to
            // succeed.
            if (commentsBeanList.get(position - 1).getAnonymous() == 1) {
                String new_name = name.charAt(0) + "";

                for (int i = 0; i < name.length() - 1; i++) {
                    new_name = new_name + "*";
                }
                holder.comment_name.setText(new_name);
            } else {
                holder.comment_name.setText(name);
            }

            holder.comment_time_tv.setText(commentsBeanList.get(position - 1).getCreated_at());
            holder.c_starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    holder.score_tv.setText(mark + "分");
                }
            });
            // Unlike the header, the comment score has no null check and must parse as a float.
            holder.c_starBar.setStarMark(Float.valueOf(commentsBeanList.get(position - 1).getScore()));
            holder.comment_tv.setText(commentsBeanList.get(position - 1).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per comment, so a null comment list still shows the header.
        return commentsBeanList == null ? 1 : commentsBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onClick(View v) {
        // Only the time_plan id is handled, since it is the only view given this listener.
        switch (v.getId()) {
            case R.id.time_plan:
                callBack.callBack(1);
                break;
        }
    }

    /**
     * 顶部广告
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Holds the view from the latest createView. The creator passed to setPages returns a new
         * holder instance on each call, so each holder loads into its own view.
         */
        private ImageView view;

        @Override
        public ImageView createView(Context context) {
            view = new ImageView(context);
            // FIT_XY stretches each photo to fill the page whatever its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(view);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //头部参数
        ConvenientBanner mConvenientBanner;
        ImageView header_img;
        TextView name_tv;
        TextView certification_tv;
        TextView time_plan;
        TextView classify_tv;
        TextView car_age_tv;
        TextView car_model_tv;
        TextView address_tv;
        TextView personal_info_tv;
        TextView comments_tv;
        TextView star_total;
        StarBar starBar;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up only the views for the given type, and the other type's fields stay null. A
         * holder must therefore be bound only at a position of its own type.
         */
        public ViewHolder(View view, int viewtype) {
            super(view);
            initView(view, viewtype);
        }


        private void initView(View itemView, int viewtype) {
            if (viewtype == 0) {
                mConvenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);//广告
                header_img = (ImageView) itemView.findViewById(R.id.header_img);
                name_tv = (TextView) itemView.findViewById(R.id.name_tv);
                certification_tv = (TextView) itemView.findViewById(R.id.certification_tv);
                time_plan = (TextView) itemView.findViewById(R.id.time_plan);
                classify_tv = (TextView) itemView.findViewById(R.id.classify_tv);
                car_age_tv = (TextView) itemView.findViewById(R.id.car_age_tv);
                car_model_tv = (TextView) itemView.findViewById(R.id.car_model_tv);
                address_tv = (TextView) itemView.findViewById(R.id.address_tv);
                personal_info_tv = (TextView) itemView.findViewById(R.id.personal_info_tv);
                comments_tv = (TextView) itemView.findViewById(R.id.comments_tv);
                starBar = (StarBar) itemView.findViewById(R.id.starBar);
                star_total = (TextView) itemView.findViewById(R.id.star_total);
            } else {
                header = (ImageView) itemView.findViewById(R.id.comment_header);
                comment_time_tv = (TextView) itemView.findViewById(R.id.comment_time_tv);
                comment_name = (TextView) itemView.findViewById(R.id.comment_name);
                // Comment rows reuse the id starBar from their own layout, held in c_starBar apart
                // from the header's starBar.
                c_starBar = (StarBar) itemView.findViewById(R.id.starBar);
                score_tv = (TextView) itemView.findViewById(R.id.score_tv);
                comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
            }

        }

        ImageView header;//头像
        TextView comment_time_tv;
        TextView comment_name;
        StarBar c_starBar;
        TextView score_tv;
        TextView comment_tv;


    }

    /**
     * data must be non-null because getPhotos is read from it. cs is kept as given; null is
     * allowed by getItemCount but not by addData.
     */
    public void setData(CoachBean data, List<CommentsBean> cs) {
        coachBean = data;
        commentsBeanList = cs;
        banners = data.getPhotos();
        notifyDataSetChanged();
    }

    /**
     * Appends, in order, into the list passed to setData, so that list must be non-null and
     * modifiable.
     */
    public void addData(List<CommentsBean> cs) {
        for (int i = 0; i < cs.size(); i++) {
            commentsBeanList.add(cs.get(i));
        }
        notifyDataSetChanged();
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives 1 for the timetable label and 2 for a comment row.
     */
    public interface CallBack {
        void callBack(int type);
    }

}
