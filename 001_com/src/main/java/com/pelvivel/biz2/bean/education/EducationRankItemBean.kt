/*
 * Pairs a title with its ranked entries, held in a mutable java.util.ArrayList.
 */
package com.pelvivel.biz2.bean.education

import java.util.ArrayList

/**
 * 排行
 */
class EducationRankItemBean {
    var list : ArrayList<EducationRankChildItemBean>? = null
    var title :String? = null
}
