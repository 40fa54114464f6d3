/*
 * Carries one course's detail reply on top of BaseReplyBean85 and makes it Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor form a pair: they handle
 * the same 30 fields in the same order with the same types. The CREATOR calls that constructor to
 * rebuild the object. Only fields declared in this class are written, so anything held in the base
 * class is not carried across a parcel round trip.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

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
    public long studyTimes;     //微课学习时长

    public String courseDelFlag;

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format, and a reader must take values back in exactly this
     * sequence. writeString accepts null and readString returns it, so null strings survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-arg one, so this restores plain
     * construction.
     */
    public CourseDetailReply() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A mismatch fails silently when types
     * agree: swapping courseDuration and courseHour, both doubles, would just exchange a duration
     * of 45.0 and an hour value of 1.0. When types differ, such as moving courseName ahead of
     * courseId, every later field is read from the wrong bytes.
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
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the given size.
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
