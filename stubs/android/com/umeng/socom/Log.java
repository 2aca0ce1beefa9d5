// Stand-in for Umeng's com.umeng.socom.Log, which no registry serves: the SDK's log switch.
package com.umeng.socom;

public class Log {
    public static boolean LOG;
}
