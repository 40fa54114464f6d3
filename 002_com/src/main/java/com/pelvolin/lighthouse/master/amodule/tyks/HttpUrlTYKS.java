/*
 * Holds the unified exam page URLs; at class load the build's release flag selects one of two
 * hosts for both.
 */
package com.pelvolin.lighthouse.master.amodule.tyks;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlTYKS {
     public static final String TYKS_MAIN_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL?"http://10.254.23.189:7810":"http://10.254.23.20:7810";
     /**
      * Same host as TYKS_MAIN_URL plus a "#/myExam" hash route.
      */
     public static final String TYKS_MY_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL?"http://10.254.23.189:7810/#/myExam":"http://10.254.23.20:7810/#/myExam";
}
