/*
 * Holds one page of a small-video list reply and lets it pass between Android components as a
 * Parcelable. The outer reply carries paging counters and the inherited success flag, and each
 * DatalistBean describes one video with its counters, media links and a list of TagObjBean tags.
 * Each writeToParcel writes its fields in a fixed order. The matching protected Parcel
 * constructor, called through the class's CREATOR, reads them back in that same order.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SmallVideoListReply extends BaseReplyBeanMaster2 implements Parcelable {

    /**
     * Kept as a String, so it is written and read with writeString and readString, unlike the int
     * paging counters below.
     */
    public String totalelements;
    public int pagesize;
    public int totalpages;
    public int pagenum;
    public List<DatalistBean> datalist;

    /**
     * Rebuilds a reply from a parcel by reading a string, a byte, then three ints, exactly as
     * writeToParcel wrote them. A parcel holds no field names, so a read out of order shifts every
     * later value.
     */
    protected SmallVideoListReply(Parcel in) {
        totalelements = in.readString();
        // success is inherited from the base reply and travels as one byte: a written 1 is read
        // back as true and a 0 as false.
        success = in.readByte() != 0;
        pagesize = in.readInt();
        totalpages = in.readInt();
        pagenum = in.readInt();
    }

    /**
     * Android finds this public static CREATOR to rebuild instances; createFromParcel delegates to
     * the protected constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SmallVideoListReply> CREATOR = new Creator<SmallVideoListReply>() {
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
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes totalelements, success, pagesize, totalpages and pagenum in that order; any change
     * here needs the same change at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalelements);
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(pagesize);
        dest.writeInt(totalpages);
        dest.writeInt(pagenum);
    }

    /**
     * One video item: flat strings and ints describing the video, its counters and its links, plus
     * tagObj, a nested list of name and id pairs.
     */
    public static class DatalistBean implements Parcelable {

        public String id;
        public String name;
        public String description;
        public String companyName;
        /**
         * isLike and isCollect are ints rather than booleans and are parcelled with writeInt like
         * the counters next to them.
         */
        public int isLike;
        public int likeSum;
        public int shareSum;
        public int collectSum;
        public int isCollect;
        public String type;
        public String contentType;
        public String videoId;
        public String videoName;
        public String videoUrl;
        public int videoHeight;
        public int videoWidth;
        public String videoDuration;
        public String videoScreenshotId;
        public String videoScreenshotUrl;
        public String videoBlurScreenshotUrl;
        public String sourcePlatform;
        public String targetPlatform;
        public String tag;
        public String publishTime;
        public String period;
        public String producerName;
        public String companyId;
        public String producerId;
        public String shareUrl;
        /**
         * A boolean sent as a single byte after tagObj and restored by comparing that byte with
         * zero.
         */
        public boolean isChecked;
        public int playNum;
        public List<TagObjBean> tagObj;

        /**
         * Tag entry with a name and an id; the public no-arg constructor builds one directly,
         * while the protected Parcel constructor reads name then id to match writeToParcel.
         */
        public static class TagObjBean implements Parcelable {

            public String name;
            public String id;

            public TagObjBean() {
            }

            public static final Creator<TagObjBean> CREATOR = new Creator<TagObjBean>() {
                @Override
                public TagObjBean createFromParcel(Parcel in) {
                    return new TagObjBean(in);
                }

                @Override
                public TagObjBean[] newArray(int size) {
                    return new TagObjBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(id);
            }

            protected TagObjBean(Parcel in) {
                name = in.readString();
                id = in.readString();
            }
        }

        public static final Creator<DatalistBean> CREATOR = new Creator<DatalistBean>() {
            @Override
            public DatalistBean createFromParcel(Parcel in) {
                return new DatalistBean(in);
            }

            @Override
            public DatalistBean[] newArray(int size) {
                return new DatalistBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the scalar fields in declaration order up to shareUrl, then tagObj, isChecked and
         * playNum, which is not their declaration order; the Parcel constructor below reads in
         * this same sequence, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(companyName);
            dest.writeInt(isLike);
            dest.writeInt(likeSum);
            dest.writeInt(shareSum);
            dest.writeInt(collectSum);
            dest.writeInt(isCollect);
            dest.writeString(type);
            dest.writeString(contentType);
            dest.writeString(videoId);
            dest.writeString(videoName);
            dest.writeString(videoUrl);
            dest.writeInt(videoHeight);
            dest.writeInt(videoWidth);
            dest.writeString(videoDuration);
            dest.writeString(videoScreenshotId);
            dest.writeString(videoScreenshotUrl);
            dest.writeString(videoBlurScreenshotUrl);
            dest.writeString(sourcePlatform);
            dest.writeString(targetPlatform);
            dest.writeString(tag);
            dest.writeString(publishTime);
            dest.writeString(period);
            dest.writeString(producerName);
            dest.writeString(companyId);
            dest.writeString(producerId);
            dest.writeString(shareUrl);
            // writeList stores each TagObjBean as a Parcelable value together with its class name,
            // so reading it back needs a class loader that can find TagObjBean.
            dest.writeList(tagObj);
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeInt(playNum);
        }

        /**
         * Reads every field in exactly the order writeToParcel wrote it; swapping two reads, for
         * example name and description, would swap their values without any error.
         */
        protected DatalistBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            description = in.readString();
            companyName = in.readString();
            isLike = in.readInt();
            likeSum = in.readInt();
            shareSum = in.readInt();
            collectSum = in.readInt();
            isCollect = in.readInt();
            type = in.readString();
            contentType = in.readString();
            videoId = in.readString();
            videoName = in.readString();
            videoUrl = in.readString();
            videoHeight = in.readInt();
            videoWidth = in.readInt();
            videoDuration = in.readString();
            videoScreenshotId = in.readString();
            videoScreenshotUrl = in.readString();
            videoBlurScreenshotUrl = in.readString();
            sourcePlatform = in.readString();
            targetPlatform = in.readString();
            tag = in.readString();
            publishTime = in.readString();
            period = in.readString();
            producerName = in.readString();
            companyId = in.readString();
            producerId = in.readString();
            shareUrl = in.readString();
            // The TagObjBean class loader lets the parcel resolve the class names written by
            // writeList; a null list written there comes back as null.
            tagObj = in.readArrayList(TagObjBean.class.getClassLoader());
            isChecked = in.readByte() != 0;
            playNum = in.readInt();
        }

        /**
         * Leaves every field at its default, null, 0 or false, for items built outside the Parcel
         * path.
         */
        public DatalistBean() {
        }
    }
}
