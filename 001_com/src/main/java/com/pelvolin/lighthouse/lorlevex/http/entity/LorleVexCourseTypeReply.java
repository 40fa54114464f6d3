/*
 * Reply listing course categories as a list of Type entries. Every field of an entry is a string,
 * even values that look numeric such as dictCode and hasChildren, so callers compare them as text
 * and never as numbers.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * 课程类别
 * */
public class LorleVexCourseTypeReply extends BaseReplyBeanLorlevex {


    /**
     * data : [{"dictCode":"2","pCode":"00","parentId":"4028b88147eeb15a0147efce6653000a","hasChildren":"1","pName":"兴趣课堂"},{"dictCode":"0","pCode":"00","parentId":"4028b88147eeb15a0147efce66740010","hasChildren":"1","pName":"信仰课堂"},{"dictCode":"1","pCode":"00","parentId":"62c900d32ad743f4002ad791402a002c","hasChildren":"1","pName":"责任课堂"},{"dictCode":"3","pCode":"00","parentId":"62c900d32ad743f4002ad807e5e70174","hasChildren":"1","pName":"亮眼课堂"},{"dictCode":"4","pCode":"00","parentId":"64f2f96d1dd14eb6001dd2dd4286004d","hasChildren":"1","pName":"趣味课堂"}]
     */


    public List<Type> data;


    /**
     * One category entry. Because hasChildren is a string, a value like "1" must be checked with
     * equals; comparing it to the number 1 does not work.
     */
    public static class Type {
        /**
         * dictCode : 2
         * pCode : 00
         * parentId : 4028b88147eeb15a0147efce6653000a
         * hasChildren : 1
         * pName : 兴趣课堂
         */

        public String dictCode;
        public String pCode;
        public String parentId;
        public String hasChildren;
        public String pName;


    }

}
