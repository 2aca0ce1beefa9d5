/*
 * Reads the app's channel code from manifest meta-data and shows a per-channel icon on an
 * ImageView. showChannelIcon first checks the code against the shared static supportedChannels
 * array, then maps it through getChannelIcon to an index from 0 to 15, and then sets the matching
 * drawable from ResourceIds.ChannelDrawableIds. Because supportedChannels starts empty, every icon
 * stays hidden until some caller assigns the array.
 */
package fm.jiecao.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import fm.jiecao.channel.ResourceIds;

public class ChannelUtil {
	public static final String CHANNEL_A91 = "A91";
	public static final String CHANNEL_A3 = "A3";
	public static final String CHANNEL_AA = "AA";
	public static final String CHANNEL_AB = "AB";
	public static final String CHANNEL_AX = "AX";
	public static final String CHANNEL_AY = "AY";
	public static final String CHANNEL_AY1 = "AY1";
	public static final String CHANNEL_AK = "AK";
	public static final String CHANNEL_AL = "AL";
	public static final String CHANNEL_AT = "AT";
	public static final String CHANNEL_AH = "AH";
	public static final String CHANNEL_AJ = "AJ";
	public static final String CHANNEL_SOGOU = "sogo";
	public static final String CHANNEL_AS = "AS";
	public static final String CHANNEL_AP = "AP";
    public static final String CHANNEL_SX = "SX";

    /**
     * Returns the "UMENG_CHANNEL" value from the application's manifest meta-data. The result is
     * null when there is no meta-data or no such key, or when the package lookup fails; in that
     * last case the exception is printed.
     */
    @Deprecated
	public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

		return null;
	}

	/**
	 * Public, mutable and initially empty, so isSupported returns false for every code until this
	 * array is replaced.
	 */
	public static String[] supportedChannels = new String[]{};

	/**
	 * The icon goes INVISIBLE (keeping its layout space) for an unsupported code, and GONE
	 * (freeing the space) for a supported code with no icon. Example: with supportedChannels =
	 * {"sogo"}, showChannelIcon(ctx, view, "sogo") leaves the view visible, gets index 12 and sets
	 * the sogou drawable.
	 */
	public static void showChannelIcon(Context context, ImageView channelIcon, String channel) {
		boolean visible = ChannelUtil.isSupported(channel);
		channelIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		if (!visible) {
			return;
		}

        // isSupported ignores case, but the string switch in getChannelIcon does not. So a code
        // such as "aa", supported through an entry "AA", gets index -1 and falls to default.
        int index = getChannelIcon(channel);
		switch (index) {
			case 0:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.a3);
				break;
			case 1:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.a91);
				break;
			case 2:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.aa);
				break;
			case 3:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ab);
				break;
			case 4:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ah);
				break;
			case 5:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.aj);
                // The AJ drawable is set, but the view is then hidden with GONE, so this channel
                // never shows its icon.
                channelIcon.setVisibility(View.GONE);
				break;
			case 6:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ak);
				break;
			case 7:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.al);
				break;
			case 8:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.at);
				break;
			case 9:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ax);
				break;
			case 10:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ay);
				break;
			case 11:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ay1);
				break;
			case 12:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.sogou);
				break;
			case 13:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.as);
				break;
			case 14:
				channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.ap);
				break;
            case 15:
                channelIcon.setImageResource(ResourceIds.ChannelDrawableIds.sx);
                break;
			// Reached for index -1, which means the code has no icon case.
			default:
                channelIcon.setVisibility(View.GONE);
		}
	}

    /**
     * Maps each known code to a fixed index. The order follows the cases in showChannelIcon rather
     * than the declaration order of the constants; for example "A3" gives 0 and "A91" gives 1. Any
     * other code returns -1. A null code never reaches this switch, because isSupported rejects it
     * first.
     */
    private static int getChannelIcon(String channel) {
        int index = -1;
        switch (channel) {
            case CHANNEL_A91:
                index = 1;
                break;
            case CHANNEL_A3:
                index = 0;
                break;
            case CHANNEL_AA:
                index = 2;
                break;
            case CHANNEL_AB:
                index = 3;
                break;
            case CHANNEL_AX:
                index = 9;
                break;
            case CHANNEL_AY:
                index = 10;
                break;
            case CHANNEL_AY1:
                index = 11;
                break;
            case CHANNEL_AK:
                index = 6;
                break;
            case CHANNEL_AL:
                index = 7;
                break;
            case CHANNEL_AT:
                index = 8;
                break;
            case CHANNEL_AH:
                index = 4;
                break;
            case CHANNEL_AJ:
                index = 5;
                break;
            case CHANNEL_SOGOU:
                index = 12;
                break;
            case CHANNEL_AS:
                index = 13;
                break;
            case CHANNEL_AP:
                index = 14;
                break;
            case CHANNEL_SX:
                index = 15;
                break;
        }
        return index;
    }

	/**
	 * Scans the array linearly and compares without regard to case. A null channel gives false,
	 * because equalsIgnoreCase(null) returns false; a null entry in the array throws a
	 * NullPointerException.
	 */
	private static boolean isSupported(String channel) {
		boolean supported = false;
		for (String ch : ChannelUtil.supportedChannels) {
			if (ch.equalsIgnoreCase(channel)) {
				supported = true;
				break;
			}
		}
		return supported;
	}
}
