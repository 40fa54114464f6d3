/*
 * Result callbacks for a DtLibraryBannerBean load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.libutils.libmvp.IView

interface DTLibraryBannerView : IView {

    fun onDTLibraryBannerViewSuccess(bean: DtLibraryBannerBean)

    /**
     * Both non-success callbacks take String?, so implementers must handle a null message.
     */
    fun onDTLibraryBannerViewNodata(bean: String?)

    fun onDTLibraryBannerViewFail(msg: String?)

}
