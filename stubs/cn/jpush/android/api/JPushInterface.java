// Stand-in for JPush's cn.jpush.android.api.JPushInterface. No push host can be reached here: it records the
// debug switch, the init, the notification builders and the alias/tags set, in fields a test can read.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JPushInterface {

    public static boolean debugMode;
    /** The package JPush was started for, or null before init. */
    public static String initPackage;
    /** Notification builders by builder id. */
    public static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new ConcurrentHashMap<>();
    /** The alias and tags last set. */
    public static String alias;
    public static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initPackage = context.getPackageName();
        // JCore's own package name, which its service scan leaves out
        cn.jiguang.b.a_2.c_2 = initPackage;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        BUILDERS.put(builderId, builder);
    }

    /** Records the alias and tags, then reports success (code 0) on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
