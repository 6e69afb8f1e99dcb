package com.tang.driver.drivingstudent.mvp.view.subfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sixth page of the study tab. StudyFragment.setDefaultFragment(5) is its only user, and nothing
 * calls that, so the page has no content.
 */
public class StageSixFragment extends Fragment {
    private static StageSixFragment instance;

    public static StageSixFragment getInstance() {
        if (instance == null) {
            instance = new StageSixFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
