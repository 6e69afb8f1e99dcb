// Stand-in for Umeng Social share's com.umeng.socialize.Config: the debug switch.
package com.umeng.socialize;

public class Config {

    /** When true, com.umeng.socialize.utils.Log prints. */
    public static boolean DEBUG = false;
}
