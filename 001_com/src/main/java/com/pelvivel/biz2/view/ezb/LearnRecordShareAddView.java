/*
 * Two callback pairs without a no-data case. One is for adding a share. The other is for uploading
 * an image, whose success pairs the LocalMedia sent with its result bean.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.libutils.libmvp.IView;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordShareAddView extends IView {

    //工会接口-新增分享
    void OnLearnRecordShareAddSuccess(String msg);
    void OnLearnRecordShareAddFail(String msg);

    //图片上传接口
    void OnLearnRecordShareUploadFileSuccess(LocalMedia localFileBean, FcomBean mData);
    void OnLearnRecordShareUploadFileFail(String msg);
}
