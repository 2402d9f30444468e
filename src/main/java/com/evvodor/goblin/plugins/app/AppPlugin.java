/*
 * Registers this object as the handler of the seek.cx/app method channel when the engine attaches
 * the plugin, and unregisters it on detach, so calls reach onMethodCall only between those two
 * callbacks.
 */
package com.evvodor.goblin.plugins.app;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Claims the "seek.cx/app" channel. No method of its own is known, so every call answers null.
 */
public class AppPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    channel = new MethodChannel(binding.getBinaryMessenger(), "seek.cx/app");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    result.success(null);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Unhooking before the field is dropped keeps later calls on the channel from reaching a
    // detached plugin.
    channel.setMethodCallHandler(null);
    channel = null;
  }
}
