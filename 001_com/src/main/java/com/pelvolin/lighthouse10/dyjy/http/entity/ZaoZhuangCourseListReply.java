/*
 * Holds a reply with one page of courses whose entries implement Android's Parcelable. Each
 * entry's Parcel constructor and writeToParcel form a matched pair, and the constructor reads the
 * fields back in exactly the order writeToParcel writes them. CREATOR is the hook the platform
 * uses to rebuild single entries and arrays of entries.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangCourseListReply extends BaseReplyBeanCompetitionService{

    /**
     * In this page block only the DataListBean entries are Parcelable; neither the outer reply nor
     * this block is.
     */
    public DataBean data;

    public static class DataBean {

        public int total;
        public int pageSize;
        public int totalPages;
        public int pageNumber;
        public List<DataListBean> dataList;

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
            public String update_by;
            public String id;
            public String programId;
            public String programName;

            /**
             * Without this no-argument constructor the Parcel constructor would be the only one,
             * and a plain new DataListBean() would not compile.
             */
            public DataListBean() {
            }

            /**
             * Reads the fields in the exact order writeToParcel writes them, using readString for
             * strings and readLong for the two times; any change to one sequence must be made in
             * the other as well, or values shift into the wrong fields.
             */
            protected DataListBean(Parcel in) {
                del_flag = in.readString();
                video_name = in.readString();
                isRecommend = in.readString();
                courseDesc = in.readString();
                columnId = in.readString();
                screenshotPath = in.readString();
                create_by = in.readString();
                update_time = in.readLong();
                reserve_field1 = in.readString();
                courseName = in.readString();
                sdPath = in.readString();
                reserve_field2 = in.readString();
                reserve_field3 = in.readString();
                specialist = in.readString();
                createTime = in.readLong();
                courseDuration = in.readString();
                manufactureId = in.readString();
                // Here and in writeToParcel, id comes before update_by, unlike the field
                // declarations, so this order must not be rearranged to follow the declarations
                // alone.
                id = in.readString();
                update_by = in.readString();
                programId = in.readString();
                programName = in.readString();
            }

            /**
             * Writes 21 values, 19 strings and 2 longs, in the order the Parcel constructor reads
             * them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(del_flag);
                dest.writeString(video_name);
                dest.writeString(isRecommend);
                dest.writeString(courseDesc);
                dest.writeString(columnId);
                dest.writeString(screenshotPath);
                dest.writeString(create_by);
                dest.writeLong(update_time);
                dest.writeString(reserve_field1);
                dest.writeString(courseName);
                dest.writeString(sdPath);
                dest.writeString(reserve_field2);
                dest.writeString(reserve_field3);
                dest.writeString(specialist);
                dest.writeLong(createTime);
                dest.writeString(courseDuration);
                dest.writeString(manufactureId);
                dest.writeString(id);
                dest.writeString(update_by);
                dest.writeString(programId);
                dest.writeString(programName);
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcelable types expose this public static CREATOR so the platform can rebuild
             * entries; createFromParcel hands off to the Parcel constructor.
             */
            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel in) {
                    return new DataListBean(in);
                }

                // Returns an array of the given size in which every slot is null.
                @Override
                public DataListBean[] newArray(int size) {
                    return new DataListBean[size];
                }
            };
        }
    }
}
