/*
 * Holds a paged small-video list reply and makes it, each video record and each tag Parcelable, so
 * they can be passed between Android components. The outer class parcels totalelements, the
 * success flag from its base and the three paging ints. DatalistBean parcels all of its own
 * fields, including its tag list, and TagObjBean parcels name and id. Each writeToParcel and its
 * matching Parcel constructor must keep the same order, since Parcel values carry no names and are
 * read back by position.
 */
package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SmallVideoListReply extends BaseReplyBeanMaster2 implements Parcelable {

    /**
     * pagesize : 10
     * totalelements : 8
     * totalpages : 1
     * errcode : 0
     * message : 小视频信息列表查询欧克
     * pagenum : 1
     */

    public String totalelements;
    /**
     * Paging counters. totalelements is a string while the others are ints, so it must be parsed
     * before comparing; in the sample, 8 elements with pagesize 10 give totalpages 1.
     */
    public int pagesize;
    public int totalpages;
    public int pagenum;
    public List<DatalistBean> datalist;

    /**
     * Reads the five values in the order writeToParcel writes them, and any nonzero success byte
     * reads as true.
     */
    protected SmallVideoListReply(Parcel in) {
        totalelements = in.readString();
        success = in.readByte() != 0;
        pagesize = in.readInt();
        totalpages = in.readInt();
        pagenum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalelements);
        // Booleans go out as one byte, 1 for true and 0 for false, matching the != 0 check on
        // read.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(pagesize);
        dest.writeInt(totalpages);
        dest.writeInt(pagenum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Outer creator; instances come back through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SmallVideoListReply> CREATOR = new Parcelable.Creator<SmallVideoListReply>() {
        @Override
        public SmallVideoListReply createFromParcel(Parcel in) {
            return new SmallVideoListReply(in);
        }

        @Override
        public SmallVideoListReply[] newArray(int size) {
            return new SmallVideoListReply[size];
        }
    };

    /**
     * One video record, Parcelable so that a single item can be passed on its own.
     */
    public static class DatalistBean implements Parcelable {
        /**
         * publishTime : 2017-11-22 16:15:19
         * videoName : fa6cec1c539546a3935353eb20222723.mp4
         * description : 第八届亚太葭月超级模特超超超超超模中国总决赛~
         * videoId : b08a759787574a63a0f17896467ca1e9
         * videoHeight : 1280
         * tagObj : [{"name":"笑话","id":"C1E7E265E5314F5D8DAFF92075F1AF35"},{"name":"现场","id":"BEA23CB21A9246A1BA79E644774FAA33"}]
         * period : 2017-11-22
         * videoScreenshotId : e4d4c0e57a72480ca00f5ca8a11e5e4f
         * producerId : EC5EDCCC2CB5CFD1B7A9A6594F02C11C
         * companyId : FC14CD01-6E0E-11E9-BA80-00163E1E4D49
         * sourcePlatform : 15
         * candidateNum :
         * shareSum : 0
         * videoWidth : 720
         * targetPlatform : 15
         * collectSum : 0
         * likeSum : 0
         * isLike : 0
         * isCollect : 0
         * videoDuration : 00:00:09
         * id : B991662B83754A8C94F8C57A95CA894B
         * name : 超模大赛
         * tag : C1E7E265E5314F5D8DAFF92075F1AF35
         * isChecked :
         *
         * @see TagObjBean
         */

        public String id;
        public String name;
        public String description;
        public String companyName;
        public int isLike;// 是否点赞：1 是 0 否(现阶段默认为0)
        public int likeSum;// 视频点赞数量
        public int shareSum;// 分享数量
        public int collectSum;// 视频收藏数量
        public int isCollect;// 是否收藏：1 是 0 否(现阶段默认为0)
        public String type;// 视频分类 1热点 2最多 3公益
        public String contentType;// "contentType": "24", 1-民主协商,2-发布预告,3-议事厅指挥中心,4-反馈意见,5-党务公开,6-谣言粉碎机,7-线索达人,8-市民点单组织,9-我要问责,10-督查考核,11-市民说事,12-谏言院,13-龙马潭热点,14-宜宾随手拍,15-舆情传言止于智者,16-志在四方,17-洁美龙马潭,18-活力龙马潭,19-魅力龙马潭,20-政务公开,21-法治龙马潭,22-生态宜居,23-青春龙马潭,24-小视频,25-视频直播

        public String videoId;
        public String videoName;
        public String videoUrl;
        /**
         * Video size as ints; in the sample, height 1280 exceeds width 720, so the frame is taller
         * than it is wide.
         */
        public int videoHeight;
        public int videoWidth;
        /**
         * Duration is a clock-style string such as 00:00:09, not a count of seconds, so arithmetic
         * on it needs parsing first.
         */
        public String videoDuration;
        public String videoScreenshotId;
        public String videoScreenshotUrl;
        public String videoBlurScreenshotUrl;
        public String sourcePlatform;
        public String targetPlatform;
        /**
         * tag holds one tag id, which in the sample equals the id of the first tagObj entry.
         */
        public String tag;
        public String publishTime;
        public String period;
        public String producerName;
        public String companyId;
        public String producerId;
        public String shareUrl;
        public List<TagObjBean> tagObj;
        public boolean isChecked;// app添加的字段，控制列表类型
        /**
         * playNum is written and read last, so appending a new field after it on both sides keeps
         * every earlier position unchanged.
         */
        public int playNum;

        /**
         * Writes fields in declaration order: strings with writeString, counters with writeInt,
         * the tag list with writeList and isChecked as one byte. The constructor below reads them
         * in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.companyName);
            dest.writeInt(this.isLike);
            dest.writeInt(this.likeSum);
            dest.writeInt(this.shareSum);
            dest.writeInt(this.collectSum);
            dest.writeInt(this.isCollect);
            dest.writeString(this.type);
            dest.writeString(this.contentType);
            dest.writeString(this.videoId);
            dest.writeString(this.videoName);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.videoHeight);
            dest.writeInt(this.videoWidth);
            dest.writeString(this.videoDuration);
            dest.writeString(this.videoScreenshotId);
            dest.writeString(this.videoScreenshotUrl);
            dest.writeString(this.videoBlurScreenshotUrl);
            dest.writeString(this.sourcePlatform);
            dest.writeString(this.targetPlatform);
            dest.writeString(this.tag);
            dest.writeString(this.publishTime);
            dest.writeString(this.period);
            dest.writeString(this.producerName);
            dest.writeString(this.companyId);
            dest.writeString(this.producerId);
            dest.writeString(this.shareUrl);
            // writeList writes each TagObjBean as a Parcelable value tagged with its class name,
            // so reading it back needs a class loader that can find TagObjBean.
            dest.writeList(this.tagObj);
            dest.writeByte((byte) (this.isChecked ? 1 : 0));
            dest.writeInt(this.playNum);
        }

        /**
         * No-arg constructor for building records directly, separate from the Parcel path.
         */
        public DatalistBean() {
        }

        protected DatalistBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.companyName = in.readString();
            this.isLike = in.readInt();
            this.likeSum = in.readInt();
            this.shareSum = in.readInt();
            this.collectSum = in.readInt();
            this.isCollect = in.readInt();
            this.type = in.readString();
            this.contentType = in.readString();
            this.videoId = in.readString();
            this.videoName = in.readString();
            this.videoUrl = in.readString();
            this.videoHeight = in.readInt();
            this.videoWidth = in.readInt();
            this.videoDuration = in.readString();
            this.videoScreenshotId = in.readString();
            this.videoScreenshotUrl = in.readString();
            this.videoBlurScreenshotUrl = in.readString();
            this.sourcePlatform = in.readString();
            this.targetPlatform = in.readString();
            this.tag = in.readString();
            this.publishTime = in.readString();
            this.period = in.readString();
            this.producerName = in.readString();
            this.companyId = in.readString();
            this.producerId = in.readString();
            this.shareUrl = in.readString();
            // readArrayList uses TagObjBean's class loader to rebuild each tag written by
            // writeList, and its untyped ArrayList is assigned to List<TagObjBean>.
            this.tagObj = in.readArrayList(TagObjBean.class.getClassLoader());
            // A nonzero byte means true, mirroring the 1 or 0 byte written above.
            this.isChecked = in.readByte() != 0;
            this.playNum = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator that the Android framework looks up by the static name CREATOR to rebuild
         * records and arrays of them.
         */
        public static final Parcelable.Creator<DatalistBean> CREATOR
                = new Parcelable.Creator<DatalistBean>() {

            @Override
            public DatalistBean createFromParcel(Parcel in) {
                return new DatalistBean(in);
            }

            @Override
            public DatalistBean[] newArray(int size) {
                return new DatalistBean[size];
            }
        };

        /**
         * Tag entry of name and id, Parcelable so that it can sit inside the list written by
         * writeList.
         */
        public static class TagObjBean implements Parcelable {
            /**
             * name : 笑话
             * id : C1E7E265E5314F5D8DAFF92075F1AF35
             */

            public String name;
            public String id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.id);
            }

            public TagObjBean() {
            }

            /**
             * Reads name then id, the order in which writeToParcel writes them.
             */
            protected TagObjBean(Parcel in) {
                this.name = in.readString();
                this.id = in.readString();
            }

            public static final Parcelable.Creator<TagObjBean> CREATOR = new Parcelable.Creator<TagObjBean>() {
                @Override
                public TagObjBean createFromParcel(Parcel source) {
                    return new TagObjBean(source);
                }

                @Override
                public TagObjBean[] newArray(int size) {
                    return new TagObjBean[size];
                }
            };
        }
    }
}
