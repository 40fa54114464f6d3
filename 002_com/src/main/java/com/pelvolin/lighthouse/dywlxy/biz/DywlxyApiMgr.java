/*
 * Builds the JSON request bodies for the online-learning exam features and posts them through
 * ZHttp, returning whatever ZHttp returns. The features are fetching an exam, submitting answers,
 * the membership check and reading exam records. Each method builds a fresh Gson with HTML
 * escaping off and puts the user's ID-card hash from UserMgr in the body. Calls to HttpUrlDywlxy
 * endpoints also send the header map from getCommonHeader; the two HttpUrlLorlevex calls send no
 * header. The submit methods walk the answer model: for type "4" questions the answer is the first
 * option's text, and for other types it is built from the selected options.
 */
package com.pelvolin.lighthouse.dywlxy.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.dywlxy.http.HttpUrlDywlxy;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyCommonApply;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamSubmitSApply;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DywlxyApiMgr {

    /**
     * 网络大学
     */
    public static String getExam(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.id = id;
        apply.idCardHash = UserMgr.getIdCardHash();
        // Posted with plain postJson, so no access-token header is sent, unlike the HttpUrlDywlxy
        // calls below.
        return ZHttp.postJson(HttpUrlLorlevex.EXAMINATION_QUERY_QUESTION, gson.toJson(apply), response);
    }

    /**
     * 网络大学提交试卷
     */
    public static String sumbitExam(String courseId, String examStatus, int studyStatus, int recordStatus, String examId, LorlevexExamBeanBase.DataBean datas, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamSubmitSApply submitSApply = new LorlevexExamSubmitSApply();
        submitSApply.examId = examId;
        submitSApply.courseId = courseId;
        submitSApply.examStatus = examStatus;
        submitSApply.studyStatus = studyStatus;
        submitSApply.recordStatus = recordStatus;

        submitSApply.hash = UserMgr.getIdCardHash();
        submitSApply.sourceClient = "android";
        submitSApply.username = UserMgr.getName();
        submitSApply.orgCode = UserMgr.getOrgCode();
        submitSApply.orgId = UserMgr.getOrgId();
        submitSApply.telephone = UserMgr.getPhone();
        // One PeopleRecord is built per entry of datas.dataList, in list order; a null dataList or
        // a null question type throws a NullPointerException.
        List<LorlevexExamSubmitSApply.PeopleRecord> peopleRecordList = new ArrayList<>();
        for (LorlevexExamBeanBase.NetsudyExOptionBean p : datas.dataList) {
            LorlevexExamSubmitSApply.PeopleRecord peopleRecord = new LorlevexExamSubmitSApply.PeopleRecord();
            peopleRecord.examId = examId;
            peopleRecord.questionId = p.questionId;
            // For type "4" the first option's text is split on commas and serialized as a list, so
            // "a,b" becomes the list ["a","b"]. At least one option must exist, or get(0) throws.
            // If that text is empty, the answer stays unset but the record is still added.
            if (p.type.equals("4")) {
                if (!TextUtils.isEmpty(p.allOptions.get(0).getText())) {
                    String answer = p.allOptions.get(0).getText();
                    String[] text = answer.split(",");
                    List<String> ans = Arrays.asList(text);
                    peopleRecord.answer = GsonUtil.beanToString(ans);
                }
            } else {
                // For the other types the answer lists the names of the selected options in option
                // order; with none selected an empty list is serialized.
                List<String> answer = new ArrayList<>();
                for (LorlevexExamOptionsBean p1 : p.allOptions) {
                    if (p1.isSelect()) {
                        answer.add(p1.getOptionName());
                    }
                }
                peopleRecord.answer = GsonUtil.beanToString(answer);
            }
            peopleRecordList.add(peopleRecord);
        }
        submitSApply.peopleRecordList = peopleRecordList;
        // Class id and name are read from shared preferences under the keys "classid" and
        // "calssname", and default to "" when absent; the key strings must match exactly those
        // used when the values were stored.
        submitSApply.tbtpId = SPUtil.getString("classid", "");
        submitSApply.name = SPUtil.getString("calssname", "");
        return ZHttp.postJson(HttpUrlLorlevex.EXAMINATION_SUBMIT_QUESTION, gson.toJson(submitSApply), response);
    }

    /**
     * 是否为成员
     */
    public static String canUse(ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.idCardHash = UserMgr.getIdCardHash();
        // Only the hash is sent; the access token travels in the header from getCommonHeader.
        return ZHttp.postJsonWithHeader(HttpUrlDywlxy.CanUse, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 提交试卷
     */
    public static String sumExam(String examType, String mExamId, DywlxyExamBeanBase.DataBean datas, String startExamTime, String submitExamTime, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.examType = examType;
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.unifiedId = mExamId;
        apply.startExamTime = startExamTime;
        apply.submitExamTime = submitExamTime;
        // Answers are keyed by the question's id as unifiedItemId; the answer string goes in
        // optionsIds.
        ArrayList<DywlxyCommonApply.ExOptionBean> examUserDetailList = new ArrayList<>();
        for (DywlxyExamBeanBase.DywlxyExOptionBean p : datas.examinationsList) {
            // For type "4" the first option's raw text is sent unchanged as optionsIds. Unlike the
            // other submit path, a question whose text is empty is left out of the list entirely.
            if (p.examType.equals("4")) {
                if (!TextUtils.isEmpty(p.optionsList.get(0).getText())) {
                    String answer = p.optionsList.get(0).getText();
                    String[] text = answer.split(",");
                    DywlxyCommonApply.ExOptionBean ex = new DywlxyCommonApply.ExOptionBean();
                    ex.unifiedItemId = p.id;
                    ex.optionsIds = p.optionsList.get(0).getText();
                    examUserDetailList.add(ex);
                }
            } else {
                DywlxyCommonApply.ExOptionBean ex = new DywlxyCommonApply.ExOptionBean();
                String answer = "";
                // Selected option names are joined with "\n" in option order, so options A and C
                // selected give "A\nC". With nothing selected, optionsIds is "" and the question
                // is still included.
                for (DywlxyExamOptionsBean p1 : p.optionsList) {
                    if (p1.isSelect()) {
                        if (TextUtils.isEmpty(answer)) {
                            answer = p1.getOptionName();
                        } else {
                            answer += "\n" + p1.getOptionName();
                        }
                    }
                }
                ex.unifiedItemId = p.id;
                ex.optionsIds = answer;
                examUserDetailList.add(ex);
            }
        }
        apply.examUserDetailList = examUserDetailList;
        return ZHttp.postJsonWithHeader(HttpUrlDywlxy.SAVE_ANSWER, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 提交试卷
     */
    public static String sumExam(String examType, String mExamId, String courseId, String classId, DywlxyExamBeanBase.DataBean datas, String startExamTime, String submitExamTime, ZResponse response) {
        // Builds the same body as the overload above, with courseId and classId added; the
        // answer-building rules for type "4" and the other types are identical.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.examType = examType;
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.unifiedId = mExamId;
        apply.courseId = courseId;
        apply.classId = classId;
        apply.startExamTime = startExamTime;
        apply.submitExamTime = submitExamTime;
        ArrayList<DywlxyCommonApply.ExOptionBean> examUserDetailList = new ArrayList<>();
        for (DywlxyExamBeanBase.DywlxyExOptionBean p : datas.examinationsList) {
            if (p.examType.equals("4")) {
                if (!TextUtils.isEmpty(p.optionsList.get(0).getText())) {
                    String answer = p.optionsList.get(0).getText();
                    String[] text = answer.split(",");
                    DywlxyCommonApply.ExOptionBean ex = new DywlxyCommonApply.ExOptionBean();
                    ex.unifiedItemId = p.id;
                    ex.optionsIds = p.optionsList.get(0).getText();
                    examUserDetailList.add(ex);
                }
            } else {
                DywlxyCommonApply.ExOptionBean ex = new DywlxyCommonApply.ExOptionBean();
                String answer = "";
                for (DywlxyExamOptionsBean p1 : p.optionsList) {
                    if (p1.isSelect()) {
                        if (TextUtils.isEmpty(answer)) {
                            answer = p1.getOptionName();
                        } else {
                            answer += "\n" + p1.getOptionName();
                        }
                    }
                }
                ex.unifiedItemId = p.id;
                ex.optionsIds = answer;
                examUserDetailList.add(ex);
            }
        }
        apply.examUserDetailList = examUserDetailList;
        return ZHttp.postJsonWithHeader(HttpUrlDywlxy.SAVE_ANSWER, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 获取试卷详细信息
     */
    public static String getJyExam(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.id = id;
        apply.idCardHash = UserMgr.getIdCardHash();
        // The id is both appended to the URL path and sent in the body, so id "42" posts to
        // GET_JY_EXAM followed by "42"; GET_JY_EXAM ends with "/" for this reason.
        String url = HttpUrlDywlxy.GET_JY_EXAM;
        url += id;
        return ZHttp.postJsonWithHeader(url, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 查询最近一次考试记录
     */
    public static String queryLastExamRecord(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.id = id;
        apply.idCardHash = UserMgr.getIdCardHash();
        // Same path-plus-body pattern as getJyExam: the id is appended after the trailing slash of
        // Query_LastExamRecord.
        String url = HttpUrlDywlxy.Query_LastExamRecord;
        url += id;
        return ZHttp.postJsonWithHeader(url, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * Returns a new map on each call. It holds the token under "Fs-Ck" only when UserMgr returns a
     * non-null token; otherwise the map is empty and the request goes out without that header.
     */
    private static LinkedHashMap<String, String> getCommonHeader() {
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        String accessToken = UserMgr.getSSOAccessTokenFromeFile();
        if (accessToken != null) {
            mapHeader.put("Fs-Ck", accessToken);
        }
        return mapHeader;
    }
}
