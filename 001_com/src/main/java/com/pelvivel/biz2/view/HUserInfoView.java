/*
 * Callbacks that deliver an HUserInfoBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.HUserInfoBean;
import com.pelvivel.libutils.libmvp.IView;

public interface HUserInfoView extends IView {
    void OnUserInfoSuccess(HUserInfoBean info);

    void OnUserInfoFail(String msg);

    void OnUserInfoNodata(String msg);

}
