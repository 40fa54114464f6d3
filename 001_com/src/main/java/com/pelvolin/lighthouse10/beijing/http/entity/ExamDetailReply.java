/*
 * Exam-detail reply: code, count and success sit beside a list of DataBean items, each with its
 * options. The same fields are exposed both as public fields and through getters and setters that
 * read and write them directly.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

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

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Overrides the base class's isSuccess so the answer comes from this class's own success
     * field.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        public String examId;
        public String itemId;
        public int type;
        public String itemName;
        /**
         * Starts as an empty string, so reading optionId before anything sets it gives a non-null
         * value.
         */
        public String optionId = "";
        public int score;
        public int sort;
        public List<ExamItemOptionsBean> examItemOptions;

        public static class ExamItemOptionsBean {

            public String optionName;
            public String optionId;
            public String optionContent;
            public String chosen;
            public String itemId;

        }
    }
}
