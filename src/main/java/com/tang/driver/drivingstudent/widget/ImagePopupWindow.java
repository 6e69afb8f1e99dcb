/*
 * Shows the pup_window layout in a popup as wide as the screen and as tall as the screen minus the
 * status bar, with three text options. Each option reports its view and a fixed code (0, 1 or 2)
 * to the onItemSelected listener. The popup does not dismiss itself on a choice, so the listener
 * decides that. A touch outside the popup window dismisses it. The constructor must measure the
 * screen before sizing and find the views before wiring their clicks.
 */
package com.tang.driver.drivingstudent.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

/**
 * @Description: 编辑时点击图片实现弹出框
 */
public class ImagePopupWindow extends PopupWindow {
    private View mConvertView;
    private int mWidth;
    private int mHeight;

    /**
     * Set through setItemSelectedListener. The click handlers call it without a null check, so it
     * must be set before the popup is shown.
     */
    private onItemSelected mDirSelected;

    private TextView cancel, takePhoto, selectPhoto;

    public ImagePopupWindow(Context context) {
        super();
        // Fills mWidth and mHeight, which setWidth and setHeight below read.
        getHeightAndWidth(context);
        mConvertView = LayoutInflater.from(context).inflate(R.layout.pup_window, null);
        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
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
        // initView must run before initEvent, which uses the TextViews it finds.
        initView(context);
        initEvent();
    }

    public void setItemSelectedListener(onItemSelected ItemSelectedListener) {
        this.mDirSelected = ItemSelectedListener;
    }

    private void initEvent() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 is take, 1 is select and 2 is cancel; callers switch on these numbers.
                mDirSelected.selected(takePhoto, 0);
            }
        });
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(selectPhoto, 1);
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
        takePhoto = (TextView) mConvertView.findViewById(R.id.pupwindow_id_take);
        selectPhoto = (TextView) mConvertView.findViewById(R.id.pupwindow_id_select);
        cancel = (TextView) mConvertView.findViewById(R.id.pupwindow_id_cancel);
    }

    /**
     * 获取当前屏幕的长和宽
     */
    private void getHeightAndWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = (int) (outMetrics.widthPixels * 1.0);
        // Height excludes the status bar: a 1920 px screen with a 72 px bar gives a 1848 px popup.
        mHeight = (int) (outMetrics.heightPixels * 1.0) - BaseActivity.getStatusBarHeight(context);
    }

    public interface onItemSelected {
        void selected(View v, int num);
    }
}
