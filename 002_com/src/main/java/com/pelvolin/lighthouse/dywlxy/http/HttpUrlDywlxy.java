/*
 * Holds the server addresses for the online-learning module. BASE_DYWLXY_URL is a static final, so
 * the base address read from SPUtils is fixed when the class first loads and a later change takes
 * effect only in a new process. Every API endpoint string is built from it.
 */
package com.pelvolin.lighthouse.dywlxy.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlDywlxy {
    public static final String BASE_DYWLXY_H5_URL_DEBUG = "http://10.254.119.24:7102/";
    public static final String BASE_DYWLXY_H5_URL_RELEASE = "https://df.partyportal.example/";
    public static final String BASE_DYWLXY_URL = SPUtils.getInstance().getString(UrlManager.default_url1key,
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app-api.partyportal.example" : "http://api.vendor.example") + "/dywlxy";//手机对接域名
    public static final String BASE_DYWLXY_H5_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://df.partyportal.example/" : "http://10.254.119.24:7102/";
    public static final String MY_CLASS_H5_URL=BASE_DYWLXY_H5_URL+"my-class-out";//我的网络学习



    /**
     * The trailing slash lets callers append the exam id directly.
     */
    public final static String GET_JY_EXAM = BASE_DYWLXY_URL +"/api/unifiedExam/get/";// 获取考试/调研详细

    public final static String SAVE_ANSWER = BASE_DYWLXY_URL +"/api/unifiedExamUser/save";// 答卷提交

    public final static String Query_LastExamRecord = BASE_DYWLXY_URL + "/api/unifiedExamUser/queryLastExamRecord/";// 查询最近考试记录

    public final static String CanUse = BASE_DYWLXY_URL + "/api/isMember";// 是否为成员
}
