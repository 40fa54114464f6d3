/*
 * Carries a course's detail reply and lets it be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same 31 fields in the same fixed
 * order and with matching read and write types, which is what makes a round trip restore every
 * field. That order is not the declaration order, so a new field must be added at the same
 * position in both methods. Fields declared in BaseReplyBean85 are not written or read here.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * Implementing Parcelable lets an instance be put into a Bundle or Intent and rebuilt through
 * CREATOR.
 */
public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    /**
     * compulsoryFlag : 1
     * courseDuration : 120
     * courseHour : 1
     * courseId : 24
     * courseName : 测试课程001
     * startTime : 1487401566000 课程在线学习接口
     * endTime : 1487401569000
     * examFlag : false
     * score : 80.0
     * studyStatus : 100%
     * versionCourse : 3
     * versionStatistics : 1497683894512
     * versionStudyRecord : 1497683894512
     * versionUser : 1497683894512
     * <p/>
     * classificationId : 12
     * classificationName : 发展党员 直接获取的详情信息
     * compulsoryFlag : 1
     * compulsoryFlagName : 是
     * course_delFlag : 0
     * badpoints : 1
     * score : 20
     * courseDuration : 60分钟
     * courseHour : 1学时
     * courseId : 26
     * courseName : 测试课程003
     * examFlag : true
     * hd_cdnpath : http://192.168.0.219/img/movies/xxxx1008.mp4
     * hd_path : 20170112/xxxx1008.mp4
     * maker : 中国_登录_杭州市
     * screenshotPath : 20170112/xxxx1008.jpg
     * scaleScore : 是否是量表考试
     * scormFlag : 1
     * scormFlagName : 是
     * scormPath : 20170419/peng.zip
     * sd_cdnpath : http://192.168.0.219/img/xxxx1008_videoSD.mp4
     * sd_path : 20170112/xxxx1008.mp4
     * status : 1
     * statusName : 上线
     * studyStatus : 0
     * studyTimes : 0
     * versionCourse : 1499151251692
     * versionStatistics : 1497683894512
     * versionStudyRecord : 1497683894512
     * versionUser : 1497683894512
     * createTime : 1488700724000
     * format : flv
     * courseDesc : 测试课程003描述信息
     */

    public String courseTitle;
    public String compulsoryFlag;
    /**
     * Written with writeDouble and read with readDouble; changing its type means changing both
     * calls together.
     */
    public double courseDuration;
    public double courseHour;
    public long courseId;
    public String courseName;
    public long startTime;
    public long endTime;
    public String examFlag;
    public double score;
    public String studyStatus;
    /**
     * The four version fields are text here, so a numeric stamp such as the sample's long digit
     * strings must be parsed by the reader.
     */
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;

    public String classificationId;
    public String classificationName;
    public String courseDelFlag;
    public String hdCdnPath;
    public String hdPath;
    public String maker;
    public String screenshotPath;
    public String scormFlag;
    public String scormPath;
    public String sdCdnPath;
    public String sdPath;
    /**
     * Carried as a long through the parcel, written third from last just before courseDelFlag.
     */
    public long studyTimes;
    public long createTime;
    public String format;
    public String courseDesc;
    /**
     * Declared last but written seventeenth, between classificationName and createTime.
     */
    public String finishStatus;

    /**
     * Leaves every field at its Java default (null, 0 or 0.0); the Parcel constructor is
     * protected, so classes outside the package and hierarchy create instances only this way or
     * through CREATOR.
     */
    public CourseDetailReply() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object needing content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first fourteen writes follow declaration order; from classificationId on the order
        // differs and must be mirrored exactly by the Parcel constructor.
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
        // A long sits between strings here; if reads and writes drifted by even one position,
        // readLong would consume string data and every later field would come back wrong.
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
        // Written last although declared first; the constructor reads it last too.
        dest.writeString(this.courseTitle);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the seventeenth value written is
     * finishStatus, so the seventeenth read fills finishStatus.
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
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must keep
     * that name and stay public static final.
     */
    public static final Parcelable.Creator<CourseDetailReply> CREATOR = new Parcelable.Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel source) {
            return new CourseDetailReply(source);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CourseDetailReply[size];
        }
    };
}
