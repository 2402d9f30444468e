/*
 * Opens the seek.cx/push_extend channel and answers every call on it with success(null), whatever
 * its method or arguments, so each Dart call on this channel completes without an error or a
 * notImplemented reply.
 */
package com.evvodor.goblin.pushextend;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PushExtendPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    final MethodChannel channel =
        new MethodChannel(binding.getBinaryMessenger(), "seek.cx/push_extend");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    result.success(null);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
