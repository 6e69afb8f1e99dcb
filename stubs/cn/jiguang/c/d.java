// Stand-in for JCore's cn.jiguang.c.d, its logger: only the levels cn/jiguang/e/ServiceUtils uses.
package cn.jiguang.c;

import android.util.Log;

public class d {

    /** debug */
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** info */
    public static void e(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** warning */
    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}
