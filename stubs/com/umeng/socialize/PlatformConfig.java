// Stand-in for Umeng's platform keys: Weixin's targets count as configured once an app id is set.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;

    /**
     * This stub drops the app secret.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    static boolean isConfigured() {
        return weixinAppId != null && !weixinAppId.isEmpty();
    }
}
