// Stand-in for the ad SDK (com.yingyongduoduo.ad), a plain replacement written from the app's
// callers: the ad settings, of which there are none, since there is no ad server.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AppConfig {
    public static String versioncode = "";
    public static String APPKEY = "";
    public static String Channel = "";
    public static String GZHPath = "";

    /** The SDK would fetch the ad settings here; with no ad server there are none to fetch. */
    public static void Init(Context context) {
    }

    /** The SDK would read its cached ad settings here; none are ever stored. */
    public static void InitLocal(Context context) {
    }

    /** No ad settings, so no splash ad. */
    public static boolean isShowKP() {
        return false;
    }
}
