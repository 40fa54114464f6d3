/*
 * Callback contract extending IView: one method receives a DtdktQrfixedBean, and two others take a
 * String message.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.biz2.bean.qr.DtdktQrfixedBean;
import com.pelvivel.libutils.libmvp.IView;

public interface QrDtdktView extends IView {
    void OnDtdktQrSuccess (DtdktQrfixedBean data);

    void OnDtdktQrFail(String mgs);
    void OnDtdktQrNodata(String mgs);

}
