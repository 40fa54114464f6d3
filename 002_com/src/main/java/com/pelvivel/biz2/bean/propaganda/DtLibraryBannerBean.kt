/*
 * Holds a nullable list of DtLibraryBannerItemBean entries under result.
 */
package com.pelvivel.biz2.bean.propaganda

class DtLibraryBannerBean {
    var result: List<DtLibraryBannerItemBean>? = null
}
