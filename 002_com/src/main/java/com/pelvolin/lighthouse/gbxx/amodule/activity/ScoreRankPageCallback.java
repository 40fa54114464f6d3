package com.pelvolin.lighthouse.gbxx.amodule.activity;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;

import okhttp3.Response;

/**
 * One page of the class credit ranking. Page type 0 replaces the rows and 1 appends them; the
 * reply carries no total, so a page shorter than the page size marks the end of the ranking.
 */
class ScoreRankPageCallback extends ZResponse<ClassScoreRankReply> {

    private static final int PAGE_SIZE = 20;

    private final GBXXClassScoreRankActivity activity;
    private final int pageType;

    ScoreRankPageCallback(GBXXClassScoreRankActivity activity, Class<ClassScoreRankReply> cls, int pageType) {
        super(cls);
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onSuccess(Response response, ClassScoreRankReply resObj) {
        activity.showData(resObj.list, pageType == 0);
        if (resObj.list == null || resObj.list.size() < PAGE_SIZE) {
            activity.recyclerView.setNoMore(true);
        } else {
            activity.pageIndex++;
        }
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        activity.showData(null, pageType == 0);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.recyclerView.setPullLoadMoreCompleted();
    }
}
