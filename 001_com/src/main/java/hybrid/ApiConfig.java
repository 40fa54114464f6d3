/*
 * Holds the server base URL, chosen at build time by the release flag.
 */
package hybrid;

import com.pelvolin.qhdj.BuildConfigyewu;

public class ApiConfig {

    public static final String BASE_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://service.example/":"http://203.0.113.10:7148";
}
