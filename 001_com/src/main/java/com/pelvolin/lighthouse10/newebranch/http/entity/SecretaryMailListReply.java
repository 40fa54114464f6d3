/*
 * Holds one page of mails that can travel through an Android Parcel, since both the reply and each
 * DataBean implement Parcelable. The reply writes count, pageNo, pageSize and then data, and each
 * DataBean writes its own fields. The protected constructors read these values back in exactly the
 * same order, so writer and reader must change together or values shift into the wrong fields.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class SecretaryMailListReply extends BaseReplyBean85 implements Parcelable {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;


    public static class DataBean implements Parcelable {

        public String createBy;
        public String mailId;
        public String blogTitle;
        public String blogContent;
        public String status;
        public String version;
        public long createTime;
        public long answerTime;
        public String answerContent;

        public DataBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written starting with answerContent and ending with createBy, not in
            // declaration order. The Parcel constructor mirrors this sequence, so the read and
            // write of a long must stay at matching positions.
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
         * Reads values in exactly the sequence writeToParcel wrote them. For example, the second
         * read is readLong into answerTime because answerTime was the second value written.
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

        /**
         * Android uses this static CREATOR to rebuild entries, including those that readList reads
         * inside the outer reply.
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

    public SecretaryMailListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three paging ints and data are written, so a rebuilt reply carries just these
        // values and no other state.
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        // writeList writes each DataBean as a Parcelable, which calls DataBean.writeToParcel once
        // per entry.
        dest.writeList(this.data);
    }

    protected SecretaryMailListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        // data is created fresh and then filled by readList, which uses DataBean's class loader to
        // find the entries' CREATOR.
        this.data = new ArrayList<>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild the reply; newArray only allocates a typed array
     * of nulls.
     */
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
