// Stand-in for Umeng's image media: an image by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    /**
     * The context is unused in this stub.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
