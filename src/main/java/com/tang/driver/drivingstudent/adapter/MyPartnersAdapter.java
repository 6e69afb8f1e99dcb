/*
 * Shows a header row for the current user's summary, followed by one row per member from a
 * RecommBean. Position 0 is always the header, with view type 0; member rows use type 1 and read
 * data index position - 1. Before setData the list holds only an unfilled header. Names carry an
 * inline icon written as an HTML img tag whose src is an integer drawable resource id;
 * getImageGetterInstance resolves and sizes it.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.RecommBean;
import com.tang.driver.drivingstudent.utils.GlideRoundTransform;
import com.tang.driver.drivingstudent.widget.AutofitTextView;

public class MyPartnersAdapter extends RecyclerView.Adapter<MyPartnersAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setData; it decides between a header-only list and a header plus members.
     */
    private RecommBean recommBean;
    private String time;

    public MyPartnersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.p_rv_header, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.p_rv_item, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header binding; with no RecommBean yet it binds nothing, and the header keeps its layout
        // defaults.
        if (position == 0) {
            if (recommBean != null) {
                String headurl = "";
                String name = "";
                String time = "";
                String peoplenum = "";
                String resent = "";
                // If reading the user or myinfo throws, the strings not yet filled stay empty, and
                // the header is still bound with whatever was read.
                try {
                    headurl = DriverApplication.getUserBean().getAvatar();
                    name = DriverApplication.getUserBean().getNickname() + " <img src='2130903151'/>";
                    time = recommBean.getMyinfo().getCreated_at();
                    // Dates longer than 11 characters are cut to their first 10: a 19-character
                    // timestamp keeps 10, while an 11-character value stays whole.
                    if (time.length() > 11) {
                        time = time.substring(0, 10);
                    }
                    peoplenum = recommBean.getMyinfo().getDayadd() + "个成员";
                    resent = "+" + recommBean.getNumber();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Glide.with(mContext).load(headurl).centerCrop().transform(new GlideRoundTransform(mContext)).into(holder.headHeaderImg);
                holder.name_tv.setText(Html.fromHtml(name, getImageGetterInstance(), null));
                holder.time_tv.setText("成为分销商时间:" + time);
                holder.num_tv.setText(peoplenum);
                holder.resent_get_tv.setText(resent);
                // The instruction text embeds the same icon inline through the image getter.
                holder.instru_tv.setText(Html.fromHtml("成员信息 <img src='2130903151'/> " +
                        "为已经成为分销商的下线", getImageGetterInstance(), null));
            }
        } else {
            // Member rows are offset by one because the header occupies position 0.
            Glide.with(mContext).load(recommBean.getData().get(position - 1).getAvatar())
                    .transform(new GlideRoundTransform(mContext)).into(holder.headerTvImg);
            if (recommBean.getData().get(position - 1).getCreated_at().length() > 11) {
                holder.stu_time_tv.setText("成为时间:" + recommBean.getData().get(position - 1).getCreated_at().substring(0, 10));
            } else {
                holder.stu_time_tv.setText("成为时间:" + recommBean.getData().get(position - 1).getCreated_at());
            }
            // Registered members get the icon after their name, so the nickname is HTML-encoded
            // first to render literally; unregistered members show the plain nickname.
            if (recommBean.getData().get(position - 1).isStatus()) {
                holder.status_tv.setText("已报名");
                holder.stu_name_tv.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(recommBean.getData().get(position - 1).getNickname())) + " <img src='2130903151'/>", getImageGetterInstance(), null));
            } else {
                holder.stu_name_tv.setText(recommBean.getData().get(position - 1).getNickname());
                holder.status_tv.setText("未报名");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so with no data the list is the header alone.
        return recommBean == null ? 1 : recommBean.getData().size() + 1;
    }


    /**
     * One holder class serves both layouts. initView fills only the fields for its view type and
     * leaves the others null; both layouts share the ids header_img, name_tv and time_tv.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headHeaderImg;
        TextView name_tv;
        TextView time_tv;
        AutofitTextView num_tv;
        TextView resent_get_tv;
        TextView instru_tv;

        //item 参数字段
        ImageView headerTvImg;
        TextView stu_name_tv;
        TextView stu_time_tv;
        TextView status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, int viewType) {
            if (viewType == 0) {
                //头部控件
                headHeaderImg = itemView.findViewById(R.id.header_img);
                name_tv = itemView.findViewById(R.id.name_tv);
                time_tv = itemView.findViewById(R.id.time_tv);
                num_tv = itemView.findViewById(R.id.num_tv);
                resent_get_tv = itemView.findViewById(R.id.resent_get_tv);
                instru_tv = itemView.findViewById(R.id.instru_tv);
            } else {
                //成员控件
                headerTvImg = itemView.findViewById(R.id.header_img);
                stu_name_tv = itemView.findViewById(R.id.name_tv);
                stu_time_tv = itemView.findViewById(R.id.time_tv);
                status_tv = itemView.findViewById(R.id.status_tv);
            }
        }
    }

    //获取textview中的图片配图
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String arg0) {
                // The icon height is 1.5 times the star_width dimension; for example, 20 pixels
                // gives 30.
                int imageMultiple = (int) (mContext.getResources().getDimension(R.dimen.star_width) * 1.5);
                // The img src is parsed as an int and loaded as a drawable resource id, so a
                // non-numeric src throws NumberFormatException.
                int id = Integer.parseInt(arg0);
                Drawable d = mContext.getResources().getDrawable(id);
                int height = imageMultiple;
                // The aspect ratio is truncated to an int before scaling. With a height of 30, a
                // 60×30 drawable gives 2 × 30 = 60. A drawable narrower than it is tall gives 0
                // and falls back to its intrinsic width below.
                int width = (int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight()) * imageMultiple;
                if (width == 0) {
                    width = d.getIntrinsicWidth();
                }
                // The bounds start 8 pixels above the top and extend 8 pixels beyond the computed
                // width.
                d.setBounds(0, -8, width + 8, height);
                return d;
            }
        };
        return imageGetter;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the header layout and type 1 the member layout in onCreateViewHolder.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setData(RecommBean recommBean) {
        this.recommBean = recommBean;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page's members to the current RecommBean's list and keeps its header info;
     * setData must have run first, so that this.recommBean exists.
     */
    public void addData(RecommBean recommBean) {
        for (int i = 0; i < recommBean.getData().size(); i++) {
            this.recommBean.getData().add(recommBean.getData().get(i));
        }
        notifyDataSetChanged();
    }
}
