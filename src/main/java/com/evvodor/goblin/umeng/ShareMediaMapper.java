/*
 * Turns the integer platform code sent from Dart into the share SDK's SHARE_MEDIA value.
 */
package com.evvodor.goblin.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareMediaMapper {
    /**
     * 1 maps to WEIXIN_CIRCLE and 2 to WEIXIN_FAVORITE; any other number (0, 3, -5) maps to
     * WEIXIN. A null Integer throws on unboxing.
     */
    static SHARE_MEDIA toShareMedia(Integer platform) {
        if (platform == 1) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 2) {
            return SHARE_MEDIA.WEIXIN_FAVORITE;
        }
        return SHARE_MEDIA.WEIXIN;
    }
}
