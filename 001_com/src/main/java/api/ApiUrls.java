package api;

/**
 * Addresses of the web pages that the app's web tabs open.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** Default page of the web tabs (DywlxyWebFragment opens it when its arguments name no url). */
    public static final String PAGE_URL = "https://cms.portal.example";

    /** The IM server that ImClient signs in to (PersonInfoFragment; see na.ApiUrls.serverUrl). */
    public static final String imServer = na.ApiUrls.serverUrl;

    /** The same IM server under the name PersonMySpaceFragment reads. */
    public static final String IM_SERVER = imServer;
}
