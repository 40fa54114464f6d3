/*
 * Reply listing filter entries, each an id, name and code string; it extends BaseReplyBean85
 * rather than BaseReplyBeanLorlevex.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class LorlevexClassfilterReply extends BaseReplyBean85 {

    public List<LorlevexClassFilter> datalist;

    public static class LorlevexClassFilter {

        public String id;
        public String name;
        public String code;
    }
}
