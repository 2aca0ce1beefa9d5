// Stand-in for Umeng newxp's ExchangeViewManager (com.umeng.newxp.view), an app-recommendation (ad)
// SDK no registry serves: no recommendation is delivered, so no view is added.
package com.umeng.newxp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.newxp.controller.ExchangeDataService;

public class ExchangeViewManager {

    public ExchangeViewManager(Context context, ExchangeDataService service) {
    }

    public void addView(int type, View parent, Drawable... drawables) {
    }
}
