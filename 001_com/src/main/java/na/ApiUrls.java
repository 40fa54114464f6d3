package na;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;

/**
 * Server addresses of the IM sign-in (AppModel.IMlogin, the main title's message entry).
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** The IM server that ImClient signs in to: the same server as CommonWebUrl.EZMIM_URL. */
    public static final String serverUrl = CommonWebUrl.EZMIM_URL;
}
