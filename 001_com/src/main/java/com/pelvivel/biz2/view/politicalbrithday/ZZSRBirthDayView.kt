/*
 * Success may deliver a null paged bean, and the empty message may also be null, so implementers
 * must check both before use.
 */
package com.pelvivel.biz2.view.politicalbrithday

import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc :  政治生日分页数据
 */
interface ZZSRBirthDayView : IView {

    fun onZZSRBirthDaySuccess(zzsrBirthDayBean: ZZSRBirthDayBean?)

    fun onZZSRBirthNoData(msg: String?)

    fun onZZSRBirthFail(errorMsg: String)

}
