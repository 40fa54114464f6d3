/*
 * Holds content-service paths: BASE_URL is picked at class load from the build config's release
 * flag, and VIDEO_PATH extends ROOT_PATH.
 */
package app.util;

import com.pelvolin.qhdj.BuildConfigyewu;

public class CmsConstants {

     public static final String BASE_URL =  BuildConfigyewu.SERVER_IS_RELEASE_URL ? "":"http://api.example/cms";

    public static final String ROOT_PATH = "";
    public static final String VIDEO_PATH = ROOT_PATH+"/dtapp/CmsDetiaVideo";

}
