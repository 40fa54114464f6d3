/*
 * A list of special subject types as SpecialSubjectTypeBean items, with no next_page field.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.SpecialSubjectTypeBean;

import java.util.ArrayList;

public class SpecialSubjectTypeListReply extends HttpBaseReplyBean {
    public ArrayList<SpecialSubjectTypeBean> list_data;
}
