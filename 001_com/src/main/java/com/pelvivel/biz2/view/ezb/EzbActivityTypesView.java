/*
 * Callbacks for the activity-types request: success receives the types bean, while no-data and
 * failure receive a message string.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbActivityTypesView extends IView {

    //接口-新版大巴-学习-activitytypes
    void OnEzbActivityTypesSuccess(EzbActivityTypesBean mData);
    void OnEzbActivityTypesNodata(String msg);
    void OnEzbActivityTypesFail(String msg);
}
