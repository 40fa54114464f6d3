/*
 * The success parameter is named msg but holds the OpenClassYewu bean, not text. The other two
 * callbacks carry nullable text.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.OpenClassYewu
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc : 开放式宣传活页
 */
interface OpenClassView  : IView{

    fun onOpenClassSuccess(msg: OpenClassYewu)

    fun onOpenClassNodata(msg:String?)

    fun onOpenClassFail(errorMsg:String?)


}
