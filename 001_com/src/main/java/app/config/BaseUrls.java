/*
 * Chooses, once when the class loads, between the release and the internal development base
 * addresses for two services, based on the build's release flag.
 */
package app.config;

import com.pelvolin.qhdj.BuildConfigyewu;

public class BaseUrls {
    public static final String apiBaseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://learning.example/" : "http://10.254.23.24:8071/";

    public static final String wlxyBaseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://academy.example/" : "http://10.254.119.23:7101/";
}
