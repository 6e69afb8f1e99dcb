/*
 * Edits the user's profile. It loads the current UserBean from the application or user_info.json
 * and lets the user change nickname, address, gender through SexPopupWindow and avatar through
 * ImagePopupWindow. The avatar comes either from a camera capture written into a FileProvider file
 * or from a Matisse pick copied into the cache when needed, and onActivityResult turns either one
 * into avatarPath. save sends the form through the injected presenter, which answers through
 * showProgress, complete and setPersonalInfo.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.PermissionsResultListener;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.di.component.DaggerPersonalSetComponent;
import com.tang.driver.drivingstudent.di.component.PersonalSetComponent;
import com.tang.driver.drivingstudent.di.modules.PersonalSetModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPersonalPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;
import com.tang.driver.drivingstudent.utils.FileUtils;
import com.tang.driver.drivingstudent.utils.GlideCircleTransform;
import com.tang.driver.drivingstudent.widget.ImagePopupWindow;
import com.tang.driver.drivingstudent.widget.SexPopupWindow;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人设置: avatar, nickname, gender and address. A successful save updates the shared UserBean
 * and user_info.json, and returns flag 1 to the caller.
 */
public class PersonalSetActivity extends BaseActivity implements View.OnClickListener, IPersonalSetView {
    /**
     * The request codes tell the two image sources apart in onActivityResult, and
     * PERMISSION_CAMERA identifies the camera permission request.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_CHOOSE = 2;
    private static final int PERMISSION_CAMERA = 3;

    private ImageView back_img;
    private TextView left_title;
    private TextView title;
    private TextView right_title_tv;
    private ImageView header_img;
    private EditText nickname_ev;
    private TextView gender_tv;
    private EditText address_ev;
    private View rootView;
    private ProgressDialog dialog;
    private SexPopupWindow sexPopupWindow;
    private ImagePopupWindow imagePopupWindow;

    @Inject
    IPersonalPresenterImp presenterImp;

    /**
     * Shared with DriverApplication, and null when neither the application nor user_info.json held
     * a user.
     */
    private UserBean userBean;
    // "nan" / "nv", null while the user has not picked one
    private String gender;
    // local file of a new avatar, null while the avatar is unchanged
    private String avatarPath;
    /**
     * Target file of the current camera capture, set in takePhoto and read back when the camera
     * returns.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_set_activity_layout);
        setStatusBar(this, -1);
        // Injection runs before initView and initData, so presenterImp is set before any click can
        // reach save.
        PersonalSetComponent component = DaggerPersonalSetComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .personalSetModule(new PersonalSetModule(this))
                .build();
        component.inject(this);
        initView();
        initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("个人设置");
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(this);
        left_title = (TextView) findViewById(R.id.left_title);
        left_title.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setOnClickListener(this);
        right_title_tv = (TextView) findViewById(R.id.right_title_tv);
        right_title_tv.setVisibility(View.VISIBLE);
        right_title_tv.setText("保存");
        right_title_tv.setOnClickListener(this);
        rootView = findViewById(R.id.personal_root);
        header_img = (ImageView) findViewById(R.id.header_img);
        nickname_ev = (EditText) findViewById(R.id.nickname_ev);
        gender_tv = (TextView) findViewById(R.id.gender_tv);
        address_ev = (EditText) findViewById(R.id.address_ev);
        findViewById(R.id.header_layout).setOnClickListener(this);
        findViewById(R.id.gender_layout).setOnClickListener(this);
        dialog = new ProgressDialog();
    }

    private void initData() {
        userBean = DriverApplication.getUserBean();
        // Falls back to the saved JSON only when the application holds no user, and caches what it
        // parses back into the application.
        if (userBean == null) {
            String s = FileUtils.openFile(this, "user_info.json");
            if (!TextUtils.isEmpty(s)) {
                userBean = new Gson().fromJson(s, UserBean.class);
                DriverApplication.setUserBean(userBean);
            }
        }
        // With no user anywhere, the form stays blank and gender stays null.
        if (userBean == null) {
            return;
        }
        nickname_ev.setText(userBean.getNickname());
        address_ev.setText(userBean.getAddress());
        gender = userBean.getGender();
        // A value other than nan or nv leaves the label empty but keeps the raw value in gender,
        // so save sends it back unchanged.
        gender_tv.setText("nan".equals(gender) ? "男" : "nv".equals(gender) ? "女" : "");
        // Glide shows the launcher icon until the avatar url loads, and the result is cropped to a
        // circle.
        Glide.with(this).load(userBean.getAvatar()).placeholder(R.mipmap.ic_launcher)
                .transform(new GlideCircleTransform(this)).into(header_img);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_title:
                finish();
                break;
            case R.id.right_title_tv:
                save();
                break;
            case R.id.gender_layout:
                showSexWindow();
                break;
            case R.id.header_layout:
                showImageWindow();
                break;
        }
    }

    private void save() {
        String nickname = nickname_ev.getText().toString().trim();
        // Only the nickname is required. gender may still be null, the address empty, and
        // avatarPath null when the avatar was not changed.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        presenterImp.setPersonalInfo(gender, address_ev.getText().toString().trim(), nickname, avatarPath);
    }

    private void showSexWindow() {
        sexPopupWindow = new SexPopupWindow(this);
        sexPopupWindow.setItemSelectedListener(new SexPopupWindow.onItemSelected() {
            @Override
            public void selected(View v, int num) {
                // Items 0 and 1 set both the stored value and the label; any other item only
                // closes the window.
                if (num == 0) {
                    gender = "nan";
                    gender_tv.setText("男");
                } else if (num == 1) {
                    gender = "nv";
                    gender_tv.setText("女");
                }
                sexPopupWindow.dismiss();
            }
        });
        sexPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void showImageWindow() {
        imagePopupWindow = new ImagePopupWindow(this);
        imagePopupWindow.setItemSelectedListener(new ImagePopupWindow.onItemSelected() {
            @Override
            public void selected(View v, int num) {
                imagePopupWindow.dismiss();
                if (num == 0) {
                    // The camera opens only after CAMERA is granted, and a denial does nothing in
                    // this listener.
                    performRequestPermissions("你已拒绝相机权限,请在系统设置中开启",
                            new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA,
                            new PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    takePhoto();
                                }

                                @Override
                                public void onPermissionDenied() {
                                }
                            });
                } else if (num == 1) {
                    // A single uncounted image pick in portrait with Glide thumbnails, whose
                    // result returns under REQUEST_CODE_CHOOSE.
                    Matisse.from(PersonalSetActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }
            }
        });
        imagePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The camera writes into a file of the app, handed to it through the app's FileProvider.
     */
    private void takePhoto() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // A millisecond timestamp in the name gives each capture its own file, as in
        // avatar_<millis>.jpg.
        photoFile = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a provider declared in the manifest, and the directory must be
        // in its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.tang.driver.drivingstudent.Fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the current avatar and avatarPath as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // photoFile is not kept when the activity is recreated, so it can be null when the camera
        // returns, and the result is then dropped.
        if (requestCode == REQUEST_CODE_CAMERA && photoFile != null) {
            showAvatar(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            // Only the first Uri is used, matching maxSelectable(1).
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.size() > 0) {
                showAvatar(getImagePath(uris.get(0)));
            }
        }
    }

    private void showAvatar(String path) {
        // A null path from a failed copy is ignored, and any earlier avatarPath is kept.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        avatarPath = path;
        Glide.with(this).load(new File(path)).placeholder(R.mipmap.ic_launcher)
                .transform(new GlideCircleTransform(this)).into(header_img);
    }

    /**
     * A file Uri gives its path; any other Uri is copied into a cache file, because the upload
     * needs a path.
     */
    private String getImagePath(Uri uri) {
        // A file Uri already names a path; any other scheme is copied below.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A timestamped cache file, so repeated picks never overwrite one another.
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // With no stream to read, no path is returned and showAvatar ignores the result.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // The data is copied in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failed copy gives null, which showAvatar ignores, and the finally block still
            // tries to close both streams.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        // Reached only after the whole stream was copied into the cache file.
        return file.getAbsolutePath();
    }

    @Override
    public void showProgress(int flag) {
        Bundle bundle = new Bundle();
        // Flag -1 builds the network error text and flag 0 the loading text, and complete then
        // removes any dialog still showing, so only one is on screen.
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        complete();
        dialog = new ProgressDialog();
        FragmentManager fm = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(fm, "BlackNoticeDialog");
    }

    /**
     * info is the new avatar's url, or null when the avatar was not changed.
     */
    @Override
    public void setPersonalInfo(int result, String info) {
        // Any result other than 1 keeps the screen open with the entered values, so the user can
        // save again.
        if (result == 1) {
            if (userBean != null) {
                // The bean takes the values on screen now, which match those sent unless they were
                // edited during the request.
                userBean.setNickname(nickname_ev.getText().toString().trim());
                userBean.setAddress(address_ev.getText().toString().trim());
                userBean.setGender(gender);
                // An empty info keeps the old avatar url.
                if (!TextUtils.isEmpty(info)) {
                    userBean.setAvatar(info);
                }
                DriverApplication.setUserBean(userBean);
                // Written back so that a later load, which reads user_info.json when the
                // application holds no user, sees the change.
                FileUtils.createNewFile(this, "user_info.json", new Gson().toJson(userBean));
            }
            // Finishes with RESULT_OK and flag 1 even when no bean was loaded to update.
            setResult(RESULT_OK, new Intent().putExtra("flag", 1));
            finish();
        } else {
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void complete() {
        // isAdded keeps dismiss from running on a dialog that was never shown, such as the one
        // built in initView, or one already gone.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }
}
