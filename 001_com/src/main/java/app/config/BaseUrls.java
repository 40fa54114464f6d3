package app.config;

import app.config2.ServerConfig;

public class BaseUrls {
    /**
     * Both base URLs are fixed when the class loads; changing featureEnabled afterwards does not
     * switch hosts.
     */
    public static final String apiBaseUrl = ServerConfig.featureEnabled
            ? "https://learning.example/" : "http://10.254.23.24:8071/";

    public static final String wlxyBaseUrl = ServerConfig.featureEnabled
            ? "https://academy.example/" : "http://10.254.119.23:7101/";
}
