/*
 * Defines the contract an image loader must fulfil: showing an image in an ImageView with
 * placeholders and a target size, downloading a bitmap, and pausing or resuming with an Activity.
 * Subclasses also get two helpers: getPath turns a bare file path into a URI-style string, and
 * getActivity finds the Activity behind a view's context.
 */
package com.tang.driver.drivingstudent.widget.nineGrid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

public abstract class BGAImageLoader {
    public interface DisplayDelegate {
        /**
         * 图片加载成功时回调
         *
         * @param view
         * @param path
         */
        void onSuccess(View view, String path);
    }

    public interface DownloadDelegate {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }


    /**
     * 显示网络图片
     *
     * @param imageView                  显示图片的载体
     * @param path                       加载显示的图片链接或者本地文件的绝对路径
     * @param loadingResId               加载中显示的图片资源id
     * @param failResId                  加载失败显示的图片资源id
     * @param width                      期望加载的宽度
     * @param height                     期望加载的高度
     * @param imageLoadedDisplayDelegate 图片加载成功时回调
     */
    public abstract void display(ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, DisplayDelegate imageLoadedDisplayDelegate);

    /**
     * 下载网络图片
     *
     * @param path                  加载下载的图片链接
     * @param downloadedImageDelegate 图片下载时回调
     */
    public abstract void download(String path, DownloadDelegate downloadedImageDelegate);

    /**
     * 在Activity或Fragment的onResume中调用该方法
     */
    public abstract void resume(Activity activity);

    /**
     * 在Activity或Fragment的onPause中调用该方法
     */
    public abstract void pause(Activity activity);

    protected String getPath(String path) {
        if (path == null) {
            path = "";
        }
        return path.startsWith("http") || path.startsWith("file") ? path : "file://" + path;
    }

    /**
     * Unwraps the context through getBaseContext until an Activity appears. It returns null once
     * the chain reaches a context that is not a ContextWrapper, for example a view created from an
     * application context.
     */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


}
