// Stand-in for the Umeng analytics service: logs what it would send.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only writes a log line under the tag MobclickAgent, whereas the Umeng SDK
 * records and uploads the data.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "pageMode " + mode);
    }

    public static void onPageStart(String name) {
        Log.i("MobclickAgent", "onPageStart " + name);
    }

    public static void onPageEnd(String name) {
        Log.i("MobclickAgent", "onPageEnd " + name);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }

    public static void setLocation(double latitude, double longitude) {
        Log.i("MobclickAgent", "setLocation " + latitude + "," + longitude);
    }
}
