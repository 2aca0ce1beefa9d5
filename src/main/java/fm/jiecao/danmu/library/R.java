package fm.jiecao.danmu.library;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f07003c;
    }

    public static final class id {
        public static final int iv_avatar = 0x7f0d015d;
        public static final int tv_text = 0x7f0d0184;
    }

    public static final class drawable {
        public static final int danmu_bg = 0x7f02018f;
        public static final int danmu_default_circle_grey_shape = 0x7f020190;
    }

    public static final class layout {
        public static final int dm_text_icon = 0x7f03006d;
        public static final int layout_danmu = 0x7f0300c7;
    }
}
