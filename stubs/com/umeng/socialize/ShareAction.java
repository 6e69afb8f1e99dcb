// Stand-in for Umeng Social share's com.umeng.socialize.ShareAction. No WeChat or QQ app can be reached here:
// share() records what was shared in ShareAction.SHARED and reports the share done (onStart, then onResult)
// to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {

    /** Every share made, oldest first. */
    public static final List<Shared> SHARED = new CopyOnWriteArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARED.add(new Shared(platform, web.getTitle(), web.getDescription(), web.getUrl()));
        final SHARE_MEDIA sharedTo = platform;
        final UMShareListener callback = listener;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(sharedTo);
                    callback.onResult(sharedTo);
                }
            });
        }
    }

    /** One recorded share. */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String text;
        public final String url;

        Shared(SHARE_MEDIA platform, String title, String text, String url) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
        }

        @Override
        public String toString() {
            return platform + " " + title + " / " + text + " -> " + url;
        }
    }
}
