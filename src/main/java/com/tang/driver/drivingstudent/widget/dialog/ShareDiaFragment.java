/*
 * Shows a full-width sheet at the bottom of the screen with four social share targets, a cancel
 * button and a face-to-face image. onViewCreated routes every tappable view to onClick. onClick
 * either dismisses this dialog, replaces it with SweepDiaFragment, or hands a fresh link from
 * setLinks to a ShareAction that reports back through the shared umShareListener. setLinks reads
 * the current user from the application-wide cache and fills that cache from user_info.json when
 * it is empty. It then scans the application's key list for the base share URL and a JSON title
 * and description.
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

/**
 * 分享dialog
 */
public class ShareDiaFragment extends DialogFragment implements View.OnClickListener {

    private TextView cancelTv;
    private ImageView ftfImg;
    private List<String> addressData = new ArrayList<>();
    private String tag;
    private RelativeLayout weixin_friends_share_layout;
    private RelativeLayout weixin_circle_share_layout;
    private RelativeLayout qq_friends_layout;
    private RelativeLayout qq_zone_layout;

    @Override
    public void onStart() {
        // Window attributes are set here rather than in onCreateDialog because the dialog's window
        // has been created by onStart. Gravity pins the sheet to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Multiplying by 1f keeps the full display width, so a 1080-pixel-wide display gives
        // lp.width 1080.
        lp.width = (int) (getWindowWidth(getActivity()) * 1f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous subclass only calls super in onBackPressed, so Back keeps its default
        // behaviour of cancelling the dialog.
        Dialog diaFragment = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        return diaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dia_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ftfImg = (ImageView) view.findViewById(R.id.share_ftf_img);
        ftfImg.setOnClickListener(this);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        qq_friends_layout = (RelativeLayout)view.findViewById(R.id.qq_friends_layout);
        qq_friends_layout.setOnClickListener(this);
        qq_zone_layout = (RelativeLayout)view.findViewById(R.id.qq_zone_layout);
        qq_zone_layout.setOnClickListener(this);
        weixin_friends_share_layout = (RelativeLayout)view.findViewById(R.id.weixin_friends_share_layout);
        weixin_friends_share_layout.setOnClickListener(this);
        weixin_circle_share_layout = (RelativeLayout)view.findViewById(R.id.weixin_circle_share_layout);
        weixin_circle_share_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each share case calls setLinks at tap time, so the user and keys are read fresh for
        // every share. Share taps leave this dialog open; only cancel and the face-to-face image
        // dismiss it.
        switch (view.getId()) {
            case R.id.cancel_tv:
                this.dismiss();
                break;
            case R.id.weixin_friends_share_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.weixin_circle_share_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.qq_friends_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.qq_zone_layout:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(setLinks()).setCallback(umShareListener).share();
                break;
            case R.id.share_ftf_img:
                // SweepDiaFragment is shown through the activity's manager before this dialog is
                // dismissed, while getActivity() is still attached.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                SweepDiaFragment dialog = new SweepDiaFragment();
                dialog.show(fragmentManager, "SweepDiaFragment");
                this.dismiss();
                break;
        }
    }

    /**
     * Reads the pixel width of the default display; onStart uses it to size the dialog.
     */
    private int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Builds the shared web link from three inputs: the user's invite code, the "shareurl" key
     * value and the JSON stored under "share_invite_user_sign_up". It attaches the share_icon
     * thumbnail and, when that JSON parses, its title and description.
     */
    private UMWeb setLinks() {
        Gson gson = new Gson();
        UserBean userBean;
        // The cached user is preferred. Only when the cache is empty is user_info.json parsed, and
        // the result is stored so later calls skip the file read.
        if (DriverApplication.getUserBean() == null) {
            String user = FileUtils.openFile(getActivity(), "user_info.json");
            userBean = gson.fromJson(user, UserBean.class);
            DriverApplication.setUserBean(userBean);
        } else {
            userBean = DriverApplication.getUserBean();
        }
        String invate = userBean.getInvite_code();
        String base_url = "";
        String content = null;
        // If keyBeans is null, base_url stays "" and content stays null. If a code appears more
        // than once, the last match in the list wins.
        if (DriverApplication.keyBeans != null) {
            for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                if (DriverApplication.keyBeans.get(i).getCode().equals("shareurl")) {
                    base_url = DriverApplication.keyBeans.get(i).getValue();
                }
                if (DriverApplication.keyBeans.get(i).getCode().equals("share_invite_user_sign_up")) {
                    content = DriverApplication.keyBeans.get(i).getValue();
                }
            }
        }

        Gson gsons = new Gson();
        // Gson returns null for null input, so a missing description key leaves title null and the
        // check below skips the title and description.
        Title title = gsons.fromJson(content, Title.class);
        UMImage image = new UMImage(getActivity(), R.mipmap.share_icon);
        // With base_url "B" and invite code "C" the link is "B?invite_code=C". With no shareurl
        // key it becomes just "?invite_code=C".
        UMWeb web = new UMWeb(base_url + "?invite_code=" + invate);
        web.setThumb(image);  //缩略图
        if (title != null) {
            web.setTitle(title.getTitle());//标题
            web.setDescription(title.getDescription());//描述
        }
        return web;
    }

    /**
     * One listener serves all four platforms. Only a successful result gives the user feedback, as
     * a toast. An error is only logged, and only when a throwable is supplied; start and cancel
     * are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
