/*
 * One page of special subjects as SpecialSubjectBean items, with next_page held as a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.SpecialSubjectBean;

import java.util.ArrayList;

/**
 * 专题列表
 */

public class SpecialSubjectListReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<SpecialSubjectBean> list_data;
}
