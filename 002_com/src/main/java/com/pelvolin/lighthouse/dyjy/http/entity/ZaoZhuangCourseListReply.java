/*
 * Holds a paged course list reply: data carries the page counters and dataList the course entries.
 * Only the innermost DataListBean is Parcelable, so single entries can be passed between
 * components while the page wrapper and outer reply cannot be parceled.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangCourseListReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    /**
     * pageNumber, pageSize, total and totalPages come straight from the reply; nothing here checks
     * them against the size of dataList.
     */
    public static class DataBean {
        public int pageNumber;
        public int pageSize;
        public int total;
        public int totalPages;
        public List<DataListBean> dataList;

        /**
         * Parcelable so a single course entry can be placed in an Intent or Bundle. Its 21 fields
         * are written and read in one fixed order.
         */
        public static class DataListBean implements Parcelable {
            public String del_flag;
            public String video_name;
            public String isRecommend;
            public String courseDesc;
            public String columnId;
            public String screenshotPath;
            public String create_by;
            public long update_time;
            public String reserve_field1;
            public String courseName;
            public String sdPath;
            public String reserve_field2;
            public String reserve_field3;
            public String specialist;
            public long createTime;
            public String courseDuration;
            public String manufactureId;
            public String id;
            public String update_by;
            public String programId;
            public String programName;

            /**
             * Needed because the Parcel constructor removes the implicit no-arg constructor.
             */
            public DataListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order is the wire format for the constructor below. update_time and createTime
             * are the only longs, at positions 8 and 15, and courseDuration is a String here
             * rather than the double used in CourseDetailReply.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.del_flag);
                dest.writeString(this.video_name);
                dest.writeString(this.isRecommend);
                dest.writeString(this.courseDesc);
                dest.writeString(this.columnId);
                dest.writeString(this.screenshotPath);
                dest.writeString(this.create_by);
                dest.writeLong(this.update_time);
                dest.writeString(this.reserve_field1);
                dest.writeString(this.courseName);
                dest.writeString(this.sdPath);
                dest.writeString(this.reserve_field2);
                dest.writeString(this.reserve_field3);
                dest.writeString(this.specialist);
                dest.writeLong(this.createTime);
                dest.writeString(this.courseDuration);
                dest.writeString(this.manufactureId);
                dest.writeString(this.id);
                dest.writeString(this.update_by);
                dest.writeString(this.programId);
                dest.writeString(this.programName);
            }

            /**
             * Must mirror writeToParcel field for field. Inserting a new string before
             * update_time, for example, would make readLong consume string bytes and shift every
             * later field.
             */
            protected DataListBean(Parcel in) {
                this.del_flag = in.readString();
                this.video_name = in.readString();
                this.isRecommend = in.readString();
                this.courseDesc = in.readString();
                this.columnId = in.readString();
                this.screenshotPath = in.readString();
                this.create_by = in.readString();
                this.update_time = in.readLong();
                this.reserve_field1 = in.readString();
                this.courseName = in.readString();
                this.sdPath = in.readString();
                this.reserve_field2 = in.readString();
                this.reserve_field3 = in.readString();
                this.specialist = in.readString();
                this.createTime = in.readLong();
                this.courseDuration = in.readString();
                this.manufactureId = in.readString();
                this.id = in.readString();
                this.update_by = in.readString();
                this.programId = in.readString();
                this.programName = in.readString();
            }

            /**
             * Required static CREATOR. createFromParcel calls the protected constructor, and
             * newArray returns an empty array of the requested size.
             */
            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel source) {
                    return new DataListBean(source);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    return new DataListBean[size];
                }
            };
        }
    }
}
