/*
 * Starts the Umeng common SDK on request from Dart. An initPlugin call on the seek.cx/umeng_common
 * channel carries an app key and a channel name. initSdk passes them to UMConfigure together with
 * the application context captured at attach time, after turning on SDK logging. Every call, known
 * or not, is answered with null.
 */
package com.evvodor.goblin.umeng;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class UmengCommonPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private Context context;

    private void initSdk(String appKey, String channel) {
        // The key and channel are logged before and after init, so a failure inside
        // UMConfigure.init leaves only the begin entry.
        Log.d("umeng_common.init.begin", appKey + "/" + channel);
        // Enabled before init, so the logging also covers init's own output.
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.i("umeng_common.init.end", appKey + "/" + channel);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "seek.cx/umeng_common");
        // The context is stored before the handler is set, so initPlugin never sees a null
        // context.
        context = flutterPluginBinding.getApplicationContext();
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("initPlugin".equals(call.method)) {
            // Missing arguments arrive as null and are passed to init unchanged.
            String appKey = call.argument("appKey");
            String channelName = call.argument("channel");
            initSdk(appKey, channelName);
        }
        result.success(null);
    }
}
