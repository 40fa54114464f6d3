/*
 * Reply holding a flat list of course types, each linked to its parent through parentId, pCode and
 * pName.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorleVexCourseTypeReply extends BaseReplyBeanLorlevex {

    public List<Type> data;

    public static class Type {

        /**
         * hasChildren is a String, not a boolean, so compare it as text.
         */
        public String hasChildren;
        public String code;
        public String parentId;
        public String id;
        public String name;
        public String pName;
        public String dictCode;
        public String pCode;

    }
}
