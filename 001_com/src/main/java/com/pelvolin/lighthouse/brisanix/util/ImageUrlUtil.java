package com.pelvolin.lighthouse.brisanix.util;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;

/**
 * Full addresses of the branch's attachment images.
 */
public class ImageUrlUtil {

    /**
     * Joins an image base (such as ".../img320/images/" for thumbnails or ".../img1024/images/"
     * for full size) and an attachment address from a reply, the way
     * {@link NewBrisaNixHttpUrl#getNewURL(String, String)} does: an address starting with "/pic"
     * carries its own folder, so "/images/" is dropped from the base. A null address gives the
     * base alone.
     */
    public static String buildUrl(String baseUrl, String attachmentAddr) {
        return NewBrisaNixHttpUrl.getNewURL(baseUrl, attachmentAddr == null ? "" : attachmentAddr);
    }
}
