/*
 * Pay-password entry dialog that reads a typed password and hands it to a registered listener with
 * a position code, leaving dismissal to the caller. The caller supplies title, hint and listener
 * through the setters. onCreate then inflates the layout, finds the views and copies the stored
 * strings into them.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

/**
 * Pay-password input dialog. It reports through onItemClickListener and never dismisses itself,
 * so the listener must close it. Cancel reports ("", 0); confirm reports the typed password
 * (possibly empty) with 1.
 */
public class InputPassDialog extends Dialog implements View.OnClickListener {

    private TextView cancel_tv, submit_tv, title_tv;
    private EditText pass_et;
    private onItemClickListener listener;
    private String actionHint;
    private String title;

    /**
     * themeResId goes straight to Dialog, so the caller picks the window style.
     */
    public InputPassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_pass_dialog_layout);
        initView();
        // Title and hint are read once here, so setData must be called before the first show.
        initData();
    }

    public interface onItemClickListener {
        void dialogClick(String pass, int posion);
    }

    private void initView() {
        title_tv = (TextView) findViewById(R.id.input_pass_title_tv);
        pass_et = (EditText) findViewById(R.id.input_pass_et);
        cancel_tv = (TextView) findViewById(R.id.input_pass_cancel_tv);
        submit_tv = (TextView) findViewById(R.id.input_pass_submit_tv);
        cancel_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
    }

    /**
     * A null value keeps the text or hint defined in the layout, so setData(null, hint) changes
     * only the hint.
     */
    private void initData() {
        if (actionHint != null) {
            pass_et.setHint(actionHint);
        }
        if (title != null) {
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        // listener is called without a null check, so setOnItemClickListener has to run before a
        // button can be tapped.
        switch (view.getId()) {
            case R.id.input_pass_cancel_tv:
                listener.dialogClick("", 0);
                break;
            case R.id.input_pass_submit_tv:
                // The text is passed as typed, with no trimming or length check before the
                // listener sees it.
                listener.dialogClick(pass_et.getText().toString(), 1);
                break;
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the two strings. No view is touched here.
     */
    public void setData(String title, String actionHint) {
        this.title = title;
        this.actionHint = actionHint;
    }
}
