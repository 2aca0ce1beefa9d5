/*
 * Carries one EventBus message: what holds one of the MSG_ constants and defaults to -1, and obj
 * holds the payload. Both setters return this, so a message can be built in one chained
 * expression.
 */
package fm.jiecao.danmu.library;

public class EventMessage {

    public static final int MSG_ADD_DANMU = 0x03344001;
    public static final int MSG_ADD_DANMU_LIST = 0x03344002;
    public static final int MSG_CLEAR_DANMU = 0x03344003;
    public static final int MSG_ANIMATION_START = 0x03344004;
    public static final int MSG_RESERVED_5 = 0x03344005;
    public static final int MSG_RESERVED_6 = 0x03344006;
    public static final int MSG_RESERVED_7 = 0x03344007;
    public static final int MSG_RESERVED_7_ALT = 0x03344007;
    public static final int MSG_REQUEST_MORE = 0x03344008;


    public int what = -1;
    /**
     * The payload depends on what: a DanmuModel, a List of them, or an Integer queue size.
     */
    public Object obj;

    public EventMessage setWhat(int what) {
        this.what = what;
        return this;
    }

    public EventMessage setObj(Object obj) {
        this.obj = obj;
        return this;
    }
}
