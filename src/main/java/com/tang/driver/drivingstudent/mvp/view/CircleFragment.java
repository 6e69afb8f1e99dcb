/*
 * Shows a list of circle posts with pull-to-refresh, load-more, likes, comments and deletion,
 * driven by an injected ICircleFMPresenterImp. onCreate builds the Dagger component and injects
 * the presenter. onViewCreated then wires the views, the keyboard listener and the refresh frame,
 * and asks for the first page. The presenter answers through setData, setRefreshData and
 * setLoadMoreData, which merge pages into data and track maxId, the first item's id, and minId,
 * the last item's id, for later requests. While the comment bar is open, CallBack tells the host
 * to disable refreshing, so setCallBack must be called before any comment, tap or keyboard-hide
 * event.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.CircleAdapter;
import com.tang.driver.drivingstudent.bean.CircleItem;
import com.tang.driver.drivingstudent.bean.CommentItem;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.component.CircleFragmentComponent;
import com.tang.driver.drivingstudent.di.component.DaggerCircleFragmentComponent;
import com.tang.driver.drivingstudent.di.modules.CircleFragmentModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICircleFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.SoftKeyBoardListener;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrHandler2;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.PtrTangFrameLayout;
import com.tang.driver.drivingstudent.widget.RefreshAndLoadMore.RefreshHeader;
import com.tang.driver.drivingstudent.widget.dialog.NoticeDialog;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.recyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CircleFragment extends Fragment implements View.OnClickListener, ICircleFragment {

    private PtrTangFrameLayout frame;
    private MyRecyclerView mRecyclerView;
    /**
     * The list the adapter shows. setData and setRefreshData replace it, setLoadMoreData appends
     * to it, and delete and comment edit it in place.
     */
    private List<CircleItem> data = new ArrayList<>();
    private CircleAdapter mAdapter;

    private ProgressDialog dialog;
    /**
     * Running sum of scroll deltas, reset to zero before each refresh.
     */
    private int scrollY = 0;
    /**
     * Set to false once the bottom check sees noMore; nothing in this class sets it back to true,
     * and the same holds for noMore.
     */
    private boolean canLoadMore = true;
    private boolean noMore = false;
    /**
     * -1 means no page has loaded yet, so a refresh fetches the first page instead of items newer
     * than maxId.
     */
    private int maxId = -1;
    /**
     * Id of the last item in data, passed to loadMore; it stays 0 until a non-empty page arrives.
     */
    private int minId;
    private LinearLayout inputLayout;
    private EditText content;
    private TextView submit;
    /**
     * Id of the post whose comment button was tapped last; submit attaches the typed text to this
     * post.
     */
    private int commentId;
    private CallBack callBack;

    @Inject
    ICircleFMPresenterImp preshentImp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the application's app component and a module built with this fragment as the view;
        // inject sets preshentImp, which onViewCreated uses.
        CircleFragmentComponent component = DaggerCircleFragmentComponent.builder().
                appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .circleFragmentModule(new CircleFragmentModule(this)).build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.circle_layout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        //初始化输入框区域
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("QIANG", "-----------------------");
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputLayout.getVisibility() == View.VISIBLE) {
                        Toast.makeText(getActivity(), "++++", Toast.LENGTH_SHORT).show();
                        hideKeyboard();
                        callBack.callBack(true);
                    }

                }
                return true;
            }
        });
        softKeyboardListnenr();
        //设置刷新控件
        setFrame();
        // Runs after initView and setFrame, so the adapter and frame exist when the first page
        // comes back.
        preshentImp.getCircleDatas();
    }

    private void initView(View view) {
        frame = (PtrTangFrameLayout) view.findViewById(R.id.circle_frame);
        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.rv);
        //初始化recyclerview
        mAdapter = new CircleAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setScrollListener(new MyRecyclerView.ScrollListener() {
            @Override
            public void onScroll(int dy) {
                scrollY = scrollY + dy;
            }
        });
        //添加adapte的监听器
        mAdapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int id, boolean zan) {
                // Passes the post id and its zan flag on as they are; the list is not changed
                // here.
                preshentImp.zanAction(id, zan);
            }

            @Override
            public void comment(View view, int id) {
                // Opens the comment bar, tells the host to disable refresh, raises the keyboard
                // and records which post the comment is for.
                inputLayout.setVisibility(View.VISIBLE);
                callBack.callBack(false);
                showKeyboard();
                commentId = id;

            }

            @Override
            public void delete(View view, final int momentId) {
                Bundle data = new Bundle();
                data.putString("title", "确定删除？");
                data.putString("content", "删除后将不会显示在列表中");
                data.putString("action", "确定");
                data.putBoolean("both", true);
                FragmentManager manager = getChildFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager, "NoticeDialog");
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {
                        // Dialog positions 0 and 1 only dismiss it; any other position deletes the
                        // post.
                        if (position == 0) {
                            noticeDialog.dismiss();
                        } else if (position == 1) {
                            noticeDialog.dismiss();
                        } else {
                            preshentImp.deleteCircle(null, momentId);
                            //删掉后刷新界面
                            for (int i = 0; i < CircleFragment.this.data.size(); i++) {
                                if (CircleFragment.this.data.get(i).getId() == momentId) {
                                    CircleFragment.this.data.remove(i);
                                    break;
                                }
                            }

                            mAdapter.setData(CircleFragment.this.data);
                            noticeDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void photoClick() {
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    callBack.callBack(true);
                }
            }
        });
        //初始化评论输入框
        inputLayout = (LinearLayout)view.findViewById(R.id.input_layout);
        content = (EditText)view.findViewById(R.id.content);
        submit = (TextView)view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text gives submit the active background and makes it clickable; empty
                // text only restores the normal background.
                if (!TextUtils.isEmpty(content.getText())) {
                    submit.setBackgroundResource(R.drawable.login_action_change_selector);
                    submit.setClickable(true);
                } else {
                    submit.setBackgroundResource(R.drawable.login_action_normal);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setFrame() {
        RefreshHeader header = new RefreshHeader(getActivity());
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
                //到达底部才可以才可以上拉刷新
                CircleFragment.this.frame.getMyRootView().setVisibility(View.VISIBLE);
                CircleFragment.this.frame.getNoticeView().setVisibility(View.GONE);
                // The list is at its end when extent plus offset reaches the range: range 3000,
                // extent 1000 and offset 2000 give 3000 >= 3000, which is true.
                if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()) {
                    if (noMore) {
                        canLoadMore = false;
                        CircleFragment.this.frame.getMyRootView().setVisibility(View.INVISIBLE);
                        CircleFragment.this.frame.getNoticeView().setVisibility(View.VISIBLE);
                    }
                    // Returns true even when noMore, so the footer still shows, with the notice
                    // instead of the loader.
                    return true;
                } else
                    return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Asks for items older than minId; if load-more is blocked, it drops the footer
                // and ends the gesture at once.
                if (canLoadMore) {
                    frame.setKeepFooter(true);
                    preshentImp.loadMore(minId);
                } else {
                    frame.setKeepFooter(false);
                    frame.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically(-1) is false only at the top, so pull-to-refresh starts only
                // when the list is scrolled fully up.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
                frame.setKeepFooter(true);
                // With no page loaded, the first page is fetched; otherwise only posts newer than
                // maxId.
                if (maxId == -1)
                    preshentImp.getCircleDatas();
                else
                    preshentImp.refreshData(maxId);
            }
        });
    }

    private void refreshData() {
        if (scrollY != 0) {
            scrollY = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit://提交评论
                // The post's user comes from DriverApplication, or on first use from
                // "user_info.json" parsed by Gson and cached there. The comment is added to the
                // matching post locally before the presenter is called.
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    for (int i = 0; i < data.size(); i++) {
                        Gson gson = new Gson();
                        UserBean userBean;
                        if (DriverApplication.getUserBean() == null) {
                            String strUser = FileUtils.openFile(getActivity(), "user_info.json");
                            userBean = gson.fromJson(strUser, UserBean.class);
                            DriverApplication.setUserBean(userBean);
                        } else {
                            userBean = DriverApplication.getUserBean();
                        }

                        if (data.get(i).getId() == commentId) {
                            //添加此条评论后刷新list
                            CommentItem item = new CommentItem();
                            item.setContent(content.getText().toString());
                            item.setUser(userBean);
                            data.get(i).getComments().add(item);
                            mAdapter.setData(data);
                            break;
                        }
                    }
                    // Must run before hideKeyboard, which empties content; the presenter is called
                    // even if no post in data matched commentId.
                    preshentImp.comComment(commentId, content.getText().toString());
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void complete() {
        // Dismisses the progress dialog if it is showing, then ends any running refresh or
        // load-more.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        frame.refreshComplete();
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // -1 shows the network-error text with "isVisible" false and stops refreshing; 0 shows the
        // loading text. Any other flag leaves the bundle empty.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
            frame.refreshComplete();
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }

        // Each call shows a new dialog, and the field keeps only the latest, which is the one
        // complete dismisses.
        dialog = new ProgressDialog();
        FragmentManager manager = getChildFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void setData(List<CircleItem> circleItems) {
        // The list is taken as newest first: ids [30..21] give maxId 30 and minId 21. An empty
        // list leaves both ids as they were.
        mAdapter.setData(circleItems);
        data = circleItems;
        if (data.size() != 0) {
            maxId = data.get(0).getId();
            minId = data.get(data.size() - 1).getId();
        }
    }

    @Override
    public void setRefreshData(List<CircleItem> articles) {
        // New posts go in front. data [30..21] plus articles [33,32,31] gives [33..21] and maxId
        // 33. The list passed in is itself extended and kept. An empty reply changes nothing.
        if (articles.size() != 0) {
            maxId = articles.get(0).getId();
            for (int i = 0; i < data.size(); i++) {
                articles.add(articles.size(), data.get(i));
            }
            data = articles;
            mAdapter.setData(data);
        }
    }

    @Override
    public void setLoadMoreData(List<CircleItem> articles) {
        // An empty page sets noMore, so the next bottom check shows the notice. Otherwise the
        // items are appended and minId moves, for example from 21 to 11 after [20..11].
        if (articles.size() == 0) {
            noMore = true;
        } else {
            minId = articles.get(articles.size() - 1).getId();
            for (int i = 0; i < articles.size(); i++) {
                data.add(data.size(), articles.get(i));
            }
            mAdapter.setData(data);
        }
    }

    /**
     * Its arguments are not used; it follows the same path as a pull-to-refresh.
     */
    public void staticRefresh(int staticWxid, String staticWxName, List<String> list) {
        //无传值，直接刷新数据
        refreshData();
        frame.setKeepFooter(true);
        if (maxId == -1)
            preshentImp.getCircleDatas();
        else
            preshentImp.refreshData(maxId);
    }

    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard by any means hides the comment bar and re-enables refresh
                // in the host; showing it does nothing.
                inputLayout.setVisibility(View.GONE);
                callBack.callBack(true);
            }
        });
    }

    private void showKeyboard() {
        // Moves focus to the bar, then forces the soft keyboard open for the comment field.
        inputLayout.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(content, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also clears the typed text, so anything not yet sent is lost.
        imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        //将输入框清空
        content.setText("");
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives false while the comment bar is open and true when it closes.
     */
    public interface CallBack {
        void callBack(boolean isEnableRefresh);
    }
}
