package fm.jiecao.share;

import java.io.Serializable;

/**
 * One share: its type, the shared item's id, image, title, text and target url. The last four
 * constructor values (alternate urls, raw text and a flag) are passed by callers but read nowhere.
 */
public class ShareModel implements Serializable {
    public int type;
    public String id;
    public String imageUrl;
    public String title;
    public String content;
    public String shareUrl;

    public ShareModel(int type, String id, String imageUrl, String title, String content, String shareUrl,
                      String url2, String url3, String text, boolean flag) {
        this.type = type;
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
    }
}
