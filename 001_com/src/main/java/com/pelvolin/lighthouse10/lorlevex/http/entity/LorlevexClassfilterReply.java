/*
 * Maps a reply from the BaseReplyBean85 family whose datalist holds filter entries, each with a
 * code, a name and an id, all strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class LorlevexClassfilterReply extends BaseReplyBean85 {

    public List<LorlevexClassFilter> datalist;

    public static class LorlevexClassFilter {

        public String code;
        public String name;
        public String id;
    }
}
