/*
 * Declares callbacks for an announcement list, passing FEzbAnnounceListBean on success or a
 * non-null message on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean
import com.pelvivel.libutils.libmvp.IView

interface EzbAnnouncementListView : IView {
    fun onAnnouncementListSuccess(bean: FEzbAnnounceListBean)
    fun onAnnouncementListFail(message: String)
    fun onAnnouncementListNoData(message: String)
}
