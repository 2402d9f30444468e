/*
 * Forwards analytics calls from the seek.cx/umeng_analytics channel to MobclickAgent: page start
 * and end, named events, and device location. onMethodCall unpacks the Dart arguments and hands
 * each known method to its own private helper. It then always replies with null, including for
 * unknown methods, so Dart never sees an error from this channel. fireEvent depends on the
 * application context captured when the engine attaches the plugin.
 */
package com.evvodor.goblin.umeng;

import android.content.Context;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class UmengAnalyticsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private Context context;

    private void setup() {
        // Pages are logged by hand through beginLogPage and endLogPage.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    private void setLocation(Double latitude, Double longitude) {
        // A coordinate of exactly 0.0 on either axis skips the call. For example, (0.0, 121.5)
        // sends nothing, while (31.2, 121.5) is forwarded.
        if(!latitude.equals(0d) && !longitude.equals(0d)) {
            MobclickAgent.setLocation(latitude, longitude);
        }
    }

    private void beginLogPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    private void endLogPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    private void fireEvent(String eventId) {
        // Uses the application context stored in onAttachedToEngine.
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "seek.cx/umeng_analytics");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if("setup".equals(call.method)) {
            setup();
        } else if("beginLogPage".equals(call.method)) {
            // The page methods and fireEvent all read their string from the same "name" argument;
            // a missing argument passes null on to the SDK.
            String pageName = call.argument("name");
            beginLogPage(pageName);
        } else if("endLogPage".equals(call.method)) {
            String pageName = call.argument("name");
            endLogPage(pageName);
        } else if("fireEvent".equals(call.method)) {
            String eventId = call.argument("name");
            fireEvent(eventId);
        } else if("setLocation".equals(call.method)) {
            Double latitude = call.argument("latitude");
            Double longitude = call.argument("longitude");
            // Both coordinates must be present; if either is missing, nothing is sent, but the
            // call is still answered with success.
            if(latitude != null && longitude != null) {
                setLocation(latitude, longitude);
            }
        }
        result.success(null);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clears the handler so no further calls reach this instance; context is left in place.
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
