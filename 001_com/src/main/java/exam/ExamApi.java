/*
 * Builds JSON request bodies for the exam service and posts them through RequestHelper.postJson
 * with the caller's ZResponse callback, returning whatever that call returns. Every request puts
 * the current user's idCardHash from UserSession into a DywlxyCommonApply body and sends the
 * headers from commonHeaders. The two save methods first flatten an answered exam held in a
 * DataBean into at most one ExOptionBean per question. The course variant also sets courseId and
 * classId, and posts to the same URL.
 */
package exam;

import android.text.TextUtils;

import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.UserSession;

import com.pelvolin.lighthouse.dywlxy.http.HttpUrlDywlxy;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyCommonApply;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ExamApi {
    public static String canUse(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlDywlxy.CanUse, commonHeaders(), gson.toJson(apply), callback);
    }

    /**
     * Builds a fresh map on each call. Fs-Ck is added only when the session holds a value, so with
     * no value the request goes out with no extra headers.
     */
    private static LinkedHashMap<String, String> commonHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String ck = UserSession.getFsCk();
        if (ck != null) {
            headers.put("Fs-Ck", ck);
        }
        return headers;
    }


    /**
     * The id goes both into the body and onto the end of the URL, e.g. id "42" posts to
     * GET_JY_EXAM + "42".
     */
    public static String getExam(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.id = id;
        apply.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlDywlxy.GET_JY_EXAM + id, commonHeaders(), gson.toJson(apply), callback);
    }

    /**
     * Posts the same body shape as getExam, with the id appended to the Query_LastExamRecord URL.
     */
    public static String getLastExamRecord(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.id = id;
        apply.idCardHash = UserSession.getIdCardHash();

        return RequestHelper.postJson(HttpUrlDywlxy.Query_LastExamRecord + id, commonHeaders(), gson.toJson(apply), callback);
    }

    /**
     * Expects data.examinationsList to be non-null and every item to have a non-null examType;
     * start and submit times are sent as the caller formats them.
     */
    public static String saveAnswer(String examType, String examId, DywlxyExamBeanBase.DataBean data, String startExamTime, String submitExamTime, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.examType = examType;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.unifiedId = examId;

        apply.startExamTime = startExamTime;
        apply.submitExamTime = submitExamTime;

        ArrayList<DywlxyCommonApply.ExOptionBean> exOptionBeans = new ArrayList<>();
        for (DywlxyExamBeanBase.DywlxyExOptionBean oldOption : data.examinationsList) {
            // Items whose examType is "4" send the text of their first option as entered. These
            // items need at least one option, and an empty text leaves the item out of the list
            // entirely.
            if (oldOption.examType.equals("4")) {
                if (!TextUtils.isEmpty(oldOption.optionsList.get(0).getText())) {
                    String[] splitText = oldOption.optionsList.get(0).getText().split(",");
                    DywlxyCommonApply.ExOptionBean option = new DywlxyCommonApply.ExOptionBean();
                    option.unifiedItemId = oldOption.id;
                    option.optionsIds = oldOption.optionsList.get(0).getText();
                    exOptionBeans.add(option);
                }
            } else {
                DywlxyCommonApply.ExOptionBean option = new DywlxyCommonApply.ExOptionBean();
                // Other items join the names of their selected options with newlines, e.g.
                // selected A and C give "A\nC". With nothing selected the item is still sent with
                // an empty string.
                String optionStrs = "";
                for (DywlxyExamOptionsBean optionsBean : oldOption.optionsList) {
                    if (optionsBean.isSelect()) {
                        // The test is on the accumulated string, so if the first selected name is
                        // empty the next name starts the string without a leading newline.
                        if (TextUtils.isEmpty(optionStrs)) {
                            optionStrs = optionsBean.getOptionName();
                        } else {
                            optionStrs = optionStrs + "\n" + optionsBean.getOptionName();
                        }
                    }
                }
                option.unifiedItemId = oldOption.id;
                option.optionsIds = optionStrs;
                exOptionBeans.add(option);
            }
        }
        apply.examUserDetailList = exOptionBeans;

        return RequestHelper.postJson(HttpUrlDywlxy.SAVE_ANSWER, commonHeaders(), gson.toJson(apply), callback);
    }

    /**
     * Same flattening as saveAnswer, keep both in step when changing the answer format; only
     * courseId and classId are added to the body.
     */
    public static String saveAnswerForCourse(String examType, String examId, String courseId, String classId, DywlxyExamBeanBase.DataBean data, String startExamTime, String submitExamTime, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DywlxyCommonApply apply = new DywlxyCommonApply();
        apply.examType = examType;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.unifiedId = examId;
        apply.courseId = courseId;
        apply.classId = classId;

        apply.startExamTime = startExamTime;
        apply.submitExamTime = submitExamTime;

        ArrayList<DywlxyCommonApply.ExOptionBean> exOptionBeans = new ArrayList<>();
        for (DywlxyExamBeanBase.DywlxyExOptionBean oldOption : data.examinationsList) {
            if (oldOption.examType.equals("4")) {
                if (!TextUtils.isEmpty(oldOption.optionsList.get(0).getText())) {
                    String[] splitText = oldOption.optionsList.get(0).getText().split(",");
                    DywlxyCommonApply.ExOptionBean option = new DywlxyCommonApply.ExOptionBean();
                    option.unifiedItemId = oldOption.id;
                    option.optionsIds = oldOption.optionsList.get(0).getText();
                    exOptionBeans.add(option);
                }
            } else {
                DywlxyCommonApply.ExOptionBean option = new DywlxyCommonApply.ExOptionBean();
                String optionStrs = "";
                for (DywlxyExamOptionsBean optionsBean : oldOption.optionsList) {
                    if (optionsBean.isSelect()) {
                        if (TextUtils.isEmpty(optionStrs)) {
                            optionStrs = optionsBean.getOptionName();
                        } else {
                            optionStrs = optionStrs + "\n" + optionsBean.getOptionName();
                        }
                    }
                }
                option.unifiedItemId = oldOption.id;
                option.optionsIds = optionStrs;
                exOptionBeans.add(option);
            }
        }
        apply.examUserDetailList = exOptionBeans;

        return RequestHelper.postJson(HttpUrlDywlxy.SAVE_ANSWER, commonHeaders(), gson.toJson(apply), callback);
    }

}
