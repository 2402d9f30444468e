// Stand-in for Umeng's share targets.
package com.umeng.socialize.bean;

/**
 * This stub has only three targets; Umeng's enum lists many more.
 */
public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE }
