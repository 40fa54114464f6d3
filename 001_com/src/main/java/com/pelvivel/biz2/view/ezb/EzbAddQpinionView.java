/*
 * Two independent callback triples. One is for submitting feedback, whose success carries only a
 * message. The other is for a file upload, whose success returns an FcomBean.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbAddQpinionView extends IView {

    //接口-新版大巴-学习-新增意见和反馈
    void OnEzbAddQpinionSuccess(String msg);
    void OnEzbAddQpinionNodata(String msg);
    void OnEzbAddQpinionFail(String msg);

    //文件上传
    void OnossFileSuccess(FcomBean mData);
    void OnossFileNodata(String msg);
    void OnossFileFail(String msg);
}
