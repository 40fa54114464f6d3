/*
 * Callback contract extending IView whose success method receives untyped Object data plus a
 * String Qrcode, like QrJcdxView.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.libutils.libmvp.IView;

public interface QrSSoLoginView extends IView {
    void OnSsoLoginStstusQrSuccess (Object data, String Qrcode);

    void OnSsoLoginStstusRrFail(String mgs);
    void OnSsoLoginStstusRrNodata(String mgs);
}
