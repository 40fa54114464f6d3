/*
 * Result callbacks for ShowWishBean data: success carries the bean, while failure and no-data
 * carry only a message string.
 */
package com.pelvivel.biz2.view.politicalbrithday

import com.pelvivel.biz2.bean.politicalbirthday.ShowWishBean
import com.pelvivel.libutils.libmvp.IView

interface ZZSRShowWishView : IView {

    fun showWishDataSuccess(data: ShowWishBean)

    /**
     * 获取展示许愿页面
     */
    fun showWishDataFail(msg: String)
//    无数据
    fun showWishDataNoData(mag: String)
}
