/*
 * Runs a compose screen for posting a text with up to nine images. Tapping the grid's add tile
 * opens the Matisse picker. onActivityResult turns the picked URIs into file paths, records them
 * in diliverImgs and has the grid append them through a Handler message. Deleting from the grid
 * keeps diliverImgs in the grid's order. Publishing hands the text and paths to the injected
 * presenter, which answers through submit(moment_id): a success returns the post to the caller as
 * a result, while a negative id shows a toast.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;
import com.tang.driver.drivingstudent.di.component.DaggerDeliverActivityComponent;
import com.tang.driver.drivingstudent.di.component.DeliverActivityComponent;
import com.tang.driver.drivingstudent.di.modules.DeliverActivityModule;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeliverPresenterImp;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;
import com.tang.driver.drivingstudent.widget.dialog.ProgressDialog;
import com.tang.driver.drivingstudent.widget.nineGrid.BGASortableNinePhotoLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeliverActivity extends BaseActivity implements View.OnClickListener, IDeliverView, BGASortableNinePhotoLayout.Delegate {
    private ImageView     back_img;
    private TextView      left_title;
    private TextView      title;
    private TextView      right_title_tv;
    private EditText      content_tv;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * This request code links the picker launch to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * The Handler is created during field initialization and so binds to the activity's main
     * thread. Message 272 appends the current contents of data to the grid; other messages are
     * ignored.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 272){
                mPhotosSnpl.addMoreData(data);
            }
        }
    };
    /**
     * data feeds the grid and holds the latest pick, which the grid appends. diliverImgs is what
     * submit and the result Intent send: every pick, in the grid's order.
     */
    private ArrayList<String> data = new ArrayList<>();
    private ProgressDialog dialog;
    @Inject
    IDeliverPresenterImp presenterImp;
    /**
     * Holds every path picked so far, in the grid's order after deletions. This list is what gets
     * submitted.
     */
    private List<String> diliverImgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content view: the layout resizes when the keyboard opens, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliver_layout);
        setStatusBar(this, Color.WHITE);
        initView();
        DeliverActivityComponent mComponent = DaggerDeliverActivityComponent.builder()
                .appComponent(DriverApplication.getContext(this).getAppComponet())
                .deliverActivityModule(new DeliverActivityModule(this))
                .build();
        // The presenter is first used in onClick, so injecting after initView is enough.
        mComponent.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick is added to the earlier ones, in the grid and in diliverImgs alike. Inside this
        // method, data means the Intent parameter; this.data is the field.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> path = new ArrayList<>();
            for (int i = 0; i < Matisse.obtainResult(data).size(); i++) {
                // getImagePath can return null when it finds no path; such entries are skipped.
                String imagePath = getImagePath(Matisse.obtainResult(data).get(i), null);
                if (imagePath != null) {
                    path.add(imagePath);
                }
            }
            // Clearing data first means the grid appends only the newest batch. Example: picking
            // A,B and then C leaves data=[C], diliverImgs=[A,B,C], and the grid shows A,B,C.
            this.data.clear();
            diliverImgs.addAll(path);
            this.data.addAll(path);
            // The grid update is queued as message 272 and runs after this method returns.
            hander.sendEmptyMessage(272);
        }
    }

    /**
     * URIs from the app's own file provider (the picker's camera photos) have their fixed prefix
     * stripped, leaving the rest of the URI as the path. Any other URI is looked up in MediaStore's
     * DATA column. The result is null when the query gives no cursor or no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Camera photos use the authority given to CaptureStrategy in onClickAddNinePhotoItem, so
        // this prefix check catches them.
        if (uri.toString().contains("com.tang.driver.drivingstudent.Fileprovider")) {
            path = uri.toString().replaceAll("content://com.tang.driver.drivingstudent.Fileprovider/camera_photos/", "");
        } else {
            //通过Uri和selection来获取真实的图片路径
            Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    private void initView() {
        title = ((TextView) findViewById(R.id.title));
        title.setText("写说说");
        back_img = ((ImageView) findViewById(R.id.back_img));
        back_img.setVisibility(View.VISIBLE);
        left_title = ((TextView) findViewById(R.id.left_title));
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        left_title.setOnClickListener(this);
        right_title_tv = (TextView) findViewById(R.id.right_title_tv);
        right_title_tv.setVisibility(View.VISIBLE);
        right_title_tv.setText("发表");
        right_title_tv.setOnClickListener(this);
        content_tv = (EditText) findViewById(R.id.content_tv);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        // 初始化照片控件代理
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        // data is still empty at this point, so the grid starts with no photos.
        mPhotosSnpl.addMoreData(data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title:
                finish();
                break;
            case R.id.right_title_tv:
                // Publishing is ignored only when the text is empty and no image is picked. Text
                // alone, or images alone, are submitted.
                if(TextUtils.isEmpty(content_tv.getText().toString()) &&diliverImgs.size() <=0)
                    return;
                presenterImp.submit(content_tv.getText().toString()+"", diliverImgs,null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击添加图片时触发此回调，在这里调启用系统相册或拍照页面
     *
     * @param sortableNinePhotoLayout 控件
     * @param view                    当前被点击的 View
     * @param position                被点击的位置
     * @param models                  整个九宫格的数据
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(9 - models.size())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                //开启摄像头拍照
                .capture(true)
                //拍照的图片路径
                .captureStrategy(new CaptureStrategy(true, "com.tang.driver.drivingstudent.Fileprovider"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // diliverImgs first takes the grid's current order, so removing by the same index from
        // both keeps their positions aligned.
        diliverImgs.clear();
        diliverImgs.addAll(models);
        // The same position is removed from the grid and from diliverImgs right after.
        mPhotosSnpl.removeItem(position);
        diliverImgs.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void showProgress(final int flag) {
        Bundle bundle = new Bundle();
        if (flag == -1) {
            bundle.putString("content", "网络连接出现问题，请稍候再试");
            bundle.putBoolean("isVisible", false);
        } else if (flag == 0) {
            bundle.putString("content", "加载中...");
            bundle.putBoolean("isVisible", true);
        }
        // Each call creates a new dialog, and complete() dismisses only the newest one.
        dialog = new ProgressDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.setArguments(bundle);
        dialog.show(manager, "BlackNoticeDialog");
    }

    @Override
    public void complete() {
        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
    }

    @Override
    public void submit(int moment_id) {
        // A moment_id of 0 or more counts as success. The caller receives the id as "flag", along
        // with the text and a new ArrayList of the image paths.
        if (moment_id >= 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("flag", moment_id);
            intent.putExtra("content", content_tv.getText().toString());
            intent.putExtra("images", new ArrayList<String>(diliverImgs));
            setResult(RESULT_OK, intent);
            finish();
        } else
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses content_tv's window token to close the soft keyboard.
     */
    public void hideKeyboard(){
        InputMethodManager imm = ((InputMethodManager)getSystemService ( INPUT_METHOD_SERVICE ));
        imm.hideSoftInputFromWindow(content_tv.getWindowToken(), 0); //隐藏键盘
    }

}
