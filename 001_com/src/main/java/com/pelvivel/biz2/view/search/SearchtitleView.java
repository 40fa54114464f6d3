/*
 * Callback contract extending IView: one method receives a SearchtitleBean, and the other two each
 * take a String message.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.search.SearchtitleBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchtitleView extends IView {
    void OnSearchSuccess (SearchtitleBean searchtitleBean);

    void OnSearchtitleFail(String mgs);
    void OnSearchtitleNodata(String mgs);

}
