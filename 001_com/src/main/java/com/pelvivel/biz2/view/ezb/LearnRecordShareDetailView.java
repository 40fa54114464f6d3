/*
 * Callbacks for the share detail request: success receives the detail bean, while no-data and
 * failure each receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.LearnRecordShareDetailBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordShareDetailView extends IView {

    //工会接口-查看分享详情
    void OnLearnRecordShareDetailSuccess(LearnRecordShareDetailBean mData);
    void OnLearnRecordShareDetailNodata(String msg);
    void OnLearnRecordShareDetailFail(String msg);
}
