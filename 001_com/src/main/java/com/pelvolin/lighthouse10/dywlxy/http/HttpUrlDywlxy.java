/*
 * Builds this module's request addresses: the API and H5 bases are chosen by
 * BuildConfigyewu.SERVER_IS_RELEASE_URL when the class initializes, and each endpoint is a base
 * plus a path.
 */
package com.pelvolin.lighthouse10.dywlxy.http;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlDywlxy {
    public static final String BASE_DYWLXY_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.example/dywlxy" : "http://test-api.example/dywlxy";


    public static final String BASE_DYWLXY_H5_URL_DEBUG   = "http://10.254.119.24:7102/";//局网
    public static final String BASE_DYWLXY_H5_URL_RELEASE = "https://h5.example/";


    //选择公网还是局网
    public static final String BASE_DYWLXY_H5_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL?BASE_DYWLXY_H5_URL_RELEASE:BASE_DYWLXY_H5_URL_DEBUG;



    /**
     * The H5 base ends with a slash, so this path adds none; the API base does not, so paths below
     * start with one.
     */
    public static final String MY_CLASS_H5_URL    = BASE_DYWLXY_H5_URL + "my-class-out";


    /**
     * These end with a slash so a further segment can be appended directly.
     */
    public static final String GET_JY_EXAM            = BASE_DYWLXY_URL + "/api/unifiedExam/get/";
    public static final String SAVE_ANSWER            = BASE_DYWLXY_URL + "/api/unifiedExamUser/save";
    public static final String Query_LastExamRecord   = BASE_DYWLXY_URL + "/api/unifiedExamUser/queryLastExamRecord/";

    public static final String CanUse =  BASE_DYWLXY_URL+"/api/isMember";
}
