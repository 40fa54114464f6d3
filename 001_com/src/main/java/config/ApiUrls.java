package config;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;

/**
 * Server addresses that the screens of this lineage read.
 */
public class ApiUrls {

    /** The IM server that ImClient signs in to: the same server as CommonWebUrl.EZMIM_URL. */
    public static final String imServer = CommonWebUrl.EZMIM_URL;
}
