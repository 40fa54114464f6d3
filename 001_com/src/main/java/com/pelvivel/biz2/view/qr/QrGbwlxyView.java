/*
 * Callback contract extending IView: one method receives a GbwlxyQrfixedBean, and two others take
 * a String message.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.biz2.bean.qr.GbwlxyQrfixedBean;
import com.pelvivel.libutils.libmvp.IView;

public interface QrGbwlxyView extends IView {
    void OnGbwlxyQrSuccess (GbwlxyQrfixedBean data);

    void OnGbwlxyQrFail(String mgs);
    void OnGbwlxyQrNodata(String mgs);

}
