/*
 * Declares callbacks for a city catalogue, with only success, which passes a CityCatalogueBean,
 * and failure with a message.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.CityCatalogueBean
import com.pelvivel.libutils.libmvp.IView

interface CityCatalogueView : IView {
    fun onCityCatalogueSuccess(bean: CityCatalogueBean)
    fun onCityCatalogueFail(msg: String)

}
