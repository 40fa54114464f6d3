/*
 * Reports a city catalogue load as either a non-null bean or a failure message; there is no
 * callback for an empty result.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.CityCatalogueBean
import com.pelvivel.libutils.libmvp.IView

interface CityCatalogueView : IView {

    fun onCityCatalogueSuccess(bean:CityCatalogueBean)

    fun onCityCatalogueFail(errorMsg: String)
}
