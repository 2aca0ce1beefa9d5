// Stand-in for Umeng social's SocializeConfig (com.umeng.socialize.bean), which no registry serves:
// keeps the single-sign-on handlers by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public void setQZoneSsoHandler(UMSsoHandler handler) {
        setSsoHandler(handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
