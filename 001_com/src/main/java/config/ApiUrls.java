package config;

/**
 * Server addresses that the screens of this lineage read.
 */
public class ApiUrls {

    /** The IM server that ImClient signs in to (see na.ApiUrls.serverUrl). */
    public static final String imServer = na.ApiUrls.serverUrl;

    /**
     * The teachers' page of the selected-education screen (its teacher section's "more"); callers
     * append "&size=" and the reading font scale. Lies under the app's server setting.
     */
    public static final String fontSizeUrl = com.pelvolin.qhdj.BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/h5/edu/teacher/index.html?from=app";

    /** The education-position page (the "more" of the selected-education screen's position section). */
    public static final String jyzyUrl = com.pelvolin.qhdj.BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/h5/edu/position/index.html";
}
