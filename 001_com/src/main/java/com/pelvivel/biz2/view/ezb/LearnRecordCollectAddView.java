/*
 * Callbacks for a collect or uncollect request: success passes an untyped Object, and the other
 * outcomes receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordCollectAddView extends IView {

    //工会接口-收藏或者取消收藏
    void OnLearnRecordCollectAddSuccess(Object mData);
    void OnLearnRecordCollectAddNodata(String msg);
    void OnLearnRecordCollectAddFail(String msg);
}
