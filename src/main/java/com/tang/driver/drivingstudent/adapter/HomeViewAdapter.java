/*
 * Drives a RecyclerView home screen. Position 0 is a header holding an auto-turning banner
 * carousel, a star coach photo pager with the coach's name and score, and four action tiles. Every
 * later position is a coach row, alternating between a left and a right layout. Data comes in
 * through the constructor, setDatas or setPageDatas; the two setters swap list references and
 * rebind every row. The adapter is the click listener for every row and tile: coach rows carry
 * their list index as a view tag, while header tiles have no tag and are told apart by view id.
 */
package com.tang.driver.drivingstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.BannerBean;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.StarCoachBean;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;
import com.tang.driver.drivingstudent.mvp.view.PaySuccessActivity;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ChoicePackagesActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ShareFriActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SinglePageActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.WebActivity;
import com.tang.driver.drivingstudent.widget.MyViewPager;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeViewAdapter extends RecyclerView.Adapter<HomeViewAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Set to false after the first header bind that has a non-empty banner list, so later header
     * rebinds skip calling setPages and startTurning again; nothing in this class sets it back to
     * true.
     */
    private boolean bannerFlag = true;
    private List<BannerBean> banners = new ArrayList<>();
    /**
     * One ImageView per star coach photo, refilled on each header bind with photos;
     * ViewPagerAdapter adds and removes these same instances as its pages.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private Context mContext;
    /**
     * Starts as an empty StarCoachBean so the header can bind before setDatas runs; its photo
     * list, score, name and user id feed the header.
     */
    private StarCoachBean coachBean = new StarCoachBean();
    /**
     * Coach rows, where adapter position p maps to index p - 1 because position 0 is the header.
     */
    private List<CoachBean> coachs = new ArrayList<>();
    private CallBack callBack;
    private PtrTangFrameLayout frame;

    public HomeViewAdapter(Context context, List<BannerBean> datas){
        banners = datas;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 is the header, and 1 and 2 are coach rows in the left and right layouts, as
        // chosen by getItemViewType.
        if(viewType == 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.home_header_layout, parent, false);
        }else if(viewType == 1){
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_left, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_right, parent, false);
        }
        // Every row root gets this adapter as its click listener; onClick uses the tag, which only
        // coach rows set, to tell a coach tap from a header tile tap.
        view.setOnClickListener(this);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(position == 0){
            // An empty banner list leaves the carousel untouched and bannerFlag still true, so a
            // later bind that has banners still sets the carousel up.
            if (banners.size() > 0) {
                if (bannerFlag) {
                    // The click listener captures this local reference, so it keeps indexing the
                    // list that was present when the carousel was set up, even if banners is
                    // reassigned later.
                    final List<BannerBean> shownBanners = banners;
                    holder.mConvenientBanner.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, banners)
                            .setPageIndicator(new int[]{R.mipmap.dot_light, R.mipmap.dot})
                            .startTurning(4000)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The intent is built first but started only when the tapped
                                    // banner has a non-null link_url; a banner without a link does
                                    // nothing.
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", shownBanners.get(position).getLink_url());
                                    if(shownBanners.get(position).getLink_url() != null){
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                }
                bannerFlag = false;
            }

            // A null photo list hides the star coach block. A non-null but empty list shows the
            // block but builds no new pager pages.
            if(coachBean.getStar_photo_url() != null){
                holder.rl_start.setVisibility(View.VISIBLE);
                if(coachBean.getStar_photo_url().size() != 0){
                    List<String> photos = coachBean.getStar_photo_url();
                    // Cleared before refilling so that repeated header binds do not append
                    // duplicate pages.
                    imageViews.clear();
                    for(int i = 0; i < photos.size(); i++){
                        ImageView imageView = new ImageView(mContext);
                        Glide.with(mContext).load(photos.get(i)).centerCrop().into(imageView);
                        imageViews.add(imageView);
                    }
                    // A new ViewPagerAdapter is set on each header bind that has photos; it reads
                    // imageViews directly, so it sees the views just created.
                    ViewPagerAdapter adapter = new ViewPagerAdapter();
                    holder.viewPager.setAdapter(adapter);
                    // no-op listener, only makes the pager clickable
                    holder.viewPager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Forwards each drag distance reported by MyViewPager to the adapter's
                    // CallBack without a null check, so setCallBack must have been called before
                    // the user drags the pager.
                    holder.viewPager.setCallBack(new MyViewPager.OnCallBack() {
                        @Override
                        public void distance(float distance) {
                            callBack.callBack(distance);
                            if(Math.abs(distance) > 30){
                            }
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
            }else{
                holder.rl_start.setVisibility(View.GONE);
            }
            holder.coachScore.setText(coachBean.getScore()+"");
            holder.coachName.setText(coachBean.getNickname());

            // The four header tiles share this adapter as their listener; they have no tag, so
            // onClick routes them by view id.
            holder.registerLayout.setOnClickListener(this);
            holder.meet_coach_layout.setOnClickListener(this);
            holder.register_notice_layout.setOnClickListener(this);
            holder.share_layout.setOnClickListener(this);
        }else{
            // Position 1 reads coachs index 0. A failed avatar load shows ic_launcher instead.
            Glide.with(mContext)
                    .load(coachs.get(position - 1).getAvatar())
                    .error(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into(holder.trainerImg);
            holder.trainerName.setText(coachs.get(position - 1).getNickname());
            holder.trainerInfo.setText(coachs.get(position - 1).getScore()+"");
            // The tag holds the coachs index, not the adapter position, so onClick can look up the
            // coach directly; for example, position 3 is tagged 2.
            holder.itemView.setTag(position - 1);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty coach list still shows the header alone.
        return coachs.size() + 1;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag marks a coach row: the tag string is parsed back to the index stored in
        // onBindViewHolder, and that coach's user_id is passed to MeetCoachActivity.
        if(v.getTag() != null){
            if(!TextUtils.isEmpty(v.getTag().toString())){
                Intent intent = new Intent(mContext, MeetCoachActivity.class);
                intent.putExtra("id", coachs.get(Integer.valueOf(v.getTag().toString())).getUser_id());
                mContext.startActivity(intent);
            }

        }else{
            switch (v.getId()){
                // Routing reads global state in DriverApplication. When orderStatus is 1 and an
                // order exists, enroll status 1 opens PaySuccessActivity, -1 or -2 opens
                // RegDetailActivity, and any other value does nothing. When orderStatus is -2, the
                // package choice screen opens. Any other orderStatus shows a toast saying the
                // login has expired and asking the user to log out and sign in again.
                case R.id.register_now_layout:
                    if(DriverApplication.orderStatus == 1){
                        if(DriverApplication.orderBean != null){
                            int status = DriverApplication.orderBean.getEnroll_status();
                            if(status == 1){
                                Intent intentSign = new Intent(mContext, PaySuccessActivity.class);
                                mContext.startActivity(intentSign);
                            }else if(status == -1){
                                Intent intentRegister = new Intent(mContext, RegDetailActivity.class);
                                mContext.startActivity(intentRegister);
                            }else if(status == -2){
                                Intent intentRegister = new Intent(mContext, RegDetailActivity.class);
                                mContext.startActivity(intentRegister);
                            }
                        }
                    }else if(DriverApplication.orderStatus == -2){
                        Intent intent = new Intent(mContext, ChoicePackagesActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "登录已经失效，请退出重新登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.meet_coach_layout:
                    Intent intentMeetCoach = new Intent(mContext, CoachListActivity.class);
                    mContext.startActivity(intentMeetCoach);
                    break;
                // Scans every key bean for the code trainee_enroll_notice; when several match, the
                // last one's value wins. With no match, notice stays empty and SinglePageActivity
                // still opens, titled as the registration notice, with empty HTML text.
                case R.id.register_notice_layout:
                    String notice = "";
                    if(DriverApplication.keyBeans != null){
                        for(int i = 0; i < DriverApplication.keyBeans.size(); i++){
                            if(DriverApplication.keyBeans.get(i).getCode().equals("trainee_enroll_notice")){
                                notice = DriverApplication.keyBeans.get(i).getValue();
                            }
                        }
                    }

                    if(notice != null){
                        Intent intentNotice = new Intent(mContext, SinglePageActivity.class);
                        intentNotice.putExtra("title", "报名须知");
                        intentNotice.putExtra("html_text", notice);
                        mContext.startActivity(intentNotice);
                    }
                    break;
                case R.id.share_layout:
                    Intent intentShare = new Intent(mContext, ShareFriActivity.class);
                    intentShare.putExtra("shared", 1);
                    mContext.startActivity(intentShare);
                    break;
            }
        }

    }

    /**
     * Replaces only the coach list, then rebinds every row including the header.
     */
    public void setPageDatas(List<CoachBean> datas){
        coachs = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is at 0; odd positions get the left layout (1) and even positions the right
        // (2), so position 1 is left, 2 is right and 3 is left again.
        return position == 0 ? 0 : position%2 == 1 ? 1 : 2;
    }

    /**
     * Replaces all three data sources by reference without copying, so changes the caller later
     * makes to these lists show up on the next bind.
     */
    public void setDatas(List<BannerBean> banners, StarCoachBean coach, List<CoachBean> coachBeans){
        this.banners = banners;
        this.coachBean = coach;
        this.coachs = coachBeans;
        notifyDataSetChanged();
    }
    /**
     * initView fills only the fields for the given view type, leaving the header fields null in
     * coach holders and the reverse, so onBindViewHolder depends on position and view type
     * agreeing.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View view){
            super(view);
        }
        TextView coachName;
        TextView coachScore;
        RelativeLayout registerLayout;
        RelativeLayout meet_coach_layout;
        RelativeLayout register_notice_layout;
        RelativeLayout share_layout;

        ConvenientBanner mConvenientBanner;

        RelativeLayout rl_start;
        MyViewPager viewPager;

        ImageView trainerImg;
        TextView trainerName;
        TextView trainerInfo;
        public ViewHolder(View view, int type){
            super(view);
            initView(view, type);
        }

        public void initView(View view, int type){
            if(type == 0){
                mConvenientBanner = (ConvenientBanner)view.findViewById(R.id.convenientBanner);
                rl_start = (RelativeLayout)view.findViewById(R.id.rl_start);
                viewPager = (MyViewPager)view.findViewById(R.id.home_star_coach_vp);
                coachName = (TextView)view.findViewById(R.id.star_coach_name);
                coachScore = (TextView)view.findViewById(R.id.coach_score);
                registerLayout = (RelativeLayout)view.findViewById(R.id.register_now_layout);
                meet_coach_layout = (RelativeLayout)view.findViewById(R.id.meet_coach_layout);
                register_notice_layout = (RelativeLayout)view.findViewById(R.id.register_notice_layout);
                share_layout = (RelativeLayout)view.findViewById(R.id.share_layout);
            }else if(type == 1){
                trainerImg = (ImageView)view.findViewById(R.id.item_left_img);
                trainerName = (TextView)view.findViewById(R.id.left_name);
                trainerInfo = (TextView)view.findViewById(R.id.left_info);
            }else{
                trainerImg = (ImageView)view.findViewById(R.id.right_item_img);
                trainerName = (TextView)view.findViewById(R.id.right_name);
                trainerInfo = (TextView)view.findViewById(R.id.right_info);
            }
        }
    }

    /**
     * createView stores the ImageView that UpdateUI later loads the banner image into, so
     * createView must run first for each holder; FIT_XY stretches each image to the view's bounds.
     */
    public class NetworkImageHolderView implements Holder<BannerBean> {
        private ImageView view;
        @Override
        public ImageView createView(Context context) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, BannerBean data) {
            Glide.with(context).load(data.getImage_url()).into(view);
        }
    }

    /**
     * Receives each drag distance the star coach pager reports through its OnCallBack.
     */
    public interface CallBack{
        public void callBack(float distance);
    }
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * The pages are the prebuilt ImageViews in imageViews: instantiateItem adds an existing view
     * and returns that same view as the page key, which isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            // Every photo opens CoachMainActivity for the same star coach, reading coachBean's
            // user id at tap time.
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CoachMainActivity.class);
                    intent.putExtra("id", coachBean.getUser_id());
                    mContext.startActivity(intent);
                }
            });
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void setFrame(PtrTangFrameLayout frame){
        this.frame = frame;
    }
}
