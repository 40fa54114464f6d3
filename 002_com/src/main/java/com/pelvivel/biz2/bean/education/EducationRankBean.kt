/*
 * Wraps a nullable list of rank items under result.
 */
package com.pelvivel.biz2.bean.education

class EducationRankBean  {
     var result: List<EducationRankItemBean>? = null
}
