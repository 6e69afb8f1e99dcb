// Stand-in for JCore's cn.jiguang.b.a_2: only the member cn/jiguang/e/ServiceUtils reads, the app's own
// package name (set by JPushInterface.init).
package cn.jiguang.b;

public class a_2 {

    public static String c_2 = "";
}
