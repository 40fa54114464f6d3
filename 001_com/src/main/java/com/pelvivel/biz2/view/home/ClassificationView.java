/*
 * Callback contract extending IView that mirrors ClassificationByPageView, but its success method
 * receives a ClassificationListBean instead.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.ClassificationListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface ClassificationView extends IView {
    void onClassficationDataSuccess (ClassificationListBean data);

    void onClassficationDataFail(String mgs);
    void onClassficationDataNoData(String mgs);

}
