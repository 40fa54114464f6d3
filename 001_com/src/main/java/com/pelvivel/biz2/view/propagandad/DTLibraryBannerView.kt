/*
 * Delivers a non-null DtLibraryBannerBean on success. Otherwise it passes a nullable message for
 * an empty result or a failure.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.libutils.libmvp.IView

interface DTLibraryBannerView : IView {

    fun onDTLibraryBannerViewSuccess(data: DtLibraryBannerBean)

    fun onDTLibraryBannerViewNodata(msg: String?)

    fun onDTLibraryBannerViewFail(errorMsg: String?)
}
