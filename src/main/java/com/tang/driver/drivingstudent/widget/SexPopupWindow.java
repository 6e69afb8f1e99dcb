/*
 * Shows the sex_pup_window layout in a popup as wide as the screen and as tall as its content,
 * with two choices and a cancel entry. Each entry reports its view and a fixed code to the
 * onItemSelected listener, which also decides whether to dismiss. A touch outside the popup
 * dismisses it. The constructor reads the screen width before sizing and finds the views before
 * wiring their clicks.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;

public class SexPopupWindow extends PopupWindow {
    private View mConvertView;
    private int mWidth;
    private int mHeight;

    /**
     * The click handlers call this without a null check, so setItemSelectedListener must be called
     * before the popup is shown.
     */
    private onItemSelected mDirSelected;

    private TextView man, wumen, cancel;

    public SexPopupWindow(Context context) {
        super();
        getHeightAndWidth(context);
        mConvertView = LayoutInflater.from(context).inflate(R.layout.sex_pup_window, null);
        setContentView(mConvertView);
        setWidth(mWidth);
        // Unlike the width, the height wraps the layout, so getHeightAndWidth only needs the
        // screen width.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        //点击其余的地方，返回  点击pupwindow  无效
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //实现点击外部区域后，Window消失的效果
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // initView must come first, because initEvent sets listeners on the views it finds.
        initView(context);
        initEvent();
    }

    public void setItemSelectedListener(onItemSelected ItemSelectedListener) {
        this.mDirSelected = ItemSelectedListener;
    }

    private void initEvent() {
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 is man, 1 is wumen and 2 is cancel.
                mDirSelected.selected(man, 0);
            }
        });
        wumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(wumen, 1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(cancel, 2);
            }
        });
    }

    private void initView(Context context) {
        man = (TextView) mConvertView.findViewById(R.id.pupwindow_id_man);
        wumen = (TextView) mConvertView.findViewById(R.id.pupwindow_id_wumen);
        cancel = (TextView) mConvertView.findViewById(R.id.pupwindow_id_cancel);
    }

    /**
     * 获取当前屏幕的宽
     */
    private void getHeightAndWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Full display width in pixels, from the default display's metrics.
        mWidth = (int) (outMetrics.widthPixels * 1.0);
    }

    public interface onItemSelected {
        void selected(View v, int num);
    }
}
