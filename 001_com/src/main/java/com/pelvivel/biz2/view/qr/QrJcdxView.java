/*
 * Callback contract extending IView whose success method receives untyped Object data plus a
 * String Qrcode.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.libutils.libmvp.IView;

public interface QrJcdxView extends IView {
    void OnJcdxSuccess (Object data,String Qrcode);

    void OnJcdxFail(String mgs);
    void OnJcdxNodata(String mgs);
}
