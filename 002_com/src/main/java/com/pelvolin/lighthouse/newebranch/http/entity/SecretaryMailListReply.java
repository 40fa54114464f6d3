/*
 * A paged reply (count, pageNo, pageSize) carrying a list of DataBean entries that can pass as a
 * Parcel. Each entry has string content, status and id fields and two long timestamps. The outer
 * list goes through writeList and readList, so each DataBean is stored with its class name and
 * rebuilt through DataBean.CREATOR.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class SecretaryMailListReply extends BaseReplyBean85 implements Parcelable {


    /**
     * count : 0.0
     * data : [{"answerContent":"","answerTime":0,"blogContent":"","blogTitle":"","createTime":0,"createBy":"","status":"","version":"","mailId":""}]
     * pageNo : 0.0
     * pageSize : 0.0
     */

    public int count;
    /**
     * Paging ints that default to 0. Nothing here checks them against the size of data.
     */
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three ints in the order count, pageNo, pageSize, then the list. The constructor
     * must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeList(this.data);
    }

    public SecretaryMailListReply() {
    }

    /**
     * A fresh ArrayList is needed because readList adds into the list it is given. The DataBean
     * class loader resolves the stored class names.
     */
    protected SecretaryMailListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.data = new ArrayList<DataBean>();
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

    /**
     * Its fields are declared at the bottom of the class, after CREATOR. Their parcel order
     * follows that declaration order, with createBy last.
     */
    public static class DataBean implements Parcelable{
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The two longs, answerTime and createTime, sit between the strings. Reading either with
         * readString or readInt instead of readLong would shift every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field for field, with the same typed call for each.
         */
        protected DataBean(Parcel in) {
            this.answerContent = in.readString();
            this.answerTime = in.readLong();
            this.blogContent = in.readString();
            this.blogTitle = in.readString();
            this.createTime = in.readLong();
            this.status = in.readString();
            this.version = in.readString();
            this.mailId = in.readString();
            this.createBy = in.readString();
        }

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
        /**
         * answerContent :
         * answerTime : 0.0
         * blogContent :
         * blogTitle :
         * createTime : 0.0
         * createBy :
         * status :
         * version :
         * mailId :
         */

        public String answerContent;
        /**
         * The timestamps are longs and default to 0 when never set.
         */
        public long answerTime;
        public String blogContent;
        public String blogTitle;
        public long createTime;
        public String status;
        public String version;
        public String mailId;
        public String createBy;
    }
}
