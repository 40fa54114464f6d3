/*
 * Success delivers a DtLibrarySelectedBean, which is the same bean type that DTLibraryView and
 * DTLibrarySelectedTypeView use. The empty and failure messages may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc :党测数据
 */
interface DTLibrarySelectedView: IView {

    fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean)

    fun onDTLibrarySelectedViewNodata(msg:String?)

    fun onDTLibrarySelectedViewFail(errorMsg:String?)
}
