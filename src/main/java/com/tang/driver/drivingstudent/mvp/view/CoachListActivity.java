/*
 * Displays the coach list and lets the user narrow it with a search box and three drop-down menus
 * for sort order, gender and distance, loading results page by page through a pull-to-refresh and
 * load-more frame. A search, a menu pick or a pull-to-refresh asks the injected presenter for page
 * 1 with the current search, order, gender and distance fields, and the result comes back through
 * getData. Scrolling to the bottom calls loadMoreCoachs with pageNow, and that result comes back
 * through loadMore. The fields pageNow, loadMore and canLoadMore are shared by these callbacks and
 * the frame's handler: getData and loadMore record whether the last page had items, and
 * checkCanDoLoadMore turns an empty last page into canLoadMore false and an end notice. The
 * presenter is injected in onCreate after the views are built and just before the first request.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CoachListAdapter;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.di.component.CoachListComponent;
import com.tang.driver.drivingstudent.di.component.DaggerCoachListComponent;
import com.tang.driver.drivingstudent.di.modules.CoachListModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachListPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.SpinnerPopWindow;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CoachListActivity extends BaseActivity implements View.OnClickListener,ICoachListView {

    private TextView title;
    private ImageView back_img;
    private TextView left_title;

    /**
     * Search box; its text is read only when a new page-1 request is made.
     */
    private EditText search_coach_ev;
    private ImageView delete_search_img;
    private TextView search_action_tv;

    /**
     * Header labels; each one takes the text of the item chosen from list1, list2 or list3.
     */
    private TextView tvValue1,tvValue2,tvValue3;
    /**
     * Header arrows; the one whose menu opens switches to the up icon, and the popup's dismiss
     * listener sets all three back.
     */
    private ImageView sort_img1,sort_img2,sort_img3;

    /**
     * Header rows; each opens the shared popup and gives it its own width.
     */
    private RelativeLayout layout1,layout2,layout3;

    /**
     * Holds the refresh header, the load-more footer and the end-of-data notice view, which the
     * load-more handler switches between.
     */
    private PtrTangFrameLayout frame;
    private RecyclerView mRecyclerView;
    private CoachListAdapter mAdapter;

    private ProgressDialog dialog;

    /**
     * Set by component.inject in onCreate and null before that.
     */
    @Inject
    ICoachListPresenterImp presenterImp;

    /**
     * Menu texts for the sort, gender and distance headers; an item's position in these lists is
     * the value itemClickListener switches on.
     */
    private List<String> list1=new ArrayList<>();
    private List<String> list2=new ArrayList<>();
    private List<String> list3=new ArrayList<>();

    /**
     * Cleared only in checkCanDoLoadMore, when the bottom is reached while loadMore is false;
     * onLoadMoreBegin then closes the footer without a request. Every new page-1 request sets it
     * true again.
     */
    private boolean canLoadMore=true;
    /**
     * Page asked for by the next load-more: getData sets it to 2 and each loadMore callback adds
     * one, so after pages 1, 2 and 3 have arrived it is 4.
     */
    private int pageNow=1;
    private int pageCount=-1;
    /**
     * Whether the last page received had items; set by getData and loadMore, and set true again
     * before each new page-1 request.
     */
    private boolean loadMore=true;

    /**
     * Which header opened the popup (0 sort, 1 gender, 2 distance); itemClickListener needs it
     * because all three menus share one popup and one listener.
     */
    private int selected=0;
    /**
     * Sort code sent to the presenter: list1 positions 0, 1, 2 and 3 map to codes 0, 3, 1 and 2.
     */
    private int order=0;
    /**
     * Gender filter: empty for no limit, otherwise "male" or "female".
     */
    private String gender="";
    /**
     * Distance code; itemClickListener sets it to the chosen list3 position, 0 to 4.
     */
    private int distance=0;
    /**
     * Box text captured at each page-1 request and reused by load-more, so text typed later counts
     * only after the next search, menu pick or refresh.
     */
    private String search;

    /**
     * One popup serves all three menus; onClick swaps its data and width before each show.
     */
    private SpinnerPopWindow mSpinnerPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.coach_list_layout);
        setStatusBar(this, Color.WHITE);

        // Menu texts are filled before initView wires the headers that show them.
        initData();
        initView();

        // Built from the application's app component and a module given this activity, then used
        // to fill presenterImp.
        CoachListComponent component = DaggerCoachListComponent.builder().appComponent(DriverApplication.getContext(this)
        .getAppComponet()).coachListModule(new CoachListModule(this)).build();
        component.inject(this);
        // Flag 0 shows the loading dialog, which complete() dismisses.
        showProgress(0);
        // First load: page 1 with null search and gender and zero order and distance; the result
        // arrives in getData.
        presenterImp.getCoachs(1,null,0,null,0);
    }

    /**
     * Handles a pick in any menu: it sets the header label, stores the new filter value, then
     * restarts from page 1 with all current filters and the box's text.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            // A new result list may load more pages again, even if the end notice was shown for
            // the old one.
            canLoadMore=true;
            // selected decides which list the position belongs to; any value other than 0 or 1 is
            // handled as the distance menu.
            if(selected==0){
                tvValue1.setText(list1.get(position));

                // The four sort cases differ only in the order code; picking the second item
                // ("nearest to me") sets order to 3.
                switch (position){
                    case 0://默认排序
                        order=0;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 1://离我最近
                        order=3;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 2://接单最多
                        order=1;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 3://评论最多
                        order=2;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                }

            }else if(selected==1){
                tvValue2.setText(list2.get(position));

                // The three gender cases differ only in the gender string sent.
                switch (position){
                    case 0://男女不限
                        gender="";
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 1://男
                        gender="male";
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 2://女
                        gender="female";
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                }

            }else{
                tvValue3.setText(list3.get(position));

                // The position becomes the distance code directly, so picking the third item
                // (within 5km, position 2) sends distance 2.
                switch (position){
                    case 0://全部显示
                        distance=0;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 1://3km以内
                        distance=1;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 2://5km以内
                        distance=2;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 3://10km以内
                        distance=3;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                    case 4://20km以内
                        distance=4;
                        showProgress(0);
                        loadMore=true;
                        frame.setKeepFooter(true);
                        search=search_coach_ev.getText().toString();
                        presenterImp.getCoachs(1,search,order,gender,distance);
                        break;
                }
            }

        }
    };


    /**
     * Binds the views and sets up the search box, the shared popup, the list adapter and the
     * refresh frame with its refresh and load-more handler.
     */
    private void initView() {
        title = (TextView) this.findViewById(R.id.title);
        title.setText("所有教练");
        back_img = (ImageView) this.findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        left_title = (TextView) this.findViewById(R.id.left_title);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);

        search_coach_ev= (EditText) findViewById(R.id.search_coach_ev);
        search_coach_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text.
                if(!TextUtils.isEmpty(search_coach_ev.getText())){
                    delete_search_img.setVisibility(View.VISIBLE);
                }else{
                    delete_search_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSpinnerPopWindow=new SpinnerPopWindow(this,itemClickListener);
        // Resets all three arrows; it refers to sort_img fields assigned just below, and it runs
        // only when a shown popup closes, after they are set.
        mSpinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sort_img1.setBackgroundResource(R.mipmap.sweep_icon);
                sort_img2.setBackgroundResource(R.mipmap.sweep_icon);
                sort_img3.setBackgroundResource(R.mipmap.sweep_icon);
            }
        });

        sort_img1= (ImageView) findViewById(R.id.sort_img1);
        sort_img2= (ImageView) findViewById(R.id.sort_img2);
        sort_img3= (ImageView) findViewById(R.id.sort_img3);

        delete_search_img= (ImageView) findViewById(R.id.delete_search_img);
        delete_search_img.setOnClickListener(this);
        search_action_tv= (TextView) findViewById(R.id.search_action_tv);
        search_action_tv.setOnClickListener(this);

        tvValue1= (TextView) findViewById(R.id.sort_tv1);
        tvValue2= (TextView) findViewById(R.id.sort_tv2);
        tvValue3= (TextView) findViewById(R.id.sort_tv3);

        layout1= (RelativeLayout) findViewById(R.id.sort_layout1);
        layout2= (RelativeLayout) findViewById(R.id.sort_layout2);
        layout3= (RelativeLayout) findViewById(R.id.sort_layout3);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);

        frame = (PtrTangFrameLayout)findViewById(R.id.coach_list_frame);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CoachListAdapter(CoachListActivity.this);
        mRecyclerView.setAdapter(mAdapter);

        final RefreshHeader header = new RefreshHeader(this);
        header.setLastUpdateTimeRelateObject(this);

        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);

        frame.setLastUpdateTimeHeaderRelateObject(this);
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);
        frame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Each check first restores the footer and hides the notice; they are swapped back
                // only when the bottom is reached with no more data.
                CoachListActivity.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                CoachListActivity.this.frame.getNoticeView().setVisibility(View.GONE);

                boolean result=false;
                // The bottom is reached when visible extent plus scroll offset reaches the full
                // range; for example 800 + 1200 >= 2000.
                if ((mRecyclerView.computeVerticalScrollExtent()+mRecyclerView.computeVerticalScrollOffset())>=mRecyclerView.computeVerticalScrollRange()) {
                    // The last page was empty, so canLoadMore is cleared and the notice replaces
                    // the footer; result stays true so onLoadMoreBegin runs and closes the footer.
                    if(!loadMore){
                        canLoadMore=false;
                        CoachListActivity.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        CoachListActivity.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                    result=true;
                }
                return result;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                    // Requests page pageNow with the stored filters; the answer arrives in
                    // loadMore, which moves pageNow on.
                    if(canLoadMore) {
                        frame.setKeepFooter(true);
                        Log.i("CoachList", "search:" + search + "++order:" + order + "++gender:" + gender + "++" + distance);
                        presenterImp.loadMoreCoachs(pageNow, search, order, gender, distance);
                    }else{
                        // No more data: the footer is dropped and the load state ends at once.
                        frame.setKeepFooter(false);
                        frame.refreshComplete();
                    }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list is scrolled to its top.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // canLoadMore is set back to true here and on a new search or filter, so after the
                // notice has shown, a new result list can load more pages again.
                canLoadMore=true;
                loadMore=true;
                frame.setKeepFooter(true);
                pageCount=-1;
                // Refresh restarts paging; getData also sets pageNow to 2 once page 1 arrives.
                pageNow=1;
                search=search_coach_ev.getText().toString();
                presenterImp.getCoachs(1,search,order,gender,distance);
            }
        });
    }

    /**
     * Handles the search action, clearing the box, opening each header's menu and going back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A search restarts from page 1 with the current filters, in the same way as a menu
            // pick.
            case R.id.search_action_tv:
                canLoadMore=true;
                showProgress(0);
                loadMore=true;
                frame.setKeepFooter(true);
                search=search_coach_ev.getText().toString();
                presenterImp.getCoachs(1,search,order,gender,distance);
                break;
            case R.id.delete_search_img:
                // Only clears the text; the text watcher then hides this icon, and the list is not
                // reloaded until the next search, menu pick or refresh.
                search_coach_ev.setText("");
                break;
            case R.id.sort_layout1:
                // Each header loads its items into the shared popup, sizes it to its own width,
                // records selected and flips its arrow; layout1 opens it 12 pixels to the right
                // and layout3 opens it 12 pixels to the left.
                mSpinnerPopWindow.setData(list1);
                mSpinnerPopWindow.setWidth(layout1.getWidth());
                mSpinnerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSpinnerPopWindow.showAsDropDown(layout1,12,0);
                selected=0;
                sort_img1.setBackgroundResource(R.mipmap.sweep_icon_top);
                break;
            case R.id.sort_layout2:
                mSpinnerPopWindow.setData(list2);
                mSpinnerPopWindow.setWidth(layout2.getWidth());
                mSpinnerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSpinnerPopWindow.showAsDropDown(layout2);
                selected=1;
                sort_img2.setBackgroundResource(R.mipmap.sweep_icon_top);
                break;
            case R.id.sort_layout3:
                mSpinnerPopWindow.setData(list3);
                mSpinnerPopWindow.setWidth(layout3.getWidth());
                mSpinnerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSpinnerPopWindow.showAsDropDown(layout3,-12,0);
                selected=2;
                sort_img3.setBackgroundResource(R.mipmap.sweep_icon_top);
                break;
            case R.id.left_title:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The order of these texts must match the position cases in itemClickListener and the codes
     * they set.
     */
    private void initData(){
        list1.add("默认排序");
        list1.add("离我最近");
        list1.add("接单最多");
        list1.add("评论最多");

        list2.add("男女不限");
        list2.add("男");
        list2.add("女");

        list3.add("全部显示");
        list3.add("3km以内");
        list3.add("5km以内");
        list3.add("10km以内");
        list3.add("20km以内");
    }

    /**
     * Each call shows a new ProgressDialog and replaces the dialog field. Flag -1 passes a
     * network-error message with isVisible false and also ends the frame's refresh, flag 0 passes
     * a loading message with isVisible true, and any other flag shows the dialog with an empty
     * bundle.
     */
    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    /**
     * Dismisses the current dialog only if it is showing, then ends the frame's refresh or
     * load-more state.
     */
    @Override
    public void complete() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        frame.refreshComplete();
    }

    @Override
    public void getData(List<CoachBean> list) {
        // This callback carries page 1 (a first load, search, filter or refresh), so the next
        // load-more asks for page 2. A null or empty page turns loadMore off, so the next scroll to
        // the bottom shows the end notice.
        pageNow = 2;
        if (list == null) {
            loadMore=false;
        }else if(list.size()==0){
            loadMore=false;
        }else{
            loadMore=true;
        }
        // The page goes to the adapter even when it is null or empty.
        mAdapter.setData(list);
    }

    /**
     * Handles a later page: pageNow goes up by one even when the page is empty, so after page 2 it
     * becomes 3. A null or empty page sets loadMore false, so the next bottom check shows the end
     * notice.
     */
    @Override
    public void loadMore(List<CoachBean> list) {
        pageNow++;
       if (list == null) {
            loadMore=false;
        }else if(list.size()==0){
            loadMore=false;
        }else{
            loadMore=true;
       }
        // Passes the page to the adapter's addData, which is separate from the setData call that
        // getData uses.
        mAdapter.addData(list);
    }

}
