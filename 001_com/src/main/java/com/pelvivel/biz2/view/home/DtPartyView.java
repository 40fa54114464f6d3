/*
 * Callback contract extending IView that receives a DtPartyBean, like DtPartyTypeView but without
 * a tag.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.libutils.libmvp.IView;

public interface DtPartyView extends IView {
    void OnPartySuccess (DtPartyBean data);

    void OnPartyFail(String mgs);
    void OnParty1Nodata(String mgs);

}
