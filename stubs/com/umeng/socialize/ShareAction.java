// Stand-in for Umeng's ShareAction: shares a web page through the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Here share starts an activity with the page in extras; Umeng's SDK hands it to the
     * platform's SDK.
     */
    public void share() {
        Intent intent = new Intent("com.umeng.socialize.SHARE").putExtra("url", web.url)
                .putExtra("title", web.title).putExtra("description", web.description)
                .putExtra("thumb", web.thumb.url);
        UMShareAPI.get(activity).start(activity, platform, intent, listener);
    }
}
