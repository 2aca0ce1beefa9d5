/*
 * Holds fixed Android resource ids: one app name string id, and sixteen drawable ids that
 * ChannelUtil.showChannelIcon passes to ImageView.setImageResource.
 */
package fm.jiecao.channel;

public final class ResourceIds {
  public static final class AppStringIds {
    public static final int app_name = 2131165244;
  }

  /**
   * Each value has to equal the id that the app's generated resources assign to that drawable;
   * otherwise setImageResource shows another image or cannot find one.
   */
  public static final class ChannelDrawableIds {
    public static final int a3 = 2130837504;
    public static final int a91 = 2130837505;
    public static final int aa = 2130837506;
    public static final int ab = 2130837507;
    public static final int ah = 2130837596;
    public static final int aj = 2130837597;
    public static final int ak = 2130837598;
    public static final int al = 2130837599;
    public static final int ap = 2130837610;
    public static final int as = 2130837612;
    public static final int at = 2130837613;
    public static final int ax = 2130837618;
    public static final int ay = 2130837619;
    public static final int ay1 = 2130837620;
    public static final int sogou = 2130838303;
    public static final int sx = 2130838312;
  }
}
