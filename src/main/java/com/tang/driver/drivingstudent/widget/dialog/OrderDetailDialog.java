/*
 * Image viewer dialog. onCreate sizes the window to the display's pixel width and loads imageUrl
 * into the photo with Glide. It then wires the photo's tap to dismiss.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;

/**
 * Shows one coach photo at screen width. A tap anywhere on it closes the dialog.
 */
public class OrderDetailDialog extends Dialog {

    private String imageUrl;

    public OrderDetailDialog(Context context, String imageUrl) {
        super(context, R.style.shareDialog);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_dialog_layout);

        // Width is the default display's raw widthPixels, so a 1080 px wide screen gives a 1080 px
        // window, while the height wraps the loaded image.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = outMetrics.widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        ImageView photo = (ImageView) findViewById(R.id.order_detail_img);
        // The launcher icon shows while the image loads and stays in place if the load fails.
        Glide.with(getContext()).load(imageUrl).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
