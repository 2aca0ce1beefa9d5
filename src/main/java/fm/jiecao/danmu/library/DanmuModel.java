package fm.jiecao.danmu.library;

/**
 * One danmu: its text (and avatar, if any), where it flies from and to, how long it flies and how
 * long the dispatch thread waits before showing it.
 */
public class DanmuModel {
    public String text;
    public String avatarUrl;
    public int fromX;
    public int toX;
    public int fromY;
    public int toY;
    public int duration;
    public int delay;
}
