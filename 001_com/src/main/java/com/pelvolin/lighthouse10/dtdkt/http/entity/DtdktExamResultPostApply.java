package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamChoiceOptionsBean;

import java.util.List;

/**
 * Request body submitting a user's chosen options for one exam, with the time used as a long.
 */
public class DtdktExamResultPostApply {

    public String userId;
    public String examId;
    public long useTime;
    public List<DtdktExamChoiceOptionsBean> questionList;//用户选择的选项集合


}
