/*
 * Result callbacks for uploading picked media, one outcome per upload.
 */
package com.pelvivel.biz2.view.user

import com.pelvivel.biz2.bean.user.FUserUrlBean
import com.pelvivel.libutils.libmvp.IView
import com.luck.picture.lib.entity.LocalMedia

interface MultiUploadView : IView {

    /**
     * Success pairs the returned FUserUrlBean with the LocalMedia item from the picture library.
     */
    fun onMultiUploadSuccess(bean: FUserUrlBean, localBean: LocalMedia)

    fun onMultiUploadFail(msg: String)

}
