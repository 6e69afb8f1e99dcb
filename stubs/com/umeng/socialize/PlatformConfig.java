// Stand-in for Umeng Social share's com.umeng.socialize.PlatformConfig: keeps the platform app keys it is given.
package com.umeng.socialize;

public class PlatformConfig {

    public static String qqZoneId;
    public static String qqZoneKey;
    public static String weixinId;
    public static String weixinSecret;

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
