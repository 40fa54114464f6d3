package api;

import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;

/**
 * Builds full addresses from the paths the online-college servers return.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * A cover or banner image's address: a full http(s) address is kept as it is; a relative path
     * resolves against the online college's server.
     */
    public static String getImageUrl(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return "";
        }
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            return imagePath;
        }
        return HttpUrlLorlevex.SHARE_BASE + (imagePath.startsWith("/") ? "" : "/") + imagePath;
    }

    /**
     * A party-education (dyjy) course or class cover: the path the course server returns
     * ("20170330/xxx.jpg") on its image host; a full http(s) address is kept as it is.
     */
    public static String toFullUrl(String imagePath) {
        return DYJYUrlMgr.getFullImageUrl(imagePath);
    }
}
