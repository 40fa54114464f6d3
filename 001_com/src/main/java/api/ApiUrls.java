package api;

/**
 * Addresses of the web pages that the app's web tabs open.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** Default page of the web tabs (DywlxyWebFragment opens it when its arguments name no url). */
    public static final String PAGE_URL = "https://cms.portal.example";
}
