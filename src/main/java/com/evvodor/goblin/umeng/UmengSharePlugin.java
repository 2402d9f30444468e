/*
 * Bridges the seek.cx/umeng_share channel to the Umeng share SDK for platform setup, login and
 * link sharing. It needs two attachments. The engine attachment opens the channel. The activity
 * attachment supplies the activity that UMShareAPI and ShareAction run against, and registers this
 * plugin as an activity-result listener. Integer platform codes from Dart go through
 * ShareMediaMapper. login and shareUrl reply later from SDK callbacks, while every other method is
 * answered at once with null.
 */
package com.evvodor.goblin.umeng;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UmengSharePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
    private MethodChannel channel;
    /**
     * The current host activity. It is null between onDetachedFromActivity and the next attach,
     * which includes the gap during a configuration change.
     */
    private Activity activity;
    /**
     * Kept so the activity-result listener can be removed from the same binding it was added to.
     */
    private ActivityPluginBinding binding;

    /**
     * Asks the SDK for the user's profile on the mapped platform and answers result from exactly
     * one of the listener's cancel, complete or error callbacks; onStart does not reply.
     */
    private void getUserInfo(Integer platform, MethodChannel.Result result) {
        SHARE_MEDIA platformEnum = ShareMediaMapper.toShareMedia(platform);

        UMShareAPI.get(activity).getPlatformInfo(activity, platformEnum, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
//授权开始的回调
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancelling replies with null rather than an error, so Dart gets no profile but
                // no failure either.
                result.success(null);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Copies five SDK fields into the map Dart expects, renaming iconurl to avatar.
                // requireNonNull makes each key mandatory: if one is absent, a
                // NullPointerException is thrown here before result.success runs.
                Map<String, String> resultObj = new HashMap<>();
                resultObj.put("uid", Objects.requireNonNull(data.get("uid")));
                resultObj.put("openid", Objects.requireNonNull(data.get("openid")));
                resultObj.put("name", Objects.requireNonNull(data.get("name")));
                resultObj.put("avatar", Objects.requireNonNull(data.get("iconurl")));
                resultObj.put("gender", Objects.requireNonNull(data.get("gender")));
                result.success(resultObj);
            }


            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The SDK's Throwable is passed as the error details alongside its message.
                result.error("Error", t.getMessage(), t);
            }
        });
    }

    /**
     * Only the WEIXIN mapping configures anything, which means only platform codes other than 1
     * and 2. For example, code 1 maps to WEIXIN_CIRCLE, so the call does nothing.
     */
    private void registerPlatform(Integer platform, String appKey, String appSecret, String redirectUrl) {
        SHARE_MEDIA platformEnum = ShareMediaMapper.toShareMedia(platform);

        if (platformEnum.equals(SHARE_MEDIA.WEIXIN)) {
            PlatformConfig.setWeixin(appKey, appSecret);
        }
    }

    /**
     * Builds a web link card from title, description and a thumbnail made from the thumb string,
     * then starts the SDK share flow. The listener answers result with true on success, null on
     * cancel, or an error on failure.
     */
    private void shareUrl(Integer platform, String title, String descr, String thumb, String url, MethodChannel.Result result) {
        SHARE_MEDIA platformEnum = ShareMediaMapper.toShareMedia(platform);

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(descr);
        // UMImage is built from the activity, so an activity must be attached when shareUrl is
        // called.
        umWeb.setThumb(new UMImage(activity, thumb));

        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platformEnum).withMedia(umWeb);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                result.success(true);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                result.error("Error", throwable.getMessage(), throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                result.success(null);
            }
        });

        // share() only starts the flow, and this method returns before any callback runs; that is
        // why onMethodCall returns early for shareUrl.
        shareAction.share();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the SDK so login and share flows that pass through
        // another activity can finish. Returning false leaves the result for other listeners as
        // well.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        activity = activityPluginBinding.getActivity();
        binding = activityPluginBinding;
        // Paired with the removal in onDetachedFromActivity.
        activityPluginBinding.addActivityResultListener(this);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "seek.cx/umeng_share");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
        binding.removeActivityResultListener(this);
        binding = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A configuration change tears down like a full detach;
        // onReattachedToActivityForConfigChanges then runs the attach path again with the new
        // activity.
        onDetachedFromActivity();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("registerPlatform".equals(call.method)) {
            Integer platform = call.argument("platform");
            String appKey = call.argument("appKey");
            String appSecret = call.argument("appSecret");
            String redirectUrl = call.argument("redirectUri");

            registerPlatform(platform, appKey, appSecret, redirectUrl);
        } else if ("login".equals(call.method)) {
            Integer platform = call.argument("platform");

            // Returns without the trailing reply because getUserInfo answers result from its
            // listener; falling through would reply twice.
            getUserInfo(platform, result);

            return;
        } else if("shareUrl".equals(call.method)) {
            Integer platform = call.argument("platform");
            String title = call.argument("title");
            String descr = call.argument("descr");
            String thumb = call.argument("thumb");
            String url = call.argument("url");

            shareUrl(platform, title, descr, thumb, url, result);

            return;
        }

        // registerPlatform and unknown methods reach this reply.
        result.success(null);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        onAttachedToActivity(activityPluginBinding);
    }
}
