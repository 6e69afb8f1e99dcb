/*
 * Centred loading dialog that shows a message and, optionally, a progress bar, without dimming the
 * screen behind it. onCreate reads the "content" and "isVisible" entries from the fragment
 * arguments, so callers must set arguments before showing it; initView applies both values once
 * the layout is inflated. Any dismissal reaches onDismiss, which notifies the OnDismissCallBack
 * registered through setCallBack. onKey turns the back key into the same notification.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

/**
 * 自定义progressDialog
 */
public class ProgressDialog extends DialogFragment implements View.OnClickListener,DialogInterface.OnKeyListener{

    private String contentStr;
    private TextView content;
    private ProgressBar progress;
    private OnDismissCallBack callBack;
    /**
     * Starts as true, but onCreate always overwrites it from the arguments.
     */
    private  boolean isVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing "content" key leaves contentStr null,
        // and a missing "isVisible" key yields false, which hides the bar.
        contentStr = getArguments().getString("content");
        isVisible = getArguments().getBoolean("isVisible");
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A dim amount of 0 leaves the screen behind fully visible while the dialog is up.
        lp.dimAmount = 0.0f;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        // Touches outside the window do not cancel the dialog, but the back key still reaches
        // Dialog.onBackPressed.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_dialog_layout, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        content = (TextView) view.findViewById(R.id.content);
        // Concatenating with "" turns a null contentStr into the literal text "null" instead of
        // failing, so a missing "content" argument shows "null".
        content.setText(contentStr+"");
        progress = (ProgressBar) view.findViewById(R.id.progress);
        if(isVisible){
            progress.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE frees the bar's space, so the wrap_content window shrinks
            // around the text alone.
            progress.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the default display's width in pixels from freshly filled DisplayMetrics.
     */
    private int getWindowWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        return screenWidth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Single hook run when the dialog goes away, either through onDismiss or through the back key
     * in onKey.
     */
    public interface OnDismissCallBack {
        void disMiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check lets the dialog be shown without any callback registered.
        if (callBack != null) {
            callBack.disMiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the back key event as handled, so it stops here; other keys return
        // false and pass on to default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            callBack.disMiss();
            return true;
        }
        return false;
    }

    /**
     * Can be set at any time before dismissal, since onDismiss reads the field only when it runs.
     */
    public void setCallBack(OnDismissCallBack callBack) {
        this.callBack = callBack;
    }
}
