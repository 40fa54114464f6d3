/*
 * Describes one resource with its address, images, links and owning organisation, all as nullable
 * strings.
 */
package com.pelvivel.biz2.bean.education

class EducationResourceItemBean {
    var address :String? = null
    var appUrl :String? = null
    var applyUrl :String? = null
    var bannerUrl : String? = null
    var createTime : String? = null
    var id : String? = null
    var imgUrl : String? = null
    /**
     * Both coordinates share one string, so callers must split it themselves.
     */
    var lngLat :String? = null
    var name :String? = null
    var orgCode :String? = null
    var orgName :String? = null
    var rcId :String? = null
}
