/*
 * Shows a dimmed bottom sheet with two stage options and a cancel entry, and reports the tap as an
 * integer code to the listener given through setOnItemClickListener. onClick sends 1 for
 * id_stage2, 2 for id_stage3 and 0 for cancel. The dialog never dismisses itself, so the listener
 * must close it. The listener has to be set before the user can tap, because onClick calls it
 * directly.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

public class StageDiaFragment extends DialogFragment implements View.OnClickListener{

    private TextView id_stage2;
    private TextView id_stage3;
    private TextView id_cancel;
    private OnItemClickListener onItemClickListener;


    @Override
    public void onStart() {
        // Runs once the dialog window exists, pinning it to the bottom at full width with content
        // height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Darkens the content behind the sheet to 40 percent.
        lp.dimAmount = 0.4f;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog diaFragment = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };

        return diaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.stage_window,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        id_stage2=(TextView)view.findViewById(R.id.id_stage2);
        id_stage3=(TextView)view.findViewById(R.id.id_stage3);
        id_cancel=(TextView)view.findViewById(R.id.id_cancel);
        id_stage2.setOnClickListener(this);
        id_stage3.setOnClickListener(this);
        id_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The codes are positional: 1 and 2 for the two stage rows and 0 for cancel, so callers
        // must treat 0 as dismissal rather than as a stage.
        switch(v.getId()){
            case R.id.id_stage2:
                onItemClickListener.click(1);
                break;
            case R.id.id_stage3:
                onItemClickListener.click(2);
                break;
            case R.id.id_cancel:
                onItemClickListener.click(0);
                break;

        }
    }

    /**
     * Receives the code chosen in onClick, one of 0, 1 or 2.
     */
    public interface  OnItemClickListener{
        void click(int i);
    }

    /**
     * Replaces any earlier listener; only the last one set receives clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
