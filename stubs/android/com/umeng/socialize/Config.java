// Stand-in for Umeng social's Config (com.umeng.socialize), which no registry serves: the dialog the
// SDK would show while it works.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
