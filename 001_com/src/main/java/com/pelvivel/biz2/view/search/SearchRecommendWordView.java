/*
 * Callback contract extending IView whose success method receives a HotWordBean, the same type
 * SearchhistoryView uses.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchRecommendWordView extends IView {
    void OnSearchRecommendSuccess (HotWordBean data);

    void OnSearchRecommendFail(String mgs);
    void OnSearchRecommendNodata(String mgs);

}
