// Stand-in for Umeng's sign-in and share service: starts the platform's app and waits for its result.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int REQUEST_CODE = 10103;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private SHARE_MEDIA platform;
    private Object listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Here sign-in starts an activity for the action com.umeng.socialize.AUTH and waits for its
     * result, rather than going through the platform's own SDK as Umeng does.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        start(activity, platform, new Intent("com.umeng.socialize.AUTH"), listener);
    }

    void start(Activity activity, SHARE_MEDIA platform, Intent intent, Object listener) {
        this.platform = platform;
        this.listener = listener;
        if (!PlatformConfig.isConfigured()) {
            onActivityResult(REQUEST_CODE, Activity.RESULT_FIRST_USER,
                    new Intent().putExtra("error", platform + " is not configured"));
            return;
        }
        if (listener instanceof UMAuthListener) {
            ((UMAuthListener) listener).onStart(platform);
        } else {
            ((UMShareListener) listener).onStart(platform);
        }
        activity.startActivityForResult(intent.putExtra("platform", platform.name()), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        Object waiting = listener;
        listener = null;
        if (waiting instanceof UMShareListener) {
            UMShareListener share = (UMShareListener) waiting;
            if (resultCode == Activity.RESULT_OK) {
                share.onResult(platform);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                share.onCancel(platform);
            } else {
                share.onError(platform, new Exception(data.getStringExtra("error")));
            }
            return;
        }
        UMAuthListener auth = (UMAuthListener) waiting;
        if (resultCode == Activity.RESULT_OK) {
            Map<String, String> user = new HashMap<>();
            for (String key : data.getExtras().keySet()) {
                user.put(key, data.getStringExtra(key));
            }
            // The action is always 0 in this stub; Umeng passes the action that ran.
            auth.onComplete(platform, 0, user);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            auth.onCancel(platform, 0);
        } else {
            auth.onError(platform, 0, new Exception(data.getStringExtra("error")));
        }
    }
}
