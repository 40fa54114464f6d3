/*
 * Callback contract extending IView: one method receives a DywlxyQrfixedBean, and two others take
 * a String message.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.biz2.bean.qr.DywlxyQrfixedBean;
import com.pelvivel.libutils.libmvp.IView;

public interface QrDywlxyView extends IView {
    void OnDywlxyQrSuccess (DywlxyQrfixedBean data);

    void OnDywlxyQrFail(String mgs);
    void OnDywlxyQrNodata(String mgs);

}
