/*
 * Models a paged mail list reply made of count, pageNo and pageSize plus one DataBean per mail.
 * The reply and each DataBean are Parcelable, so a whole page can be written to a Parcel and
 * rebuilt from it. The reply writes its three ints and then the list, and each element writes its
 * own fields through writeToParcel.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class SecretaryMailListReply extends BaseReplyBean85 implements Parcelable {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * One mail row; answerTime and createTime are longs, while status and version are strings.
     */
    public static class DataBean implements Parcelable {

        public String answerContent;
        public long answerTime;
        public String blogContent;
        public String blogTitle;
        public long createTime;
        public String status;
        public String version;
        public String mailId;
        public String createBy;

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is positional with no field tags (answerContent, answerTime, blogContent,
            // blogTitle, createTime, status, version, mailId, createBy), so the Parcel constructor
            // must read this exact sequence with matching string and long calls.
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
    }

    public SecretaryMailListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints must be read back in this same order; fields inherited from
        // BaseReplyBean85 are not written and so are not restored.
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeList(this.data);
    }

    protected SecretaryMailListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.data = new ArrayList<DataBean>();
        // readList appends into the new ArrayList and uses DataBean's class loader to resolve each
        // element's CREATOR; a null list written earlier comes back empty.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SecretaryMailListReply> CREATOR = new Parcelable.Creator<SecretaryMailListReply>() {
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
