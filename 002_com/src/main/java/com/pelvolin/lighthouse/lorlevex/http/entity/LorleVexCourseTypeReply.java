/*
 * Reply listing course types in data; each has an id, name, code and dictCode, plus parentId,
 * pCode and pName.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorleVexCourseTypeReply extends BaseReplyBeanLorlevex {


    public List<Type> data;

    public static class Type {
        public String id;
        public String name;
        /**
         * hasChildren is a String, not a boolean, so compare its text instead of testing it as a
         * flag.
         */
        public String hasChildren;
        public String dictCode;
        public String parentId;
        public String pCode;
        public String pName;
        public String code;


    }
}
