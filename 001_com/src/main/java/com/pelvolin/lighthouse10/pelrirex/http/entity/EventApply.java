/*
 * Paged list of event reports, or one report in data, where each report's numeric state and
 * auditState become display labels and colors. It follows CareApply's rules but also knows state 5
 * (未被采用, not adopted) and has no visit time or place fields.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.graphics.Color;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.io.Serializable;
import java.util.List;

public class EventApply extends BaseReplyBeanAppoint {


    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public List<DataBean> datalist;
    /**
     * Single report for a detail reply; list replies fill datalist instead.
     */
    public DataBean data;


    /**
     * Serializable, so a whole report can be passed on; its attachment bean type must also be
     * serializable when it is written out.
     */
    public static class DataBean implements Serializable {


        public String id;
        public String businessId;
        public String summary;
        public String content;
        public String teamName;
        public String applyUser;
        public String applyTime;
        public String applyUserType;
        public String auditUser;
        public int state;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String title;
        public String auditUserName;
        public String applyUserName;
        public String auditTime;
        public List<PELRIREXUploadPicBean> appAttachments;
        public int auditState;



        /**
         * state 2 is split by auditState: 1 gives 未审核, 0 gives 已审核, and any other value, for
         * example 2, returns "-"; state 5 gives 未被采用.
         */
        public String getState() {
            if (state == 1) {
                return "草稿";
            } else if (state == 2 && auditState == 1) {
                return "未审核";
            } else if (state == 2 && auditState == 0) {
                return "已审核";
            } else if (state == 3) {
                return "已发布";
            } else if (state == 4) {
                return "已退回";
            } else if (state == 5) {
                return "未被采用";
            }
            return "-";
        }

        /**
         * Parallel to getState: #545454 for draft and unknown, #41CA98 for audited and published,
         * #E60000 for not-audited, returned and not-adopted.
         */
        public int getStateColor() {
            if (state == 1) {
                return Color.parseColor("#545454");
            } else if (state == 2 && auditState == 1) {
                return Color.parseColor("#E60000");
            } else if (state == 2 && auditState == 0) {
                return Color.parseColor("#41CA98");
            } else if (state == 3) {
                return Color.parseColor("#41CA98");
            } else if (state == 4) {
                return Color.parseColor("#E60000");
            } else if (state == 5) {
                return Color.parseColor("#E60000");
            }
            return Color.parseColor("#545454");
        }

        /**
         * Ignores auditState, so every state 2 shows 审核中 (under review); state 5 still shows 未被采用.
         */
        public String getAddState() {
            if (state == 1) {
                return "草稿";
            } else if (state == 2) {
                return "审核中";
            } else if (state == 3) {
                return "已发布";
            } else if (state == 4) {
                return "已退回";
            } else if (state == 5) {
                return "未被采用";
            }
            return "-";
        }


        /**
         * Same as getStateColor except that state 2 is always #E60000, even when auditState is 0.
         */
        public int getAddStateColor() {
            if (state == 1) {
                return Color.parseColor("#545454");
            } else if (state == 2) {
                return Color.parseColor("#E60000");
            } else if (state == 3) {
                return Color.parseColor("#41CA98");
            } else if (state == 4) {
                return Color.parseColor("#E60000");
            } else if (state == 5) {
                return Color.parseColor("#E60000");
            }
            return Color.parseColor("#545454");
        }
    }
}
