/*
 * Paged reply of mail entries that can be parceled whole. The reply writes its three paging ints
 * and then the row list. Each DataBean writes its nine fields, and each write method has a Parcel
 * constructor reading the same order.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信书记的列表
 */
public class SecretaryMailListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * count, pageNo and pageSize are all ints, so swapping two reads would not fail but would
     * exchange values. Example: pageNo 2 and pageSize 10 would come back as 10 and 2.
     */
    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean implements Parcelable{

        public String answerContent;
        public long answerTime;
        public String blogContent;
        public String blogTitle;
        public long createTime;
        public String status;
        /**
         * version is a String here and is parceled with writeString.
         */
        public String version;
        public String mailId;
        public String createBy;

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptor is written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write sequence is String, long, String, String, long, then four Strings.
            // DataBean(Parcel) reads that same sequence.
            dest.writeString(this.answerContent);
            dest.writeLong(this.answerTime);
            dest.writeString(this.blogContent);
            dest.writeString(this.blogTitle);
            dest.writeLong(this.createTime);
            dest.writeString(this.status);
            dest.writeString(this.version);
            dest.writeString(this.mailId);
            dest.writeString(this.createBy);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.answerContent = in.readString();
            // The longs sit second and fifth. Reading one at any other position misaligns every
            // value after it.
            this.answerTime = in.readLong();
            this.blogContent = in.readString();
            this.blogTitle = in.readString();
            this.createTime = in.readLong();
            this.status = in.readString();
            this.version = in.readString();
            this.mailId = in.readString();
            this.createBy = in.readString();
        }

        /**
         * readList in the outer reply finds this CREATOR by reflection for each stored row.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        // Each row is written with its class name, followed by its own writeToParcel output.
        dest.writeList(this.data);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public SecretaryMailListReply() {
    }

    protected SecretaryMailListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        // A fresh list is required because readList appends into the list it is given. A null data
        // written above becomes an empty list.
        this.data = new ArrayList<DataBean>();
        // The DataBean loader resolves the class name stored for each row.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Creator<SecretaryMailListReply> CREATOR = new Creator<SecretaryMailListReply>() {
        @Override
        public SecretaryMailListReply createFromParcel(Parcel source) {
            return new SecretaryMailListReply(source);
        }

        @Override
        public SecretaryMailListReply[] newArray(int size) {
            return new SecretaryMailListReply[size];
        }
    };
}
