/*
 * Result callbacks for one load of ZZSRBirthDayBean data: the bean on success, otherwise a message
 * string.
 */
package com.pelvivel.biz2.view.politicalbrithday

import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean
import com.pelvivel.libutils.libmvp.IView

interface ZZSRBirthDayView : IView {

    /**
     * 政治生日
     *
     */
    fun onZZSRBirthDaySuccess(bean: ZZSRBirthDayBean)

    fun onZZSRBirthNoData(msg: String)

    fun onZZSRBirthFail(msg: String)

}
