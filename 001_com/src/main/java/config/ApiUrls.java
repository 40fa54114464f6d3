package config;

/**
 * Server addresses that the screens of this lineage read.
 */
public class ApiUrls {

    /** The IM server that ImClient signs in to (see na.ApiUrls.serverUrl). */
    public static final String imServer = na.ApiUrls.serverUrl;
}
