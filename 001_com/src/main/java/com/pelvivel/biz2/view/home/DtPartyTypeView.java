/*
 * Callback contract extending IView: the success method pairs a DtPartyBean with an extra String
 * tag, and two others take a message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.libutils.libmvp.IView;

public interface DtPartyTypeView extends IView {
    void OnPartyTypeSuccess (DtPartyBean data,String tag);

    void OnPartyTypeFail(String mgs);
    void OnPartyTypeNodata(String mgs);

}
