/*
 * Declares the three outcomes of loading an announcement list: a bean, a failure, or no data, with
 * every parameter non-null.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean
import com.pelvivel.libutils.libmvp.IView

interface EzbAnnouncementListView:IView {
    fun onAnnouncementListSuccess(bean: FEzbAnnounceListBean)
    fun onAnnouncementListFail(message:String)
    fun onAnnouncementListNoData(message:String)
}
