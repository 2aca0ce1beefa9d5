/*
 * Picks the splash-screen logo from the channel name stored in the app's manifest meta-data.
 * getUmengChannel reads the "UMENG_CHANNEL" value, and setSplashLogo maps it to a drawable through
 * a fixed table of channel codes.
 */
package fm.jiecao.buildpackagelibrary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * 生成包Library
 */
public class BuildPackage {

    public static String[] fallbackStrings = new String[]{"", ""};

    /**
     * Returns null if the package lookup fails, if there is no meta-data bundle, or if the key is
     * absent, since Bundle.getString returns null for a missing key.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // GET_META_DATA is needed, because without that flag metaData is left null and the
            // lookup always falls through to null.
            if (info != null && info.metaData != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 设置闪屏页背景图片和标示
     *
     * @param context 上下文
     * @param splashImage 闪屏iv
     */
    public static void setSplashLogo(Context context, ImageView splashImage) {
        String channnel = getUmengChannel(context);
        // The view is made visible before the image is chosen, so every path, the default
        // included, shows a logo.
        splashImage.setVisibility(View.VISIBLE);
        // a missing channel falls back to the default logo
        switch (channnel == null ? "" : channnel) {
            case "AJ":
                splashImage.setImageResource(R.drawable.aj);
                break;

            case "AH":
                splashImage.setImageResource(R.drawable.ah);
                break;

            case "AA":
                splashImage.setImageResource(R.drawable.aa);
                break;

            case "AB":
                splashImage.setImageResource(R.drawable.ab);
                break;

            case "AK":
                splashImage.setImageResource(R.drawable.ak);
                break;

            case "AL":
                splashImage.setImageResource(R.drawable.al);
                break;

            case "A3":
                splashImage.setImageResource(R.drawable.a3);
                break;

            case "AY":
                splashImage.setImageResource(R.drawable.ay);
                break;

            // Cases match the whole string exactly, so "AY1" gets its own drawable and does not
            // fall into the "AY" case.
            case "AY1":
                splashImage.setImageResource(R.drawable.ay1);
                break;

            case "AX":
                splashImage.setImageResource(R.drawable.ax);
                break;

            case "A91":
                splashImage.setImageResource(R.drawable.a91);
                break;

            case "AT":
                splashImage.setImageResource(R.drawable.at);
                break;
            // The default reuses the "AJ" drawable, so unknown channels look the same as channel
            // "AJ".
            default:
                splashImage.setImageResource(R.drawable.aj);
        }

    }


}
