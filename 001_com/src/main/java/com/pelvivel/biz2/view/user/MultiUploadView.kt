/*
 * Success pairs the returned FUserUrlBean with a LocalMedia entry, which is imported under the
 * alias LocalFileBean. Failure carries a non-null message.
 */
package com.pelvivel.biz2.view.user

import com.pelvivel.biz2.bean.user.FUserUrlBean
import com.pelvivel.libutils.libmvp.IView
import com.luck.picture.lib.entity.LocalMedia as LocalFileBean

interface MultiUploadView : IView {

    fun onMultiUploadSuccess(
            fUserUploadBean: FUserUrlBean, localFileBean: LocalFileBean
    )

    fun onMultiUploadFail(errorMsg: String)
}
