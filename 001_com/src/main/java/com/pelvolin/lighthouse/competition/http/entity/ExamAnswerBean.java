package com.pelvolin.lighthouse.competition.http.entity;

import java.util.List;

/**
 * Correct answers of one finished round, for the review: one entry per question in the order of
 * the paper, each with its answer as option letters ("A" or "A,C").
 */
public class ExamAnswerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String              roundOnlyId;
        private List<DateListBean> dateList;

        public String getRoundOnlyId() {
            return roundOnlyId;
        }

        public void setRoundOnlyId(String roundOnlyId) {
            this.roundOnlyId = roundOnlyId;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }

        public static class DateListBean {
            private String subjectId;
            private String answer;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
