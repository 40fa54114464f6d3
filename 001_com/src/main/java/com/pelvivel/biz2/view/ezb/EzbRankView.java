/*
 * Callbacks for the rank request: success receives the whole rank bean, and the other outcomes
 * receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbRankView extends IView {

    //接口-新版大巴-学习-用户排行榜
    void OnEzbRankSuccess(FEzbRankBean mData);
    void OnEzbRankNodata(String msg);
    void OnEzbRankFail(String msg);
}
