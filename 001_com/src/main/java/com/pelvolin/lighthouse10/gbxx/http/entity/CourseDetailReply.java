/*
 * Reply describing one course that is also Parcelable, so it can be flattened into an Android
 * Parcel. writeToParcel writes the declared fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is the hook the framework calls to rebuild instances.
 * The order in both methods differs from declaration order: courseTitle is declared first but
 * written and read last.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    public String courseTitle;
    public String compulsoryFlag;
    public double courseDuration;
    public double courseHour;
    public long courseId;
    public String courseName;
    public long startTime;
    public long endTime;
    public String examFlag;
    public double score;
    public String studyStatus;
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;
    public String classificationId;
    public String classificationName;
    public String finishStatus;
    public long createTime;
    public String maker;
    public String format;
    public String courseDesc;
    public String screenshotPath;
    public String hdPath;
    public String sdPath;
    public String hdCdnPath;
    public String sdCdnPath;
    public String scormFlag;
    public String scormPath;
    public long studyTimes;
    public String courseDelFlag;

    /**
     * The empty constructor leaves every field null or 0, for building an instance without a
     * Parcel.
     */
    public CourseDetailReply() {
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the special content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No super call is made, so only the fields declared in this class are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes scalars and strings in exactly the order the Parcel constructor reads them.
        // Parcel data carries no field names, so inserting, removing or swapping one call here
        // without the matching change there shifts every later value into the wrong field.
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
        // courseTitle goes last here and is read last in the constructor, even though it is
        // declared first.
        dest.writeString(this.courseTitle);
    }

    /**
     * Rebuilds an instance by reading values in the same order they were written; a string written
     * as null reads back as null.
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
     * Android requires this public static CREATOR for Parcelable types. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the given size whose slots
     * are all null.
     */
    public static final Parcelable.Creator<CourseDetailReply> CREATOR = new Parcelable.Creator<CourseDetailReply>() {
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
