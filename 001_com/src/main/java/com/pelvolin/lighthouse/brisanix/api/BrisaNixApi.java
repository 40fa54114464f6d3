package com.pelvolin.lighthouse.brisanix.api;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgStudyBookDetailReply;

/**
 * The branch study requests under the names the older branch screens call them by; they are
 * sent by {@link NewBrisaNixApiMgr}. Each returns the request's tag for
 * {@link com.pelvolin.frame.http.RequestCanceller}.
 */
public class BrisaNixApi extends NewBrisaNixApiMgr {

    /**
     * One recommended book (好书荐读) with its cover and recommendation text.
     */
    public static String getBookDetail(String bookId, ZResponse<OrgStudyBookDetailReply> response) {
        return getStudyBookDetail(bookId, response);
    }
}
