/*
 * Callbacks for the share count request: success receives the count bean, while no-data and
 * failure receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.LearnRecordShareCountBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordShareCountView extends IView {

    //工会接口-分享数量
    void OnLearnRecordShareCountSuccess(LearnRecordShareCountBean mData);
    void OnLearnRecordShareCountNodata(String msg);
    void OnLearnRecordShareCountFail(String msg);
}
