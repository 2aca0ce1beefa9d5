package fm.jiecao.social.util;

import java.io.Serializable;

/**
 * What one share carries: the target url, title and text, the image (url or local path, with a
 * drawable to fall back on) and the id of the shared item.
 */
public class ShareBean implements Serializable {
    public String url;
    public String title;
    public String content;
    public int imageFallback;
    public String imageUrl;
    public String imagePath;
    public int imageType;
    public String itemId;

    public ShareBean(String url, String title, String content, int imageFallback, String imageUrl,
                     String imagePath, int imageType, String itemId, String unused) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageFallback = imageFallback;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
        this.imageType = imageType;
        this.itemId = itemId;
    }
}
