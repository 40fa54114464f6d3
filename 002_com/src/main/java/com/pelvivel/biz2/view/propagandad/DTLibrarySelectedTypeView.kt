/*
 * Result callbacks for a DtLibrarySelectedBean load, with a message string on no-data or failure.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

interface DTLibrarySelectedTypeView : IView {

    /**
     * Success also passes back a type string alongside the bean, so the implementer receives both
     * together.
     */
    fun onDTLibrarySelectedTypeViewSuccess(bean: DtLibrarySelectedBean, type: String)

    fun onDTLibrarySelectedTypeViewNodata(bean: String)

    fun onDTLibrarySelectedTypeViewFail(msg: String)
}
