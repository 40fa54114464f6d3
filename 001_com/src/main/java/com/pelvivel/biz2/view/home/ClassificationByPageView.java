/*
 * Callback contract extending IView: one method receives a ClassificationListByPageBean, while two
 * others each receive only a String message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.ClassificationListByPageBean;
import com.pelvivel.libutils.libmvp.IView;

public interface ClassificationByPageView extends IView {
    void onClassficationDataSuccess (ClassificationListByPageBean data);

    void onClassficationDataFail(String mgs);
    void onClassficationDataNoData(String mgs);

}
