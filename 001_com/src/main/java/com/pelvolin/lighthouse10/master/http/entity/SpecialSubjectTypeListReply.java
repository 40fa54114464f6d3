/*
 * Reply carrying a title and an image URL together with a list of SpecialSubjectTypeBean entries,
 * on top of the base reply fields.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import java.util.ArrayList;

//专题列表
public class SpecialSubjectTypeListReply extends BaseReplyBeanMaster {
    public String title;
    public String img_url;
    public ArrayList<SpecialSubjectTypeBean> list_data;
}
