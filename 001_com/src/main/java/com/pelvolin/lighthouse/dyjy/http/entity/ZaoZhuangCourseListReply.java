/*
 * Carries one page of courses as the data of a reply built on BaseReplyBeanCompetitionService:
 * DataBean holds paging values and the list, and each DataListBean entry is Parcelable.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangCourseListReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    /**
     * Paging values arrive next to dataList; nothing in this class checks them against the list
     * length.
     */
    public static class DataBean {
        public int total;
        public int totalPages;
        public int pageSize;
        public int pageNumber;
        public List<DataListBean> dataList;

        public static class DataListBean implements Parcelable {
            public String reserve_field1;
            public String reserve_field3;
            public String id;
            public String programId;
            public String programName;
            public String columnId;
            public String courseName;
            public String courseDuration;
            public String video_name;
            public String screenshotPath;
            public String sdPath;
            public String isRecommend;
            public String courseDesc;
            public String create_by;
            public long createTime;
            public String update_by;
            public long update_time;
            public String manufactureId;
            public String specialist;
            public String del_flag;
            public String reserve_field2;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * empty constructor is needed to create entries and fill their public fields directly.
             */
            public DataListBean() {
            }

            @Override
            public int describeContents() {
                // Zero means the flattened entry holds no file descriptors; every value written is
                // a string or a long.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all 21 fields, 19 strings and 2 longs, in a fixed order; writeString
                // accepts null, so absent values survive the round trip.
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
             * Reads the fields back in exactly the order writeToParcel wrote them; if a field is
             * added on one side only, or the orders drift, every later read takes the wrong slot,
             * for example reading update_time before create_by would take a string slot as a long.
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
             * Android finds this static CREATOR to rebuild entries: createFromParcel hands the
             * Parcel to the protected constructor, and newArray returns a typed array of the
             * requested size with every slot null.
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
