package com.pelvolin.lighthouse.competition.http.entity;

import java.util.List;

/**
 * The right answers of a finished competition round, one entry per question in the order the
 * questions were given: {"code":200,"data":{"dateList":[{"answer":"A,C"}, ...]}}.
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

        private List<DateListBean> dateList;

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }

        public static class DateListBean {

            /** The option letters of the right answer, e.g. "A,C". */
            private String answer;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
