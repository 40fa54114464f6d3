/*
 * Callbacks for a like or unlike request: success passes an untyped Object, and the other outcomes
 * receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordShareLikeView extends IView {

    //工会接口-点赞和取消点赞
    void OnLearnRecordShareLikeSuccess(Object mData);
    void OnLearnRecordShareLikeNodata(String msg);
    void OnLearnRecordShareLikeFail(String msg);
}
