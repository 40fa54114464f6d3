package app.config;

import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

/**
 * Addresses the reader's featured ("精选") page reads.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** Base of the featured banners: a banner's titalImg is appended to it. */
    public static final String IMAGE_BASE_URL = HttpUrlMaster.BASE_BANNER_IMG_URL;
}
