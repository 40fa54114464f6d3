/*
 * Shares the bean and nullable messages of DTLibrarySelectedView but uses different method names,
 * so one class can implement both without clashes.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc :党测数据
 */
interface DTLibraryView: IView {

    fun onDTLibraryViewSuccess(bean: DtLibrarySelectedBean)

    fun onDTLibraryViewNodata(msg:String?)

    fun onDTLibraryFail(errorMsg:String?)
}
