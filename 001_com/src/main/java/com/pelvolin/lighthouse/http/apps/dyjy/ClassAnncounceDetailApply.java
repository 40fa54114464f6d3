/*
 * Request naming the single class announcement whose detail is wanted, by classAnnounceId.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 班级通知列表-详情请求
 * <br/>
 */

public class ClassAnncounceDetailApply {

    public String classAnnounceId;

}
