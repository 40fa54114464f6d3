/*
 * QR-code callbacks; success receives only the list of PersonalQRCodeBean.DataBean entries rather
 * than the whole bean, while no data gives a code.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.PersonalQRCodeBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

public interface PersonalQRCodeView extends IView {
    /**
     * 获取个人二维码
     */
    void OnPersonalQRCodeSuccess(List<PersonalQRCodeBean.DataBean> bean);
    void OnPersonalQRCodeNodata(String errCode);
    void OnPersonalQRCodeFail(String errMsg);
}
