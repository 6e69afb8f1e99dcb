/*
 * Full-width share sheet anchored to the bottom of the screen, with QQ, QZone, WeChat and WeChat
 * Moments targets plus a face-to-face button that opens SweepDiaFragment. onViewCreated sends
 * every tap to onClick. For share taps, onClick asks setLinks for a UMWeb and passes it to a Umeng
 * ShareAction that reports back to umShareListener. The link address comes from the "shareurl"
 * code in DriverApplication.keyBeans, or else from a built-in default. The title and description
 * come from the "share_sign_success" code.
 */
package com.tang.driver.drivingstudent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.bean.Title;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class RegisterShareFragment extends DialogFragment implements View.OnClickListener {

    private ImageView ftfImg;
    private TextView cancelTv;
    private RelativeLayout weixin_friends_share_layout, weixin_circle_share_layout, qq_friends_layout, qq_zone_layout;


    private List<String> addressData = new ArrayList<>();
    private String tag;

    @Override
    public void onStart() {
        // Runs in onStart, where the dialog window exists. The changed attributes take effect only
        // through setAttributes.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//可以设置dialog的位置
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes(); // 获取对话框当前的参数值
        // Multiplying by 1f keeps the whole display width. For example, 720 px stays 720 px, so
        // the sheet spans the screen.
        lp.width = (int) (getWindowWidth(getActivity()) * 1f); // 新宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 新高度
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the shareDialog style. The back key keeps the default behaviour, since the override
        // only calls super.
        final Dialog dialog = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dia_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup must find its view in share_dia_layout, because its listener is set on the
        // next line without a null check. All clicks then land in onClick.
        ftfImg = (ImageView) view.findViewById(R.id.share_ftf_img);
        ftfImg.setOnClickListener(this);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        qq_friends_layout = (RelativeLayout) view.findViewById(R.id.qq_friends_layout);
        qq_friends_layout.setOnClickListener(this);
        qq_zone_layout = (RelativeLayout) view.findViewById(R.id.qq_zone_layout);
        qq_zone_layout.setOnClickListener(this);
        weixin_friends_share_layout = (RelativeLayout) view.findViewById(R.id.weixin_friends_share_layout);
        weixin_friends_share_layout.setOnClickListener(this);
        weixin_circle_share_layout = (RelativeLayout) view.findViewById(R.id.weixin_circle_share_layout);
        weixin_circle_share_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                this.dismiss();
                break;

            case R.id.weixin_friends_share_layout:
                // A new ShareAction and a new UMWeb are built per tap, so each share reflects the
                // current keyBeans values.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).
                        withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;

            case R.id.weixin_circle_share_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;

            case R.id.qq_friends_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).
                        withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;

            case R.id.qq_zone_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).
                        withMedia(setLinks())
                        .setCallback(umShareListener).share();
                break;

            case R.id.share_ftf_img:
                // The sweep dialog is shown through the activity's manager, then this sheet
                // dismisses itself, so only one of the two is on screen at a time.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                SweepDiaFragment frag = new SweepDiaFragment();
                frag.show(fragmentManager, "SweepDiaFragment");
                dismiss();
                break;

        }
    }

    /**
     * Returns widthPixels from the default display's metrics, which onStart uses for the sheet
     * width.
     */
    private int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        return screenWidth;
    }


    // 创建分享的图片和链接对象
    private UMWeb setLinks() {
        // Restores the user from user_info.json into DriverApplication when no user is cached yet,
        // using Gson to parse the file.
        Gson gson = new Gson();
        if (DriverApplication.getUserBean() == null) {
            String user = FileUtils.openFile(getActivity(), "user_info.json");
            UserBean userBean = gson.fromJson(user, UserBean.class);
            DriverApplication.setUserBean(userBean);
        } else {
            DriverApplication.getUserBean();
        }
        // Default link address, kept when keyBeans is null or has no "shareurl" code.
        String base_url = "http://share.drivingschool.example/trainee/index/";
        String content = null;
        if (DriverApplication.keyBeans != null) {
            // Every entry is checked with no early exit, so for a repeated code the later value
            // overrides the earlier one.
            for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                if (DriverApplication.keyBeans.get(i).getCode().equals("shareurl")) {
                    base_url = DriverApplication.keyBeans.get(i).getValue();
                }
                if (DriverApplication.keyBeans.get(i).getCode().equals("share_sign_success")) {
                    content = DriverApplication.keyBeans.get(i).getValue();

                }
            }
        }
        Gson gsons = new Gson();
        // share_sign_success must hold Title JSON. Without it the link has no title or description.
        Title title = gsons.fromJson(content, Title.class);
        // The thumbnail is always the bundled share_icon resource.
        UMImage image = new UMImage(getActivity(), R.mipmap.share_icon);
        UMWeb web = new UMWeb(base_url);
        web.setThumb(image);
        // When the title is null, the UMWeb carries only the address and thumbnail.
        if (title != null) {
            web.setTitle(title.getTitle());
            web.setDescription(title.getDescription());
        }
        return web;
    }


    /**
     * Shared by all four platforms. Start and cancel events are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Shows a short success toast through getActivity(), which needs the fragment to be
            // attached when the result arrives.
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The null check keeps an error with no Throwable from failing on getMessage.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
