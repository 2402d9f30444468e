/*
 * Keeps a flag for Dart on the seek.cx/hot_checker channel: an initialize call sets it, and an
 * isHot call reads it back.
 */
package com.evvodor.goblin.hotchecker;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class HotCheckerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Held per plugin instance and starts false; nothing shown resets it, so isHot keeps answering
     * true once initialize has run.
     */
    boolean initialized = false;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {

        MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "seek.cx/hot_checker");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // initialize falls through to the shared null reply, and isHot returns early so it answers
        // only once; any other method also gets null.
        if("initialize".equals(call.method)){
            initialized = true;
        }else if("isHot".equals(call.method)){
            result.success(initialized);
            return;
        }
        result.success(null);
    }
}
