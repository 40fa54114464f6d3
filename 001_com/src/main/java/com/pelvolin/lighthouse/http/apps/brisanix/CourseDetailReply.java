/*
 * Carries one course's details, such as timing, flags, scores, classification and media paths, and
 * lets Android pass them between components as a Parcel. writeToParcel flattens the 30 declared
 * fields in a fixed order, and the protected constructor reads them back in that same order
 * through CREATOR. The two lists are positional, with no field names in the stream, so a field
 * added, removed or moved in one must change the same way in the other. Any state held in
 * WebHttpBaseReplyBean is not written, so it is not restored on the receiving side.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

/**
 * 型   名:  CourseDetailReply
 * 包   名:  com.pelvolin.lighthouse.http.apps.brisanix
 * 描   述:  课程详情的回复类
 */
public class CourseDetailReply extends WebHttpBaseReplyBean implements Parcelable{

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

    public String studyTimes;
    public String courseDelFlag;


    public CourseDetailReply() {
    }

    /**
     * Rebuilds the object by reading values in exactly the sequence writeToParcel wrote them, each
     * with the matching read method for its type. For example, courseDuration and courseHour are
     * read as doubles and courseId as a long. Swapping two such reads would make the bytes of one
     * value be read as the other's type and shift every later field. String fields that were null
     * when written come back as null.
     */
    protected CourseDetailReply(Parcel in) {
        compulsoryFlag = in.readString();
        courseDuration = in.readDouble();
        courseHour = in.readDouble();
        courseId = in.readLong();
        courseName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        examFlag = in.readString();
        score = in.readDouble();
        studyStatus = in.readString();
        versionCourse = in.readString();
        versionStatistics = in.readString();
        versionStudyRecord = in.readString();
        versionUser = in.readString();
        classificationId = in.readString();
        classificationName = in.readString();
        finishStatus = in.readString();
        createTime = in.readLong();
        maker = in.readString();
        format = in.readString();
        courseDesc = in.readString();
        screenshotPath = in.readString();
        hdPath = in.readString();
        sdPath = in.readString();
        hdCdnPath = in.readString();
        sdCdnPath = in.readString();
        scormFlag = in.readString();
        scormPath = in.readString();
        studyTimes = in.readString();
        courseDelFlag = in.readString();

    }

    /**
     * Android needs a public static CREATOR to unparcel this type. createFromParcel goes through
     * the reading constructor, and newArray only makes an empty array of the given size for the
     * framework to fill.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel in) {
            return new CourseDetailReply(in);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            return new CourseDetailReply[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeString(this.studyTimes);
        dest.writeString(this.courseDelFlag);

    }
}
