/*
 * Holds a total count and a list of log entries and can pass as a Parcel. It also defines the
 * string codes an entry's type field holds. The outer reply writes the count and then the list
 * with writeList. Each ListBean writes its strings and its long time in a fixed order, and its
 * address list with writeStringList.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends BaseReplyBean85 implements Parcelable {
    /**
     * Taken as sent. Nothing in this class ties it to data.size().
     */
    public int count;
    public List<ListBean> data;

    /**
     * "0": "通知",   1：反馈   2：连接  3：会议, 4日志
     */
    public static final String TYPE_NOTICE = "0";
    /**
     * The codes are strings, so they must be compared with equals, as in
     * TYPE_MEETING.equals(item.type). Using == would compare references, not contents.
     */
    public static final String TYPE_FEEDBACK = "1";
    public static final String TYPE_LINK = "2";
    public static final String TYPE_MEETING = "3";
    public static final String TYPE_LOG = "4";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and then the list. The constructor below reads in the same order.
        dest.writeInt(this.count);
        dest.writeList(this.data);
    }

    public OrgLogListReply() {
    }

    /**
     * readList adds into the list it is given, so a new ArrayList is made first. ListBean's class
     * loader lets the stored class names resolve to ListBean.CREATOR.
     */
    protected OrgLogListReply(Parcel in) {
        this.count = in.readInt();
        this.data = new ArrayList<ListBean>();
        in.readList(this.data, ListBean.class.getClassLoader());
    }

    public static final Creator<OrgLogListReply> CREATOR = new Creator<OrgLogListReply>() {
        @Override
        public OrgLogListReply createFromParcel(Parcel source) {
            return new OrgLogListReply(source);
        }

        @Override
        public OrgLogListReply[] newArray(int size) {
            return new OrgLogListReply[size];
        }
    };

    /**
     * One log entry. time is a long, and addrList is a list of strings.
     */
    public static class ListBean implements Parcelable {
        /**
         * branchId : 74883eb0ab76415187c0f1ce905723e8
         * desc : 测试
         * time : 1516014235738
         * title : 测试
         * type : 1
         */

        public String belongTypeId;
        public String branchId;
        public String content;
        public String createBy;
        public String desc;
        public long time;
        public String title;
        /**
         * "0": "通知",   1：反馈   2：连接  3：会议, 4日志
         */
        public String type;
        public List<String> addrList;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings and the long time go first, then addrList through writeStringList. It pairs with
         * createStringArrayList in the constructor, and both sides must keep it last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.belongTypeId);
            dest.writeString(this.branchId);
            dest.writeString(this.content);
            dest.writeString(this.createBy);
            dest.writeString(this.desc);
            dest.writeLong(this.time);
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeStringList(this.addrList);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.belongTypeId = in.readString();
            this.branchId = in.readString();
            this.content = in.readString();
            this.createBy = in.readString();
            this.desc = in.readString();
            this.time = in.readLong();
            this.title = in.readString();
            this.type = in.readString();
            // createStringArrayList returns a new list, or null when a null list was written.
            this.addrList = in.createStringArrayList();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
