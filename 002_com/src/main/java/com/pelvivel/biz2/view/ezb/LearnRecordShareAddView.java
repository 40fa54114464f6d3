/*
 * View callbacks for a learn-record share: each uploaded file reports success with its LocalMedia
 * and FcomBean, or a failure message, and the add step reports success or failure.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.libutils.libmvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

public interface LearnRecordShareAddView extends IView {
    void OnLearnRecordShareUploadFileSuccess(LocalMedia localMedia, FcomBean fcomBean);
    void OnLearnRecordShareUploadFileFail(String message);
    void OnLearnRecordShareAddFail(String message);
    void OnLearnRecordShareAddSuccess(String message);
}
