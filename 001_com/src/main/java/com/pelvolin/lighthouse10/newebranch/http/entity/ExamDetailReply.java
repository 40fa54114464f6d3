/*
 * Reply listing exam items: an int code, a count and a success flag, then data, a list of DataBean
 * items. Each item has ids, a name, a score, a sort order, a type, a selected optionId and its
 * examItemOptions. Every field is public and is also reached through a getter and setter pair that
 * reads or assigns it directly, with no checks.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamDetailReply extends BaseReplyBean85 {

    public int code;
    public int count;
    public boolean success;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Overrides the BaseReplyBean85 method, so code holding the base type gets this class's own
     * success field.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String examId;
        public String itemId;
        public String itemName;
        public int score;
        public int sort;
        public int type;
        /**
         * Starts as an empty string, not null, so reading it before anything assigns it needs no
         * null check.
         */
        public String optionId = "";
        public List<ExamItemOptionsBean> examItemOptions;

        public static class ExamItemOptionsBean {

            public String itemId;
            public String optionContent;
            public String optionId;
            public String optionName;
            /**
             * The chosen marker is kept as a String, not a boolean.
             */
            public String chosen;

        }
    }
}
