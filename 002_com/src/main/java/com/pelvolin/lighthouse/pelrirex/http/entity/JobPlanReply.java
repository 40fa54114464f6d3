/*
 * Maps a weekly work report reply. data holds one week's id, time span, team name and list of plan
 * entries, while datalist can carry plan entries directly. Each JobPlanBean turns empty raw values
 * into display fallbacks through its getters, so views should read through the getters rather than
 * the raw fields.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作周报详情
 */
public class JobPlanReply extends BaseReplyBeanAppoint {


    /**
     * code : 0
     * msg : success
     * totalelements : 1
     * datalist : null
     * pagenum : 1
     * pagesize : 5
     * totalpages : 1
     * pagerealsize : 1
     * data : {"weekId":"661045279","weekTime":"2017-08-07~2017-08-13","workPlans":[{"id":"ff80808159bcd4100159bcd72ac20000","weeklyId":"661045279","content":"2222启动吗","person":"ck","completionStatus":"1","completionStatement":"啊后ywo","problems":"po按刷卡吗","solution":"wpg似的wp","remarks":"手机辟谣备注","discoverProblems":"故意为本地域","weekWorkAttachmentList":[{"id":"8aabbf7d5e08da91015e0bbce6b20149","relateId":"ff80808159bcd4100159bcd72ac20000","name":"归档.txt","fileName":"归档.txt","size":"0","relateType":"2","filePath":"file/downloadFile?path=e1cb6737f2c6_xpgzd_20170810032412_归档.txt&fileName=归档.txt","webUrl":"file/downloadFile?path=9b2d546415f2_xpgzd_20170810024250_归档.txt&fileName=归档.txt"}]}]}
     */

    public int totalelements;
    public List<JobPlanBean> datalist;
    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    /**
     * Single week object; its plan entries are in workPlanList.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * weekId : 661045279
         * weekTime : 2017-08-07~2017-08-13
         * workPlans : [{"id":"ff80808159bcd4100159bcd72ac20000","weeklyId":"661045279","content":"2222启动吗","person":"ck","completionStatus":"1","completionStatement":"啊后ywo","problems":"po按刷卡吗","solution":"wpg似的wp","remarks":"手机辟谣备注","discoverProblems":"故意为本地域","weekWorkAttachmentList":[{"id":"8aabbf7d5e08da91015e0bbce6b20149","relateId":"ff80808159bcd4100159bcd72ac20000","name":"归档.txt","fileName":"归档.txt","size":"0","relateType":"2","filePath":"file/downloadFile?path=e1cb6737f2c6_xpgzd_20170810032412_归档.txt&fileName=归档.txt","webUrl":"file/downloadFile?path=9b2d546415f2_xpgzd_20170810024250_归档.txt&fileName=归档.txt"}]}]
         */

        public String weekId;
        public String weekTime;
        public ArrayList<JobPlanBean> workPlanList;
        public String weekWorkSize;
        public String teamName;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing JobPlanReply. Creating one
     * from outside needs an existing reply, as reply.new JobPlanBean().
     */
    public class JobPlanBean {
        /**
         * id : ff80808159bcd4100159bcd72ac20000
         * weeklyId : 661045279
         * content : 2222启动吗
         * person : ck
         * completionStatus : 1 完成了；0 未完成
         * completionStatement : 啊后ywo
         * problems : po按刷卡吗
         * solution : wpg似的wp
         * remarks : 手机辟谣备注
         * discoverProblems : 故意为本地域
         */

        public List<PELRIREXUploadPicBean> appAttachments;

        public String id;
        public String weeklyId;
        public String content;
        public String person;
        public String completionStatus; // 特殊处理
        public String completionStatement;
        public String problems;
        public String solution;
        public String remarks;
        public String discoverProblems;
        public String attachmentCount; // 附件数量
        public String lastWeekWorkPlanId; // 上周关联的id

        /**
         * 完成情况："1" 已完成，其他为未完成，为空时返回 "--"
         */
        public String getCompletionStatus() {
            // Example: null or "" gives "--", "1" gives 已完成, and "0" or any other text, such as
            // "2", gives 未完成.
            if (TextUtils.isEmpty(completionStatus)) {
                return "--";
            } else if (!TextUtils.isEmpty(completionStatus) && completionStatus.equals("1")) {
                return "已完成";
            } else {
                return "未完成";
            }
        }

        /**
         * Substitutes "--" for a null or empty statement, so the view never shows a blank.
         */
        public String getCompletionStatement() {
            if (TextUtils.isEmpty(completionStatement)) {
                return "--";
            } else {
                return completionStatement;
            }
        }

        /**
         * Falls back to "0" when the count is null or empty and keeps it as text; any other value,
         * numeric or not, is returned unchanged.
         */
        public String getAttachmentCount() {
            if (TextUtils.isEmpty(attachmentCount)) {
                return "0";
            } else {
                return attachmentCount;
            }
        }
    }
}
