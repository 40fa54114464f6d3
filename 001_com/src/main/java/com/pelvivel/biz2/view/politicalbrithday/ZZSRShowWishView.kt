/*
 * Success may carry a null ShowWishBean, while the empty and failure messages are always non-null
 * Strings.
 */
package com.pelvivel.biz2.view.politicalbrithday

import com.pelvivel.biz2.bean.politicalbirthday.ShowWishBean
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc : 展示过生日的人的感言数据
 */
interface ZZSRShowWishView : IView {
    fun showWishDataSuccess(zzsrShowWishBean: ShowWishBean?)

    fun showWishDataNoData(msg: String)

    fun showWishDataFail(errorMsg: String)
}
