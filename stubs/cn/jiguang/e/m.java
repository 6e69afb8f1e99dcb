// Stand-in for JCore's cn.jiguang.e.m, the task cn/jiguang/e/ServiceUtils.start runs on a thread. On this host
// there are no other apps' push services to wake, so it has nothing to do.
package cn.jiguang.e;

import android.content.Context;

public class m implements Runnable {

    private final long timeStamp;
    private final Context context;

    public m(long timeStamp, Context context) {
        this.timeStamp = timeStamp;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
