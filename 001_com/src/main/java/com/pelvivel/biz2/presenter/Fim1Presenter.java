package com.pelvivel.biz2.presenter;

import com.pelvivel.biz2.view.Fim1View;
import com.pelvivel.libutils.libmvp.Presenter;

/**
 * IM account presenter of the password screen. The screen attaches and detaches it and signs in
 * to IM through AppModel, so it has no request of its own.
 */
public class Fim1Presenter extends Presenter<Fim1View> {
}
