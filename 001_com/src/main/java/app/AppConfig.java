package app;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * App-wide switches read by the address classes (config.ServerConfig). featureEnabled picks the
 * release servers over the test ones; it follows the app's one server setting,
 * BuildConfigyewu.SERVER_IS_RELEASE_URL, as the other address classes (url.ApiUrls,
 * app.config.BaseUrls) do.
 */
public final class AppConfig {

    /** True for the release servers, false for the test servers. Read once, when the class loads. */
    public static final boolean featureEnabled = BuildConfigyewu.SERVER_IS_RELEASE_URL;

    private AppConfig() {
    }
}
