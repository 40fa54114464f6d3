package na;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvolin.qhdj.UrlManager;

/**
 * Server addresses of the IM sign-in (AppModel.IMlogin, the main title's message entry).
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /**
     * The IM server that ImClient signs in to: CommonWebUrl.EZMIM_URL, unless a server address is
     * stored under UrlManager's key (runs and tests point the app at the server stand-in there).
     * Read once, when the class loads, like UrlManager's addresses.
     */
    public static final String serverUrl =
            SPUtils.getInstance().getString(UrlManager.default_url1key, CommonWebUrl.EZMIM_URL);
}
