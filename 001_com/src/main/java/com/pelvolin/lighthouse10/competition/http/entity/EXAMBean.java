/*
 * Holds an exam paper taken from a reply: data carries the order and record ids, the question
 * count and the per-question score, plus the question list, and each question holds its option
 * list. The question and option classes are Serializable, so a question together with its options
 * can travel as one Java-serialized graph, while DataBean and the outer class cannot. Each option
 * also keeps a selected flag that callers set and read.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EXAMBean extends BaseBean {

    /**
     * Null until set; callers must check it before calling its getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder; nothing here checks that totalSubject matches the size of subjectInfoList.
     */
    public static class DataBean {

        private int orderId;
        private String recordId;
        private String roundOnlyId;
        /**
         * Held as an int here, whereas ChapterInfoReply and ExamResultBean keep totalSubject as a
         * String.
         */
        private int totalSubject;
        private int subjectScore;
        private List<SubjectInfoListBean> subjectInfoList;

        public int getOrderId() {
            return orderId;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRoundOnlyId() {
            return roundOnlyId;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<SubjectInfoListBean> getSubjectInfoList() {
            return subjectInfoList;
        }

        public int getSubjectScore() {
            return subjectScore;
        }

        public int getTotalSubject() {
            return totalSubject;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRoundOnlyId(String roundOnlyId) {
            this.roundOnlyId = roundOnlyId;
        }

        public void setSubjectInfoList(List<SubjectInfoListBean> subjectInfoList) {
            this.subjectInfoList = subjectInfoList;
        }

        public void setSubjectScore(int subjectScore) {
            this.subjectScore = subjectScore;
        }

        public void setTotalSubject(int totalSubject) {
            this.totalSubject = totalSubject;
        }

        /**
         * Without a serialVersionUID the JVM computes one from the class shape, so adding or
         * renaming a field makes data serialized earlier fail to deserialize.
         */
        @SuppressWarnings("serial")
        public static class SubjectInfoListBean implements Serializable {

            private String id;
            private String subjectTitle;
            private String subjectType;
            /**
             * For the whole question to serialize, the list assigned here must itself be
             * Serializable, as ArrayList is.
             */
            private List<OptionInfoListBean> optionInfoList;

            public String getId() {
                return id;
            }

            public List<OptionInfoListBean> getOptionInfoList() {
                return optionInfoList;
            }

            public String getSubjectTitle() {
                return subjectTitle;
            }

            public String getSubjectType() {
                return subjectType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOptionInfoList(List<OptionInfoListBean> optionInfoList) {
                this.optionInfoList = optionInfoList;
            }

            public void setSubjectTitle(String subjectTitle) {
                this.subjectTitle = subjectTitle;
            }

            public void setSubjectType(String subjectType) {
                this.subjectType = subjectType;
            }

            @SuppressWarnings("serial")
            public static class OptionInfoListBean implements Serializable {

                private String id;
                private String optionTitle;
                private String optionType;
                /**
                 * Kept as the raw string from the reply; compare it as text rather than treating
                 * it as a boolean.
                 */
                private String isRight;
                
                /**
                 * Starts false on every new instance and is part of the serialized state, so a
                 * selection survives a serialization round trip.
                 */
                private boolean isSelect;//是否被选中
                

                public String getId() {
                    return id;
                }

                public String getIsRight() {
                    return isRight;
                }

                public String getOptionTitle() {
                    return optionTitle;
                }

                public String getOptionType() {
                    return optionType;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsRight(String isRight) {
                    this.isRight = isRight;
                }

                public void setOptionTitle(String optionTitle) {
                    this.optionTitle = optionTitle;
                }

                public void setOptionType(String optionType) {
                    this.optionType = optionType;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }
            }
        }
    }
}
