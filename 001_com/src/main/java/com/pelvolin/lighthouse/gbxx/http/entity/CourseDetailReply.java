/*
 * Carries one course's full detail from a reply and can be passed between Android components as a
 * Parcelable. writeToParcel writes the 31 fields one by one. The Parcel constructor reads them
 * back in the same order and with the same types. CREATOR is what Android uses to rebuild
 * instances from a Parcel. Only the fields declared here travel; nothing from BaseReplyBean85 is
 * written.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {
    public String compulsoryFlag;
    public String studyStatus;
    public String examFlag;
    public String versionStatistics;
    public String versionUser;
    public String versionCourse;
    public String versionStudyRecord;
    public String maker;
    public String courseDelFlag;
    public double score;
    public String screenshotPath;
    public double courseHour;
    public double courseDuration;
    public String scormFlag;
    public long createTime;
    public long startTime;
    public long endTime;
    public long studyTimes;
    public String courseDesc;
    public String classificationId;
    public String format;
    public String hdPath;
    public String sdPath;
    public String sdCdnPath;
    public String hdCdnPath;
    public String finishStatus;
    public String scormPath;
    public String courseName;
    public String courseTitle;
    public long courseId;
    public String classificationName;

    /**
     * The public no-argument constructor sits alongside the Parcel one, so an instance can also be
     * created empty and filled field by field.
     */
    public CourseDetailReply() {
    }


    @Override
    public int describeContents() {
        // Zero, since none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. Each write needs a matching read at the same position
        // in the Parcel constructor, otherwise every later field is read from the wrong bytes. A
        // new field must be added at the same spot in both methods, with the same type.
        dest.writeString(this.compulsoryFlag);
        dest.writeDouble(this.courseDuration);
        dest.writeDouble(this.courseHour);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.examFlag);
        dest.writeDouble(this.score);
        dest.writeString(this.studyStatus);
        dest.writeString(this.versionCourse);
        dest.writeString(this.versionStatistics);
        dest.writeString(this.versionStudyRecord);
        dest.writeString(this.versionUser);
        dest.writeString(this.classificationId);
        dest.writeString(this.classificationName);
        dest.writeString(this.finishStatus);
        dest.writeLong(this.createTime);
        dest.writeString(this.maker);
        dest.writeString(this.format);
        dest.writeString(this.courseDesc);
        dest.writeString(this.screenshotPath);
        dest.writeString(this.hdPath);
        dest.writeString(this.sdPath);
        dest.writeString(this.hdCdnPath);
        dest.writeString(this.sdCdnPath);
        dest.writeString(this.scormFlag);
        dest.writeString(this.scormPath);
        dest.writeLong(this.studyTimes);
        dest.writeString(this.courseDelFlag);
        dest.writeString(this.courseTitle);
    }

    /**
     * Mirrors writeToParcel step by step. A string written as null reads back as null, and longs
     * and doubles come back as written.
     */
    protected CourseDetailReply(Parcel in) {
        this.compulsoryFlag = in.readString();
        this.courseDuration = in.readDouble();
        this.courseHour = in.readDouble();
        this.courseId = in.readLong();
        this.courseName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.examFlag = in.readString();
        this.score = in.readDouble();
        this.studyStatus = in.readString();
        this.versionCourse = in.readString();
        this.versionStatistics = in.readString();
        this.versionStudyRecord = in.readString();
        this.versionUser = in.readString();
        this.classificationId = in.readString();
        this.classificationName = in.readString();
        this.finishStatus = in.readString();
        this.createTime = in.readLong();
        this.maker = in.readString();
        this.format = in.readString();
        this.courseDesc = in.readString();
        this.screenshotPath = in.readString();
        this.hdPath = in.readString();
        this.sdPath = in.readString();
        this.hdCdnPath = in.readString();
        this.sdCdnPath = in.readString();
        this.scormFlag = in.readString();
        this.scormPath = in.readString();
        this.studyTimes = in.readLong();
        this.courseDelFlag = in.readString();
        this.courseTitle = in.readString();
    }

    /**
     * Parcelable requires this field. createFromParcel delegates to the protected constructor, and
     * newArray returns an empty typed array of the requested size.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel source) {
            return new CourseDetailReply(source);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            return new CourseDetailReply[size];
        }
    };
}
