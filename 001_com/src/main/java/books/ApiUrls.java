package books;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * Address of the book service whose pages url.ApiUrls builds on for the featured list
 * (url.ApiUrls.featuredUrl = baseUrl + "/app/featured.jspx"). It lives on the app's gateway host.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static final String baseUrl = BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/book";
}
