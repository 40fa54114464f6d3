/*
 * Works like DTLibrarySelectedView, except that success also passes a non-null type String
 * together with the bean. The empty and failure messages may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc :党测数据
 */
interface DTLibrarySelectedTypeView: IView {

    fun onDTLibrarySelectedTypeViewSuccess(bean: DtLibrarySelectedBean,type:String)

    fun onDTLibrarySelectedTypeViewNodata(msg:String?)

    fun onDTLibrarySelectedTypeViewFail(errorMsg:String?)
}
