package com.pelvivel.biz2.bean.propaganda

/**
 * Wraps a nullable list of banner items as result, null until assigned.
 */
class DtLibraryBannerBean {
    var result: List<DtLibraryBannerItemBean>?=null
}
