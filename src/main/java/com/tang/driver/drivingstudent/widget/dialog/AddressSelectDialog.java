/*
 * Runs as a DialogFragment whose window is sized in onStart and pinned to the bottom of the
 * screen. onViewCreated wires the two lists: tapping a city loads its districts into the
 * RecyclerView and switches to it, while back returns to the city list. A district pick forwards
 * its text and code to callBack, then dismisses. The dismissal also triggers disMiss through
 * onDismiss, so callers receive callBack followed by disMiss.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.AddressAdapter;
import com.tang.driver.drivingstudent.adapter.expand.ChapterFollowAdapter;

/**
 * Bottom sheet for picking the home district by hand. Provinces expand to their cities
 * (ChapterFollowAdapter, assets province_map.json / city_map.json); a city opens its districts
 * (AddressAdapter, asset district.json). Picking a district reports its name and code through
 * CallBack.callBack and closes the sheet; every close reports CallBack.disMiss.
 */
public class AddressSelectDialog extends DialogFragment implements View.OnClickListener {

    private TextView back_tv, title_tv, close_tv;
    private ExpandableListView cityList;
    private RecyclerView districtRv;
    private ChapterFollowAdapter cityAdapter;
    private AddressAdapter districtAdapter;
    /**
     * Used without a null check in onDismiss and on district picks, so setCallBack must be called
     * before the dialog is shown.
     */
    private CallBack callBack;

    public interface CallBack {
        void callBack(String areaText, int districtCode);

        void disMiss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        // The window attributes are set before super.onStart, which is where the dialog is shown.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = outMetrics.widthPixels;
        // Full screen width and 60% of the screen height: 1920px tall gives 1152px.
        lp.height = (int) (outMetrics.heightPixels * 0.6f);
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.shareDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.address_select_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_tv = (TextView) view.findViewById(R.id.address_select_back_tv);
        title_tv = (TextView) view.findViewById(R.id.address_select_title_tv);
        close_tv = (TextView) view.findViewById(R.id.address_select_close_tv);
        cityList = (ExpandableListView) view.findViewById(R.id.address_select_city_list);
        districtRv = (RecyclerView) view.findViewById(R.id.address_select_district_rv);
        back_tv.setOnClickListener(this);
        close_tv.setOnClickListener(this);

        cityAdapter = new ChapterFollowAdapter(getActivity());
        cityList.setAdapter(cityAdapter);
        cityAdapter.setOnListItemClickListener(new ChapterFollowAdapter.OnListItemClickListener() {
            @Override
            public void onShortClick(int city_id) {
                // districtAdapter is assigned further down, but this listener runs only on a later
                // tap, so it is set by then.
                districtAdapter.setData(city_id);
                showDistricts(true);
            }
        });

        districtAdapter = new AddressAdapter(getActivity());
        districtRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        districtRv.setAdapter(districtAdapter);
        districtAdapter.setCallBack(new AddressAdapter.CallBack() {
            @Override
            public void callBack(String str, int id) {
                // Reports the pick first, then dismisses, which leads to onDismiss and disMiss.
                callBack.callBack(str, id);
                dismiss();
            }
        });
        // Starts on the city list with the back button hidden.
        showDistricts(false);
    }

    /**
     * Switches between the province/city list and the district list of the picked city.
     */
    private void showDistricts(boolean districts) {
        cityList.setVisibility(districts ? View.GONE : View.VISIBLE);
        districtRv.setVisibility(districts ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the back button's space, so the title does not shift
        // when the button appears.
        back_tv.setVisibility(districts ? View.VISIBLE : View.INVISIBLE);
        title_tv.setText(districts ? "选择区县" : "选择城市");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_select_back_tv:
                // Back only switches the view. The district adapter keeps its data until another
                // city is tapped.
                showDistricts(false);
                break;
            case R.id.address_select_close_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close: a district pick, the close button or any other dismissal.
        callBack.disMiss();
    }
}
