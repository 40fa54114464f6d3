/*
 * Wraps the ranking result list, which stays null until assigned.
 */
package com.pelvivel.biz2.bean.education

/**
 * 排行榜
 */
class EducationRankBean {
    var result :List<EducationRankItemBean>? = null
}
