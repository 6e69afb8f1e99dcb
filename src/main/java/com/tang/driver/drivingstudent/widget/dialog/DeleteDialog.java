/*
 * Runs as a DialogFragment with two buttons, both routed through one onClick switch on the view
 * id. onStart centres the window and sets its size before the dialog is shown.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

/**
 * Confirmation before deleting a bank card or cancelling an order. Confirm calls the callback,
 * which does the work and closes the dialog; cancel just closes it.
 */
public class DeleteDialog extends DialogFragment implements View.OnClickListener {

    private TextView cancel_tv, confirm_tv;
    /**
     * Called without a null check when confirm is tapped, so it must be set first.
     */
    private OnClickCallBack callBack;

    public interface OnClickCallBack {
        void click();
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // 75% of the screen width, so 1080px gives 810px, and the height follows the content.
        lp.width = (int) (getWindowWidth(getActivity()) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
        return inflater.inflate(R.layout.delete_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancel_tv = (TextView) view.findViewById(R.id.delete_cancel_tv);
        confirm_tv = (TextView) view.findViewById(R.id.delete_confirm_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_cancel_tv:
                dismiss();
                break;
            case R.id.delete_confirm_tv:
                callBack.click();
                break;
        }
    }

    private int getWindowWidth(Context context) {
        // Reads the default display's full width in pixels from the window manager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
