/*
 * Plain Dialog with a title, one text field and cancel/submit buttons, reporting the outcome
 * through onItemClickListener.dialogClick as a (text, type) pair. setData must come before the
 * dialog is first created, because onCreate applies the title and hint only once. Cancel reports
 * ("", 0). Submit reports the entered text with type 1, but only when the field is not empty.
 * Neither button closes the dialog itself.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

public class SetMoneyDialog extends Dialog implements View.OnClickListener {

    private TextView cancelTv ,submitTv ,title_tv;
    /**
     * Both fields point to the same m_set_et view: one is read on submit, the other receives the
     * hint.
     */
    private EditText mSetEt ,m_set_et;
    private onItemClickListener listener;
    private String actionHint ;
    private String title ;
    private Context mContext;

    public SetMoneyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SetMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_set_layout);
        initView();
        // intData runs after initView because it writes into the views that initView looks up. A
        // null title or hint leaves the layout's own text in place.
        intData();
    }

    public interface onItemClickListener{
        void dialogClick(String content, int type);
    }

    private void initView() {
        mSetEt = (EditText) findViewById(R.id.m_set_et);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        m_set_et = (EditText) findViewById(R.id.m_set_et);
        title_tv = (TextView) findViewById(R.id.title_tv);
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);

    }

    private void intData() {
      if(actionHint != null){
          m_set_et.setHint(actionHint);
      }
      if(title != null ){
          title_tv.setText(title);
      }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                // The listener must be set before the user taps, since it is called without a null
                // check. The dialog stays open unless the listener dismisses it.
                listener.dialogClick("",0);
                break;

            case R.id.submit_tv:
                //输入不为空时才提交
                if(!TextUtils.isEmpty(mSetEt.getText().toString())){
                    // Whitespace counts as input, so "  " is submitted. Typing 50 produces
                    // dialogClick("50", 1).
                    listener.dialogClick("" + mSetEt.getText().toString() ,1);

                }
                break;
        }
    }


    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Values set after the dialog is created do not reach the views, because only onCreate copies
     * them into the title and the hint.
     */
    public void setData(String title ,String actionHint) {
       this.title = title ;
       this.actionHint = actionHint ;
    }
}
