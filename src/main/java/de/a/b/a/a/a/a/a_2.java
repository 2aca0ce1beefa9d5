/*
 * Groups compile-time constants: a false flag, three strings, the int 10 and a dotted version
 * string. Callers compile these values in as inline literals.
 */
package de.a.b.a.a.a.a;

public final class a_2 {
  public static final boolean a = false;
  public static final String b = "de.keyboardsurfer.mobile.app.android.widget.crouton";
  public static final String c = "release";
  public static final String d = "";
  public static final int e = 10;
  public static final String f = "1.8.5";
}
