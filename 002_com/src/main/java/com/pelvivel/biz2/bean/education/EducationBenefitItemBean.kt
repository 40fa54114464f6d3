/*
 * Carries one benefit resource with every field as a nullable string, and can copy itself into a
 * BookYewuN.BookBean whose numeric fields are parsed from those strings.
 */
package com.pelvivel.biz2.bean.education

import com.pelvivel.biz2.bean.propaganda.BookYewuN

class EducationBenefitItemBean {
    var count: String? = null              /*评分*/
    var id: String? = null
    var isCollection: String? = null    /*是否收藏，1收藏*/
    var issueId: String? = null        /*时间*/
    var linkUrl: String? = null
    var mobileUrl: String? = null        /*视频，vr播放地址*/
    var originalCover: String? = null   /*原地址*/
    var resourceId: String? = null      /*资源id*/
    var resourceName: String? = null
    var resourceType: String? = null  /*0"视频";1"PC版VR";2"移动版VR";3 图片；6 版面; 9 活动；11í直播；102 连载*/
    var start: String? = null         /*资源状态，1在线、2发布中*/
    var text: String? = null    /*简介*/

    /**
     * Builds a new BookBean on each call, copying text fields as they are and parsing the numeric
     * ones; a null source field becomes -1 (or -1L for id), and a non-numeric one throws
     * NumberFormatException.
     */
    fun convertToBookBean() : BookYewuN.BookBean{
        var bookBean = BookYewuN.BookBean()
        bookBean.resourceId = resourceId
        bookBean.issueId = issueId?.toInt() ?: -1
        bookBean.originalCover = originalCover
        bookBean.count = count?.toInt() ?: -1
        bookBean.start = start?.toInt() ?: -1
        bookBean.linkUrl = linkUrl
        bookBean.isCollection = isCollection?.toInt() ?: -1
        bookBean.resourceName = resourceName
        // Only id is parsed as a Long, so values beyond the Int range fit here.
        bookBean.id = id?.toLong() ?: -1L
        bookBean.resourceType = resourceType?.toInt() ?: -1
        return bookBean

    }
}
