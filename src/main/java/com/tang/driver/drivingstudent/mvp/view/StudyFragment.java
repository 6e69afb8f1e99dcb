/*
 * Study screen with a row of five stage images and text labels that switch which stage
 * sub-fragment is shown in the R.id.content container. onCreate injects the presenter through a
 * Dagger component; onViewCreated then binds the views, adds stage one and asks the presenter for
 * URLs. Each image click builds one child-fragment transaction: hide every visible stage, then add
 * the chosen stage on first use or show its kept instance, then commit, while setSelect recolours
 * the labels and swaps the image backgrounds. The stage fields are the shared state, where null
 * means that stage has not been added yet.
 */
package com.tang.driver.drivingstudent.mvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.di.component.DaggerStuFragmentComponent;
import com.tang.driver.drivingstudent.di.component.StuFragmentComponent;
import com.tang.driver.drivingstudent.di.modules.StuFragmentModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStuFraPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFourFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageOneFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageSixFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageThreeFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 学习页，有六个学习页
 */

public class StudyFragment extends Fragment implements View.OnClickListener,IStuFragmentView{
    /**
     * One image per stage; only these carry click listeners, and the stage1 to stage5 ids select
     * stages 0 to 4.
     */
    private ImageView stageImg1, stageImg2, stageImg3, stageImg4, stageImg5;
    /**
     * Labels under the images, added to mViewList in the same order, so label i belongs to
     * stageImg(i+1).
     */
    TextView stageTv1,stageTv2,stageTv3,stageTv4,stageTv5;

    //所有学习子页
    private StageOneFragment mStageOneFragment;
    /**
     * Like the stage one field, each stage field stays null until that stage is first added, and
     * onClick uses null to choose between add and show.
     */
    private StageTwoFragment mStageTwoFragment;
    private StageThreeFragment mStageThreeFragment;
    private StageFourFragment mStageFourFragment;
    private StageFiveFragment mStageFiveFragment;
    /**
     * No image selects stage six, so this is set only by setDefaultFragment(5); hideAllFragment
     * still hides it if it is visible.
     */
    private StageSixFragment mStageSixFragment;

    /**
     * Filled by component.inject in onCreate, which runs before onViewCreated calls getUrls on it.
     */
    @Inject
    IStuFraPresenterImp presenterImp;

    /**
     * Holds the five labels in stage order, so setSelect can index it by stage number.
     */
    private List<TextView> mViewList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module receives this fragment, and the app-wide component comes from
        // DriverApplication; inject must finish before any view callback touches presenterImp.
        StuFragmentComponent component = DaggerStuFragmentComponent.builder()
                .appComponent(DriverApplication.getContext(getActivity()).getAppComponet())
                .stuFragmentModule(new StuFragmentModule(this))
                .build();
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.study_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and mViewList must be bound before any click can reach setSelect.
        initView(view);
        //设置默认页
        setDefaultFragment(0);
        // Runs after stage one has been added; stage two may not exist yet, which is why complete
        // checks for null.
        presenterImp.getUrls();

    }

   //设置默认Fragment页
    public void setDefaultFragment(int position){
        // Child fragment manager keeps the stages inside this fragment's own layout. Nothing is
        // hidden here, so this suits the first display only; for example, position 0 adds stage
        // one, and a position outside 0 to 5 commits an empty transaction.
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (position){
            case 0:
                mStageOneFragment = StageOneFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageOneFragment);
                break;
            case 1:
                mStageTwoFragment = StageTwoFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageTwoFragment);
                break;
            case 2:
                mStageThreeFragment = StageThreeFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageThreeFragment);
                break;
            case 3:
                mStageFourFragment = StageFourFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageFourFragment);
                break;
            case 4:
                mStageFiveFragment = StageFiveFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageFiveFragment);
                break;
            case 5:
                mStageSixFragment = StageSixFragment.getInstance();
                mFragmentTransaction.add(R.id.content, mStageSixFragment);
                break;
            default:
                break;
        }
        mFragmentTransaction.commit();
    }

    private void initView(View view){

       // Casts assume the layout defines these ids as ImageView and TextView; a missing id gives
       // null and fails at setOnClickListener.
       stageImg1 = (ImageView)view.findViewById(R.id.stage1_image);
        stageImg2 = (ImageView)view.findViewById(R.id.stage2_image);
        stageImg3 = (ImageView)view.findViewById(R.id.stage3_image);
        stageImg4 = (ImageView)view.findViewById(R.id.stage4_image);
        stageImg5 = (ImageView)view.findViewById(R.id.stage5_image);

        stageTv1 = (TextView) view.findViewById(R.id.stage1_text);
        stageTv2 = (TextView) view.findViewById(R.id.stage2_text);
        stageTv3 = (TextView)view.findViewById(R.id.stage3_text);
        stageTv4 = (TextView)view.findViewById(R.id.stage4_text);
        stageTv5 = (TextView)view.findViewById(R.id.stage5_text);

        // If the view is created again, the list is emptied first so it holds only these labels.
        mViewList.clear();
        mViewList.add(stageTv1);
        mViewList.add(stageTv2);
        mViewList.add(stageTv3);
        mViewList.add(stageTv4);
        mViewList.add(stageTv5);

        // Labels get no listener, so tapping the text does not switch stages.
        stageImg1.setOnClickListener(this);
        stageImg2.setOnClickListener(this);
        stageImg3.setOnClickListener(this);
        stageImg4.setOnClickListener(this);
        stageImg5.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        // All hide, add and show steps go into this single transaction, so the switch takes effect
        // in one commit.
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.stage1_image:
               // Hide first so that, after the add or show below, only the chosen stage is
               // visible.
               hideAllFragment(mFragmentTransaction);
                // The first click creates and adds the stage; later clicks show the kept instance,
                // so its state survives switching away.
                if(mStageOneFragment == null){
                    mStageOneFragment = StageOneFragment.getInstance();
                    mFragmentTransaction.add(R.id.content,mStageOneFragment);
                }else{
                    mFragmentTransaction.show(mStageOneFragment);
                }
                // Highlight index matches the stage: stage1_image gives 0, stage5_image gives 4.
                setSelect(0);
                break;
            case R.id.stage2_image:
                hideAllFragment(mFragmentTransaction);
                if(mStageTwoFragment == null){
                    mStageTwoFragment = StageTwoFragment.getInstance();
                    mFragmentTransaction.add(R.id.content,mStageTwoFragment);
                }else{
                    mFragmentTransaction.show(mStageTwoFragment);
                }
                setSelect(1);
                break;
            case R.id.stage3_image:
                hideAllFragment(mFragmentTransaction);
                if(mStageThreeFragment == null){
                    mStageThreeFragment = StageThreeFragment.getInstance();
                    mFragmentTransaction.add(R.id.content,mStageThreeFragment);
                }else{
                    mFragmentTransaction.show(mStageThreeFragment);
                }
                setSelect(2);
                break;
            case R.id.stage4_image:
                hideAllFragment(mFragmentTransaction);
                if(mStageFourFragment == null){
                    mStageFourFragment = StageFourFragment.getInstance();
                    mFragmentTransaction.add(R.id.content,mStageFourFragment);
                }else{
                    mFragmentTransaction.show(mStageFourFragment);
                }
                setSelect(3);
                break;
            case R.id.stage5_image:
                hideAllFragment(mFragmentTransaction);
                if(mStageFiveFragment == null){
                    mStageFiveFragment = StageFiveFragment.getInstance();
                    mFragmentTransaction.add(R.id.content,mStageFiveFragment);
                }else{
                    mFragmentTransaction.show(mStageFiveFragment);
                }
                setSelect(4);
                break;
        }
        // A click from a view with another id leaves the transaction empty, and committing it
        // changes nothing.
        mFragmentTransaction.commit();
    }

    /**
     * Only queues hide operations on the caller's transaction, and only for stages that exist and
     * are currently visible; the caller must commit.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (mStageOneFragment != null && mStageOneFragment.isVisible()) {
            transaction.hide(mStageOneFragment);
        }
        if (mStageTwoFragment != null && mStageTwoFragment.isVisible()) {
            transaction.hide(mStageTwoFragment);
        }
        if (mStageThreeFragment != null && mStageThreeFragment.isVisible()) {
            transaction.hide(mStageThreeFragment);
        }
        if (mStageFourFragment != null && mStageFourFragment.isVisible()) {
            transaction.hide(mStageFourFragment);
        }
        if (mStageFiveFragment != null && mStageFiveFragment.isVisible()) {
            transaction.hide(mStageFiveFragment);
        }
        if(mStageSixFragment != null && mStageSixFragment.isVisible()){
            transaction.hide(mStageSixFragment);
        }
    }

    //设置选中状态
    private void setSelect(int index) {
        // Every label is reset to grey (102,102,102) before the chosen one turns red (215,2,2).
        // The index must be 0 to 4, because mViewList holds five labels, and index 5 would throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setTextColor(Color.rgb(102,102,102));
        }
        mViewList.get(index).setTextColor(Color.rgb(215,2,2));

        // Every image is reset to its unselected picture, and the switch then gives only the
        // chosen one its selected picture.
        stageImg1.setBackgroundResource(R.mipmap.stage1_uns);
        stageImg2.setBackgroundResource(R.mipmap.stage2_uns);
        stageImg3.setBackgroundResource(R.mipmap.stage3_uns);
        stageImg4.setBackgroundResource(R.mipmap.stage4_uns);
        stageImg5.setBackgroundResource(R.mipmap.stage5_uns);
        switch (index) {
            case 0:
                stageImg1.setBackgroundResource(R.mipmap.stage1_s);
                break;
            case 1:
                stageImg2.setBackgroundResource(R.mipmap.stage2_s);
                break;
            case 2:
                stageImg3.setBackgroundResource(R.mipmap.stage3_s);
                break;
            case 3:
                stageImg4.setBackgroundResource(R.mipmap.stage4_s);
                break;
            case 4:
                stageImg5.setBackgroundResource(R.mipmap.stage5_s);
                break;
        }
    }

    //完成后刷新第二阶段页的地址
    @Override
    public void complete() {
        // Stage two exists only after its image was clicked or setDefaultFragment(1) ran; before
        // that, nothing is refreshed.
        if(mStageTwoFragment != null){
            mStageTwoFragment.setUrl();
        }
    }
    @Override
    public void onResume() {
        // Nothing is reloaded on resume; stage fragments keep what they already loaded.
        super.onResume();

    }
}
