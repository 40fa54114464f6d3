/*
 * Callback contract extending IView whose success method receives a HotWordBean, shared with
 * SearchRecommendWordView.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchhistoryView extends IView {
    void OnSearchSuccess (HotWordBean hotWordBean);

    void OnSearchFail(String mgs);
    void OnSearchNodata(String mgs);

}
