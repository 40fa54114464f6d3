package com.pelvivel.biz2.presenter;

import com.pelvivel.biz2.view.user.Fzwdl1View;
import com.pelvivel.libutils.libmvp.Presenter;

/**
 * Fingerprint sign-in presenter of the password screen. The screen attaches and detaches it; its
 * fingerprint action (zhiwen) sends no request, so it has no request of its own.
 */
public class Fzwdl1Presenter extends Presenter<Fzwdl1View> {
}
