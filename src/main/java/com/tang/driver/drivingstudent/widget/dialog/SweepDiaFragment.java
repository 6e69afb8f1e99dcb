/*
 * Centred dialog that turns the user's invite link into a QR code. onViewCreated asks getInviteUrl
 * for the link. getInviteUrl reads the user cached on DriverApplication, or loads and caches it
 * from user_info.json, and takes its base URL from the shareurl key. createQrCode then encodes
 * that link into a square bitmap for the image view, and onStart sizes the window so the code fits
 * inside it.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Face-to-face invite: shows a QR code of the same invite link ShareDiaFragment shares
 * (keyBean "shareurl" + "?invite_code=" + the user's invite code), for a friend to scan.
 */
public class SweepDiaFragment extends DialogFragment {

    private ImageView qrImg;
    private TextView closeTv;

    @Override
    public void onStart() {
        // Applied before super.onStart shows the dialog. On a 1080 px screen the window is 864 px
        // wide, leaving a margin around the 648 px code.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) (getWindowWidth(getActivity()) * 0.8f);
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
        return inflater.inflate(R.layout.sweep_dia_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qrImg = (ImageView) view.findViewById(R.id.sweep_qr_img);
        closeTv = (TextView) view.findViewById(R.id.sweep_close_tv);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Square code of about 60% of the screen width.
        int size = (int) (getWindowWidth(getActivity()) * 0.6f);
        // If encoding fails, the null bitmap leaves the image view empty.
        qrImg.setImageBitmap(createQrCode(getInviteUrl(), size));
    }

    /**
     * The invite link, built like ShareDiaFragment.setLinks: without a "shareurl" key the base is
     * empty.
     */
    private String getInviteUrl() {
        UserBean userBean;
        // The file is read only when the application holds no user yet. The parsed bean is cached
        // there, so later calls skip the read.
        if (DriverApplication.getUserBean() == null) {
            String user = FileUtils.openFile(getActivity(), "user_info.json");
            userBean = new Gson().fromJson(user, UserBean.class);
            DriverApplication.setUserBean(userBean);
        } else {
            userBean = DriverApplication.getUserBean();
        }
        String base_url = "";
        if (DriverApplication.keyBeans != null) {
            // When several shareurl entries exist, the last one wins. getCode must be non-null for
            // every entry.
            for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                if (DriverApplication.keyBeans.get(i).getCode().equals("shareurl")) {
                    base_url = DriverApplication.keyBeans.get(i).getValue();
                }
            }
        }
        // With base B and invite code C the result is B?invite_code=C. With no shareurl key the
        // link starts directly with ?invite_code=.
        return base_url + "?invite_code=" + userBean.getInvite_code();
    }

    /**
     * Draws the text as a black-on-white QR code bitmap of size x size pixels; null if zxing
     * cannot encode it.
     */
    private Bitmap createQrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII characters in the link be encoded. MARGIN 1 keeps a one-module
        // quiet zone, narrower than the zxing default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // QRCodeWriter scales the code up to the requested size, so the matrix is size by size
            // unless the code needs more modules than fit, in which case it comes back larger.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) sits at index y * width + x, matching the
                    // stride width given to setPixels below.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
