// Stand-in for JCore's cn.jiguang.api.JCoreInterface: only the member cn/jiguang/e/ServiceUtils reads,
// the intent action push services answer to.
package cn.jiguang.api;

public class JCoreInterface {

    public static final String a_3 = "cn.jpush.android.intent.DaemonService";
}
