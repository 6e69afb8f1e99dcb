/*
 * Full-width bottom dialog that lists packages in a vertical RecyclerView. Before showing it, the
 * caller passes a PackageBean through setData and an item listener through setOnItemClick.
 * onViewCreated builds a PackageSelectAdapter, fills it from data.getData() and forwards each
 * adapter click's type to that listener. A separate CallBack, set through setCallBack, hears
 * disMiss() whenever the dialog is dismissed.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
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

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.adapter.PackageSelectAdapter;
import com.tang.driver.drivingstudent.bean.PackageBean;

/**
 *  选择套餐dialog
 */
public class SelectPackageDialog extends DialogFragment implements View.OnClickListener{

    private RecyclerView recyclerView ;
    private PackageBean data;
    private PackageSelectAdapter adapter ;
    private OnItemClick  click ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart, once the dialog window exists. MATCH_PARENT stretches the
        // sheet across the screen, while its height follows the list.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The shareDialog style sets the look. The back key dismisses the dialog normally, which
        // also triggers onDismiss.
        Dialog dialog = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        return dialog;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_packege,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The layout manager is set before the adapter so the list can lay out as soon as it has
        // items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PackageSelectAdapter(getActivity());
        // setData should be called before the view is created. If data or its inner list is null,
        // e.g. after the system recreates the fragment, the adapter gets no data.
        if(data != null && data.getData() != null){
            adapter.setData(data.getData());
        }
       // The wrapper reads the click field when a tap happens, not when the wrapper is built. A
       // listener set after the view exists therefore still receives taps, and taps with no
       // listener are ignored.
       adapter.setOnItemClick(new PackageSelectAdapter.OnItemClick() {
           @Override
           public void click(int type) {
               if(click != null){
                   click.click(type);
               }
           }
       });
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.package_rv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private int getWindowWidth(){
        WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        return screenWidth;
    }
    /**
     * Stores only the reference. A call made after onViewCreated replaces the field, but the
     * adapter keeps the list it was given.
     */
    public void setData(PackageBean data) {
        this.data = data;
    }

    /**
     * Dismissal hook. onDismiss calls disMiss(); the type-based callBack method is not reached
     * from this class.
     */
    public interface CallBack{
        void callBack(int type);
        void disMiss();
    }
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check lets the dialog close without a registered CallBack.
        if(callBack != null){
            callBack.disMiss();
        }
    }

    public void setOnItemClick(OnItemClick click) {
        this.click = click;
    }


    /**
     * Receives the type value the adapter reports for the tapped package.
     */
    public interface OnItemClick {
        void click(int type);
    }
}
