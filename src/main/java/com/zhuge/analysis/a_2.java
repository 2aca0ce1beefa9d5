/*
 * Holds one int constant, app_name, which has the same value as ResourceIds.AppStringIds.app_name.
 */
package com.zhuge.analysis;

public final class a_2 {
  public static final class a_3 {
    public static final int app_name = 2131165244;
  }
}
