/*
 * View callbacks for the QR SSO login status request: a success payload, a failure message or a
 * no-data message.
 */
package com.pelvivel.biz2.view.qr;

import com.pelvivel.libutils.libmvp.IView;

public interface QrSSoLoginView extends IView {
    void OnSsoLoginStstusQrSuccess(Object object);
    void OnSsoLoginStstusRrFail(String message);
    void OnSsoLoginStstusRrNodata(String message);
}
