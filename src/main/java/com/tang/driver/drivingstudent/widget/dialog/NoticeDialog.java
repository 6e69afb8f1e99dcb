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
 * Notice dialog with a title, a message and one or two buttons, built from the arguments
 * "title", "content", "action" (button text) and "both" (true adds a cancel button).
 * A tap only reports its position; the listener closes the dialog.
 * Positions: the single button of a one-button dialog gives 0; with both buttons, cancel gives 1
 * and the action button gives 2, or the int argument "action_position" when one is set.
 */
public class NoticeDialog extends DialogFragment implements View.OnClickListener {

    private TextView title_tv, content_tv, cancel_tv, action_tv;
    private View divider;
    private OnNoticeClickListener listener;
    private boolean both;

    public interface OnNoticeClickListener {
        void click(int position);
    }

    public void setOnclickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // Centred, 75% of the screen width.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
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
        return inflater.inflate(R.layout.notice_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_tv = (TextView) view.findViewById(R.id.notice_title_tv);
        content_tv = (TextView) view.findViewById(R.id.notice_content_tv);
        cancel_tv = (TextView) view.findViewById(R.id.notice_cancel_tv);
        action_tv = (TextView) view.findViewById(R.id.notice_action_tv);
        divider = view.findViewById(R.id.notice_btn_divider);
        cancel_tv.setOnClickListener(this);
        action_tv.setOnClickListener(this);

        Bundle args = getArguments();
        title_tv.setText(args.getString("title"));
        content_tv.setText(args.getString("content"));
        action_tv.setText(args.getString("action"));
        both = args.getBoolean("both", false);
        cancel_tv.setVisibility(both ? View.VISIBLE : View.GONE);
        divider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_cancel_tv:
                listener.click(1);
                break;
            case R.id.notice_action_tv:
                if (both) {
                    listener.click(getArguments().getInt("action_position", 2));
                } else {
                    listener.click(0);
                }
                break;
        }
    }

    private int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
