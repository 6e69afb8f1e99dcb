/*
 * Lists the comments for the id passed in the intent, one page at a time, with pull-down to reload
 * and pull-up to load the next page. onCreate reads the saved user JSON for the access token,
 * creates a CommentDetailPresenter over DriverApi, attaches this view and requests page 1. Each
 * request goes through getmomentcomment, and the answer comes back in showmomentcomment, which
 * replaces or extends the shared list and updates pagecount. On a failed request, showError moves
 * page back one step.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CommentDetail;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.contract.CommentDetailContract;
import com.tang.driver.drivingstudent.presenter.CommentDetailPresenter;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailContract.View {


    @Bind(R.id.sound_img)
    ImageView soundImg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.home_po_img)
    ImageView homePoImg;
    @Bind(R.id.home_po_tv)
    TextView homePoTv;
    @Bind(R.id.right_imgs)
    ImageView rightImgs;
    @Bind(R.id.key_img)
    ImageView keyImg;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.right_title_tv)
    TextView rightTitleTv;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.activity_comment_detail)
    RelativeLayout activityCommentDetail;
    @Bind(R.id.home_frame)
    PtrTangFrameLayout homeFrame;
    private int id;
private UserBean userBean;
    private CommentDetailPresenter presenter;
    /**
     * The adapter is built over this same list instance, so showmomentcomment changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<CommentDetail.DataBean> list = new ArrayList<>();
    /**
     * Last page requested, starting at 1; onLoadMoreBegin raises it and showError lowers it again
     * after a failure.
     */
    private int page = 1;
    /**
     * Page total from the latest response; 0 until the first one arrives, which keeps load-more
     * from requesting while it is 0.
     */
    private int pagecount = 0;
    private CommonAdapter<CommentDetail.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        setStatusBar(this,-1);
        id = getIntent().getIntExtra("id", 0);
        title.setText("评论详情");
        backImg.setVisibility(View.VISIBLE);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("返回");
        // The stored user record supplies the access token that each getmomentcomment call sends.
        String str = FileUtils.openFile(this, "user_info.json");
        Gson gson = new Gson();
        userBean = gson.fromJson(str,UserBean.class);
        driverApi = DriverApi.getInstance();
        presenter = new CommentDetailPresenter(driverApi);
        // The view is attached before the first request, so the presenter has a target for its
        // callbacks.
        presenter.attachView(this);
        presenter.getmomentcomment(userBean.getAccess_token(), id, page);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        Log.i("CommentDetailActivity", "showmomentcomment: " + id);
       adapter = new CommonAdapter<CommentDetail.DataBean>(this, R.layout.item_commentdetail,list) {
            @Override
            protected void convert(final ViewHolder holder, CommentDetail.DataBean o, int position) {
                // The avatar loads as a bitmap that is cropped to a circle, then placed into the
                // avater view once it is ready. Until then the view keeps whatever it showed
                // before.
                Glide.with(CommentDetailActivity.this)
                        .load(o.getAvatar())
                        .asBitmap()
                        .transform(new GlideCircleTransform(CommentDetailActivity.this))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                holder.setImageBitmap(R.id.avater, resource);
                            }
                        });
                holder.setText(R.id.name,o.getNickname());
                holder.setText(R.id.content,o.getContent());
                holder.setText(R.id.time,o.getCreated_at());
            }
        };
       recycler.setAdapter(adapter);
        final RefreshHeader refreshHeader = new RefreshHeader(this);
        refreshHeader.setLastUpdateTimeRelateObject(this);
        homeFrame.setHeaderView(refreshHeader);
        homeFrame.addPtrUIHandler(refreshHeader);
        homeFrame.setLastUpdateTimeHeaderRelateObject(this);
        homeFrame.setResistance(1.7f);
        homeFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        homeFrame.setDurationToClose(200);
        homeFrame.setDurationToCloseHeader(1000);
        homeFrame.setPullToRefresh(false);
        homeFrame.setKeepHeaderWhenRefresh(true);
        homeFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes showmomentcomment replace the list instead of
                // appending to it.
                page = 1;
                presenter.getmomentcomment(userBean.getAccess_token(),id,page);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // refresh only when the list is scrolled to the top
                boolean canRefresh = !recycler.canScrollVertically(-1);
                return canRefresh;
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With pagecount 3, pull-ups request pages 2 and 3. At page 3 there is no new
                // request, and the footer is released and closed at once.
                if (page < pagecount) {
                    page++;
                    presenter.getmomentcomment(userBean.getAccess_token(),id,page);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // load more only when the list is scrolled to the bottom
                homeFrame.getMyRootView().setVisibility(View.VISIBLE);
                homeFrame.getNoticeView().setVisibility(View.GONE);
                boolean canLoadMore = recycler.computeVerticalScrollExtent() + recycler.computeVerticalScrollOffset() >= recycler.computeVerticalScrollRange();
                if (canLoadMore){
                    // onLoadMoreBegin only raises page while it is below pagecount, so this branch
                    // covers cases such as pagecount 0 with page at 1, which shows the notice in
                    // place of the loader.
                    if (pagecount<page){
                        homeFrame.getMyRootView().setVisibility(View.INVISIBLE);
                        homeFrame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                }
                return canLoadMore;
            }

        });

    }

    @OnClick({R.id.back_img, R.id.left_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void showmomentcomment(CommentDetail params) {
        // Every response closes the header or footer, whichever started the request.
        homeFrame.refreshComplete();
        homeFrame.setKeepFooter(false);
       // Taken from each response, so a reload can change how many more pages may be requested.
       pagecount = params.getPagecount();
        if (!params.getData().isEmpty()) {
            Log.i("CommentDetailActivity", "showmomentcomment: " + params.getData().get(0).getAvatar());
        }
        // Page 1 comes from the first load or a pull-down, so it replaces the list; later pages
        // are appended in order.
        if (page==1){
            list.clear();
            list.addAll(params.getData());
            adapter.notifyDataSetChanged();
        }else {
            list.addAll(params.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(Throwable e) {
        homeFrame.refreshComplete();
        homeFrame.setKeepFooter(false);
        // Undoes the increment from onLoadMoreBegin, so the next pull-up asks for the same page
        // again; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void complete() {

    }
}
