// Stand-in for Umeng social's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves:
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, SMS, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
