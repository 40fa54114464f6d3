/*
 * Result callbacks for a DtLibrarySelectedBean load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

interface DTLibraryView : IView {

    fun onDTLibraryViewSuccess(bean: DtLibrarySelectedBean)

    fun onDTLibraryViewNodata(bean: String)

    /**
     * Unlike its siblings, the failure callback drops the View suffix.
     */
    fun onDTLibraryFail(msg: String)

}
