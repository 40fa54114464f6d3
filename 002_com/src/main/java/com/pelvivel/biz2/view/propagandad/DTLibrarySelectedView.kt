/*
 * Result callbacks for a DtLibrarySelectedBean load: the bean on success, otherwise a message
 * string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

interface DTLibrarySelectedView : IView {

    /**
     * DTLibraryView and DTLibrarySelectedTypeView receive this same bean type, without and with a
     * type string.
     */
    fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean)

    fun onDTLibrarySelectedViewNodata(bean: String)

    fun onDTLibrarySelectedViewFail(msg: String)

}
