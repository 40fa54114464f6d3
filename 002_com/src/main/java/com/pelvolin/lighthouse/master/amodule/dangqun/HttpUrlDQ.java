/*
 * Holds one base URL, chosen at class load by the build flag; only the release value ends with a
 * slash.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlDQ {
    public static final String DQ_MAIN_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL?
            "https://service.portal.example/":"http://10.254.119.18:7118";
}
